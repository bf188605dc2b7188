/*
 * Tab button data with a required label and an optional icon that defaults to null; data-class
 * equality compares both fields.
 */
package com.belrono.lemonade.core

data class TabButtonProperties(
    val label: String,
    val icon: LemonadeIcons? = null,
)
