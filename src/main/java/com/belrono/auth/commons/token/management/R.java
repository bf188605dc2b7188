package com.belrono.auth.commons.token.management;

public final class R {

    private R() {
    }
}
