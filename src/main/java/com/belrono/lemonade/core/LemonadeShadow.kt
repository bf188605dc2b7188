/*
 * Shadow levels as enum constants; ordinal follows declaration order, `Large` first and `None`
 * last.
 */
package com.belrono.lemonade.core

enum class LemonadeShadow {
    Large,
    Medium,
    Small,
    Xsmall,
    None,
}
