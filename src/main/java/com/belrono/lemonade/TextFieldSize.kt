package com.belrono.lemonade

/**
 * Sizes of a text field, smallest first.
 */
enum class TextFieldSize {
    Small,
    Medium,
    Large,
}
