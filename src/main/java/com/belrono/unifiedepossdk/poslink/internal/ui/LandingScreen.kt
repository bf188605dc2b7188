/*
 * Draws the first screen of the setup flow: a lime full-screen column with a close button, a
 * weighted image area and a white bottom panel that offers login or sign-up. The image area
 * measures its own pixel size and caps the E-POS and logo images at fractions of that width, so
 * the art scales with the space left above the panel. Tapping sign-up first runs the presenter's
 * onSignUp and then sets a local flag that shows a bottom sheet. Dismissing the sheet or pressing
 * its close button clears the flag.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.drawables.ClosePainterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.BottomPadding
import com.belrono.designsystem.components.CommonTeyaBottomSheet
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.buttons.TeyaTertiaryTextButton
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.unifiedepossdk.poslink.internal.setup.PosLinkSetupFlowUiPresenter
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.close_title
import telteza.unified_epos_sdk.poslink.generated.resources.epos_screen_initial_overlay
import telteza.unified_epos_sdk.poslink.generated.resources.ic_teya_logo_with_circles
import telteza.unified_epos_sdk.poslink.generated.resources.image_epos
import telteza.unified_epos_sdk.poslink.generated.resources.image_terminals_preview
import telteza.unified_epos_sdk.poslink.generated.resources.landing_screen_get_teya_title
import telteza.unified_epos_sdk.poslink.generated.resources.landing_screen_login_title
import telteza.unified_epos_sdk.poslink.generated.resources.landing_screen_sign_up_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.landing_screen_sign_up_title
import telteza.unified_epos_sdk.poslink.generated.resources.landing_screen_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.landing_screen_title

/**
 * Close icon built from the design system's close painter and tinted charcoal, stored as a
 * composable lambda so it can be passed to any content slot.
 */
internal val closeIcon = @Composable {
    Icon(
        painter = ClosePainterResource,
        contentDescription = "Close",
        tint = TeyaTheme.colors.primaryCharcoal500
    )
}

/**
 * Lays out the landing page from the presenter's state; onCancel, onStart and onSignUp are its
 * only outward calls, and each fires only from a user tap.
 */
@Composable
internal fun LandingScreen(uiState: PosLinkSetupFlowUiPresenter.UiState.LandingPage) {
    // Measured size of the images area, used to scale the images relative to it
    var imagesAreaSize by remember { mutableStateOf(IntSize.Zero) }

    // Whether the sign-up sheet is visible. It is held with remember rather than rememberSaveable,
    // so it returns to false if the activity is recreated.
    var showSignUpForTeyaBottomSheet by remember { mutableStateOf(false) }

    // The lime background fills the whole screen, so it shows around the images and behind the
    // rounded top corners of the bottom panel.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = TeyaTheme.colors.primaryLime700,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Aligned to End inside a Start-aligned column, so only the close button sits at the end
        // edge of the top row.
        IconButton(
            onClick = uiState.onCancel,
            modifier = Modifier
                .padding(SmallPadding)
                .align(Alignment.End),
        ) {
            Icon(
                painter = ClosePainterResource,
                contentDescription = "Close Sign Up For Teya",
                tint = TeyaTheme.colors.primaryCharcoal500,
            )
        }

        // weight(1f) gives this box all the height the close button and bottom panel leave free.
        // onSizeChanged comes before padding, so the size it reports includes the bottom padding
        // strip.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged {
                    // Each new size triggers recomposition, which recomputes the width caps below.
                    // Before the first layout pass the size is IntSize.Zero, so the caps start at
                    // 0 dp.
                    imagesAreaSize = it
                }
                .padding(
                    bottom = BottomPadding,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            val density = LocalDensity.current

            // The E-POS image and its overlay share this modifier, so both get identical bounds
            // anchored to the bottom end. Width is capped at 85% of the measured width, and height
            // follows from width/height = 0.718. For example, a 1000 px area gives an 850 px cap
            // and a height of about 1184 px.
            val eposImageModifier = Modifier
                .widthIn(
                    max = with(density) { (imagesAreaSize.width * 0.85f).toDp() },
                )
                .aspectRatio(0.718f)
                .align(Alignment.BottomEnd)

            Image(
                modifier = eposImageModifier,
                painter = painterResource(Res.drawable.image_epos),
                contentDescription = "E-POS",
                contentScale = ContentScale.Crop,
            )

            // Uses the same modifier and Crop scaling as the image above it. Because it comes
            // later in the Box, it draws on top in exact alignment.
            Image(
                modifier = eposImageModifier,
                painter = painterResource(Res.drawable.epos_screen_initial_overlay),
                contentDescription = "E-POS screen overlay",
                contentScale = ContentScale.Crop,
            )

            // Drawn last, so it paints over the E-POS images where they overlap. The logo is
            // square, capped at 60% of the area width (600 px for a 1000 px area) and inset 30 dp
            // from the start edge.
            Image(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .widthIn(
                        max = with(density) { (imagesAreaSize.width * 0.6f).toDp() },
                    )
                    .align(Alignment.TopStart)
                    .aspectRatio(1f),
                painter = painterResource(Res.drawable.ic_teya_logo_with_circles),
                contentDescription = "Teya logo",
                contentScale = ContentScale.Fit,
            )
        }

        // The secondary action calls onSignUp before setting the flag, so the presenter is told of
        // the tap and the sheet opens on the same click.
        BottomPartContent(
            onPrimaryButtonClick = uiState.onStart,
            onSecondaryButtonClick = {
                uiState.onSignUp()
                showSignUpForTeyaBottomSheet = true
            },
        )
    }

    if (showSignUpForTeyaBottomSheet) {
        // Composed only while the flag is true. Both the sheet's onDismiss and the close button
        // inside it only clear the local flag; neither calls back into the presenter.
        CommonTeyaBottomSheet(
            onDismiss = {
                showSignUpForTeyaBottomSheet = false
            },
            content = {
                SignUpForTeyaBottomSheetContent(
                    onClose = {
                        showSignUpForTeyaBottomSheet = false
                    },
                )
            },
        )
    }
}

/**
 * White panel with a title, subtitle and two buttons. It takes the two click handlers as plain
 * lambdas and keeps no state.
 */
@Composable
private fun BottomPartContent(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    val modifier = Modifier

    // clip comes before background, so the white fill takes the rounded top corners while the
    // bottom corners stay square.
    Column(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = BottomSheetCornerRadius,
                    topEnd = BottomSheetCornerRadius,
                ),
            )
            .background(
                color = TeyaTheme.colors.primaryPureWhite,
            )
            .padding(
                start = ScreenContentPadding,
                end = ScreenContentPadding,
                top = TopPadding,
                bottom = ScreenContentPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.landing_screen_title),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.largeBold,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(Res.string.landing_screen_subtitle),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.bodyRegular,
        )

        Spacer(modifier = Modifier.height(BottomPadding))

        // The tertiary sign-up button keeps its natural width, and the login button, weighted 1f,
        // takes the rest of the row after the spacer.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            TeyaTertiaryTextButton(
                onClick = onSecondaryButtonClick,
                text = stringResource(Res.string.landing_screen_get_teya_title),
            )

            Spacer(modifier = Modifier.width(BottomPadding))

            TeyaPrimaryTextButton(
                modifier = Modifier.weight(1f),
                onClick = onPrimaryButtonClick,
                text = stringResource(Res.string.landing_screen_login_title),
            )
        }
    }
}

/**
 * Content of the sign-up sheet: a preview image, a title, a subtitle and a full-width button that
 * calls onClose.
 */
@Composable
private fun SignUpForTeyaBottomSheetContent(onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fills the sheet width and sets the height from width/height = 3.86; at 386 dp wide the
        // image is 100 dp tall.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3.86f),
            painter = painterResource(Res.drawable.image_terminals_preview),
            contentDescription = "Terminals Preview",
        )

        Spacer(modifier = Modifier.height(BottomPadding))

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(Res.string.landing_screen_sign_up_title),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.largeBold,
        )

        Spacer(modifier = Modifier.height(SmallPadding))

        // The subtitle resource is a format string, and the host name passed here is substituted
        // into its argument.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(Res.string.landing_screen_sign_up_subtitle, "signup-portal.example"),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.bodyRegular,
        )

        Spacer(modifier = Modifier.height(BottomPadding))
        // Calls onClose, which in LandingScreen clears the flag and removes the sheet.
        TeyaPrimaryTextButton(
            modifier = Modifier
                .fillMaxWidth(),
            onClick = onClose,
            text = stringResource(Res.string.close_title),
        )
    }
}
