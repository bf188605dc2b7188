/*
 * Picks which verification address the UI shows: the login form for production or test, chosen
 * either by a flag or by which known address a given URL contains.
 */
package com.belrono.auth.ui.internal

const val PROD_VERIFICATION_URL = "accounts.prod-service.example/verify"
const val PROD_VERIFICATION_URL_SIMPLIFIED = "login.prod-service.example/verify"

const val DEV_VERIFICATION_URL = "accounts.test-service.example/verify"
const val DEV_VERIFICATION_URL_SIMPLIFIED = "login.test-service.example/verify"

internal fun getVerificationUrlForUi(isProd: Boolean) = if (isProd) {
    PROD_VERIFICATION_URL_SIMPLIFIED
} else {
    DEV_VERIFICATION_URL_SIMPLIFIED
}

/**
 * Production is checked first; a URL matching no known address is returned unchanged.
 */
internal fun getMatchingVerificationUrlForUi(url: String) = if (url.contains(PROD_VERIFICATION_URL) || url.contains(PROD_VERIFICATION_URL_SIMPLIFIED)) {
    PROD_VERIFICATION_URL_SIMPLIFIED
} else if (url.contains(DEV_VERIFICATION_URL) || url.contains(DEV_VERIFICATION_URL_SIMPLIFIED)) {
    DEV_VERIFICATION_URL_SIMPLIFIED
} else {
    url
}
