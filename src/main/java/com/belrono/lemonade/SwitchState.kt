/*
 * Lists the three interaction states that a switch can take.
 */
package com.belrono.lemonade

internal enum class SwitchState {
    Default, Hover, Pressed
}
