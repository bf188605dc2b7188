/*
 * Declares three Figtree font weights as Compose Multiplatform font resources and registers them
 * by name in a map the caller supplies. Each resource is created lazily on first access. Each one
 * points to a single .ttf file under the MD prefix and uses an empty qualifier set.
 */
package com.belrono.lemonade

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/com.belrono.lemonade/"

@InternalResourceApi
internal val LemonadeRes.font.Figtree_Medium: FontResource by lazy {
      FontResource(
          id = "font:Figtree_Medium",
          items = setOf(
              ResourceItem(setOf(), "${MD}font/Figtree-Medium.ttf", -1, -1),
          )
      )
}

@InternalResourceApi
internal val LemonadeRes.font.Figtree_Regular: FontResource by lazy {
      FontResource(
          id = "font:Figtree_Regular",
          items = setOf(
              ResourceItem(setOf(), "${MD}font/Figtree-Regular.ttf", -1, -1),
          )
      )
}

@InternalResourceApi
internal val LemonadeRes.font.Figtree_SemiBold: FontResource by lazy {
      FontResource(
          id = "font:Figtree_SemiBold",
          items = setOf(
              ResourceItem(setOf(), "${MD}font/Figtree-SemiBold.ttf", -1, -1),
          )
      )
}

@InternalResourceApi
public fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // The map keys mirror the property names. Because put replaces any entry with the same key,
  // calling this function twice leaves the map as it was.
  map.put("Figtree_Medium", LemonadeRes.font.Figtree_Medium)
  map.put("Figtree_Regular", LemonadeRes.font.Figtree_Regular)
  map.put("Figtree_SemiBold", LemonadeRes.font.Figtree_SemiBold)
}
