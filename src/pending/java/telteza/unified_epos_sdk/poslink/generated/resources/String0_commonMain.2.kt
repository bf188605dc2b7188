package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily built string resources for the authorization and error screen texts, plus their
// public accessors. Each resource lists its byte offset and size per language file.
@OptIn(InternalResourceApi::class)
private fun auth_verification_code_expired_title_delegate(): StringResource = StringResource(
  "string:auth_verification_code_expired_title", "auth_verification_code_expired_title", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 985, 96),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 937, 96),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1025, 84),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1021, 80),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 909, 64),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 981, 80),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 957, 88),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 997, 96),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 897, 80),
  )
)

/**
 * Kotlin's lazy is synchronized by default, so the delegate runs at most once, on first access,
 * and every thread gets that one instance.
 */
private val auth_verification_title_lazy: StringResource by lazy { auth_verification_title_delegate() }

/**
 * The getter returns the cached instance, so each read yields the same StringResource and it stays
 * stable as a key or argument across recompositions.
 */
public val Res.string.auth_verification_title: StringResource
  get() = auth_verification_title_lazy

/**
 * Each ResourceItem gives a byte offset and a length into one language's .cvr file. The numbers
 * only hold for that exact file. Changing any earlier string in a file moves the offsets of every
 * entry after it.
 */
@OptIn(InternalResourceApi::class)
private fun auth_verification_title_delegate(): StringResource = StringResource(
  "string:auth_verification_title", "auth_verification_title", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1082, 47),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1034, 51),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1110, 47),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1102, 51),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 974, 47),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1062, 43),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1046, 51),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1094, 43),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 978, 47),
  )
)

/**
 * Built on first use like the other texts, so unused screens never construct their resource.
 */
private val back_title_lazy: StringResource by lazy { back_title_delegate() }

/**
 * Public entry point for the back label. Callers use this property rather than the private
 * delegate.
 */
public val Res.string.back_title: StringResource
  get() = back_title_lazy

/**
 * Entries in one file sit one byte apart. In the unqualified file auth_verification_title spans
 * 978 to 1024 (978 + 47 = 1025), and back_title starts at 1026. An edited length therefore has to
 * be carried into every later offset.
 */
@OptIn(InternalResourceApi::class)
private fun back_title_delegate(): StringResource = StringResource(
  "string:back_title", "back_title", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1130, 26),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1086, 26),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1158, 26),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1154, 26),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1022, 30),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1106, 30),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1098, 26),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1138, 26),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1026, 26),
  )
)

/**
 * Holds the cancel label. The lazy wrapper keeps the one-time construction thread-safe.
 */
private val cancel_title_lazy: StringResource by lazy { cancel_title_delegate() }

/**
 * Same accessor shape as the other texts, so the string id and key stay defined in one place.
 */
public val Res.string.cancel_title: StringResource
  get() = cancel_title_lazy

/**
 * Lengths differ per language: Icelandic takes 36 bytes here against 32 for most others and 28
 * unqualified. An offset or size from one language file must never be reused for another.
 */
@OptIn(InternalResourceApi::class)
private fun cancel_title_delegate(): StringResource = StringResource(
  "string:cancel_title", "cancel_title", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1157, 32),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1113, 32),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1185, 32),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1181, 32),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1053, 36),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1137, 32),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1125, 32),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1165, 32),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1053, 28),
  )
)

/**
 * Cached holder for the close label.
 */
private val close_title_lazy: StringResource by lazy { close_title_delegate() }

/**
 * Public accessor for the close label, backed by the cached instance above.
 */
public val Res.string.close_title: StringResource
  get() = close_title_lazy

/**
 * The empty qualifier set marks the default file under values/. It is the fallback when no listed
 * language matches the current locale, so every text needs this entry.
 */
@OptIn(InternalResourceApi::class)
private fun close_title_delegate(): StringResource = StringResource(
  "string:close_title", "close_title", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1190, 31),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1146, 27),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1218, 31),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1214, 31),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1090, 27),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1170, 27),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1158, 27),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1198, 31),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1082, 27),
  )
)

/**
 * Cached holder for the network error title.
 */
private val error_screen_network_error_lazy: StringResource by lazy { error_screen_network_error_delegate() }

/**
 * Public accessor for the network error title.
 */
public val Res.string.error_screen_network_error: StringResource
  get() = error_screen_network_error_lazy

/**
 * Order here is not byte order in the files. In the unqualified file this entry starts at 1368,
 * after _cancel at 1110 and _message at 1160. Offsets cannot be inferred from a neighbour in this
 * list.
 */
@OptIn(InternalResourceApi::class)
private fun error_screen_network_error_delegate(): StringResource = StringResource(
  "string:error_screen_network_error", "error_screen_network_error", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1500, 50),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1484, 50),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1528, 58),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1496, 66),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1368, 46),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1468, 54),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1464, 50),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1492, 50),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1368, 54),
  )
)

/**
 * Cached holder for the cancel action on the network error screen, kept apart from the general
 * cancel_title.
 */
private val error_screen_network_error_cancel_lazy: StringResource by lazy { error_screen_network_error_cancel_delegate() }

/**
 * Separate from cancel_title, so each can be translated differently. In the unqualified file they
 * are 28 and 49 bytes long.
 */
public val Res.string.error_screen_network_error_cancel: StringResource
  get() = error_screen_network_error_cancel_lazy

/**
 * The first argument is the "string:"-prefixed id and the second the bare key. Both must agree
 * with the accessor's name so lookups by either find this text.
 */
@OptIn(InternalResourceApi::class)
private fun error_screen_network_error_cancel_delegate(): StringResource = StringResource(
  "string:error_screen_network_error_cancel", "error_screen_network_error_cancel", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1222, 53),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1174, 53),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1250, 53),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1246, 53),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1118, 57),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1198, 53),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1186, 53),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1230, 53),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1110, 49),
  )
)

/**
 * Cached holder for the longer network error body text.
 */
private val error_screen_network_error_message_lazy: StringResource by lazy { error_screen_network_error_message_delegate() }

/**
 * Public accessor for the network error body text.
 */
public val Res.string.error_screen_network_error_message: StringResource
  get() = error_screen_network_error_message_lazy

/**
 * This is the largest entry shown: 182 bytes in Spanish, 130 in Hungarian and Icelandic. Size
 * limits for the screen layout should be checked against the longest language, not the unqualified
 * 150.
 */
@OptIn(InternalResourceApi::class)
private fun error_screen_network_error_message_delegate(): StringResource = StringResource(
  "string:error_screen_network_error_message", "error_screen_network_error_message", setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1276, 158),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1228, 182),
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1304, 154),
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1300, 130),
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1176, 130),
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1252, 158),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1240, 154),
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1284, 138),
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1160, 150),
  )
)

/**
 * Cached holder for the retry action on the network error screen. It is built once on first read
 * like the others.
 */
private val error_screen_network_error_try_again_lazy: StringResource by lazy { error_screen_network_error_try_again_delegate() }

/**
 * Public accessor for the retry label, returning the single cached instance.
 */
public val Res.string.error_screen_network_error_try_again: StringResource
  get() = error_screen_network_error_try_again_lazy
