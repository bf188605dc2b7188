/*
 * Maps each semantic color role of the light theme to one fixed primitive color. The roles fall
 * into background, content, border and interaction groups, and each group implements a nested
 * interface of LemonadeSemanticColors. Each group is an anonymous object built once, when this
 * singleton is first used. Every property is a plain val that points at an entry in
 * LemonadePrimitiveColors, so reading a role does no work. Interaction states usually take a base
 * role's scale and move further along it, so a pressed surface ends up darker than its resting
 * one.
 */
package com.belrono.lemonade

/**
 * Lemonade Light Theme - Semantic Colors
 * 
 * Light theme semantic color mappings for light mode.
 */
internal object LemonadeLightTheme : LemonadeSemanticColors {
    
    /**
     * Surface fills. Roles ending in Inverse take the opposite end of the scale from their base.
     * For example, bgDefault uses the lightest white step, while bgDefaultInverse uses the darkest
     * neutral step.
     */
    override val background = object : LemonadeSemanticColors.BackgroundColors {
        override val bgDefault = LemonadePrimitiveColors.Solid.White.white950
        override val bgDefaultInverse = LemonadePrimitiveColors.Solid.Neutral.neutral950
        override val bgElevated = LemonadePrimitiveColors.Alpha.Neutral.alpha100
        override val bgElevatedInverse = LemonadePrimitiveColors.Solid.White.white50
        override val bgSubtle = LemonadePrimitiveColors.Solid.Neutral.neutral50
        override val bgSubtleInverse = LemonadePrimitiveColors.Solid.Neutral.neutral900
        override val bgNeutral = LemonadePrimitiveColors.Solid.Neutral.neutral600
        // The brand fill is the middle step of the yellow-lime scale. The interaction group moves
        // one step at a time from here: bgBrandInteractive uses 600 and bgBrandPressed uses 700.
        override val bgBrand = LemonadePrimitiveColors.Solid.YellowLime.yellowLime500
        override val bgBrandSubtle = LemonadePrimitiveColors.Alpha.YellowLime.alpha200
        override val bgBrandElevated = LemonadePrimitiveColors.Solid.White.white400
        override val bgElevatedHigh = LemonadePrimitiveColors.Alpha.Neutral.alpha200
        override val bgNeutralSubtle = LemonadePrimitiveColors.Alpha.Neutral.alpha100
        override val bgCritical = LemonadePrimitiveColors.Solid.Red.red500
        override val bgCriticalSubtle = LemonadePrimitiveColors.Alpha.Red.alpha100
        override val bgCaution = LemonadePrimitiveColors.Solid.Amber.amber600
        override val bgCautionSubtle = LemonadePrimitiveColors.Alpha.Amber.alpha100
        override val bgPositive = LemonadePrimitiveColors.Solid.GreenLime.greenLime600
        override val bgPositiveSubtle = LemonadePrimitiveColors.Alpha.GreenLime.alpha100
        override val bgInfo = LemonadePrimitiveColors.Solid.Blue.blue600
        override val bgInfoSubtle = LemonadePrimitiveColors.Alpha.Blue.alpha100
        // bgAlwaysLight repeats the value of bgDefault in this theme. Keep it as a separate role
        // so other themes can change bgDefault without moving it.
        override val bgAlwaysLight = LemonadePrimitiveColors.Solid.White.white950
        // bgAlwaysDark shares its primitive with contentAlwaysDark below. Changing one of them
        // does not change the other.
        override val bgAlwaysDark = LemonadePrimitiveColors.Alpha.Neutral.alpha950
        override val bgBrandHigh = LemonadePrimitiveColors.Solid.YellowLime.yellowLime800
    }
    
    /**
     * Foreground colors for text and icons. The primary, secondary and tertiary levels step down
     * the neutral alpha scale (900, 600, 400), and their Inverse partners step down the white
     * scale (950, 900, 700).
     */
    override val content = object : LemonadeSemanticColors.ContentColors {
        override val contentPrimary = LemonadePrimitiveColors.Alpha.Neutral.alpha900
        override val contentPrimaryInverse = LemonadePrimitiveColors.Solid.White.white950
        override val contentSecondary = LemonadePrimitiveColors.Alpha.Neutral.alpha600
        override val contentSecondaryInverse = LemonadePrimitiveColors.Solid.White.white900
        override val contentTertiary = LemonadePrimitiveColors.Alpha.Neutral.alpha400
        override val contentTertiaryInverse = LemonadePrimitiveColors.Solid.White.white700
        // Brand text uses a deeper yellow-lime step (700) than the brand fill (500).
        // contentBrandInverse goes back to 500 for use on dark surfaces.
        override val contentBrand = LemonadePrimitiveColors.Solid.YellowLime.yellowLime700
        override val contentBrandInverse = LemonadePrimitiveColors.Solid.YellowLime.yellowLime500
        override val contentAlwaysLight = LemonadePrimitiveColors.Solid.White.white950
        override val contentAlwaysDark = LemonadePrimitiveColors.Alpha.Neutral.alpha950
        override val contentCritical = LemonadePrimitiveColors.Solid.Red.red600
        override val contentCaution = LemonadePrimitiveColors.Solid.Amber.amber700
        override val contentPositive = LemonadePrimitiveColors.Solid.GreenLime.greenLime700
        override val contentInfo = LemonadePrimitiveColors.Solid.Blue.blue800
        override val contentNeutral = LemonadePrimitiveColors.Solid.Neutral.neutral950
        // The OnColor roles take white or lighter tint steps (400 or 700), which sets them apart
        // from the status content colors above that use 600 to 800.
        override val contentNeutralOnColor = LemonadePrimitiveColors.Solid.White.white700
        override val contentCautionOnColor = LemonadePrimitiveColors.Solid.Amber.amber400
        override val contentInfoOnColor = LemonadePrimitiveColors.Solid.Blue.blue400
        override val contentPositiveOnColor = LemonadePrimitiveColors.Solid.GreenLime.greenLime400
        override val contentBrandHigh = LemonadePrimitiveColors.Solid.YellowLime.yellowLime800
        // On-brand content spans yellow-lime 700 to 900. contentOnBrandHigh uses the deepest step
        // of the three.
        override val contentOnBrandHigh = LemonadePrimitiveColors.Solid.YellowLime.yellowLime900
        override val contentOnBrandLow = LemonadePrimitiveColors.Solid.YellowLime.yellowLime700
    }
    
    /**
     * Stroke colors. Status borders use step 700 of their hue. The Subtle variants switch to the
     * alpha scale at step 500 instead.
     */
    override val border = object : LemonadeSemanticColors.BorderColors {
        override val borderSelected = LemonadePrimitiveColors.Alpha.Neutral.alpha900
        override val borderOnBrandLow = LemonadePrimitiveColors.Solid.White.white300
        override val borderOnBrandMedium = LemonadePrimitiveColors.Solid.White.white500
        override val borderOnBrandHigh = LemonadePrimitiveColors.Solid.White.white700
        override val borderAlwaysDark = LemonadePrimitiveColors.Alpha.Neutral.alpha900
        override val borderAlwaysLight = LemonadePrimitiveColors.Solid.White.white950
        override val borderCritical = LemonadePrimitiveColors.Solid.Red.red700
        override val borderCaution = LemonadePrimitiveColors.Solid.Amber.amber700
        override val borderPositive = LemonadePrimitiveColors.Solid.GreenLime.greenLime700
        override val borderInfo = LemonadePrimitiveColors.Solid.Blue.blue700
        // Subtle caution borders take the Orange alpha scale, although the solid borderCaution
        // above uses Amber.
        override val borderCautionSubtle = LemonadePrimitiveColors.Alpha.Orange.alpha500
        override val borderCriticalSubtle = LemonadePrimitiveColors.Alpha.Red.alpha500
        override val borderPositiveSubtle = LemonadePrimitiveColors.Alpha.GreenLime.alpha500
        override val borderInfoSubtle = LemonadePrimitiveColors.Alpha.Blue.alpha500
        override val borderBrand = LemonadePrimitiveColors.Solid.YellowLime.yellowLime700
        override val borderBrandInverse = LemonadePrimitiveColors.Solid.YellowLime.yellowLime500
        // The neutral border levels use alpha 300, 200 and 100 for high, medium and low. Each
        // Inverse partner uses the matching white step (400, 300, 100).
        override val borderNeutralHigh = LemonadePrimitiveColors.Alpha.Neutral.alpha300
        override val borderNeutralHighInverse = LemonadePrimitiveColors.Solid.White.white400
        override val borderNeutralMedium = LemonadePrimitiveColors.Alpha.Neutral.alpha200
        override val borderNeutralMediumInverse = LemonadePrimitiveColors.Solid.White.white300
        override val borderNeutralLow = LemonadePrimitiveColors.Alpha.Neutral.alpha100
        override val borderNeutralLowInverse = LemonadePrimitiveColors.Solid.White.white100
        override val borderSelectedInverse = LemonadePrimitiveColors.Solid.White.white700
    }

    /**
     * Hover and pressed variants of the background roles. For most pairs, the pressed color is one
     * step further along the same scale than the interactive color.
     */
    override val interaction = object : LemonadeSemanticColors.InteractionColors {
        // Background Layer Interactive - uses neutral alpha overlays (A50 default, A100 pressed, A200 elevated)
        override val bgDefaultInteractive = LemonadePrimitiveColors.Alpha.Neutral.alpha50
        // The resting layer steps through 50, then 100 for pressed. The elevated layer starts one
        // step higher, at 200 and then 300, so that it stays darker than bgElevated (alpha 100).
        override val bgDefaultPressed = LemonadePrimitiveColors.Alpha.Neutral.alpha100
        override val bgElevatedInteractive = LemonadePrimitiveColors.Alpha.Neutral.alpha200
        override val bgElevatedPressed = LemonadePrimitiveColors.Alpha.Neutral.alpha300
        override val bgSubtleInteractive = LemonadePrimitiveColors.Alpha.Neutral.alpha100
        // bgElevatedHighInteractive is one alpha step above bgElevatedHigh (200 to 300). This
        // matches how the other elevated roles step up.
        override val bgElevatedHighInteractive = LemonadePrimitiveColors.Alpha.Neutral.alpha300
        
        // Background Brand Interactive - 600 ACTIVE, 700 PRESSED
        override val bgBrandInteractive = LemonadePrimitiveColors.Solid.YellowLime.yellowLime600
        // This theme has no separate brand hover color. Resting brand is 500, interactive is 600
        // and pressed is 700.
        override val bgBrandPressed = LemonadePrimitiveColors.Solid.YellowLime.yellowLime700
        // The high-brand chain starts from bgBrandHigh at 800. Interactive steps to 900 and
        // pressed steps to 950, the last step used on this scale here.
        override val bgBrandHighInteractive = LemonadePrimitiveColors.Solid.YellowLime.yellowLime900
        override val bgBrandHighPressed = LemonadePrimitiveColors.Solid.YellowLime.yellowLime950
        
        // The brand-elevated chain follows the same pattern on the white scale: resting 400
        // (bgBrandElevated), interactive 500, pressed 600.
        override val bgBrandElevatedInteractive = LemonadePrimitiveColors.Solid.White.white500
        override val bgBrandElevatedPressed = LemonadePrimitiveColors.Solid.White.white600
        
        // Background Neutral Interactive
        override val bgNeutralInteractive = LemonadePrimitiveColors.Solid.Neutral.neutral700
        override val bgNeutralPressed = LemonadePrimitiveColors.Solid.Neutral.neutral800
        // The subtle neutral interaction uses the Black solid scale (200, then 300), while the
        // resting bgNeutralSubtle uses Neutral alpha 100.
        override val bgNeutralSubtleInteractive = LemonadePrimitiveColors.Solid.Black.black200
        override val bgNeutralSubtlePressed = LemonadePrimitiveColors.Solid.Black.black300
        override val bgCriticalInteractive = LemonadePrimitiveColors.Solid.Red.red600
        override val bgCriticalPressed = LemonadePrimitiveColors.Solid.Red.red700
        override val bgCriticalSubtleInteractive = LemonadePrimitiveColors.Alpha.Red.alpha200
        // The caution interactive color comes from Orange 600, but the resting bgCaution above is
        // Amber 600 and the pressed color below is Amber 700. Changing one of these three does not
        // change the others.
        override val bgCautionInteractive = LemonadePrimitiveColors.Solid.Orange.orange600
        override val bgCautionPressed = LemonadePrimitiveColors.Solid.Amber.amber700
        override val bgCautionSubtleInteractive = LemonadePrimitiveColors.Alpha.Orange.alpha200
        // The subtle caution pair also crosses hues: interactive uses Orange alpha 200 and pressed
        // uses Amber alpha 300.
        override val bgCautionSubtlePressed = LemonadePrimitiveColors.Alpha.Amber.alpha300
        override val bgPositiveInteractive = LemonadePrimitiveColors.Solid.GreenLime.greenLime600
        override val bgPositivePressed = LemonadePrimitiveColors.Solid.GreenLime.greenLime700
        override val bgPositiveSubtleInteractive = LemonadePrimitiveColors.Alpha.GreenLime.alpha200
        // The subtle positive and info pairs follow the same rule as the other subtle roles:
        // resting alpha 100, interactive alpha 200, pressed alpha 300.
        override val bgPositiveSubtlePressed = LemonadePrimitiveColors.Alpha.GreenLime.alpha300
        override val bgInfoInteractive = LemonadePrimitiveColors.Solid.Blue.blue600
        override val bgInfoPressed = LemonadePrimitiveColors.Solid.Blue.blue700
        override val bgInfoSubtleInteractive = LemonadePrimitiveColors.Alpha.Blue.alpha200
        override val bgInfoSubtlePressed = LemonadePrimitiveColors.Alpha.Blue.alpha300
    }
}
