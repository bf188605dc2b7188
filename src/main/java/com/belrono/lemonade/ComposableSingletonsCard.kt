/*
 * Holds one composable lambda, run in a RowScope, that draws a neutral Tag with a fixed label.
 */
package com.belrono.lemonade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.belrono.lemonade.core.TagVoice

internal val `lambda-1171647355`: @Composable RowScope.() -> Unit =
    {
        LemonadeUi.Tag(
            label = "Tag label",
            voice = TagVoice.Neutral,
        )
    }
