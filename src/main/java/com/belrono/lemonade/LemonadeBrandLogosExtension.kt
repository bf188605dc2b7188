/*
 * Maps each brand logo to its generated drawable in LemonadeRes, one branch per entry, so a logo's
 * image is found by its value rather than by a string lookup. Resources are reached through the
 * generated LemonadeRes accessor, so a missing drawable shows up at compile time, not at runtime.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeBrandLogos
import org.jetbrains.compose.resources.DrawableResource

/**
 * Because this when is an expression with no else branch, it must cover every LemonadeBrandLogos
 * entry, so a new entry needs its own branch here before the code compiles.
 */
public val LemonadeBrandLogos.drawableResource: DrawableResource
    get() = when (this) {
        LemonadeBrandLogos.Amazon -> LemonadeRes.drawable.gen_amazon
        LemonadeBrandLogos.Amex -> LemonadeRes.drawable.gen_amex
        // Resource names follow the entry name with a gen_ prefix in snake case, for example
        // ApplePay becomes gen_apple_pay.
        LemonadeBrandLogos.ApplePay -> LemonadeRes.drawable.gen_apple_pay
        LemonadeBrandLogos.Dinners -> LemonadeRes.drawable.gen_dinners
        LemonadeBrandLogos.Discover -> LemonadeRes.drawable.gen_discover
        LemonadeBrandLogos.Edenred -> LemonadeRes.drawable.gen_edenred
        LemonadeBrandLogos.GenericMealOrHealthIssuer -> LemonadeRes.drawable.gen_generic_meal_or_health_issuer
        LemonadeBrandLogos.GooglePay -> LemonadeRes.drawable.gen_google_pay
        LemonadeBrandLogos.Jcb -> LemonadeRes.drawable.gen_jcb
        LemonadeBrandLogos.Mastercard -> LemonadeRes.drawable.gen_mastercard
        LemonadeBrandLogos.Multibanco -> LemonadeRes.drawable.gen_multibanco
        LemonadeBrandLogos.PagoBancomat -> LemonadeRes.drawable.gen_pago_bancomat
        LemonadeBrandLogos.Pluxee -> LemonadeRes.drawable.gen_pluxee
        LemonadeBrandLogos.Sepa -> LemonadeRes.drawable.gen_sepa
        LemonadeBrandLogos.Sodexo -> LemonadeRes.drawable.gen_sodexo
        LemonadeBrandLogos.Unionpay -> LemonadeRes.drawable.gen_unionpay
        LemonadeBrandLogos.Visa -> LemonadeRes.drawable.gen_visa
    }
