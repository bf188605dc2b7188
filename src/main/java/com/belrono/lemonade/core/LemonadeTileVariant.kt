/*
 * Three tile variants, `Neutral`, `Muted` and `OnColor`, as a closed enum.
 */
package com.belrono.lemonade.core

enum class LemonadeTileVariant {
    Neutral,
    Muted,
    OnColor,
}
