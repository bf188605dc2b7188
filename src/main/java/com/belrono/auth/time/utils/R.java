package com.belrono.auth.time.utils;

public final class R {

    private R() {
    }
}
