package com.belrono.unifiedepossdk

import com.belrono.unifiedepossdk.models.Template

/**
 * Implementations also carry an internal `type: IntegrationType`; it stays off this interface because
 * IntegrationType is internal.
 */
interface TeyaCommonPrintingApi {
    fun printCustomTemplate(template: Template): PrintingStatusSubscription

    fun printCustomImage(image: Image): PrintingStatusSubscription
}
