/*
 * Renders the last activation step as a two-phase screen: an illustration area on top and a panel
 * with text and two buttons below. A saved isFinish flag drives both parts. While it is false, the
 * panel asks whether integrated mode is on, and the secondary button opens an instruction dialog.
 * Once the primary button sets the flag, overlay images and the logo fade in and the text
 * crossfades to the finish copy. Each button first calls a callback on the ActivationSuccess state
 * and only then changes the local flags.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.BottomPadding
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import com.belrono.designsystem.drawables.ClosePainterResource
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter
import com.belrono.unifiedepossdk.poslink.internal.ui.composables.AnimatedByFade
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.activation_finish_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.activation_finish_title
import telteza.unified_epos_sdk.poslink.generated.resources.activation_integrated_mode_dialog_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.activation_integrated_mode_dialog_title
import telteza.unified_epos_sdk.poslink.generated.resources.activation_integrated_mode_negative_title
import telteza.unified_epos_sdk.poslink.generated.resources.activation_integrated_mode_positive_title
import telteza.unified_epos_sdk.poslink.generated.resources.activation_is_integrated_mode_on_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.activation_is_integrated_mode_on_title
import telteza.unified_epos_sdk.poslink.generated.resources.back_title
import telteza.unified_epos_sdk.poslink.generated.resources.close_title
import telteza.unified_epos_sdk.poslink.generated.resources.ic_teya_logo
import telteza.unified_epos_sdk.poslink.generated.resources.image_epos
import telteza.unified_epos_sdk.poslink.generated.resources.integrated_mode_off
import telteza.unified_epos_sdk.poslink.generated.resources.integrated_mode_on
import telteza.unified_epos_sdk.poslink.generated.resources.integrated_mode_off
import telteza.unified_epos_sdk.poslink.generated.resources.epos_screen_on_overlay
import telteza.unified_epos_sdk.poslink.generated.resources.integrated_mode_on

@Composable
internal fun ActivationSuccessScreen(
    uiState: PosLinkSetupFlowUiPresenter.UiState.ActivationSuccess,
) {
    // rememberSaveable keeps the dialog open across configuration changes and process recreation,
    // so a rotated screen does not silently close it.
    var isIntegratedModeDialogOpen by rememberSaveable { mutableStateOf(false) }
    // False is the question phase and true is the finish phase. It is saved for the same reason as
    // the dialog flag, so the screen does not fall back to the question after recreation.
    var isFinish by rememberSaveable {
        mutableStateOf(
            false,
        )
    }

    // Fade the images in shortly after the first composition.
    var visibleInitially by remember { mutableStateOf(false) }
    // The Unit key starts this effect only once per entry into composition. Because
    // visibleInitially uses plain remember, a recreated screen starts at zero alpha again and
    // replays the fade.
    LaunchedEffect(Unit) {
        delay(100)
        visibleInitially = true
    }

    // The starting target is 0f, so the first frame draws the images fully transparent. The 100 ms
    // delay followed by an 800 ms tween brings them to full opacity about 0.9 s after the screen
    // appears.
    val alpha by animateFloatAsState(
        targetValue = if (visibleInitially) 1f else 0f,
        animationSpec = tween(
            durationMillis = 800,
        ),
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TeyaTheme.colors.primaryLime700)
            .padding(top = 20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // ImagesContent takes all the height the bottom panel leaves over, through its weight(1f).
        // The shared alpha fades the whole illustration box, including any finish overlays already
        // visible.
        ImagesContent(isFinish = isFinish, modifier = Modifier.alpha(alpha))
        // In the finish phase, the secondary action reports back and returns to the question
        // phase. Otherwise it reports the request for help and opens the instruction dialog.
        BottomPartContent(
            onSecondaryButtonClick = {
                if (isFinish) {
                    uiState.onBack()
                    isFinish = false
                } else {
                    uiState.onShowMeHow()
                    isIntegratedModeDialogOpen = true
                }
            },
            onPrimaryButtonClick = {
                if (isFinish) {
                    uiState.onClose()
                } else {
                    uiState.onItsTurnedOn()
                    isFinish = true
                }
            },
            isFinish = isFinish,
        )
    }

    // Both a tap outside the dialog and the close icon clear the same flag, so the dialog can be
    // dismissed either way.
    if (isIntegratedModeDialogOpen) {
        Dialog(onDismissRequest = { isIntegratedModeDialogOpen = false }) {
            TurnOnIntegratedModeDialog(
                onClose = { isIntegratedModeDialogOpen = false },
            )
        }
    }
}

/**
 * Both sizes start at IntSize.Zero. On the first frame every width cap below is 0 dp, and the
 * images take their real size after onSizeChanged stores the measured pixels and triggers a
 * recomposition.
 */
@Composable
private fun ColumnScope.ImagesContent(isFinish: Boolean, modifier: Modifier = Modifier) {
    var parentSize by remember { mutableStateOf(IntSize.Zero) }
    var eposSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f)
            .onSizeChanged { size ->
                parentSize = size
            },
    ) {
        val density = LocalDensity.current

        // Caps the e-pos width at 65% of the measured box width. For example, a 1000 px box gives
        // at most 650 px, converted to dp through the density, and aspectRatio 0.718 then makes it
        // about 905 px tall.
        val eposImageModifier = Modifier
            .widthIn(
                max = with(density) { (parentSize.width * 0.65f).toDp() },
            )
            .aspectRatio(0.718f)
            .align(Alignment.BottomEnd)
            .zIndex(1f)

        // The same modifier is repeated on the inner image and the first overlay, so all three
        // share one bottom-end slot and the overlay sits exactly over the e-pos picture.
        Box(modifier = eposImageModifier) {
            Image(
                painter = painterResource(Res.drawable.image_epos),
                modifier = eposImageModifier
                    .onSizeChanged { size -> eposSize = size },
                contentDescription = "E-POS",
                contentScale = ContentScale.Crop,
            )

            // This overlay fades in over the e-pos picture only in the finish phase, and fades out
            // again if the user goes back.
            AnimatedByFade(
                visible = isFinish,
                duration = 800,
                modifier = eposImageModifier,
            ) {
                Image(
                    painter = painterResource(Res.drawable.integrated_mode_on),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }

            // The logo is centred in the e-pos slot and then shifted up and left by 15% of its
            // width and 20% of its height. For a 650×905 px picture, that is about −97 px in x and
            // −181 px in y. zIndex 2 keeps it above the overlay.
            AnimatedByFade(
                visible = isFinish,
                duration = 800,
                modifier = Modifier
                    .align(Alignment.Center)
                    .zIndex(2f)
                    .offset(
                        x = -with(density) { (eposSize.width * 0.15f).toDp() },
                        y = -with(density) { (eposSize.height * 0.2f).toDp() },
                    ),
            ) {
                // The logo is a square whose width is capped at 20% of the outer box width.
                Image(
                    painter = painterResource(Res.drawable.ic_teya_logo),
                    contentDescription = "Teya logo",
                    modifier = Modifier
                        .widthIn(max = with(density) { (parentSize.width * 0.2f).toDp() })
                        .aspectRatio(1f),

                    contentScale = ContentScale.Fit,
                )
            }
        }

        // The off-state image is always drawn. At most 60% of the box width and aspect ratio 2.5,
        // a 1000 px box gives a 600×240 px image at the bottom-left corner.
        Image(
            painter = painterResource(Res.drawable.integrated_mode_off),
            contentDescription = "Integrated mode on/off",
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    bottom = BottomPadding,
                )
                .align(Alignment.BottomStart)
                .widthIn(max = with(density) { (parentSize.width * 0.6f).toDp() })
                .aspectRatio(2.5f)
                .zIndex(2f),
        )
        // This uses the same padding, alignment, size and zIndex as the off-state image, so the
        // on-state image fades in exactly on top of it.
        AnimatedByFade(
            visible = isFinish,
            duration = 800,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    bottom = BottomPadding,
                )
                .align(Alignment.BottomStart)
                .widthIn(max = with(density) { (parentSize.width * 0.6f).toDp() })
                .aspectRatio(2.5f)
                .zIndex(2f),
        ) {
            Image(
                painter = painterResource(Res.drawable.integrated_mode_on),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Holds no state of its own: isFinish from the caller picks the visible text and both button
 * labels, and clicks go straight to the caller's lambdas.
 */
@Composable
private fun BottomPartContent(
    onSecondaryButtonClick: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    isFinish: Boolean,
) {
    Column(
        modifier = Modifier
            .background(TeyaTheme.colors.primaryPureWhite)
            .padding(
                top = 32.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The two text columns are stacked in one Box and crossfaded by opacity only. The hidden
        // one stays in the layout, so the Box is as tall as the taller of the two texts and the
        // buttons do not jump between phases.
        Box {
            AnimatedTextColumn(
                show = isFinish.not(),
                titleRes = Res.string.activation_is_integrated_mode_on_title,
                subtitleRes = Res.string.activation_is_integrated_mode_on_subtitle,
            )
            AnimatedTextColumn(
                show = isFinish,
                titleRes = Res.string.activation_finish_title,
                subtitleRes = Res.string.activation_finish_subtitle,
            )
        }
        Spacer(modifier = Modifier.height(BottomPadding))
        TeyaPrimaryTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ScreenContentPadding,
                    top = ScreenContentPadding,
                    end = ScreenContentPadding,
                    bottom = 0.dp,
                ),
            text = if (isFinish) {
                // The primary button reads close in the finish phase and gives the positive answer
                // in the question phase, matching the branches of onPrimaryButtonClick.
                stringResource(Res.string.close_title)
            } else {
                stringResource(Res.string.activation_integrated_mode_positive_title)
            },
            onClick = onPrimaryButtonClick,
        )
        TeyaSecondaryTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ScreenContentPadding,
                    top = ScreenContentPadding,
                    end = ScreenContentPadding,
                    bottom = BottomPadding,
                ),
            onClick = onSecondaryButtonClick,
            text = if (isFinish) {
                // The secondary button reads back in the finish phase and gives the negative
                // answer otherwise, matching the branches of onSecondaryButtonClick.
                stringResource(Res.string.back_title)
            } else {
                stringResource(Res.string.activation_integrated_mode_negative_title)
            },
        )
    }
}

@Composable
private fun AnimatedTextColumn(
    show: Boolean,
    titleRes: StringResource,
    subtitleRes: StringResource,
) {
    // Each column animates its own alpha. When isFinish flips, one column fades from 1 to 0 and
    // the other from 0 to 1 over the same 800 ms, which gives the crossfade.
    val alpha by animateFloatAsState(
        targetValue = if (show) 1f else 0f,
        animationSpec = tween(
            durationMillis = 800,
        ),
    )

    Column(
        modifier = Modifier
            .graphicsLayer { this.alpha = alpha }
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(titleRes),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.largeBold,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(horizontal = ScreenContentPadding),
        )
        Spacer(modifier = Modifier.height(SmallPadding))
        Text(
            text = stringResource(subtitleRes),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.bodyRegular,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(horizontal = ScreenContentPadding),
        )
    }
}

@Composable
private fun TurnOnIntegratedModeDialog(onClose: () -> Unit) {
    // The rounded white background is applied before the padding, so the padding falls inside the
    // card and the content keeps clear of the rounded corners.
    Column(
        modifier = Modifier
            .background(
                TeyaTheme.colors.primaryPureWhite,
                shape = RoundedCornerShape(BottomSheetCornerRadius),
            )
            .padding(BottomPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        val closePainter = ClosePainterResource
        // The close icon is aligned to the end of the column, and tapping it calls onClose, which
        // the caller uses to clear the dialog flag.
        Icon(
            painter = closePainter,
            contentDescription = "Close",
            modifier = Modifier
                .align(Alignment.End)
                .clickable {
                    onClose()
                },
        )
        Text(
            text = stringResource(Res.string.activation_integrated_mode_dialog_title),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.largeBold,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.height(SmallPadding))
        Text(
            text = stringResource(Res.string.activation_integrated_mode_dialog_subtitle),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.bodyRegular,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * A composable lambda that shows the on-state image at its natural size, with no width cap or
 * crop, for callers that supply their own sizing.
 */
internal val integratedModeImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.integrated_mode_on),
        contentDescription = "Integrated mode on/off"
    )
}

/**
 * A composable lambda for the e-pos screen overlay. ContentScale.Crop fills whatever bounds the
 * caller gives it and trims the edges that do not fit.
 */
internal val eposScreenOverlayImage = @Composable {
    Image(
        painter = painterResource(Res.drawable.epos_screen_on_overlay),
        contentDescription = "E-POS screen overlay",
        contentScale = ContentScale.Crop
    )
}
