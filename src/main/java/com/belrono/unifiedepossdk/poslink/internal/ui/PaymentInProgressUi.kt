/*
 * Renders a full-screen payment progress view from a flow of PaymentInProgressUiState values and
 * shows a centred spinner until the flow first emits. Once a State arrives, PaymentStateContent
 * draws the amount, an optional tip row, a status area that swaps the spinner for a result image,
 * a title, a logo, and either a Close or a Cancel button. Cancellation runs through two bottom
 * sheets, a confirmation sheet and a failure sheet, driven only by fields and callbacks on the
 * state. The composables keep no business state; they hold only animation values and the first tip
 * seen, and report every user action back through the state's callbacks.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.BottomPadding
import com.belrono.designsystem.components.CommonTeyaBottomSheet
import com.belrono.designsystem.components.buttons.TeyaPrimaryTextButton
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import com.belrono.designsystem.components.buttons.TeyaTertiaryTextButton
import com.belrono.designsystem.components.general.LoadingSpinner
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.SmallPadding
import com.belrono.unifiedepossdk.PaymentStateSubscription
import com.belrono.unifiedepossdk.poslink.internal.commons.formatPriceForUI
import com.belrono.unifiedepossdk.poslink.internal.ui.TeyaPosLinkPaymentInProgressUiInternal.PaymentInProgressUiState
import com.belrono.unifiedepossdk.poslink.internal.ui.composables.AnimatedByFade

import kotlinx.coroutines.flow.Flow

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import telteza.unified_epos_sdk.poslink.generated.resources.Res
import telteza.unified_epos_sdk.poslink.generated.resources.cancel_title
import telteza.unified_epos_sdk.poslink.generated.resources.close_title
import telteza.unified_epos_sdk.poslink.generated.resources.ic_info
import telteza.unified_epos_sdk.poslink.generated.resources.ic_no_wifi
import telteza.unified_epos_sdk.poslink.generated.resources.ic_payment_error
import telteza.unified_epos_sdk.poslink.generated.resources.ic_payment_success
import telteza.unified_epos_sdk.poslink.generated.resources.ic_teya_logo_payment
import telteza.unified_epos_sdk.poslink.generated.resources.no_title
import telteza.unified_epos_sdk.poslink.generated.resources.original_amount_title
import telteza.unified_epos_sdk.poslink.generated.resources.payment_cancellation_attempt_failed_network_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.payment_cancellation_attempt_failed_title
import telteza.unified_epos_sdk.poslink.generated.resources.payment_cancellation_attempt_failed_unexpected_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.payment_cancellation_failed_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.payment_cancellation_failed_title
import telteza.unified_epos_sdk.poslink.generated.resources.payment_cancellation_in_progress_title
import telteza.unified_epos_sdk.poslink.generated.resources.payment_confirm_cancel_subtitle
import telteza.unified_epos_sdk.poslink.generated.resources.payment_confirm_cancel_title
import telteza.unified_epos_sdk.poslink.generated.resources.yes_title

/**
 * Entry point: collects the flow inside the theme and picks loading or state content for each
 * emitted value.
 */
@Composable
internal fun TeyaPaymentInProgressUi(
    uiStateFlow: Flow<PaymentInProgressUiState>,
) {
    TeyaTheme {
        // Until the flow emits, the initial Loading value is shown. A later Loading emission
        // brings the spinner back as well.
        val uiState by uiStateFlow.collectAsState(initial = PaymentInProgressUiState.Loading)

        // Binding the delegated property to a local lets the branches smart-cast it to its
        // subtype.
        when (val casted = uiState) {
            is PaymentInProgressUiState.Loading -> {
                InitialLoadingContent()
            }

            is PaymentInProgressUiState.State -> {
                PaymentStateContent(casted)
            }
        }
    }
}

@Composable
private fun InitialLoadingContent() {
    // The spinner's own align(Center) overrides the Box's TopStart alignment, so it sits in the
    // middle of the full screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LoadingSpinner(
            modifier = Modifier
                .align(Alignment.Center),
        )
    }
}

/**
 * Lays out one payment state. The top band, timeline offset, result image, logo and buttons all
 * switch on isFinal(); Successful is told apart from other final states only for colours and the
 * result image.
 */
@Composable
private fun PaymentStateContent(uiState: PaymentInProgressUiState.State) {
    // We stress that we are saving the first `tip` received, so that following changes might be animated
    // accordingly.
    var initialTip by remember { mutableStateOf(uiState.tip) }
    // Main column. Children are spaced 8dp apart, and the logo takes the remaining height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TeyaTheme.colors.primaryPureWhite),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top
        Column(
            modifier = Modifier
                .background(
                    if (uiState.state.isFinal() && uiState.state != PaymentStateSubscription.PaymentState.Successful) {
                        // A final state other than Successful, such as Canceled, gets the charcoal
                        // band. Successful and every non-final state keep lime.
                        TeyaTheme.colors.primaryCharcoal10
                    } else {
                        TeyaTheme.colors.primaryLime50
                    },
                )
                .fillMaxWidth()
                .animateContentSize(tween(500)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The amount is converted to Long before formatting. The same formatter is used for
            // the original amount and the tip, so all three read alike.
            Text(
                text = formatPriceForUI(
                    uiState.amount.toLong(),
                    uiState.currency,
                ),
                modifier = Modifier
                    .padding(
                        start = ScreenContentPadding,
                        top = (48).dp,
                        end = ScreenContentPadding,
                        bottom = (32).dp,
                    ),
                color = TeyaTheme.colors.primaryCharcoal500,
                textAlign = TextAlign.Center,
                style = TeyaTheme.typography.headingLargeBold.copy(
                    textDecoration = if (uiState.state == PaymentStateSubscription.PaymentState.Canceled) {
                        // Only Canceled strikes the amount through. Other failed final states keep
                        // it plain on the charcoal band.
                        TextDecoration.LineThrough
                    } else {
                        TextDecoration.None
                    },
                ),
            )

            // Tip
            val shouldTipBeVisible = (uiState.tip ?: 0) > 0
            // A null tip counts as 0, so the row shows only for a positive tip. For example, a tip
            // of null or 0 hides it and 150 shows it. The fade keeps the band's size change
            // gradual together with animateContentSize.
            AnimatedByFade(
                shouldTipBeVisible,
                800,
            ) {
                TipContent(uiState = uiState)
            }
            // With no tip row, this small spacer still leaves a gap under the amount.
            if (!shouldTipBeVisible) {
                Spacer(modifier = Modifier.height(SmallPadding))
            }
        }

        // Middle timeline
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(
                    y = animateDpAsState(
                        targetValue = if (uiState.state.isFinal()) {
                            -(32).dp
                        } else {
                            // On reaching a final state, the timeline slides up 32dp into the
                            // space the logo gives up as it fades.
                            0.dp
                        },
                        animationSpec = tween(
                            // No animation when the tip differs from the first one received
                            if ((initialTip ?: 0) != (uiState.tip ?: 0)) {
                                // initialTip is never reassigned here, so once the tip differs
                                // from the first value seen, every later offset change snaps. For
                                // example, a first tip of null (0) and a current tip of 150 give a
                                // 0ms tween.
                                0
                            } else {
                                800
                            },
                        ),
                    ).value,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                // The result image is always composed and fades from 0 to 1 over 800ms on reaching
                // a final state. It therefore holds its space under the spinner and appears
                // smoothly instead of popping in.
                val finalImageAlpha = animateFloatAsState(
                    targetValue = if (uiState.state.isFinal()) 1.0f else 0.0f,
                    animationSpec = tween(800),
                ).value
                // Payment final
                if (uiState.state == PaymentStateSubscription.PaymentState.Successful) {
                    // Only Successful uses the success artwork.
                    Image(
                        modifier = Modifier
                            .alpha(finalImageAlpha),
                        painter = painterResource(Res.drawable.ic_payment_success),
                        contentDescription = "Payment success",
                    )
                } else {
                    // Every other state uses the error artwork, including non-final ones, where it
                    // stays invisible at alpha 0 behind the spinner.
                    Image(
                        modifier = Modifier
                            .alpha(finalImageAlpha),
                        painter = painterResource(Res.drawable.ic_payment_error),
                        contentDescription = "Payment error",
                    )
                }

                // The spinner is pinned to the bottom of the image box and removed as soon as the
                // state is final.
                if (!uiState.state.isFinal()) {
                    LoadingSpinner(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.BottomCenter),
                        color = TeyaTheme.colors.primaryLime700,
                    )
                }
            }
            // minLines = 2 keeps the title block at a fixed minimum height, so one-line and
            // two-line titles do not shift the layout below.
            Text(
                modifier = Modifier
                    .padding(
                        start = ScreenContentPadding,
                        top = SmallPadding,
                        end = ScreenContentPadding,
                        bottom = 0.dp,
                    ),
                color = TeyaTheme.colors.primaryCharcoal500,
                text = uiState.stateTitle,
                textAlign = TextAlign.Center,
                minLines = 2,
                style = TeyaTheme.typography.largeRegular,
            )
        }

        // Teya logo
        Image(
            modifier = Modifier
                .alpha(
                    animateFloatAsState(
                        targetValue = if (uiState.state.isFinal()) 0.0f else 1.0f,
                        animationSpec = tween(800),
                    ).value,
                )
                .weight(1.0f, false)
                .padding(4.dp)
                .aspectRatio(1f),
            painter = painterResource(Res.drawable.ic_teya_logo_payment),
            contentDescription = "Payment",
        )

        // Bottom
        if (uiState.state.isFinal()) {
            // The Close button appears only in final states. onCloseUi is nullable, so with no
            // handler a click does nothing. Keying remember on uiState rebuilds the lambda for
            // each new state.
            TeyaSecondaryTextButton(
                onClick = remember(uiState) { { uiState.onCloseUi?.invoke() } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ScreenContentPadding,
                        top = SmallPadding,
                        end = ScreenContentPadding,
                    ),
                text = stringResource(Res.string.close_title),
            )
        } else {
            // Cancel does not cancel directly; it asks the state owner to open the confirmation
            // sheet.
            TeyaTertiaryTextButton(
                onClick = remember(uiState) { { uiState.onToggleCancellationBottomSheet(true) } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ScreenContentPadding,
                        top = SmallPadding,
                        end = ScreenContentPadding,
                    ),
                text = stringResource(Res.string.cancel_title),
                enabled = uiState.onCancel != null && !uiState.cancellationLoading && (
                    uiState.cancellationResult?.isError() ?: true
                ),
            )
        }
        // A trailing gap below whichever button is shown.
        Spacer(modifier = Modifier.height(SmallPadding))
    }

    // Bottom sheets
    if (uiState.isCancellationBottomSheetOpen) {
        // While an attempt is loading, null is passed instead of a dismiss callback, so the sheet
        // gets no handler for closing itself mid-request.
        CommonTeyaBottomSheet(
            onDismiss = if (uiState.cancellationLoading) {
                null
            } else {
                remember(uiState) {
                    { uiState.onToggleCancellationBottomSheet(false) }
                }
            },
        ) {
            // The nullable onCancel is invoked safely, so a click with no handler is a no-op. All
            // three lambdas are rebuilt per state, like the buttons above.
            CancelPaymentBottomSheet(
                onCancel = remember(uiState) {
                    { uiState.onCancel?.invoke() }
                },
                onClose = remember(uiState) {
                    { uiState.onToggleCancellationBottomSheet(false) }
                },
                onNoClick = remember(uiState) {
                    { uiState.onCancellationBottomSheetNoClick() }
                },
                cancellationAttemptLoading = uiState.cancellationLoading,
            )
        }
    }
    // This check is independent of isCancellationBottomSheetOpen, so both sheets can be composed
    // at the same time if the state sets both.
    if (uiState.cancellationResult?.isError() ?: false) {
        CommonTeyaBottomSheet(
            onDismiss = uiState.onCloseCancellationFailedBottomSheet,
        ) {
            // This point is reached only when the check above found a non-null error result. That
            // result selects the icon and texts, and the same close callback serves both dismiss
            // and the button.
            CancellationFailedBottomSheet(
                uiState.cancellationResult!!.result,
                uiState.onCloseCancellationFailedBottomSheet,
            )
        }
    }
}

/**
 * Shows the pre-tip amount on the left and the tip chip on the right, spread evenly across the
 * band.
 */
@Composable
private fun TipContent(uiState: PaymentInProgressUiState.State) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = BottomPadding),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A small label above the original amount.
            Text(
                modifier = Modifier
                    .padding(bottom = SmallPadding),
                color = TeyaTheme.colors.primaryCharcoal100,
                text = stringResource(Res.string.original_amount_title),
                style = TeyaTheme.typography.smallRegular,
            )
            // The original amount goes through the same Long conversion and formatter as the
            // headline amount.
            Text(
                color = TeyaTheme.colors.primaryCharcoal500,
                text = formatPriceForUI(uiState.originalAmount.toLong(), uiState.currency),
                style = TeyaTheme.typography.bodyBold,
            )
        }
        // The chip's background follows the same rule as the top band: translucent white on the
        // charcoal failure band, lime otherwise. The text is "+ " plus the formatted tip, with
        // null formatted as 0, though the row is hidden for such values.
        Text(
            modifier = Modifier
                .background(
                    if (uiState.state.isFinal() && uiState.state != PaymentStateSubscription.PaymentState.Successful) {
                        TeyaTheme.colors.primaryPureWhite.copy(alpha = .56f)
                    } else {
                        TeyaTheme.colors.primaryLime500
                    },
                    shape = RoundedCornerShape(24.dp),
                )
                .padding(SmallPadding),
            color = TeyaTheme.colors.primaryCharcoal500,
            text = "+ ${formatPriceForUI(uiState.tip?.toLong() ?: 0L, uiState.currency)}",
            style = TeyaTheme.typography.smallRegular,
        )
    }
}

/**
 * Asks the user to confirm cancelling. Its only state is the loading flag; the caller decides what
 * each callback does.
 */
@Composable
private fun CancelPaymentBottomSheet(
    onCancel: () -> Unit,
    onClose: () -> Unit,
    onNoClick: () -> Unit,
    cancellationAttemptLoading: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp,
                bottom = SmallPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The sheet's title line, above the explanatory subtitle.
        Text(
            modifier = Modifier
                .padding(bottom = SmallPadding),
            text = stringResource(Res.string.payment_confirm_cancel_title),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.largeBold,
        )
        Text(
            text = stringResource(Res.string.payment_confirm_cancel_subtitle),
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.bodyRegular,
        )
        // The Yes button stays visible while loading but is disabled. It swaps its label for the
        // in-progress text and shows a spinner icon, so the request cannot be sent twice.
        TeyaPrimaryTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TopPadding, bottom = SmallPadding),
            onClick = onCancel,
            enabled = !cancellationAttemptLoading,
            text = if (cancellationAttemptLoading) {
                stringResource(Res.string.payment_cancellation_in_progress_title)
            } else {
                stringResource(Res.string.yes_title)
            },
            iconBefore = {
                if (cancellationAttemptLoading) {
                    LoadingSpinner(
                        modifier = Modifier.size(24.dp),
                        color = TeyaTheme.colors.primaryCharcoal60,
                    )
                }
            },
        )
        // The No button is removed entirely while loading, so its enabled flag is always true
        // whenever it is shown.
        if (!cancellationAttemptLoading) {
            TeyaTertiaryTextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = remember(onClose, onNoClick) {
                    {
                        // Closing the sheet comes first, then the No click is reported, so the
                        // owner sees the sheet toggled off before the separate No event.
                        onClose()
                        onNoClick()
                    }
                },
                enabled = !cancellationAttemptLoading,
                text = stringResource(Res.string.no_title),
            )
        }
    }
}

/**
 * Explains why a cancellation attempt failed. Three fixed outcomes are mapped to an icon, title
 * and subtitle, and the sheet ends with one Close button.
 */
@Composable
private fun CancellationFailedBottomSheet(
    cancellationResult: PaymentStateSubscription.CancellationResult,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                24.dp,
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // NetworkError gets the no-wifi icon; every other result gets the info icon, tinted
        // critical.
        Icon(
            painter = if (cancellationResult == PaymentStateSubscription.CancellationResult.NetworkError) {
                painterResource(Res.drawable.ic_no_wifi)
            } else {
                painterResource(Res.drawable.ic_info)
            },
            contentDescription = "Error",
            modifier = Modifier
                .size(24.dp),
            tint = TeyaTheme.colors.semanticCritical800,
        )
        // Only PaymentAlreadyFinished gets the "cancellation failed" title. Network and other
        // errors share the "attempt failed" title.
        Text(
            modifier = Modifier
                .padding(vertical = SmallPadding),
            text = if (cancellationResult == PaymentStateSubscription.CancellationResult.PaymentAlreadyFinished) {
                stringResource(Res.string.payment_cancellation_failed_title)
            } else {
                stringResource(Res.string.payment_cancellation_attempt_failed_title)
            },
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.largeBold,
        )
        // The subtitle distinguishes three cases: the payment already finished, a network error,
        // and any other result, which falls through to the unexpected-error text.
        Text(
            text = when (cancellationResult) {
                PaymentStateSubscription.CancellationResult.PaymentAlreadyFinished -> {
                    stringResource(Res.string.payment_cancellation_failed_subtitle)
                }

                PaymentStateSubscription.CancellationResult.NetworkError -> {
                    stringResource(Res.string.payment_cancellation_attempt_failed_network_subtitle)
                }

                else -> {
                    stringResource(Res.string.payment_cancellation_attempt_failed_unexpected_subtitle)
                }
            },
            color = TeyaTheme.colors.primaryCharcoal500,
            style = TeyaTheme.typography.bodyRegular,
        )

        // Close calls the same handler the caller passed as the sheet's dismiss callback.
        TeyaPrimaryTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TopPadding),
            onClick = onClose,
            text = stringResource(Res.string.close_title),
        )
    }
}
