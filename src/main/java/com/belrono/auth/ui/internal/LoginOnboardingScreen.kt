/*
 * Renders a three-state login onboarding screen: an upper area that animates between per-state
 * instructions and illustrations, and a white bottom panel with buttons. The only state is a
 * remembered OnboardingState seeded from initialState, which both areas read. The primary button
 * moves Initial to QrCodeTutorial locally but hands QrCodeTutorial and RemoteLogin off to the
 * caller's callbacks. The secondary button switches QrCodeTutorial to RemoteLogin and any other
 * state to QrCodeTutorial. ShowOnboardingStateContent picks each state's picture: a static image,
 * a looping scan animation, or a browser image that slides in.
 */
package com.belrono.auth.ui.internal

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.belrono.auth.ui.internal.OnboardingState.Initial
import com.belrono.auth.ui.internal.OnboardingState.QrCodeTutorial
import com.belrono.auth.ui.internal.OnboardingState.RemoteLogin
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import com.belrono.designsystem.utilities.toAnnotatedString
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_activation_browser
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_activation_browser_dev
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_check_square_transparent
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_pax_terminal_cover
import telteza.teya_auth.ui_compose_impl.generated.resources.img_app_download
import telteza.teya_auth.ui_compose_impl.generated.resources.img_machine_selection
import telteza.teya_auth.ui_compose_impl.generated.resources.img_phone_scan

/**
 * Both callbacks are only invoked from the primary button; verificationUrl is passed into every
 * state's instruction text, and isProductionEnv only chooses the browser image in the RemoteLogin
 * state.
 */
@Composable
internal fun LoginOnboardingScreen(
    onShowQrCodeClicked: () -> Unit,
    onRemoteLoginClicked: () -> Unit,
    verificationUrl: String,
    isProductionEnv: Boolean,
    initialState: OnboardingState = OnboardingState.Initial,
    modifier: Modifier = Modifier,
) {
    // remember has no keys, so initialState is read on the first composition only; a later change
    // to that parameter does not reset the flow.
    var currentOnboardingState by remember { mutableStateOf(initialState) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The content lambda gets the state being shown, which during a transition can be the
        // outgoing one, so the text and picture inside read currentState rather than the outer
        // variable. weight(1f) gives this area whatever height the bottom panel leaves free.
        AnimatedContent(
            targetState = currentOnboardingState,
            modifier = Modifier
                .background(color = TeyaTheme.colors.primaryOffWhite)
                .weight(1f)
                .fillMaxWidth(),
            transitionSpec = {
                fadeIn() + scaleIn() togetherWith fadeOut()
            },
        ) { currentState ->
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The verification URL is supplied as a format argument for every state, whether
                // or not that state's string uses it.
                Text(
                    modifier = Modifier
                        .padding(24.dp),
                    textAlign = TextAlign.Center,
                    text = stringResource(currentState.instructionsLabelRes, verificationUrl)
                        .toAnnotatedString(),
                    style = TeyaTheme.typography.bodyRegular,
                )
                // weight(1f) in the inner column lets the illustration take the height left under
                // the instruction text.
                ShowOnboardingStateContent(
                    currentState = currentState,
                    isProductionEnv = isProductionEnv,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )
            }
        }
        // The bottom panel is laid out after the animated area, so it sits at the bottom; shadow
        // comes before background so the elevation is drawn around the white fill.
        Column(
            modifier = Modifier
                .shadow(
                    elevation = 12.dp,
                )
                .background(
                    color = TeyaTheme.colors.primaryPureWhite,
                )
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label follows the target state rather than the animated one, so it changes at
            // once when the state changes.
            val primaryButtonLabel =
                stringResource(currentOnboardingState.primaryButtonLabelRes)
            // Keyed only on the two callbacks: the lambda reads the delegated state when clicked,
            // so it always sees the current state and does not need to be rebuilt on each state
            // change.
            val onPrimaryClick = remember(onShowQrCodeClicked, onRemoteLoginClicked) {
                {
                    when (currentOnboardingState) {
                        // The only case handled without a callback; it moves the screen into the
                        // tutorial step.
                        Initial -> {
                            currentOnboardingState = OnboardingState.QrCodeTutorial
                        }

                        // From the tutorial the caller decides what showing the QR code means; the
                        // local state is left unchanged.
                        QrCodeTutorial -> {
                            onShowQrCodeClicked()
                        }

                        // As with the tutorial step, the state stays as it is and control passes
                        // to the caller.
                        RemoteLogin -> {
                            onRemoteLoginClicked()
                        }
                    }
                }
            }
            TeyaPrimaryTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onPrimaryClick,
                text = primaryButtonLabel,
            )

            // The secondary button exists only for states whose secondaryButtonLabelRes is
            // non-null.
            AnimatedVisibility(
                visible = currentOnboardingState.secondaryButtonLabelRes != null,
            ) {
                // The null check gives stringResource a non-null id; once the id is null this
                // renders nothing, even while the visibility is still animating.
                currentOnboardingState.secondaryButtonLabelRes?.let {
                    val secondaryButtonLabel = stringResource(it)

                    TeyaSecondaryTextButton(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        onClick = {
                            currentOnboardingState = when (currentOnboardingState) {
                                // The tutorial switches to the remote login step.
                                QrCodeTutorial -> {
                                    RemoteLogin
                                }

                                else -> {
                                    // Every other state, RemoteLogin and Initial included, goes
                                    // back to the QR code tutorial.
                                    QrCodeTutorial
                                }
                            }
                        },
                        text = secondaryButtonLabel,
                    )
                }
            }
        }
    }
}

/**
 * Picks the illustration for a state; the caller's modifier, which carries the weight, is applied
 * to whichever one is chosen.
 */
@Composable
private fun ShowOnboardingStateContent(
    currentState: OnboardingState,
    isProductionEnv: Boolean,
    modifier: Modifier = Modifier,
) {
    when (currentState) {
        Initial -> {
            Image(
                painter = painterResource(Res.drawable.img_app_download),
                contentDescription = null,
                modifier = modifier.padding(24.dp),
            )
        }

        QrCodeTutorial -> {
            ScanAnimation(
                modifier = modifier,
            )
        }

        RemoteLogin -> {
            VerificationAnimation(
                isProductionEnv = isProductionEnv,
                modifier = modifier,
            )
        }
    }
}

/**
 * Loops through three steps of 4 seconds each: terminal dimmed with a machine-selection phone,
 * terminal centred with a scanning phone, then a check mark. Each step sets target values, and the
 * animate*AsState calls tween toward them over 600 ms. Sizes and offsets are plain floats used
 * one-to-one as dp.
 */
@Composable
private fun ScanAnimation(
    modifier: Modifier = Modifier,
) {
    // Define the animation step dynamically
    var animationStep by remember { mutableStateOf(0) }

    // Animation properties for PAX terminal
    var paxAlpha by remember { mutableStateOf(0.5f) }
    // Starting at Zero means the first frame has zero size and no offset, so both images grow and
    // slide from there to the step 0 values.
    var paxOffset by remember { mutableStateOf(Offset.Zero) }
    // Stays at Zero only until the step 0 effect runs, which happens right after the first
    // composition.
    var paxSize by remember { mutableStateOf(Size.Zero) }

    // Animation properties for scan phone
    var phoneOffset by remember { mutableStateOf(Offset.Zero) }
    // Stays at Zero until the step 0 effect runs, like the terminal size.
    var phoneSize by remember { mutableStateOf(Size.Zero) }
    // Not animated, so the phone picture switches instantly while its size and offset are still
    // tweening.
    var phoneResource by remember { mutableStateOf(Res.drawable.img_machine_selection) }

    // State for scan completion
    var isScanComplete by remember { mutableStateOf(false) }

    // Runs once while this composable is shown and is cancelled when it leaves, for example when
    // the onboarding state changes. The first delay holds step 0 for 4 seconds, so the order is 0,
    // 1, 2, 0, … every 4 seconds.
    LaunchedEffect(Unit) {
        delay(4.seconds)
        while (true) {
            // mod(3) wraps the counter: after step 2, 2 + 1 = 3 and 3 mod 3 gives 0.
            animationStep = (animationStep + 1).mod(3) // Move to the next step
            delay(4.seconds) // Wait before next animation step
        }
    }

    // React to animation step changes
    LaunchedEffect(animationStep) {
        // Keyed on animationStep, so this restarts on every step change and sets that step's
        // targets.
        when (animationStep) {
            0 -> {
                // Initial state
                paxAlpha = 0.5f
                // In step 0 the terminal is half transparent, shifted 80 right and 20 up, and 290
                // square.
                paxOffset = Offset(80f, -20f)
                paxSize = Size(290f, 290f)

                phoneOffset = Offset(-50f, 30f)
                // Multiplying by 1 leaves 350, so the phone starts larger than the terminal.
                phoneSize = Size(350f * 1, 350f * 1)
                phoneResource = Res.drawable.img_machine_selection

                isScanComplete = false // Reset scan completion
            }

            1 -> {
                // State with phone
                paxAlpha = 1f
                paxOffset = Offset(0f, 0f)

                phoneOffset = Offset(-6f, 72f)
                // The terminal grows from 290 to 320 while the phone shrinks from 350 to 280,
                // bringing the phone in front of the terminal.
                paxSize = Size(320f, 320f)
                phoneSize = Size(280f * 1, 280f * 1)
                phoneResource = Res.drawable.img_phone_scan

                isScanComplete = false
            }

            // Only the flag changes; every other target keeps its step 1 value, so nothing moves
            // while the check mark shows.
            2 -> {
                // Scan completion
                isScanComplete = true
            }
        }
    }

    // Animate alpha (PAX)
    val animatedPaxValue by animateFloatAsState(
        targetValue = paxAlpha,
    )

    // Animate PAX size
    val animatedPaxSize by animateSizeAsState(
        targetValue = paxSize,
        animationSpec = tween(
            durationMillis = 600,
            easing = EaseIn,
        ),
    )

    // Animate PAX offset
    val animatedPaxOffset by animateOffsetAsState(
        targetValue = paxOffset,
        animationSpec = tween(
            durationMillis = 600,
            easing = EaseIn,
        ),
    )

    // Animate phone size
    val animatedPhoneSize by animateSizeAsState(
        targetValue = phoneSize,
        animationSpec = tween(
            durationMillis = 600,
            easing = EaseIn,
        ),
    )

    // Animate phone offset
    val animatedPhoneOffset by animateOffsetAsState(
        targetValue = phoneOffset,
        animationSpec = tween(
            durationMillis = 600,
            easing = EaseIn,
        ),
    )

    // Show PAX terminal
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // PAX image with animations
        Image(
            painter = painterResource(Res.drawable.ic_pax_terminal_cover),
            contentDescription = null,
            modifier = Modifier
                .alpha(animatedPaxValue)
                .size(animatedPaxSize.toDpSize())
                .offset(x = animatedPaxOffset.x.dp, y = animatedPaxOffset.y.dp),
        )

        // Scan phone with synchronized animations
        Box(
            modifier = Modifier
                .offset(
                    x = animatedPhoneOffset.x.dp,
                    y = animatedPhoneOffset.y.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The check mark is not animated: it appears at step 2 and disappears when step 0
            // clears the flag.
            if (isScanComplete) {
                Image(
                    painter = painterResource(Res.drawable.ic_check_square_transparent),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(x = 8.dp, y = (-35).dp)
                        .size(60.dp),
                )
            }

            // Drawn after the check mark, so the phone image covers it where the two overlap.
            Image(
                painter = painterResource(phoneResource),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = 6.dp, y = (-10).dp)
                    .size(animatedPhoneSize.toDpSize()),
            )
        }
    }
}

// Extension function to convert Size to DpSize
private fun Size.toDpSize(): DpSize = DpSize(this.width.dp, this.height.dp)

/**
 * Slides the browser image in from the right once, when this composable enters composition.
 */
@Composable
private fun VerificationAnimation(
    isProductionEnv: Boolean,
    modifier: Modifier = Modifier,
) {
    // State to handle the visibility of the animated content
    var visibilityState by remember { mutableStateOf(false) }

    // Set the visibility to true after composition to trigger the enter transition
    LaunchedEffect(Unit) {
        // Setting visibility after the first composition gives AnimatedVisibility a false-to-true
        // change; starting at true would show the image with no enter animation.
        visibilityState = true
    }

    // initialOffsetX = { it } starts the image one full width to the right. Only the enter
    // transition ever plays, because nothing here sets visibilityState back to false.
    AnimatedVisibility(
        modifier = modifier
            .padding(
                start = 50.dp,
                top = 10.dp,
            )
            .offset(
                y = 6.dp,
            ),
        visible = visibilityState,
        enter = slideInHorizontally(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearEasing,
            ),
            initialOffsetX = { it },
        ),
        exit = slideOutHorizontally(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearEasing,
            ),
            targetOffsetX = { 0 },
        ),
    ) {
        Image(
            painter = if (isProductionEnv) {
                painterResource(Res.drawable.ic_activation_browser)
            } else {
                painterResource(Res.drawable.ic_activation_browser_dev)
            },
            contentDescription = null,
            modifier = Modifier.shadow(
                elevation = 6.dp,
                shape = RoundedCornerShape(6.dp),
            ),
            contentScale = ContentScale.Crop,
        )
    }
}
