/*
 * Declares an empty final class that has no members or behavior.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

public final class DialogStorno$$ExternalSyntheticBackport0 {
}
