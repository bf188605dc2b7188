/*
 * Declares handles for a set of vector drawables, each exposed as an internal extension property
 * on LemonadeRes.drawable. Each handle sits in a file-private Lazy whose block pairs an id of the
 * form "drawable:<name>" with one ResourceItem whose path is MD, then "drawable/<name>.xml". The
 * name, id, path and map key must therefore stay in step. The first read of a property runs its
 * block, and later reads return that same object. _collectCommonMainDrawable3Resources reads every
 * property and stores it in a caller-supplied map under its bare name, so lookups by string reach
 * the same handles as the typed properties.
 */
package com.belrono.lemonade

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix shared by every resource path in this file. Each ResourceItem path below is this string,
 * then "drawable/", then the name and ".xml". Because it is a private const, only this file can
 * see it, so editing it moves every path below at once without touching any other file.
 */
private const val MD: String = "composeResources/com.belrono.lemonade/"

/**
 * Holds the handle for gen_battery_half. Kotlin extension properties cannot have backing fields or
 * initializers, so the state lives in this file-private Lazy and the property delegates to it. The
 * plain lazy { } form uses the synchronized mode. If two threads read the property for the first
 * time together, the block runs once and both get the same DrawableResource. If the block ever
 * threw, the Lazy would stay uninitialized and the next read would run it again.
 */
private val gen_battery_half_delegate: Lazy<DrawableResource> = lazy {
      // The constructor pairs a string id with a set of ResourceItem variants. Here the set holds
      // a single item with an empty qualifier set, so no language, region, theme or density
      // condition narrows it. That makes it the only candidate whatever environment the resource
      // is resolved against. The two trailing -1 arguments fill the item's offset and size, and
      // every item in this file passes the same pair.
      DrawableResource(
    id = "drawable:gen_battery_half",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_battery_half.xml", -1, -1)),
  )
    }

/**
 * Extension property on the LemonadeRes.drawable type, so call sites read
 * LemonadeRes.drawable.gen_battery_half. The by clause forwards each read to the delegate's value,
 * and only the first read triggers the lazy block. Internal visibility limits use to this module,
 * while the delegate itself stays private to the file.
 */
internal val LemonadeRes.drawable.gen_battery_half: DrawableResource by gen_battery_half_delegate

/**
 * Worked trace for gen_bell: the block yields id "drawable:gen_bell" and one item. Once MD is
 * substituted, that item's path is "composeResources/com.belrono.lemonade/drawable/gen_bell.xml".
 * The id prefix "drawable:" and the "drawable/" directory both reflect the resource type. The name
 * after them must match an existing .xml file for loading to find anything.
 */
private val gen_bell_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_bell",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_bell.xml", -1, -1)),
  )
    }

/**
 * Because the delegate caches its value, reading LemonadeRes.drawable.gen_bell twice yields the
 * identical object, not two equal copies. The top-level Lazy keeps that object reachable for as
 * long as this file's values are loaded.
 */
internal val LemonadeRes.drawable.gen_bell: DrawableResource by gen_bell_delegate

private val gen_brand_teya_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_brand_teya",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_brand_teya.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_brand_teya: DrawableResource by gen_brand_teya_delegate

private val gen_brand_teya_symbol_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_brand_teya_symbol",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_brand_teya_symbol.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_brand_teya_symbol: DrawableResource by gen_brand_teya_symbol_delegate

/**
 * Same shape as the entries above, with only the name changing. The name appears three times in
 * this block (delegate name, id and file name), and again in the property and the map key.
 * Renaming a drawable means changing all of them together; otherwise the key, id and file stop
 * pointing at the same thing.
 */
private val gen_briefcase_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_briefcase",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_briefcase.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_briefcase: DrawableResource by gen_briefcase_delegate

/**
 * Every path here ends in .xml, and the Compose resources painter loads .xml paths as vector
 * drawables. Swapping in a raster image would mean changing the extension in this string as well
 * as the file on disk.
 */
private val gen_bubbles_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_bubbles",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_bubbles.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_bubbles: DrawableResource by gen_bubbles_delegate

/**
 * Only the Lazy wrapper is created along with the file's other top-level values. The
 * DrawableResource for gen_bug is built only when the property is first read, either directly or
 * through the collect function at the end of the file.
 */
private val gen_bug_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_bug",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_bug.xml", -1, -1)),
  )
    }

/**
 * The declared type DrawableResource must match the Lazy's type argument, so pointing this
 * property at a delegate of another type would not compile.
 */
internal val LemonadeRes.drawable.gen_bug: DrawableResource by gen_bug_delegate

private val gen_buildings_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_buildings",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_buildings.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_buildings: DrawableResource by gen_buildings_delegate

/**
 * The id string is how the library identifies this resource. Keeping it equal to "drawable:" plus
 * the map key (here "gen_calculator") is the rule that lets a name lookup and a typed property
 * land on the same resource.
 */
private val gen_calculator_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_calculator",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_calculator.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_calculator: DrawableResource by gen_calculator_delegate

private val gen_calendar_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_calendar",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_calendar.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_calendar: DrawableResource by gen_calendar_delegate

/**
 * Trace: with MD substituted, this item's path is
 * "composeResources/com.belrono.lemonade/drawable/gen_calendar_arrow_up.xml", and its id is
 * "drawable:gen_calendar_arrow_up".
 */
private val gen_calendar_arrow_up_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_calendar_arrow_up",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_calendar_arrow_up.xml", -1, -1)),
  )
    }

/**
 * The declaration wraps after by only to keep the line short. It still delegates to
 * gen_calendar_arrow_up_delegate exactly as the single-line properties do.
 */
internal val LemonadeRes.drawable.gen_calendar_arrow_up: DrawableResource by
    gen_calendar_arrow_up_delegate

private val gen_calendar_check_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_calendar_check",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_calendar_check.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_calendar_check: DrawableResource by gen_calendar_check_delegate

/**
 * The _solid suffix makes this a separate resource with its own file, id, delegate and map key. It
 * shares nothing with gen_calendar_check beyond the spelling.
 */
private val gen_calendar_check_solid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_calendar_check_solid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_calendar_check_solid.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_calendar_check_solid: DrawableResource by
    gen_calendar_check_solid_delegate

private val gen_calendar_day_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_calendar_day",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_calendar_day.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_calendar_day: DrawableResource by gen_calendar_day_delegate

private val gen_calendar_search_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_calendar_search",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_calendar_search.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_calendar_search: DrawableResource by gen_calendar_search_delegate

/**
 * setOf() with no arguments builds an empty read-only set. Its element type is inferred from
 * ResourceItem's qualifier parameter, which is why no type argument is written.
 */
private val gen_camera_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_camera",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_camera.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_camera: DrawableResource by gen_camera_delegate

private val gen_car_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_car",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_car.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_car: DrawableResource by gen_car_delegate

/**
 * gen_card and the gen_card_* entries after it are independent. A shared prefix creates no
 * grouping, fallback or inheritance between them, and each resolves only to its own file.
 */
private val gen_card_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_card",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_card.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_card: DrawableResource by gen_card_delegate

private val gen_card_cog_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_card_cog",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_card_cog.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_card_cog: DrawableResource by gen_card_cog_delegate

private val gen_card_machine_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_card_machine",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_card_machine.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_card_machine: DrawableResource by gen_card_machine_delegate

private val gen_card_restricted_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_card_restricted",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_card_restricted.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_card_restricted: DrawableResource by
    gen_card_restricted_delegate

/**
 * gen_cards differs from gen_card only by its trailing s. Ids, paths and keys are compared as
 * exact strings, so the two never collide, but a reference that drops the s silently gets the
 * other icon.
 */
private val gen_cards_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_cards",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_cards.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_cards: DrawableResource by gen_cards_delegate

private val gen_chart_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chart",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chart.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chart: DrawableResource by gen_chart_delegate

private val gen_chart_solid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chart_solid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chart_solid.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chart_solid: DrawableResource by gen_chart_solid_delegate

private val gen_chart_trending_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chart_trending",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chart_trending.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chart_trending: DrawableResource by gen_chart_trending_delegate

/**
 * Compose resources match qualifiers per item, and this item has none. Adding, for example, a
 * dark-theme variant would mean a second ResourceItem in this set rather than a second delegate.
 */
private val gen_check_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_check",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_check.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_check: DrawableResource by gen_check_delegate

private val gen_check_double_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_check_double",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_check_double.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_check_double: DrawableResource by gen_check_double_delegate

private val gen_check_partial_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_check_partial",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_check_partial.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_check_partial: DrawableResource by gen_check_partial_delegate

private val gen_check_small_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_check_small",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_check_small.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_check_small: DrawableResource by gen_check_small_delegate

/**
 * Each direction gets its own delegate and file. Nothing here derives the left, right or top
 * variants from the down one, so each needs its own .xml.
 */
private val gen_chevron_down_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_down",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_down.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_down: DrawableResource by gen_chevron_down_delegate

private val gen_chevron_down_small_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_down_small",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_down_small.xml", -1, -1)),
  )
    }

/**
 * Wrapped like the other long declarations; the line break changes nothing about which delegate is
 * used.
 */
internal val LemonadeRes.drawable.gen_chevron_down_small: DrawableResource by
    gen_chevron_down_small_delegate

private val gen_chevron_left_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_left",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_left.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_left: DrawableResource by gen_chevron_left_delegate

private val gen_chevron_left_small_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_left_small",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_left_small.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_left_small: DrawableResource by
    gen_chevron_left_small_delegate

private val gen_chevron_right_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_right",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_right.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_right: DrawableResource by gen_chevron_right_delegate

private val gen_chevron_right_small_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_right_small",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_right_small.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_right_small: DrawableResource by
    gen_chevron_right_small_delegate

/**
 * Names are used exactly as written. This entry is gen_chevron_top, while a related one below is
 * gen_chevron_up_down, and string lookups must use those exact spellings.
 */
private val gen_chevron_top_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_top",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_top.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_top: DrawableResource by gen_chevron_top_delegate

private val gen_chevron_top_small_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_top_small",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_top_small.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_top_small: DrawableResource by
    gen_chevron_top_small_delegate

private val gen_chevron_up_down_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_chevron_up_down",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_chevron_up_down.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_chevron_up_down: DrawableResource by
    gen_chevron_up_down_delegate

/**
 * Reading this property, or any other here, does no file input by itself. It only builds the
 * descriptor holding the id and path, and loading the .xml happens when a painter is requested for
 * it.
 */
private val gen_circle_alert_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_alert",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_alert.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_circle_alert: DrawableResource by gen_circle_alert_delegate

private val gen_circle_check_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_check",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_check.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_circle_check: DrawableResource by gen_circle_check_delegate

private val gen_circle_check_solid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_check_solid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_check_solid.xml", -1, -1)),
  )
    }

/**
 * Wrapped declaration for the solid variant; it delegates only to gen_circle_check_solid_delegate.
 */
internal val LemonadeRes.drawable.gen_circle_check_solid: DrawableResource by
    gen_circle_check_solid_delegate

private val gen_circle_ellipsis_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_ellipsis",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_ellipsis.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_circle_ellipsis: DrawableResource by
    gen_circle_ellipsis_delegate

private val gen_circle_help_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_help",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_help.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_circle_help: DrawableResource by gen_circle_help_delegate

private val gen_circle_info_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_info",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_info.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_circle_info: DrawableResource by gen_circle_info_delegate

/**
 * Trace: the key "gen_circle_x" maps to id "drawable:gen_circle_x" and to the path MD +
 * "drawable/gen_circle_x.xml", with the same name in all three places.
 */
private val gen_circle_x_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_x",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_x.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_circle_x: DrawableResource by gen_circle_x_delegate

private val gen_circle_x_solid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_circle_x_solid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_circle_x_solid.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_circle_x_solid: DrawableResource by gen_circle_x_solid_delegate

/**
 * Constructing a DrawableResource here takes only its id and items. No density, size or tint is
 * set at this point, so those come from wherever the drawable is drawn.
 */
private val gen_clock_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_clock",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_clock.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_clock: DrawableResource by gen_clock_delegate

private val gen_clock_arrow_down_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_clock_arrow_down",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_clock_arrow_down.xml", -1, -1)),
  )
    }

/**
 * The break after by is formatting only. gen_clock_arrow_down and gen_clock_arrow_up, which
 * follows, are separate handles with separate files.
 */
internal val LemonadeRes.drawable.gen_clock_arrow_down: DrawableResource by
    gen_clock_arrow_down_delegate

private val gen_clock_arrow_up_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_clock_arrow_up",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_clock_arrow_up.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_clock_arrow_up: DrawableResource by gen_clock_arrow_up_delegate

private val gen_coins_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_coins",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_coins.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_coins: DrawableResource by gen_coins_delegate

/**
 * As with every block here, the set passed as items holds exactly one ResourceItem. Any lookup for
 * this resource therefore has a single path to return.
 */
private val gen_coins_stack_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_coins_stack",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_coins_stack.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_coins_stack: DrawableResource by gen_coins_stack_delegate

private val gen_compass_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_compass",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_compass.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_compass: DrawableResource by gen_compass_delegate

private val gen_cookie_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_cookie",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_cookie.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_cookie: DrawableResource by gen_cookie_delegate

private val gen_copy_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_copy",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_copy.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_copy: DrawableResource by gen_copy_delegate

/**
 * Trace: the id is "drawable:gen_corner_up_left" and the path ends in
 * "drawable/gen_corner_up_left.xml". The wrapped property below binds both to
 * LemonadeRes.drawable.gen_corner_up_left.
 */
private val gen_corner_up_left_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_corner_up_left",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_corner_up_left.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_corner_up_left: DrawableResource by
    gen_corner_up_left_delegate

private val gen_dinners_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_dinners",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_dinners.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_dinners: DrawableResource by gen_dinners_delegate

private val gen_discover_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_discover",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_discover.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_discover: DrawableResource by gen_discover_delegate

private val gen_download_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_download",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_download.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_download: DrawableResource by gen_download_delegate

private val gen_edenred_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_edenred",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_edenred.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_edenred: DrawableResource by gen_edenred_delegate

/**
 * The horizontal and vertical ellipsis entries are two independent resources. Neither is a
 * rotation of the other in code, since each points at its own .xml file.
 */
private val gen_ellipsis_horizontal_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_ellipsis_horizontal",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_ellipsis_horizontal.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_ellipsis_horizontal: DrawableResource by
    gen_ellipsis_horizontal_delegate

private val gen_ellipsis_vertical_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_ellipsis_vertical",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_ellipsis_vertical.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_ellipsis_vertical: DrawableResource by
    gen_ellipsis_vertical_delegate

/**
 * The three gen_emoji_* entries follow the same pattern. Their order in the file only mirrors name
 * order and carries no meaning for lookup.
 */
private val gen_emoji_annoyed_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_emoji_annoyed",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_emoji_annoyed.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_emoji_annoyed: DrawableResource by gen_emoji_annoyed_delegate

private val gen_emoji_sad_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_emoji_sad",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_emoji_sad.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_emoji_sad: DrawableResource by gen_emoji_sad_delegate

private val gen_emoji_smile_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_emoji_smile",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_emoji_smile.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_emoji_smile: DrawableResource by gen_emoji_smile_delegate

/**
 * Lazy.isInitialized() on this delegate would report whether gen_envelope has been read yet,
 * because nothing else in the file touches the delegate directly.
 */
private val gen_envelope_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_envelope",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_envelope.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_envelope: DrawableResource by gen_envelope_delegate

private val gen_equal_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_equal",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_equal.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_equal: DrawableResource by gen_equal_delegate

/**
 * Trace: the key "gen_equal_approximately" has the id "drawable:gen_equal_approximately" and the
 * path MD + "drawable/gen_equal_approximately.xml".
 */
private val gen_equal_approximately_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_equal_approximately",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_equal_approximately.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_equal_approximately: DrawableResource by
    gen_equal_approximately_delegate

private val gen_external_link_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_external_link",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_external_link.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_external_link: DrawableResource by gen_external_link_delegate

/**
 * The open and closed eye icons are distinct handles. Code that swaps between them picks one of
 * two fixed objects, and both are cached after first use.
 */
private val gen_eye_closed_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_eye_closed",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_eye_closed.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_eye_closed: DrawableResource by gen_eye_closed_delegate

private val gen_eye_open_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_eye_open",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_eye_open.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_eye_open: DrawableResource by gen_eye_open_delegate

/**
 * gen_file heads a run of gen_file_* entries. As with other prefixes, gen_file is its own file and
 * is not a default for the others.
 */
private val gen_file_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_file",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_file.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_file: DrawableResource by gen_file_delegate

private val gen_file_chart_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_file_chart",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_file_chart.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_file_chart: DrawableResource by gen_file_chart_delegate

private val gen_file_check_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_file_check",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_file_check.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_file_check: DrawableResource by gen_file_check_delegate

private val gen_file_gear_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_file_gear",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_file_gear.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_file_gear: DrawableResource by gen_file_gear_delegate

private val gen_file_money_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_file_money",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_file_money.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_file_money: DrawableResource by gen_file_money_delegate

/**
 * Spelled exactly as the file is named; the path is MD + "drawable/gen_file_spreadsheet.xml".
 */
private val gen_file_spreadsheet_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_file_spreadsheet",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_file_spreadsheet.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_file_spreadsheet: DrawableResource by
    gen_file_spreadsheet_delegate

private val gen_file_text_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_file_text",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_file_text.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_file_text: DrawableResource by gen_file_text_delegate

/**
 * The name is gen_finger_print, with an underscore inside, and the id, path and key all use that
 * spelling. A lookup for a spelling without the underscore finds no entry.
 */
private val gen_finger_print_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_finger_print",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_finger_print.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_finger_print: DrawableResource by gen_finger_print_delegate

private val gen_floppy_disk_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_floppy_disk",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_floppy_disk.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_floppy_disk: DrawableResource by gen_floppy_disk_delegate

/**
 * Nothing in this block depends on any other block. Blocks can be added, removed or reordered
 * freely as long as the matching property and map entry change with them.
 */
private val gen_gauge_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_gauge",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_gauge.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_gauge: DrawableResource by gen_gauge_delegate

private val gen_gear_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_gear",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_gear.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_gear: DrawableResource by gen_gear_delegate

private val gen_gear_solid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_gear_solid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_gear_solid.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_gear_solid: DrawableResource by gen_gear_solid_delegate

/**
 * Longest name in the file. The ResourceItem call wraps its last argument onto the next line, but
 * the arguments are unchanged: empty qualifiers, the path, then -1 and -1.
 */
private val gen_generic_meal_or_health_issuer_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_generic_meal_or_health_issuer",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_generic_meal_or_health_issuer.xml", -1,
        -1)),
  )
    }

/**
 * The wrapped property still reads through gen_generic_meal_or_health_issuer_delegate. Its map key
 * further down is the same full name.
 */
internal val LemonadeRes.drawable.gen_generic_meal_or_health_issuer: DrawableResource by
    gen_generic_meal_or_health_issuer_delegate

private val gen_gift_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_gift",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_gift.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_gift: DrawableResource by gen_gift_delegate

private val gen_globe_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_globe",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_globe.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_globe: DrawableResource by gen_globe_delegate

private val gen_google_pay_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_google_pay",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_google_pay.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_google_pay: DrawableResource by gen_google_pay_delegate

private val gen_grid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_grid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_grid.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_grid: DrawableResource by gen_grid_delegate

/**
 * Trace: the id is "drawable:gen_group", and the path is
 * "composeResources/com.belrono.lemonade/drawable/gen_group.xml".
 */
private val gen_group_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_group",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_group.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_group: DrawableResource by gen_group_delegate

private val gen_hammer_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_hammer",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_hammer.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_hammer: DrawableResource by gen_hammer_delegate

/**
 * gen_hand_coins and gen_handshake sort next to each other because '_' comes before 's' in ASCII.
 * The same ordering places them adjacently in the collect function.
 */
private val gen_hand_coins_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_hand_coins",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_hand_coins.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_hand_coins: DrawableResource by gen_hand_coins_delegate

private val gen_handshake_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_handshake",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_handshake.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_handshake: DrawableResource by gen_handshake_delegate

/**
 * The plain and _solid heart entries below follow the same split as gen_home and gen_home_solid.
 * Each variant is a full, separate resource.
 */
private val gen_heart_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_heart",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_heart.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_heart: DrawableResource by gen_heart_delegate

private val gen_heart_solid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_heart_solid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_heart_solid.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_heart_solid: DrawableResource by gen_heart_solid_delegate

private val gen_home_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_home",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_home.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_home: DrawableResource by gen_home_delegate

private val gen_home_solid_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_home_solid",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_home_solid.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_home_solid: DrawableResource by gen_home_solid_delegate

/**
 * Its Lazy behaves like every other here: one build on first read, and then the cached
 * DrawableResource for the rest of the run.
 */
private val gen_hourglass_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_hourglass",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_hourglass.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_hourglass: DrawableResource by gen_hourglass_delegate

private val gen_image_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_image",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_image.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_image: DrawableResource by gen_image_delegate

private val gen_inbox_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_inbox",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_inbox.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_inbox: DrawableResource by gen_inbox_delegate

/**
 * Trace: the id is "drawable:gen_incognito" and the path is MD + "drawable/gen_incognito.xml". The
 * key in the collect function is "gen_incognito".
 */
private val gen_incognito_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_incognito",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_incognito.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_incognito: DrawableResource by gen_incognito_delegate

private val gen_jcb_delegate: Lazy<DrawableResource> = lazy {
      DrawableResource(
    id = "drawable:gen_jcb",
    items = setOf(ResourceItem(setOf(), "${MD}drawable/gen_jcb.xml", -1, -1)),
  )
    }

internal val LemonadeRes.drawable.gen_jcb: DrawableResource by gen_jcb_delegate

/**
 * Opt-in marker from the resources library. Any code that calls this function must itself opt in
 * to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable3Resources(map: MutableMap<String, DrawableResource>) {
  // The puts run in the same order as the declarations, which is ASCII order of the names;
  // gen_card_restricted comes before gen_cards because '_' sorts before 's'. This order matters
  // only when iterating an insertion-ordered map, never for lookups by key.
  map.put("gen_battery_half", LemonadeRes.drawable.gen_battery_half)
  map.put("gen_bell", LemonadeRes.drawable.gen_bell)
  map.put("gen_brand_teya", LemonadeRes.drawable.gen_brand_teya)
  map.put("gen_brand_teya_symbol", LemonadeRes.drawable.gen_brand_teya_symbol)
  map.put("gen_briefcase", LemonadeRes.drawable.gen_briefcase)
  map.put("gen_bubbles", LemonadeRes.drawable.gen_bubbles)
  map.put("gen_bug", LemonadeRes.drawable.gen_bug)
  map.put("gen_buildings", LemonadeRes.drawable.gen_buildings)
  map.put("gen_calculator", LemonadeRes.drawable.gen_calculator)
  map.put("gen_calendar", LemonadeRes.drawable.gen_calendar)
  map.put("gen_calendar_arrow_up", LemonadeRes.drawable.gen_calendar_arrow_up)
  map.put("gen_calendar_check", LemonadeRes.drawable.gen_calendar_check)
  map.put("gen_calendar_check_solid", LemonadeRes.drawable.gen_calendar_check_solid)
  map.put("gen_calendar_day", LemonadeRes.drawable.gen_calendar_day)
  map.put("gen_calendar_search", LemonadeRes.drawable.gen_calendar_search)
  map.put("gen_camera", LemonadeRes.drawable.gen_camera)
  map.put("gen_car", LemonadeRes.drawable.gen_car)
  map.put("gen_card", LemonadeRes.drawable.gen_card)
  map.put("gen_card_cog", LemonadeRes.drawable.gen_card_cog)
  map.put("gen_card_machine", LemonadeRes.drawable.gen_card_machine)
  map.put("gen_card_restricted", LemonadeRes.drawable.gen_card_restricted)
  map.put("gen_cards", LemonadeRes.drawable.gen_cards)
  map.put("gen_chart", LemonadeRes.drawable.gen_chart)
  map.put("gen_chart_solid", LemonadeRes.drawable.gen_chart_solid)
  map.put("gen_chart_trending", LemonadeRes.drawable.gen_chart_trending)
  map.put("gen_check", LemonadeRes.drawable.gen_check)
  map.put("gen_check_double", LemonadeRes.drawable.gen_check_double)
  map.put("gen_check_partial", LemonadeRes.drawable.gen_check_partial)
  map.put("gen_check_small", LemonadeRes.drawable.gen_check_small)
  map.put("gen_chevron_down", LemonadeRes.drawable.gen_chevron_down)
  map.put("gen_chevron_down_small", LemonadeRes.drawable.gen_chevron_down_small)
  map.put("gen_chevron_left", LemonadeRes.drawable.gen_chevron_left)
  map.put("gen_chevron_left_small", LemonadeRes.drawable.gen_chevron_left_small)
  map.put("gen_chevron_right", LemonadeRes.drawable.gen_chevron_right)
  map.put("gen_chevron_right_small", LemonadeRes.drawable.gen_chevron_right_small)
  map.put("gen_chevron_top", LemonadeRes.drawable.gen_chevron_top)
  map.put("gen_chevron_top_small", LemonadeRes.drawable.gen_chevron_top_small)
  map.put("gen_chevron_up_down", LemonadeRes.drawable.gen_chevron_up_down)
  map.put("gen_circle_alert", LemonadeRes.drawable.gen_circle_alert)
  map.put("gen_circle_check", LemonadeRes.drawable.gen_circle_check)
  map.put("gen_circle_check_solid", LemonadeRes.drawable.gen_circle_check_solid)
  map.put("gen_circle_ellipsis", LemonadeRes.drawable.gen_circle_ellipsis)
  map.put("gen_circle_help", LemonadeRes.drawable.gen_circle_help)
  map.put("gen_circle_info", LemonadeRes.drawable.gen_circle_info)
  map.put("gen_circle_x", LemonadeRes.drawable.gen_circle_x)
  map.put("gen_circle_x_solid", LemonadeRes.drawable.gen_circle_x_solid)
  map.put("gen_clock", LemonadeRes.drawable.gen_clock)
  map.put("gen_clock_arrow_down", LemonadeRes.drawable.gen_clock_arrow_down)
  map.put("gen_clock_arrow_up", LemonadeRes.drawable.gen_clock_arrow_up)
  map.put("gen_coins", LemonadeRes.drawable.gen_coins)
  map.put("gen_coins_stack", LemonadeRes.drawable.gen_coins_stack)
  map.put("gen_compass", LemonadeRes.drawable.gen_compass)
  map.put("gen_cookie", LemonadeRes.drawable.gen_cookie)
  map.put("gen_copy", LemonadeRes.drawable.gen_copy)
  map.put("gen_corner_up_left", LemonadeRes.drawable.gen_corner_up_left)
  map.put("gen_dinners", LemonadeRes.drawable.gen_dinners)
  map.put("gen_discover", LemonadeRes.drawable.gen_discover)
  map.put("gen_download", LemonadeRes.drawable.gen_download)
  map.put("gen_edenred", LemonadeRes.drawable.gen_edenred)
  map.put("gen_ellipsis_horizontal", LemonadeRes.drawable.gen_ellipsis_horizontal)
  map.put("gen_ellipsis_vertical", LemonadeRes.drawable.gen_ellipsis_vertical)
  map.put("gen_emoji_annoyed", LemonadeRes.drawable.gen_emoji_annoyed)
  map.put("gen_emoji_sad", LemonadeRes.drawable.gen_emoji_sad)
  map.put("gen_emoji_smile", LemonadeRes.drawable.gen_emoji_smile)
  map.put("gen_envelope", LemonadeRes.drawable.gen_envelope)
  map.put("gen_equal", LemonadeRes.drawable.gen_equal)
  map.put("gen_equal_approximately", LemonadeRes.drawable.gen_equal_approximately)
  map.put("gen_external_link", LemonadeRes.drawable.gen_external_link)
  map.put("gen_eye_closed", LemonadeRes.drawable.gen_eye_closed)
  map.put("gen_eye_open", LemonadeRes.drawable.gen_eye_open)
  map.put("gen_file", LemonadeRes.drawable.gen_file)
  map.put("gen_file_chart", LemonadeRes.drawable.gen_file_chart)
  map.put("gen_file_check", LemonadeRes.drawable.gen_file_check)
  map.put("gen_file_gear", LemonadeRes.drawable.gen_file_gear)
  map.put("gen_file_money", LemonadeRes.drawable.gen_file_money)
  map.put("gen_file_spreadsheet", LemonadeRes.drawable.gen_file_spreadsheet)
  map.put("gen_file_text", LemonadeRes.drawable.gen_file_text)
  map.put("gen_finger_print", LemonadeRes.drawable.gen_finger_print)
  map.put("gen_floppy_disk", LemonadeRes.drawable.gen_floppy_disk)
  map.put("gen_gauge", LemonadeRes.drawable.gen_gauge)
  map.put("gen_gear", LemonadeRes.drawable.gen_gear)
  map.put("gen_gear_solid", LemonadeRes.drawable.gen_gear_solid)
  // Each key is a literal typed beside its property. A key that drifted from its property name
  // would still compile, but lookups by the property's name would then return null.
  map.put("gen_generic_meal_or_health_issuer", LemonadeRes.drawable.gen_generic_meal_or_health_issuer)
  map.put("gen_gift", LemonadeRes.drawable.gen_gift)
  map.put("gen_globe", LemonadeRes.drawable.gen_globe)
  map.put("gen_google_pay", LemonadeRes.drawable.gen_google_pay)
  map.put("gen_grid", LemonadeRes.drawable.gen_grid)
  map.put("gen_group", LemonadeRes.drawable.gen_group)
  map.put("gen_hammer", LemonadeRes.drawable.gen_hammer)
  map.put("gen_hand_coins", LemonadeRes.drawable.gen_hand_coins)
  map.put("gen_handshake", LemonadeRes.drawable.gen_handshake)
  map.put("gen_heart", LemonadeRes.drawable.gen_heart)
  map.put("gen_heart_solid", LemonadeRes.drawable.gen_heart_solid)
  map.put("gen_home", LemonadeRes.drawable.gen_home)
  map.put("gen_home_solid", LemonadeRes.drawable.gen_home_solid)
  map.put("gen_hourglass", LemonadeRes.drawable.gen_hourglass)
  map.put("gen_image", LemonadeRes.drawable.gen_image)
  map.put("gen_inbox", LemonadeRes.drawable.gen_inbox)
  map.put("gen_incognito", LemonadeRes.drawable.gen_incognito)
  // Last entry. A new drawable needs a delegate, a property and a put here; without the put, it is
  // reachable through the property but not through the map.
  map.put("gen_jcb", LemonadeRes.drawable.gen_jcb)
}
