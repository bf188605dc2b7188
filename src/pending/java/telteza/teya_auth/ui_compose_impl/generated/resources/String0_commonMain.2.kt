package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Built by lazy, so the set of items is assembled only on first access and reused afterwards. The
 * default lazy mode also synchronizes that first access across threads.
 */
public val Res.string.terminal_activation_verification_step1_insert_code: StringResource by lazy {
      // Each ResourceItem gives a language qualifier, the .cvr file for that language, a byte
      // offset and a byte length. The cs entry reads 102 bytes starting at 3427, so it covers
      // bytes 3427 through 3528. These numbers must stay in step with the file they point into, or
      // the read returns part of a neighbouring entry.
      StringResource("string:terminal_activation_verification_step1_insert_code", "terminal_activation_verification_step1_insert_code", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3427, 102),
          ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3303, 106),
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr", 752, 106),
          ResourceItem(setOf(LanguageQualifier("el")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr", 984, 162),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3431, 110),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3355, 98),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 4067, 110),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3407, 94),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3535, 106),
          ResourceItem(setOf(LanguageQualifier("no")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr", 672, 106),
          ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr", 680, 102),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3583, 110),
          ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr", 960, 134),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3443, 102),
          ResourceItem(setOf(LanguageQualifier("sv")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr", 700, 98),
          ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3259, 102)
      ))
  }

/**
 * This property and the one above share a language set only in part. A locale can show a
 * translated insert_code line next to a default-language new_code_in line.
 */
public val Res.string.terminal_activation_verification_step1_new_code_in: StringResource by
    lazy {
      // Only nine languages plus the default are listed for this key. A device set to de, el, no,
      // pl, ru or sv has no entry here, so it gets the unqualified text: 74 bytes at offset 3362
      // in the default values file.
      StringResource("string:terminal_activation_verification_step1_new_code_in", "terminal_activation_verification_step1_new_code_in", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3530, 78),
          ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3410, 70),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3542, 82),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3454, 74),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 4178, 74),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3502, 82),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3642, 78),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3694, 78),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3546, 78),
          ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3362, 74)
      ))
  }

/**
 * Like new_code_in, this key has no de, el, no, pl, ru or sv entry, so those locales show the
 * default text.
 */
public val Res.string.terminal_activation_verification_step1_open_verification_page_title:
    StringResource by lazy {
      // The item with an empty qualifier set is the one used when no listed language matches. Here
      // it is 91 bytes while the translations run from 107 to 119. Sizes differ per language and
      // cannot be copied from one entry to another.
      StringResource("string:terminal_activation_verification_step1_open_verification_page_title", "terminal_activation_verification_step1_open_verification_page_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3609, 119),
          ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3481, 107),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3625, 119),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3529, 111),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 4253, 107),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3585, 111),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3721, 107),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3773, 119),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3625, 111),
          ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3437, 91)
      ))
  }

/**
 * The first argument is the key prefixed with "string:" and the second is the bare key, the same
 * pattern every property in this file follows.
 */
public val Res.string.terminal_activation_verification_step1_scan_qrcode: StringResource by lazy {
      // Lengths for this key vary widely between languages, from 78 bytes for sv to 314 for hu.
      // The hu read covers bytes 4478 through 4791, so no fixed length per key can be assumed.
      StringResource("string:terminal_activation_verification_step1_scan_qrcode", "terminal_activation_verification_step1_scan_qrcode", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3818, 246),
          ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3674, 86),
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr", 859, 86),
          ResourceItem(setOf(LanguageQualifier("el")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr", 1147, 110),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3838, 230),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3730, 242),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 4478, 314),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3790, 210),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3926, 230),
          ResourceItem(setOf(LanguageQualifier("no")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr", 779, 82),
          ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr", 783, 82),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3990, 230),
          ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr", 1095, 106),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3826, 250),
          ResourceItem(setOf(LanguageQualifier("sv")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr", 799, 78),
          ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3634, 214)
      ))
  }

/**
 * All fifteen languages plus the default appear here. Unlike new_code_in and
 * open_verification_page_title, no language used elsewhere in this file falls back to the default
 * for this key.
 */
public val Res.string.terminal_activation_verification_step1_scan_qrcode_title: StringResource
    by lazy {
      // An offset only has meaning within the file named beside it. Here cs and es both start at
      // 3262, but in values-cs and values-es respectively.
      StringResource("string:terminal_activation_verification_step1_scan_qrcode_title", "terminal_activation_verification_step1_scan_qrcode_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3262, 86),
          ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3130, 86),
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr", 583, 86),
          ResourceItem(setOf(LanguageQualifier("el")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr", 787, 110),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3262, 86),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3194, 82),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3910, 78),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3230, 94),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3350, 102),
          ResourceItem(setOf(LanguageQualifier("no")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr", 507, 86),
          ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr", 515, 86),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3418, 86),
          ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr", 775, 110),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3274, 86),
          ResourceItem(setOf(LanguageQualifier("sv")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr", 531, 86),
          ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3098, 86)
      ))
  }

/**
 * The default item's offset, 3184, lies in the unqualified values file. It has no relation to the
 * 3348 used in the cs and es files.
 */
public val Res.string.terminal_activation_verification_step1_how_to_scan: StringResource by lazy {
      // Entries for one language sit back to back. In cs, scan_qrcode_title covers 3262 + 86 =
      // 3348 bytes' worth of offsets ending at 3347, and this key starts at exactly 3348. Changing
      // one string's length therefore moves the offsets of every entry placed after it in that
      // file.
      StringResource("string:terminal_activation_verification_step1_how_to_scan", "terminal_activation_verification_step1_how_to_scan", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3348, 78),
          ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3216, 86),
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr", 669, 82),
          ResourceItem(setOf(LanguageQualifier("el")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr", 873, 110),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3348, 82),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3276, 78),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3992, 74),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3316, 90),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3436, 98),
          ResourceItem(setOf(LanguageQualifier("no")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr", 593, 78),
          ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr", 601, 78),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3504, 78),
          ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr", 861, 98),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3360, 82),
          ResourceItem(setOf(LanguageQualifier("sv")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr", 617, 82),
          ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3184, 74)
      ))
  }
