/*
 * Two select list item types, `Single` and `Multiple`; a `when` used as an expression needs both
 * branches.
 */
package com.belrono.lemonade.core

enum class SelectListItemType {
    Single,
    Multiple,
}
