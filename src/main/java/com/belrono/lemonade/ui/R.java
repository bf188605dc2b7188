package com.belrono.lemonade.ui;

public final class R {

    private R() {
    }
}
