/*
 * Config request encoded through OldRequestModel under the serial name of the request package's
 * PayAppConfigRequest; absent flags decode to their defaults.
 */
package co.braveno.epos.models.mappers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.braveno.epos.models.request.PayAppConfigRequest")
data class OldPayAppConfigRequest(
    override val requestId: String,
    val enableReceiptFullControl: Boolean = true,
    val allowPayAppTips: Boolean = false,
): OldRequestModel
