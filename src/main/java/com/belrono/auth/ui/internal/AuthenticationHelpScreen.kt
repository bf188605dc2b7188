/*
 * Builds the help screen shown during device verification. A scaffold with a titled header and a
 * back action wraps a scrollable column of three help cards. The last card pairs a chat icon with
 * a QR code generated from the help-center URL passed in by the caller. HelpCardItem lays out
 * every card the same way, so the cards differ only in the strings and optional images passed to
 * it.
 */
package com.belrono.auth.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.scaffolds.TeyaScreenScaffoldWithTrailingIcon
import com.belrono.qrcodeimage.utils.urlToQrCodeImageBitmap
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.help_title
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_chat
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_help_account_match_description
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_help_account_match_title
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_help_account_unknown_description
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_help_account_unknown_title
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_help_contact_description
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_help_contact_title

/**
 * Entry point within the module. Back navigation is left entirely to onBack, which the scaffold
 * wires to its back button.
 */
@Composable
internal fun DeviceVerificationHelpContent(
    helpCenterUrl: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    TeyaScreenScaffoldWithTrailingIcon(
        modifier = modifier.fillMaxSize(),
        title = stringResource(Res.string.help_title),
        onBackClick = onBack
    ) {
        // Modifier order matters here. Weight fills the height the scaffold leaves, and
        // verticalScroll then scrolls inside that bounded height. Because padding comes after the
        // scroll and the background, the off-white background reaches the edges and the 16dp
        // margin scrolls with the cards.
        HelpScreenContent(
            helpCenterUrl = helpCenterUrl,
            modifier = Modifier
                .background(TeyaTheme.colors.primaryOffWhite)
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        )
    }
}

@Composable
private fun HelpScreenContent(
    helpCenterUrl: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HelpCardItem(
            label = stringResource(Res.string.terminal_activation_help_account_match_title),
            content = stringResource(Res.string.terminal_activation_help_account_match_description)
        )
        HelpCardItem(
            label = stringResource(Res.string.terminal_activation_help_account_unknown_title),
            content = stringResource(Res.string.terminal_activation_help_account_unknown_description)
        )
        val qrCodeSize = 156.dp
        // The QR bitmap is generated in pixels, so the dp size is converted with the current
        // density. At density 2.625, 156dp gives 409.5, which truncates to 409px.
        val qrCodeSizePx = with(LocalDensity.current) { qrCodeSize.toPx().toInt() }
        // Keyed on the URL, so the QR bitmap is built once and reused across recompositions
        // instead of being regenerated each time.
        val qrCodeImage = remember(helpCenterUrl) {
            urlToQrCodeImageBitmap(helpCenterUrl, qrCodeSizePx, qrCodeSizePx)
        }
        HelpCardItem(
            label = stringResource(Res.string.terminal_activation_help_contact_title),
            content = stringResource(Res.string.terminal_activation_help_contact_description),
            titleImagePainter = painterResource(Res.drawable.ic_chat),
            contentImagePainter = qrCodeImage
        )
    }
}

@Composable
private fun HelpCardItem(
    label: String,
    content: String,
    titleImagePainter: Painter? = null,
    contentImagePainter: ImageBitmap? = null,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the white rounded card includes the 16dp inset around
    // its content.
    Row(
        modifier = modifier
            .background(
                color = TeyaTheme.colors.primaryPureWhite,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight on the text column makes it take only the width left after the optional bitmap.
        // The 156dp image keeps its full size and long text wraps instead.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null icon is skipped entirely, so no 8dp gap is left above the label.
            if (titleImagePainter != null) {
                Image(
                    painter = titleImagePainter,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            Text(
                text = label,
                style = TeyaTheme.typography.bodyBold
            )
            Text(
                text = content,
                style = TeyaTheme.typography.bodyRegular
            )
        }
        // The bitmap is drawn at the same 156dp used to size it, so FillBounds stretches it only
        // by what truncation lost in the pixel conversion. Null content descriptions mark both
        // images as decorative for accessibility services.
        if (contentImagePainter != null) {
            Image(
                bitmap = contentImagePainter,
                contentDescription = null,
                modifier = Modifier.size(156.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
