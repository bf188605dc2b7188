package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each string resource is built once, on first access, from its per-language entries in the .cvr files.

@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_help_tip_search_content_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_help_tip_search_content",
	"terminal_activation_verification_help_tip_search_content",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 2799, 100), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2675, 100), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 2783, 112), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2743, 92), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3323, 168), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2759, 96), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 2875, 100), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 2907, 120), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 2811, 96), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2643, 96)),
)

/**
 * Offset and length locate the entry's bytes inside its language file, and entries sit back to
 * back with one byte between them. In Czech, 2977 + 61 = 3038, so the next entry starts at 3039.
 * Any change to a .cvr file shifts every later offset in that file, so these numbers must be
 * regenerated with it rather than edited by hand.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_method_other_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_method_other",
	"terminal_activation_verification_method_other",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 2977, 61), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2853, 61), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 2977, 61), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2917, 61), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3573, 61), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2933, 61), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3061, 61), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3117, 61), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 2989, 61), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2817, 69)),
)

/**
 * Lengths differ by language even for short labels. Spanish and Portuguese take 71 bytes against
 * 67 for most others, so each file's offsets drift apart from the other files' offsets.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_method_qr_code_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_method_qr_code",
	"terminal_activation_verification_method_qr_code",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3039, 67), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2915, 67), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3039, 71), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2979, 63), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3635, 67), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2995, 67), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3123, 67), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3179, 71), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3051, 67), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2887, 67)),
)

/**
 * Hungarian offsets run several hundred bytes ahead of the rest (3703 against 3107 in Czech). This
 * is because earlier Hungarian entries in the same file are longer, not because this entry is
 * placed differently.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_step1_ask_account_owner_to_access_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_step1_ask_account_owner_to_access",
	"terminal_activation_verification_step1_ask_account_owner_to_access",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3107, 130), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2983, 118), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3111, 118), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3043, 126), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3703, 154), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3063, 138), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3191, 130), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3251, 134), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3119, 130), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2955, 118)),
)

/**
 * Each entry here begins one byte after the previous entry in the same file ends. In the default
 * file, 2955 + 118 = 3073, and this entry starts at 3074; this ordering holds for every language
 * listed.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_step1_ask_to_insert_code_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_step1_ask_to_insert_code",
	"terminal_activation_verification_step1_ask_to_insert_code",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3238, 109), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3102, 113), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3230, 117), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3170, 105), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3858, 133), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3202, 113), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3322, 113), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3386, 117), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3250, 109), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3074, 109)),
)

/**
 * The item with an empty qualifier set is the fallback used when the current locale matches none
 * of cs, da, es, hr, hu, is, it, pt or sk. Removing it would leave those locales with nothing to
 * resolve.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_help_tip_search_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_help_tip_search",
	"terminal_activation_verification_help_tip_search",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 2900, 76), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2776, 76), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 2896, 80), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2836, 80), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3492, 80), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2856, 76), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 2976, 84), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3028, 88), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 2908, 80), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2740, 76)),
)

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads still build a single
 * StringResource, and every later read returns that same instance.
 */
val Res.string.terminal_activation_verification_help_tip_search_content: StringResource
    by lazy(::terminal_activation_verification_help_tip_search_content_delegate_lambda_0)

/**
 * The "string:" prefixed id and the plain key must stay identical apart from the prefix, since the
 * key is what the property name and resource files are matched against.
 */
val Res.string.terminal_activation_verification_method_other: StringResource
    by lazy(::terminal_activation_verification_method_other_delegate_lambda_0)

/**
 * Reading this property from several screens does not rebuild its item set, because the lazy
 * delegate caches the first result.
 */
val Res.string.terminal_activation_verification_method_qr_code: StringResource
    by lazy(::terminal_activation_verification_method_qr_code_delegate_lambda_0)

/**
 * The property name, key and id must all be renamed together. A mismatch between the key and the
 * generated .cvr entries would leave the offsets pointing at another string's bytes.
 */
val Res.string.terminal_activation_verification_step1_ask_account_owner_to_access: StringResource
    by lazy(::terminal_activation_verification_step1_ask_account_owner_to_access_delegate_lambda_0)

/**
 * Offsets are absolute within each file, so inserting a new string earlier in a language's file
 * changes this entry's offset in that language only.
 */
val Res.string.terminal_activation_verification_step1_ask_to_insert_code: StringResource
    by lazy(::terminal_activation_verification_step1_ask_to_insert_code_delegate_lambda_0)

/**
 * Like the properties above, this resolves through lazy on first access, so its resource is built
 * once and shared by all later reads.
 */
val Res.string.terminal_activation_verification_step1_how_to_scan: StringResource
    by lazy(::terminal_activation_verification_step1_how_to_scan_delegate_lambda_0)
