package com.belrono.lemonade

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Annotation to be used by preview functions inside the Lemonade Design System.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LemonadePreview
