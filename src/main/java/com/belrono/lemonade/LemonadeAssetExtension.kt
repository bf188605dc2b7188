/*
 * Gives every LemonadeAsset a drawable by branching on its kind; inside each branch the smart cast
 * lets the call resolve to a more specific drawableResource extension, such as the one for
 * LemonadeBrandLogos.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeAsset
import com.belrono.lemonade.core.LemonadeBrandLogos
import com.belrono.lemonade.core.LemonadeCountryFlags
import com.belrono.lemonade.core.LemonadeIcons
import org.jetbrains.compose.resources.DrawableResource

public val LemonadeAsset.drawableResource: DrawableResource
    get() = when (this) {
        is LemonadeBrandLogos -> drawableResource
        is LemonadeCountryFlags -> drawableResource
        is LemonadeIcons -> drawableResource
    }
