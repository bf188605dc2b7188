/*
 * Writes each print status event to the shared logger at info level, using the DTO's string form.
 */
package com.belrono.unifiedepossdk.poslink.internal.network

import com.belrono.unifiedepossdk.poslink.internal.network.dto.PrintStatusEventDto
import com.belrono.unifiedepossdk.poslink.internal.setup.logger

internal class PrintStatusLogger {
    suspend operator fun invoke(dto: PrintStatusEventDto) {
        logger.i("Print status event: $dto")
    }
}
