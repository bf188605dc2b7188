package com.belrono.lemonade.core

/**
 * Lemonade brand logos for payment methods and meal/health cards.
 *
 * This enum provides type-safe access to all brand logo assets used across the Lemonade design
 * system, including payment card logos (Visa, Mastercard, etc.), digital wallet providers (Apple
 * Pay, Google Pay), and e-commerce platforms (Amazon).
 */
enum class LemonadeBrandLogos : LemonadeAsset {
    /**
     * Amazon logo.
     * Used for: Payment methods, e-commerce branding, brand identification.
     */
    Amazon,

    /**
     * American Express logo.
     * Used for: Payment card brand identification.
     */
    Amex,

    /**
     * Apple Pay logo.
     * Used for: Digital wallet payment option identification.
     */
    ApplePay,

    /**
     * Diners Club logo.
     * Used for: Payment card brand identification.
     */
    Dinners,

    /**
     * Discover logo.
     * Used for: Payment card brand identification.
     */
    Discover,

    /**
     * Edenred logo.
     * Used for: Meal voucher and employee benefits program identification.
     */
    Edenred,

    /**
     * Generic meal or health issuer logo.
     * Used for: Health card and meal voucher providers.
     */
    GenericMealOrHealthIssuer,

    /**
     * Google Pay logo.
     * Used for: Digital wallet payment option identification.
     */
    GooglePay,

    /**
     * JCB card logo.
     * Used for: Payment card brand identification.
     */
    Jcb,

    /**
     * Mastercard logo.
     * Used for: Payment card brand identification.
     */
    Mastercard,

    /**
     * Multibanco logo.
     * Used for: Payment method identification.
     */
    Multibanco,

    /**
     * Pago Bancomat logo.
     * Used for: Payment method identification.
     */
    PagoBancomat,

    /**
     * Pluxee meal and health card logo.
     * Used for: Employee benefits and food voucher programs identification.
     */
    Pluxee,

    /**
     * SEPA logo.
     * Used for: Payment method identification.
     */
    Sepa,

    /**
     * Sodexo meal and health card logo.
     * Used for: Employee benefits and food voucher programs identification.
     */
    Sodexo,

    /**
     * Union Pay logo.
     * Used for: Payment card brand identification.
     */
    Unionpay,

    /**
     * Visa logo.
     * Used for: Payment card brand identification.
     */
    Visa,
}
