/*
 * An empty final class with no fields or methods, so it runs nothing.
 */
package com.lanvozo.sfsidebarapplication.connections;

public final class SFCashRegSAM4SA$$ExternalSyntheticBackport0 {}
