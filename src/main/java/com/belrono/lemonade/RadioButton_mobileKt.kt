/*
 * Exposes defaultPlatformRadioButtonProps as a property readable only during composition.
 */
@file:JvmName("RadioButton_mobileKt")

package com.belrono.lemonade

import androidx.compose.runtime.Composable

internal val platformRadioButtonPropertiesProperties: RadioButtonPlatformProps
    @Composable
    get() = defaultPlatformRadioButtonProps()
