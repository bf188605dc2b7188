package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily created string resources for the network error screen and the help title,
// and their accessors on Res.string.

internal fun error_screen_network_error_delegate_lambda(): StringResource =
      StringResource(
  id = "string:error_screen_network_error",
  key = "error_screen_network_error",
  items = setOf(
      ResourceItem(
    setOf(
      LanguageQualifier("cs"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      472,
      50,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("da"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      444,
      54,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("de"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr",
      336,
      54,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("el"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr",
      400,
      70,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("es"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      468,
      50,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hr"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      448,
      58,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hu"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      420,
      54,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("is"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      428,
      62,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("it"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      428,
      54,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("no"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr",
      288,
      54,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pl"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr",
      300,
      50,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pt"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      464,
      50,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("ru"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr",
      452,
      62,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sk"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      464,
      50,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sv"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr",
      300,
      58,
    ),
      ResourceItem(
    emptySet(),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      420,
      54,
    ),
      ),
)

/**
 * lazy runs this builder once, on the first read of Res.string.error_screen_network_error_cancel,
 * and caches the result. In the default synchronized mode, concurrent first reads still share one
 * instance. Each language appears once in items, alongside the single unqualified default.
 */
private val error_screen_network_error_cancel_delegate: Lazy<StringResource> = lazy {
      // Each ResourceItem pairs a language qualifier set with a .cvr file path, a byte offset and
      // a byte length in that file. For Czech the cancel text runs from byte 170 for 53 bytes,
      // ending at 222, and the Czech message entry starts at 224, so neighbouring entries sit one
      // byte apart. Entries in a file are packed back to back, so changing any translation shifts
      // the offsets of every later entry in that file. Regenerate these numbers together with the
      // .cvr files rather than editing them by hand.
      StringResource(
  id = "string:error_screen_network_error_cancel",
  key = "error_screen_network_error_cancel",
  items = setOf(
      ResourceItem(
    setOf(
      LanguageQualifier("cs"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      170,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("da"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      162,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("de"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr",
      70,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("el"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr",
      90,
      61,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("es"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      158,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hr"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      166,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hu"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      130,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("is"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      142,
      57,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("it"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      150,
      57,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("no"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr",
      70,
      49,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pl"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr",
      70,
      49,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pt"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      162,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("ru"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr",
      106,
      57,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sk"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      170,
      53,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sv"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr",
      70,
      49,
    ),
      ResourceItem(
    emptySet(),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      146,
      49,
    ),
      ),
)
}

/**
 * Built on first access, like the cancel resource. The message is the longest text in each file,
 * from 106 bytes for Norwegian to 194 for Russian, so a length change here moves the most later
 * offsets.
 */
private val error_screen_network_error_message_delegate: Lazy<StringResource> = lazy {
      // Offsets here follow on from the cancel entry and lead into the try-again entry. In German,
      // cancel ends at 70 + 53 - 1 = 122, the message takes 142 bytes from 124 to 265, and
      // try-again starts at 267. A size that is too large would take in part of the next entry,
      // and one that is too small would cut this text short.
      StringResource(
  id = "string:error_screen_network_error_message",
  key = "error_screen_network_error_message",
  items = setOf(
      ResourceItem(
    setOf(
      LanguageQualifier("cs"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      224,
      182,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("da"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      216,
      166,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("de"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr",
      124,
      142,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("el"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr",
      152,
      166,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("es"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      212,
      186,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hr"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      220,
      158,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hu"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      184,
      170,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("is"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      200,
      166,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("it"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      208,
      162,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("no"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr",
      120,
      106,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pl"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr",
      120,
      110,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pt"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      216,
      178,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("ru"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr",
      164,
      194,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sk"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      224,
      170,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sv"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr",
      120,
      114,
    ),
      ResourceItem(
    emptySet(),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      196,
      166,
    ),
      ),
)
}

/**
 * The id is always "string:" followed by the key, in all four resources here. Keep the two in step
 * when adding or renaming a string.
 */
private val error_screen_network_error_try_again_delegate: Lazy<StringResource> = lazy {
      // In German, try-again spans bytes 267 to 334, and the German network error entry in the
      // first function begins at 336, the same one-byte step. The last item has an empty qualifier
      // set and points at the unqualified values file. It is the fallback when the locale matches
      // none of the listed languages, so it must stay in every set.
      StringResource(
  id = "string:error_screen_network_error_try_again",
  key = "error_screen_network_error_try_again",
  items = setOf(
      ResourceItem(
    setOf(
      LanguageQualifier("cs"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      407,
      64,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("da"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      383,
      60,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("de"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr",
      267,
      68,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("el"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr",
      319,
      80,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("es"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      399,
      68,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hr"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      379,
      68,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("hu"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      355,
      64,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("is"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      367,
      60,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("it"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      371,
      56,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("no"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr",
      227,
      60,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pl"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr",
      231,
      68,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("pt"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      395,
      68,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("ru"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr",
      359,
      92,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sk"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      395,
      68,
    ),
      ResourceItem(
    setOf(
      LanguageQualifier("sv"),
      ),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr",
      235,
      64,
    ),
      ResourceItem(
    emptySet(),
    "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      363,
      56,
    ),
      ),
)
}

/**
 * The help title resource comes from help_title_delegate_lambda. Wrapping it in lazy means it is
 * built only when Res.string.help_title is first read, not when this file initialises.
 */
private val help_title_delegate: Lazy<StringResource> = lazy { help_title_delegate_lambda() }

/**
 * These accessors must stay below their delegates. At file initialisation, `by` reads the delegate
 * property, and a delegate declared further down would still be null at that point. Extension
 * properties cannot have backing fields, so each one forwards to a top-level Lazy, and every read
 * after the first returns the same StringResource.
 */
public val Res.string.error_screen_network_error_message: StringResource by error_screen_network_error_message_delegate

public val Res.string.error_screen_network_error_cancel: StringResource by error_screen_network_error_cancel_delegate

public val Res.string.help_title: StringResource by help_title_delegate

/**
 * Like the other accessors, this one must stay below the delegate it reads.
 */
public val Res.string.error_screen_network_error_try_again: StringResource by error_screen_network_error_try_again_delegate
