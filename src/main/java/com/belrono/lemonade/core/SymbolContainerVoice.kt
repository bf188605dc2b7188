/*
 * Seven symbol container voices; a `when` used as an expression must cover all seven or use
 * `else`.
 */
package com.belrono.lemonade.core

enum class SymbolContainerVoice {
    Neutral,
    Critical,
    Warning,
    Info,
    Positive,
    Brand,
    BrandSubtle,
}
