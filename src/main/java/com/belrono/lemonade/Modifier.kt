/*
 * Adds two modifier helpers: modifyIf applies a modifier chain only when a flag holds, and
 * clearFocusOnKeyboardDismiss drops focus once the soft keyboard closes after having opened. The
 * latter keeps two remembered flags per use site; onFocusEvent writes them, and an effect that
 * runs only while focused reads them.
 */
package com.belrono.lemonade

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Returns this modifier with modify applied on top only when predicate is true.
 * Inline, so modify may read composition locals when called from a composable.
 */
inline fun Modifier.modifyIf(predicate: Boolean, modify: Modifier.() -> Modifier): Modifier {
    return if (predicate) {
        modify.invoke(this)
    } else {
        this
    }
}

public fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused: Boolean by remember { mutableStateOf(value = false) }
    var keyboardAppearedSinceLastFocused: Boolean by remember { mutableStateOf(value = false) }

    if (isFocused) {
        val imeIsVisible: Boolean = WindowInsets.ime.getBottom(LocalDensity.current) > 0
        val focusManager = LocalFocusManager.current

        // Relaunched whenever keyboard visibility changes while focused
        LaunchedEffect(imeIsVisible) {
            // Example: focus is gained with the keyboard hidden, so nothing happens; the keyboard
            // opens, and visible true sets the flag; the keyboard closes, the effect relaunches
            // with the flag set, and focus is cleared.
            if (keyboardAppearedSinceLastFocused == true) {
                focusManager.clearFocus()
            } else if (imeIsVisible == true) {
                keyboardAppearedSinceLastFocused = true
            }
        }
    }
    onFocusEvent { focusState ->
        isFocused = focusState.isFocused
        if (isFocused) {
            // Each new focus starts unarmed, so a keyboard that closes during an earlier focus
            // cannot clear this one.
            keyboardAppearedSinceLastFocused = false
        }
    }
}
