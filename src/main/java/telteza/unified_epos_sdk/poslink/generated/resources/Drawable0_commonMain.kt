/*
 * Declares each drawable in this module as a lazily built extension property on Res.drawable and
 * registers all of them by name in a lookup map. Each property builds a DrawableResource whose id
 * is "drawable:" plus its name, with items that point at files under the MD prefix. Most are
 * single unqualified XML files. The three WebP images list one file per screen density plus an
 * unqualified fallback. The collector function reads every property and stores it under its bare
 * name, so adding a drawable needs both a property and a matching put call.
 */
package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Every item path is this prefix plus a folder and a file name. For example,
 * "drawable/ic_info.xml" resolves to
 * "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/drawable/ic_info.xml".
 */
private const val  MD: String = "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/"

/**
 * Built by lazy on first access and reused after that, so each resource object is created once.
 * The two -1 arguments are the item's offset and size, which the library reads as the whole file.
 */
internal val Res.drawable.epos_screen_initial_overlay: DrawableResource by 
          lazy { DrawableResource("drawable:epos_screen_initial_overlay", setOf(
              ResourceItem(setOf(), "${MD}drawable/epos_screen_initial_overlay.xml", -1, -1),
          )) }

/**
 * The one item has an empty qualifier set, so the same XML file is served whatever the screen
 * density.
 */
internal val Res.drawable.epos_screen_on_overlay: DrawableResource by 
          lazy { DrawableResource("drawable:epos_screen_on_overlay", setOf(
              ResourceItem(setOf(), "${MD}drawable/epos_screen_on_overlay.xml", -1, -1),
          )) }

internal val Res.drawable.ic_chat_bubble: DrawableResource by 
          lazy { DrawableResource("drawable:ic_chat_bubble", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_chat_bubble.xml", -1, -1),
          )) }

internal val Res.drawable.ic_device_verification_preview: DrawableResource by 
          lazy { DrawableResource("drawable:ic_device_verification_preview", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_device_verification_preview.xml", -1, -1),
          )) }

internal val Res.drawable.ic_info: DrawableResource by 
          lazy { DrawableResource("drawable:ic_info", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_info.xml", -1, -1),
          )) }

internal val Res.drawable.ic_no_wifi: DrawableResource by 
          lazy { DrawableResource("drawable:ic_no_wifi", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_no_wifi.xml", -1, -1),
          )) }

internal val Res.drawable.ic_payment_error: DrawableResource by 
          lazy { DrawableResource("drawable:ic_payment_error", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_payment_error.xml", -1, -1),
          )) }

internal val Res.drawable.ic_payment_success: DrawableResource by 
          lazy { DrawableResource("drawable:ic_payment_success", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_payment_success.xml", -1, -1),
          )) }

internal val Res.drawable.ic_poslink_cloud: DrawableResource by 
          lazy { DrawableResource("drawable:ic_poslink_cloud", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_poslink_cloud.xml", -1, -1),
          )) }

internal val Res.drawable.ic_question: DrawableResource by 
          lazy { DrawableResource("drawable:ic_question", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_question.xml", -1, -1),
          )) }

internal val Res.drawable.ic_refresh: DrawableResource by 
          lazy { DrawableResource("drawable:ic_refresh", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_refresh.xml", -1, -1),
          )) }

internal val Res.drawable.ic_search: DrawableResource by 
          lazy { DrawableResource("drawable:ic_search", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_search.xml", -1, -1),
          )) }

internal val Res.drawable.ic_store_square: DrawableResource by 
          lazy { DrawableResource("drawable:ic_store_square", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_store_square.xml", -1, -1),
          )) }

internal val Res.drawable.ic_teya_logo: DrawableResource by 
          lazy { DrawableResource("drawable:ic_teya_logo", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_teya_logo.xml", -1, -1),
          )) }

internal val Res.drawable.ic_teya_logo_payment: DrawableResource by 
          lazy { DrawableResource("drawable:ic_teya_logo_payment", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_teya_logo_payment.xml", -1, -1),
          )) }

internal val Res.drawable.ic_teya_logo_with_circles: DrawableResource by 
          lazy { DrawableResource("drawable:ic_teya_logo_with_circles", setOf(
              ResourceItem(setOf(), "${MD}drawable/ic_teya_logo_with_circles.xml", -1, -1),
          )) }

/**
 * Six items share one id: five density-qualified WebP files in drawable-<density> folders and one
 * with no qualifier. The library picks the item whose density qualifier fits the screen. The
 * unqualified file in drawable/ is the fallback when no qualified item is chosen.
 */
internal val Res.drawable.image_epos: DrawableResource by 
          lazy { DrawableResource("drawable:image_epos", setOf(
              ResourceItem(setOf(DensityQualifier.HDPI), "${MD}drawable-hdpi/image_epos.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.MDPI), "${MD}drawable-mdpi/image_epos.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XHDPI), "${MD}drawable-xhdpi/image_epos.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XXHDPI), "${MD}drawable-xxhdpi/image_epos.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XXXHDPI), "${MD}drawable-xxxhdpi/image_epos.webp", -1, -1),
              ResourceItem(setOf(), "${MD}drawable/image_epos.webp", -1, -1),
          )) }

/**
 * Uses the same layout as image_epos, so each density folder must hold a file named
 * image_terminals.webp for its listed path to resolve.
 */
internal val Res.drawable.image_terminals: DrawableResource by 
          lazy { DrawableResource("drawable:image_terminals", setOf(
              ResourceItem(setOf(DensityQualifier.HDPI), "${MD}drawable-hdpi/image_terminals.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.MDPI), "${MD}drawable-mdpi/image_terminals.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XHDPI), "${MD}drawable-xhdpi/image_terminals.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XXHDPI), "${MD}drawable-xxhdpi/image_terminals.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XXXHDPI), "${MD}drawable-xxxhdpi/image_terminals.webp", -1, -1),
              ResourceItem(setOf(), "${MD}drawable/image_terminals.webp", -1, -1),
          )) }

/**
 * The XXXHDPI item wraps onto a second line, but it takes the same four arguments as the other
 * items.
 */
internal val Res.drawable.image_terminals_preview: DrawableResource by 
          lazy { DrawableResource("drawable:image_terminals_preview", setOf(
              ResourceItem(setOf(DensityQualifier.HDPI), "${MD}drawable-hdpi/image_terminals_preview.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.MDPI), "${MD}drawable-mdpi/image_terminals_preview.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XHDPI), "${MD}drawable-xhdpi/image_terminals_preview.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XXHDPI), "${MD}drawable-xxhdpi/image_terminals_preview.webp", -1, -1),
              ResourceItem(setOf(DensityQualifier.XXXHDPI), "${MD}drawable-xxxhdpi/image_terminals_preview.webp", -1,
      -1),
              ResourceItem(setOf(), "${MD}drawable/image_terminals_preview.webp", -1, -1),
          )) }

/**
 * integrated_mode_off and integrated_mode_on are separate ids with separate XML files. Nothing
 * here ties them together as states of one resource.
 */
internal val Res.drawable.integrated_mode_off: DrawableResource by 
          lazy { DrawableResource("drawable:integrated_mode_off", setOf(
              ResourceItem(setOf(), "${MD}drawable/integrated_mode_off.xml", -1, -1),
          )) }

internal val Res.drawable.integrated_mode_on: DrawableResource by 
          lazy { DrawableResource("drawable:integrated_mode_on", setOf(
              ResourceItem(setOf(), "${MD}drawable/integrated_mode_on.xml", -1, -1),
          )) }

/**
 * Callers must opt in to InternalResourceApi. The function fills the caller's map and returns
 * nothing. Reading each property here forces its lazy block to run, so after one call all 21
 * resources exist.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are the id without the "drawable:" prefix, so "epos_screen_initial_overlay" maps to the
  // resource whose id is "drawable:epos_screen_initial_overlay". put overwrites any existing value
  // under a key, so calling this twice still leaves the same 21 entries pointing at the same
  // lazily cached objects.
  map.put("epos_screen_initial_overlay", Res.drawable.epos_screen_initial_overlay)
  map.put("epos_screen_on_overlay", Res.drawable.epos_screen_on_overlay)
  map.put("ic_chat_bubble", Res.drawable.ic_chat_bubble)
  map.put("ic_device_verification_preview", Res.drawable.ic_device_verification_preview)
  map.put("ic_info", Res.drawable.ic_info)
  map.put("ic_no_wifi", Res.drawable.ic_no_wifi)
  map.put("ic_payment_error", Res.drawable.ic_payment_error)
  map.put("ic_payment_success", Res.drawable.ic_payment_success)
  map.put("ic_poslink_cloud", Res.drawable.ic_poslink_cloud)
  map.put("ic_question", Res.drawable.ic_question)
  map.put("ic_refresh", Res.drawable.ic_refresh)
  map.put("ic_search", Res.drawable.ic_search)
  map.put("ic_store_square", Res.drawable.ic_store_square)
  map.put("ic_teya_logo", Res.drawable.ic_teya_logo)
  map.put("ic_teya_logo_payment", Res.drawable.ic_teya_logo_payment)
  map.put("ic_teya_logo_with_circles", Res.drawable.ic_teya_logo_with_circles)
  // The stored value is the whole DrawableResource with all six density items, not a single file.
  // The density choice is made only when the resource is loaded.
  map.put("image_epos", Res.drawable.image_epos)
  map.put("image_terminals", Res.drawable.image_terminals)
  map.put("image_terminals_preview", Res.drawable.image_terminals_preview)
  map.put("integrated_mode_off", Res.drawable.integrated_mode_off)
  // This is the last of 21 entries, one for each property above. A property without a matching put
  // here cannot be found by name through this map.
  map.put("integrated_mode_on", Res.drawable.integrated_mode_on)
}
