package com.belrono.unifiedepossdk

/**
 * Status of one print request; listeners get each [PrintStateDetails] until a final status.
 */
interface PrintingStatusSubscription {
    fun subscribe(listener: Listener): PrintingStatusSubscription

    fun unsubscribe(listener: Listener)

    fun unsubscribeAll()

    fun interface Listener {
        fun onPrintingStateChanged(printStateDetails: PrintStateDetails)
    }
}
