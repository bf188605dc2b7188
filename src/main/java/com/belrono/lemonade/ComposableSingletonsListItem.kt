/*
 * Defines six preset composable lambdas, each a fixed slot body that draws one LemonadeUi element
 * with hard-coded arguments. Four take a RowScope receiver, one a BoxScope and one a ColumnScope,
 * so each fits only a slot of that scope. None keeps state or reads shared values; each call just
 * emits its element. They are top-level values, so every use gets the same lambda instance.
 */
package com.belrono.lemonade

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeIcons
import com.belrono.lemonade.core.SymbolContainerSize
import com.belrono.lemonade.core.SymbolContainerVoice
import com.belrono.lemonade.core.TagVoice

internal val `lambda-152934182`: @Composable RowScope.() -> Unit =
    {
        LemonadeUi.Icon(
            asset = LemonadeIcons.Airplane,
            contentDescription = "Trailing icon",
        )
    }

internal val `lambda-1277073177`: @Composable RowScope.() -> Unit =
    {
        LemonadeUi.Icon(
            asset = LemonadeIcons.Check,
            contentDescription = "Leading icon",
        )
    }

/**
 * Unlike the two icons above it, this passes a null contentDescription.
 */
internal val `lambda787311865`: @Composable BoxScope.() -> Unit =
    {
        LemonadeUi.SymbolContainer(
            asset = LemonadeIcons.Heart,
            contentDescription = null,
            voice = SymbolContainerVoice.Neutral,
            size = SymbolContainerSize.Large,
        )
    }

/**
 * This is the only icon here that sets its size explicitly, to Medium.
 */
internal val `lambda1152441846`: @Composable RowScope.() -> Unit =
    {
        LemonadeUi.Icon(
            asset = LemonadeIcons.Heart,
            contentDescription = null,
            size = LemonadeAssetSize.Medium,
        )
    }

internal val `lambda-1808195552`: @Composable ColumnScope.() -> Unit =
    {
        LemonadeUi.Tag(
            label = "Approved",
            voice = TagVoice.Positive,
        )
    }

internal val `lambda740992639`: @Composable RowScope.() -> Unit =
    {
        LemonadeUi.Tag(
            label = "New",
            voice = TagVoice.Warning,
        )
    }
