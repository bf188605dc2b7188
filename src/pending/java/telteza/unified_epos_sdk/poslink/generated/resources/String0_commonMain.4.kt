@file:OptIn(InternalResourceApi::class)

package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each ResourceItem names the language qualifiers, the .cvr file and the offset and size
// of the string's entry inside that file.

public val Res.string.landing_screen_get_teya_title: StringResource by
    lazy {
        // For every key, each of the eight language files (cs, es, hr, hu, is, it, pt, sk) carries
        // one entry, and the ninth item with no qualifier is the one that applies when the current
        // language matches none of them. Dropping a qualified item makes that language fall back
        // to the unqualified text rather than fail.
        StringResource(
          id = "string:landing_screen_get_teya_title",
          key = "landing_screen_get_teya_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2257, 53
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2197, 57
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2237, 61
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2401, 57
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2121, 65
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2261, 53
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2149, 53
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2241, 57
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2021, 49
            )
          )
        )
    }

/**
 * Like the other properties here, this is built by Kotlin's default lazy on first read, so later
 * reads return the same StringResource and concurrent first reads still construct it once.
 */
public val Res.string.landing_screen_login_title: StringResource by
    lazy {
        // Within one file the entries follow each other in the order of these properties. In the
        // unqualified file, the previous key covers bytes 2021 to 2069 (2021 + 49 = 2070), and
        // this one begins at 2071.
        StringResource(
          id = "string:landing_screen_login_title",
          key = "landing_screen_login_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2311, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2255, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2299, 46
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2459, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2187, 50
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2315, 42
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2203, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2299, 54
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2071, 42
            )
          )
        )
    }

/**
 * The id keeps a "string:" prefix, while the key is the bare name. Both must stay spelled as the
 * property name for the pair to line up.
 */
public val Res.string.landing_screen_sign_up_subtitle: StringResource by
    lazy {
        // Sizes are byte counts per language file, so the same key has different sizes in
        // different files. Here the is entry is 87 bytes and the unqualified one is 63, so an
        // offset or size is never valid outside the file named beside it.
        StringResource(
          id = "string:landing_screen_sign_up_subtitle",
          key = "landing_screen_sign_up_subtitle",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2366, 63
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2310, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2346, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2514, 55
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2238, 87
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2358, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2258, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2354, 63
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2114, 63
            )
          )
        )
    }

/**
 * Every path here differs from the others only in its values-xx folder. The unqualified entry
 * reads from the plain values folder.
 */
public val Res.string.landing_screen_sign_up_title: StringResource by
    lazy {
        // The offsets for one key differ between files because earlier entries have different
        // lengths in each language. This key starts at 2430 in cs but at 2570 in hu.
        StringResource(
          id = "string:landing_screen_sign_up_title",
          key = "landing_screen_sign_up_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2430, 60
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2370, 64
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2406, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2570, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2326, 88
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2418, 60
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2318, 60
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2418, 60
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2178, 60
            )
          )
        )
    }

/**
 * This key has the longest entries in the table, from 115 bytes in the unqualified file to 167 in
 * hr, and it still resolves through one offset and size per file.
 */
public val Res.string.landing_screen_subtitle: StringResource by
    lazy {
        // Each hu offset continues from the previous hu entry. The sign-up title there spans 2570
        // + 68 = 2638, and this entry begins at 2639.
        StringResource(
          id = "string:landing_screen_subtitle",
          key = "landing_screen_subtitle",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2491, 151
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2435, 135
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2475, 167
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2639, 159
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2415, 143
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2479, 139
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2379, 131
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2479, 151
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2239, 115
            )
          )
        )
    }

/**
 * The cs and hr items share the same offset and size (2643, 68) but name different files, so they
 * are distinct entries in the set and each reads its own bytes.
 */
public val Res.string.landing_screen_title: StringResource by
    lazy {
        // The unqualified entry starts at 2355, right after the previous key's 2239 + 115 = 2354.
        // Changing the text behind any earlier entry moves every later offset in that file, so
        // these numbers only match the .cvr files they were produced with.
        StringResource(
          id = "string:landing_screen_title",
          key = "landing_screen_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2643, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2571, 64
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2643, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2799, 84
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2559, 76
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2619, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2511, 64
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2631, 68
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2355, 60
            )
          )
        )
    }

/**
 * Only the byte range named by each item is read. A size that is too short or too long cuts into
 * or spills over the neighbouring entry in the same file.
 */
public val Res.string.need_help_title: StringResource by
    lazy {
        // In hu this entry begins at 2884, right after the title entry at 2799 + 84 = 2883. Its 63
        // bytes are the largest for this key, against 39 in the unqualified file.
        StringResource(
          id = "string:need_help_title",
          key = "need_help_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2712, 47
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2636, 43
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2712, 43
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2884, 63
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2636, 47
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2688, 51
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2576, 47
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2700, 47
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2416, 39
            )
          )
        )
    }

/**
 * As with the other keys, every file needs an entry for this one. Otherwise that language falls
 * back to the unqualified item.
 */
public val Res.string.next_title: StringResource by
    lazy {
        // In hu this entry starts at 2948, one byte past need_help_title's 2884 + 63 = 2947. The
        // sizes here, from 26 to 34 bytes, are among the smallest in the table.
        StringResource(
          id = "string:next_title",
          key = "next_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2760, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2680, 30
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2756, 30
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2948, 34
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2684, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2740, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2624, 30
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2748, 26
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2456, 26
            )
          )
        )
    }

/**
 * Unlike most neighbours, the gap before this entry is not always one byte, so each offset has to
 * be taken as listed and never worked out from the entry before it.
 */
public val Res.string.no_title: StringResource by
    lazy {
        // In the unqualified file next_title ends at 2456 + 26 = 2482, yet this entry starts at
        // 2484. In cs the previous entry ends at 2786 and this one starts at 2788.
        StringResource(
          id = "string:no_title",
          key = "no_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2788, 24
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2710, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2786, 30
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2986, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2714, 24
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2768, 24
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2654, 27
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2778, 24
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2484, 24
            )
          )
        )
    }
