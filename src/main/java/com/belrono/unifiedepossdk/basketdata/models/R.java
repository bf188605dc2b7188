package com.belrono.unifiedepossdk.basketdata.models;

public final class R {

    private R() {
    }
}
