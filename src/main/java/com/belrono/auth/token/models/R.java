package com.belrono.auth.token.models;

public final class R {

    private R() {
    }
}
