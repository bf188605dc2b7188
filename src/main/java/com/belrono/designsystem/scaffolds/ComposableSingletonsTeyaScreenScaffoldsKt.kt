package com.belrono.designsystem.scaffolds

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable singletons used by the screen scaffolds.
 *
 * [lambda] is an empty row content block that draws nothing.
 */
internal object ComposableSingletonsTeyaScreenScaffoldsKt {
    /**
     * Every reader gets this same empty lambda instance, exposed as a plain field.
     */
    @JvmField val lambda: @Composable RowScope.() -> Unit = {}
}
