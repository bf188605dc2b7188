package com.belrono.lemonade

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Interface for semantic colors in the Lemonade theme
 */
@Stable
interface LemonadeSemanticColors {
    /**
     * Background colors with various roles
     */
    val background: BackgroundColors

    /**
     * Border colors with various roles
     */
    val border: BorderColors

    /**
     * Content colors with various roles
     */
    val content: ContentColors

    /**
     * Interactive state colors
     */
    val interaction: InteractionColors

    /**
     * Interface for background colors with various roles
     */
    @Stable
    interface BackgroundColors {
        // Default surfaces
        val bgDefault: Color
        /**
         * Every member is abstract with no default, so adding a token forces every theme
         * implementation to supply it.
         */
        val bgSubtle: Color
        val bgElevated: Color
        val bgElevatedHigh: Color
        /**
         * Inverse variants exist for default, subtle and elevated surfaces but not for
         * bgElevatedHigh.
         */
        val bgDefaultInverse: Color
        val bgSubtleInverse: Color
        val bgElevatedInverse: Color

        // Brand backgrounds
        val bgBrand: Color
        val bgBrandSubtle: Color
        val bgBrandHigh: Color
        val bgBrandElevated: Color

        // Status backgrounds
        val bgPositive: Color
        /**
         * Each status pairs a strong token with a Subtle one; the border set follows the same
         * pattern.
         */
        val bgPositiveSubtle: Color
        val bgCaution: Color
        val bgCautionSubtle: Color
        val bgCritical: Color
        val bgCriticalSubtle: Color
        val bgInfo: Color
        val bgInfoSubtle: Color

        // Additional backgrounds
        val bgNeutral: Color
        val bgNeutralSubtle: Color
        /**
         * AlwaysDark and AlwaysLight exist for backgrounds, borders and content, but not
         * interaction states.
         */
        val bgAlwaysDark: Color
        val bgAlwaysLight: Color
    }

    /**
     * Interface for border colors with various roles
     */
    @Stable
    interface BorderColors {
        // Neutral borders
        val borderNeutralLow: Color
        /**
         * Each neutral border level has an Inverse counterpart; specialized borders below have
         * none.
         */
        val borderNeutralLowInverse: Color
        val borderNeutralMedium: Color
        val borderNeutralMediumInverse: Color
        val borderNeutralHigh: Color
        val borderNeutralHighInverse: Color

        // Brand borders
        val borderBrand: Color
        val borderBrandInverse: Color

        // Selection borders
        val borderSelected: Color
        val borderSelectedInverse: Color

        // Status borders
        val borderPositive: Color
        val borderPositiveSubtle: Color
        val borderCaution: Color
        val borderCautionSubtle: Color
        val borderCritical: Color
        val borderCriticalSubtle: Color
        val borderInfo: Color
        val borderInfoSubtle: Color

        // Specialized
        val borderOnBrandLow: Color
        /**
         * OnBrand borders have three levels, while OnBrand content has only Low and High.
         */
        val borderOnBrandMedium: Color
        val borderOnBrandHigh: Color
        val borderAlwaysLight: Color
        val borderAlwaysDark: Color
    }

    /**
     * Interface for content colors with various roles
     */
    @Stable
    interface ContentColors {
        // Primary content
        val contentPrimary: Color
        val contentPrimaryInverse: Color
        val contentSecondary: Color
        val contentSecondaryInverse: Color
        val contentTertiary: Color
        val contentTertiaryInverse: Color

        // Steady content
        val contentInfoOnColor: Color
        /**
         * OnColor variants cover info, neutral, caution and positive only; there is no critical
         * one.
         */
        val contentNeutralOnColor: Color
        val contentCautionOnColor: Color
        val contentPositiveOnColor: Color

        // Role content
        val contentBrand: Color
        val contentBrandInverse: Color
        val contentBrandHigh: Color
        val contentNeutral: Color
        val contentCaution: Color
        val contentPositive: Color
        val contentCritical: Color
        val contentInfo: Color

        // Specialized
        val contentOnBrandLow: Color
        val contentOnBrandHigh: Color
        val contentAlwaysLight: Color
        val contentAlwaysDark: Color
    }

    /**
     * Interface for interactive state colors
     */
    @Stable
    interface InteractionColors {
        // Default interactive states
        val bgDefaultInteractive: Color
        /**
         * Not every Interactive token has a Pressed partner: ElevatedHigh, CriticalSubtle and
         * Subtle have only Interactive.
         */
        val bgDefaultPressed: Color

        // Brand interactive states
        val bgBrandInteractive: Color
        val bgBrandPressed: Color
        val bgBrandHighInteractive: Color
        val bgBrandHighPressed: Color
        val bgBrandElevatedInteractive: Color
        val bgBrandElevatedPressed: Color

        // Elevated interactive states
        val bgElevatedInteractive: Color
        val bgElevatedPressed: Color
        val bgElevatedHighInteractive: Color

        // Status interactive states (Caution)
        val bgCautionInteractive: Color
        val bgCautionPressed: Color
        val bgCautionSubtleInteractive: Color
        val bgCautionSubtlePressed: Color

        // Status interactive states (Critical/Negative)
        val bgCriticalInteractive: Color
        val bgCriticalPressed: Color
        val bgCriticalSubtleInteractive: Color

        // Status interactive states (Positive)
        val bgPositiveInteractive: Color
        /**
         * Member order differs between status groups, so match tokens by name rather than
         * position.
         */
        val bgPositiveSubtleInteractive: Color
        val bgPositivePressed: Color
        val bgPositiveSubtlePressed: Color

        // Status interactive states (Info)
        val bgInfoInteractive: Color
        val bgInfoSubtleInteractive: Color
        val bgInfoPressed: Color
        val bgInfoSubtlePressed: Color

        // Neutral interactive states
        val bgNeutralInteractive: Color
        val bgNeutralPressed: Color
        val bgNeutralSubtleInteractive: Color
        val bgNeutralSubtlePressed: Color

        // Subtle interactive states
        val bgSubtleInteractive: Color
    }
}
