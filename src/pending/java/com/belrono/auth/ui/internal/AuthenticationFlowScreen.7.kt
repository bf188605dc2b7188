package com.belrono.auth.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.utilities.toAnnotatedString
import kotlin.time.Duration
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.ic_help
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_go_to_link
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_open_verification_page_title
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_show_me_how
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_verification_code_label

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
    Row(
        modifier = Modifier
            .align(Alignment.Start),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The "1. " step prefix is added here in code; it is not part of the string resource.
        Text(
            text = "1. ${stringResource(Res.string.terminal_activation_verification_step1_open_verification_page_title)}",
            style = TeyaTheme.typography.bodySemibold,
        )

        // The clickable modifier comes before size, so the tap target is the 20dp icon itself.
        Icon(
            painter = painterResource(Res.drawable.ic_help),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = onRemoteLoginInfo)
                .size(20.dp),
            tint = TeyaTheme.colors.primaryCharcoal500,
        )
    }

    // Modifier order matters here. The top padding comes before the border and background, so it
    // is a gap outside the rounded box. The padding after the background insets the content inside
    // it. The border uses the same color as the fill.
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

        // Recomputed only when userCode changes. A hyphen goes in at the midpoint, rounding down:
        // "ABCDEFGH" becomes "ABCD-EFGH", "ABCDEFG" becomes "ABC-DEFG", and an empty code shows as
        // a lone "-".
        val formattedCode = remember(userCode) {
            StringBuilder(userCode)
                .insert(userCode.length / 2, "-")
                .toString()
        }

        Text(
            text = formattedCode,
            style = TeyaTheme.typography.headingSmallSemibold,
        )

        TimerWithCircularLoading(
            expiryRemainingDuration = expiryRemainingDuration,
            totalExpiryDuration = totalExpiryDuration,
        )
    }

    // The padding comes after clickable, so the 8dp top gap is part of the tappable area.
    Text(
        text = stringResource(Res.string.terminal_activation_verification_step1_show_me_how),
        modifier = Modifier
            .align(Alignment.Start)
            .clickable(onClick = onHowToInsertCodeClicked)
            .padding(top = 8.dp),
        color = TeyaTheme.colors.primaryLime900,
         style = TeyaTheme.typography.bodyLink.copy(
            textDecoration = TextDecoration.Underline,
        )
    )

    // verificationUri is passed as the format argument of the string resource, and the result is
    // then converted with toAnnotatedString.
    Text(
        text = stringResource(
            Res.string.terminal_activation_verification_go_to_link,
            verificationUri,
        ).toAnnotatedString(),
        style = TeyaTheme.typography.bodyRegular,
    )


}
