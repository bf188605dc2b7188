package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every path below. Per-language files sit in values-<language>/ under
 * it, and the default file sits in values/. The delegates repeat this prefix as literal text, so
 * renaming the resource package means changing this value and every literal path together.
 */
private const val resourceRoot = "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/"

/**
 * Each resource is wrapped in lazy, so none of these objects is built when the file loads. The
 * first read of a property runs its delegate once. Kotlin's default lazy mode is synchronized, so
 * concurrent first reads from several threads still create a single instance, and every later read
 * returns that same instance.
 */
private val activation_finish_subtitle_lazy: Lazy<StringResource> = lazy { activation_finish_subtitle_delegate() }
private val activation_finish_title_lazy: Lazy<StringResource> = lazy { activation_finish_title_delegate() }
private val activation_integrated_mode_dialog_subtitle_lazy: Lazy<StringResource> = lazy { activation_integrated_mode_dialog_subtitle_delegate() }
private val activation_integrated_mode_dialog_title_lazy: Lazy<StringResource> = lazy { activation_integrated_mode_dialog_title_delegate() }
private val activation_integrated_mode_negative_title_lazy: Lazy<StringResource> = lazy { activation_integrated_mode_negative_title_delegate() }
private val activation_integrated_mode_positive_title_lazy: Lazy<StringResource> = lazy { activation_integrated_mode_positive_title_delegate() }
private val activation_is_integrated_mode_on_subtitle_lazy: Lazy<StringResource> = lazy { activation_is_integrated_mode_on_subtitle_delegate() }
private val activation_is_integrated_mode_on_title_lazy: Lazy<StringResource> = lazy { activation_is_integrated_mode_on_title_delegate() }
private val auth_verification_code_expired_subtitle_lazy: Lazy<StringResource> = lazy { auth_verification_code_expired_subtitle_delegate() }
private val auth_verification_code_expired_title_lazy: Lazy<StringResource> = lazy { auth_verification_code_expired_title_delegate() }
private val auth_verification_title_lazy: Lazy<StringResource> = lazy { auth_verification_title_delegate() }
private val back_title_lazy: Lazy<StringResource> = lazy { back_title_delegate() }
private val cancel_title_lazy: Lazy<StringResource> = lazy { cancel_title_delegate() }
private val close_title_lazy: Lazy<StringResource> = lazy { close_title_delegate() }
private val error_screen_network_error_lazy: Lazy<StringResource> = lazy { error_screen_network_error_delegate() }
private val error_screen_network_error_cancel_lazy: Lazy<StringResource> = lazy { error_screen_network_error_cancel_delegate() }
private val error_screen_network_error_message_lazy: Lazy<StringResource> = lazy { error_screen_network_error_message_delegate() }
private val error_screen_network_error_try_again_lazy: Lazy<StringResource> = lazy { error_screen_network_error_try_again_delegate() }
private val help_account_match_subtitle_lazy: Lazy<StringResource> = lazy { help_account_match_subtitle_delegate() }
private val help_account_match_title_lazy: Lazy<StringResource> = lazy { help_account_match_title_delegate() }
private val help_account_support_subtitle_lazy: Lazy<StringResource> = lazy { help_account_support_subtitle_delegate() }
private val help_account_support_title_lazy: Lazy<StringResource> = lazy { help_account_support_title_delegate() }
private val help_account_which_subtitle_lazy: Lazy<StringResource> = lazy { help_account_which_subtitle_delegate() }
private val help_account_which_title_lazy: Lazy<StringResource> = lazy { help_account_which_title_delegate() }
private val help_title_lazy: Lazy<StringResource> = lazy { help_title_delegate() }
private val landing_screen_get_teya_title_lazy: Lazy<StringResource> = lazy { landing_screen_get_teya_title_delegate() }
private val landing_screen_login_title_lazy: Lazy<StringResource> = lazy { landing_screen_login_title_delegate() }
private val landing_screen_sign_up_subtitle_lazy: Lazy<StringResource> = lazy { landing_screen_sign_up_subtitle_delegate() }
private val landing_screen_sign_up_title_lazy: Lazy<StringResource> = lazy { landing_screen_sign_up_title_delegate() }
private val landing_screen_subtitle_lazy: Lazy<StringResource> = lazy { landing_screen_subtitle_delegate() }
private val landing_screen_title_lazy: Lazy<StringResource> = lazy { landing_screen_title_delegate() }
private val need_help_title_lazy: Lazy<StringResource> = lazy { need_help_title_delegate() }
private val next_title_lazy: Lazy<StringResource> = lazy { next_title_delegate() }
private val no_title_lazy: Lazy<StringResource> = lazy { no_title_delegate() }
private val original_amount_title_lazy: Lazy<StringResource> = lazy { original_amount_title_delegate() }
private val payment_app_selection_title_lazy: Lazy<StringResource> = lazy { payment_app_selection_title_delegate() }
private val payment_cancellation_attempt_failed_network_subtitle_lazy: Lazy<StringResource> = lazy { payment_cancellation_attempt_failed_network_subtitle_delegate() }
private val payment_cancellation_attempt_failed_title_lazy: Lazy<StringResource> = lazy { payment_cancellation_attempt_failed_title_delegate() }
private val payment_cancellation_attempt_failed_unexpected_subtitle_lazy: Lazy<StringResource> = lazy { payment_cancellation_attempt_failed_unexpected_subtitle_delegate() }
private val payment_cancellation_failed_subtitle_lazy: Lazy<StringResource> = lazy { payment_cancellation_failed_subtitle_delegate() }
private val payment_cancellation_failed_title_lazy: Lazy<StringResource> = lazy { payment_cancellation_failed_title_delegate() }
private val payment_cancellation_in_progress_title_lazy: Lazy<StringResource> = lazy { payment_cancellation_in_progress_title_delegate() }
private val payment_cancelling_title_lazy: Lazy<StringResource> = lazy { payment_cancelling_title_delegate() }
private val payment_card_presented_title_lazy: Lazy<StringResource> = lazy { payment_card_presented_title_delegate() }
private val payment_confirm_cancel_subtitle_lazy: Lazy<StringResource> = lazy { payment_confirm_cancel_subtitle_delegate() }
private val payment_confirm_cancel_title_lazy: Lazy<StringResource> = lazy { payment_confirm_cancel_title_delegate() }
private val payment_dcc_selection_title_lazy: Lazy<StringResource> = lazy { payment_dcc_selection_title_delegate() }
private val payment_in_progress_title_lazy: Lazy<StringResource> = lazy { payment_in_progress_title_delegate() }
private val payment_insert_card_title_lazy: Lazy<StringResource> = lazy { payment_insert_card_title_delegate() }
private val payment_new_title_lazy: Lazy<StringResource> = lazy { payment_new_title_delegate() }
private val payment_pending_title_lazy: Lazy<StringResource> = lazy { payment_pending_title_delegate() }
private val payment_pin_entry_title_lazy: Lazy<StringResource> = lazy { payment_pin_entry_title_delegate() }
private val payment_reason_cancelled_by_epos_title_lazy: Lazy<StringResource> = lazy { payment_reason_cancelled_by_epos_title_delegate() }
private val payment_reason_cancelled_by_user_title_lazy: Lazy<StringResource> = lazy { payment_reason_cancelled_by_user_title_delegate() }
private val payment_reason_communication_failed_auth_title_lazy: Lazy<StringResource> = lazy { payment_reason_communication_failed_auth_title_delegate() }
private val payment_reason_communication_failed_network_title_lazy: Lazy<StringResource> = lazy { payment_reason_communication_failed_network_title_delegate() }
private val payment_reason_communication_failed_unexpectedly_title_lazy: Lazy<StringResource> = lazy { payment_reason_communication_failed_unexpectedly_title_delegate() }
private val payment_reason_declined_online_title_lazy: Lazy<StringResource> = lazy { payment_reason_declined_online_title_delegate() }
private val payment_reason_expired_title_lazy: Lazy<StringResource> = lazy { payment_reason_expired_title_delegate() }
private val payment_reason_unknown_title_lazy: Lazy<StringResource> = lazy { payment_reason_unknown_title_delegate() }
private val payment_received_title_lazy: Lazy<StringResource> = lazy { payment_received_title_delegate() }
private val payment_remove_card_title_lazy: Lazy<StringResource> = lazy { payment_remove_card_title_delegate() }
private val payment_sent_to_payment_app_title_lazy: Lazy<StringResource> = lazy { payment_sent_to_payment_app_title_delegate() }
private val payment_successful_title_lazy: Lazy<StringResource> = lazy { payment_successful_title_delegate() }
private val payment_tip_selection_title_lazy: Lazy<StringResource> = lazy { payment_tip_selection_title_delegate() }
private val payment_trying_to_reconnect_title_lazy: Lazy<StringResource> = lazy { payment_trying_to_reconnect_title_delegate() }
private val payment_waiting_for_card_entry_title_lazy: Lazy<StringResource> = lazy { payment_waiting_for_card_entry_title_delegate() }
private val refresh_list_title_lazy: Lazy<StringResource> = lazy { refresh_list_title_delegate() }
private val start_again_title_lazy: Lazy<StringResource> = lazy { start_again_title_delegate() }
private val stores_empty_app_bar_title_lazy: Lazy<StringResource> = lazy { stores_empty_app_bar_title_delegate() }
private val stores_empty_subtitle_lazy: Lazy<StringResource> = lazy { stores_empty_subtitle_delegate() }
private val stores_empty_title_lazy: Lazy<StringResource> = lazy { stores_empty_title_delegate() }
private val stores_empty_with_query_subtitle_lazy: Lazy<StringResource> = lazy { stores_empty_with_query_subtitle_delegate() }
private val stores_search_title_lazy: Lazy<StringResource> = lazy { stores_search_title_delegate() }
private val stores_select_title_lazy: Lazy<StringResource> = lazy { stores_select_title_delegate() }
private val terminals_app_bar_title_lazy: Lazy<StringResource> = lazy { terminals_app_bar_title_delegate() }
private val terminals_empty_button_title_lazy: Lazy<StringResource> = lazy { terminals_empty_button_title_delegate() }
private val terminals_empty_help_machine_available_subtitle_lazy: Lazy<StringResource> = lazy { terminals_empty_help_machine_available_subtitle_delegate() }
private val terminals_empty_help_machine_available_title_lazy: Lazy<StringResource> = lazy { terminals_empty_help_machine_available_title_delegate() }
private val terminals_empty_help_search_subtitle_lazy: Lazy<StringResource> = lazy { terminals_empty_help_search_subtitle_delegate() }
private val terminals_empty_help_search_title_lazy: Lazy<StringResource> = lazy { terminals_empty_help_search_title_delegate() }
private val terminals_empty_help_title_lazy: Lazy<StringResource> = lazy { terminals_empty_help_title_delegate() }
private val terminals_empty_subtitle_lazy: Lazy<StringResource> = lazy { terminals_empty_subtitle_delegate() }
private val terminals_empty_title_lazy: Lazy<StringResource> = lazy { terminals_empty_title_delegate() }
private val terminals_empty_with_query_subtitle_lazy: Lazy<StringResource> = lazy { terminals_empty_with_query_subtitle_delegate() }
private val terminals_empty_with_query_title_lazy: Lazy<StringResource> = lazy { terminals_empty_with_query_title_delegate() }
private val terminals_question_subtitle_lazy: Lazy<StringResource> = lazy { terminals_question_subtitle_delegate() }
private val terminals_question_title_lazy: Lazy<StringResource> = lazy { terminals_question_title_delegate() }
private val terminals_search_title_lazy: Lazy<StringResource> = lazy { terminals_search_title_delegate() }
private val yes_title_lazy: Lazy<StringResource> = lazy { yes_title_delegate() }

/**
 * After the first access, reading this property allocates nothing. It returns the instance held by
 * activation_finish_subtitle_lazy, so all callers share one StringResource for this key.
 */
public val Res.string.activation_finish_subtitle: StringResource
  get() = activation_finish_subtitle_lazy.value

/**
 * Builds the resource for one key, with one item per language. Each item gives a set of language
 * qualifiers, the .cvr file for that language, a byte offset into that file and a byte length. The
 * item with an empty qualifier set reads from values/. It is the fallback when the requested
 * locale matches none of cs, es, hr, hu, is, it, pt or sk. The id is the key prefixed with
 * "string:", and the key equals the property name. Items are held in a set, so two identical items
 * would collapse into one.
 */
private fun activation_finish_subtitle_delegate(): StringResource = StringResource(
  id = "string:activation_finish_subtitle", key = "activation_finish_subtitle",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 10, 158),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 10, 146),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 10, 162),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 10, 134),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 10, 138),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 10, 162),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 10, 126),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 10, 142),
        ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 10, 146),
    )
)

/**
 * Same shape as activation_finish_subtitle: a public accessor over a private lazy holder, with a
 * private delegate that runs only on first read.
 */
public val Res.string.activation_finish_title: StringResource
  get() = activation_finish_title_lazy.value

/**
 * Offsets here continue from the previous entry in the same file. Each entry starts one byte after
 * the previous one ends. In the Czech file, activation_finish_subtitle has offset 10 and size 158,
 * so this entry starts at 10 + 158 + 1 = 169. In the default file it starts at 10 + 146 + 1 = 157.
 * If one string changes length, every later entry in that file shifts. So the offsets and sizes in
 * these functions must stay in step with the .cvr files they point into.
 */
private fun activation_finish_title_delegate(): StringResource = StringResource(
  id = "string:activation_finish_title", key = "activation_finish_title",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 169, 55),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 157, 43),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 173, 47),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 145, 87),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 149, 47),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 173, 51),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 137, 47),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 153, 59),
        ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 157, 43),
    )
)

/**
 * The lazy holders above are listed alphabetically by key. In the shown entries, the offsets
 * within each language file rise in that same order from one delegate to the next.
 */
public val Res.string.activation_integrated_mode_dialog_subtitle: StringResource
  get() = activation_integrated_mode_dialog_subtitle_lazy.value
