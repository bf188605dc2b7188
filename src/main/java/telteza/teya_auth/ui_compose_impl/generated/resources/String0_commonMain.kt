/*
 * Describes localized UI strings as StringResource values. Each one carries an id, a key and a set
 * of ResourceItem entries: one per language qualifier plus one with no qualifier, each naming a
 * strings.commonMain.cvr file and an offset and size that select the byte slice holding that text.
 * Most descriptors live in top-level Lazy objects and are reached through Res.string extension
 * properties declared with `by`, so a descriptor is built on first read and reused afterwards. One
 * is returned instead by an internal function that builds a new instance on every call. Within a
 * language file the shown strings sit back to back: one string's offset plus size lands one byte
 * short of the next string's offset, so these numbers only hold for the exact bytes of those
 * files.
 */
package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Holder for the how-to-scan other-option descriptor. An extension property cannot keep its own
 * state, so the Res.string property of the same name delegates to this Lazy. Kotlin's default lazy
 * mode is synchronized, so two threads reading it at once for the first time still get one shared
 * StringResource.
 */
private val terminal_activation_how_to_scan_other_optionDelegate = lazy {
    // The id is the key with "string:" in front, and that pairing holds for every descriptor here.
    // The two trailing numbers in each ResourceItem are offset and size, as the named form further
    // down shows. The default entry covers bytes 1234 to 1329 of values/strings.commonMain.cvr
    // (1234 + 96 = 1330). The title string starts at 1331. The cs entry ends at 1386 + 108 = 1494,
    // and the cs title starts at 1495. Any edit to a translation's length has to move every later
    // offset in that file with it.
    StringResource(
        id = "string:terminal_activation_how_to_scan_other_option",
        key = "terminal_activation_how_to_scan_other_option",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 1386, 108),
            ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 1310, 112),
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr", 418, 116),
            ResourceItem(setOf(LanguageQualifier("el")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr", 510, 172),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 1318, 112),
            ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 1334, 112),
            ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 1502, 108),
            ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 1302, 116),
            ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 1362, 116),
            ResourceItem(setOf(LanguageQualifier("no")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr", 370, 112),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr", 378, 112),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 1362, 104),
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr", 550, 136),
            ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 1370, 120),
            ResourceItem(setOf(LanguageQualifier("sv")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr", 386, 108),
            ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 1234, 96),
        )
    )
}

/**
 * Holder for the how-to-scan title descriptor. It is built on the first read of its Res.string
 * property and kept for the life of the process. It has the same fifteen language entries as the
 * other-option string, plus the unqualified default.
 */
private val terminal_activation_how_to_scan_titleDelegate = lazy {
    // The de entry starts at 535 and ends at 535 + 133 = 668, and the de step-one how-to-scan
    // string starts at 669. The de file jumps straight from this string to the verification
    // strings, because the remote-login and help-contact strings have no de entries. The default
    // here, 1331 + 117 = 1448, ends one byte before the call-to-action label at 1449.
    StringResource(
        id = "string:terminal_activation_how_to_scan_title",
        key = "terminal_activation_how_to_scan_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 1495, 117),
            ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 1423, 113),
            ResourceItem(setOf(LanguageQualifier("de")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr", 535, 133),
            ResourceItem(setOf(LanguageQualifier("el")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr", 683, 189),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 1431, 125),
            ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 1447, 113),
            ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 1611, 129),
            ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 1419, 137),
            ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 1479, 125),
            ResourceItem(setOf(LanguageQualifier("no")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr", 483, 109),
            ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr", 491, 109),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 1467, 125),
            ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr", 687, 173),
            ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 1491, 117),
            ResourceItem(setOf(LanguageQualifier("sv")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr", 495, 121),
            ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 1331, 117),
        )
    )
}

/**
 * Holder for the remote-login call-to-action label. It lists nine languages and has no de, el, no,
 * pl, ru or sv entries. For those locales no language item matches, so the entry with no
 * qualifiers is the only one left for the library's qualifier matching to pick.
 */
private val terminal_activation_remote_login_info_cta_labelDelegate = lazy {
    // The cs label spans 1613 + 79 = 1692, and the cs description begins at 1693. The hu label,
    // 1741 + 95 = 1836, sits directly before the hu description at 1837. The offsets differ per
    // file because each language file packs its own translations in sequence.
    StringResource(
        id = "string:terminal_activation_remote_login_info_cta_label",
        key = "terminal_activation_remote_login_info_cta_label",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 1613, 79),
            ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 1537, 87),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 1557, 75),
            ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 1561, 75),
            ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 1741, 95),
            ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 1557, 79),
            ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 1605, 83),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 1593, 79),
            ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 1609, 79),
            ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 1449, 71),
        )
    )
}

/**
 * Holder for the remote-login description. It covers the same nine languages as the label, so the
 * same locales fall back to the unqualified item.
 */
private val terminal_activation_remote_login_info_descriptionDelegate = lazy {
    // The hu entry is 345 bytes, the largest slice in this descriptor. It ends at 1837 + 345 =
    // 2182, and the hu remote-login title starts at 2183. A longer hu translation would push that
    // title's offset further down the file.
    StringResource(
        id = "string:terminal_activation_remote_login_info_description",
        key = "terminal_activation_remote_login_info_description",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 1693, 197),
            ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 1625, 189),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 1633, 165),
            ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 1637, 177),
            ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 1837, 345),
            ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 1637, 185),
            ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 1689, 205),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 1673, 169),
            ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 1689, 197),
            ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 1521, 177),
        )
    )
}

/**
 * Holder for the remote-login title, the last of the remote-login strings in each shown language
 * file.
 */
private val terminal_activation_remote_login_info_titleDelegate = lazy {
    // The pt title spans 1843 + 107 = 1950. The default spans 1699 + 95 = 1794. Like the label and
    // description, it has no entries for de, el, no, pl, ru or sv.
    StringResource(
        id = "string:terminal_activation_remote_login_info_title",
        key = "terminal_activation_remote_login_info_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 1891, 111),
            ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 1815, 115),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 1799, 99),
            ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 1815, 103),
            ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 2183, 127),
            ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 1823, 99),
            ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 1895, 123),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 1843, 107),
            ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 1887, 115),
            ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 1699, 95),
        )
    )
}

/**
 * Unlike the Lazy holders, this function builds a new StringResource and a new item set every time
 * it is called, and nothing is cached. The default entry, 1171 + 62 = 1233, ends one byte before
 * the how-to-scan other-option default at 1234, so this string is the first of the shown ones in
 * the default file. It has the same nine languages as the remote-login strings.
 */
internal fun terminal_activation_help_contact_title_delegate() = StringResource(
    id = "string:terminal_activation_help_contact_title",
    key = "terminal_activation_help_contact_title",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 1311, 74),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 1239, 70),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 1247, 70),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 1267, 66),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 1439, 62),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 1231, 70),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 1287, 74),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 1291, 70),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 1299, 70),
        ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 1171, 62),
    )
)

/**
 * The first read runs the lambda held by the delegate declared for this key and stores the result.
 * Every later read returns that same object. The property has no explicit modifier, so it is
 * public.
 */
val Res.string.terminal_activation_how_to_scan_other_option: StringResource by terminal_activation_how_to_scan_other_optionDelegate

/**
 * Reads the title holder. The receiver is not used by the delegate, so any access yields the one
 * cached descriptor.
 */
val Res.string.terminal_activation_how_to_scan_title: StringResource by terminal_activation_how_to_scan_titleDelegate

/**
 * Reads the call-to-action label holder, which has nine language entries.
 */
val Res.string.terminal_activation_remote_login_info_cta_label: StringResource by terminal_activation_remote_login_info_cta_labelDelegate

/**
 * Reads the remote-login description holder.
 */
val Res.string.terminal_activation_remote_login_info_description: StringResource by terminal_activation_remote_login_info_descriptionDelegate

/**
 * Reads the remote-login title holder.
 */
val Res.string.terminal_activation_remote_login_info_title: StringResource by terminal_activation_remote_login_info_titleDelegate

/**
 * Here the lazy block is written inline, so its Lazy object is created with the file's top-level
 * state. The StringResource itself is built only on the first read of this property.
 */
public val Res.string.terminal_activation_verification_step1_insert_code: StringResource by lazy {
      // The arguments are positional, in the order id, key, items. The de entry runs from 752 to
      // 857 (752 + 106 = 858), and the de scan-QR-code string starts at 859. That string follows
      // straight on in de because de has no new-code-in, open-page-title or scan-QR-code-title
      // entries.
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
 * The lazy block starts on the next line, but it is still the delegate of this property, and its
 * result is cached after the first read.
 */
public val Res.string.terminal_activation_verification_step1_new_code_in: StringResource by
    lazy {
      // It has nine languages, so locales such as de or ru get the unqualified item. The cs entry,
      // 3530 + 78 = 3608, sits one byte before the cs open-page title at 3609.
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
 * Descriptor for the open-verification-page title, built once on the first read.
 */
public val Res.string.terminal_activation_verification_step1_open_verification_page_title:
    StringResource by lazy {
      // The default entry spans 3437 + 91 = 3528, and the scan-QR-code title default starts at
      // 3529. The da entry, 3481 + 107 = 3588, likewise precedes the da scan-QR-code title at
      // 3589.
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
 * Descriptor for the scan-QR-code string. It has fifteen languages plus the default, so unlike the
 * neighboring step-one strings it keeps entries for de, el, no, pl, ru and sv.
 */
public val Res.string.terminal_activation_verification_step1_scan_qrcode: StringResource by lazy {
      // Slice sizes here range from 78 (sv) to 314 (hu). The hu entry ends at 4478 + 314 = 4792,
      // and the hu show-me-how string begins at 4793. In every language the slice length follows
      // the stored translation, so the sizes are not comparable as text lengths.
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
 * Descriptor for the step-one how-to-scan string. It is the first of the verification strings in
 * each shown file.
 */
public val Res.string.terminal_activation_verification_step1_how_to_scan: StringResource by lazy {
      // The default entry spans 3184 + 74 = 3258, and the insert-code default starts at 3259. In
      // the de file it follows the how-to-scan title, which ends at 668, by starting at 669.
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

// Lazily created string resource descriptors for the terminal activation verification screens,
// together with their public extension accessors on Res.string.

@OptIn(InternalResourceApi::class)
private val s_Step1ShowMeHow: Lazy<StringResource> = lazy {
      // These entries use named arguments and Long literals, but they carry the same qualifiers,
      // path, offset and size values as the positional form above. The es entry spans 4069 + 94 =
      // 4163, and the es verification-code label begins at 4164. It has fifteen languages plus the
      // default.
      StringResource(
  id = "string:terminal_activation_verification_step1_show_me_how",
  key = "terminal_activation_verification_step1_show_me_how",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4065L,
      size = 82L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3761L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("de")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr",
      offset = 946L,
      size = 86L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("el")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr",
      offset = 1258L,
      size = 90L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4069L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 3973L,
      size = 82L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4793L,
      size = 74L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4001L,
      size = 98L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4157L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("no")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr",
      offset = 862L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pl")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr",
      offset = 866L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4221L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("ru")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr",
      offset = 1202L,
      size = 102L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4077L,
      size = 82L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sv")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr",
      offset = 878L,
      size = 74L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 3849L,
      size = 86L,
    ),
  ),
)
}

/**
 * Holder for the verification-code label. The opt-in annotation allows this declaration to use API
 * marked with InternalResourceApi, and the delegating property further down reads from it.
 */
@OptIn(InternalResourceApi::class)
private val s_Step1VerificationCodeLabel: Lazy<StringResource> = lazy {
      // It has nine languages. The it entry, 4236 + 94 = 4330, sits one byte before the it
      // step-two ask instruction at 4331. The default, 3936 + 94 = 4030, precedes the step-two
      // default at 4031.
      StringResource(
  id = "string:terminal_activation_verification_step1_verification_code_label",
  key = "terminal_activation_verification_step1_verification_code_label",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4148L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3840L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4164L,
      size = 102L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4056L,
      size = 98L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4868L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4100L,
      size = 98L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4236L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4300L,
      size = 102L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4160L,
      size = 90L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 3936L,
      size = 94L,
    ),
  ),
)
}

/**
 * Holder for the step-two ask-to-log-in instruction. Like the other private holders, it is created
 * once at top level and builds its descriptor on first access.
 */
@OptIn(InternalResourceApi::class)
private val s_Step2AskToLogInWithTeyaIdInstruction: Lazy<StringResource> = lazy {
      // These slices run from 197 to 281 bytes. The is entry spans 4199 + 281 = 4480, and the is
      // log-in instruction begins at 4481. The default ends at 4031 + 197 = 4228.
      StringResource(
  id = "string:terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction",
  key = "terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4243L,
      size = 221L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3935L,
      size = 213L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4267L,
      size = 245L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4155L,
      size = 221L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4963L,
      size = 229L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4199L,
      size = 281L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4331L,
      size = 217L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4403L,
      size = 221L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4251L,
      size = 225L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 4031L,
      size = 197L,
    ),
  ),
)
}

/**
 * Holder for the step-two log-in instruction. Its entries follow the ask instruction in every
 * shown language file.
 */
@OptIn(InternalResourceApi::class)
private val s_Step2LogInWithTeyaIdInstruction: Lazy<StringResource> = lazy {
      // The sk entry spans 4477 + 170 = 4647, and the sk step-two title starts at 4648. The
      // default, 4229 + 194 = 4423, precedes the title default at 4424.
      StringResource(
  id = "string:terminal_activation_verification_step2_log_in_with_teya_id_instruction",
  key = "terminal_activation_verification_step2_log_in_with_teya_id_instruction",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4465L,
      size = 166L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 4149L,
      size = 170L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4513L,
      size = 190L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4377L,
      size = 178L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 5193L,
      size = 162L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4481L,
      size = 246L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4549L,
      size = 162L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4625L,
      size = 170L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4477L,
      size = 170L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 4229L,
      size = 194L,
    ),
  ),
)
}

/**
 * Holder for the step-two log-in title, the last string in each shown language file's sequence.
 */
@OptIn(InternalResourceApi::class)
private val s_Step2LogInWithTeyaIdTitle: Lazy<StringResource> = lazy {
      // The cs title starts at 4632, right after the cs instruction that ends at 4465 + 166 =
      // 4631. The hu title spans 5356 + 112 = 5468. It has nine languages plus the default.
      StringResource(
  id = "string:terminal_activation_verification_step2_log_in_with_teya_id_title",
  key = "terminal_activation_verification_step2_log_in_with_teya_id_title",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4632L,
      size = 124L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 4320L,
      size = 112L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4704L,
      size = 128L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4556L,
      size = 116L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 5356L,
      size = 112L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4728L,
      size = 108L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4712L,
      size = 112L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4796L,
      size = 124L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4648L,
      size = 120L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 4424L,
      size = 108L,
    ),
  ),
)
}

/**
 * Holder for the scan-QR-code title. It is declared after the step-two holders, but declaration
 * order in this source has no effect. Where a string sits in a .cvr file is fixed only by its
 * offset.
 */
@OptIn(InternalResourceApi::class)
private val s_Step1ScanQrcodeTitle: Lazy<StringResource> = lazy {
      // In every shown file this title comes just before the scan-QR-code string. The default is
      // 3529 + 104 = 3633 and the scan string starts at 3634. The cs entry is 3729 + 88 = 3817 and
      // the scan string starts at 3818. It has nine languages.
      StringResource(
  id = "string:terminal_activation_verification_step1_scan_qrcode_title",
  key = "terminal_activation_verification_step1_scan_qrcode_title",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 3729L,
      size = 88L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3589L,
      size = 84L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 3745L,
      size = 92L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 3641L,
      size = 88L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4361L,
      size = 116L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 3697L,
      size = 92L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 3829L,
      size = 96L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 3893L,
      size = 96L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 3737L,
      size = 88L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 3529L,
      size = 104L,
    ),
  ),
)
}

/**
 * Public accessor backed by the show-me-how holder. The first read builds the descriptor, and
 * later reads return the cached instance.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step1_show_me_how: StringResource by
    s_Step1ShowMeHow

/**
 * Reads the scan-QR-code title holder. The property name and the holder's key match, so code that
 * looks strings up by key and code that uses this property refer to the same entry.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step1_scan_qrcode_title: StringResource
    by s_Step1ScanQrcodeTitle

/**
 * Reads the verification-code label holder, which has nine language entries and the default.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step1_verification_code_label: StringResource
    by s_Step1VerificationCodeLabel

/**
 * Reads the step-two ask-to-log-in instruction holder.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction:
    StringResource by s_Step2AskToLogInWithTeyaIdInstruction

/**
 * Reads the step-two log-in instruction holder.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step2_log_in_with_teya_id_instruction:
    StringResource by s_Step2LogInWithTeyaIdInstruction

/**
 * Reads the step-two title holder. As with the other accessors, the opt-in on this declaration
 * covers its use of InternalResourceApi-marked API.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step2_log_in_with_teya_id_title:
    StringResource by
    s_Step2LogInWithTeyaIdTitle
