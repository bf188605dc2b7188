package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily built string resources for the terminal empty-state texts (help, search, subtitle,
// title) and their localized variants.

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_help_search_subtitle: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_search_subtitle", 
  "terminals_empty_help_search_subtitle",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6287, 184),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6159, 196),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6235, 188),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6379, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      5931, 172),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6143, 180),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6155, 176),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6243, 184),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6474, 152),
    )
) }


/**
 * Each ResourceItem gives a byte offset and length into one .cvr file. Entries within a file sit
 * back to back with one byte between them. Worked example for the default file: the search
 * subtitle ends at 6474 + 152 = 6626, that byte is skipped, and this title starts at 6627. It runs
 * 81 bytes to 6707, one byte is skipped, and the help title begins at 6709. Changing the length of
 * any text therefore moves every later offset in that file. The numbers here have to change
 * together with the .cvr contents, or a lookup reads the wrong slice.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_help_search_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_search_title", 
  "terminals_empty_help_search_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6472, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6356, 77),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6424, 101),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6528, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6104, 109),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6324, 89),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6332, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6428, 101),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6627, 81),
    )
) }


/**
 * The item with an empty qualifier set is the one Compose Resources falls back to when the current
 * language matches none of the eight listed. Removing it leaves other locales with no text to
 * resolve. Offsets are per file and differ by language because translations differ in length. For
 * this key, cs starts at 6566 with 78 bytes, while the default starts at 6709 with 66 bytes.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_help_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_title", 
  "terminals_empty_help_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6566, 78),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6434, 74),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6526, 70),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6610, 70),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6214, 58),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6414, 82),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6426, 66),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6530, 82),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6709, 66),
    )
) }


/**
 * The property is built on first access and reused afterwards. Kotlin's default lazy is
 * synchronized, so concurrent first reads still get a single instance. Building it only records
 * where each text lives; no file is opened until the string is actually requested.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_subtitle: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_subtitle", 
  "terminals_empty_subtitle",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6645, 136),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6509, 132),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6597, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6681, 164),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6273, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6497, 152),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6493, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6613, 132),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6776, 124),
    )
) }


/**
 * The opt-in is needed because the StringResource and ResourceItem constructors are marked as
 * internal API of the resources library. Without it, these calls are flagged at compile time.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_title", 
  "terminals_empty_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6782, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6642, 85),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6746, 89),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6846, 77),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6422, 65),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6650, 65),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6642, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6746, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6901, 69),
    )
) }


/**
 * Sizes are not comparable across languages either. This subtitle takes 195 bytes in cs, 115 in is
 * and 147 in the default file. An offset or size copied from one language's item into another
 * would point into an unrelated entry. The first argument is the key prefixed with "string:", and
 * the second is the bare key used to find the entry. Both must name the same key.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_with_query_subtitle: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_with_query_subtitle", 
  "terminals_empty_with_query_subtitle",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6864, 195),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6728, 155),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6836, 171),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6924, 127),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6488, 115),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6716, 175),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6736, 179),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6828, 175),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6971, 147),
    )
) }


/**
 * Every resource here lists the same nine files: cs, es, hr, hu, is, it, pt, sk and the default.
 * If a language is added to or dropped from only some keys, those keys show the default text in
 * that language while the others stay translated.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_with_query_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_with_query_title", 
  "terminals_empty_with_query_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      7060, 84),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6884, 80),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      7008, 88),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      7052, 76),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6604, 64),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6892, 64),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6916, 96),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      7004, 80),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      7119, 68),
    )
) }


/**
 * Although this key is declared last, its entries come first among these keys in every file. Its
 * default entry is 6349 + 124 = 6473, plus one skipped byte, which gives the search subtitle's
 * start of 6474. The same holds for cs: 6162 + 124 = 6286, then 6287. In the files, these keys
 * appear in alphabetical order, not in declaration order, so their position in this source says
 * nothing about their offsets.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
val Res.string.terminals_empty_help_machine_available_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_machine_available_title", 
  "terminals_empty_help_machine_available_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6162, 124),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6030, 128),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6106, 128),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6274, 104),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      5830, 100),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6034, 108),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6018, 136),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6118, 124),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6349, 124)
    )
) }
