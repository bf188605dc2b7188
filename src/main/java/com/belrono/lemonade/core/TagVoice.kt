/*
 * Lists five tag voices; declaration order fixes each ordinal.
 */
package com.belrono.lemonade.core

enum class TagVoice {
    Neutral,

    Critical,

    Warning,

    Info,

    Positive,
}
