package com.belrono.auth.epos.core;

public final class R {

    private R() {
    }
}
