/*
 * Shows the terminal picker of the setup flow, built from the TerminalsList UI state: an optional
 * search field, then either an empty state or a lazy list with a Next button. The field is hidden
 * when terminalsEmptyInitially is set, and terminalsEmpty alone chooses between empty and list
 * content. The only local state is whether the help bottom sheet is open. The top bar's question
 * icon sets it, and the sheet's dismiss or close clears it. Every other action goes straight to a
 * presenter callback in uiState.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrono.unifiedepossdk.poslink.internal.ui.composables.ActivationListItem
import com.belrono.designsystem.TeyaTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.ic_question
import telteza.unified_epos_sdk.poslink.generated.resources.ic_refresh
import telteza.unified_epos_sdk.poslink.generated.resources.ic_search
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_search_title
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.belrono.designsystem.BottomPadding
import com.belrono.designsystem.components.CommonTeyaBottomSheet
import com.belrono.designsystem.components.buttons.ButtonSize
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import com.belrono.designsystem.components.text.TeyaOutlinedTextFieldWithIcons
import com.belrono.designsystem.drawables.ClosePainterResource
import com.belrono.designsystem.scaffolds.TeyaScreenScaffold
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter.UiState.TerminalsList
import telteza.unified_epos_sdk.poslink.generated.resources.image_terminals
import telteza.unified_epos_sdk.poslink.generated.resources.next_title
import telteza.unified_epos_sdk.poslink.generated.resources.refresh_list_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_app_bar_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_button_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_with_query_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_with_query_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_question_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_question_title

/**
 * Question-mark drawable as a composable lambda, left with Icon's default tint.
 */
internal val questionIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_question),
        contentDescription = "Question",
    )
}

/**
 * Centered body-text title for the terminal search, as a composable lambda.
 */
internal val terminalsSearchTitleText = @Composable {
    Text(
        text = stringResource(Res.string.terminals_search_title),
        textAlign = TextAlign.Center,
        style = TeyaTheme.typography.bodyRegular
    )
}

/**
 * Search drawable as a composable lambda with no tint or size of its own.
 */
internal val terminalsSearchImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.ic_search),
        contentDescription = "Search"
    )
}

/**
 * Refresh drawable as a composable lambda, fixed at 16 dp.
 */
internal val refreshTerminalsIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_refresh),
        contentDescription = "Refresh terminals",
        modifier = Modifier.size(16.dp),
    )
}

/**
 * Lays out the terminal picker. Apart from the help-sheet flag, everything it shows and every
 * action it takes comes from uiState.
 */
@Composable
internal fun TerminalsListScreen(uiState: TerminalsList) {
    // rememberSaveable keeps the sheet open across activity recreation, such as a rotation.
    var isBottomSheetOpened by rememberSaveable { mutableStateOf(false) }

    // The trailing question button only opens the help sheet locally and does not notify the
    // presenter; the back arrow calls onBack.
    TeyaScreenScaffold(
        title = stringResource(Res.string.terminals_app_bar_title),
        onBackClick = uiState.onBack,
        trailingActions = {
            IconButton(
                onClick = {
                    isBottomSheetOpened = true
                }
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_question),
                    contentDescription = "Question",
                )
            }

        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = TopPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (!uiState.terminalsEmptyInitially) {
                // Shown only when terminalsEmptyInitially is false. Each edit goes to
                // onQueryChanged, and the displayed text comes back from searchInputFieldText, so
                // the presenter owns the field's value.
                TeyaOutlinedTextFieldWithIcons(
                    textFieldValue = uiState.searchInputFieldText,
                    onTextFieldValueChanged = { uiState.onQueryChanged.invoke(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ScreenContentPadding),
                    placeholder = {
                        Text(text = "Search")
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(Res.drawable.ic_search),
                            contentDescription = "Magnifying glass",
                            tint = TeyaTheme.colors.primaryDarkTeal
                        )
                    },
                )
            }

            // Chosen independently of the field above. terminalsEmpty true with
            // terminalsEmptyInitially false shows the empty state below a visible search field.
            if (uiState.terminalsEmpty) {
                EmptyTerminalsContent(uiState)
            } else {
                TerminalsListContent(uiState)
            }
        }
    }

    // Composed only while the flag is true. Both the sheet's onDismiss and the close image inside
    // it set the flag back to false.
    if (isBottomSheetOpened) {
        CommonTeyaBottomSheet(
            onDismiss = {
                isBottomSheetOpened = false
            }
        ) {
            QuestionBottomSheet(
                onClose = {
                    isBottomSheetOpened = false
                }
            )
        }
    }
}

/**
 * Empty state for the terminal list. The ColumnScope receiver allows weight(1f), so it fills the
 * height under the search field.
 */
@Composable
private fun ColumnScope.EmptyTerminalsContent(uiState: TerminalsList) {
    // emptyQuery picks both texts: the plain empty title and subtitle when true, the with-query
    // versions when false.
    val title = if (uiState.emptyQuery) {
        stringResource(Res.string.terminals_empty_title)
    } else {
        stringResource(Res.string.terminals_empty_with_query_title)
    }
    val subtitle = if (uiState.emptyQuery) {
        stringResource(Res.string.terminals_empty_subtitle)
    } else {
        stringResource(Res.string.terminals_empty_with_query_subtitle)
    }

    // SpaceBetween combined with the weighted inner column gives the message block all free height
    // and keeps the buttons at the bottom.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(
                start = ScreenContentPadding,
                end = ScreenContentPadding,
                bottom = BottomPadding
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // spacedBy with CenterVertically puts SmallPadding between the icon and texts and centers
        // the group vertically in the weighted space.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                SmallPadding,
                alignment = Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Color.Unspecified disables tinting, so the illustration keeps its own colors.
            Icon(
                painter = painterResource(Res.drawable.image_terminals),
                contentDescription = "Terminals",
                tint = Color.Unspecified
            )

            Text(
                text = title,
                modifier = Modifier.padding(top = SmallPadding),
                color = TeyaTheme.colors.primaryCharcoal500,
                textAlign = TextAlign.Center,
                style = TeyaTheme.typography.largeBold
            )
            Text(
                text = subtitle,
                color = TeyaTheme.colors.primaryCharcoal500,
                textAlign = TextAlign.Center,
                style = TeyaTheme.typography.bodyRegular
            )
            // The refresh button appears only when emptyQuery is true and calls onRefresh.
            if (uiState.emptyQuery) {
                TeyaSecondaryTextButton(
                    modifier = Modifier.padding(top = TopPadding),
                    onClick = uiState.onRefresh,
                    buttonSize = ButtonSize.Small,
                    text = stringResource(Res.string.refresh_list_title),
                    iconBefore = {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = null,
                        )
                    },
                )
            }
        }

        // Always disabled, and its click handler does nothing.
        TeyaPrimaryTextButton(
            onClick = { },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(Res.string.next_title),
            enabled = false,
        )
        Spacer(Modifier.height(SmallPadding))
        // The help button is likewise shown only when emptyQuery is true, and it calls onNeedHelp.
        if (uiState.emptyQuery) {
            TeyaSecondaryTextButton(
                onClick = { uiState.onNeedHelp.invoke() },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.terminals_empty_button_title),
            )
        }
    }
}

/**
 * List state for terminals. The ColumnScope receiver lets the list take weight(1f), so the Next
 * button stays below it on screen.
 */
@Composable
private fun ColumnScope.TerminalsListContent(uiState: TerminalsList) {
    val listModifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .padding(
            start = ScreenContentPadding,
            end = ScreenContentPadding,
            top = ScreenContentPadding,
        )
    // Uses the items(list) overload, so each row receives its terminal directly and shows the name
    // with the serial number as subtitle. Tapping a row reports its id to onTerminalSelected.
    LazyColumn(modifier = listModifier) {
        items(
            items = uiState.terminals,
        ) { terminal ->
            ActivationListItem(
                id = terminal.id,
                title = terminal.name,
                subtitle = terminal.serialNumber,
                selectedId = uiState.selectedTerminalId,
                onSelected = { uiState.onTerminalSelected.invoke(it) },
            )
        }
    }

    // Submits through onSubmit. It is enabled only when a listed terminal has the selected id; for
    // example, a null selectedTerminalId, or one not in terminals, leaves Next disabled.
    TeyaPrimaryTextButton(
        onClick = {
            uiState.onSubmit.invoke()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ScreenContentPadding,
                end = ScreenContentPadding,
                top = ScreenContentPadding,
                bottom = BottomPadding
            ),
        text = stringResource(Res.string.next_title),
        enabled = uiState.terminals.any { it.id == uiState.selectedTerminalId },
    )
}

/**
 * Help sheet content: a header row with question and close images, then a bold title and body
 * text.
 */
@Composable
private fun QuestionBottomSheet(onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_question),
                contentDescription = "Question",
                modifier = Modifier.padding(bottom = SmallPadding)
            )
            // The weighted spacer pushes the close image to the end of the row, opposite the
            // question image.
            Spacer(Modifier.weight(1f))
            // The close image itself is clickable and calls onClose, which clears the sheet flag
            // in TerminalsListScreen.
            Image(
                painter = ClosePainterResource,
                contentDescription = "Close",
                modifier = Modifier.clickable {
                    onClose()
                }
            )
        }
        Text(
            text = stringResource(Res.string.terminals_question_title),
            modifier = Modifier.padding(bottom = SmallPadding),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.largeBold
        )
        Text(
            text = stringResource(Res.string.terminals_question_subtitle),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.bodyRegular
        )
    }
}
