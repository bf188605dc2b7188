/*
 * Shows the store picker of the setup flow, driven entirely by the StoresList UI state passed in.
 * The top bar's refresh button and the search field forward to the presenter's onRefresh and
 * onQueryChanged. The field is hidden when storesEmptyInitially is set, and that flag also
 * switches the app-bar title. When storesEmpty is set, an empty-result screen replaces the list.
 * Otherwise a lazy list of selectable stores sits above a Next button that submits the selection.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.belrono.unifiedepossdk.poslink.internal.ui.composables.ActivationListItem
import com.belrono.designsystem.TeyaTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.ic_refresh
import telteza.unified_epos_sdk.poslink.generated.resources.ic_search
import telteza.unified_epos_sdk.poslink.generated.resources.ic_store_square
import telteza.unified_epos_sdk.poslink.generated.resources.stores_search_title
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belrono.designsystem.BottomPadding
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.text.TeyaOutlinedTextFieldWithIcons
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.scaffolds.TeyaScreenScaffold
import com.belrono.designsystem.templates.GenericResultScreen
import com.belrono.designsystem.templates.ResultScreenTextButton
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter
import telteza.unified_epos_sdk.poslink.generated.resources.need_help_title
import telteza.unified_epos_sdk.poslink.generated.resources.next_title
import telteza.unified_epos_sdk.poslink.generated.resources.stores_empty_app_bar_title
import telteza.unified_epos_sdk.poslink.generated.resources.stores_empty_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.stores_empty_title
import telteza.unified_epos_sdk.poslink.generated.resources.stores_empty_with_query_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.stores_select_title

/**
 * Refresh drawable tinted primaryCharcoal300, stored as a composable lambda so it can be handed to
 * a content slot.
 */
internal val refreshStoresIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_refresh),
        contentDescription = "Refresh stores",
        tint = TeyaTheme.colors.primaryCharcoal300,

    )
}

/**
 * Centered body-text title for the store search, as a composable lambda.
 */
internal val storesSearchTitleText = @Composable {
    Text(
        textAlign = TextAlign.Center,
        text = stringResource(Res.string.stores_search_title),
        style = TeyaTheme.typography.bodyRegular
    )
}

internal val storesSearchImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.ic_search),
        contentDescription = "Search"
    )
}

/**
 * Color.Unspecified turns off Icon's tinting, so the store drawable keeps its own colors.
 * EmptyStoresContent passes this icon as its result icon.
 */
internal val storeIcon = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_store_square),
        contentDescription = "Store icon",
        tint = Color.Unspecified,
    )
}

/**
 * Store selection with optional search field and refresh.
 */
@Composable
internal fun StoresListScreen(uiState: PosLinkSetupFlowUiPresenter.UiState.StoresList) {
    // The app-bar title is the empty-state title when storesEmptyInitially is true and the select
    // prompt otherwise.
    val title = if (uiState.storesEmptyInitially) {
        stringResource(Res.string.stores_empty_app_bar_title)
    } else {
        stringResource(Res.string.stores_select_title)
    }
    // The back arrow calls onBack, and the trailing refresh button calls onRefresh directly.
    TeyaScreenScaffold(
        title = title,
        onBackClick = uiState.onBack,
        trailingActions = {
            IconButton(
                onClick = uiState.onRefresh,
            ) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "Refresh"
                )
            }
        },
        body = {
            Column(
                modifier = Modifier.fillMaxSize().padding(top = BottomPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The search field is shown only when storesEmptyInitially is false. Its edits go
                // to onQueryChanged, and its displayed value comes back through
                // searchInputFieldText.
                if (!uiState.storesEmptyInitially) {
                    TeyaOutlinedTextFieldWithIcons(
                        textFieldValue = uiState.searchInputFieldText,
                        onTextFieldValueChanged = { uiState.onQueryChanged(it) },
                        leadingIcon = {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        },
                        trailingIcon = {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = ScreenContentPadding),
                    )
                }

                // This choice is independent of the field condition above. A state with
                // storesEmpty true and storesEmptyInitially false shows the empty screen beneath a
                // visible search field.
                if (uiState.storesEmpty) {
                    EmptyStoresContent(uiState)
                } else {
                    StoresListContent(uiState)
                }
            }
        },
    )
}

/**
 * Empty state built on GenericResultScreen. Next is always disabled with a no-op click, and the
 * need-help button exists only when emptyQuery is true; otherwise secondaryButton is null.
 */
@Composable
private fun EmptyStoresContent(uiState: PosLinkSetupFlowUiPresenter.UiState.StoresList) {
    // emptyQuery picks the subtitle: the plain empty message when true, the with-query message
    // when false.
    val subtitle = if (uiState.emptyQuery) {
        stringResource(Res.string.stores_empty_subtitle)
    } else {
        stringResource(Res.string.stores_empty_with_query_subtitle)
    }
    GenericResultScreen(
        resultIcon = storeIcon,
        title = stringResource(Res.string.stores_empty_title),
        message = subtitle,
        primaryButton = ResultScreenTextButton(text = stringResource(Res.string.next_title), onClick = {}, enabled = false),
        secondaryButton = if (uiState.emptyQuery) {
            ResultScreenTextButton(text = stringResource(Res.string.need_help_title), onClick = { uiState.onNeedHelp() })
        } else {
            null
        },
    )
}

/**
 * The ColumnScope receiver is what allows weight(1f) on the list, so the list takes the space
 * above the Next button without pushing it off screen.
 */
@Composable
private fun ColumnScope.StoresListContent(uiState: PosLinkSetupFlowUiPresenter.UiState.StoresList) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth().weight(1f).padding(start = ScreenContentPadding, top = ScreenContentPadding, end = ScreenContentPadding),
    ) {
        // Rows are built by index into uiState.stores. Tapping a row reports its id to
        // onStoreSelected.
        items(uiState.stores.size) { index ->
            val store = uiState.stores[index]
            ActivationListItem(
                id = store.id,
                title = store.name,
                subtitle = store.address,
                selectedId = uiState.selectedStoreId,
                onSelected = { uiState.onStoreSelected(it) },
            )
        }
    }
    // Enabled only when some listed store has the selected id. For example, with stores a and b
    // and selectedStoreId c or null, any returns false and Next stays disabled.
    TeyaPrimaryTextButton(
        modifier = Modifier.fillMaxWidth().padding(start = ScreenContentPadding, top = ScreenContentPadding, end = ScreenContentPadding, bottom = BottomPadding),
        onClick = { uiState.onSubmit() },
        enabled = uiState.stores.any { it.id == uiState.selectedStoreId },
        text = stringResource(Res.string.next_title),
    )
}
