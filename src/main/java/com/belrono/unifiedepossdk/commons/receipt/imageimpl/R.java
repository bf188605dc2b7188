package com.belrono.unifiedepossdk.commons.receipt.imageimpl;

public final class R {

    private R() {
    }
}
