package telteza.teya_auth.ui_compose_impl.generated.resources

import kotlin.collections.setOf
import kotlin.collections.emptySet
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate builds the StringResource once, on first access, and every later read returns
 * that same instance. Screens that never show this text never build it.
 */
public val Res.string.terminal_activation_verification_go_to_link: StringResource by lazy {
    // The delegate is a separate function, so the resource can also be built without going through
    // the lazy property. Each direct call creates a new StringResource.
    terminal_activation_verification_go_to_link_delegate()
}

/**
 * Each ResourceItem maps one set of language qualifiers to a byte range in a
 * strings.commonMain.cvr file: the path, then the offset, then the size. For the default entry,
 * offset 0x703 and size 0xa7 mean 167 bytes starting at byte 1795, so bytes 1795 to 1961. The
 * offsets and sizes must match the current contents of each .cvr file. Any edit to a strings file
 * moves the entries after it, and reading with old numbers returns the wrong bytes.
 */
internal fun terminal_activation_verification_go_to_link_delegate(): StringResource = StringResource(
    id = "string:terminal_activation_verification_go_to_link",
    key = "terminal_activation_verification_go_to_link",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 0x7d3, 0x47),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 0x78b, 0x3f),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 0x76b, 0x3b),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 0x77f, 0x4f),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 0x907, 0x63),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 0x783, 0x47),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 0x7e3, 0x3b),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 0x79f, 0x3f),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 0x7d3, 0x43),
        ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 0x703, 0xa7)
    )
)

/**
 * This follows the same lazy pattern as the other entries. The StringResource is only built when
 * this key is first read.
 */
public val Res.string.terminal_activation_verification_help_check_spam_folders: StringResource by lazy {
    terminal_activation_verification_help_check_spam_folders_delegate()
}

/**
 * Each offset is only valid inside its own path. The "da" and "is" entries both start at 0x7cb,
 * but they point into different files, so one cannot stand in for the other.
 */
internal fun terminal_activation_verification_help_check_spam_folders_delegate(): StringResource =
    StringResource(
        id = "string:terminal_activation_verification_help_check_spam_folders",
        key = "terminal_activation_verification_help_check_spam_folders",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 0x81b, 0x9c),
            ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 0x7cb, 0x78),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 0x7a7, 0x8c),
            ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 0x7cf, 0x80),
            ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 0x96b, 0xa4),
            ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 0x7cb, 0x7c),
            ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 0x81f, 0xa8),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 0x7df, 0xa8),
            ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 0x817, 0xa4),
            ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 0x7ab, 0x7c)
        )
    )

/**
 * Lookups for this key resolve through the items listed in its delegate.
 */
public val Res.string.terminal_activation_verification_help_message: StringResource by lazy {
    terminal_activation_verification_help_message_delegate()
}

/**
 * The sizes differ a lot between languages for the same key. For example, "hu" is 0x1a1 (417)
 * bytes and the default is 0xe9 (233) bytes. A reader must use the size from the matching item,
 * not from the default.
 */
internal fun terminal_activation_verification_help_message_delegate(): StringResource = StringResource(
    id = "string:terminal_activation_verification_help_message",
    key = "terminal_activation_verification_help_message",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 0x8b8, 0xf1),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 0x844, 0xed),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 0x834, 0x129),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 0x850, 0x105),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 0xa10, 0x1a1),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 0x848, 0x11d),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 0x8c8, 0x10d),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 0x888, 0x189),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 0x8bc, 0xf9),
        ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 0x828, 0xe9)
    )
)

/**
 * Each of these lazy values is built independently. Reading one never builds the others.
 */
public val Res.string.terminal_activation_verification_help_need_more_help_qst: StringResource by lazy {
    terminal_activation_verification_help_need_more_help_qst_delegate()
}

/**
 * The id is always "string:" followed by the key. Keep the two in step if either one is renamed.
 */
internal fun terminal_activation_verification_help_need_more_help_qst_delegate(): StringResource =
    StringResource(
        id = "string:terminal_activation_verification_help_need_more_help_qst",
        key = "terminal_activation_verification_help_need_more_help_qst",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 0x9aa, 0x64),
            ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 0x932, 0x68),
            ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 0x95e, 0x60),
            ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 0x956, 0x54),
            ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 0xbb2, 0x68),
            ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 0x966, 0x58),
            ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 0x9d6, 0x6c),
            ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 0xa12, 0x60),
            ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 0x9b6, 0x64),
            ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 0x912, 0x54)
        )
    )

/**
 * The lazy value is created only once, so changes to the .cvr offsets take effect only in a new
 * build of this code, not at run time.
 */
public val Res.string.terminal_activation_verification_help_on_your_inbox: StringResource by lazy {
    terminal_activation_verification_help_on_your_inbox_delegate()
}

/**
 * There is exactly one item per language in this set. A second item with the same qualifiers would
 * make the choice between them ambiguous.
 */
internal fun terminal_activation_verification_help_on_your_inbox_delegate(): StringResource = StringResource(
    id = "string:terminal_activation_verification_help_on_your_inbox",
    key = "terminal_activation_verification_help_on_your_inbox",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 0xa0f, 0x57),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 0x99b, 0x53),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 0x9bf, 0x5b),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 0x9ab, 0x57),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 0xc1b, 0x53),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 0x9bf, 0x5b),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 0xa43, 0x5f),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 0xa73, 0x5b),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 0xa1b, 0x57),
        ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 0x967, 0x4f)
    )
)

/**
 * The text is read from the .cvr byte range of the item chosen for the current language.
 */
public val Res.string.terminal_activation_verification_help_scan_this_qr_code: StringResource by lazy {
    terminal_activation_verification_help_scan_this_qr_code_delegate()
}

/**
 * The "es" and "is" entries both start at 0xa1b but have different sizes, 0xc3 and 0xab. This
 * shows the numbers are specific to each file and must not be copied between languages.
 */
internal fun terminal_activation_verification_help_scan_this_qr_code_delegate(): StringResource = StringResource(
    id = "string:terminal_activation_verification_help_scan_this_qr_code",
    key = "terminal_activation_verification_help_scan_this_qr_code",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 0xa67, 0x87),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 0x9ef, 0x83),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 0xa1b, 0xc3),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 0xa03, 0xb3),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 0xc6f, 0x8b),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 0xa1b, 0xab),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 0xaa3, 0x97),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 0xacf, 0x8b),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 0xa73, 0x87),
        ResourceItem(emptySet(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 0x9b7, 0x9b)
    )
)

/**
 * This uses the same lazy, build-once pattern as the entries above, written on a single line.
 */
public val Res.string.terminal_activation_verification_help_tip_search: StringResource by lazy { terminal_activation_verification_help_tip_search_delegate() }
