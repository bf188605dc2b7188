package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token;

/**
 * Receives the answer of a Teya request.
 */
public interface TeyaListener<T> {
    void onResponse(T response);
}
