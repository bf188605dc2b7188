/*
 * Declares suspending save and get operations for the linked store and terminal; save accepts
 * null, and both getters may return null.
 */
package com.belrono.unifiedepossdk.poslink.internal.disk

import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableStore
import com.belrono.unifiedepossdk.poslink.internal.commons.SerializableTerminal

/**
 * A store for the linking details of the PosLink connection.
 * */
internal interface PosLinkLinkingDetailsStore {

    suspend fun saveStore(store: SerializableStore?)

    suspend fun saveTerminal(terminal: SerializableTerminal?)

    suspend fun getStore(): SerializableStore?

    suspend fun getTerminal(): SerializableTerminal?
}
