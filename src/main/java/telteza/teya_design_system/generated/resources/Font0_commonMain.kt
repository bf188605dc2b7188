/*
 * Declares the Figtree font files bundled with this module as lazily created FontResource values
 * on Res.font, and provides the function that registers them by name. Each value wraps one
 * qualifier-free ResourceItem whose path is MD followed by "font/<name>.ttf", and its id is
 * "font:<name>". The collector reads every property, so its first call initializes all fourteen
 * fonts. The map it fills holds those same instances, so direct property reads and map lookups
 * give identical objects.
 */
@file:OptIn(InternalResourceApi::class)

package telteza.teya_design_system.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

// Base path of this module's bundled resources
private const val MD: String = "composeResources/telteza.teya_design_system.generated.resources/"

/**
 * Resolves to
 * "composeResources/telteza.teya_design_system.generated.resources/font/figtree_black.ttf".
 * The single qualifier-free variant serves every configuration. Because of lazy, the first read
 * from any thread creates the one instance that later reads and the name map share.
 */
internal val Res.font.figtree_black: FontResource by lazy {
  FontResource(
    "font:figtree_black",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_black.ttf", -1, -1),
    )
  )
}

/**
 * Same shape as figtree_black: the id is "font:figtree_black_italic" and the one variant is at MD
 * plus "font/figtree_black_italic.ttf". A new weight or style needs both a property like this and
 * a matching put in the collector, or it will be missing from Res.allFontResources.
 */
internal val Res.font.figtree_black_italic: FontResource by lazy {
  FontResource(
    "font:figtree_black_italic",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_black_italic.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_bold: FontResource by lazy {
  FontResource(
    "font:figtree_bold",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_bold.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_bold_italic: FontResource by lazy {
  FontResource(
    "font:figtree_bold_italic",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_bold_italic.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_extra_bold: FontResource by lazy {
  FontResource(
    "font:figtree_extra_bold",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_extra_bold.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_extra_bold_italic: FontResource by lazy {
  FontResource(
    "font:figtree_extra_bold_italic",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_extra_bold_italic.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_italic: FontResource by lazy {
  FontResource(
    "font:figtree_italic",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_italic.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_light: FontResource by lazy {
  FontResource(
    "font:figtree_light",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_light.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_light_italic: FontResource by lazy {
  FontResource(
    "font:figtree_light_italic",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_light_italic.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_medium: FontResource by lazy {
  FontResource(
    "font:figtree_medium",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_medium.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_medium_italic: FontResource by lazy {
  FontResource(
    "font:figtree_medium_italic",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_medium_italic.ttf", -1, -1),
    )
  )
}

/**
 * The id suffix, the file name and the collector key all repeat the property name. If only one of
 * them is renamed, the map key, the resource id and the loaded file no longer agree.
 */
internal val Res.font.figtree_regular: FontResource by lazy {
  FontResource(
    "font:figtree_regular",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_regular.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_semi_bold: FontResource by lazy {
  FontResource(
    "font:figtree_semi_bold",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_semi_bold.ttf", -1, -1),
    )
  )
}

internal val Res.font.figtree_semi_bold_italic: FontResource by lazy {
  FontResource(
    "font:figtree_semi_bold_italic",
    setOf(
      ResourceItem(setOf(),
    "${MD}font/figtree_semi_bold_italic.ttf", -1, -1),
    )
  )
}

/**
 * This is the function the lazy font map behind Res.allFontResources calls. put overwrites on a
 * repeated key, so each name must be unique for all fourteen fonts to appear.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // The keys go in alphabetical order. The map keeps that order when iterated because mutableMapOf
  // returns a LinkedHashMap, which follows insertion order.
  map.put("figtree_black", Res.font.figtree_black)
  map.put("figtree_black_italic", Res.font.figtree_black_italic)
  map.put("figtree_bold", Res.font.figtree_bold)
  map.put("figtree_bold_italic", Res.font.figtree_bold_italic)
  map.put("figtree_extra_bold", Res.font.figtree_extra_bold)
  map.put("figtree_extra_bold_italic", Res.font.figtree_extra_bold_italic)
  map.put("figtree_italic", Res.font.figtree_italic)
  map.put("figtree_light", Res.font.figtree_light)
  map.put("figtree_light_italic", Res.font.figtree_light_italic)
  map.put("figtree_medium", Res.font.figtree_medium)
  map.put("figtree_medium_italic", Res.font.figtree_medium_italic)
  map.put("figtree_regular", Res.font.figtree_regular)
  map.put("figtree_semi_bold", Res.font.figtree_semi_bold)
  map.put("figtree_semi_bold_italic", Res.font.figtree_semi_bold_italic)
}
