/*
 * Rebuilds an OldRequestModel from the JSON string an intent carries as modelData.
 */
package co.braveno.epos.models.mappers

import android.content.Intent

fun Intent.toOldRequestModel(): OldRequestModel =
    decodingJson.decodeFromString(
        deserializer = OldRequestModel.serializer(),
        string = modelData,
    )
