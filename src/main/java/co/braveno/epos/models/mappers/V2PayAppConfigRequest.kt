package co.braveno.epos.models.mappers

import co.braveno.epos.models.request.PayAppConfigRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the OLD PayAppConfigRequest data class when it was in the V2 format.
 *
 * @property receiptHandlingMode Receipt handling mode of the request.
 * @property allowPayAppTips Specifies whether custom tips are allowed on the PayApp.
 */
@Serializable
@SerialName("co.braveno.epos.models.request.PayAppConfigRequestV2")
internal data class V2PayAppConfigRequest(
    override val requestId: String,
    val receiptHandlingMode: PayAppConfigRequest.ReceiptHandlingMode,
    val allowPayAppTips: Boolean = false
) : OldRequestModel
