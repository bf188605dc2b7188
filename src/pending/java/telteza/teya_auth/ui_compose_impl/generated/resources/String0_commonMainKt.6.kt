package telteza.teya_auth.ui_compose_impl.generated.resources

import kotlin.collections.setOf
import kotlin.collections.emptySet

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate builds the StringResource once, on first access, and every later read returns
 * that same object. Kotlin's default lazy mode is synchronized, so concurrent first reads still
 * build only one instance. Building it only records where the text lives; no file is opened until
 * the string is resolved.
 */
public val Res.string.terminal_onboarding_website_verify_primary_cta: StringResource by
        lazy {
    // Each ResourceItem names a language, a .cvr file, a byte offset into that file and a byte
    // length. For example, the Czech text is the 98 bytes starting at byte 5576 of values-cs. The
    // item with an empty qualifier set points at the unqualified values folder and is the fallback
    // when no listed language matches. The two numbers must match the file's real layout, or a
    // read returns a cut or shifted slice.
    StringResource("string:terminal_onboarding_website_verify_primary_cta",
            "terminal_onboarding_website_verify_primary_cta",
            setOf(ResourceItem(setOf(LanguageQualifier("cs")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
            5576, 98),ResourceItem(setOf(LanguageQualifier("da")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
            5172, 78),ResourceItem(setOf(LanguageQualifier("es")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
            5652, 98),ResourceItem(setOf(LanguageQualifier("hr")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
            5496, 90),ResourceItem(setOf(LanguageQualifier("hu")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
            6388, 98),ResourceItem(setOf(LanguageQualifier("is")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
            5632, 86),ResourceItem(setOf(LanguageQualifier("it")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
            5600, 86),ResourceItem(setOf(LanguageQualifier("pt")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
            5728, 98),ResourceItem(setOf(LanguageQualifier("sk")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
            5616, 98),ResourceItem(emptySet(),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
            5248, 78)))
}

/**
 * Same layout as the primary CTA property: one record per language plus an unqualified default,
 * all read lazily.
 */
public val Res.string.terminal_onboarding_website_verify_secondary_cta: StringResource by
        lazy {
    // Each record starts one byte past the end of the same language's record for the primary CTA
    // string, so the two form adjacent slices of each file. For example, "cs" gives 5576 + 98 + 1
    // = 5675, "da" gives 5172 + 78 + 1 = 5251, and the default gives 5248 + 78 + 1 = 5327. If one
    // record's length changes, the offsets of every later record in that file move with it.
    StringResource("string:terminal_onboarding_website_verify_secondary_cta",
            "terminal_onboarding_website_verify_secondary_cta",
            setOf(ResourceItem(setOf(LanguageQualifier("cs")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
            5675, 64),ResourceItem(setOf(LanguageQualifier("da")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
            5251, 68),ResourceItem(setOf(LanguageQualifier("es")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
            5751, 64),ResourceItem(setOf(LanguageQualifier("hr")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
            5587, 64),ResourceItem(setOf(LanguageQualifier("hu")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
            6487, 64),ResourceItem(setOf(LanguageQualifier("is")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
            5719, 68),ResourceItem(setOf(LanguageQualifier("it")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
            5687, 68),ResourceItem(setOf(LanguageQualifier("pt")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
            5827, 64),ResourceItem(setOf(LanguageQualifier("sk")),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
            5715, 64),ResourceItem(emptySet(),
            "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
            5327, 64)))
}

/*
 * Registers every string resource of this group under its key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Reading each Res.string property here runs its lazy initializer, so calling this function
    // creates every StringResource in the group at once. The key must equal the resource's own
    // key, which is the second StringResource argument, not the "string:"-prefixed id. If a key
    // were put twice, the later value would replace the earlier one.
    map.put("button_got_it", Res.string.button_got_it)
    map.put("button_see_other_option", Res.string.button_see_other_option)
    map.put("button_start_scanning", Res.string.button_start_scanning)
    map.put("error_screen_network_error", Res.string.error_screen_network_error)
    map.put("error_screen_network_error_cancel", Res.string.error_screen_network_error_cancel)
    map.put("error_screen_network_error_message", Res.string.error_screen_network_error_message)
    map.put("error_screen_network_error_try_again", Res.string.error_screen_network_error_try_again)
    map.put("help_title", Res.string.help_title)
    map.put("terminal_activation_help_account_match_description",
            Res.string.terminal_activation_help_account_match_description)
    map.put("terminal_activation_help_account_match_title",
            Res.string.terminal_activation_help_account_match_title)
    map.put("terminal_activation_help_account_unknown_description",
            Res.string.terminal_activation_help_account_unknown_description)
    map.put("terminal_activation_help_account_unknown_title",
            Res.string.terminal_activation_help_account_unknown_title)
    map.put("terminal_activation_help_contact_description",
            Res.string.terminal_activation_help_contact_description)
    map.put("terminal_activation_help_contact_title",
            Res.string.terminal_activation_help_contact_title)
    map.put("terminal_activation_how_to_scan_other_option",
            Res.string.terminal_activation_how_to_scan_other_option)
    map.put("terminal_activation_how_to_scan_title",
            Res.string.terminal_activation_how_to_scan_title)
    map.put("terminal_activation_remote_login_info_cta_label",
            Res.string.terminal_activation_remote_login_info_cta_label)
    map.put("terminal_activation_remote_login_info_description",
            Res.string.terminal_activation_remote_login_info_description)
    map.put("terminal_activation_remote_login_info_title",
            Res.string.terminal_activation_remote_login_info_title)
    map.put("terminal_activation_verification_go_to_link",
            Res.string.terminal_activation_verification_go_to_link)
    map.put("terminal_activation_verification_help_check_spam_folders",
            Res.string.terminal_activation_verification_help_check_spam_folders)
    map.put("terminal_activation_verification_help_message",
            Res.string.terminal_activation_verification_help_message)
    map.put("terminal_activation_verification_help_need_more_help_qst",
            Res.string.terminal_activation_verification_help_need_more_help_qst)
    map.put("terminal_activation_verification_help_on_your_inbox",
            Res.string.terminal_activation_verification_help_on_your_inbox)
    map.put("terminal_activation_verification_help_scan_this_qr_code",
            Res.string.terminal_activation_verification_help_scan_this_qr_code)
    map.put("terminal_activation_verification_help_tip_search",
            Res.string.terminal_activation_verification_help_tip_search)
    map.put("terminal_activation_verification_help_tip_search_content",
            Res.string.terminal_activation_verification_help_tip_search_content)
    map.put("terminal_activation_verification_method_other",
            Res.string.terminal_activation_verification_method_other)
    map.put("terminal_activation_verification_method_qr_code",
            Res.string.terminal_activation_verification_method_qr_code)
    map.put("terminal_activation_verification_step1_ask_account_owner_to_access",
            Res.string.terminal_activation_verification_step1_ask_account_owner_to_access)
    map.put("terminal_activation_verification_step1_ask_to_insert_code",
            Res.string.terminal_activation_verification_step1_ask_to_insert_code)
    map.put("terminal_activation_verification_step1_how_to_scan",
            Res.string.terminal_activation_verification_step1_how_to_scan)
    map.put("terminal_activation_verification_step1_insert_code",
            Res.string.terminal_activation_verification_step1_insert_code)
    map.put("terminal_activation_verification_step1_new_code_in",
            Res.string.terminal_activation_verification_step1_new_code_in)
    map.put("terminal_activation_verification_step1_open_verification_page_title",
            Res.string.terminal_activation_verification_step1_open_verification_page_title)
    map.put("terminal_activation_verification_step1_scan_qrcode",
            Res.string.terminal_activation_verification_step1_scan_qrcode)
    map.put("terminal_activation_verification_step1_scan_qrcode_title",
            Res.string.terminal_activation_verification_step1_scan_qrcode_title)
    map.put("terminal_activation_verification_step1_show_me_how",
            Res.string.terminal_activation_verification_step1_show_me_how)
    map.put("terminal_activation_verification_step1_verification_code_label",
            Res.string.terminal_activation_verification_step1_verification_code_label)
    map.put("terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction",
            Res.string.terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction)
    map.put("terminal_activation_verification_step2_log_in_with_teya_id_instruction",
            Res.string.terminal_activation_verification_step2_log_in_with_teya_id_instruction)
    map.put("terminal_activation_verification_step2_log_in_with_teya_id_title",
            Res.string.terminal_activation_verification_step2_log_in_with_teya_id_title)
    map.put("terminal_activation_verification_title",
            Res.string.terminal_activation_verification_title)
    map.put("terminal_onboarding_initial_instructions",
            Res.string.terminal_onboarding_initial_instructions)
    map.put("terminal_onboarding_initial_primary_cta",
            Res.string.terminal_onboarding_initial_primary_cta)
    map.put("terminal_onboarding_qr_code_instructions",
            Res.string.terminal_onboarding_qr_code_instructions)
    map.put("terminal_onboarding_qr_code_primary_cta",
            Res.string.terminal_onboarding_qr_code_primary_cta)
    map.put("terminal_onboarding_qr_code_secondary_cta",
            Res.string.terminal_onboarding_qr_code_secondary_cta)
    map.put("terminal_onboarding_website_verify_instructions",
            Res.string.terminal_onboarding_website_verify_instructions)
    // This key matches the key given at the primary CTA property, so a lookup by name reaches the
    // same object as direct property access.
    map.put("terminal_onboarding_website_verify_primary_cta",
            Res.string.terminal_onboarding_website_verify_primary_cta)
    // This entry pairs with the secondary CTA property in the same way. A new string needs both a
    // property and an entry here, or lookups by name miss it.
    map.put("terminal_onboarding_website_verify_secondary_cta",
            Res.string.terminal_onboarding_website_verify_secondary_cta)
}
