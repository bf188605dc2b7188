/*
 * Lays out a full-screen result page: an optional top app bar, a vertically centred block of icon,
 * title and optional texts, and up to three action buttons at the bottom. GenericResultScreen
 * builds the page and passes its three optional buttons to UserActions. UserActions drops the
 * missing buttons and styles the rest by their order.
 */
package com.belrono.designsystem.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.BottomPadding
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.designsystem.components.bars.TeyaTopAppBar
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import com.belrono.designsystem.components.buttons.TeyaTertiaryTextButton

@Composable
fun GenericResultScreen(
    resultIcon: @Composable () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    primaryButton: ResultScreenTextButton? = null,
    secondaryButton: ResultScreenTextButton? = null,
    tertiaryButton: ResultScreenTextButton? = null,
    message: String? = null,
    appBarTitle: String? = null,
    additionalErrorMessage: String? = null,
) {
    // The inner column's weight takes all the height the bar and buttons leave over, so the
    // buttons sit at the bottom, above BottomPadding.
    Column(
        modifier = modifier
            .background(TeyaTheme.colors.primaryPureWhite)
            .fillMaxSize()
            .padding(bottom = BottomPadding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null, empty or whitespace-only title such as "  " shows no bar, and the content column
        // then starts at the top.
        if (!appBarTitle.isNullOrBlank()) {
            TeyaTopAppBar(appBarTitle)
        }
        // spacedBy with CenterVertically puts SmallPadding between the children and centres the
        // whole group vertically in the weighted space.
        Column(
            modifier = Modifier
                .padding(horizontal = SmallPadding)
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                SmallPadding,
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            resultIcon()
            Text(
                text = title,
                modifier = Modifier.padding(top = SmallPadding),
                color = TeyaTheme.colors.primaryCharcoal500,
                textAlign = TextAlign.Center,
                style = TeyaTheme.typography.largeBold,
            )
            // Only null is checked here, so an empty string still adds a Text and one more
            // SmallPadding gap.
            message?.let {
                Text(
                    text = it,
                    color = TeyaTheme.colors.primaryCharcoal500,
                    textAlign = TextAlign.Center,
                    style = TeyaTheme.typography.bodyRegular,
                )
            }
            // This text uses a lighter colour and BottomPadding on top, in addition to the column
            // spacing, which sets it apart from the main message.
            additionalErrorMessage?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = BottomPadding),
                    color = TeyaTheme.colors.primaryCharcoal100,
                    textAlign = TextAlign.Center,
                    style = TeyaTheme.typography.bodyRegular,
                )
            }
        }
        // Called last in the outer column, so the buttons are drawn below the weighted content
        // block.
        UserActions(primaryButton, secondaryButton, tertiaryButton)
    }
}

@Composable
private fun UserActions(
    primaryButton: ResultScreenTextButton?,
    secondaryButton: ResultScreenTextButton?,
    tertiaryButton: ResultScreenTextButton?
) {
    // listOfNotNull closes the gaps between buttons. For example, with primary null and secondary
    // and tertiary set, the list holds two items, and the secondary button is drawn at index 0
    // with the primary style.
    val possibleActions = listOfNotNull(primaryButton, secondaryButton, tertiaryButton)
    // With no buttons, no Column is emitted at all, so the screen adds no spacing or padding for
    // actions.
    if (possibleActions.isEmpty()) return

    Column(
        modifier = Modifier.padding(horizontal = ScreenContentPadding),
        verticalArrangement = Arrangement.spacedBy(SmallPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // The button style follows the position among the buttons that are present
        possibleActions.forEachIndexed { index, button ->
            when (index) {
                0 -> TeyaPrimaryTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = button.onClick,
                    enabled = button.enabled,
                    text = button.text
                )
                1 -> TeyaSecondaryTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = button.onClick,
                    enabled = button.enabled,
                    text = button.text
                )
                // The list holds at most three items, so index 2 is the last case the when has to
                // handle.
                2 -> TeyaTertiaryTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = button.onClick,
                    enabled = button.enabled,
                    text = button.text
                )
            }
        }
    }
}
