@file:OptIn(InternalResourceApi::class)

package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The delegate builds this StringResource on first access and returns the same instance on every
 * later read. Nothing touches the resource files until the text is resolved.
 */
public val Res.string.no_title: StringResource by lazy {
      // Each item pairs a set of language qualifiers with a .cvr file, a byte offset and a byte
      // length. No text is stored here; the text is read from that byte range. For example, the
      // default no_title reads 20 bytes starting at 2483, so bytes 2483 to 2502. These two numbers
      // must match the file exactly. Otherwise the read returns a cut-off record or runs into the
      // next one.
      StringResource("string:no_title", "no_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2787, 20),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2711, 20),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2787, 20),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 2983, 20),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2711, 20),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2767, 20),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2655, 24),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2775, 20),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2483, 20)
      ))
}

/**
 * Offsets and lengths differ per language because each translation has a different byte length.
 * For example, original_amount_title is 53 bytes in the Czech file but 49 in the default file. Do
 * not copy one language's numbers to another.
 */
public val Res.string.original_amount_title: StringResource by lazy {
      StringResource("string:original_amount_title", "original_amount_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2808, 53),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2732, 53),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2808, 49),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3004, 49),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2732, 53),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2788, 53),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2680, 53),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2796, 49),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2504, 49)
      ))
}

/**
 * This key has only the item with the empty qualifier set. So Czech, Spanish and every other
 * language get the same default text. To translate it, add one LanguageQualifier item per
 * language, each with its own offset and length in that language's file.
 */
public val Res.string.payment_app_selection_title: StringResource by lazy {
      StringResource("string:payment_app_selection_title", "payment_app_selection_title", setOf(
          ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2554, 79)
      ))
}

/**
 * The items share the key but point into separate per-language files. The set can hold one item
 * per qualifier set. A second item with the same qualifiers would make the lookup for that
 * language ambiguous.
 */
public val Res.string.payment_cancellation_attempt_failed_network_subtitle: StringResource by lazy {
      StringResource("string:payment_cancellation_attempt_failed_network_subtitle", "payment_cancellation_attempt_failed_network_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2862, 120),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2786, 100),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2858, 100),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3054, 120),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2786, 100),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2842, 104),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2734, 108),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2846, 120),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2634, 100)
      ))
}

/**
 * The default item, with the empty qualifier set, is the fallback when the device language matches
 * none of the listed codes. Keep exactly one such item per key, or languages with no match have
 * nothing to show.
 */
public val Res.string.payment_cancellation_attempt_failed_title: StringResource by lazy {
      StringResource("string:payment_cancellation_attempt_failed_title",
      "payment_cancellation_attempt_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2983, 85),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2887, 93),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2959, 93),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3175, 101),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2887, 89),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2947, 101),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2843, 97),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2967, 85),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2735, 89)
      ))
}

/**
 * The lengths range from 139 bytes in the default file to 235 in the Hungarian one. Lengths count
 * encoded bytes, not characters. Text with accented letters can therefore take more bytes than its
 * character count.
 */
public val Res.string.payment_cancellation_attempt_failed_unexpected_subtitle: StringResource by
    lazy {
      // The first argument is the id, the "string:" prefix plus the key. The second is the bare
      // key. Both must change together if the key is renamed.
      StringResource("string:payment_cancellation_attempt_failed_unexpected_subtitle",
      "payment_cancellation_attempt_failed_unexpected_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 3069, 183),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2981, 203),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 3053, 187),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3277, 235),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2977, 179),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 3049, 179),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2941, 155),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 3053, 179),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2825, 139)
      ))
}

/**
 * All nine items must stay in sync with their files whenever a translation is edited. A stale
 * offset shows the wrong text only in the language whose file changed.
 */
public val Res.string.payment_cancellation_failed_subtitle: StringResource by lazy {
      StringResource("string:payment_cancellation_failed_subtitle",
      "payment_cancellation_failed_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 3253, 188),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 3185, 176),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 3241, 176),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3513, 184),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 3157, 196),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 3229, 180),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 3097, 176),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 3233, 188),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2965, 192)
      ))
}

/**
 * Entries follow the same language order as the other keys: cs, es, hr, hu, is, it, pt, sk, then
 * the default. Lookup picks by qualifier, not by position in the set.
 */
public val Res.string.payment_cancellation_failed_title: StringResource by lazy {
      StringResource("string:payment_cancellation_failed_title",
      "payment_cancellation_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 3442, 93),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 3362, 97),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 3418, 105),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3698, 93),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 3354, 93),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 3410, 113),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 3274, 105),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 3422, 97),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 3158, 105)
      ))
}

/**
 * The offsets here sit past those of the earlier keys in each file; for example, 3536 in the Czech
 * file is past 3442. Each range is still read on its own from its offset and length.
 */
public val Res.string.payment_cancellation_in_progress_title: StringResource by lazy {
      StringResource("string:payment_cancellation_in_progress_title",
      "payment_cancellation_in_progress_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 3536, 89),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 3459, 101),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 3531, 109),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3765, 97),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 3451, 97),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 3503, 117),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 3367, 109),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 3515, 101),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 3241, 109)
      ))
}
