package com.belrono.platform.httpclient;

public final class R {

    private R() {
    }
}
