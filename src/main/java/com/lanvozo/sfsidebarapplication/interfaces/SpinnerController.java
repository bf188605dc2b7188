package com.lanvozo.sfsidebarapplication.interfaces;

/**
 * Interface created to ensure that classes that own a spinner can display it
 */
public interface SpinnerController {

    int getVisibility();

    /**
     * Implementations show or hide their spinner according to the visibility value passed here.
     */
    void setVisibility(int visibility);
}
