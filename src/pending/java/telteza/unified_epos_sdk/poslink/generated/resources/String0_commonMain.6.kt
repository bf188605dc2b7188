package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily created string resource descriptors for the payment screen titles.
public val Res.string.payment_cancelling_title: StringResource by lazy {
  // Each item pairs a language with a byte offset and a length inside that language's .cvr file.
  // Czech reads 80 bytes starting at 3595. Every file has its own layout, so an offset is only
  // valid for the file named beside it and cannot be copied to another locale. If any strings file
  // changes, all offsets after the change must move with it, or lookups return the wrong text.
  StringResource(id="string:payment_cancelling_title", key="payment_cancelling_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3595L, 80L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3519L, 68L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3583L, 72L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      3855L, 72L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3511L, 76L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3583L, 80L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3443L, 68L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3579L, 76L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3327L, 72L)))
}

/**
 * This entry has only the unqualified item, so Czech, Spanish and the other locales with their own
 * files all show the default-language text for this key.
 */
public val Res.string.payment_card_presented_title: StringResource by lazy {
  // The default file is packed end to end. Here 3400 follows 3327 + 72 = 3399 from the cancelling
  // title with a one-byte step, and the same spacing runs through the other default entries.
  StringResource(id="string:payment_card_presented_title", key="payment_card_presented_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3400L, 72L)))
}

/**
 * The subtitle lengths run from 123 to 191 bytes, well above the titles, so a layout that sizes
 * itself to a title needs room for the longest locale.
 */
public val Res.string.payment_confirm_cancel_subtitle: StringResource by lazy {
  // The Hungarian item is the longest stored value in this file at 191 bytes. Its offsets also
  // start higher than the other locales, at 3928 here, so its file holds more before this point.
  StringResource(id="string:payment_confirm_cancel_subtitle", key="payment_confirm_cancel_subtitle",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3676L, 143L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3588L, 131L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3656L, 123L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      3928L, 191L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3588L, 143L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3664L, 135L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3512L, 131L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3656L, 139L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3473L, 127L)))
}

/**
 * The Czech and Slovak items are both 76 bytes but sit at different offsets, 3820 and 3796, so
 * equal lengths do not mean shared positions.
 */
public val Res.string.payment_confirm_cancel_title: StringResource by lazy {
  // The unqualified item at 3601 is the fallback for any language without a matching qualifier.
  // Removing it would leave those languages with no entry for this key.
  StringResource(id="string:payment_confirm_cancel_title", key="payment_confirm_cancel_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3820L, 76L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3720L, 100L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3780L, 100L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4120L, 92L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3732L, 108L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3800L, 96L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3644L, 104L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3796L, 76L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3601L, 96L)))
}

/**
 * Only the default locale is present, so every language sees the same text for this title.
 */
public val Res.string.payment_dcc_selection_title: StringResource by lazy {
  // 3698 + 75 = 3773, and the next default entry, payment_in_progress_title, starts at 3774.
  StringResource(id="string:payment_dcc_selection_title", key="payment_dcc_selection_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3698L, 75L)))
}

/**
 * The id carries the "string:" prefix and the key is the bare name, which matches the property
 * name. Renaming one without the others breaks the link.
 */
public val Res.string.payment_in_progress_title: StringResource by lazy {
  StringResource(id="string:payment_in_progress_title", key="payment_in_progress_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3897L, 101L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3821L, 85L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3881L, 77L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4213L, 97L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3841L, 77L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3897L, 97L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3749L, 97L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3873L, 101L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3774L, 93L)))
}

/**
 * Only the default locale is present, like the other card-handling titles here.
 */
public val Res.string.payment_insert_card_title: StringResource by lazy {
  StringResource(id="string:payment_insert_card_title", key="payment_insert_card_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3868L, 69L)))
}

/**
 * The Hungarian item at 4311 is already past every default-file offset in this list, because that
 * file is laid out independently.
 */
public val Res.string.payment_new_title: StringResource by lazy {
  StringResource(id="string:payment_new_title", key="payment_new_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3999L, 85L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3907L, 65L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3959L, 69L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4311L, 69L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3919L, 57L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3995L, 61L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3847L, 73L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3975L, 85L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3938L, 73L)))
}

/**
 * These are the shortest entries in the list, 49 to 57 bytes, so the pending title is the briefest
 * text in every locale.
 */
public val Res.string.payment_pending_title: StringResource by lazy {
  StringResource(id="string:payment_pending_title", key="payment_pending_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      4085L, 53L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3973L, 49L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      4029L, 57L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4381L, 57L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3977L, 49L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      4057L, 57L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3921L, 57L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      4061L, 53L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      4012L, 53L)))
}

/**
 * Only the default item exists, so no language qualifier can select a different PIN entry title.
 */
public val Res.string.payment_pin_entry_title: StringResource by lazy {
  StringResource(id="string:payment_pin_entry_title", key="payment_pin_entry_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      4066L, 59L)))
}

/**
 * This entry holds the lowest offsets in the list. The default item ends at 3264 + 62 = 3326, just
 * before payment_cancelling_title at 3327, so its position comes from the file and not from the
 * order of declarations.
 */
public val Res.string.payment_cancellation_in_progress_title: StringResource by lazy {
  // The id and key are spread over two lines only because the name is long. They still follow the
  // same "string:" prefix rule as the other entries.
  StringResource(id="string:payment_cancellation_in_progress_title",
      key="payment_cancellation_in_progress_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3536L, 58L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3460L, 58L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3524L, 58L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      3792L, 62L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3448L, 62L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3524L, 58L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3380L, 62L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3520L, 58L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3264L, 62L)))
}
