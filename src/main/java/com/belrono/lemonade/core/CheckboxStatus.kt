package com.belrono.lemonade.core

/** Defines the visual variants for checkbox value indicators. */
enum class CheckboxStatus {
    /** Checkbox is in the checked (selected) state. */
    Checked,

    /** Checkbox is in the unchecked (unselected) state. */
    Unchecked,

    /** Checkbox is in an indeterminate state, typically shown for parent items with mixed children. */
    Indeterminate,
}
