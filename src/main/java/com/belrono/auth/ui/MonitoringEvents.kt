/*
 * Callbacks for reporting device-code receipt, verification-method changes and help sheet
 * open/dismiss events during authentication.
 */
package com.belrono.auth.ui

import com.belrono.auth.commons.VerificationMethod

interface MonitoringEvents {
    fun onDeviceCodeReceived()

    fun onVerificationMethodChanged(method: VerificationMethod)
    fun onAuthInstructionsHelpOpened(helpHowTo: HelpHowTo)
    fun onAuthInstructionsHelpDismissed()
}
