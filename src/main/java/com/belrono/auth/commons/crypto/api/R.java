package com.belrono.auth.commons.crypto.api;

public final class R {

    private R() {
    }
}
