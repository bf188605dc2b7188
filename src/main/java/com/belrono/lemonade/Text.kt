/*
 * Renders text with BasicText in a Lemonade type style. The textStyle getter turns the style into
 * a Compose TextStyle, then copy lays the caller's colour and alignment over it, so those replace
 * anything the style carries. The getter also builds a Figtree family from three resource fonts
 * and turns the numeric sizes into sp.
 */
package com.belrono.lemonade

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.belrono.lemonade.core.LemonadeTextStyle
import org.jetbrains.compose.resources.Font

/**
 * Text set in a Lemonade type style, primary content colour unless told otherwise.
 */
@Composable
fun LemonadeUi.Text(
    text: String,
    modifier: Modifier = Modifier,
    style: LemonadeTextStyle = LocalTypographies.current.bodyMediumRegular,
    color: Color = LocalColors.current.content.contentPrimary,
    textAlign: TextAlign = TextAlign.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // With the defaults of Clip and Int.MAX_VALUE lines there is no line limit and no ellipsis
    // unless the caller asks for one.
    BasicText(
        text = text,
        modifier = modifier,
        style = style.textStyle.copy(color = color, textAlign = textAlign),
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * The Compose text style of a Lemonade style, in the Figtree family at the style's weight.
 */
val LemonadeTextStyle.textStyle: TextStyle
    @Composable get() = TextStyle(
        fontFamily = FontFamily(
            Font(LemonadeRes.font.Figtree_Regular, FontWeight.Normal),
            Font(LemonadeRes.font.Figtree_Medium, FontWeight.Medium),
            Font(LemonadeRes.font.Figtree_SemiBold, FontWeight.SemiBold),
        ),
        fontWeight = FontWeight(fontWeight),
        fontSize = fontSize.sp,
        lineHeight = lineHeight.sp,
        letterSpacing = letterSpacing?.sp ?: TextUnit.Unspecified,
    )
