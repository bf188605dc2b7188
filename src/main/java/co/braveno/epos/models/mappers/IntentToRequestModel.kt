/*
 * Decodes an intent's modelData string back into the BaseRequestModel that putRequestExtras
 * encoded.
 */
package co.braveno.epos.models.mappers

import android.content.Intent
import co.braveno.epos.models.request.BaseRequestModel

fun Intent.toRequestModel(): BaseRequestModel =
    decodingJson.decodeFromString(
        deserializer = BaseRequestModel.serializer(),
        string = modelData,
    )
