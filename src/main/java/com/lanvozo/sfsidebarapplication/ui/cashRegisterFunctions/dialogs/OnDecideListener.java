/*
 * Package-private callback that reports a yes-or-no choice as a single boolean.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

interface OnDecideListener {

     void onDecideEvent(boolean decision);

}
