/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

public final class SFBasePopUp$$ExternalSyntheticBackport0 {
}
