/*
 * Two list item voices, Neutral and Critical, as a closed enum; a `when` used as an expression
 * must cover both or use `else`.
 */
package com.belrono.lemonade.core

enum class LemonadeListItemVoice {
    Neutral,
    Critical,
}
