/*
 * Returns a fresh array of nulls with one slot per flow, so three flows give a three-slot array.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

import kotlinx.coroutines.flow.Flow

@Suppress(
    "Unused", "EmptyFunctionBlock"
)
class LinkToTerminalCombineArrayFactory(private val flows: Array<Flow<*>>) :
    () -> Array<Any?> {
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
