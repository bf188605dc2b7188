/*
 * Defines a fixed palette of Compose colors as constant properties grouped by hue, with no logic
 * beyond building each Color once. The root sealed type splits into two branches. One branch holds
 * eleven-step ramps per hue, from darkest (950) to lightest (50); its Black and White objects vary
 * only alpha. The other branch holds the same hues as translucent tints whose alpha grows with the
 * step number. Callers read a value by full path, such as
 * LemonadePrimitiveColors.Solid.Blue.blue500. Every property is a val and every Color call passes
 * only red, green, blue and alpha floats, so each color uses the default sRGB color space.
 */
package com.belrono.lemonade

import androidx.compose.ui.graphics.Color

/**
 * Root of the hierarchy. It declares no members, so it only gives the two branches below a common
 * type. Because it and both branches are sealed, a when expression on a LemonadePrimitiveColors
 * value can be exhaustive by matching Solid and Alpha, or by listing every data object. The
 * generated equals and hashCode of each data object depend only on its type, never on its Color
 * properties. Its toString returns the bare object name, so Solid.Amber and Alpha.Amber both print
 * as Amber.
 */
public sealed class LemonadePrimitiveColors {

    /**
     * In each chromatic object the step number runs opposite to brightness: the 950 property is
     * the darkest, the 50 property the lightest, and nine steps at 900 down to 100 lie between.
     * Alpha is 1.0 throughout those objects. Property names carry the hue as a prefix (amber500,
     * blue500), unlike the Alpha branch, so a name alone tells which hue it came from. Every
     * component here lies between 0.0 and 1.0.
     */
    public sealed class Solid : LemonadePrimitiveColors() {

        /**
         * Warm ramp whose blue channel is 0.0 from amber800 through amber400, so across those
         * steps only red and green change. The lighter steps bring blue back in as they approach
         * white.
         */
        public data object Amber : Solid() {
            public val amber950: Color = Color(red = 0.2740671f, green = 0.0984927f, blue = 0.0046668f, alpha = 1.0f)
            public val amber900: Color = Color(red = 0.4804463f, green = 0.1997653f, blue = 0.0248332f, alpha = 1.0f)
            public val amber800: Color = Color(red = 0.5903065f, green = 0.2337568f, blue = 0.0f, alpha = 1.0f)
            public val amber700: Color = Color(red = 0.7317888f, green = 0.3010233f, blue = 0.0f, alpha = 1.0f)
            public val amber600: Color = Color(red = 0.8837689f, green = 0.4433509f, blue = 0.0f, alpha = 1.0f)
            /**
             * Worked packing example: Compose stores an sRGB Color as 8 bits per channel,
             * computing component × 255 + 0.5 and truncating. Red 0.9942715 gives 253.54 + 0.5 =
             * 254.04, so 254. Green 0.6020927 gives 153.53 + 0.5, so 154. Blue gives 0 and alpha
             * gives 255. Digits beyond about the third decimal therefore rarely change the stored
             * color. Alpha.Amber repeats these three components at every step.
             */
            public val amber500: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 1.0f)
            /**
             * Holds exactly the same red, green, blue and alpha as Solid.Yellow.yellow400, so the
             * two compare equal as Color values. Each is written out separately, so editing one
             * leaves the other unchanged.
             */
            public val amber400: Color = Color(red = 0.9930035f, green = 0.7819446f, blue = 0.0f, alpha = 1.0f)
            public val amber300: Color = Color(red = 1.0f, green = 0.8238499f, blue = 0.1876057f, alpha = 1.0f)
            public val amber200: Color = Color(red = 0.9957299f, green = 0.9012048f, blue = 0.5221892f, alpha = 1.0f)
            public val amber100: Color = Color(red = 0.9969999f, green = 0.9530826f, blue = 0.777524f, alpha = 1.0f)
            /**
             * Lightest amber. Red is pinned at 1.0 here and at amber300, so the top of the ramp
             * varies only green and blue.
             */
            public val amber50: Color = Color(red = 1.0f, green = 0.9845064f, blue = 0.9199941f, alpha = 1.0f)
        }

        /**
         * Cool ramp whose blue channel saturates at 1.0 from blue500 through blue200. Lightening
         * in that span comes only from raising red and green, and only the 100 and 50 steps pull
         * blue slightly below 1.0.
         */
        public data object Blue : Solid() {
            public val blue950: Color = Color(red = 0.0872626f, green = 0.1431323f, blue = 0.3356921f, alpha = 1.0f)
            public val blue900: Color = Color(red = 0.1090559f, green = 0.2221926f, blue = 0.5575137f, alpha = 1.0f)
            public val blue800: Color = Color(red = 0.0997812f, green = 0.2337701f, blue = 0.7229224f, alpha = 1.0f)
            public val blue700: Color = Color(red = 0.0779077f, green = 0.2791352f, blue = 0.9017745f, alpha = 1.0f)
            public val blue600: Color = Color(red = 0.0836191f, green = 0.3644171f, blue = 0.9863431f, alpha = 1.0f)
            /**
             * Base shade for Alpha.Blue, which repeats these components at most of its steps. The
             * two other steps there are written with slightly different floats.
             */
            public val blue500: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 1.0f)
            public val blue400: Color = Color(red = 0.3157993f, green = 0.6355904f, blue = 1.0f, alpha = 1.0f)
            public val blue300: Color = Color(red = 0.5565923f, green = 0.7731643f, blue = 1.0f, alpha = 1.0f)
            public val blue200: Color = Color(red = 0.745093f, green = 0.8586638f, blue = 1.0f, alpha = 1.0f)
            public val blue100: Color = Color(red = 0.8582405f, green = 0.9178275f, blue = 0.9972706f, alpha = 1.0f)
            public val blue50: Color = Color(red = 0.9369398f, green = 0.9640346f, blue = 0.998872f, alpha = 1.0f)
        }

        /**
         * Red, green and blue stay at 0.0 in every step and only alpha changes. Alpha falls from
         * 1.0 at black950 by 0.1 per step to 0.1 at black100, then to 0.05 at black50. Only
         * black950 is opaque. The other steps blend with whatever is drawn beneath them instead of
         * giving a fixed gray.
         */
        public data object Black : Solid() {
            public val black950: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 1.0f)
            public val black900: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.9f)
            public val black800: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.8f)
            public val black700: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.7f)
            public val black600: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.6f)
            /**
             * Alpha 0.5 packs to 0.5 × 255 + 0.5 = 128 of 255, which is roughly half coverage.
             * Drawn over white this reads as mid gray. Over any other color it roughly halves each
             * channel, since the result is about 0.5 × the background.
             */
            public val black500: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.5f)
            public val black400: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.4f)
            public val black300: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.3f)
            public val black200: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.2f)
            public val black100: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.1f)
            /**
             * Faintest step: 0.05 × 255 + 0.5 = 13.25, so it is stored as alpha 13 of 255.
             */
            public val black50: Color = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.05f)
        }

        /**
         * Red is 0.0 from cyan800 through cyan400. Red appears only in the two darkest steps and
         * again from cyan300 upward as the shades lighten. Blue exceeds green at every step.
         */
        public data object Cyan : Solid() {
            public val cyan950: Color = Color(red = 0.0211879f, green = 0.2006471f, blue = 0.2698321f, alpha = 1.0f)
            public val cyan900: Color = Color(red = 0.0637282f, green = 0.3067086f, blue = 0.3937417f, alpha = 1.0f)
            public val cyan800: Color = Color(red = 0.0f, green = 0.3711744f, blue = 0.4712479f, alpha = 1.0f)
            public val cyan700: Color = Color(red = 0.0f, green = 0.459037f, blue = 0.5832522f, alpha = 1.0f)
            public val cyan600: Color = Color(red = 0.0f, green = 0.5741973f, blue = 0.7225724f, alpha = 1.0f)
            /**
             * Base shade copied, component for component, into every step of Alpha.Cyan.
             */
            public val cyan500: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 1.0f)
            public val cyan400: Color = Color(red = 0.0f, green = 0.8273619f, blue = 0.9509647f, alpha = 1.0f)
            public val cyan300: Color = Color(red = 0.3266667f, green = 0.9169948f, blue = 0.9913582f, alpha = 1.0f)
            public val cyan200: Color = Color(red = 0.6366476f, green = 0.9554243f, blue = 0.9921554f, alpha = 1.0f)
            public val cyan100: Color = Color(red = 0.8092722f, green = 0.9805906f, blue = 0.9965361f, alpha = 1.0f)
            public val cyan50: Color = Color(red = 0.9250038f, green = 0.9960225f, blue = 0.9999692f, alpha = 1.0f)
        }

        /**
         * Red is exactly 0.0 only at green700, green600 and green500. It is small but nonzero at
         * green800 and green400, so a test for zero red holds for those three steps alone.
         */
        public data object Green : Solid() {
            public val green950: Color = Color(red = 0.0119957f, green = 0.1810015f, blue = 0.0835036f, alpha = 1.0f)
            public val green900: Color = Color(red = 0.0511253f, green = 0.3286888f, blue = 0.1701725f, alpha = 1.0f)
            public val green800: Color = Color(red = 0.0057959f, green = 0.4014766f, blue = 0.1885885f, alpha = 1.0f)
            public val green700: Color = Color(red = 0.0f, green = 0.5099977f, blue = 0.2098097f, alpha = 1.0f)
            public val green600: Color = Color(red = 0.0f, green = 0.6513023f, blue = 0.2419927f, alpha = 1.0f)
            /**
             * Source of the red, green and blue used at every step of Alpha.Green.
             */
            public val green500: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 1.0f)
            public val green400: Color = Color(red = 0.0198698f, green = 0.8753123f, blue = 0.4485098f, alpha = 1.0f)
            public val green300: Color = Color(red = 0.481455f, green = 0.9463489f, blue = 0.6570023f, alpha = 1.0f)
            public val green200: Color = Color(red = 0.725079f, green = 0.9712607f, blue = 0.8118365f, alpha = 1.0f)
            public val green100: Color = Color(red = 0.8608796f, green = 0.988211f, blue = 0.9046972f, alpha = 1.0f)
            public val green50: Color = Color(red = 0.9413932f, green = 0.992202f, blue = 0.9570248f, alpha = 1.0f)
        }

        /**
         * Blue is 0.0 from greenLime800 through greenLime400, the same span as Amber. Red rises
         * steadily to about 0.97 at greenLime50, while green stays the highest channel at every
         * step.
         */
        public data object GreenLime : Solid() {
            public val greenLime950: Color = Color(red = 0.0990861f, green = 0.1812896f, blue = 0.0109399f, alpha = 1.0f)
            public val greenLime900: Color = Color(red = 0.207018f, green = 0.3272238f, blue = 0.055237f, alpha = 1.0f)
            public val greenLime800: Color = Color(red = 0.2372255f, green = 0.3880722f, blue = 0.0f, alpha = 1.0f)
            public val greenLime700: Color = Color(red = 0.2848082f, green = 0.4915021f, blue = 0.0f, alpha = 1.0f)
            public val greenLime600: Color = Color(red = 0.3687201f, green = 0.6474891f, blue = 0.0f, alpha = 1.0f)
            /**
             * Base for Alpha.GreenLime, which pairs these three components with alpha 0.05 up to
             * 0.95.
             */
            public val greenLime500: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 1.0f)
            public val greenLime400: Color = Color(red = 0.6024434f, green = 0.9016712f, blue = 0.0f, alpha = 1.0f)
            public val greenLime300: Color = Color(red = 0.7329368f, green = 0.9551595f, blue = 0.3178042f, alpha = 1.0f)
            public val greenLime200: Color = Color(red = 0.8477643f, green = 0.9783047f, blue = 0.599901f, alpha = 1.0f)
            public val greenLime100: Color = Color(red = 0.9250763f, green = 0.9888007f, blue = 0.7933732f, alpha = 1.0f)
            public val greenLime50: Color = Color(red = 0.9690421f, green = 0.9965203f, blue = 0.9062311f, alpha = 1.0f)
        }

        /**
         * Blue stays at 1.0 from indigo500 through indigo50, so the lighter half of this ramp
         * comes from raising red and green alone. Below 500, blue falls to about 0.30 at
         * indigo950.
         */
        public data object Indigo : Solid() {
            public val indigo950: Color = Color(red = 0.1171338f, green = 0.1026302f, blue = 0.3006192f, alpha = 1.0f)
            public val indigo900: Color = Color(red = 0.1916484f, green = 0.1726452f, blue = 0.5226694f, alpha = 1.0f)
            public val indigo800: Color = Color(red = 0.2154269f, green = 0.1632234f, blue = 0.6737074f, alpha = 1.0f)
            public val indigo700: Color = Color(red = 0.264353f, green = 0.1765924f, blue = 0.8448341f, alpha = 1.0f)
            public val indigo600: Color = Color(red = 0.3108855f, green = 0.2244045f, blue = 0.9662613f, alpha = 1.0f)
            /**
             * Base shade repeated at every step of Alpha.Indigo.
             */
            public val indigo500: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 1.0f)
            public val indigo400: Color = Color(red = 0.4878469f, green = 0.5265173f, blue = 1.0f, alpha = 1.0f)
            public val indigo300: Color = Color(red = 0.639128f, green = 0.7021305f, blue = 1.0f, alpha = 1.0f)
            public val indigo200: Color = Color(red = 0.7783517f, green = 0.8231921f, blue = 1.0f, alpha = 1.0f)
            public val indigo100: Color = Color(red = 0.8779963f, green = 0.9058983f, blue = 1.0f, alpha = 1.0f)
            public val indigo50: Color = Color(red = 0.9333945f, green = 0.9491386f, blue = 1.0f, alpha = 1.0f)
        }

        /**
         * Near-gray ramp in which green is the highest channel at every step, giving a slight
         * green cast rather than pure gray. Red and blue are equal at 500, 300, 200, 100 and 50,
         * and differ slightly at the other steps. Alpha.Neutral does not reuse neutral500; it
         * builds each step from its own components.
         */
        public data object Neutral : Solid() {
            public val neutral950: Color = Color(red = 0.0634667f, green = 0.0798f, blue = 0.0602f, alpha = 1.0f)
            public val neutral900: Color = Color(red = 0.1034f, green = 0.1199f, blue = 0.1001f, alpha = 1.0f)
            public val neutral800: Color = Color(red = 0.1586667f, green = 0.187f, blue = 0.153f, alpha = 1.0f)
            public val neutral700: Color = Color(red = 0.2556f, green = 0.2916f, blue = 0.2484f, alpha = 1.0f)
            public val neutral600: Color = Color(red = 0.3264f, green = 0.3604f, blue = 0.3196f, alpha = 1.0f)
            public val neutral500: Color = Color(red = 0.4416f, green = 0.4784f, blue = 0.4416f, alpha = 1.0f)
            public val neutral400: Color = Color(red = 0.6406667f, green = 0.664f, blue = 0.636f, alpha = 1.0f)
            public val neutral300: Color = Color(red = 0.8272f, green = 0.8528f, blue = 0.8272f, alpha = 1.0f)
            public val neutral200: Color = Color(red = 0.9028f, green = 0.9172f, blue = 0.9028f, alpha = 1.0f)
            /**
             * The floats 0.9459999 and 0.9540001 sit a hair off 0.946 and 0.954. After packing (×
             * 255 + 0.5, truncated) they land on 241 and 243, the same bytes the rounded decimals
             * would give.
             */
            public val neutral100: Color = Color(red = 0.9459999f, green = 0.9540001f, blue = 0.9459999f, alpha = 1.0f)
            public val neutral50: Color = Color(red = 0.9685f, green = 0.9715f, blue = 0.9685f, alpha = 1.0f)
        }

        /**
         * Red is pinned at 1.0 from orange500 through orange50, and blue is 0.0 from orange800
         * through orange500. In the middle of the ramp only green moves, and the lightest steps
         * then raise green and blue together.
         */
        public data object Orange : Solid() {
            public val orange950: Color = Color(red = 0.2664344f, green = 0.074411f, blue = 0.0219054f, alpha = 1.0f)
            public val orange900: Color = Color(red = 0.4951185f, green = 0.1654189f, blue = 0.0456523f, alpha = 1.0f)
            public val orange800: Color = Color(red = 0.6244982f, green = 0.1766332f, blue = 0.0f, alpha = 1.0f)
            public val orange700: Color = Color(red = 0.7918817f, green = 0.2072699f, blue = 0.0f, alpha = 1.0f)
            public val orange600: Color = Color(red = 0.9607055f, green = 0.2881908f, blue = 0.0f, alpha = 1.0f)
            /**
             * Base for Alpha.Orange. With red at exactly 1.0, that channel packs to 255, the top
             * of the 8-bit range.
             */
            public val orange500: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 1.0f)
            public val orange400: Color = Color(red = 1.0f, green = 0.5370231f, blue = 0.0138416f, alpha = 1.0f)
            public val orange300: Color = Color(red = 1.0f, green = 0.7222757f, blue = 0.4139271f, alpha = 1.0f)
            public val orange200: Color = Color(red = 1.0f, green = 0.8411152f, blue = 0.6568335f, alpha = 1.0f)
            public val orange100: Color = Color(red = 1.0f, green = 0.9288763f, blue = 0.8325849f, alpha = 1.0f)
            public val orange50: Color = Color(red = 1.0f, green = 0.9690531f, blue = 0.929263f, alpha = 1.0f)
        }

        /**
         * Green is 0.0 at pink800, pink700 and pink600. From pink500 on, green and blue both climb
         * while red stays above 0.96.
         */
        public data object Pink : Solid() {
            public val pink950: Color = Color(red = 0.3180017f, green = 0.0150837f, blue = 0.1398192f, alpha = 1.0f)
            public val pink900: Color = Color(red = 0.5251818f, green = 0.0632824f, blue = 0.261334f, alpha = 1.0f)
            public val pink800: Color = Color(red = 0.6386032f, green = 0.0f, blue = 0.2980438f, alpha = 1.0f)
            public val pink700: Color = Color(red = 0.7777568f, green = 0.0f, blue = 0.358923f, alpha = 1.0f)
            public val pink600: Color = Color(red = 0.9013361f, green = 0.0f, blue = 0.4634101f, alpha = 1.0f)
            /**
             * Base shade repeated at every step of Alpha.Pink.
             */
            public val pink500: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 1.0f)
            public val pink400: Color = Color(red = 0.9856091f, green = 0.3920409f, blue = 0.7138621f, alpha = 1.0f)
            public val pink300: Color = Color(red = 0.9940834f, green = 0.6464798f, blue = 0.8371422f, alpha = 1.0f)
            public val pink200: Color = Color(red = 0.9876744f, green = 0.8090493f, blue = 0.9107284f, alpha = 1.0f)
            public val pink100: Color = Color(red = 0.9886688f, green = 0.905276f, blue = 0.9529447f, alpha = 1.0f)
            public val pink50: Color = Color(red = 0.9913175f, green = 0.9486182f, blue = 0.9719059f, alpha = 1.0f)
        }

        /**
         * Green touches 0.0 only at purple700. Blue is 1.0 from purple500 through purple200, and
         * the two lightest steps pull blue just below 1.0.
         */
        public data object Purple : Solid() {
            /**
             * Written with fewer digits than its neighbours. Red 0.2 gives 0.2 × 255 + 0.5 = 51.5,
             * so the red channel stores 51.
             */
            public val purple950: Color = Color(red = 0.2f, green = 0.027451f, blue = 0.3490196f, alpha = 1.0f)
            public val purple900: Color = Color(red = 0.350722f, green = 0.0873005f, blue = 0.5451928f, alpha = 1.0f)
            public val purple800: Color = Color(red = 0.4299934f, green = 0.0666391f, blue = 0.6907452f, alpha = 1.0f)
            public val purple700: Color = Color(red = 0.5099057f, green = 0.0f, blue = 0.8572577f, alpha = 1.0f)
            public val purple600: Color = Color(red = 0.5968394f, green = 0.0617293f, blue = 0.9813578f, alpha = 1.0f)
            /**
             * Base shade repeated at every step of Alpha.Purple.
             */
            public val purple500: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 1.0f)
            public val purple400: Color = Color(red = 0.7595677f, green = 0.4798001f, blue = 1.0f, alpha = 1.0f)
            public val purple300: Color = Color(red = 0.8544052f, green = 0.6977942f, blue = 1.0f, alpha = 1.0f)
            public val purple200: Color = Color(red = 0.9150137f, green = 0.8330874f, blue = 1.0f, alpha = 1.0f)
            public val purple100: Color = Color(red = 0.9525601f, green = 0.9090819f, blue = 0.9999775f, alpha = 1.0f)
            public val purple50: Color = Color(red = 0.9804397f, green = 0.961109f, blue = 0.9997747f, alpha = 1.0f)
        }

        /**
         * Green is 0.0 at red700 and red600. Red reaches 1.0 at 400, 300 and 200, then eases back
         * to about 0.999 and 0.997 at 100 and 50, so the red channel does not rise steadily along
         * the ramp.
         */
        public data object Red : Solid() {
            public val red950: Color = Color(red = 0.2753967f, green = 0.0315932f, blue = 0.0344976f, alpha = 1.0f)
            public val red900: Color = Color(red = 0.5091705f, green = 0.0923288f, blue = 0.100687f, alpha = 1.0f)
            public val red800: Color = Color(red = 0.6222082f, green = 0.0287906f, blue = 0.0689382f, alpha = 1.0f)
            public val red700: Color = Color(red = 0.7568847f, green = 0.0f, blue = 0.0287545f, alpha = 1.0f)
            public val red600: Color = Color(red = 0.9064575f, green = 0.0f, blue = 0.0422148f, alpha = 1.0f)
            /**
             * Base for Alpha.Red. Its red component is about 0.98, not 1.0.
             */
            public val red500: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 1.0f)
            public val red400: Color = Color(red = 1.0f, green = 0.3911527f, blue = 0.4038569f, alpha = 1.0f)
            public val red300: Color = Color(red = 1.0f, green = 0.6346798f, blue = 0.6363715f, alpha = 1.0f)
            public val red200: Color = Color(red = 1.0f, green = 0.7898434f, blue = 0.7900283f, alpha = 1.0f)
            public val red100: Color = Color(red = 0.9993008f, green = 0.8856429f, blue = 0.885677f, alpha = 1.0f)
            public val red50: Color = Color(red = 0.9968413f, green = 0.9495854f, blue = 0.9495857f, alpha = 1.0f)
        }

        /**
         * Red is 1.0 from rose500 through rose100 and dips slightly at rose50. Green is 0.0 at
         * 800, 700 and 600, the same span as Pink.
         */
        public data object Rose : Solid() {
            public val rose950: Color = Color(red = 0.303147f, green = 0.0088198f, blue = 0.0958587f, alpha = 1.0f)
            public val rose900: Color = Color(red = 0.5445029f, green = 0.0300387f, blue = 0.210699f, alpha = 1.0f)
            public val rose800: Color = Color(red = 0.646691f, green = 0.0f, blue = 0.211668f, alpha = 1.0f)
            public val rose700: Color = Color(red = 0.7785064f, green = 0.0f, blue = 0.2106963f, alpha = 1.0f)
            public val rose600: Color = Color(red = 0.9273909f, green = 0.0f, blue = 0.2487093f, alpha = 1.0f)
            /**
             * Base shade repeated at every step of Alpha.Rose.
             */
            public val rose500: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 1.0f)
            public val rose400: Color = Color(red = 1.0f, green = 0.3888606f, blue = 0.4943316f, alpha = 1.0f)
            public val rose300: Color = Color(red = 1.0f, green = 0.6299288f, blue = 0.6795161f, alpha = 1.0f)
            public val rose200: Color = Color(red = 1.0f, green = 0.8011076f, blue = 0.8256558f, alpha = 1.0f)
            public val rose100: Color = Color(red = 1.0f, green = 0.8934202f, blue = 0.9013287f, alpha = 1.0f)
            public val rose50: Color = Color(red = 0.9990231f, green = 0.9447284f, blue = 0.9486037f, alpha = 1.0f)
        }

        /**
         * Red is 0.0 from teal800 through teal400, and green stays above blue at every step. In
         * Cyan, blue leads at every step instead.
         */
        public data object Teal : Solid() {
            public val teal950: Color = Color(red = 0.0081214f, green = 0.1847564f, blue = 0.1808228f, alpha = 1.0f)
            public val teal900: Color = Color(red = 0.0420031f, green = 0.3081708f, blue = 0.291756f, alpha = 1.0f)
            public val teal800: Color = Color(red = 0.0f, green = 0.3731433f, blue = 0.3521347f, alpha = 1.0f)
            public val teal700: Color = Color(red = 0.0f, green = 0.4689988f, blue = 0.4349717f, alpha = 1.0f)
            public val teal600: Color = Color(red = 0.0f, green = 0.5892683f, blue = 0.5372885f, alpha = 1.0f)
            /**
             * Base shade repeated at every step of Alpha.Teal.
             */
            public val teal500: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 1.0f)
            public val teal400: Color = Color(red = 0.0f, green = 0.8352504f, blue = 0.7433177f, alpha = 1.0f)
            public val teal300: Color = Color(red = 0.2756204f, green = 0.9274332f, blue = 0.8335048f, alpha = 1.0f)
            public val teal200: Color = Color(red = 0.5870301f, green = 0.9674543f, blue = 0.8945857f, alpha = 1.0f)
            public val teal100: Color = Color(red = 0.7967792f, green = 0.9858463f, blue = 0.9457266f, alpha = 1.0f)
            public val teal50: Color = Color(red = 0.9422644f, green = 0.9925186f, blue = 0.9809169f, alpha = 1.0f)
        }

        /**
         * Blue is 1.0 from violet500 through violet200, as in Purple. Red stays below Purple's red
         * at each matching step, which is what separates the two ramps numerically.
         */
        public data object Violet : Solid() {
            public val violet950: Color = Color(red = 0.1825469f, green = 0.0509022f, blue = 0.4063526f, alpha = 1.0f)
            public val violet900: Color = Color(red = 0.3024733f, green = 0.0891159f, blue = 0.6037157f, alpha = 1.0f)
            public val violet800: Color = Color(red = 0.3653835f, green = 0.055539f, blue = 0.7533063f, alpha = 1.0f)
            public val violet700: Color = Color(red = 0.4396859f, green = 0.031423f, blue = 0.9064206f, alpha = 1.0f)
            public val violet600: Color = Color(red = 0.4999112f, green = 0.1337047f, blue = 0.9959983f, alpha = 1.0f)
            /**
             * Base for Alpha.Violet. That object writes these components with slightly different
             * floats at its 200 and 500 steps.
             */
            public val violet500: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 1.0f)
            public val violet400: Color = Color(red = 0.6526055f, green = 0.5169347f, blue = 1.0f, alpha = 1.0f)
            public val violet300: Color = Color(red = 0.7700671f, green = 0.703936f, blue = 1.0f, alpha = 1.0f)
            public val violet200: Color = Color(red = 0.8665415f, green = 0.8378735f, blue = 1.0f, alpha = 1.0f)
            public val violet100: Color = Color(red = 0.9290421f, green = 0.9130082f, blue = 0.9970685f, alpha = 1.0f)
            public val violet50: Color = Color(red = 0.9605924f, green = 0.9527793f, blue = 0.9996636f, alpha = 1.0f)
        }

        /**
         * Mirror of Black: red, green and blue are 1.0 at every step, and alpha steps down from
         * 1.0 at white950 to 0.05 at white50. Only white950 is opaque, and the other steps lighten
         * whatever lies beneath them.
         */
        public data object White : Solid() {
            public val white950: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 1.0f)
            public val white900: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.9f)
            public val white800: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.8f)
            public val white700: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.7f)
            public val white600: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.6f)
            /**
             * Alpha packs to 128 of 255, so over black the result is a mid gray. Black.black500
             * gives the same mix over white.
             */
            public val white500: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.5f)
            public val white400: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.4f)
            public val white300: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.3f)
            public val white200: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.2f)
            public val white100: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.1f)
            public val white50: Color = Color(red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 0.05f)
        }

        /**
         * Blue is 0.0 from yellow800 through yellow400. Red reaches 1.0 only at yellow300 and
         * drops just below 1.0 again at the two lightest steps.
         */
        public data object Yellow : Solid() {
            public val yellow950: Color = Color(red = 0.261861f, green = 0.1240003f, blue = 0.0174206f, alpha = 1.0f)
            public val yellow900: Color = Color(red = 0.4504862f, green = 0.2424023f, blue = 0.0409038f, alpha = 1.0f)
            public val yellow800: Color = Color(red = 0.5359094f, green = 0.2927127f, blue = 0.0f, alpha = 1.0f)
            public val yellow700: Color = Color(red = 0.6510636f, green = 0.3732094f, blue = 0.0f, alpha = 1.0f)
            public val yellow600: Color = Color(red = 0.8175541f, green = 0.529636f, blue = 0.0f, alpha = 1.0f)
            /**
             * Base shade repeated at every step of Alpha.Yellow.
             */
            public val yellow500: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 1.0f)
            /**
             * Identical in every component to Solid.Amber.amber400.
             */
            public val yellow400: Color = Color(red = 0.9930035f, green = 0.7819446f, blue = 0.0f, alpha = 1.0f)
            public val yellow300: Color = Color(red = 1.0f, green = 0.8762567f, blue = 0.1257126f, alpha = 1.0f)
            public val yellow200: Color = Color(red = 0.9986842f, green = 0.9411308f, blue = 0.5228281f, alpha = 1.0f)
            public val yellow100: Color = Color(red = 0.9969828f, green = 0.9767838f, blue = 0.7597213f, alpha = 1.0f)
            public val yellow50: Color = Color(red = 0.9955702f, green = 0.9878028f, blue = 0.9100786f, alpha = 1.0f)
        }

        /**
         * From yellowLime400 to yellowLime50, red and green are written as equal, so those steps
         * differ mainly through the blue channel. The darker steps keep green above red.
         */
        public data object YellowLime : Solid() {
            public val yellowLime950: Color = Color(red = 0.116f, green = 0.155f, blue = 0.025f, alpha = 1.0f)
            public val yellowLime900: Color = Color(red = 0.1595725f, green = 0.1941985f, blue = 0.0458015f, alpha = 1.0f)
            public val yellowLime800: Color = Color(red = 0.272678f, green = 0.3205442f, blue = 0.0594558f, alpha = 1.0f)
            public val yellowLime700: Color = Color(red = 0.4264f, green = 0.468f, blue = 0.052f, alpha = 1.0f)
            public val yellowLime600: Color = Color(red = 0.7161333f, green = 0.738f, blue = 0.082f, alpha = 1.0f)
            /**
             * Each float here is a whole number divided by 255, to seven digits. Red 0.8823529
             * packs to 225, green 0.8980392 to 229 and blue 0.1019608 to 26, with no rounding
             * loss. Alpha.YellowLime repeats these components.
             */
            public val yellowLime500: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 1.0f)
            public val yellowLime400: Color = Color(red = 0.9244f, green = 0.9244f, blue = 0.3556f, alpha = 1.0f)
            public val yellowLime300: Color = Color(red = 0.948f, green = 0.948f, blue = 0.532f, alpha = 1.0f)
            public val yellowLime200: Color = Color(red = 0.9677966f, green = 0.9677966f, blue = 0.6522034f, alpha = 1.0f)
            public val yellowLime100: Color = Color(red = 0.9803922f, green = 0.9803922f, blue = 0.7803922f, alpha = 1.0f)
            public val yellowLime50: Color = Color(red = 0.9882353f, green = 0.9882353f, blue = 0.9176471f, alpha = 1.0f)
        }

    }


    /**
     * Translucent tints per hue. Except in Neutral, red, green and blue match the same hue's Solid
     * 500 property. Alpha equals the step number divided by 1000: alpha50 is 0.05, alpha500 is 0.5
     * and alpha950 is 0.95. Property names have no hue prefix, so alpha500 identifies a color only
     * together with its object, as in Alpha.Red.alpha500. This branch has no Black or White
     * object; the translucent black and white steps are in the Solid branch.
     */
    public sealed class Alpha : LemonadePrimitiveColors() {

        /**
         * Every step repeats amber500's components literally, so alpha alone separates the steps.
         * Changing amber500 does not update these values.
         */
        public data object Amber : Alpha() {
            /**
             * Lowest coverage: 0.05 × 255 + 0.5 = 13.25, stored as 13 of 255. Drawn over white, it
             * moves each channel only about 5 percent toward amber.
             */
            public val alpha50: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.4f)
            /**
             * Alpha packs to 128 of 255. Over white, each channel ends up about halfway between
             * amber500 and white.
             */
            public val alpha500: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.9f)
            /**
             * The top step is still 0.95, not 1.0, so about 5 percent of the background shows
             * through. The opaque form of this shade is Solid.Amber.amber500.
             */
            public val alpha950: Color = Color(red = 0.9942715f, green = 0.6020927f, blue = 0.0f, alpha = 0.95f)
        }

        /**
         * Built on blue500's components, as the other tint objects are built on their hue's 500
         * shade.
         */
        public data object Blue : Alpha() {
            public val alpha50: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.1f)
            /**
             * Written as 0.1686275 and 0.4980392 instead of 0.1693325 and 0.4980495. After
             * packing, both versions give red 43 (43.0 and 43.18 before truncation) and green 127.
             * Red, green and blue therefore end up the same as at the other steps; only alpha 0.2
             * differs.
             */
            public val alpha200: Color = Color(red = 0.1686275f, green = 0.4980392f, blue = 1.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.4f)
            /**
             * Uses the same alternate floats as alpha200, which pack to the same bytes as blue500.
             * Alpha 0.5 packs to 128.
             */
            public val alpha500: Color = Color(red = 0.1686275f, green = 0.4980392f, blue = 1.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.1693325f, green = 0.4980495f, blue = 1.0f, alpha = 0.95f)
        }

        /**
         * Red is 0.0 at every step, so each tint leaves only 1 − alpha of the background's red.
         */
        public data object Cyan : Alpha() {
            public val alpha50: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.0f, green = 0.7218724f, blue = 0.8573381f, alpha = 0.95f)
        }

        /**
         * Green500's red is also 0.0. At alpha500 over white, the result is about red 0.5, green
         * 0.89 and blue 0.66.
         */
        public data object Green : Alpha() {
            public val alpha50: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.0f, green = 0.7871556f, blue = 0.3156219f, alpha = 0.95f)
        }

        /**
         * Blue is 0.0 at every step, so each tint leaves only 1 − alpha of the background's blue.
         */
        public data object GreenLime : Alpha() {
            public val alpha50: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.4872932f, green = 0.8099174f, blue = 0.0f, alpha = 0.95f)
        }

        /**
         * Blue is fixed at 1.0, so over any background the blue channel can only rise or stay the
         * same.
         */
        public data object Indigo : Alpha() {
            public val alpha50: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.3821761f, green = 0.3718883f, blue = 1.0f, alpha = 0.95f)
        }

        /**
         * Each step has its own components: all dark, with red equal to blue and green slightly
         * higher. Alpha is not step/1000 but falls from 0.98 at alpha950 to 0.045 at alpha50. The
         * components broadly lighten as alpha drops; green is 0.0615 at 950 and 0.3348 at 50. None
         * of the steps uses Solid.Neutral.neutral500's components.
         */
        public data object Neutral : Alpha() {
            /**
             * Alpha 0.98 packs to 0.98 × 255 + 0.5 = 250.4, so 250 of 255. This is the most opaque
             * value in the Alpha branch.
             */
            public val alpha950: Color = Color(red = 0.0385f, green = 0.0615f, blue = 0.0385f, alpha = 0.98f)
            public val alpha900: Color = Color(red = 0.0284f, green = 0.0516f, blue = 0.0284f, alpha = 0.925f)
            public val alpha800: Color = Color(red = 0.022f, green = 0.058f, blue = 0.022f, alpha = 0.862f)
            public val alpha700: Color = Color(red = 0.0128f, green = 0.0672f, blue = 0.0128f, alpha = 0.757f)
            public val alpha600: Color = Color(red = 0.0128f, green = 0.0672f, blue = 0.0128f, alpha = 0.685f)
            public val alpha500: Color = Color(red = 0.021f, green = 0.079f, blue = 0.021f, alpha = 0.566f)
            public val alpha400: Color = Color(red = 0.006f, green = 0.074f, blue = 0.006f, alpha = 0.365f)
            /**
             * Alpha drops from 0.566 at alpha500 to 0.365 at alpha400 and 0.18 here, steps of
             * about 0.2. The steps from alpha950 to alpha600 change by only 0.05 to 0.11 each, so
             * the curve is not linear in the step number.
             */
            public val alpha300: Color = Color(red = 0.042f, green = 0.158f, blue = 0.042f, alpha = 0.18f)
            public val alpha200: Color = Color(red = 0.0516f, green = 0.1884f, blue = 0.0516f, alpha = 0.1f)
            public val alpha100: Color = Color(red = 0.1932f, green = 0.2268f, blue = 0.1932f, alpha = 0.06f)
            /**
             * Lowest coverage in the branch: 0.045 × 255 + 0.5 = 11.975, stored as 11 of 255.
             */
            public val alpha50: Color = Color(red = 0.2852f, green = 0.3348f, blue = 0.2852f, alpha = 0.045f)
        }

        /**
         * Red is fixed at 1.0 and blue at 0.0, so these tints can only raise a background's red
         * and only lower its blue.
         */
        public data object Orange : Alpha() {
            public val alpha50: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 1.0f, green = 0.4107343f, blue = 0.0f, alpha = 0.95f)
        }

        /**
         * Pink500's components are repeated literally at each step.
         */
        public data object Pink : Alpha() {
            public val alpha50: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.9658055f, green = 0.1981388f, blue = 0.6043244f, alpha = 0.95f)
        }

        /**
         * Purple500's components are repeated at each step, with blue at 1.0 throughout.
         */
        public data object Purple : Alpha() {
            public val alpha50: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.6779096f, green = 0.2759419f, blue = 1.0f, alpha = 0.95f)
        }

        /**
         * Red500's red is about 0.98, so even the red channel of a white background is pulled
         * slightly down rather than held at 1.0.
         */
        public data object Red : Alpha() {
            public val alpha50: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.9826614f, green = 0.1717971f, blue = 0.2130703f, alpha = 0.95f)
        }

        /**
         * Rose500's red is exactly 1.0, unlike the base shade in Alpha.Red.
         */
        public data object Rose : Alpha() {
            public val alpha50: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 1.0f, green = 0.1246152f, blue = 0.3390034f, alpha = 0.95f)
        }

        /**
         * Teal500's red is 0.0, so each tint leaves only 1 − alpha of the background's red.
         */
        public data object Teal : Alpha() {
            public val alpha50: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.0f, green = 0.7333587f, blue = 0.6548709f, alpha = 0.95f)
        }

        /**
         * Most steps repeat violet500's components exactly.
         */
        public data object Violet : Alpha() {
            public val alpha50: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.1f)
            /**
             * Written as 0.5568628 and 0.3176471 rather than 0.5559263 and 0.3181638. Packing
             * gives red 142 (from 142.0 and 141.76) and green 81 either way. The stored color
             * therefore matches the other steps apart from alpha.
             */
            public val alpha200: Color = Color(red = 0.5568628f, green = 0.3176471f, blue = 1.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.4f)
            /**
             * Uses the same alternate floats as alpha200, which pack to the same bytes.
             */
            public val alpha500: Color = Color(red = 0.5568628f, green = 0.3176471f, blue = 1.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.5559263f, green = 0.3181638f, blue = 1.0f, alpha = 0.95f)
        }

        /**
         * Built on yellow500, not amber500, so Alpha.Yellow and Alpha.Amber differ even though the
         * Solid ramps share their 400 step.
         */
        public data object Yellow : Alpha() {
            public val alpha50: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.9f)
            public val alpha950: Color = Color(red = 0.941312f, green = 0.6929154f, blue = 0.0f, alpha = 0.95f)

        }

        /**
         * Built on yellowLime500, whose components pack to 8-bit values without rounding loss.
         */
        public data object YellowLime : Alpha() {
            public val alpha50: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.05f)
            public val alpha100: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.1f)
            public val alpha200: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.2f)
            public val alpha300: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.3f)
            public val alpha400: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.4f)
            public val alpha500: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.5f)
            public val alpha600: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.6f)
            public val alpha700: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.7f)
            public val alpha800: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.8f)
            public val alpha900: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.9f)
            /**
             * Like every alpha950 outside Neutral, this step stops at 0.95. That packs to 0.95 ×
             * 255 + 0.5 = 242.75, so 242 of 255.
             */
            public val alpha950: Color = Color(red = 0.8823529f, green = 0.8980392f, blue = 0.1019608f, alpha = 0.95f)
        }

    }

}
