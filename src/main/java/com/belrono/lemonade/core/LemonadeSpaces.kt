/*
 * Spacing tokens in ascending suffix order; ordinal gives rank, not a proportional value, e.g.
 * `Spacing200` has ordinal 3.
 */
package com.belrono.lemonade.core

enum class LemonadeSpaces {
    Spacing0,
    Spacing50,
    Spacing100,
    Spacing200,
    Spacing300,
    Spacing400,
    Spacing500,
    Spacing600,
    Spacing800,
    Spacing1000,
    Spacing1200,
    Spacing1400,
    Spacing1600,
    Spacing1800,
    Spacing2000,
}
