/*
 * Provides a Material 3 theme built from the Material 2 theme in scope, so Material 3 components
 * such as the bottom sheet pick up the app's Material 2 colors, shapes and type. It reads the
 * Material 2 MaterialTheme values during composition. It therefore reflects the app theme only
 * when called inside a Material 2 MaterialTheme, and gives Material 2 defaults otherwise.
 */
package com.belrono.designsystem.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Material 3 slots with no Material 2 counterpart reuse nearby values: every container color is
 * background, surfaceVariant and surfaceTint equal surface, h3 fills both displaySmall and
 * headlineLarge, and overline fills both labelMedium and labelSmall. Colors that are not passed,
 * such as error and outline, keep the lightColorScheme defaults even under a dark Material 2
 * theme, and the extraSmall and extraLarge shapes keep the Material 3 defaults.
 */
@Composable
fun M3Wrapper(content: @Composable () -> Unit) {
    // Maps the current Material 2 theme values onto a Material 3 theme
    M3MaterialTheme(
        colorScheme = lightColorScheme(
            primary = MaterialTheme.colors.primary,
            onPrimary = MaterialTheme.colors.onPrimary,
            primaryContainer = MaterialTheme.colors.background,
            onPrimaryContainer = MaterialTheme.colors.onBackground,

            secondary = MaterialTheme.colors.secondary,
            onSecondary = MaterialTheme.colors.onSecondary,
            secondaryContainer = MaterialTheme.colors.background,
            onSecondaryContainer = MaterialTheme.colors.onBackground,

            tertiary = MaterialTheme.colors.secondaryVariant,
            onTertiary = MaterialTheme.colors.secondary,
            tertiaryContainer = MaterialTheme.colors.background,
            onTertiaryContainer = MaterialTheme.colors.onBackground,

            background = MaterialTheme.colors.background,
            onBackground = MaterialTheme.colors.onBackground,

            surface = MaterialTheme.colors.surface,
            onSurface = MaterialTheme.colors.onSurface,
            surfaceVariant = MaterialTheme.colors.surface,
            onSurfaceVariant = MaterialTheme.colors.onSurface,
            surfaceTint = MaterialTheme.colors.surface
        ),
        shapes = Shapes(
            small = MaterialTheme.shapes.small,
            medium = MaterialTheme.shapes.medium,
            large = MaterialTheme.shapes.large
        ),
        typography = Typography(
            displayLarge = MaterialTheme.typography.h1,
            displayMedium = MaterialTheme.typography.h2,
            displaySmall = MaterialTheme.typography.h3,

            headlineLarge = MaterialTheme.typography.h3,
            headlineMedium = MaterialTheme.typography.h4,
            headlineSmall = MaterialTheme.typography.h5,

            titleLarge = MaterialTheme.typography.h6,
            titleMedium = MaterialTheme.typography.subtitle1,
            titleSmall = MaterialTheme.typography.subtitle2,

            bodyLarge = MaterialTheme.typography.body1,
            bodyMedium = MaterialTheme.typography.body2,
            bodySmall = MaterialTheme.typography.caption,

            labelLarge = MaterialTheme.typography.button,
            labelMedium = MaterialTheme.typography.overline,
            labelSmall = MaterialTheme.typography.overline
        ),
        content = content
    )
}
