/*
 * Maps terminal JSON keys terminal_id, terminal_name and serial_number onto the Terminal
 * interface's id, name and serialNumber.
 */
package com.belrono.unifiedepossdk.poslink.internal.commons

import com.belrono.unifiedepossdk.poslink.models.Terminal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableTerminal(
    @SerialName("terminal_id") override val id: String,
    @SerialName("terminal_name") override val name: String,
    @SerialName("serial_number") override val serialNumber: String
) : Terminal
