package com.belrono.auth.ui.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.ui.HelpHowTo
import com.belrono.auth.ui.R
import com.belrono.designsystem.components.CommonTeyaBottomSheet
import com.belrono.designsystem.theme.TeyaTypographyRegular

@Composable
private fun DeviceVerificationContent(uiState: AuthFlowViewModel.UiState.UserCodeVerification) {
    with(uiState) {
        if (isRemoteLoginInfoDisplayed) {
            // The help action hides the sheet before opening the help centre, so the sheet is not
            // left open over the help content.
            RemoteLoginInfoBottomSheet(
                onDismiss = { setRemoteLoginInfoVisibility(false) },
                onHelpRequested = { setRemoteLoginInfoVisibility(false).also { onHelpClick(HelpHowTo.HelpCenter) } },
            )
        }
        // While a help state is set, help content replaces the verification screen, but the
        // remote-login sheet above can still show over it.
        if (helpState == null) {
            // The QR payload keeps only the text after the first comma; with no comma, Kotlin's
            // substringAfter returns the whole string unchanged.
            DeviceVerificationInternalContent(
                qrCode = qrCode.substringAfter(","),
                verificationUrl = verificationUri,
                userCode = userCode,
                totalDurationInMinutes = totalExpiryDuration,
                remainingDurationInSeconds = expiryRemainingDuration,
                isAccountOwnerSame = isAccountOwner,
                selectedMethod = verificationMethod,
                onVerificationMethodSelectionChanged = onVerificationMethodSelected,
                onBack = onBack,
                selectHelpCenterHelpClicked = { onHelpClick(HelpHowTo.HelpCenter) },
                selectByScanClicked = { onHelpClick(HelpHowTo.ByScan) },
                selectByBrowserClicked = { onHelpClick(HelpHowTo.ByBrowser) },
                selectRemoteInfoClicked = { setRemoteLoginInfoVisibility(true) },
                title = overrideDefaultFlowTitle,
            )
        } else {
            // Both tutorial branches take the same callbacks and differ only in the starting
            // screen. Leaving a tutorial reports the method the user picked to helpState.onBack.
            when (helpState.type) {
                HelpHowTo.ByScan -> LoginOnboardingScreen(
                    toByQrCodeScanRequested = { helpState.onBack(VerificationMethod.ByScan) },
                    toRemoteLoginRequested = { helpState.onBack(VerificationMethod.ByBrowser) },
                    verificationUri = verificationUri,
                    isProductionEnv = isProductionEnv,
                    currentScreen = OnboardingState.QrCodeTutorial,
                )
                HelpHowTo.ByBrowser -> LoginOnboardingScreen(
                    toByQrCodeScanRequested = { helpState.onBack(VerificationMethod.ByScan) },
                    toRemoteLoginRequested = { helpState.onBack(VerificationMethod.ByBrowser) },
                    verificationUri = verificationUri,
                    isProductionEnv = isProductionEnv,
                    currentScreen = OnboardingState.RemoteLogin,
                )
                // The help centre returns null, so no verification method is chosen when coming
                // back from it.
                HelpHowTo.HelpCenter -> DeviceVerificationHelpContent(helpState.url) { helpState.onBack(null) }
            }
        }
    }
}

/**
 * Bottom sheet that explains remote login, with a button that leads to the help centre.
 */
@Composable
private fun RemoteLoginInfoBottomSheet(
    onDismiss: () -> Unit,
    onHelpRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CommonTeyaBottomSheet(onDismiss = onDismiss) {
        // The caller's modifier styles this inner column, not the sheet itself.
        Column(
            modifier = modifier.padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(spacing = 24.dp),
        ) {
            Text(
                text = stringResource(R.string.remote_login_popup_title),
                style = TeyaTypographyRegular.headline,
                modifier = Modifier.padding(top = 8.dp).wrapContentSize(),
            )

            Image(
                painter = painterResource(R.drawable.ic_remote_login_help),
                contentDescription = stringResource(R.string.remote_login_popup_image_cd),
            )

            LabeledRow(
                textRes = R.string.remote_login_popup_step_computer,
                colorDotRes = R.drawable.circle_eva_purple,
            )
            LabeledRow(
                textRes = R.string.remote_login_popup_step_mobile,
                colorDotRes = R.drawable.circle_eva_pink,
            )

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(spacing = 16.dp),
            ) {
                Text(
                    text = stringResource(R.string.remote_login_popup_description),
                    style = TeyaTypographyRegular.bodyText2,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                )

                HelpButton(
                    helpRes = HelpButtonRes(
                        textRes = R.string.remote_login_info_popup_help_button_text,
                        imageRes = R.drawable.ic_main_help,
                    ),
                    onClick = onHelpRequested,
                )
            }
        }
    }
}
