/*
 * Builds the module's commonMain string resources once each, on first use, and exposes each one
 * through an extension property on Res.string. Each StringResource has an id of the form
 * "string:<key>", its key, and a set of ResourceItem entries. A ResourceItem names a language
 * folder (or none), a strings.commonMain.cvr path, and the byte offset and size of that text
 * inside the file. Builder functions or inline lambdas create the objects, and Kotlin lazy
 * delegates store them so later reads reuse the same instance. _collectCommonMainString0Resources
 * reads every accessor into a caller-supplied map by key, which forces all of them to be built.
 */
package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import kotlin.collections.emptySet
import kotlin.collections.setOf
import org.jetbrains.compose.resources.InternalResourceApi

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
 * Holds the cancel label of the network error screen. The lambda runs on the first read of
 * Res.string.error_screen_network_error_cancel, and its result is stored. Kotlin's lazy is
 * synchronized by default, so two threads reading at the same moment still share one instance. If
 * construction threw, lazy would not store the failure, and the next read would try again.
 */
private val error_screen_network_error_cancel_delegate: Lazy<StringResource> = lazy {
      // Each item pairs a LanguageQualifier with the file in the matching values-<lang> folder,
      // for example "cs" with values-cs. Keeping the two in step is what lets the resource library
      // pick the right file for the current language. The item with emptySet() points at the plain
      // values folder and is the fallback used when no language entry matches. The two numbers
      // after the path are the byte offset and size of the text in that file.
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
 * Holds the message body of the network error screen. Its sizes have the widest spread in this
 * group, from 106 bytes in values-no to 194 in values-ru, so every language keeps its own size
 * instead of sharing one.
 */
private val error_screen_network_error_message_delegate: Lazy<StringResource> = lazy {
      // Ranges in one file follow each other. In values-de the cancel label ends before 70 + 53 =
      // 123, and this message starts at 124. The message ends before 124 + 142 = 266, and the
      // retry label starts at 267. Edited text in a .cvr file moves every later range, so these
      // numbers and the files must change together.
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
 * Holds the retry label. In the unqualified file it starts at 363 and spans 56 bytes, ending
 * before 419. The error_screen_network_error entry, built by the function at the top of this file,
 * starts at 420 in that same file.
 */
private val error_screen_network_error_try_again_delegate: Lazy<StringResource> = lazy {
      // The same key takes 92 bytes in values-ru but 56 in values-it. Each offset and size pair is
      // therefore only meaningful against the path given in the same ResourceItem, never against
      // another language's file.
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
 * Wraps help_title_delegate_lambda, which is declared further down. A top-level function can be
 * called before its declaration, and the lambda body only runs on the first read of
 * Res.string.help_title, so the order of declarations in the file has no effect.
 */
private val help_title_delegate: Lazy<StringResource> = lazy { help_title_delegate_lambda() }

/**
 * The by clause reuses the private Lazy above. Lazy's getValue ignores both the receiver and the
 * property, so every read returns the same object whichever Res.string reference the caller used.
 */
public val Res.string.error_screen_network_error_message: StringResource by error_screen_network_error_message_delegate

/**
 * Reads the cancel label's Lazy. The first read builds the StringResource with its 16 items (15
 * languages plus the default), and later reads return the stored object without building anything
 * again.
 */
public val Res.string.error_screen_network_error_cancel: StringResource by error_screen_network_error_cancel_delegate

/**
 * The first read runs help_title_delegate_lambda through help_title_delegate. That function
 * creates a new StringResource on every call, so only this accessor gives callers one shared
 * instance.
 */
public val Res.string.help_title: StringResource by help_title_delegate

/**
 * Backed by the retry label's Lazy. Declaring the property builds nothing; the StringResource is
 * created only when a caller first reads it.
 */
public val Res.string.error_screen_network_error_try_again: StringResource by error_screen_network_error_try_again_delegate

// String resource accessors for the terminal activation help entries: each lazily
// builds its StringResource from per-language resource items. The contact title
// builder is declared elsewhere in this package:
//   internal fun terminal_activation_help_contact_title_delegate(): StringResource
private val terminal_activation_help_account_match_description_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_match_description_delegate)

/**
 * lazy(::f) takes a function reference and calls the function once on first access, which behaves
 * the same as lazy { f() } does elsewhere in this file.
 */
private val terminal_activation_help_account_match_title_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_match_title_delegate)

/**
 * Holds the account-unknown description. Its private builder lists only ten items: cs, da, es, hr,
 * hu, is, it, pt, sk and the default. A reader whose language is de, el, no, pl, ru or sv
 * therefore gets the default text.
 */
private val terminal_activation_help_account_unknown_description_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_unknown_description_delegate)

/**
 * Holds the account-unknown title. The Lazy is private, so the public getter further down is the
 * only way other files reach this object.
 */
private val terminal_activation_help_account_unknown_title_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_unknown_title_delegate)

/**
 * Holds the contact description. Its default range starts at 0x422 = 1058 and spans 0x70 = 112
 * bytes in the unqualified file.
 */
private val terminal_activation_help_contact_description_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_contact_description_delegate)

/**
 * Holds the contact title, built through terminal_activation_help_contact_title_delegate. The same
 * build-once rule applies as for the five Lazy values above it.
 */
private val terminal_activation_help_contact_title_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_contact_title_delegate)

/**
 * Uses an explicit getter that reads .value, instead of a by delegate. Both forms build on first
 * access and then return the stored object, so callers see no difference between the two styles.
 */
public val Res.string.terminal_activation_help_account_match_description: StringResource
  get() = terminal_activation_help_account_match_description_lazy.value

/**
 * Returns the account-match title. The first caller pays for building ten ResourceItem objects,
 * and later callers only read the stored value.
 */
public val Res.string.terminal_activation_help_account_match_title: StringResource
  get() = terminal_activation_help_account_match_title_lazy.value

/**
 * Each call goes through .value, but the Lazy never changes after it is initialized, so a caller
 * may keep the returned object for as long as it needs.
 */
public val Res.string.terminal_activation_help_account_unknown_description: StringResource
  get() = terminal_activation_help_account_unknown_description_lazy.value

/**
 * Returns the account-unknown title. Sizes range from 0x62 = 98 bytes in the default file to 0x82
 * = 130 in values-hu, with es and is at 0x66 = 102.
 */
public val Res.string.terminal_activation_help_account_unknown_title: StringResource
  get() = terminal_activation_help_account_unknown_title_lazy.value

/**
 * Returns the contact description. values-es needs 0x8C = 140 bytes, while values-hu and the
 * default both use 0x70 = 112.
 */
public val Res.string.terminal_activation_help_contact_description: StringResource
  get() = terminal_activation_help_contact_description_lazy.value

/**
 * Returns the contact title from its Lazy. This getter and the five above it follow one pattern,
 * so a new entry in this group needs both a private Lazy and a getter like these.
 */
public val Res.string.terminal_activation_help_contact_title: StringResource
  get() = terminal_activation_help_contact_title_lazy.value

/**
 * Builds the help title with named arguments and Long hex literals for offset and size. In
 * values-cs the text starts at 0x20B = 523 and spans 0x22 = 34 bytes. In the unqualified file it
 * starts at 0x1DB = 475 and spans 0x1A = 26, ending before 501, and the account-match description
 * starts at 0x1F6 = 502. Every call returns a new object, so shared use should go through
 * Res.string.help_title.
 */
internal fun help_title_delegate_lambda(): StringResource = StringResource(
      id = "string:help_title",
      key = "help_title",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("cs"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
          offset = 0x20BL,
          size = 0x22L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("da"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
          offset = 0x1F3L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("de"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr",
          offset = 0x187L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("el"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr",
          offset = 0x1D7L,
          size = 0x26L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("es"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
          offset = 0x207L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hr"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
          offset = 0x1FBL,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hu"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
          offset = 0x1DBL,
          size = 0x22L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("is"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
          offset = 0x1EBL,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("it"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
          offset = 0x1E3L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("no"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr",
          offset = 0x157L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("pl"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr",
          offset = 0x15FL,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("pt"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
          offset = 0x203L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("ru"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr",
          offset = 0x203L,
          size = 0x22L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("sk"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
          offset = 0x203L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("sv"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr",
          offset = 0x167L,
          size = 0x1AL,
        ),
        ResourceItem(
          qualifiers = emptySet(),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
          offset = 0x1DBL,
          size = 0x1AL,
        ),
      ),
    )

/**
 * Builds the account-match description from nine language items plus the default, so de, el, no,
 * pl, ru and sv resolve to the values file. Its default range is 0x1F6 = 502 plus 0xBE = 190
 * bytes, ending before 692. The account-match title follows at 0x2B5 = 693. In values-hu this
 * entry is the longest of the group at 0xEE = 238 bytes.
 */
private fun terminal_activation_help_account_match_description_delegate(): StringResource =
    StringResource(
      id = "string:terminal_activation_help_account_match_description",
      key = "terminal_activation_help_account_match_description",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("cs"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
          offset = 0x22EL,
          size = 0xDEL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("da"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
          offset = 0x20EL,
          size = 0xCAL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("es"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
          offset = 0x222L,
          size = 0xCEL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hr"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
          offset = 0x216L,
          size = 0xD2L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hu"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
          offset = 0x1FEL,
          size = 0xEEL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("is"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
          offset = 0x206L,
          size = 0xC2L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("it"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
          offset = 0x1FEL,
          size = 0xD6L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("pt"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
          offset = 0x21EL,
          size = 0xF2L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("sk"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
          offset = 0x21EL,
          size = 0xDEL,
        ),
        ResourceItem(
          qualifiers = emptySet(),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
          offset = 0x1F6L,
          size = 0xBEL,
        ),
      ),
    )

/**
 * Builds the account-match title for the same ten language sets as the description. In values-cs
 * it starts at 0x30D = 781 and spans 0x54 = 84, ending before 865, and the cs account-unknown
 * description starts at 0x362 = 866. In the default file, 693 + 84 = 777 is followed by 0x30A =
 * 778.
 */
private fun terminal_activation_help_account_match_title_delegate(): StringResource = StringResource(
      id = "string:terminal_activation_help_account_match_title",
      key = "terminal_activation_help_account_match_title",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("cs"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
          offset = 0x30DL,
          size = 0x54L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("da"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
          offset = 0x2D9L,
          size = 0x4CL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("es"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
          offset = 0x2F1L,
          size = 0x50L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hr"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
          offset = 0x2E9L,
          size = 0x58L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hu"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
          offset = 0x2EDL,
          size = 0x60L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("is"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
          offset = 0x2C9L,
          size = 0x5CL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("it"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
          offset = 0x2D5L,
          size = 0x58L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("pt"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
          offset = 0x311L,
          size = 0x54L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("sk"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
          offset = 0x2FDL,
          size = 0x54L,
        ),
        ResourceItem(
          qualifiers = emptySet(),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
          offset = 0x2B5L,
          size = 0x54L,
        ),
      ),
    )

/**
 * Builds the account-unknown description. values-hu needs 0x15C = 348 bytes against 0xA8 = 168 for
 * es. That is why later hu offsets run ahead of the other files: hu starts at 0x34E = 846, ends
 * before 1194, and its title starts at 0x4AB = 1195. In the default file this entry is 778 + 180 =
 * 958, followed by 0x3BF = 959.
 */
private fun terminal_activation_help_account_unknown_description_delegate(): StringResource =
    StringResource(
      id = "string:terminal_activation_help_account_unknown_description",
      key = "terminal_activation_help_account_unknown_description",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("cs"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
          offset = 0x362L,
          size = 0xC8L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("da"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
          offset = 0x326L,
          size = 0xC0L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("es"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
          offset = 0x342L,
          size = 0xA8L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hr"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
          offset = 0x342L,
          size = 0xB4L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hu"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
          offset = 0x34EL,
          size = 0x15CL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("is"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
          offset = 0x326L,
          size = 0xBCL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("it"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
          offset = 0x32EL,
          size = 0xD0L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("pt"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
          offset = 0x366L,
          size = 0xACL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("sk"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
          offset = 0x352L,
          size = 0xC8L,
        ),
        ResourceItem(
          qualifiers = emptySet(),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
          offset = 0x30AL,
          size = 0xB4L,
        ),
      ),
    )

/**
 * Builds the account-unknown title. Its default range starts at 0x3BF = 959 and spans 0x62 = 98
 * bytes, ending before 1057, and the contact description follows at 0x422 = 1058. The da entry at
 * 0x3E7 = 999 with 0x76 = 118 bytes ends before 1117, just before da's contact description at
 * 0x45E = 1118.
 */
private fun terminal_activation_help_account_unknown_title_delegate(): StringResource =
    StringResource(
      id = "string:terminal_activation_help_account_unknown_title",
      key = "terminal_activation_help_account_unknown_title",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("cs"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
          offset = 0x42BL,
          size = 0x72L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("da"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
          offset = 0x3E7L,
          size = 0x76L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("es"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
          offset = 0x3EBL,
          size = 0x66L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hr"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
          offset = 0x3F7L,
          size = 0x6AL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hu"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
          offset = 0x4ABL,
          size = 0x82L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("is"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
          offset = 0x3E3L,
          size = 0x66L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("it"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
          offset = 0x3FFL,
          size = 0x7EL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("pt"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
          offset = 0x413L,
          size = 0x6EL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("sk"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
          offset = 0x41BL,
          size = 0x76L,
        ),
        ResourceItem(
          qualifiers = emptySet(),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
          offset = 0x3BFL,
          size = 0x62L,
        ),
      ),
    )

/**
 * Builds the contact description. Its default range, 0x422 = 1058 with 112 bytes, ends before
 * 1170. In values-hu it starts at 0x52E = 1326, far later than the other languages. The reason is
 * that the hu account-unknown title before it ends at 1195 + 130 = 1325, after the longer hu
 * ranges above.
 */
private fun terminal_activation_help_contact_description_delegate(): StringResource = StringResource(
      id = "string:terminal_activation_help_contact_description",
      key = "terminal_activation_help_contact_description",
      items = setOf(
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("cs"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
          offset = 0x49EL,
          size = 0x80L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("da"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
          offset = 0x45EL,
          size = 0x78L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("es"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
          offset = 0x452L,
          size = 0x8CL,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hr"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
          offset = 0x462L,
          size = 0x90L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("hu"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
          offset = 0x52EL,
          size = 0x70L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("is"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
          offset = 0x44AL,
          size = 0x84L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("it"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
          offset = 0x47EL,
          size = 0x88L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("pt"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
          offset = 0x482L,
          size = 0x88L,
        ),
        ResourceItem(
          qualifiers = setOf(
            LanguageQualifier("sk"),
          ),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
          offset = 0x492L,
          size = 0x80L,
        ),
        ResourceItem(
          qualifiers = emptySet(),
          path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
          offset = 0x422L,
          size = 0x70L,
        ),
      ),
    )

/**
 * The lazy block becomes one hidden delegate, created together with the file's other top-level
 * properties. Only the body, the builder call, waits for the first read, so loading this file
 * creates Lazy holders but no StringResource objects.
 */
public val Res.string.terminal_activation_verification_go_to_link: StringResource by lazy {
    // Calls the internal builder. Other code in the module can also call it, but each such call
    // makes a fresh object, while this call runs once for the accessor.
    terminal_activation_verification_go_to_link_delegate()
}

/**
 * Passes ResourceItem arguments by position: qualifiers, path, offset and size. Kotlin turns the
 * hex Int literals into the Long values the parameters expect. The default item starts at 0x703 =
 * 1795 and spans 0xa7 = 167 bytes, ending before 1962. The spam-folder hint starts at 0x7ab =
 * 1963. values-hu starts at 0x907 = 2311, the latest of the ten.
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
 * Holds the spam-folder hint under the same build-once rule. The builder has ten items, so a
 * reader whose language is de, el, no, pl, ru or sv gets the default text.
 */
public val Res.string.terminal_activation_verification_help_check_spam_folders: StringResource by lazy {
    terminal_activation_verification_help_check_spam_folders_delegate()
}

/**
 * Builds the spam-folder hint. Its default range is 0x7ab = 1963 plus 0x7c = 124, ending before
 * 2087, and the help message starts at 0x828 = 2088. In values-hu, 0x96b = 2411 plus 0xa4 = 164
 * ends before 2575, and the hu help message starts at 0xa10 = 2576.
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
 * Holds the verification help message. Its sizes are the largest of this group: 0x1a1 = 417 bytes
 * in values-hu, 0x189 = 393 in values-pt and 0xe9 = 233 in the default.
 */
public val Res.string.terminal_activation_verification_help_message: StringResource by lazy {
    terminal_activation_verification_help_message_delegate()
}

/**
 * Builds the help message. The default range runs from 0x828 = 2088 for 233 bytes and ends before
 * 2321. The need-more-help question follows at 0x912 = 2322. In values-es, 0x834 = 2100 plus 0x129
 * = 297 ends before 2397, and the es question starts at 0x95e = 2398.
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
 * Holds the need-more-help question, whose key ends in _qst as it stands. Callers and the
 * registration map must spell the key exactly like this.
 */
public val Res.string.terminal_activation_verification_help_need_more_help_qst: StringResource by lazy {
    terminal_activation_verification_help_need_more_help_qst_delegate()
}

/**
 * Builds the need-more-help question. Its default range, 0x912 = 2322 plus 0x54 = 84, ends before
 * 2406, and the inbox hint starts at 0x967 = 2407. values-hr and the default share the size 0x54 =
 * 84 but sit at different offsets.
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
 * Holds the inbox hint; the first read builds its ten items, and later reads return the stored
 * object.
 */
public val Res.string.terminal_activation_verification_help_on_your_inbox: StringResource by lazy {
    terminal_activation_verification_help_on_your_inbox_delegate()
}

/**
 * Builds the inbox hint. Its default range, 2407 plus 0x4f = 79, ends before 2486, and the scan-QR
 * hint starts at 0x9b7 = 2487. In values-cs, 0xa0f = 2575 plus 0x57 = 87 ends before 2662, and cs
 * scan-QR starts at 0xa67 = 2663.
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
 * Holds the scan-this-QR-code hint. Its es text is the longest at 0xc3 = 195 bytes, against 0x83 =
 * 131 in values-da.
 */
public val Res.string.terminal_activation_verification_help_scan_this_qr_code: StringResource by lazy {
    terminal_activation_verification_help_scan_this_qr_code_delegate()
}

/**
 * Builds the scan-QR hint. Its default range, 2487 plus 0x9b = 155, ends before 2642. The
 * tip-search content, whose builder further down uses decimal literals, starts at 2643 in the same
 * file.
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
 * Calls a private builder declared further down. Private top-level functions are visible
 * throughout this file, so the forward reference compiles and runs only on first access.
 */
public val Res.string.terminal_activation_verification_help_tip_search: StringResource by lazy { terminal_activation_verification_help_tip_search_delegate_lambda_0() }

// Each string resource is built once, on first access, from its per-language entries in the .cvr files.

@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_help_tip_search_content_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_help_tip_search_content",
	"terminal_activation_verification_help_tip_search_content",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 2799, 100), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2675, 100), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 2783, 112), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2743, 92), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3323, 168), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2759, 96), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 2875, 100), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 2907, 120), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 2811, 96), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2643, 96)),
)

/**
 * Arguments are positional and decimal: id, key, then the item set. Every language item of the
 * method-other label spans 61 bytes, while the default spans 69. The default runs from 2817 and
 * ends before 2886, and the QR-code method label starts at 2887. OptIn lets this body use
 * declarations marked InternalResourceApi without requiring the opt-in from its callers.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_method_other_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_method_other",
	"terminal_activation_verification_method_other",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 2977, 61), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2853, 61), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 2977, 61), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2917, 61), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3573, 61), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2933, 61), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3061, 61), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3117, 61), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 2989, 61), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2817, 69)),
)

/**
 * Builds the QR-code method label. Its default range, 2887 plus 67, ends before 2954, and the
 * step-one ask-account-owner text starts at 2955. The es and pt entries use 71 bytes and hr uses
 * 63, so sizes vary even for a short label.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_method_qr_code_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_method_qr_code",
	"terminal_activation_verification_method_qr_code",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3039, 67), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2915, 67), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3039, 71), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2979, 63), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3635, 67), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2995, 67), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3123, 67), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3179, 71), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3051, 67), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2887, 67)),
)

/**
 * Builds the step-one text that asks the account owner for access. Its default range, 2955 plus
 * 118, ends before 3073, and the ask-to-insert-code text starts at 3074. values-hu is the longest
 * at 154 bytes and starts at 3703, later than every other file.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_step1_ask_account_owner_to_access_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_step1_ask_account_owner_to_access",
	"terminal_activation_verification_step1_ask_account_owner_to_access",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3107, 130), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2983, 118), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3111, 118), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3043, 126), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3703, 154), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3063, 138), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3191, 130), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3251, 134), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3119, 130), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2955, 118)),
)

/**
 * Builds the step-one insert-code prompt. Its default range runs from 3074 for 109 bytes and ends
 * before 3183. In values-hu, 3858 plus 133 gives the longest range of the ten.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_step1_ask_to_insert_code_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_step1_ask_to_insert_code",
	"terminal_activation_verification_step1_ask_to_insert_code",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 3238, 109), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 3102, 113), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 3230, 117), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 3170, 105), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3858, 133), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 3202, 113), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 3322, 113), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3386, 117), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 3250, 109), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 3074, 109)),
)

/**
 * Builds the tip-search heading. Its default range, 2740 plus 76, ends before 2816, and the
 * method-other label starts at 2817. The tip-search content comes before this heading in the file:
 * 2643 plus 96 ends before 2739, and the heading starts at 2740.
 */
@OptIn(InternalResourceApi::class)
private fun terminal_activation_verification_help_tip_search_delegate_lambda_0(): StringResource = StringResource(
	"string:terminal_activation_verification_help_tip_search",
	"terminal_activation_verification_help_tip_search",
	setOf(ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 2900, 76), ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 2776, 76), ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 2896, 80), ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 2836, 80), ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 3492, 80), ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 2856, 76), ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 2976, 84), ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 3028, 88), ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 2908, 80), ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 2740, 76)),
)

/**
 * With no visibility modifier this accessor is public, Kotlin's default, like the accessors marked
 * public. lazy(::f) points at a private builder, so other files can reach the object only through
 * this property.
 */
val Res.string.terminal_activation_verification_help_tip_search_content: StringResource
    by lazy(::terminal_activation_verification_help_tip_search_content_delegate_lambda_0)

/**
 * Holds the method-other label; the function reference is called once, and every later read gets
 * the same StringResource.
 */
val Res.string.terminal_activation_verification_method_other: StringResource
    by lazy(::terminal_activation_verification_method_other_delegate_lambda_0)

/**
 * Holds the QR-code method label, delegated to its private builder in the same way as the
 * method-other label above.
 */
val Res.string.terminal_activation_verification_method_qr_code: StringResource
    by lazy(::terminal_activation_verification_method_qr_code_delegate_lambda_0)

/**
 * Holds the step-one ask-account-owner text. Its key is the longest in this group and must match
 * the map key used at registration exactly.
 */
val Res.string.terminal_activation_verification_step1_ask_account_owner_to_access: StringResource
    by lazy(::terminal_activation_verification_step1_ask_account_owner_to_access_delegate_lambda_0)

/**
 * Holds the step-one insert-code prompt under the same build-once rule as the other accessors.
 */
val Res.string.terminal_activation_verification_step1_ask_to_insert_code: StringResource
    by lazy(::terminal_activation_verification_step1_ask_to_insert_code_delegate_lambda_0)


/**
 * Builds the verification title with 15 language items plus the default, the full set of languages
 * also used by the network error strings. Its default range, 4533 plus 62, ends before 4595, and
 * the onboarding initial instructions start at 4596. In values-de, values-el, values-no,
 * values-pl, values-ru and values-sv its offsets are between 941 and 1349, far lower than the
 * 4000s in the other files.
 */
internal fun terminal_activation_verification_title_resource(): StringResource = StringResource(
    id = "string:terminal_activation_verification_title", 
    key = "terminal_activation_verification_title",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 4757, 62), 
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 4433, 62), 
        ResourceItem(setOf(LanguageQualifier("de")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr", 1033, 66), 
        ResourceItem(setOf(LanguageQualifier("el")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr", 1349, 74), 
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 4833, 66), 
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 4673, 58), 
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 5469, 66), 
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 4837, 62), 
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 4825, 58), 
        ResourceItem(setOf(LanguageQualifier("no")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr", 941, 62), 
        ResourceItem(setOf(LanguageQualifier("pl")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr", 945, 62), 
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 4921, 66), 
        ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr", 1305, 78), 
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 4769, 62), 
        ResourceItem(setOf(LanguageQualifier("sv")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr", 953, 62), 
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 4533, 62)
    )
)

/**
 * Holds the verification title. Reading it once builds 16 ResourceItem objects, and later reads
 * reuse them.
 */
public val Res.string.terminal_activation_verification_title: StringResource by lazy {
      // Calls the internal builder; a direct call elsewhere would produce a separate,
      // equal-content object instead of this shared one.
      terminal_activation_verification_title_resource()
    }

/**
 * Builds the initial onboarding instructions with ten items. Its default range runs from 4596 for
 * 164 bytes and ends before 4760, and the initial primary button starts at 4761. values-is is the
 * longest at 220 bytes.
 */
internal fun terminal_onboarding_initial_instructions_resource(): StringResource = StringResource(
    id = "string:terminal_onboarding_initial_instructions", 
    key = "terminal_onboarding_initial_instructions",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 4820, 196), 
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 4496, 184), 
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 4900, 216), 
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 4732, 204), 
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 5536, 204), 
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 4900, 220), 
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 4884, 180), 
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 4988, 196), 
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 4832, 208), 
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 4596, 164)
    )
)

/**
 * Holds the initial onboarding instructions; the lazy body runs once, on first read.
 */
public val Res.string.terminal_onboarding_initial_instructions: StringResource by lazy {
      terminal_onboarding_initial_instructions_resource()
    }

/**
 * Builds the initial primary button label. Its default range, 4761 plus 55, ends before 4816, and
 * the QR-code instructions start at 4817. In values-cs, 5017 plus 55 ends before 5072, and the cs
 * QR-code instructions start at 5073.
 */
internal fun terminal_onboarding_initial_primary_cta_resource(): StringResource = StringResource(
    id = "string:terminal_onboarding_initial_primary_cta", 
    key = "terminal_onboarding_initial_primary_cta",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 5017, 55), 
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 4681, 55), 
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 5117, 59), 
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 4937, 59), 
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 5741, 63), 
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 5121, 55), 
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 5065, 55), 
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 5185, 59), 
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 5041, 59), 
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 4761, 55)
    )
)

/**
 * Holds the initial primary button label behind the same kind of Lazy as the other onboarding
 * strings.
 */
public val Res.string.terminal_onboarding_initial_primary_cta: StringResource by lazy {
      terminal_onboarding_initial_primary_cta_resource()
    }

/**
 * Builds the QR-code onboarding instructions. values-hu needs 304 bytes, the largest entry among
 * the onboarding strings. The default range, 4817 plus 176, ends before 4993, and the QR primary
 * button starts at 4994.
 */
internal fun terminal_onboarding_qr_code_instructions_resource(): StringResource = StringResource(
    id = "string:terminal_onboarding_qr_code_instructions", 
    key = "terminal_onboarding_qr_code_instructions",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 5073, 208), 
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 4737, 176), 
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 5177, 180), 
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 4997, 204), 
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 5805, 304), 
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 5177, 180), 
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 5121, 192), 
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 5245, 188), 
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 5101, 212), 
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 4817, 176)
    )
)

/**
 * Holds the QR-code onboarding instructions; nothing is built until the first read.
 */
public val Res.string.terminal_onboarding_qr_code_instructions: StringResource by lazy {
      terminal_onboarding_qr_code_instructions_resource()
    }

/**
 * Builds the QR primary button label. Its default range, 4994 plus 63, ends before 5057, and the
 * QR secondary button starts at 5058. values-hu, 6110 plus 79, is the longest.
 */
internal fun terminal_onboarding_qr_code_primary_cta_resource(): StringResource = StringResource(
    id = "string:terminal_onboarding_qr_code_primary_cta", 
    key = "terminal_onboarding_qr_code_primary_cta",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 5282, 71), 
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 4914, 63), 
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 5358, 71), 
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 5202, 67), 
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 6110, 79), 
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 5358, 67), 
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 5314, 75), 
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 5434, 71), 
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 5314, 71), 
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 4994, 63)
    )
)

/**
 * Holds the QR primary button label behind a Lazy that builds on first read.
 */
public val Res.string.terminal_onboarding_qr_code_primary_cta: StringResource by lazy {
      terminal_onboarding_qr_code_primary_cta_resource()
    }

/**
 * Builds the QR secondary button label. Its default range, 5058 plus 73, ends before 5131, and the
 * website-verify instructions start at 5132. values-sk, at 97 bytes, is the longest.
 */
internal fun terminal_onboarding_qr_code_secondary_cta_resource(): StringResource = StringResource(
    id = "string:terminal_onboarding_qr_code_secondary_cta", 
    key = "terminal_onboarding_qr_code_secondary_cta",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 5354, 93), 
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 4978, 73), 
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 5430, 93), 
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 5270, 89), 
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 6190, 73), 
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 5426, 81), 
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 5390, 81), 
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 5506, 93), 
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 5386, 97), 
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 5058, 73)
    )
)

/**
 * Holds the QR secondary button label; every read after the first returns the stored instance.
 */
public val Res.string.terminal_onboarding_qr_code_secondary_cta: StringResource by lazy {
      terminal_onboarding_qr_code_secondary_cta_resource()
    }

/**
 * Refers to terminal_onboarding_website_verify_instructions_resource, which is declared near the
 * end of the file. The call runs only when the lazy body runs, so the declaration order does not
 * matter.
 */
public val Res.string.terminal_onboarding_website_verify_instructions: StringResource by lazy {
      // Calls the internal builder once; the builder's default range starts at 5132.
      terminal_onboarding_website_verify_instructions_resource()
    }

/**
 * Builds its StringResource inline inside the lazy block instead of through a named builder. The
 * result is the same: one instance, created on first read, with no function for other code to
 * call.
 */
public val Res.string.terminal_onboarding_website_verify_primary_cta: StringResource by
        lazy {
    // Positional arguments in the order id, key, items. Its default range, 5248 plus 78, ends
    // before 5326, and the website-verify secondary button starts at 5327. In values-hr, 5496 plus
    // 90 ends before 5586, and hr's secondary starts at 5587.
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
 * Builds its StringResource inline like the primary button above, so the lazy block is the only
 * place this resource is constructed.
 */
public val Res.string.terminal_onboarding_website_verify_secondary_cta: StringResource by
        lazy {
    // Most language items use 64 bytes here, and da, is and it use 68. Its default range starts at
    // 5327, right after the primary button's default range ends before 5326.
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

/**
 * Every item of this button label uses offset 10 and size 29, the same range in all ten files. Its
 * range ends before 39, and the see-other-option label starts at 40 in each file. No item in this
 * file uses bytes 0 to 9.
 */
internal fun button_got_it_resource(): StringResource = StringResource(
    id = "string:button_got_it",
    key = "button_got_it",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 10, 29),
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 10, 29),
    )
)

/**
 * Builds the see-other-option label, which starts at offset 40 in every file with a size that
 * varies by language. In values-cs, 40 plus 67 ends before 107, and the cs start-scanning label
 * starts at 108. In the default file, 40 plus 55 ends before 95, and start-scanning starts at 96.
 */
internal fun button_see_other_option_resource(): StringResource = StringResource(
    id = "string:button_see_other_option",
    key = "button_see_other_option",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 40, 67),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 40, 63),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 40, 59),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 40, 63),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 40, 47),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 40, 51),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 40, 55),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 40, 63),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 40, 67),
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 40, 55),
    )
)

/**
 * Builds the start-scanning label. In values-hu, 88 plus 41 ends before 129, and the hu
 * network-error cancel label starts at 130. In the default file, 96 plus 49 ends before 145, and
 * the cancel label starts at 146, as recorded in the cancel delegate.
 */
internal fun button_start_scanning_resource(): StringResource = StringResource(
    id = "string:button_start_scanning",
    key = "button_start_scanning",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 108, 61),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 104, 57),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 100, 57),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 104, 61),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 88, 41),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 92, 49),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 96, 53),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 104, 57),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 108, 61),
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 96, 49),
    )
)

/**
 * Builds the website-verify instructions. Its default range, 5132 plus 115, ends before 5247, and
 * the website-verify primary button starts at 5248. In values-hr, 5360 plus 135 ends before 5495,
 * and hr's primary starts at 5496.
 */
internal fun terminal_onboarding_website_verify_instructions_resource(): StringResource = StringResource(
    id = "string:terminal_onboarding_website_verify_instructions",
    key = "terminal_onboarding_website_verify_instructions",
    items = setOf(
        ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr", 5448, 127),
        ResourceItem(setOf(LanguageQualifier("da")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr", 5052, 119),
        ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr", 5524, 127),
        ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr", 5360, 135),
        ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr", 6264, 123),
        ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr", 5508, 123),
        ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr", 5472, 127),
        ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr", 5600, 127),
        ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr", 5484, 131),
        ResourceItem(setOf(), "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr", 5132, 115),
    )
)

/**
 * Exposes the got-it button label; its builder's ten items all use the same range, offset 10 with
 * size 29.
 */
public val Res.string.button_got_it: StringResource by lazy { button_got_it_resource() }

/**
 * Exposes the see-other-option label; the lazy block calls its internal builder once.
 */
public val Res.string.button_see_other_option: StringResource by lazy { button_see_other_option_resource() }

/**
 * Exposes the start-scanning label; the first read builds it and later reads return the stored
 * object.
 */
public val Res.string.button_start_scanning: StringResource by lazy { button_start_scanning_resource() }

/**
 * Exposes the network error title, built by the internal function at the top of the file. That
 * builder has 16 items, and the default item starts at 420 with 54 bytes.
 */
public val Res.string.error_screen_network_error: StringResource by lazy { error_screen_network_error_delegate_lambda() }

/*
 * Registers every string resource of this group under its key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Reading Res.string.button_got_it here triggers its lazy build. After this function returns,
    // each of the 51 accessors it reads has built its StringResource. No .cvr file is read at this
    // point; only the metadata objects exist. put replaces any value already stored under the same
    // key.
    map.put("button_got_it", Res.string.button_got_it)
    // The map key equals the resource's key field, "button_see_other_option", so a lookup by key
    // returns the same object the accessor gives.
    map.put("button_see_other_option", Res.string.button_see_other_option)
    // Stores the start-scanning label; its text in the default file lies between bytes 96 and 144.
    map.put("button_start_scanning", Res.string.button_start_scanning)
    // Stores the network error title. Its key is also the prefix of the next three keys, so the
    // full key string, not a prefix, must be used to find it.
    map.put("error_screen_network_error", Res.string.error_screen_network_error)
    // Stores the cancel label. If this accessor's lazy build threw, the exception would propagate
    // out of this function and leave the map partly filled.
    map.put("error_screen_network_error_cancel", Res.string.error_screen_network_error_cancel)
    // Stores the network error message, whose items range from 106 to 194 bytes depending on
    // language.
    map.put("error_screen_network_error_message", Res.string.error_screen_network_error_message)
    // Stores the retry label built by error_screen_network_error_try_again_delegate.
    map.put("error_screen_network_error_try_again", Res.string.error_screen_network_error_try_again)
    // Stores the help title; this read is the first use of help_title_delegate unless a caller
    // already touched Res.string.help_title.
    map.put("help_title", Res.string.help_title)
    // Stores the account-match description, which has ten items; six languages fall back to the
    // default text.
    map.put("terminal_activation_help_account_match_description",
            Res.string.terminal_activation_help_account_match_description)
    // Stores the account-match title; key and accessor name are the same string, which keeps
    // lookups by key and by property in agreement.
    map.put("terminal_activation_help_account_match_title",
            Res.string.terminal_activation_help_account_match_title)
    // Stores the account-unknown description from its private Lazy, reached here through the
    // explicit getter.
    map.put("terminal_activation_help_account_unknown_description",
            Res.string.terminal_activation_help_account_unknown_description)
    // Stores the account-unknown title; its default range starts at 959.
    map.put("terminal_activation_help_account_unknown_title",
            Res.string.terminal_activation_help_account_unknown_title)
    // Stores the contact description; its default range starts at 1058.
    map.put("terminal_activation_help_contact_description",
            Res.string.terminal_activation_help_contact_description)
    // Stores the contact title, whose builder is the internal function named in the comment near
    // the help group.
    map.put("terminal_activation_help_contact_title",
            Res.string.terminal_activation_help_contact_title)
    // The key and the accessor name match, so a lookup by
    // "terminal_activation_how_to_scan_other_option" yields the object the property returns.
    map.put("terminal_activation_how_to_scan_other_option",
            Res.string.terminal_activation_how_to_scan_other_option)
    // Stores the how-to-scan title under a key identical to its accessor name.
    map.put("terminal_activation_how_to_scan_title",
            Res.string.terminal_activation_how_to_scan_title)
    // Stores the remote-login call-to-action label; the map key must match the property name
    // character for character.
    map.put("terminal_activation_remote_login_info_cta_label",
            Res.string.terminal_activation_remote_login_info_cta_label)
    // Stores the remote-login description under its own key.
    map.put("terminal_activation_remote_login_info_description",
            Res.string.terminal_activation_remote_login_info_description)
    // Stores the remote-login title under its own key.
    map.put("terminal_activation_remote_login_info_title",
            Res.string.terminal_activation_remote_login_info_title)
    // Stores the go-to-link text, built once from ten items by its internal builder.
    map.put("terminal_activation_verification_go_to_link",
            Res.string.terminal_activation_verification_go_to_link)
    // Stores the spam-folder hint; its default range runs from 1963 for 124 bytes.
    map.put("terminal_activation_verification_help_check_spam_folders",
            Res.string.terminal_activation_verification_help_check_spam_folders)
    // Stores the verification help message, the longest text in its group.
    map.put("terminal_activation_verification_help_message",
            Res.string.terminal_activation_verification_help_message)
    // Stores the need-more-help question under the key spelled with _qst.
    map.put("terminal_activation_verification_help_need_more_help_qst",
            Res.string.terminal_activation_verification_help_need_more_help_qst)
    // Stores the inbox hint; its default range runs from 2407 for 79 bytes.
    map.put("terminal_activation_verification_help_on_your_inbox",
            Res.string.terminal_activation_verification_help_on_your_inbox)
    // Stores the scan-this-QR-code hint; its default range runs from 2487 for 155 bytes.
    map.put("terminal_activation_verification_help_scan_this_qr_code",
            Res.string.terminal_activation_verification_help_scan_this_qr_code)
    // Stores the tip-search heading; the map stores this key and the content key below as separate
    // entries.
    map.put("terminal_activation_verification_help_tip_search",
            Res.string.terminal_activation_verification_help_tip_search)
    // Stores the tip-search content. Its key extends the previous key, so each must be looked up
    // by its full string.
    map.put("terminal_activation_verification_help_tip_search_content",
            Res.string.terminal_activation_verification_help_tip_search_content)
    // Stores the method-other label, whose language items all span 61 bytes.
    map.put("terminal_activation_verification_method_other",
            Res.string.terminal_activation_verification_method_other)
    // Stores the QR-code method label; its default range starts at 2887.
    map.put("terminal_activation_verification_method_qr_code",
            Res.string.terminal_activation_verification_method_qr_code)
    // Stores the step-one ask-account-owner text; its default range starts at 2955.
    map.put("terminal_activation_verification_step1_ask_account_owner_to_access",
            Res.string.terminal_activation_verification_step1_ask_account_owner_to_access)
    // Stores the step-one insert-code prompt; its default range starts at 3074.
    map.put("terminal_activation_verification_step1_ask_to_insert_code",
            Res.string.terminal_activation_verification_step1_ask_to_insert_code)
    // Stores the step-one how-to-scan text under a key that matches its accessor name.
    map.put("terminal_activation_verification_step1_how_to_scan",
            Res.string.terminal_activation_verification_step1_how_to_scan)
    // Stores the step-one insert-code text. It is distinct from the ask-to-insert-code key above,
    // and both entries are kept.
    map.put("terminal_activation_verification_step1_insert_code",
            Res.string.terminal_activation_verification_step1_insert_code)
    // Stores the step-one new-code-in text under its own key.
    map.put("terminal_activation_verification_step1_new_code_in",
            Res.string.terminal_activation_verification_step1_new_code_in)
    // Stores the step-one open-verification-page title under its own key.
    map.put("terminal_activation_verification_step1_open_verification_page_title",
            Res.string.terminal_activation_verification_step1_open_verification_page_title)
    // Stores the step-one scan-QR text. The next key extends this one with _title, and the two are
    // separate entries.
    map.put("terminal_activation_verification_step1_scan_qrcode",
            Res.string.terminal_activation_verification_step1_scan_qrcode)
    // Stores the step-one scan-QR title under its full key.
    map.put("terminal_activation_verification_step1_scan_qrcode_title",
            Res.string.terminal_activation_verification_step1_scan_qrcode_title)
    // Stores the step-one show-me-how text under its own key.
    map.put("terminal_activation_verification_step1_show_me_how",
            Res.string.terminal_activation_verification_step1_show_me_how)
    // Stores the step-one verification code label under its own key.
    map.put("terminal_activation_verification_step1_verification_code_label",
            Res.string.terminal_activation_verification_step1_verification_code_label)
    // Stores the step-two ask-to-log-in instruction; the key keeps teya_id as it stands.
    map.put("terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction",
            Res.string.terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction)
    // Stores the step-two log-in instruction under its own key.
    map.put("terminal_activation_verification_step2_log_in_with_teya_id_instruction",
            Res.string.terminal_activation_verification_step2_log_in_with_teya_id_instruction)
    // Stores the step-two log-in title under its own key.
    map.put("terminal_activation_verification_step2_log_in_with_teya_id_title",
            Res.string.terminal_activation_verification_step2_log_in_with_teya_id_title)
    // Stores the verification title, the only entry of this block with 15 language items plus the
    // default.
    map.put("terminal_activation_verification_title",
            Res.string.terminal_activation_verification_title)
    // Stores the initial onboarding instructions; its default range runs from 4596 for 164 bytes.
    map.put("terminal_onboarding_initial_instructions",
            Res.string.terminal_onboarding_initial_instructions)
    // Stores the initial primary button label; its default range starts at 4761.
    map.put("terminal_onboarding_initial_primary_cta",
            Res.string.terminal_onboarding_initial_primary_cta)
    // Stores the QR-code onboarding instructions, whose hu entry is 304 bytes.
    map.put("terminal_onboarding_qr_code_instructions",
            Res.string.terminal_onboarding_qr_code_instructions)
    // Stores the QR primary button label; its default range starts at 4994.
    map.put("terminal_onboarding_qr_code_primary_cta",
            Res.string.terminal_onboarding_qr_code_primary_cta)
    // Stores the QR secondary button label; its default range starts at 5058.
    map.put("terminal_onboarding_qr_code_secondary_cta",
            Res.string.terminal_onboarding_qr_code_secondary_cta)
    // Stores the website-verify instructions, built by the function declared near the end of the
    // file.
    map.put("terminal_onboarding_website_verify_instructions",
            Res.string.terminal_onboarding_website_verify_instructions)
    // Stores the website-verify primary button, whose StringResource is built inline in its lazy
    // block.
    map.put("terminal_onboarding_website_verify_primary_cta",
            Res.string.terminal_onboarding_website_verify_primary_cta)
    // Stores the website-verify secondary button, which has the last default range in this file,
    // starting at 5327.
    map.put("terminal_onboarding_website_verify_secondary_cta",
            Res.string.terminal_onboarding_website_verify_secondary_cta)
}
