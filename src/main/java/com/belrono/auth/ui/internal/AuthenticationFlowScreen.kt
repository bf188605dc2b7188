/*
 * Renders the authentication flow by collecting the view model's UI state and showing one of four
 * screens: a loading spinner, a first-time tutorial, the device code verification screen or a
 * network error screen. On the verification path, the state's fields and callbacks are passed down
 * through DeviceVerificationContent, DeviceVerificationInternalContent and DeviceVerification into
 * either the QR code step or the browser code step. Each of those steps draws a countdown from the
 * remaining and total expiry durations. Screen state is not kept here; taps call lambdas carried
 * on the state objects, so the view model decides what comes next. When helpState is set, a help
 * or onboarding screen replaces the verification screen, and its back callbacks report which
 * method, or null, to resume with.
 */
package com.belrono.auth.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.components.general.LoadingSpinner
import com.belrono.designsystem.templates.GenericResultScreen
import com.belrono.designsystem.templates.ResultScreenTextButton
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.vectorResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_title
import telteza.teya_auth.ui_compose_impl.generated.resources.error_screen_network_error
import telteza.teya_auth.ui_compose_impl.generated.resources.error_screen_network_error_message
import telteza.teya_auth.ui_compose_impl.generated.resources.error_screen_network_error_try_again
import telteza.teya_auth.ui_compose_impl.generated.resources.error_screen_network_error_cancel
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_no_wifi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.belrono.auth.commons.VerificationMethod
import com.belrono.auth.ui.HelpHowTo
import com.belrono.designsystem.components.CommonTeyaBottomSheet
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import com.belrono.designsystem.scaffolds.TeyaScreenScaffold
import com.belrono.designsystem.ScreenContentPadding
import com.belrono.designsystem.utilities.toAnnotatedString
import com.belrono.qrcodeimage.utils.base64ToImageBitmap
import kotlin.time.Duration
import org.jetbrains.compose.resources.painterResource
import telteza.teya_auth.ui_compose_impl.generated.resources.help_title
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_close
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_help
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_remote_login_info_cta_label
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_remote_login_info_description
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_remote_login_info_title
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_go_to_link
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_method_other
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_method_qr_code
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_how_to_scan
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_new_code_in
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_open_verification_page_title
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_scan_qrcode
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_scan_qrcode_title
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_show_me_how
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_verification_code_label
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step2_log_in_with_teya_id_instruction
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step2_log_in_with_teya_id_title

/**
 * Entry point of the flow: applies the theme and redraws whenever the view model emits a new
 * UiState; this composable only maps state to content.
 */
@Composable
internal fun AuthenticationFlowScreen(authFlowViewModel: AuthFlowViewModel) =
  TeyaTheme {
    // collectAsState is called without an initial value, which requires uiState to be a StateFlow,
    // so the current value is read at once and each later emission recomposes this block.
    val uiState by authFlowViewModel.uiState.collectAsState()
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      // The delegated uiState property cannot be smart-cast, so it is bound to a local val first;
      // each branch then receives its concrete subtype with its own fields and callbacks.
      when (val state = uiState) {
        is AuthFlowViewModel.UiState.Loading -> LoadingScreenContent()
        is AuthFlowViewModel.UiState.FirstTimeTutorial -> FirstTimeTutorialContent(state)
        is AuthFlowViewModel.UiState.UserCodeVerification -> DeviceVerificationContent(state)
        is AuthFlowViewModel.UiState.NetworkError -> NetworkErrorScreenContent(state)
      }
    }
  }

/**
 * Error screen for a failed network call: the primary button calls state.onRetry and the secondary
 * calls state.onCancel. The network error string serves as both the title and the icon's content
 * description.
 */
@Composable
private fun NetworkErrorScreenContent(state: AuthFlowViewModel.UiState.NetworkError) {
  GenericResultScreen(
    appBarTitle = stringResource(Res.string.terminal_activation_verification_title),
    title = stringResource(Res.string.error_screen_network_error),
    message = stringResource(Res.string.error_screen_network_error_message),
    primaryButton =
      ResultScreenTextButton(
        text = stringResource(Res.string.error_screen_network_error_try_again),
        onClick = state.onRetry,
      ),
    secondaryButton =
      ResultScreenTextButton(
        text = stringResource(Res.string.error_screen_network_error_cancel),
        onClick = state.onCancel,
      ),
    resultIcon = {
      Icon(
        modifier = Modifier.size(48.dp),
        imageVector = vectorResource(Res.drawable.ic_no_wifi),
        contentDescription = stringResource(Res.string.error_screen_network_error),
        tint = TeyaTheme.colors.secondaryAmethyst600,
      )
    },
  )
}

/**
 * Spinner filling the whole area over a white background, shown while the view model is in its
 * Loading state.
 */
@Composable
private fun LoadingScreenContent() {
  LoadingSpinner(
    modifier = Modifier.background(color = TeyaTheme.colors.primaryPureWhite).fillMaxSize(),
  )
}

/**
 * Chooses between the verification screen and a help screen based on helpState, and can overlay
 * the remote login info sheet on either one.
 */
@Composable
private fun DeviceVerificationContent(uiState: AuthFlowViewModel.UiState.UserCodeVerification) {
    with(uiState) {
        // The sheet is composed in addition to whichever content follows, not instead of it. Its
        // visibility comes only from isRemoteLoginInfoDisplayed, so both dismissing it and opening
        // it go through setRemoteLoginInfoVisibility on the view model.
        if (isRemoteLoginInfoDisplayed) {
            // Asking for help from the sheet first hides the sheet, then opens the help center;
            // `.also` runs onHelpClick only after setRemoteLoginInfoVisibility(false) has
            // returned.
            RemoteLoginInfoBottomSheet(
                onDismiss = { setRemoteLoginInfoVisibility(false) },
                onHelpRequested = { setRemoteLoginInfoVisibility(false).also { onHelpClick(HelpHowTo.HelpCenter) } },
            )
        }
        // A null helpState means the normal verification screen is shown. In the else branch,
        // helpState is smart-cast to non-null, so its type, url and onBack can be read directly.
        if (helpState == null) {
            // qrCode is cut after its first comma to drop a data URI prefix, so
            // "data:image/png;base64,iVBO..." becomes "iVBO...". If there is no comma,
            // substringAfter returns the whole string unchanged. Each help link is tagged with its
            // own HelpHowTo value so the view model knows which help to show.
            DeviceVerificationInternalContent(
                qrCodeBase64 = qrCode.substringAfter(","),
                verificationUri = verificationUri,
                userCode = userCode,
                totalExpiryDuration = totalExpiryDuration,
                expiryRemainingDuration = expiryRemainingDuration,
                isAccountOwner = isAccountOwner,
                verificationMethod = verificationMethod,
                onVerificationMethodSelected = onVerificationMethodSelected,
                onBack = onBack,
                onHelpOpened = { onHelpClick(HelpHowTo.HelpCenter) },
                onHowToScanClicked = { onHelpClick(HelpHowTo.ByScan) },
                onHowToInsertCodeClicked = { onHelpClick(HelpHowTo.ByBrowser) },
                onRemoteLoginInfo = { setRemoteLoginInfoVisibility(true) },
                overrideDefaultFlowTitle = overrideDefaultFlowTitle,
            )
        } else {
            // The two how-to cases open the same onboarding screen and differ only in
            // initialState. Both exits pass the method the user picked to helpState.onBack, so the
            // view model can resume verification with that method.
            when (helpState.type) {
                HelpHowTo.ByScan -> LoginOnboardingScreen(
                    onShowQrCodeClicked = { helpState.onBack(VerificationMethod.ByScan) },
                    onRemoteLoginClicked = { helpState.onBack(VerificationMethod.ByBrowser) },
                    verificationUrl = verificationUri,
                    isProductionEnv = isProductionEnv,
                    initialState = OnboardingState.QrCodeTutorial,
                )
                HelpHowTo.ByBrowser -> LoginOnboardingScreen(
                    onShowQrCodeClicked = { helpState.onBack(VerificationMethod.ByScan) },
                    onRemoteLoginClicked = { helpState.onBack(VerificationMethod.ByBrowser) },
                    verificationUrl = verificationUri,
                    isProductionEnv = isProductionEnv,
                    initialState = OnboardingState.RemoteLogin,
                )
                // The help center shows the page at helpState.url; its back action passes null,
                // meaning no verification method was picked there.
                HelpHowTo.HelpCenter -> DeviceVerificationHelpContent(helpState.url, onBack = { helpState.onBack(null) })
            }
        }
    }
}

/**
 * Hosts the remote login info content in the shared bottom sheet. Both the sheet's own dismissal
 * and the close icon call the same onDismiss.
 */
@Composable
private fun RemoteLoginInfoBottomSheet(
    onDismiss: () -> Unit,
    onHelpRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CommonTeyaBottomSheet(onDismiss = onDismiss) {
        // The content is declared as a ColumnScope extension, so it can only be called from a
        // column-scoped lambda such as this sheet's content.
        remoteLoginInfoBottomSheetContent(modifier, onHelpRequested, onDismiss)
    }
}

@Composable
private fun ColumnScope.remoteLoginInfoBottomSheetContent(
    modifier: Modifier,
    onHelpRequested: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The background is applied before the 24dp padding, so the padding lies inside the white
    // area. Only the top two corners are rounded by the 8dp shape.
    Column(
        modifier =
            modifier
                .background(
                    color = TeyaTheme.colors.primaryPureWhite,
                    shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
                )
                .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row: the weighted Spacer takes all free width, which pushes the close icon to the
        // far right and leaves the help icon on the left.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_help),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(modifier = Modifier.weight(1f))
            // clickable comes before padding and size, so the touch area is the 24dp icon plus 2dp
            // on each side, 28dp in total. Neither icon has a content description.
            Icon(
                painter = painterResource(Res.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onDismiss)
                    .padding(2.dp)
                    .size(24.dp)
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(Res.string.terminal_activation_remote_login_info_title),
                style = TeyaTheme.typography.largeBold,
            )
            Text(
                text = stringResource(Res.string.terminal_activation_remote_login_info_description),
                style = TeyaTheme.typography.bodyRegular,
            )
        }
        // Full-width call to action. From DeviceVerificationContent, it both hides this sheet and
        // opens the help center.
        TeyaSecondaryTextButton(
            onClick = onHelpRequested,
            text = stringResource(Res.string.terminal_activation_remote_login_info_cta_label),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Wraps the verification body in the screen scaffold with a title, a back action and a "Help" text
 * action. It is shared by the view model path and the public DeviceVerificationInstructions.
 */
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
    // The default title resource is used only when the override is null; any non-null override
    // replaces it.
    val flowTitle = overrideDefaultFlowTitle
        ?: stringResource(resource = Res.string.terminal_activation_verification_title)
    // In the trailing action, the end padding comes before clickable, so it is not tappable, while
    // the 5dp padding after clickable widens the touch area around the text.
    TeyaScreenScaffold(
        title = flowTitle,
        modifier = Modifier.fillMaxSize(),
        onBackClick = onBack,
        trailingActions = {
            Text(
                modifier = Modifier
                    .padding(end = ScreenContentPadding)
                    .clickable { onHelpOpened() }
                    .padding(5.dp),
                text = stringResource(Res.string.help_title),
                style = TeyaTheme.typography.smallBold,
            )
        },
    ) {
        // DeviceVerification is a ColumnScope extension, so this call relies on the scaffold's
        // content lambda providing a column scope.
        DeviceVerification(
            modifier = modifier,
            isAccountOwner = isAccountOwner,
            verificationMethod = verificationMethod,
            onVerificationMethodSelected = onVerificationMethodSelected,
            qrCodeBase64 = qrCodeBase64,
            totalExpiryDuration = totalExpiryDuration,
            expiryRemainingDuration = expiryRemainingDuration,
            onHowToScanClicked = onHowToScanClicked,
            verificationUri = verificationUri,
            userCode = userCode,
            onHowToInsertCodeClicked = onHowToInsertCodeClicked,
            onRemoteLoginInfo = onRemoteLoginInfo,
        )
    }
}

/**
 * Public entry for drawing the verification screen from plain values and callbacks, without a view
 * model. It always uses the default title, because it passes a null override.
 */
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
    totalExpiryDuration: Duration,
    expiryRemainingDuration: Duration,
    onHowToScanClicked: () -> Unit,
    verificationUri: String,
    userCode: String,
    onHowToInsertCodeClicked: () -> Unit,
    onRemoteLoginInfo: () -> Unit,
) {
    // The caller's modifier comes first in the chain. verticalScroll is placed before background
    // and padding, so both scroll together with the two cards.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(TeyaTheme.colors.primaryOffWhite)
            .padding(ScreenContentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // First card: the method tabs (for account owners only) followed by step 1 of the selected
        // method.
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
            // Only account owners get the tabs. Other users keep whatever verificationMethod the
            // state holds and cannot switch methods from this screen.
            when (isAccountOwner) {
                false -> {}
                else -> {
                    VerificationMethodTabs(
                        selectedMethod = verificationMethod,
                        selectionChanged = onVerificationMethodSelected
                    )
                }
            }

            // Picks step 1 from the selected method. Both branches get the same expiry durations,
            // so switching tabs keeps the countdown in step.
            when (verificationMethod) {
                VerificationMethod.ByScan -> ScanTheQrCode(
                    qrCodeBase64 = qrCodeBase64,
                    totalExpiryDuration = totalExpiryDuration,
                    expiryRemainingDuration = expiryRemainingDuration,
                    onHowToScanClicked = onHowToScanClicked
                )

                VerificationMethod.ByBrowser -> OpenVerificationPage(
                    verificationUri = verificationUri,
                    isAccountOwner = isAccountOwner,
                    totalExpiryDuration = totalExpiryDuration,
                    expiryRemainingDuration = expiryRemainingDuration,
                    userCode = userCode,
                    onHowToInsertCodeClicked = onHowToInsertCodeClicked,
                    onRemoteLoginInfo = onRemoteLoginInfo
                )


            }
        }


        // Second card, always shown. The first padding comes before the background, so it acts as
        // a 16dp gap above the white card, while the last 16dp padding sits inside it.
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
            // Step numbers are hard-coded prefixes: "1. " is added inside ScanTheQrCode and
            // OpenVerificationPage, and "2. " here.
            Text(
                text = "2. " + stringResource(
                    Res.string.terminal_activation_verification_step2_log_in_with_teya_id_title
                ),
                modifier = Modifier.fillMaxWidth(),
                style = TeyaTheme.typography.bodyBold
            )
            // Account owners are told to log in themselves; everyone else gets the instruction to
            // ask for the login.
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

// QR code scanning step: its instructions, a tappable "how to scan" link and the QR code image with
// a countdown timer.
@Composable
private fun ColumnScope.ScanTheQrCode(
    qrCodeBase64: String,
    totalExpiryDuration: Duration,
    expiryRemainingDuration: Duration,
    onHowToScanClicked: () -> Unit,
) {
    Text(
        text = "1. " + stringResource(Res.string.terminal_activation_verification_step1_scan_qrcode_title),
        modifier = Modifier.fillMaxWidth(),
        style = TeyaTheme.typography.bodyBold,
    )
    // The scan instructions go through toAnnotatedString before display, unlike the plain step
    // title above.
    Text(
        text = stringResource(Res.string.terminal_activation_verification_step1_scan_qrcode).toAnnotatedString(),
        modifier = Modifier.fillMaxWidth(),
        style = TeyaTheme.typography.bodyRegular,
    )
    // The whole row width is tappable and calls onHowToScanClicked, which the view model path maps
    // to the HelpHowTo.ByScan tutorial.
    Text(
        text = stringResource(Res.string.terminal_activation_verification_step1_how_to_scan),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onHowToScanClicked() },
        color = TeyaTheme.colors.primaryLime900,
        style = TeyaTheme.typography.bodyBoldSecondary.copy(textDecoration = TextDecoration.Underline),
    )
    // The image is only shown when the base64 payload decodes to a bitmap
    base64ToImageBitmap(qrCodeBase64)?.let {
        // Drawn at a fixed 170dp square and stretched to fill it, whatever the decoded bitmap's
        // size.
        Image(
            bitmap = it,
            contentDescription = null,
            modifier = Modifier.size(170.dp),
            contentScale = ContentScale.FillBounds,
        )
    }
    // The countdown is drawn even when the QR image failed to decode and was skipped.
    TimerWithCircularLoading(expiryRemainingDuration, totalExpiryDuration)
}

// Verification page shown during the terminal activation flow:
// the instructions, the user code with its countdown timer, and the links.
@Composable
private fun ColumnScope.OpenVerificationPage(
    verificationUri: String,
    isAccountOwner: Boolean,
    totalExpiryDuration: Duration,
    expiryRemainingDuration: Duration,
    userCode: String,
    onHowToInsertCodeClicked: () -> Unit,
    onRemoteLoginInfo: () -> Unit,
) {
    // The Row is aligned to the start, even though the parent card centers its children, so the
    // step title stays left-aligned.
    Row(
        modifier = Modifier
            .align(Alignment.Start),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "1. ${stringResource(Res.string.terminal_activation_verification_step1_open_verification_page_title)}",
            style = TeyaTheme.typography.bodyBold,
        )

        // Tapping the help icon calls onRemoteLoginInfo, which the view model path uses to show
        // the remote login info bottom sheet.
        Icon(
            painter = painterResource(Res.drawable.ic_help),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = onRemoteLoginInfo)
                .size(20.dp),
            tint = TeyaTheme.colors.primaryCharcoal500,
        )
    }

    // The border and the background use the same color and 16dp shape; the 16dp top padding comes
    // first, so it spaces this box away from the title row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .border(
                width = 1.dp,
                color = TeyaTheme.colors.primaryOffWhite,
                shape = RoundedCornerShape(16.dp),
            )
            .background(
                color = TeyaTheme.colors.primaryOffWhite,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(
                horizontal = 8.dp,
                vertical = 16.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Res.string.terminal_activation_verification_step1_verification_code_label),
            style = TeyaTheme.typography.bodyRegular,
        )

        // A dash is inserted at index length / 2, so "ABCD1234" becomes "ABCD-1234" and the
        // odd-length "ABC1234" becomes "ABC-1234". remember is keyed on userCode, so the string is
        // rebuilt only when the code changes.
        val formattedCode = remember(userCode) {
            StringBuilder(userCode)
                .insert(userCode.length / 2, "-")
                .toString()
        }

        Text(
            text = formattedCode,
            style = TeyaTheme.typography.headingSmallBold,
        )

        TimerWithCircularLoading(
            remainingTime = expiryRemainingDuration,
            totalDuration = totalExpiryDuration,
        )
    }

    // clickable comes before the top padding, so the 8dp gap above the text is part of the tap
    // area.
    Text(
        text = stringResource(Res.string.terminal_activation_verification_step1_show_me_how),
        modifier = Modifier
            .align(Alignment.Start)
            .clickable(onClick = onHowToInsertCodeClicked)
            .padding(top = 8.dp),
        color = TeyaTheme.colors.primaryLime900,
         style = TeyaTheme.typography.bodyBoldSecondary.copy(
            textDecoration = TextDecoration.Underline,
        )
    )

    // verificationUri is passed as a format argument to the string resource, and the result is
    // then converted with toAnnotatedString.
    Text(
        text = stringResource(
            Res.string.terminal_activation_verification_go_to_link,
            verificationUri,
        ).toAnnotatedString(),
        style = TeyaTheme.typography.bodyRegular,
    )


}

// Circular countdown timer with its remaining time label.
@Composable
private fun TimerWithCircularLoading(
    remainingTime: Duration,
    totalDuration: Duration
) {
    // The fraction uses whole seconds on both sides: 90 seconds left of 300 gives 0.3, which
    // becomes a sweep of -108 degrees in the arc below.
    val progress =
        remainingTime.inWholeSeconds.toFloat() / totalDuration.inWholeSeconds.toFloat()
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Arc starts at the top and sweeps counter-clockwise in proportion to the remaining time.
        Canvas(modifier = Modifier.size(26.dp)) {
            drawArc(
                color = Color(0xFFA8A837),
                startAngle = -90f,
                sweepAngle = progress * -360f,
                useCenter = false,
                style = Stroke(
                    width = 2.dp.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
        // toComponents splits the duration into whole minutes, seconds and nanoseconds. Minutes
        // are not wrapped at 60, so 125 seconds shows "02:05" and 75 minutes shows "75:00".
        // Because toComponents is inline, calling stringResource inside the lambda is allowed.
        val label = remainingTime.toComponents { min, sec, _ ->
            val minStr = min.toString().padStart(2, '0')
            val secStr = sec.toString().padStart(2, '0')
            val s = stringResource(Res.string.terminal_activation_verification_step1_new_code_in)
            "$s $minStr:$secStr"
        }
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            style = TeyaTheme.typography.bodyRegular
        )
    }
}

/**
 * Segmented control with one equal-width tab per VerificationMethod entry; the tab matching
 * selectedMethod gets a white background.
 */
@Composable
private fun VerificationMethodTabs(
    selectedMethod: VerificationMethod,
    selectionChanged: (VerificationMethod) -> Unit
) {
    // Tab order follows the enum's declaration order. The textTitle `when` below is an exhaustive
    // expression over the enum, so a new entry stops compiling there until it gets a label.
    val methods = VerificationMethod.entries

    val backgroundShape = RoundedCornerShape(60.dp)
    // The row is 170dp wide, and 4dp of inner padding on each side leaves 162dp, so each weighted
    // tab is 81dp wide. The bottom padding comes before the border, so it sits outside the
    // control.
    Row(
        modifier = Modifier
            .width(170.dp)
            .padding(bottom = 8.dp)
            .border(1.dp, TeyaTheme.colors.primaryCharcoal30, backgroundShape)
            .background(TeyaTheme.colors.primaryOffWhite, RoundedCornerShape(20.dp))
            .clip(backgroundShape)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        methods.forEach { method ->
            val selected = method == selectedMethod
            val backgroundColor = when {
                selected -> TeyaTheme.colors.primaryPureWhite
                else -> Color.Transparent
            }
            val textTitle = when (method) {
                VerificationMethod.ByScan -> stringResource(Res.string.terminal_activation_verification_method_qr_code)
                VerificationMethod.ByBrowser -> stringResource(Res.string.terminal_activation_verification_method_other)
            }
            // The 16dp clip comes before clickable, so the press ripple stays inside the rounded
            // tab. Tapping the tab that is already selected still calls selectionChanged.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable {
                        selectionChanged(method)
                    }
                    .background(backgroundColor)
                    .padding(vertical = 8.dp), Alignment.Center
            ) {
                Text(
                    text = textTitle,
                    color = TeyaTheme.colors.primaryCharcoal500,
                    style = TeyaTheme.typography.captionSemiBold
                )
            }
        }

    }
}

// First-time tutorial: wires the scan and browser choices to the onboarding screen.
@Composable
private fun FirstTimeTutorialContent(uiState: AuthFlowViewModel.UiState.FirstTimeTutorial) {
    // Keying remember on uiState keeps the same lambda instances while the same state object is
    // shown; a new state object rebuilds them with its own onNext.
    val onScanClick = remember(uiState) {
        {
            uiState.onNext(VerificationMethod.ByScan)
        }
    }
    val onBrowserClick = remember(uiState) {
        {
            uiState.onNext(VerificationMethod.ByBrowser)
        }
    }

    // Unlike the help flow in DeviceVerificationContent, no initialState is passed here. Either
    // choice calls onNext with the matching VerificationMethod.
    LoginOnboardingScreen(
        onShowQrCodeClicked = onScanClick,
        onRemoteLoginClicked = onBrowserClick,
        verificationUrl = uiState.verificationUri,
        isProductionEnv = uiState.isProductionEnv,
    )
}
