/*
 * Spacing and corner-radius values shared by the Compose screens in this package.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.ui.unit.dp

val TopPadding = 24.dp

val BottomSheetCornerRadius = 8.dp
