/*
 * Persists the linked store and the linked terminal as JSON strings in platform key-value
 * settings, each under its own fixed key, and runs every read and write on the injected
 * dispatcher. Saving null deletes that key, so the matching getter then returns null. Each pair of
 * save and get calls must use the same key string for a value to round-trip.
 */
package com.belrono.unifiedepossdk.poslink.internal.disk

import com.russhwolf.settings.Settings
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class PosLinkLinkingDetailsDiskStore(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PosLinkLinkingDetailsStore {
    /**
     * Decoding skips JSON fields that the serializer does not declare instead of failing on them.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
    }

    private val settings: Settings = platformSettings()

    override suspend fun saveStore(store: SerializableStore?) = withContext(ioDispatcher) {
        val encodedValue = store?.let {
            json.encodeToString(SerializableStore.serializer(), it)
        }
        val key = "linked_store"
        // A null argument removes the entry rather than storing an encoded null.
        if (encodedValue == null) {
            settings.remove(key)
        } else {
            settings.putString(key, encodedValue)
        }
    }

    override suspend fun saveTerminal(terminal: SerializableTerminal?) = withContext(ioDispatcher) {
        val encodedValue = terminal?.let {
            json.encodeToString(SerializableTerminal.serializer(), it)
        }
        val key = "linked_terminal"
        if (encodedValue == null) {
            settings.remove(key)
        } else {
            settings.putString(key, encodedValue)
        }
    }

    override suspend fun getStore(): SerializableStore? = withContext(ioDispatcher) {
        val key = "linked_store"
        // An absent key gives null without decoding, but a stored string that is not valid JSON
        // for the serializer makes decodeFromString throw.
        settings.getStringOrNull(key)?.let {
            json.decodeFromString(SerializableStore.serializer(), it)
        }
    }

    override suspend fun getTerminal(): SerializableTerminal? = withContext(ioDispatcher) {
        val key = "linked_terminal"
        settings.getStringOrNull(key)?.let {
            json.decodeFromString(SerializableTerminal.serializer(), it)
        }
    }
}
