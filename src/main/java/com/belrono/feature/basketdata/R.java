package com.belrono.feature.basketdata;

public final class R {

    private R() {
    }
}
