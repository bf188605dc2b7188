/*
 * Declares each bundled drawable as a lazily created DrawableResource on Res.drawable, and
 * provides the function that registers all of them by name for the collector map. Each resource
 * has an id of the form "drawable:<name>" and one qualifier-free item whose path is MD plus
 * "drawable/<name>.xml".
 */
@file:OptIn(InternalResourceApi::class)

package telteza.teya_design_system.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

// Base path of this module's bundled resources
private const val MD: String = "composeResources/telteza.teya_design_system.generated.resources/"

/**
 * For example, ic_back resolves to
 * "composeResources/telteza.teya_design_system.generated.resources/drawable/ic_back.xml" for every
 * configuration, because the qualifier set is empty.
 */
internal val Res.drawable.ic_back: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_back",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/ic_back.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_black_loading_icon: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_black_loading_icon",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/ic_black_loading_icon.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_cart: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_cart",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/ic_cart.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_close: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_close",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/ic_close.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_dots: DrawableResource by lazy {
  DrawableResource(
    "drawable:ic_dots",
    setOf(
      ResourceItem(setOf(),
    "${MD}drawable/ic_dots.xml", -1, -1),
    )
  )
}

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here forces its lazy initializer, so filling the map creates all five
  // drawables at once. The key drops the "drawable:" prefix of the resource id.
  map.put("ic_back", Res.drawable.ic_back)
  map.put("ic_black_loading_icon", Res.drawable.ic_black_loading_icon)
  map.put("ic_cart", Res.drawable.ic_cart)
  map.put("ic_close", Res.drawable.ic_close)
  map.put("ic_dots", Res.drawable.ic_dots)
}
