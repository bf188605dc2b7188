package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Lazy holder, so this StringResource is built once, on first access to its Res.string accessor,
 * and shared afterwards. Kotlin's default lazy mode is synchronized, so concurrent first reads
 * still build a single instance.
 */
private val terminal_activation_how_to_scan_other_optionDelegate = lazy {
    // The id carries a "string:" prefix while key is the bare name. Both must stay in step with
    // the key used in the strings files.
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
 * Same lazy pattern as above. All sixteen locales are listed, with the unqualified item as the
 * fallback.
 */
private val terminal_activation_how_to_scan_titleDelegate = lazy {
    // Each ResourceItem gives the qualifiers, the .cvr path, a byte offset and a byte length. For
    // cs, the value is read from byte 1495 for 117 bytes, ending before 1612. The cs CTA label
    // below starts at 1613, so entries in one file are laid out back to back in key order.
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
 * Only nine languages plus the default are listed here. de, el, no, pl, ru and sv have no item, so
 * those locales fall back to the unqualified text.
 */
private val terminal_activation_remote_login_info_cta_labelDelegate = lazy {
    // The offsets are only valid for the exact bytes of each .cvr file. Editing or reordering a
    // strings file without regenerating these numbers makes reads return the wrong text or cut a
    // value short.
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
 * Same language coverage as the CTA label: nine locales plus the default. The missing six locales
 * show the default description.
 */
private val terminal_activation_remote_login_info_descriptionDelegate = lazy {
    // Lengths here vary widely between locales, from 165 bytes for es to 345 for hu. Any layout
    // that fixes this text's size has to allow for the longest one.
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
 * Same nine-locale coverage as the other remote login strings. In the hu file this entry sits at
 * 2183, after the description that spans 1837 to 2182.
 */
private val terminal_activation_remote_login_info_titleDelegate = lazy {
    // The default item reads 95 bytes from offset 1699, right after the default description ends
    // at 1698 (1521 + 177).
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
 * This is a plain function rather than a lazy delegate. Every call constructs a fresh
 * StringResource and a fresh item set instead of reusing one cached instance.
 */
private fun terminal_activation_help_contact_title_delegate() = StringResource(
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
 * Extension property on Res.string that reads through the lazy delegate above, so the
 * StringResource is created on first read, not when the file loads.
 */
val Res.string.terminal_activation_how_to_scan_other_option: StringResource by terminal_activation_how_to_scan_other_optionDelegate

/**
 * Resolves to the lazily built title resource. Locale matching picks the item whose
 * LanguageQualifier fits the current language, otherwise the unqualified item.
 */
val Res.string.terminal_activation_how_to_scan_title: StringResource by terminal_activation_how_to_scan_titleDelegate

/**
 * In de, el, no, pl, ru or sv this always yields the default text, because no item for those
 * languages exists.
 */
val Res.string.terminal_activation_remote_login_info_cta_label: StringResource by terminal_activation_remote_login_info_cta_labelDelegate

/**
 * Same fallback behaviour as the CTA label for the six languages without an entry.
 */
val Res.string.terminal_activation_remote_login_info_description: StringResource by terminal_activation_remote_login_info_descriptionDelegate

/**
 * Same fallback behaviour as the other remote login strings. The accessor name must match the key
 * passed to StringResource above.
 */
val Res.string.terminal_activation_remote_login_info_title: StringResource by terminal_activation_remote_login_info_titleDelegate
