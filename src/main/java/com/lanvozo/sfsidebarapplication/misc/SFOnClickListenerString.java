/*
 * Click callback that also passes the chosen button's text.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.content.DialogInterface;

public interface SFOnClickListenerString {
        void onPositiveClick(DialogInterface dialog, int which, String txt);
}
