/*
 * Declares an empty scanner class with no fields or methods.
 */
package com.fenlenor.escpos.scanner;

public class UsbScanner {
}
