/*
 * Renders an account help screen inside a scaffold that shows a help title and sends back clicks
 * to the presenter's UI state. Three rounded white cards are stacked on an off-white background.
 * The first two each hold a bold title and a grey subtitle. The third puts support text beside a
 * QR code generated from the state's help center URL. The composable only reads from `uiState`,
 * and the QR bitmap is kept across recompositions for as long as the URL stays the same.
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.belrono.designsystem.scaffolds.TeyaScreenScaffold
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.qrcodeimage.utils.urlToQrCodeImageBitmap
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_match_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_match_title
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_support_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_support_title
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_which_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.help_account_which_title
import telteza.unified_epos_sdk.poslink.generated.resources.help_title
import telteza.unified_epos_sdk.poslink.generated.resources.ic_chat_bubble

/**
 * Needs an `AccountHelp` state that supplies both the `onBack` callback and the `helpCenterUrl` to
 * encode.
 */
@Composable
internal fun AccountHelpScreen(
  uiState: PosLinkSetupFlowUiPresenter.UiState.AccountHelp
) {
  // The back lambda reads `uiState.onBack` when the click happens, so it calls the callback of
  // whichever state was last composed.
  TeyaScreenScaffold(
    title = stringResource(Res.string.help_title),
    onBackClick = { uiState.onBack() }
  ) {
    // The background comes before the padding, so the off-white colour also fills the padded
    // border around the cards.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(TeyaTheme.colors.primaryOffWhite)
        .padding(ScreenContentPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {

      // Modifier order matters here. The first top padding sits outside the white background and
      // leaves an off-white gap between cards. The padding after the background insets the text
      // inside the rounded white shape.
      Column(
        modifier = Modifier
          .padding(top = ScreenContentPadding)
          .background(
            color = TeyaTheme.colors.primaryPureWhite,
            shape = RoundedCornerShape(16.dp)
          )
          .padding(ScreenContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = stringResource(Res.string.help_account_match_title),
          color = TeyaTheme.colors.primaryCharcoal100,
          style = TeyaTheme.typography.bodyBold
        )
        Text(
          text = stringResource(Res.string.help_account_match_subtitle),
          modifier = Modifier.padding(top = SmallPadding),
          color = TeyaTheme.colors.primaryCharcoal60,
          style = TeyaTheme.typography.bodyRegular
        )
      }

      // This card repeats the first card's layout. It has no `fillMaxWidth`, so it wraps its text
      // and is centred by the parent column.
      Column(
        modifier = Modifier
          .padding(top = ScreenContentPadding)
          .background(
            color = TeyaTheme.colors.primaryPureWhite,
            shape = RoundedCornerShape(16.dp)
          )
          .padding(ScreenContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = stringResource(Res.string.help_account_which_title),
          color = TeyaTheme.colors.primaryCharcoal100,
          style = TeyaTheme.typography.bodyBold
        )
        Text(
          text = stringResource(Res.string.help_account_which_subtitle),
          modifier = Modifier.padding(top = SmallPadding),
          color = TeyaTheme.colors.primaryCharcoal60,
          style = TeyaTheme.typography.bodyRegular
        )
      }

      // Unlike the two text cards, this row fills the full width. `spacedBy` puts a `SmallPadding`
      // gap between the text column and the QR image.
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

        // `weight(1f)` gives this column whatever width is left after the unweighted QR image is
        // measured. Long support text therefore wraps instead of pushing the code off the card.
        Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          Icon(
            painter = painterResource(Res.drawable.ic_chat_bubble),
            contentDescription = "Chat",
            tint = TeyaTheme.colors.primaryCharcoal60,
          )
          // No colour is set, so this title takes the `Text` default rather than
          // `primaryCharcoal100` like the other titles.
          Text(
            text = stringResource(Res.string.help_account_support_title),
            modifier = Modifier.padding(top = SmallPadding),
            style = TeyaTheme.typography.bodyBold
          )
          Text(
            text = stringResource(Res.string.help_account_support_subtitle),
            modifier = Modifier.padding(top = SmallPadding),
            color = TeyaTheme.colors.primaryCharcoal60,
            style = TeyaTheme.typography.bodyRegular
          )
        }

        val qrCodeSize = 150.dp
        // The QR bitmap is rendered at the pixel size matching the displayed dp size
        val qrCodeSizeInPx = with(LocalDensity.current) {
          // `toPx` returns a Float, and `toInt` drops the fraction. For example, 150 dp at density
          // 2.625 is 393.75 px, which becomes 393.
          qrCodeSize.toPx().toInt()
        }
        // Keyed only on the URL, so a recomposition with the same URL reuses the existing bitmap
        // instead of regenerating the QR code.
        val qrCodeBitmap = remember(uiState.helpCenterUrl) {
          urlToQrCodeImageBitmap(uiState.helpCenterUrl, qrCodeSizeInPx, qrCodeSizeInPx)
        }
        // Only the height is fixed. `FillBounds` stretches the bitmap to the bounds the layout
        // gives it without keeping its aspect ratio. The URL itself is used as the accessibility
        // description.
        Image(
          bitmap = qrCodeBitmap,
          contentDescription = uiState.helpCenterUrl,
          modifier = Modifier.height(qrCodeSize),
          contentScale = ContentScale.FillBounds,
        )
      }
    }
  }
}
