/*
 * Factory that returns an array of nulls sized to the flows array.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.Flow

internal class LinkToStoreCombineValues(private val flows: Array<Flow<*>>) : () -> Array<Any?> {
    override fun invoke() = arrayOfNulls<Any?>(flows.size)
}
