/*
 * Five spinner sizes, `XSmall` to `XLarge`, in ascending declaration order.
 */
package com.belrono.lemonade.core

enum class LemonadeSpinnerSize {
    XSmall,
    Small,
    Medium,
    Large,
    XLarge,
}
