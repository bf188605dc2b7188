/*
 * Renders the help screen shown during POS-link setup when no card machine is found. It is a
 * scrollable column of white rounded cards with explanatory titles and subtitles, ending in a
 * support card with a QR code. All outside input comes from the CardMachineNotFoundHelp UI state:
 * the back action calls its onBack callback, and the QR code encodes its helpCenterUrl. The only
 * state held here is the scroll position and the cached QR bitmap. All visible wording comes from
 * generated string resources.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.designsystem.scaffolds.TeyaScreenScaffold
import com.belrono.qrcodeimage.utils.urlToQrCodeImageBitmap
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.ic_chat_bubble
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_support_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_support_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_help_machine_available_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_help_machine_available_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_help_search_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_help_search_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_help_title
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.terminals_empty_title

@Composable
internal fun CardMachineNotFoundHelpScreen(uiState: PosLinkSetupFlowUiPresenter.UiState.CardMachineNotFoundHelp) {
    TeyaScreenScaffold(
        title = stringResource(Res.string.terminals_empty_help_title),
        onBackClick = { uiState.onBack() }
    ) {
        // Modifier order matters here. The background comes before the padding, so the off-white
        // fills the whole screen, padding included. Scroll is applied after the padding, so the
        // content scrolls inside the padded area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(TeyaTheme.colors.primaryOffWhite)
                .padding(ScreenContentPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Card pattern reused below. The top padding before the background leaves an unpainted
            // gap between cards. The padding after the background insets the text inside the white
            // rounded shape. Without fillMaxWidth the card's width follows its text, and the outer
            // column centers it.
            Column(
                modifier = Modifier
                    .padding(top = ScreenContentPadding)
                    .background(
                        color = TeyaTheme.colors.primaryPureWhite,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(ScreenContentPadding),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.terminals_empty_title),
                    color = TeyaTheme.colors.primaryCharcoal100,
                    style = TeyaTheme.typography.bodyBold
                )
                // SmallPadding separates the subtitle from the bold title. The charcoal-60 colour
                // marks it as secondary text, as in every card.
                Text(
                    modifier = Modifier.padding(top = SmallPadding),
                    text = stringResource(Res.string.terminals_empty_subtitle),
                    color = TeyaTheme.colors.primaryCharcoal60,
                    style = TeyaTheme.typography.bodyRegular
                )
            }

            // Second card, same layout, carrying the search title and subtitle.
            Column(
                modifier = Modifier
                    .padding(top = ScreenContentPadding)
                    .background(
                        color = TeyaTheme.colors.primaryPureWhite,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(ScreenContentPadding),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.terminals_empty_help_search_title),
                    color = TeyaTheme.colors.primaryCharcoal100,
                    style = TeyaTheme.typography.bodyBold
                )
                Text(
                    modifier = Modifier.padding(top = SmallPadding),
                    text = stringResource(Res.string.terminals_empty_help_search_subtitle),
                    color = TeyaTheme.colors.primaryCharcoal60,
                    style = TeyaTheme.typography.bodyRegular
                )
            }

            // Third card, same layout, carrying the machine-available title and subtitle.
            Column(
                modifier = Modifier
                    .padding(top = ScreenContentPadding)
                    .background(
                        color = TeyaTheme.colors.primaryPureWhite,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(
                        ScreenContentPadding
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.terminals_empty_help_machine_available_title),
                    color = TeyaTheme.colors.primaryCharcoal100,
                    style = TeyaTheme.typography.bodyBold
                )
                Text(
                    text = stringResource(Res.string.terminals_empty_help_machine_available_subtitle),
                    modifier = Modifier.padding(top = SmallPadding),
                    color = TeyaTheme.colors.primaryCharcoal60,
                    style = TeyaTheme.typography.bodyRegular
                )
            }

            // Unlike the column cards, this support row fills the full width. It lays out the text
            // block and the QR code side by side, with SmallPadding between them, both centered
            // vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ScreenContentPadding)
                    .background(
                        color = TeyaTheme.colors.primaryPureWhite,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(ScreenContentPadding),
                horizontalArrangement = Arrangement.spacedBy(SmallPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text block whatever width the fixed-size QR image leaves,
                // so long text wraps instead of pushing the image out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_chat_bubble),
                        contentDescription = "Chat",
                        tint = TeyaTheme.colors.primaryCharcoal60
                    )
                    // No colour is passed, so this title takes the default text colour rather than
                    // the charcoal-100 used for the other titles.
                    Text(
                        modifier = Modifier.padding(top = SmallPadding),
                        text = stringResource(Res.string.help_account_support_title),
                        style = TeyaTheme.typography.bodyBold
                    )
                    Text(
                        modifier = Modifier.padding(top = SmallPadding),
                        text = stringResource(Res.string.help_account_support_subtitle),
                        color = TeyaTheme.colors.primaryCharcoal60,
                        style = TeyaTheme.typography.bodyRegular
                    )
                }

                // Displayed height of the QR code. It is also the basis for the bitmap's pixel
                // size below.
                val qrCodeSize = 150.dp
                val density = LocalDensity.current
                // Bitmap size in pixels matching the displayed height
                val px = with(density) {
                    // Truncates toward zero. At a density of 2.75, 150 dp gives 412.5 px, which
                    // becomes 412.
                    qrCodeSize.toPx().toInt()
                }
                // Keyed only on the URL, so QR generation runs again when the URL changes but not
                // on every recomposition.
                val qrCodeBitmap = remember(uiState.helpCenterUrl) {
                    // Builds a square bitmap, px by px, that encodes the help-center URL.
                    urlToQrCodeImageBitmap(
                        url = uiState.helpCenterUrl,
                        width = px,
                        height = px
                    )
                }
                // Only the height is fixed. The width comes from the bitmap's own size, which at
                // px pixels is about 150 dp, so the code stays roughly square. FillBounds then
                // scales it to that box without cropping, and the URL serves as the accessibility
                // description.
                Image(
                    bitmap = qrCodeBitmap,
                    modifier = Modifier.height(qrCodeSize),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = uiState.helpCenterUrl
                )
            }
        }
    }
}
