/*
 * The two verification choices: by scan or by browser.
 */
package com.belrono.auth.commons

enum class VerificationMethod {
    ByScan,
    ByBrowser
}
