package com.belrono.auth.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belrono.auth.commons.VerificationMethod
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.screenContentPadding
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step2_log_in_with_teya_id_instruction
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step2_log_in_with_teya_id_title

// Scrollable body of the device verification screen: a column with two cards, one for the
// verification method choice and its instructions, one for the numbered login step.
@Composable
@Suppress("kotlin:S107", "LongMethod", "CyclomaticComplexMethod", "LongParameterList")
private fun ColumnScope.DeviceVerification(
    modifier: Modifier = Modifier,
    isAccountOwner: Boolean,
    verificationMethod: VerificationMethod,
    onVerificationMethodSelected: (VerificationMethod) -> Unit,
    qrCodeBase64: String,
    qrColor: Color,
    qrBackgroundColor: Color,
    onHowToScanClicked: () -> Unit,
    verificationUri: String,
    userCode: String,
    onHowToInsertCodeClicked: () -> Unit,
    onRemoteLoginInfo: () -> Unit,
) {
    // verticalScroll sits after fillMaxSize, so the scroll area fills the screen. The background
    // and padding come after it, so they belong to the scrolled content and move with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(TeyaTheme.colors.primaryOffWhite)
            .padding(screenContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding after background puts the 16dp inside the white rounded card, not around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = TeyaTheme.colors.primaryPureWhite,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only account owners get the tabs to switch method. For anyone else,
            // verificationMethod stays whatever the caller passes, and this screen offers no way
            // to change it.
            when (isAccountOwner) {
                false -> {}
                else -> {
                    VerificationMethodTabs(
                        selectedMethod = verificationMethod,
                        selectionChanged = onVerificationMethodSelected
                    )
                }
            }

            // Only the body for the current method is composed. Switching tabs replaces one body
            // with the other rather than hiding it.
            when (verificationMethod) {
                VerificationMethod.ByScan -> ScanTheQrCode(
                    qrCodeBase64 = qrCodeBase64,
                    qrColor = qrColor,
                    qrBackgroundColor = qrBackgroundColor,
                    onHowToScanClicked = onHowToScanClicked
                )

                // The browser path also takes isAccountOwner and the QR colours, so owners and
                // non-owners can see different content here.
                VerificationMethod.ByBrowser -> OpenVerificationPage(
                    verificationUri = verificationUri,
                    isAccountOwner = isAccountOwner,
                    qrColor = qrColor,
                    qrBackgroundColor = qrBackgroundColor,
                    userCode = userCode,
                    onHowToInsertCodeClicked = onHowToInsertCodeClicked,
                    onRemoteLoginInfo = onRemoteLoginInfo
                )


            }
        }


        // The top padding comes before background, so the 16dp gap stays outside the second card
        // and shows the off-white page between the two cards.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(
                    color = TeyaTheme.colors.primaryPureWhite,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The step number is added in code, not in the localized string, so translations never
            // carry it.
            Text(
                text = "2. " + stringResource(
                    Res.string.terminal_activation_verification_step2_log_in_with_teya_id_title
                ),
                modifier = Modifier.fillMaxWidth(),
                style = TeyaTheme.typography.bodySemibold
            )
            // Owners are told to log in themselves; others are told to ask someone to log in.
            Text(
                text = when (isAccountOwner) {
                    true -> stringResource(
                        Res.string.terminal_activation_verification_step2_log_in_with_teya_id_instruction
                    )
                    false -> stringResource(
                        Res.string.terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                style = TeyaTheme.typography.bodyRegular
            )
        }
    }
}
