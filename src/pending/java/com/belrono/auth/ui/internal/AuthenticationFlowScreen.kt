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
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_network_error

/**
 * Every branch sits inside TeyaTheme, so TeyaTheme.colors is available to all of them.
 */
@Composable
internal fun AuthenticationFlowScreen(authFlowViewModel: AuthFlowViewModel) =
  TeyaTheme {
    // Every emission recomposes the screen, so the shown content always follows the latest view
    // model state.
    val uiState by authFlowViewModel.uiState.collectAsState()
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      // Binding the state to a local lets each branch smart-cast it, which a delegated `by`
      // property does not allow.
      when (val state = uiState) {
        is AuthFlowViewModel.UiState.Loading -> LoadingScreenContent()
        is AuthFlowViewModel.UiState.FirstTimeTutorial -> FirstTimeTutorialContent(state)
        is AuthFlowViewModel.UiState.UserCodeVerification -> DeviceVerificationContent(state)
        is AuthFlowViewModel.UiState.NetworkError -> NetworkErrorScreenContent(state)
      }
    }
  }

@Composable
private fun NetworkErrorScreenContent(state: AuthFlowViewModel.UiState.NetworkError) {
  // Retry and cancel call handlers carried by the state, so this screen decides nothing about what
  // happens next.
  GenericResultScreen(
    title = stringResource(Res.string.terminal_activation_verification_title),
    resultText = stringResource(Res.string.error_screen_network_error),
    descriptionText = stringResource(Res.string.error_screen_network_error_message),
    primaryButton =
      ResultScreenTextButton(
        text = stringResource(Res.string.error_screen_network_error_try_again),
        onClick = state.onRetry,
      ),
    cancelButton =
      ResultScreenTextButton(
        text = stringResource(Res.string.error_screen_network_error_cancel),
        onClick = state.onCancel,
      ),
    image = {
      Icon(
        modifier = Modifier.size(48.dp),
        imageVector = vectorResource(Res.drawable.ic_network_error),
        contentDescription = stringResource(Res.string.error_screen_network_error),
        tint = TeyaTheme.colors.secondaryAmethyst600,
      )
    },
  )
}

@Composable
private fun LoadingScreenContent() {
  // Background comes before fillMaxSize, so the white fill covers the whole screen behind the
  // spinner, not just the spinner.
  LoadingSpinner(
    modifier = Modifier.background(color = TeyaTheme.colors.primaryPureWhite).fillMaxSize(),
  )
}
