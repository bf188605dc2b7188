/*
 * Declares thirteen lazily built drawable handles as extension properties on the Res.drawable
 * namespace, plus a function that registers them all in a map supplied by the caller. Each handle
 * pairs a "drawable:"-prefixed identifier with one XML file under the MD root, so resolving an
 * icon needs nothing beyond reading the property. The registration function is the only code that
 * touches every property at once, and calling it forces all of them to be created.
 */
@file:OptIn(InternalResourceApi::class)

package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root that every resource path in this file is built from. It must match the prefix that
 * Res.readBytes and Res.getUri prepend, or the same file would be reached through two different
 * paths. For example, "${MD}drawable/ic_chat.xml" expands to this root followed by
 * drawable/ic_chat.xml.
 */
private const val MD: String = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/"

/**
 * The lazy delegate builds this handle on first read and reuses it afterwards. Its item set holds
 * one entry with an empty qualifier set, so this single XML file is the only variant offered. The
 * other properties below have the same shape and differ only in name and file.
 */
internal val Res.drawable.ic_activation_browser: DrawableResource by lazy { 
      DrawableResource("drawable:ic_activation_browser", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_activation_browser.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_activation_browser_dev: DrawableResource by lazy { 
      DrawableResource("drawable:ic_activation_browser_dev", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_activation_browser_dev.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_barcode_scan_url: DrawableResource by lazy { 
      DrawableResource("drawable:ic_barcode_scan_url", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_barcode_scan_url.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_chat: DrawableResource by lazy { 
      DrawableResource("drawable:ic_chat", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_chat.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_check_square_transparent: DrawableResource by lazy { 
      DrawableResource("drawable:ic_check_square_transparent", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_check_square_transparent.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_close: DrawableResource by lazy { 
      DrawableResource("drawable:ic_close", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_close.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_help: DrawableResource by lazy { 
      DrawableResource("drawable:ic_help", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_help.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_mobile_scan: DrawableResource by lazy { 
      DrawableResource("drawable:ic_mobile_scan", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_mobile_scan.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_no_wifi: DrawableResource by lazy { 
      DrawableResource("drawable:ic_no_wifi", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_no_wifi.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_pax_terminal_cover: DrawableResource by lazy { 
      DrawableResource("drawable:ic_pax_terminal_cover", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_pax_terminal_cover.xml", -1, -1),
      ))
    }

internal val Res.drawable.img_app_download: DrawableResource by lazy { 
      DrawableResource("drawable:img_app_download", setOf(
        ResourceItem(setOf(), "${MD}drawable/img_app_download.xml", -1, -1),
      ))
    }

internal val Res.drawable.img_machine_selection: DrawableResource by lazy { 
      DrawableResource("drawable:img_machine_selection", setOf(
        ResourceItem(setOf(), "${MD}drawable/img_machine_selection.xml", -1, -1),
      ))
    }

internal val Res.drawable.img_phone_scan: DrawableResource by lazy { 
      DrawableResource("drawable:img_phone_scan", setOf(
        ResourceItem(setOf(), "${MD}drawable/img_phone_scan.xml", -1, -1),
      ))
    }

/**
 * Copies every handle into the given map, keyed by its name without the "drawable:" prefix. Each
 * put overwrites any entry already stored under the same key, and reading each property here
 * initializes its lazy value.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("ic_activation_browser", Res.drawable.ic_activation_browser)
  map.put("ic_activation_browser_dev", Res.drawable.ic_activation_browser_dev)
  map.put("ic_barcode_scan_url", Res.drawable.ic_barcode_scan_url)
  map.put("ic_chat", Res.drawable.ic_chat)
  map.put("ic_check_square_transparent", Res.drawable.ic_check_square_transparent)
  map.put("ic_close", Res.drawable.ic_close)
  map.put("ic_help", Res.drawable.ic_help)
  map.put("ic_mobile_scan", Res.drawable.ic_mobile_scan)
  map.put("ic_no_wifi", Res.drawable.ic_no_wifi)
  map.put("ic_pax_terminal_cover", Res.drawable.ic_pax_terminal_cover)
  map.put("img_app_download", Res.drawable.img_app_download)
  map.put("img_machine_selection", Res.drawable.img_machine_selection)
  map.put("img_phone_scan", Res.drawable.img_phone_scan)
}
