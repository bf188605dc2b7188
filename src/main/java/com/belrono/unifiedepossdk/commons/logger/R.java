package com.belrono.unifiedepossdk.commons.logger;

public final class R {

    private R() {
    }
}
