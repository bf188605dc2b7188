/*
 * Exposes name-to-resource maps for drawables, strings, string arrays, plurals and fonts as
 * extension functions on Res. Each map sits behind its own lazy property. It is built on the first
 * call, and later calls return that same instance. Each is created as an empty mutable map, and
 * the functions return it typed as a read-only Map.
 */
package com.belrono.kmp.uicontroller.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

internal fun Res.getAllDrawableResources(): Map<String, DrawableResource> =
    allDrawableResourcesLazy.value

internal fun Res.getAllStringResources(): Map<String, StringResource> =
    allStringResourcesLazy.value

internal fun Res.getAllStringArrayResources(): Map<String, StringArrayResource> =
    allStringArrayResourcesLazy.value

internal fun Res.getAllPluralStringResources(): Map<String, PluralStringResource> =
    allPluralStringResourcesLazy.value

internal fun Res.getAllFontResources(): Map<String, FontResource> =
    allFontResourcesLazy.value

/**
 * lazy uses the default synchronized mode, so concurrent first calls still build only one map.
 */
private val allDrawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy {
    mutableMapOf<String, DrawableResource>()
}

private val allStringResourcesLazy: Lazy<Map<String, StringResource>> = lazy {
    mutableMapOf<String, StringResource>()
}

private val allStringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> = lazy {
    mutableMapOf<String, StringArrayResource>()
}

private val allPluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> = lazy {
    mutableMapOf<String, PluralStringResource>()
}

private val allFontResourcesLazy: Lazy<Map<String, FontResource>> = lazy {
    mutableMapOf<String, FontResource>()
}
