package com.belrono.lemonade

/**
 * Marks experimental components of the Lemonade design system.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
public annotation class ExperimentalLemonadeComponent
