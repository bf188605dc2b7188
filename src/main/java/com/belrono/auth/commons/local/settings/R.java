package com.belrono.auth.commons.local.settings;

public final class R {

    private R() {
    }
}
