package com.belrono.auth.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belrono.auth.commons.VerificationMethod
import com.belrono.designsystem.TeyaTheme
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_method_other
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_method_qr_code

@Composable
private fun VerificationMethodTabs(
    selectedMethod: VerificationMethod,
    selectionChanged: (VerificationMethod) -> Unit
) {
    // Tabs follow the declaration order of VerificationMethod; a new entry also needs a title in
    // the exhaustive when below, or it won't compile.
    val methods = VerificationMethod.entries

    val backgroundShape = RoundedCornerShape(60.dp)
    // Order matters: border and background are drawn before clip, so the clip shapes only the
    // tabs. The last 4dp padding insets them: 170 - 2×4 = 162dp, so two tabs get 81dp each.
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
            // Clip comes before clickable so the ripple keeps the rounded shape, and padding comes
            // last so the vertical padding is still tappable.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable {
                        // This fires even when the tab is already selected.
                        selectionChanged(method)
                    }
                    .background(backgroundColor)
                    .padding(vertical = 8.dp), Alignment.Center
            ) {
                Text(
                    text = textTitle,
                    color = TeyaTheme.colors.primaryCharcoal500,
                    style = TeyaTheme.typography.xSmallSemibold
                )
            }
        }

    }
}
