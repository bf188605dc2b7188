/*
 * Decodes an intent's modelData string into a BaseResponseModel using the shared decodingJson
 * instance.
 */
package co.braveno.epos.models.mappers

import android.content.Intent
import co.braveno.epos.models.response.BaseResponseModel

fun Intent.toResponseModel(): BaseResponseModel =
    decodingJson.decodeFromString(
        deserializer = BaseResponseModel.serializer(),
        string = modelData,
    )
