/*
 * Declares a block of vector drawable icons for the Compose Multiplatform resources library and
 * lets other code reach them by property or by name. Each icon has a private holder that lazily
 * builds one DrawableResource, holding a single ResourceItem that points at an XML file under
 * composeResources. An internal extension property on LemonadeRes.drawable returns that holder's
 * object. _collectCommonMainDrawable4Resources reads every such property and puts the result into
 * a caller's map under the bare name. The holders are the only state, no call order is needed, and
 * the file-level opt-in lets this code call constructors marked InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package com.belrono.lemonade

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Every item path in this file is this prefix followed by "drawable/", the name and ".xml". For
 * gen_key that gives "composeResources/com.belrono.lemonade/drawable/gen_key.xml". Each path is a
 * complete literal, so moving the resource directory means editing every path as well as this
 * value.
 */
private const val MD: String = "composeResources/com.belrono.lemonade/"

/**
 * Nothing is built until gen_key is first read. The lambda then runs once, and lazy without a mode
 * argument is synchronized, so two threads reading it first at the same moment still share one
 * DrawableResource, which every later read returns. The first argument is the id, "drawable:" plus
 * the name, here "drawable:gen_key", and the set holds exactly one ResourceItem.
 */
private val gen_keyResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_key", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_key.xml", -1, -1),
    )) }

/**
 * An extension property cannot have a backing field, so this getter keeps no state and forwards to
 * the private holder; that is why each icon needs a separate holder above its property. Callers
 * get the identical object on every read, so it stays usable as a stable key.
 */
internal val LemonadeRes.drawable.gen_key: DrawableResource
    get() = gen_keyResource

/**
 * The id and the path both spell out the name literally: for gen_laptop the id is
 * "drawable:gen_laptop" and the path ends in "drawable/gen_laptop.xml". Renaming an icon means
 * editing the holder, the id, the path, the extension property and the collector's map key,
 * because none of them is derived from another.
 */
private val gen_laptopResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_laptop", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_laptop.xml", -1, -1),
    )) }

/**
 * Callers write LemonadeRes.drawable.gen_laptop. The property is an extension on that receiver
 * type, so it resolves anywhere in this module where this package is in scope or the property is
 * imported, and internal keeps it out of other modules.
 */
internal val LemonadeRes.drawable.gen_laptop: DrawableResource
    get() = gen_laptopResource

/**
 * The -1, -1 wrapped onto the next line are still the third and fourth ResourceItem arguments, the
 * offset and the size. With both at -1 the resources reader reads the whole file at the path
 * rather than a byte range inside a larger packed file, so no offset has to be updated when
 * gen_lightbulb.xml changes size.
 */
private val gen_lightbulbResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_lightbulb", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_lightbulb.xml", -1,
      -1),
    )) }

/**
 * The getter is the only route to its holder, so the first read of gen_lightbulb anywhere pays the
 * cost of building the object, and later reads only return the cached value of the lazy delegate.
 */
internal val LemonadeRes.drawable.gen_lightbulb: DrawableResource
    get() = gen_lightbulbResource

/**
 * The empty set passed first to ResourceItem means the item has no qualifiers such as language,
 * theme or screen density. As the only item in the set, it is the one the library picks in every
 * environment. A variant for another environment would be a second ResourceItem with its own
 * qualifiers and its own path.
 */
private val gen_lightningResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_lightning", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_lightning.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_lightning: DrawableResource
    get() = gen_lightningResource

/**
 * Building this DrawableResource only stores the id and the path string and opens no file. A
 * missing or misnamed gen_limit.xml is therefore not noticed when the holder is created, only when
 * the library later tries to read the drawable.
 */
private val gen_limitResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_limit", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_limit.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_limit: DrawableResource
    get() = gen_limitResource

/**
 * gen_link and gen_list below differ in one letter and both exist. Mixing them up compiles and
 * loads without any error and just shows the other icon, since the compiler checks only that the
 * property exists.
 */
private val gen_linkResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_link", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_link.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_link: DrawableResource
    get() = gen_linkResource

private val gen_listResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_list", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_list.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_list: DrawableResource
    get() = gen_listResource

/**
 * Like every holder here, this one is private to the file, and the extension property just below
 * is the only way other files reach it. Replacing the resource behind gen_loader therefore means
 * changing only this lazy block.
 */
private val gen_loaderResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_loader", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_loader.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_loader: DrawableResource
    get() = gen_loaderResource

/**
 * Underscores in the name are carried unchanged into the id and the file name: gen_log_in becomes
 * "drawable:gen_log_in" and "drawable/gen_log_in.xml". The XML file on disk must use the same
 * underscores.
 */
private val gen_log_inResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_log_in", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_log_in.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_log_in: DrawableResource
    get() = gen_log_inResource

/**
 * gen_log_out has its own holder, id and file, separate from gen_log_in. The two share only the
 * naming pattern, so either can be changed without affecting the other.
 */
private val gen_log_outResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_log_out", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_log_out.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_log_out: DrawableResource
    get() = gen_log_outResource

private val gen_map_pinResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_map_pin", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_map_pin.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_map_pin: DrawableResource
    get() = gen_map_pinResource

private val gen_mastercardResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_mastercard", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_mastercard.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_mastercard: DrawableResource
    get() = gen_mastercardResource

private val gen_maximizeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_maximize", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_maximize.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_maximize: DrawableResource
    get() = gen_maximizeResource

/**
 * gen_maximize_mini is a distinct name, not a size variant of gen_maximize selected by qualifiers.
 * Each item has an empty qualifier set, so the library never switches between the two, and callers
 * must name the one they want.
 */
private val gen_maximize_miniResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_maximize_mini", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_maximize_mini.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_maximize_mini: DrawableResource
    get() = gen_maximize_miniResource

private val gen_megaphoneResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_megaphone", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_megaphone.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_megaphone: DrawableResource
    get() = gen_megaphoneResource

private val gen_menuResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_menu", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_menu.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_menu: DrawableResource
    get() = gen_menuResource

private val gen_microphoneResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_microphone", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_microphone.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_microphone: DrawableResource
    get() = gen_microphoneResource

private val gen_microphone_slashResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_microphone_slash", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_microphone_slash.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_microphone_slash: DrawableResource
    get() = gen_microphone_slashResource

private val gen_minusResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_minus", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_minus.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_minus: DrawableResource
    get() = gen_minusResource

/**
 * The money icons from here through gen_money_pounds each have their own holder and file. The
 * shared gen_money prefix only groups them alphabetically, here and in the collector, and creates
 * no link between them.
 */
private val gen_moneyResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_money: DrawableResource
    get() = gen_moneyResource

private val gen_money_arrow_downResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money_arrow_down", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money_arrow_down.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_money_arrow_down: DrawableResource
    get() = gen_money_arrow_downResource

private val gen_money_arrow_upResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money_arrow_up", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money_arrow_up.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_money_arrow_up: DrawableResource
    get() = gen_money_arrow_upResource

private val gen_money_dollarResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money_dollar", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money_dollar.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_money_dollar: DrawableResource
    get() = gen_money_dollarResource

private val gen_money_dollar_plusResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money_dollar_plus", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money_dollar_plus.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_money_dollar_plus: DrawableResource
    get() = gen_money_dollar_plusResource

private val gen_money_euroResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money_euro", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money_euro.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_money_euro: DrawableResource
    get() = gen_money_euroResource

private val gen_money_hand_solidResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money_hand_solid", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money_hand_solid.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_money_hand_solid: DrawableResource
    get() = gen_money_hand_solidResource

/**
 * gen_money_pounds here and gen_pound further down are different names with different files. A
 * lookup of "gen_pound" in the collector's map never returns this one.
 */
private val gen_money_poundsResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_money_pounds", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_money_pounds.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_money_pounds: DrawableResource
    get() = gen_money_poundsResource

private val gen_multibancoResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_multibanco", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_multibanco.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_multibanco: DrawableResource
    get() = gen_multibancoResource

/**
 * Short names such as gen_nfc fit the ResourceItem call on one line. Where the call wraps, as for
 * gen_numpad below, only the layout differs: the arguments keep the same order and meaning.
 */
private val gen_nfcResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_nfc", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_nfc.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_nfc: DrawableResource
    get() = gen_nfcResource

private val gen_numpadResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_numpad", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_numpad.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_numpad: DrawableResource
    get() = gen_numpadResource

private val gen_packageResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_package", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_package.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_package: DrawableResource
    get() = gen_packageResource

private val gen_padlockResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_padlock", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_padlock.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_padlock: DrawableResource
    get() = gen_padlockResource

/**
 * gen_padlock and gen_padlock_open are two separate files. To show a locked or an open state, the
 * caller switches between the two properties, since nothing here ties them together.
 */
private val gen_padlock_openResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_padlock_open", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_padlock_open.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_padlock_open: DrawableResource
    get() = gen_padlock_openResource

private val gen_pago_bancomatResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_pago_bancomat", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_pago_bancomat.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_pago_bancomat: DrawableResource
    get() = gen_pago_bancomatResource

private val gen_paperclipResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_paperclip", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_paperclip.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_paperclip: DrawableResource
    get() = gen_paperclipResource

private val gen_passportResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_passport", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_passport.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_passport: DrawableResource
    get() = gen_passportResource

private val gen_pen_signatureResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_pen_signature", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_pen_signature.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_pen_signature: DrawableResource
    get() = gen_pen_signatureResource

private val gen_pencil_lineResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_pencil_line", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_pencil_line.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_pencil_line: DrawableResource
    get() = gen_pencil_lineResource

private val gen_percentageResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_percentage", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_percentage.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_percentage: DrawableResource
    get() = gen_percentageResource

private val gen_phoneResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_phone", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_phone.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_phone: DrawableResource
    get() = gen_phoneResource

/**
 * gen_plus, gen_plus_small, gen_square_plus and gen_square_plus_solid are four separate resources.
 * A caller that wants the smaller plus must name gen_plus_small, because no qualifier on these
 * items chooses a size.
 */
private val gen_plusResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_plus", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_plus.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_plus: DrawableResource
    get() = gen_plusResource

private val gen_plus_smallResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_plus_small", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_plus_small.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_plus_small: DrawableResource
    get() = gen_plus_smallResource

private val gen_pluxeeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_pluxee", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_pluxee.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_pluxee: DrawableResource
    get() = gen_pluxeeResource

private val gen_poundResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_pound", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_pound.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_pound: DrawableResource
    get() = gen_poundResource

private val gen_printerResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_printer", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_printer.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_printer: DrawableResource
    get() = gen_printerResource

private val gen_qr_codeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_qr_code", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_qr_code.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_qr_code: DrawableResource
    get() = gen_qr_codeResource

private val gen_receiptResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_receipt", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_receipt.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_receipt: DrawableResource
    get() = gen_receiptResource

private val gen_receipt_taxResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_receipt_tax", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_receipt_tax.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_receipt_tax: DrawableResource
    get() = gen_receipt_taxResource

private val gen_rescue_ringResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_rescue_ring", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_rescue_ring.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_rescue_ring: DrawableResource
    get() = gen_rescue_ringResource

private val gen_rotate_moneyResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_rotate_money", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_rotate_money.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_rotate_money: DrawableResource
    get() = gen_rotate_moneyResource

private val gen_scan_faceResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_scan_face", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_scan_face.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_scan_face: DrawableResource
    get() = gen_scan_faceResource

private val gen_searchResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_search", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_search.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_search: DrawableResource
    get() = gen_searchResource

private val gen_sendResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_send", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_send.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_send: DrawableResource
    get() = gen_sendResource

private val gen_sepaResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_sepa", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_sepa.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_sepa: DrawableResource
    get() = gen_sepaResource

private val gen_settings_sliderResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_settings_slider", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_settings_slider.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_settings_slider: DrawableResource
    get() = gen_settings_sliderResource

private val gen_shareResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_share", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_share.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_share: DrawableResource
    get() = gen_shareResource

private val gen_shieldResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_shield", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_shield.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_shield: DrawableResource
    get() = gen_shieldResource

private val gen_shield_keyholeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_shield_keyhole", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_shield_keyhole.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_shield_keyhole: DrawableResource
    get() = gen_shield_keyholeResource

private val gen_shopping_bagResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_shopping_bag", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_shopping_bag.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_shopping_bag: DrawableResource
    get() = gen_shopping_bagResource

private val gen_smartphoneResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_smartphone", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_smartphone.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_smartphone: DrawableResource
    get() = gen_smartphoneResource

private val gen_snowflakeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_snowflake", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_snowflake.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_snowflake: DrawableResource
    get() = gen_snowflakeResource

private val gen_sodexoResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_sodexo", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_sodexo.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_sodexo: DrawableResource
    get() = gen_sodexoResource

private val gen_sparklesResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_sparkles", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_sparkles.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_sparkles: DrawableResource
    get() = gen_sparklesResource

private val gen_square_pencilResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_square_pencil", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_square_pencil.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_square_pencil: DrawableResource
    get() = gen_square_pencilResource

private val gen_square_plusResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_square_plus", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_square_plus.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_square_plus: DrawableResource
    get() = gen_square_plusResource

private val gen_square_plus_solidResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_square_plus_solid", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_square_plus_solid.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_square_plus_solid: DrawableResource
    get() = gen_square_plus_solidResource

private val gen_stack_threeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_stack_three", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_stack_three.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_stack_three: DrawableResource
    get() = gen_stack_threeResource

/**
 * gen_star and gen_star_solid are separate resources, not two states of one drawable. A
 * filled-versus-outlined toggle has to pick between the two properties itself.
 */
private val gen_starResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_star", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_star.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_star: DrawableResource
    get() = gen_starResource

private val gen_star_solidResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_star_solid", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_star_solid.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_star_solid: DrawableResource
    get() = gen_star_solidResource

private val gen_stocksResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_stocks", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_stocks.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_stocks: DrawableResource
    get() = gen_stocksResource

private val gen_storeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_store", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_store.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_store: DrawableResource
    get() = gen_storeResource

private val gen_storesResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_stores", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_stores.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_stores: DrawableResource
    get() = gen_storesResource

private val gen_support_chatResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_support_chat", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_support_chat.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_support_chat: DrawableResource
    get() = gen_support_chatResource

private val gen_thumb_downResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_thumb_down", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_thumb_down.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_thumb_down: DrawableResource
    get() = gen_thumb_downResource

private val gen_thumb_upResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_thumb_up", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_thumb_up.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_thumb_up: DrawableResource
    get() = gen_thumb_upResource

private val gen_timesResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_times", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_times.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_times: DrawableResource
    get() = gen_timesResource

private val gen_translateResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_translate", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_translate.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_translate: DrawableResource
    get() = gen_translateResource

private val gen_trashResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_trash", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_trash.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_trash: DrawableResource
    get() = gen_trashResource

private val gen_triangle_alertResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_triangle_alert", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_triangle_alert.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_triangle_alert: DrawableResource
    get() = gen_triangle_alertResource

private val gen_trophyResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_trophy", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_trophy.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_trophy: DrawableResource
    get() = gen_trophyResource

private val gen_truckResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_truck", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_truck.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_truck: DrawableResource
    get() = gen_truckResource

private val gen_undoResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_undo", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_undo.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_undo: DrawableResource
    get() = gen_undoResource

private val gen_unionpayResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_unionpay", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_unionpay.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_unionpay: DrawableResource
    get() = gen_unionpayResource

/**
 * gen_user starts a run of eight user icons ending at gen_users. Each is a self-contained
 * resource, and gen_user versus gen_users is another pair one letter apart, where a wrong choice
 * loads the other file silently.
 */
private val gen_userResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_user", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_user.xml", -1, -1),
    )) }

/**
 * Reading this property from a background thread is allowed, because the holder's lazy is
 * synchronized. That thread receives the same object that any other thread sees.
 */
internal val LemonadeRes.drawable.gen_user: DrawableResource
    get() = gen_userResource

private val gen_user_coinsResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_user_coins", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_user_coins.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_user_coins: DrawableResource
    get() = gen_user_coinsResource

private val gen_user_gearResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_user_gear", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_user_gear.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_user_gear: DrawableResource
    get() = gen_user_gearResource

private val gen_user_keyResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_user_key", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_user_key.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_user_key: DrawableResource
    get() = gen_user_keyResource

private val gen_user_plusResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_user_plus", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_user_plus.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_user_plus: DrawableResource
    get() = gen_user_plusResource

private val gen_user_removeResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_user_remove", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_user_remove.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_user_remove: DrawableResource
    get() = gen_user_removeResource

private val gen_user_successResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_user_success", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_user_success.xml",
      -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_user_success: DrawableResource
    get() = gen_user_successResource

private val gen_usersResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_users", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_users.xml", -1,
      -1),
    )) }

internal val LemonadeRes.drawable.gen_users: DrawableResource
    get() = gen_usersResource

private val gen_visaResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_visa", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_visa.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_visa: DrawableResource
    get() = gen_visaResource

/**
 * The holders run alphabetically from gen_key to gen_wifi, and the collector lists them in the
 * same order. Keeping a new icon in its sorted place in both lists makes a missing put easy to
 * spot.
 */
private val gen_wifiResource: DrawableResource by
    lazy { DrawableResource("drawable:gen_wifi", setOf(
        ResourceItem(setOf(), "composeResources/com.belrono.lemonade/drawable/gen_wifi.xml", -1, -1),
    )) }

internal val LemonadeRes.drawable.gen_wifi: DrawableResource
    get() = gen_wifiResource

/**
 * Marking the function with InternalResourceApi makes every caller opt in as well, while the
 * file-level OptIn covers only the uses inside this file. The map is filled in place and nothing
 * is returned. put replaces any value already stored under the same key, so entries the caller
 * added earlier under these names are overwritten.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable4Resources(map: MutableMap<String, DrawableResource>) {
  // Each put reads an extension property, which forces its lazy holder. By the time this function
  // returns, all 93 holders in this file have been built, even for icons the app never draws. The
  // key drops the "drawable:" prefix of the id: "gen_key" maps to the resource whose id is
  // "drawable:gen_key".
  map.put("gen_key", LemonadeRes.drawable.gen_key)
  map.put("gen_laptop", LemonadeRes.drawable.gen_laptop)
  map.put("gen_lightbulb", LemonadeRes.drawable.gen_lightbulb)
  map.put("gen_lightning", LemonadeRes.drawable.gen_lightning)
  map.put("gen_limit", LemonadeRes.drawable.gen_limit)
  map.put("gen_link", LemonadeRes.drawable.gen_link)
  map.put("gen_list", LemonadeRes.drawable.gen_list)
  map.put("gen_loader", LemonadeRes.drawable.gen_loader)
  map.put("gen_log_in", LemonadeRes.drawable.gen_log_in)
  map.put("gen_log_out", LemonadeRes.drawable.gen_log_out)
  map.put("gen_map_pin", LemonadeRes.drawable.gen_map_pin)
  map.put("gen_mastercard", LemonadeRes.drawable.gen_mastercard)
  map.put("gen_maximize", LemonadeRes.drawable.gen_maximize)
  map.put("gen_maximize_mini", LemonadeRes.drawable.gen_maximize_mini)
  map.put("gen_megaphone", LemonadeRes.drawable.gen_megaphone)
  map.put("gen_menu", LemonadeRes.drawable.gen_menu)
  map.put("gen_microphone", LemonadeRes.drawable.gen_microphone)
  map.put("gen_microphone_slash", LemonadeRes.drawable.gen_microphone_slash)
  map.put("gen_minus", LemonadeRes.drawable.gen_minus)
  map.put("gen_money", LemonadeRes.drawable.gen_money)
  map.put("gen_money_arrow_down", LemonadeRes.drawable.gen_money_arrow_down)
  map.put("gen_money_arrow_up", LemonadeRes.drawable.gen_money_arrow_up)
  map.put("gen_money_dollar", LemonadeRes.drawable.gen_money_dollar)
  map.put("gen_money_dollar_plus", LemonadeRes.drawable.gen_money_dollar_plus)
  map.put("gen_money_euro", LemonadeRes.drawable.gen_money_euro)
  map.put("gen_money_hand_solid", LemonadeRes.drawable.gen_money_hand_solid)
  map.put("gen_money_pounds", LemonadeRes.drawable.gen_money_pounds)
  map.put("gen_multibanco", LemonadeRes.drawable.gen_multibanco)
  map.put("gen_nfc", LemonadeRes.drawable.gen_nfc)
  map.put("gen_numpad", LemonadeRes.drawable.gen_numpad)
  map.put("gen_package", LemonadeRes.drawable.gen_package)
  map.put("gen_padlock", LemonadeRes.drawable.gen_padlock)
  map.put("gen_padlock_open", LemonadeRes.drawable.gen_padlock_open)
  map.put("gen_pago_bancomat", LemonadeRes.drawable.gen_pago_bancomat)
  map.put("gen_paperclip", LemonadeRes.drawable.gen_paperclip)
  map.put("gen_passport", LemonadeRes.drawable.gen_passport)
  map.put("gen_pen_signature", LemonadeRes.drawable.gen_pen_signature)
  map.put("gen_pencil_line", LemonadeRes.drawable.gen_pencil_line)
  map.put("gen_percentage", LemonadeRes.drawable.gen_percentage)
  map.put("gen_phone", LemonadeRes.drawable.gen_phone)
  // The keys are string literals written separately from the property names, so the compiler does
  // not check that "gen_plus" matches LemonadeRes.drawable.gen_plus. A mistyped key would store
  // the icon under the wrong name.
  map.put("gen_plus", LemonadeRes.drawable.gen_plus)
  map.put("gen_plus_small", LemonadeRes.drawable.gen_plus_small)
  map.put("gen_pluxee", LemonadeRes.drawable.gen_pluxee)
  map.put("gen_pound", LemonadeRes.drawable.gen_pound)
  map.put("gen_printer", LemonadeRes.drawable.gen_printer)
  map.put("gen_qr_code", LemonadeRes.drawable.gen_qr_code)
  // All 93 keys in this function are distinct, so within one call no put overwrites another. The
  // entries go in alphabetical order, which matters only if the caller's map keeps insertion
  // order, as LinkedHashMap does.
  map.put("gen_receipt", LemonadeRes.drawable.gen_receipt)
  map.put("gen_receipt_tax", LemonadeRes.drawable.gen_receipt_tax)
  map.put("gen_rescue_ring", LemonadeRes.drawable.gen_rescue_ring)
  map.put("gen_rotate_money", LemonadeRes.drawable.gen_rotate_money)
  map.put("gen_scan_face", LemonadeRes.drawable.gen_scan_face)
  map.put("gen_search", LemonadeRes.drawable.gen_search)
  map.put("gen_send", LemonadeRes.drawable.gen_send)
  map.put("gen_sepa", LemonadeRes.drawable.gen_sepa)
  map.put("gen_settings_slider", LemonadeRes.drawable.gen_settings_slider)
  map.put("gen_share", LemonadeRes.drawable.gen_share)
  map.put("gen_shield", LemonadeRes.drawable.gen_shield)
  map.put("gen_shield_keyhole", LemonadeRes.drawable.gen_shield_keyhole)
  map.put("gen_shopping_bag", LemonadeRes.drawable.gen_shopping_bag)
  map.put("gen_smartphone", LemonadeRes.drawable.gen_smartphone)
  map.put("gen_snowflake", LemonadeRes.drawable.gen_snowflake)
  map.put("gen_sodexo", LemonadeRes.drawable.gen_sodexo)
  map.put("gen_sparkles", LemonadeRes.drawable.gen_sparkles)
  map.put("gen_square_pencil", LemonadeRes.drawable.gen_square_pencil)
  map.put("gen_square_plus", LemonadeRes.drawable.gen_square_plus)
  map.put("gen_square_plus_solid", LemonadeRes.drawable.gen_square_plus_solid)
  map.put("gen_stack_three", LemonadeRes.drawable.gen_stack_three)
  map.put("gen_star", LemonadeRes.drawable.gen_star)
  map.put("gen_star_solid", LemonadeRes.drawable.gen_star_solid)
  map.put("gen_stocks", LemonadeRes.drawable.gen_stocks)
  map.put("gen_store", LemonadeRes.drawable.gen_store)
  map.put("gen_stores", LemonadeRes.drawable.gen_stores)
  map.put("gen_support_chat", LemonadeRes.drawable.gen_support_chat)
  map.put("gen_thumb_down", LemonadeRes.drawable.gen_thumb_down)
  map.put("gen_thumb_up", LemonadeRes.drawable.gen_thumb_up)
  map.put("gen_times", LemonadeRes.drawable.gen_times)
  map.put("gen_translate", LemonadeRes.drawable.gen_translate)
  map.put("gen_trash", LemonadeRes.drawable.gen_trash)
  map.put("gen_triangle_alert", LemonadeRes.drawable.gen_triangle_alert)
  map.put("gen_trophy", LemonadeRes.drawable.gen_trophy)
  map.put("gen_truck", LemonadeRes.drawable.gen_truck)
  map.put("gen_undo", LemonadeRes.drawable.gen_undo)
  map.put("gen_unionpay", LemonadeRes.drawable.gen_unionpay)
  map.put("gen_user", LemonadeRes.drawable.gen_user)
  map.put("gen_user_coins", LemonadeRes.drawable.gen_user_coins)
  map.put("gen_user_gear", LemonadeRes.drawable.gen_user_gear)
  map.put("gen_user_key", LemonadeRes.drawable.gen_user_key)
  map.put("gen_user_plus", LemonadeRes.drawable.gen_user_plus)
  map.put("gen_user_remove", LemonadeRes.drawable.gen_user_remove)
  map.put("gen_user_success", LemonadeRes.drawable.gen_user_success)
  map.put("gen_users", LemonadeRes.drawable.gen_users)
  map.put("gen_visa", LemonadeRes.drawable.gen_visa)
  // gen_wifi is the last entry. An icon declared above without a matching put here can still be
  // used through its property, but it is absent from the map, so a get by its name returns null.
  map.put("gen_wifi", LemonadeRes.drawable.gen_wifi)
}
