package com.belrono.lemonade

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import com.belrono.lemonade.core.LemonadeRadius

/**
 * Internal [LemonadeShapes] implementation that describes the shapes for Lemonade radius tokens.
 *
 * @property radius0 shape with radius equal to [LemonadeRadius.Radius0]
 * @property radius50 shape with radius equal to [LemonadeRadius.Radius50]
 * @property radius100 shape with radius equal to [LemonadeRadius.Radius100]
 * @property radius150 shape with radius equal to [LemonadeRadius.Radius150]
 * @property radius200 shape with radius equal to [LemonadeRadius.Radius200]
 * @property radius300 shape with radius equal to [LemonadeRadius.Radius300]
 * @property radius400 shape with radius equal to [LemonadeRadius.Radius400]
 * @property radius500 shape with radius equal to [LemonadeRadius.Radius500]
 * @property radius600 shape with radius equal to [LemonadeRadius.Radius600]
 * @property radius800 shape with radius equal to [LemonadeRadius.Radius800]
 * @property radiusFull shape with radius equal to [LemonadeRadius.RadiusFull]
 */
internal data class InternalLemonadeShapes(
    override val radius0: Shape = RoundedCornerShape(LemonadeRadius.Radius0.dp),
    override val radius50: Shape = RoundedCornerShape(LemonadeRadius.Radius50.dp),
    override val radius100: Shape = RoundedCornerShape(LemonadeRadius.Radius100.dp),
    override val radius150: Shape = RoundedCornerShape(LemonadeRadius.Radius150.dp),
    override val radius200: Shape = RoundedCornerShape(LemonadeRadius.Radius200.dp),
    override val radius300: Shape = RoundedCornerShape(LemonadeRadius.Radius300.dp),
    override val radius400: Shape = RoundedCornerShape(LemonadeRadius.Radius400.dp),
    override val radius500: Shape = RoundedCornerShape(LemonadeRadius.Radius500.dp),
    override val radius600: Shape = RoundedCornerShape(LemonadeRadius.Radius600.dp),
    override val radius800: Shape = RoundedCornerShape(LemonadeRadius.Radius800.dp),
    override val radiusFull: Shape = RoundedCornerShape(LemonadeRadius.RadiusFull.dp)
) : LemonadeShapes
