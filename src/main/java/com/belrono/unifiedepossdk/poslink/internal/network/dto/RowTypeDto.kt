/*
 * Names the four row kinds that RowDto's type field can take.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

internal enum class RowTypeDto {
    Items,
    Divider,
    Spacer,
    Table,
}
