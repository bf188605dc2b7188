package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// String resource accessors for the help account strings, the help title and the landing screen title.
// Each descriptor is built lazily on first access and then shared.

public val Res.string.error_screen_network_error_try_again: StringResource by
    lazy(::error_screen_network_error_try_again_delegate_lambda)

/**
 * Builds the descriptor for the network-error retry text. Each ResourceItem gives a language
 * qualifier, a .cvr file, and a byte offset and length inside that file. The default entry here
 * covers bytes 1311 through 1366 (1311 + 56 - 1) of values/strings.commonMain.cvr.
 */
private fun error_screen_network_error_try_again_delegate_lambda(): StringResource {
  // The id is the key with a "string:" prefix. The set holds one item per qualifier set, so each
  // language maps to exactly one file slice.
  val libres = StringResource(
   "string:error_screen_network_error_try_again", "error_screen_network_error_try_again", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1435, 64),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1411, 72),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1459, 68),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1431, 64),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1307, 60),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1411, 56),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1395, 68),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1423, 68),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1311, 56),
      )
  )
  // Each call returns a fresh StringResource. Only the lazy property above shares one instance, so
  // callers should read the property and not this function.
  return libres
}

/**
 * Kotlin's default lazy mode is synchronized: the builder runs at most once, even when the
 * property is first read from several threads, and later reads return the cached value.
 */
public val Res.string.help_account_match_subtitle: StringResource by lazy(::help_account_match_subtitle_delegate_lambda)

/**
 * Offsets within one file follow each other with a one-byte gap. The default entry here ends at
 * 1423 + 127 = 1550, and help_account_match_title's default entry starts at 1551. Likewise cs:
 * 1551 + 171 = 1722, and the next cs entry starts at 1723. Changing one translation therefore
 * shifts every later offset in that file, so these numbers must match the .cvr files exactly or
 * reads return the wrong bytes.
 */
private fun help_account_match_subtitle_delegate_lambda(): StringResource {
  // The entry with an empty qualifier set is the fallback used when the current language is none
  // of cs, es, hr, hu, is, it, pt or sk.
  val libres = StringResource(
   "string:help_account_match_subtitle", "help_account_match_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1551, 171),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1535, 163),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1587, 147),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1563, 143),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1415, 171),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1523, 167),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1515, 147),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1543, 163),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1423, 127),
      )
  )
  return libres
}

public val Res.string.help_account_match_title: StringResource by lazy(::help_account_match_title_delegate_lambda)

private fun help_account_match_title_delegate_lambda(): StringResource {
  // The same key sits at a different offset in each language file because the earlier entries
  // differ in length. For example, cs starts at 1723 and the default file at 1551.
  val libres = StringResource(
   "string:help_account_match_title", "help_account_match_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1723, 64),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1699, 60),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1735, 68),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1707, 76),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1587, 72),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1691, 68),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1663, 64),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1707, 64),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1551, 64),
      )
  )
  return libres
}

public val Res.string.help_account_support_subtitle: StringResource by
    lazy(::help_account_support_subtitle_delegate_lambda)

/**
 * Same layout rule as above: the hu entry ends at 1784 + 97 - 1 = 1880, and
 * help_account_support_title's hu entry starts at 1882.
 */
private fun help_account_support_subtitle_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_support_subtitle", "help_account_support_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1788, 109),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1760, 125),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1804, 109),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1784, 97),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1660, 125),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1760, 121),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1728, 97),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1772, 109),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1616, 93),
      )
  )
  return libres
}

public val Res.string.help_account_support_title: StringResource by lazy(::help_account_support_title_delegate_lambda)

private fun help_account_support_title_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_support_title", "help_account_support_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1898, 62),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1886, 58),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1914, 54),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1882, 50),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1786, 58),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1882, 62),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1826, 58),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1882, 58),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1710, 50),
      )
  )
  return libres
}

public val Res.string.help_account_which_subtitle: StringResource by
    lazy(::help_account_which_subtitle_delegate_lambda)

/**
 * The hu text here is 323 bytes, about twice the other languages. Its end, 1933 + 323 = 2256, is
 * why hu's help_account_which_title starts at 2257 while the other languages start near 2100.
 */
private fun help_account_which_subtitle_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_which_subtitle", "help_account_which_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1961, 175),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1945, 143),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1969, 155),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1933, 323),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1845, 163),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1945, 183),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1885, 147),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1941, 175),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1761, 155),
      )
  )
  return libres
}

public val Res.string.help_account_which_title: StringResource by lazy(::help_account_which_title_delegate_lambda)

/**
 * Lengths range from 76 bytes for the default text to 108 for hu. A length change in any one
 * language moves only that file's later offsets.
 */
private fun help_account_which_title_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_which_title", "help_account_which_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2137, 92),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2089, 80),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2125, 84),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 2257, 108),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2009, 80),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2129, 104),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2033, 88),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2117, 96),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1917, 76),
      )
  )
  return libres
}

/**
 * Only the property is public and its builder is private, so code outside this file always gets
 * the cached descriptor.
 */
public val Res.string.help_title: StringResource by lazy(::help_title_delegate_lambda)

/**
 * help_title is 26 bytes in seven of the nine entries, yet every offset differs, because each
 * file's earlier entries have different lengths. hu (34 bytes) and is (30 bytes) are the
 * exceptions.
 */
private fun help_title_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_title", "help_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2230, 26),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2170, 26),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2210, 26),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 2366, 34),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2090, 30),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2234, 26),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2122, 26),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2214, 26),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1994, 26),
      )
  )
  return libres
}

/**
 * Declared like the properties above: the first read builds the descriptor, and later reads reuse
 * it.
 */
public val Res.string.landing_screen_get_teya_title: StringResource by
    lazy(::landing_screen_get_teya_title_delegate_lambda)
