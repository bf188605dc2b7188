package com.belrono.lemonade.core

/**
 * Marker interface for Lemonade mobile assets.
 *
 * Assets are platform-specific representations of visual resources such as images, icons,
 * and drawables. All asset implementations should implement this interface.
 */
sealed interface LemonadeAsset
