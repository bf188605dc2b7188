/*
 * Serializable text style; `letterSpacing` is optional and decodes to null when the field is
 * absent.
 */
package com.belrono.lemonade.core

import kotlinx.serialization.Serializable

@Serializable
data class LemonadeTextStyle(
    val fontSize: Float,
    val lineHeight: Float,
    val fontWeight: Int,
    val letterSpacing: Float? = null,
)
