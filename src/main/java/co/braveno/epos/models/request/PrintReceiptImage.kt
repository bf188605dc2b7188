package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/** Prints the image at [absolutePath], a URI the payment app is granted to read. */
@Serializable
data class PrintReceiptImage(
    override val requestId: String,
    val absolutePath: String,
) : RequestModel, ForegroundRequest
