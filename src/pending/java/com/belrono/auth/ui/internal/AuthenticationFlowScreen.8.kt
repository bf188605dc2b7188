package com.belrono.auth.ui.internal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import kotlin.time.Duration
import org.jetbrains.compose.resources.stringResource
import telteza.teya_auth.ui_compose_impl.generated.resources.Res
import telteza.teya_auth.ui_compose_impl.generated.resources.terminal_activation_verification_step1_new_code_in

// Circular countdown timer with its remaining time label.
@Composable
private fun TimerWithCircularLoading(
    remainingTime: Duration,
    totalDuration: Duration
) {
    // Ratio of whole seconds, so fractions are truncated: 45.9s left of 60s gives 45/60 = 0.75.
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
        // Minutes are the whole-minute count, not capped at 59, so 125s shows "02:05" and 3700s
        // shows "61:40"; the nanosecond part is ignored.
        val label = remainingTime.toComponents { min, sec, _ ->
            val minStr = min.toString().padStart(2, '0')
            val secStr = sec.toString().padStart(2, '0')
            // toComponents is inline, so the composable stringResource call can run inside this
            // lambda.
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
