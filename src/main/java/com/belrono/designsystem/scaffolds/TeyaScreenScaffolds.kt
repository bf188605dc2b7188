/*
 * Builds full-screen layouts that stack a top app bar above caller content in a white, top-aligned
 * column. Both functions share this column setup and differ only in the bar they emit: one
 * forwards a subtitle, leading icon, optional back handler and trailing actions, the other a
 * custom trailing icon and a required back handler.
 */
package com.belrono.designsystem.scaffolds

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.components.bars.TeyaTopAppBarWithBackButton
import com.belrono.designsystem.components.bars.TeyaTopAppBarWithRightBackButton

/**
 * TEYA screen scaffold with back navigation
 */
@Composable
fun TeyaScreenScaffold(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onBackClick: (() -> Unit)? = null,
    customLeadingIcon: @Composable (() -> Unit)? = null,
    trailingActions: @Composable RowScope.() -> Unit = {},
    body: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes before fillMaxSize and background, so padding passed in sits
    // outside the white fill.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TeyaTheme.colors.primaryPureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Emitted first, so the bar stays above the body.
        TeyaTopAppBarWithBackButton(
            title = title,
            subtitle = subtitle,
            customLeadingIcon = customLeadingIcon,
            onBackClick = onBackClick,
            trailingActions = trailingActions
        )

        // The body runs in ColumnScope, so its children stack under the bar and can use weight.
        body()
    }
}



/**
 * TEYA screen scaffold with a trailing back button and an optional custom trailing icon
 */
@Composable
fun TeyaScreenScaffoldWithTrailingIcon(
    modifier: Modifier = Modifier,
    title: String,
    customTrailingIcon: @Composable (() -> Unit)? = null,
    onBackClick: () -> Unit,
    body: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TeyaTheme.colors.primaryPureWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Here onBackClick is non-null, unlike the first scaffold.
        TeyaTopAppBarWithRightBackButton(
            title = title,
            customTrailingIcon = customTrailingIcon,
            onBackClick = onBackClick
        )

        // The body is placed below the bar, as in TeyaScreenScaffold.
        body()
    }
}
