package com.belrono.auth.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.components.buttons.TeyaSecondaryTextButton
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_close
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_help
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_remote_login_info_cta_label
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_remote_login_info_description
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_remote_login_info_title

/**
 * The ColumnScope receiver means this can only be called from inside a Column.
 */
@Composable
private fun ColumnScope.remoteLoginInfoBottomSheetContent(
    modifier: Modifier,
    onHelpRequested: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Background is applied before padding, so the white fill and the top-only 8dp rounding span
    // the full 24dp inset. The bottom corners stay square.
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
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_help),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            // The weighted spacer takes all free width in the row, pinning the help icon to the
            // start and the close icon to the end.
            Spacer(modifier = Modifier.weight(1f))
            // clickable comes before padding, so the tap area covers the padding too: 24dp icon
            // plus 2dp on each side gives a 28dp target.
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
                style = TeyaTheme.typography.largeSemibold,
            )
            Text(
                text = stringResource(Res.string.terminal_activation_remote_login_info_description),
                style = TeyaTheme.typography.bodyRegular,
            )
        }
        // Full width makes the call-to-action button span the sheet's content width inside the
        // 24dp padding.
        TeyaSecondaryTextButton(
            onClick = onHelpRequested,
            text = stringResource(Res.string.terminal_activation_remote_login_info_cta_label),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
