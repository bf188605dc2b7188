/*
 * Shared spacing sizes, in density-independent pixels, for Compose layouts.
 */
package com.belrono.designsystem

import androidx.compose.ui.unit.dp

val BottomPadding = 24.dp

val SmallPadding = 8.dp

val ScreenContentPadding = 16.dp
