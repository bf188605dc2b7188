/*
 * Declares localized string resources for the Compose Multiplatform resources library as extension
 * properties on Res.string. Each is a StringResource whose ResourceItems point to byte ranges
 * inside per-language strings.commonMain.cvr files. The first read of a property builds its object
 * through lazy, and later reads return that cached instance. When text is requested, the library
 * picks the item whose language qualifier matches the current locale, or the item with an empty
 * qualifier set as the fallback. Any change to the .cvr files must be mirrored in the offsets and
 * lengths written here, or the wrong bytes will be read.
 */
package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every path literal below begins with this same folder prefix, followed by a values or
 * values-<lang> folder and the strings.commonMain.cvr file name.
 */
private const val resourceRoot = "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/"

/**
 * Extension properties cannot have backing fields, so the cached StringResource for a key lives in
 * a private top-level Lazy. Kotlin's default lazy mode is synchronized, so if two threads read the
 * property at the same moment, the delegate function still runs only once.
 */
private val activation_finish_subtitle_lazy: Lazy<StringResource> = lazy { activation_finish_subtitle_delegate() }
private val activation_finish_title_lazy: Lazy<StringResource> = lazy { activation_finish_title_delegate() }
private val auth_verification_title_lazy: Lazy<StringResource> = lazy { auth_verification_title_delegate() }
private val back_title_lazy: Lazy<StringResource> = lazy { back_title_delegate() }
private val cancel_title_lazy: Lazy<StringResource> = lazy { cancel_title_delegate() }
private val close_title_lazy: Lazy<StringResource> = lazy { close_title_delegate() }
/**
 * The three error_screen holders follow the same pattern. Their delegate functions run only when
 * value is first read, so nothing is built when the file is loaded.
 */
private val error_screen_network_error_lazy: Lazy<StringResource> = lazy { error_screen_network_error_delegate() }
private val error_screen_network_error_cancel_lazy: Lazy<StringResource> = lazy { error_screen_network_error_cancel_delegate() }
private val error_screen_network_error_message_lazy: Lazy<StringResource> = lazy { error_screen_network_error_message_delegate() }

/**
 * Reading this property forces activation_finish_subtitle_lazy. The first read calls
 * activation_finish_subtitle_delegate, and every later read returns that same instance.
 */
internal val Res.string.activation_finish_subtitle: StringResource
  get() = activation_finish_subtitle_lazy.value

/**
 * Builds the resource with an id of "string:" plus the key and nine items. Eight are tied to one
 * LanguageQualifier each, and one has an empty set and serves as the default when the current
 * language is none of cs, es, hr, hu, is, it, pt or sk. The two trailing numbers are a byte offset
 * and a length in the named file, so the default text is 146 bytes starting at offset 10, ending
 * at byte 155.
 */
private fun activation_finish_subtitle_delegate(): StringResource = StringResource(
  id = "string:activation_finish_subtitle", key = "activation_finish_subtitle",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 10, 158),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 10, 146),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 10, 162),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 10, 134),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 10, 138),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 10, 162),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 10, 126),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 10, 142),
        ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 10, 146),
    )
)

/**
 * Same cached pattern as the subtitle getter, backed by activation_finish_title_lazy, so the
 * delegate below runs at most once.
 */
internal val Res.string.activation_finish_title: StringResource
  get() = activation_finish_title_lazy.value

/**
 * Each range starts just after the subtitle's range in the same file. In values-cs the subtitle
 * covers 158 bytes from 10, ending at 167, and the title starts at 169; in the default file the
 * subtitle ends at 155 and the title starts at 157. Each language file has its own layout, so the
 * same key has a different offset in each item.
 */
private fun activation_finish_title_delegate(): StringResource = StringResource(
  id = "string:activation_finish_title", key = "activation_finish_title",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 169, 55),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 157, 43),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 173, 47),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 145, 87),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 149, 47),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 173, 51),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 137, 47),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 153, 59),
        ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 157, 43),
    )
)

/**
 * Unlike the property-backed keys, this function builds and returns a new StringResource on every
 * call and keeps no cache. A caller that needs one shared instance has to hold on to the result
 * itself.
 */
internal fun payment_reason_unknown_title_init(): StringResource {
    // The positional arguments are id, key and items, in the same order as the named form used
    // above. The earlier delegates write integer literals without L, but those are typed as Long
    // from the parameter, so both spellings give the same offsets and lengths.
    return StringResource("string:payment_reason_unknown_title", "payment_reason_unknown_title",
        setOf(
            ResourceItem(setOf(LanguageQualifier("cs")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
                4979L, 64L),
            ResourceItem(setOf(LanguageQualifier("es")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
                4875L, 72L),
            ResourceItem(setOf(LanguageQualifier("hr")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
                4927L, 64L),
            ResourceItem(setOf(LanguageQualifier("hu")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
                5175L, 72L),
            ResourceItem(setOf(LanguageQualifier("is")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
                4775L, 60L),
            ResourceItem(setOf(LanguageQualifier("it")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
                4859L, 72L),
            ResourceItem(setOf(LanguageQualifier("pt")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
                4871L, 64L),
            ResourceItem(setOf(LanguageQualifier("sk")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
                4951L, 64L),
            ResourceItem(emptySet(),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
                4918L, 60L)
        ))
}

/**
 * Delegating the extension property to lazy stores one Lazy for it. As with the explicit holders
 * above, the initializer runs once on first read. The function reference hands
 * payment_received_title_delegate itself to lazy as that initializer.
 */
internal val Res.string.payment_received_title: StringResource by lazy(::payment_received_title_delegate)

/**
 * There is a single item with no language qualifier, so every locale resolves to the same text: 86
 * bytes from offset 4979 of the default file. The default range of payment_reason_unknown_title
 * covers 4918 through 4977, leaving byte 4978 between the two.
 */
private fun payment_received_title_delegate(): StringResource {
    return StringResource("string:payment_received_title", "payment_received_title",
        setOf(ResourceItem(emptySet(),
            "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
            4979L, 86L)))
}

/**
 * Cached through lazy like the other properties; the delegate below runs only on the first read.
 */
internal val Res.string.payment_remove_card_title: StringResource by lazy(::payment_remove_card_title_delegate)

/**
 * Also default-only, at 65 bytes from 5066. payment_received_title ends at byte 5064 (4979 plus
 * 86, minus one), so the default file's keys follow one another in ascending offset order with one
 * byte between neighbours.
 */
private fun payment_remove_card_title_delegate(): StringResource {
    return StringResource("string:payment_remove_card_title", "payment_remove_card_title",
        setOf(ResourceItem(emptySet(),
            "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
            5066L, 65L)))
}

/**
 * Same lazy delegation; the first read builds the resource and later reads reuse it.
 */
internal val Res.string.payment_sent_to_payment_app_title: StringResource by lazy(::payment_sent_to_payment_app_title_delegate)

/**
 * Default-only: 81 bytes at 5132, after payment_remove_card_title ends at 5130. This set lists no
 * language-qualified item, so a translation for this key would need its own ResourceItem with a
 * LanguageQualifier added here, along with the matching range in that language's file.
 */
private fun payment_sent_to_payment_app_title_delegate(): StringResource {
    return StringResource("string:payment_sent_to_payment_app_title", "payment_sent_to_payment_app_title",
        setOf(ResourceItem(emptySet(),
            "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
            5132L, 81L)))
}

/**
 * Same lazy delegation as the keys around it.
 */
internal val Res.string.payment_successful_title: StringResource by lazy(::payment_successful_title_delegate)

/**
 * Nine items, like the other translated keys. The default entry, 56 bytes at 5214, directly
 * follows payment_sent_to_payment_app_title, whose range ends at 5212. Lengths for one key vary by
 * language, for example 64 bytes in hu against 52 in es, so each item's length must match its own
 * file.
 */
private fun payment_successful_title_delegate(): StringResource {
    return StringResource("string:payment_successful_title", "payment_successful_title",
        setOf(
            ResourceItem(setOf(LanguageQualifier("cs")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
                5044L, 56L),
            ResourceItem(setOf(LanguageQualifier("es")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
                4948L, 52L),
            ResourceItem(setOf(LanguageQualifier("hr")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
                4992L, 56L),
            ResourceItem(setOf(LanguageQualifier("hu")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
                5248L, 64L),
            ResourceItem(setOf(LanguageQualifier("is")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
                4836L, 60L),
            ResourceItem(setOf(LanguageQualifier("it")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
                4932L, 60L),
            ResourceItem(setOf(LanguageQualifier("pt")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
                4936L, 56L),
            ResourceItem(setOf(LanguageQualifier("sk")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
                5016L, 56L),
            ResourceItem(emptySet(),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
                5214L, 56L)
        ))
}

/**
 * Same lazy delegation, built on first read.
 */
internal val Res.string.payment_tip_selection_title: StringResource by lazy(::payment_tip_selection_title_delegate)

/**
 * Default-only: 75 bytes at 5271, starting after payment_successful_title's default range ends at
 * 5269. Every locale gets this one text.
 */
private fun payment_tip_selection_title_delegate(): StringResource {
    return StringResource("string:payment_tip_selection_title", "payment_tip_selection_title",
        setOf(ResourceItem(emptySet(),
            "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
            5271L, 75L)))
}

/**
 * Same lazy delegation, built once on first read.
 */
internal val Res.string.payment_trying_to_reconnect_title: StringResource by lazy(::payment_trying_to_reconnect_title_delegate)

/**
 * Offsets belong to their own file, so equal numbers in different items do not clash. it and pt
 * both start at 4993, but one points into values-it and the other into values-pt. The default
 * entry is 81 bytes at 5347, after payment_tip_selection_title ends at 5345.
 */
private fun payment_trying_to_reconnect_title_delegate(): StringResource {
    return StringResource("string:payment_trying_to_reconnect_title", "payment_trying_to_reconnect_title",
        setOf(
            ResourceItem(setOf(LanguageQualifier("cs")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
                5101L, 97L),
            ResourceItem(setOf(LanguageQualifier("es")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
                5001L, 85L),
            ResourceItem(setOf(LanguageQualifier("hr")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
                5049L, 93L),
            ResourceItem(setOf(LanguageQualifier("hu")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
                5313L, 97L),
            ResourceItem(setOf(LanguageQualifier("is")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
                4897L, 77L),
            ResourceItem(setOf(LanguageQualifier("it")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
                4993L, 89L),
            ResourceItem(setOf(LanguageQualifier("pt")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
                4993L, 97L),
            ResourceItem(setOf(LanguageQualifier("sk")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
                5073L, 97L),
            ResourceItem(emptySet(),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
                5347L, 81L)
        ))
}

/**
 * Same lazy delegation, built once on first read.
 */
internal val Res.string.payment_waiting_for_card_entry_title: StringResource by lazy(::payment_waiting_for_card_entry_title_delegate)

/**
 * Default-only: 92 bytes at 5429, ending at 5520. This follows payment_trying_to_reconnect_title's
 * default range, which ends at 5427.
 */
private fun payment_waiting_for_card_entry_title_delegate(): StringResource {
    return StringResource("string:payment_waiting_for_card_entry_title", "payment_waiting_for_card_entry_title",
        setOf(ResourceItem(emptySet(),
            "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
            5429L, 92L)))
}

/**
 * Same lazy delegation, built once on first read.
 */
internal val Res.string.refresh_list_title: StringResource by lazy(::refresh_list_title_delegate)

/**
 * The default entry is 42 bytes at 5522. In values-hu this key starts at 5411, right after
 * payment_trying_to_reconnect_title's hu range: 97 bytes from 5313, ending at 5409. A change in
 * that earlier string's length would shift this offset too.
 */
private fun refresh_list_title_delegate(): StringResource {
    return StringResource("string:refresh_list_title", "refresh_list_title",
        setOf(
            ResourceItem(setOf(LanguageQualifier("cs")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
                5199L, 46L),
            ResourceItem(setOf(LanguageQualifier("es")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
                5087L, 50L),
            ResourceItem(setOf(LanguageQualifier("hr")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
                5143L, 46L),
            ResourceItem(setOf(LanguageQualifier("hu")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
                5411L, 42L),
            ResourceItem(setOf(LanguageQualifier("is")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
                4975L, 50L),
            ResourceItem(setOf(LanguageQualifier("it")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
                5083L, 46L),
            ResourceItem(setOf(LanguageQualifier("pt")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
                5091L, 46L),
            ResourceItem(setOf(LanguageQualifier("sk")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
                5171L, 46L),
            ResourceItem(emptySet(),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
                5522L, 42L)
        ))
}

/**
 * Same lazy delegation, built once on first read.
 */
internal val Res.string.start_again_title: StringResource by lazy(::start_again_title_delegate)

/**
 * The default entry is 41 bytes at 5565, ending at 5605, right after refresh_list_title's default
 * range ends at 5563. Here es and pt share offset 5138 and length 49, but in separate files.
 */
private fun start_again_title_delegate(): StringResource {
    return StringResource("string:start_again_title", "start_again_title",
        setOf(
            ResourceItem(setOf(LanguageQualifier("cs")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
                5246L, 45L),
            ResourceItem(setOf(LanguageQualifier("es")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
                5138L, 49L),
            ResourceItem(setOf(LanguageQualifier("hr")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
                5190L, 49L),
            ResourceItem(setOf(LanguageQualifier("hu")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
                5454L, 41L),
            ResourceItem(setOf(LanguageQualifier("is")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
                5026L, 41L),
            ResourceItem(setOf(LanguageQualifier("it")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
                5130L, 41L),
            ResourceItem(setOf(LanguageQualifier("pt")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
                5138L, 49L),
            ResourceItem(setOf(LanguageQualifier("sk")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
                5218L, 45L),
            ResourceItem(emptySet(),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
                5565L, 41L)
        ))
}

/**
 * Same lazy delegation, built once on first read.
 */
internal val Res.string.stores_empty_app_bar_title: StringResource by lazy(::stores_empty_app_bar_title_delegate)

/**
 * The default entry is 58 bytes at 5607, ending at 5664, after start_again_title ends at 5605. The
 * es and pt items share offset 5188 but differ in length, 70 against 62, so each item's length
 * must match its own file.
 */
private fun stores_empty_app_bar_title_delegate(): StringResource {
    return StringResource("string:stores_empty_app_bar_title", "stores_empty_app_bar_title",
        setOf(
            ResourceItem(setOf(LanguageQualifier("cs")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
                5292L, 58L),
            ResourceItem(setOf(LanguageQualifier("es")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
                5188L, 70L),
            ResourceItem(setOf(LanguageQualifier("hr")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
                5240L, 58L),
            ResourceItem(setOf(LanguageQualifier("hu")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
                5496L, 62L),
            ResourceItem(setOf(LanguageQualifier("is")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
                5068L, 50L),
            ResourceItem(setOf(LanguageQualifier("it")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
                5172L, 62L),
            ResourceItem(setOf(LanguageQualifier("pt")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
                5188L, 62L),
            ResourceItem(setOf(LanguageQualifier("sk")),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
                5264L, 58L),
            ResourceItem(emptySet(),
                "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
                5607L, 58L)
        ))
}

/**
 * Also cached through lazy and computed on first read. Its value is whatever the referenced
 * initializer returns.
 */
internal val Res.string.stores_empty_subtitle: StringResource by lazy(::stores_empty_subtitle_delegate_lambda_0)
