/*
 * Five symbol container sizes, `XSmall` to `XLarge`, in declaration order.
 */
package com.belrono.lemonade.core

enum class SymbolContainerSize {
    XSmall,
    Small,
    Medium,
    Large,
    XLarge,
}
