package com.belrono.auth.ui.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.utilities.toAnnotatedString
import com.belrono.qrcodeimage.utils.base64ToImageBitmap
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_how_to_scan
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_scan_qrcode
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_scan_qrcode_title
import kotlin.time.Duration

// QR code scanning step: its instructions, a tappable "how to scan" link and the QR code image with
// a countdown timer.
@Composable
private fun ColumnScope.ScanTheQrCode(
    qrCodeBase64: String,
    totalExpiryDuration: Duration,
    expiryRemainingDuration: Duration,
    onHowToScanClicked: () -> Unit,
) {
    // The step number is added in code, so the resource holds only the title.
    Text(
        text = "1. " + stringResource(Res.string.terminal_activation_verification_step1_scan_qrcode_title),
        modifier = Modifier.fillMaxWidth(),
        style = TeyaTheme.typography.bodySemibold,
    )
    Text(
        text = stringResource(Res.string.terminal_activation_verification_step1_scan_qrcode).toAnnotatedString(),
        modifier = Modifier.fillMaxWidth(),
        style = TeyaTheme.typography.bodyRegular,
    )
    // clickable comes after fillMaxWidth, so the whole row width is tappable, not just the text.
    Text(
        text = stringResource(Res.string.terminal_activation_verification_step1_how_to_scan),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onHowToScanClicked() },
        color = TeyaTheme.colors.primaryLime900,
        style = TeyaTheme.typography.bodyLink.copy(textDecoration = TextDecoration.Underline),
    )
    // The image is only shown when the base64 payload decodes to a bitmap
    base64ToImageBitmap(qrCodeBase64)?.let {
        // FillBounds stretches the bitmap to the fixed 170dp square, ignoring its own aspect
        // ratio. Without a content description, accessibility services skip the image.
        Image(
            bitmap = it,
            contentDescription = null,
            modifier = Modifier.size(170.dp),
            contentScale = ContentScale.FillBounds,
        )
    }
    // Remaining duration goes first and total second, the reverse of this function's parameter
    // order. The timer is shown even when the image above is not.
    TimerWithCircularLoading(expiryRemainingDuration, totalExpiryDuration)
}
