package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Built on first access through lazy, so touching one key never reads any strings file; later
 * reads return the same StringResource instance.
 */
public val Res.string.terminals_question_subtitle: StringResource by lazy {
      // The id carries a "string:" prefix, while the plain key must equal the property name and
      // the map key used in _collectCommonMainString0Resources. Each ResourceItem points at a byte
      // range (offset, size) inside one per-language .cvr file, so the numbers are only valid for
      // that exact file build. The item with an empty qualifier set reads from the unqualified
      // values folder and is the fallback when none of the listed languages match.
      StringResource("string:terminals_question_subtitle", "terminals_question_subtitle", setOf(
      ResourceItem(setOf(LanguageQualifier("cs")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",7145, 135),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",6965, 127),
      ResourceItem(setOf(LanguageQualifier("hr")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",7097, 135),
      ResourceItem(setOf(LanguageQualifier("hu")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",7129, 163),
      ResourceItem(setOf(LanguageQualifier("is")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",6669, 123),
      ResourceItem(setOf(LanguageQualifier("it")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",6957, 147),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",7013, 151),
      ResourceItem(setOf(LanguageQualifier("sk")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",7085, 135),
      ResourceItem(setOf(),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",7188, 127),
    ))
}

/**
 * Entries in one .cvr file sit in key order, one byte apart. The default subtitle ends at 7188 +
 * 127 = 7315 and this title starts at 7316. The cs subtitle ends at 7145 + 135 = 7280 and the cs
 * title starts at 7281. Editing any text shifts every later offset in that language's file.
 */
public val Res.string.terminals_question_title: StringResource by lazy {
      StringResource("string:terminals_question_title", "terminals_question_title", setOf(
      ResourceItem(setOf(LanguageQualifier("cs")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",7281, 84),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",7093, 84),
      ResourceItem(setOf(LanguageQualifier("hr")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",7233, 72),
      ResourceItem(setOf(LanguageQualifier("hu")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",7293, 76),
      ResourceItem(setOf(LanguageQualifier("is")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",6793, 68),
      ResourceItem(setOf(LanguageQualifier("it")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",7105, 96),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",7165, 92),
      ResourceItem(setOf(LanguageQualifier("sk")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",7221, 84),
      ResourceItem(setOf(),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",7316, 68),
    ))
}

/**
 * Offsets differ across languages because each translation has its own lengths. In the default
 * file the title above spans 7316 to 7383 (68 bytes), and this key starts at 7385 after the
 * one-byte gap.
 */
public val Res.string.terminals_search_title: StringResource by lazy {
      StringResource("string:terminals_search_title", "terminals_search_title", setOf(
      ResourceItem(setOf(LanguageQualifier("cs")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",7366, 90),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",7178, 78),
      ResourceItem(setOf(LanguageQualifier("hr")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",7306, 74),
      ResourceItem(setOf(LanguageQualifier("hu")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",7370, 74),
      ResourceItem(setOf(LanguageQualifier("is")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",6862, 86),
      ResourceItem(setOf(LanguageQualifier("it")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",7202, 70),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",7258, 66),
      ResourceItem(setOf(LanguageQualifier("sk")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",7306, 94),
      ResourceItem(setOf(),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",7385, 74),
    ))
}

/**
 * The shortest entry here at 21 bytes, but hu and sk are 25. Sizes are per file and must not be
 * copied between language items.
 */
public val Res.string.yes_title: StringResource by lazy {
      StringResource("string:yes_title", "yes_title", setOf(
      ResourceItem(setOf(LanguageQualifier("cs")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",7457, 21),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",7257, 21),
      ResourceItem(setOf(LanguageQualifier("hr")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",7381, 21),
      ResourceItem(setOf(LanguageQualifier("hu")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",7445, 25),
      ResourceItem(setOf(LanguageQualifier("is")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",6949, 21),
      ResourceItem(setOf(LanguageQualifier("it")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",7273, 21),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",7325, 21),
      ResourceItem(setOf(LanguageQualifier("sk")),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",7401, 25),
      ResourceItem(setOf(),"composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",7460, 21),
    ))
}

/**
 * Marked InternalResourceApi, so callers outside the resources library must opt in. The caller
 * owns the map; this only adds entries and never clears it.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading each Res.string property runs its lazy initializer, so calling this function builds
  // every listed StringResource at once. A key that is already present is overwritten, because put
  // replaces the earlier value.
  map.put("activation_finish_subtitle", Res.string.activation_finish_subtitle)
  map.put("activation_finish_title", Res.string.activation_finish_title)
  map.put("activation_integrated_mode_dialog_subtitle", Res.string.activation_integrated_mode_dialog_subtitle)
  map.put("activation_integrated_mode_dialog_title", Res.string.activation_integrated_mode_dialog_title)
  map.put("activation_integrated_mode_negative_title", Res.string.activation_integrated_mode_negative_title)
  map.put("activation_integrated_mode_positive_title", Res.string.activation_integrated_mode_positive_title)
  map.put("activation_is_integrated_mode_on_subtitle", Res.string.activation_is_integrated_mode_on_subtitle)
  map.put("activation_is_integrated_mode_on_title", Res.string.activation_is_integrated_mode_on_title)
  map.put("auth_verification_code_expired_subtitle", Res.string.auth_verification_code_expired_subtitle)
  map.put("auth_verification_code_expired_title", Res.string.auth_verification_code_expired_title)
  map.put("auth_verification_title", Res.string.auth_verification_title)
  map.put("back_title", Res.string.back_title)
  map.put("cancel_title", Res.string.cancel_title)
  map.put("close_title", Res.string.close_title)
  map.put("error_screen_network_error", Res.string.error_screen_network_error)
  map.put("error_screen_network_error_cancel", Res.string.error_screen_network_error_cancel)
  map.put("error_screen_network_error_message", Res.string.error_screen_network_error_message)
  map.put("error_screen_network_error_try_again", Res.string.error_screen_network_error_try_again)
  map.put("help_account_match_subtitle", Res.string.help_account_match_subtitle)
  map.put("help_account_match_title", Res.string.help_account_match_title)
  map.put("help_account_support_subtitle", Res.string.help_account_support_subtitle)
  map.put("help_account_support_title", Res.string.help_account_support_title)
  map.put("help_account_which_subtitle", Res.string.help_account_which_subtitle)
  map.put("help_account_which_title", Res.string.help_account_which_title)
  map.put("help_title", Res.string.help_title)
  map.put("landing_screen_get_teya_title", Res.string.landing_screen_get_teya_title)
  map.put("landing_screen_login_title", Res.string.landing_screen_login_title)
  map.put("landing_screen_sign_up_subtitle", Res.string.landing_screen_sign_up_subtitle)
  map.put("landing_screen_sign_up_title", Res.string.landing_screen_sign_up_title)
  map.put("landing_screen_subtitle", Res.string.landing_screen_subtitle)
  map.put("landing_screen_title", Res.string.landing_screen_title)
  map.put("need_help_title", Res.string.need_help_title)
  map.put("next_title", Res.string.next_title)
  map.put("no_title", Res.string.no_title)
  map.put("original_amount_title", Res.string.original_amount_title)
  map.put("payment_app_selection_title", Res.string.payment_app_selection_title)
  map.put("payment_cancellation_attempt_failed_network_subtitle", Res.string.payment_cancellation_attempt_failed_network_subtitle)
  map.put("payment_cancellation_attempt_failed_title", Res.string.payment_cancellation_attempt_failed_title)
  map.put("payment_cancellation_attempt_failed_unexpected_subtitle", Res.string.payment_cancellation_attempt_failed_unexpected_subtitle)
  map.put("payment_cancellation_failed_subtitle", Res.string.payment_cancellation_failed_subtitle)
  map.put("payment_cancellation_failed_title", Res.string.payment_cancellation_failed_title)
  map.put("payment_cancellation_in_progress_title", Res.string.payment_cancellation_in_progress_title)
  map.put("payment_cancelling_title", Res.string.payment_cancelling_title)
  map.put("payment_card_presented_title", Res.string.payment_card_presented_title)
  map.put("payment_confirm_cancel_subtitle", Res.string.payment_confirm_cancel_subtitle)
  map.put("payment_confirm_cancel_title", Res.string.payment_confirm_cancel_title)
  map.put("payment_dcc_selection_title", Res.string.payment_dcc_selection_title)
  map.put("payment_in_progress_title", Res.string.payment_in_progress_title)
  map.put("payment_insert_card_title", Res.string.payment_insert_card_title)
  map.put("payment_new_title", Res.string.payment_new_title)
  map.put("payment_pending_title", Res.string.payment_pending_title)
  map.put("payment_pin_entry_title", Res.string.payment_pin_entry_title)
  map.put("payment_reason_cancelled_by_epos_title", Res.string.payment_reason_cancelled_by_epos_title)
  map.put("payment_reason_cancelled_by_user_title", Res.string.payment_reason_cancelled_by_user_title)
  map.put("payment_reason_communication_failed_auth_title", Res.string.payment_reason_communication_failed_auth_title)
  map.put("payment_reason_communication_failed_network_title", Res.string.payment_reason_communication_failed_network_title)
  map.put("payment_reason_communication_failed_unexpectedly_title", Res.string.payment_reason_communication_failed_unexpectedly_title)
  map.put("payment_reason_declined_online_title", Res.string.payment_reason_declined_online_title)
  map.put("payment_reason_expired_title", Res.string.payment_reason_expired_title)
  map.put("payment_reason_unknown_title", Res.string.payment_reason_unknown_title)
  map.put("payment_received_title", Res.string.payment_received_title)
  map.put("payment_remove_card_title", Res.string.payment_remove_card_title)
  map.put("payment_sent_to_payment_app_title", Res.string.payment_sent_to_payment_app_title)
  map.put("payment_successful_title", Res.string.payment_successful_title)
  map.put("payment_tip_selection_title", Res.string.payment_tip_selection_title)
  map.put("payment_trying_to_reconnect_title", Res.string.payment_trying_to_reconnect_title)
  map.put("payment_waiting_for_card_entry_title", Res.string.payment_waiting_for_card_entry_title)
  map.put("refresh_list_title", Res.string.refresh_list_title)
  map.put("start_again_title", Res.string.start_again_title)
  map.put("stores_empty_app_bar_title", Res.string.stores_empty_app_bar_title)
  map.put("stores_empty_subtitle", Res.string.stores_empty_subtitle)
  map.put("stores_empty_title", Res.string.stores_empty_title)
  map.put("stores_empty_with_query_subtitle", Res.string.stores_empty_with_query_subtitle)
  map.put("stores_search_title", Res.string.stores_search_title)
  map.put("stores_select_title", Res.string.stores_select_title)
  map.put("terminals_app_bar_title", Res.string.terminals_app_bar_title)
  map.put("terminals_empty_button_title", Res.string.terminals_empty_button_title)
  map.put("terminals_empty_help_machine_available_subtitle", Res.string.terminals_empty_help_machine_available_subtitle)
  map.put("terminals_empty_help_machine_available_title", Res.string.terminals_empty_help_machine_available_title)
  map.put("terminals_empty_help_search_subtitle", Res.string.terminals_empty_help_search_subtitle)
  map.put("terminals_empty_help_search_title", Res.string.terminals_empty_help_search_title)
  map.put("terminals_empty_help_title", Res.string.terminals_empty_help_title)
  map.put("terminals_empty_subtitle", Res.string.terminals_empty_subtitle)
  map.put("terminals_empty_title", Res.string.terminals_empty_title)
  map.put("terminals_empty_with_query_subtitle", Res.string.terminals_empty_with_query_subtitle)
  map.put("terminals_empty_with_query_title", Res.string.terminals_empty_with_query_title)
  // Each map key must match the key passed inside that property's StringResource. A mismatch would
  // make a lookup by name return a resource whose key differs from the one requested.
  map.put("terminals_question_subtitle", Res.string.terminals_question_subtitle)
  map.put("terminals_question_title", Res.string.terminals_question_title)
  map.put("terminals_search_title", Res.string.terminals_search_title)
  map.put("yes_title", Res.string.yes_title)

}
