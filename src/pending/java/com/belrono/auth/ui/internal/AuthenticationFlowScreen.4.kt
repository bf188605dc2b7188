package com.belrono.auth.ui.internal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrono.auth.commons.VerificationMethod
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.scaffolds.TeyaScreenScaffold
import com.belrono.designsystem.screenContentPadding
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.help_title
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_title
import kotlin.time.Duration

@Composable
private fun DeviceVerificationInternalContent(
    qrCodeBase64: String,
    verificationUri: String,
    userCode: String,
    totalExpiryDuration: Duration,
    expiryRemainingDuration: Duration,
    isAccountOwner: Boolean,
    verificationMethod: VerificationMethod,
    onVerificationMethodSelected: (method: VerificationMethod) -> Unit,
    onBack: () -> Unit,
    onHelpOpened: () -> Unit,
    onHowToScanClicked: () -> Unit,
    onHowToInsertCodeClicked: () -> Unit,
    onRemoteLoginInfo: () -> Unit,
    overrideDefaultFlowTitle: String?,
    modifier: Modifier = Modifier,
) {
    // A non-null override replaces the default activation title. The public entry point always
    // passes null.
    val flowTitle = overrideDefaultFlowTitle
        ?: stringResource(resource = Res.string.terminal_activation_verification_title)
    TeyaScreenScaffold(
        title = flowTitle,
        modifier = Modifier.fillMaxSize(),
        onBack = onBack,
        topBarEndAction = {
            Text(
                modifier = Modifier
                    .padding(end = screenContentPadding)
                    .clickable { onHelpOpened() }
                    .padding(5.dp),
                text = stringResource(Res.string.help_title),
                style = TeyaTheme.typography.smallSemibold,
            )
        },
    ) {
        Column {
            Spacer(modifier = Modifier.height(24.dp))
            LegacyVerificationTabs(
                isAccountOwner = isAccountOwner,
                verificationMethod = verificationMethod,
                onVerificationMethodSelected = onVerificationMethodSelected,
            )
            when (verificationMethod) {
                VerificationMethod.QR_CODE -> {
                    QrCodeVerificationTabContent(
                        qrCodeBase64 = qrCodeBase64,
                        totalExpiryDuration = totalExpiryDuration,
                        timeLeft = expiryRemainingDuration,
                        contentModifier = modifier.padding(horizontal = screenContentPadding),
                        onHowToScanClicked = onHowToScanClicked,
                    )
                }

                VerificationMethod.TYPE_CODE -> {
                    TypeCodeVerificationTabContent(
                        verificationUri = verificationUri,
                        userCode = userCode,
                        totalExpiryDuration = totalExpiryDuration,
                        timeLeft = expiryRemainingDuration,
                        contentModifier = modifier.padding(horizontal = screenContentPadding),
                        onHowToInsertCode = onHowToInsertCodeClicked,
                    )
                }
            }
            // The weighted spacer takes the leftover height so the footer sits at the bottom of
            // the column.
            Spacer(modifier = Modifier.weight(1f))
            DeviceVerificationCodeFooter(
                onRemoteLoginInfo = onRemoteLoginInfo,
            )
        }
    }
}

@Composable
private fun LegacyVerificationTabs(
    isAccountOwner: Boolean,
    verificationMethod: VerificationMethod,
    onVerificationMethodSelected: (method: VerificationMethod) -> Unit,
) {
    // Only account owners get the tab switcher. For others nothing is drawn here, but the content
    // below still follows verificationMethod.
    if (isAccountOwner) {
        // The key resets the local index whenever the caller passes a different method. Between a
        // tap and the caller's update, the tapped tab shows as selected at once.
        var tabIndex by remember(verificationMethod, isAccountOwner) {
            // This is the inverse of the index mapping in onTabSelected. Any method other than
            // QR_CODE selects tab 1.
            mutableStateOf(if (verificationMethod == VerificationMethod.QR_CODE) 0 else 1)
        }
        SyncTwoTab(
            tabs = buildList {
                add(SyncTabRow.QR_CODE)
                add(SyncTabRow.TYPE_CODE)
            },
            selectedTabIndex = tabIndex,
            onTabSelected = {
                tabIndex = it
                onVerificationMethodSelected(
                    when (it) {
                        // Indices must match the order the tabs are added above: 0 is QR code, 1
                        // is typed code. Any other index falls back to typed code.
                        0 -> VerificationMethod.QR_CODE
                        else -> VerificationMethod.TYPE_CODE
                    }
                )
            },
            modifier = Modifier.padding(horizontal = screenContentPadding),
        )
    }
}

@Composable
public fun DeviceVerificationInstructions(
    qrCodeBase64: String,
    verificationUri: String,
    userCode: String,
    totalExpiryDuration: Duration,
    expiryRemainingDuration: Duration,
    isAccountOwner: Boolean,
    verificationMethod: VerificationMethod,
    onVerificationMethodSelected: (method: VerificationMethod) -> Unit,
    onBack: () -> Unit,
    onHelpOpened: () -> Unit,
    onHowToScanClicked: () -> Unit,
    onHowToInsertCodeClicked: () -> Unit,
    onRemoteLoginInfo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DeviceVerificationInternalContent(
        qrCodeBase64 = qrCodeBase64,
        verificationUri = verificationUri,
        userCode = userCode,
        totalExpiryDuration = totalExpiryDuration,
        expiryRemainingDuration = expiryRemainingDuration,
        isAccountOwner = isAccountOwner,
        verificationMethod = verificationMethod,
        onVerificationMethodSelected = onVerificationMethodSelected,
        onBack = onBack,
        onHelpOpened = onHelpOpened,
        onHowToScanClicked = onHowToScanClicked,
        onHowToInsertCodeClicked = onHowToInsertCodeClicked,
        onRemoteLoginInfo = onRemoteLoginInfo,
        overrideDefaultFlowTitle = null,
        modifier = modifier,
    )
}
