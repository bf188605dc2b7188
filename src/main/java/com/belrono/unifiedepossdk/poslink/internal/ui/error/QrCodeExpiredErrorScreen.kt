/*
 * Renders the expired-verification-code error of the POS link setup flow as an empty titled
 * scaffold with a bottom sheet drawn over it, driven only by the QrCodeExpired UI state. The
 * state's onCancel callback is wired to sheet dismissal, the close icon, the cancel button and the
 * scaffold's trailing action, while onRetry is wired only to the start-again button. Nothing here
 * holds state; each recomposition reads strings, colours and drawables from the generated
 * resources and the theme. The two composable lambdas at the end are values that can be passed as
 * slot content, as the help icon is here.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.BottomPadding
import com.belrono.designsystem.components.CommonTeyaBottomSheet
import com.belrono.designsystem.components.buttons.ButtonSize
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import com.belrono.designsystem.drawables.ClosePainterResource
import com.belrono.designsystem.scaffolds.TeyaScreenScaffold
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.auth_verification_code_expired_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.auth_verification_code_expired_title
import telteza.unified_epos_sdk.poslink.generated.resources.auth_verification_title
import telteza.unified_epos_sdk.poslink.generated.resources.cancel_title
import telteza.unified_epos_sdk.poslink.generated.resources.ic_info
import telteza.unified_epos_sdk.poslink.generated.resources.start_again_title
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.layout.ContentScale
import telteza.unified_epos_sdk.poslink.generated.resources.ic_device_verification_preview
import telteza.unified_epos_sdk.poslink.generated.resources.ic_question

/**
 * The scaffold and the sheet are emitted one after the other at the same level, so the sheet is
 * composed after the scaffold and appears above it.
 */
@Composable
internal fun QrCodeExpiredErrorScreen(
    uiState: PosLinkSetupFlowUiPresenter.UiState.QrCodeExpired,
) {
    // The scaffold has no body. It only supplies the title and help action behind the sheet,
    // which holds all of the expired-code content.
    TeyaScreenScaffold(
        title = stringResource(Res.string.auth_verification_title),
        modifier = Modifier.fillMaxSize(),
        trailingActions = { IconButton(onClick = uiState.onCancel, content = verifyMachineHelpIcon) },
    ) {
    }
    // Whatever dismissal the sheet reports through onDismiss goes to the same onCancel as the
    // explicit cancel controls, so closing the sheet by any route still notifies the state's
    // owner.
    CommonTeyaBottomSheet(
        onDismiss = uiState.onCancel,
        content = { BottomSheet(uiState) },
    )
}

@Composable
private fun BottomSheet(uiState: PosLinkSetupFlowUiPresenter.UiState.QrCodeExpired) {
    // Modifier order matters here. The white background comes before the padding, so it also fills
    // the BottomPadding area. fillMaxWidth comes after the padding, so the content width is the
    // full width minus the padding on both sides. Arrangement.Bottom packs the children at the
    // bottom if the column is given more height than they need.
    Column(
        modifier =
            Modifier
                .background(color = TeyaTheme.colors.primaryPureWhite)
                .padding(BottomPadding)
                .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Bottom,
    ) {
        // Aligning to End overrides the column's Start alignment for this one child. Wrapping
        // onCancel in a lambda has the same effect on tap as passing it directly.
        Icon(
            modifier = Modifier.align(Alignment.End).clickable(onClick = { uiState.onCancel.invoke() }),
            painter = ClosePainterResource,
            contentDescription = "Close",
        )
        // The nested column keeps the SmallPadding spacing between the icon, title and subtitle
        // only. The close icon and the buttons are outside it, and the buttons set their own top
        // gaps with ScreenContentPadding.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(SmallPadding),
        ) {
            // The fixed 24.dp size and the semantic warning tint give the icon its size and colour
            // whatever the drawable itself defines.
            Icon(
                painter = painterResource(Res.drawable.ic_info),
                contentDescription = "Attention",
                modifier = Modifier.size(24.dp),
                tint = TeyaTheme.colors.semanticWarning500,
            )
            Text(
                text = stringResource(Res.string.auth_verification_code_expired_title),
                color = TeyaTheme.colors.primaryCharcoal500,
                textAlign = TextAlign.Start,
                style = TeyaTheme.typography.largeBold,
            )
            Text(
                text = stringResource(Res.string.auth_verification_code_expired_subtitle),
                color = TeyaTheme.colors.primaryCharcoal500,
                textAlign = TextAlign.Start,
                style = TeyaTheme.typography.bodyRegular,
            )
        }
        // This is the only control in the sheet that calls onRetry rather than onCancel.
        TeyaPrimaryTextButton(
            modifier =
                Modifier
                    .padding(top = ScreenContentPadding)
                    .fillMaxWidth(),
            onClick = uiState.onRetry,
            text = stringResource(Res.string.start_again_title),
            buttonSize = ButtonSize.Large,
        )
        // The bottom SmallPadding adds to the column's BottomPadding below the last button.
        TeyaSecondaryTextButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = ScreenContentPadding,
                        bottom = SmallPadding,
                    ),
            onClick = uiState.onCancel,
            text = stringResource(Res.string.cancel_title),
        )
    }
}

/**
 * Padding applies outside-in: the end gap of ScreenContentPadding sits outside, then 5.dp on
 * every side surrounds the icon. Swapping the two calls would not change the total space. The
 * tint recolours the whole icon with the theme's charcoal.
 */
internal val verifyMachineHelpIcon: @Composable () -> Unit = {
    val modifier = Modifier.padding(end = ScreenContentPadding)
    val modifier2 = modifier.padding(5.dp)
    Icon(
        painter = painterResource(Res.drawable.ic_question),
        contentDescription = "Verify your machine",
        modifier = modifier2,
        tint = TeyaTheme.colors.primaryCharcoal300,
    )
}

/**
 * The image takes the full width and 80 percent of the height the parent offers.
 * ContentScale.FillBounds scales each axis separately, so the image's aspect ratio is not kept.
 * The ColumnScope receiver means the lambda can only be invoked inside a Column's content.
 */
internal val deviceVerificationIllustration: @Composable ColumnScope.() -> Unit = {
    val modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f)
    Image(
        painter = painterResource(Res.drawable.ic_device_verification_preview),
        contentDescription = "Device verification illustration",
        modifier = modifier,
        contentScale = ContentScale.FillBounds,
    )
}
