/*
 * Lazily builds name-keyed maps of compose resources, one per resource kind, by handing a mutable
 * map to collector functions that fill it.
 */
package com.belrono.lemonade

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate belongs to the extension property rather than to a receiver, so the map is
 * built once on first access and then shared.
 */
internal val LemonadeRes.allDrawableResources: Map<String, DrawableResource> by lazy {
  // All five collectors write into this one map, and if two add the same name the later call's
  // entry wins.
  mutableMapOf<String, DrawableResource>().also { map ->
    _collectCommonMainDrawable3Resources(map)
    _collectCommonMainDrawable0Resources(map)
    _collectCommonMainDrawable4Resources(map)
    _collectCommonMainDrawable1Resources(map)
    _collectCommonMainDrawable2Resources(map)
  }
}

/**
 * No collector fills this map or the two below, so they are created empty.
 */
internal val LemonadeRes.allStringResources: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>()
}

internal val LemonadeRes.allStringArrayResources: Map<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>()
}

internal val LemonadeRes.allPluralStringResources: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}

internal val LemonadeRes.allFontResources: Map<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>().also { map ->
    _collectCommonMainFont0Resources(map)
  }
}
