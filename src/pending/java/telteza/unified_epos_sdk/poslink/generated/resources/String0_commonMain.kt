package telteza.unified_epos_sdk.poslink.generated.resources

import kotlin.collections.emptySet
import kotlin.collections.setOf
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The two numbers in each ResourceItem are the byte offset and the byte length of this string
 * inside the named .cvr file. The reader seeks to the offset and reads exactly that many bytes.
 * The item with an empty qualifier set is the fallback used when the current locale matches none
 * of the listed languages. The lazy delegate builds this object on first access and reuses it
 * afterwards.
 */
public val Res.string.activation_integrated_mode_dialog_subtitle: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_dialog_subtitle", 
    key = "activation_integrated_mode_dialog_subtitle", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 225, 218),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 201, 198),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 221, 214),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 233, 158),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 197, 158),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 225, 218),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 185, 226),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 213, 230),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 201, 190)
    )
) }

/**
 * Each entry starts one byte after the previous entry in the same file ends. The cs subtitle
 * covers 218 bytes from offset 225, so its last byte is 442 and this title begins at 444. In the
 * default file, 201 + 190 = 391, so this title begins at 392. Changing the length of any string
 * shifts the offsets of every later key in that file.
 */
public val Res.string.activation_integrated_mode_dialog_title: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_dialog_title", 
    key = "activation_integrated_mode_dialog_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 444, 87),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 400, 91),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 436, 99),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 392, 111),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 356, 95),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 444, 95),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 412, 87),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 444, 87),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 392, 87)
    )
) }

/**
 * Offsets differ per language because each translation has its own length. For es, the title ends
 * at 400 + 91 = 491, and this entry starts at 492. Only the languages listed here get a translated
 * text; any other locale falls back to the default file.
 */
public val Res.string.activation_integrated_mode_negative_title: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_negative_title", 
    key = "activation_integrated_mode_negative_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 532, 69),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 492, 73),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 536, 69),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 504, 81),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 452, 73),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 540, 69),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 500, 73),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 532, 69),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 480, 65)
    )
) }

/**
 * The sk entry at 602 follows the sk negative title, which ends at 532 + 69 = 601. The hu entry at
 * 586 follows 504 + 81 = 585. Adding, removing or reordering keys therefore changes these offsets
 * as well.
 */
public val Res.string.activation_integrated_mode_positive_title: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_positive_title", 
    key = "activation_integrated_mode_positive_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 602, 53),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 566, 69),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 606, 69),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 586, 57),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 526, 77),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 610, 61),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 574, 61),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 602, 57),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 546, 61)
    )
) }

/**
 * Every language uses the same layout, values-<language>/strings.commonMain.cvr. A new language
 * needs both a file at that path and an item here whose LanguageQualifier names the same language.
 */
public val Res.string.activation_is_integrated_mode_on_subtitle: StringResource
  by lazy { StringResource(
    id = "string:activation_is_integrated_mode_on_subtitle", 
    key = "activation_is_integrated_mode_on_subtitle", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 656, 177),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 636, 133),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 676, 165),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 644, 185),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 604, 153),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 672, 141),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 636, 169),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 660, 185),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 608, 141)
    )
) }

/**
 * The hr entry at 842 follows the hr subtitle, which ends at 676 + 165 = 841. Items are chosen by
 * matching their qualifiers, so their order inside the set does not pick the translation.
 */
public val Res.string.activation_is_integrated_mode_on_title: StringResource
  by lazy { StringResource(
    id = "string:activation_is_integrated_mode_on_title", 
    key = "activation_is_integrated_mode_on_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 834, 82),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 770, 82),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 842, 94),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 830, 106),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 758, 86),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 814, 86),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 806, 78),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 846, 82),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 750, 82)
    )
) }

/**
 * The hr and hu entries both start at 937 because they live in different files. Offsets are only
 * comparable within one path, never across languages.
 */
public val Res.string.auth_verification_code_expired_subtitle: StringResource
  by lazy { StringResource(
    id = "string:auth_verification_code_expired_subtitle", 
    key = "auth_verification_code_expired_subtitle", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 917, 67),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 853, 83),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 937, 87),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 937, 83),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 845, 63),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 901, 79),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 885, 71),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 929, 67),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 833, 63)
    )
) }

/**
 * Unlike the entries above, this one passes a named function reference to lazy instead of an
 * inline lambda. It is still evaluated only once, on first access. Under lazy's default
 * synchronized mode, concurrent first reads all see the same instance.
 */
public val Res.string.auth_verification_code_expired_title: StringResource
  by lazy(::auth_verification_code_expired_title_delegate_lambda)
