@file:JvmName("String0_commonMainKt")
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// String resource accessors for the terminal activation help entries: each lazily
// builds its StringResource from per-language resource items. The contact title
// builder is declared elsewhere in this package:
//   internal fun terminal_activation_help_contact_title_delegate(): StringResource
private val terminal_activation_help_account_match_description_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_match_description_delegate)

/**
 * By default `lazy` is synchronized, so even when first accessed from several threads the delegate
 * runs once and every caller gets the same StringResource instance. If the delegate throws,
 * nothing is cached and the next access tries again.
 */
private val terminal_activation_help_account_match_title_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_match_title_delegate)

private val terminal_activation_help_account_unknown_description_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_unknown_description_delegate)

private val terminal_activation_help_account_unknown_title_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_account_unknown_title_delegate)

private val terminal_activation_help_contact_description_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_contact_description_delegate)

/**
 * This cache works like the others, but its builder is the internal function declared elsewhere.
 * That function has to keep the `StringResource` return type, or the `::` reference no longer fits
 * `Lazy<StringResource>`.
 */
private val terminal_activation_help_contact_title_lazy: Lazy<StringResource> =
    lazy(::terminal_activation_help_contact_title_delegate)

/**
 * Each getter only reads its cached lazy value. Reading it for the first time runs the matching
 * delegate, and later reads return the same object. As extensions on `Res.string`, these accessors
 * add entries without changing that object's declaration.
 */
public val Res.string.terminal_activation_help_account_match_description: StringResource
  get() = terminal_activation_help_account_match_description_lazy.value

/**
 * Each title and its description are separate resources with separate keys. A screen that shows
 * both reads two accessors, and they may resolve to different languages if one has a translation
 * the other lacks.
 */
public val Res.string.terminal_activation_help_account_match_title: StringResource
  get() = terminal_activation_help_account_match_title_lazy.value

public val Res.string.terminal_activation_help_account_unknown_description: StringResource
  get() = terminal_activation_help_account_unknown_description_lazy.value

public val Res.string.terminal_activation_help_account_unknown_title: StringResource
  get() = terminal_activation_help_account_unknown_title_lazy.value

public val Res.string.terminal_activation_help_contact_description: StringResource
  get() = terminal_activation_help_contact_description_lazy.value

/**
 * Unlike the other five, this accessor's builder is not in this file. Renaming that function
 * breaks the `lazy` reference above rather than this getter.
 */
public val Res.string.terminal_activation_help_contact_title: StringResource
  get() = terminal_activation_help_contact_title_lazy.value

/**
 * This builder is internal and has no lazy cache here, so every call creates a new StringResource.
 * Callers that need one shared instance must keep it themselves. It lists de, el, no, pl, ru and
 * sv, which the activation entries below lack. For those languages the activation strings use the
 * item with no qualifiers.
 */
internal fun help_title_delegate(): StringResource = StringResource(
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
 * Each item names a strings file and a byte range in it: `size` bytes starting at `offset`. In
 * values-cs the ranges sit back to back with a one-byte gap. help_title covers 0x20B + 0x22 =
 * 0x22D, and this entry starts at 0x22E. Its range ends at 0x22E + 0xDE = 0x30C, and the next
 * title starts at 0x30D. So if a string earlier in a file changes length, every later offset in
 * that file moves, and these numbers must change with the file or the reads return the wrong
 * bytes.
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
 * Offsets follow the same chain per file as above. In the default values file help_title ends at
 * 0x1DB + 0x1A = 0x1F5, account_match_description spans 0x1F6 to 0x1F6 + 0xBE = 0x2B4, and this
 * entry starts at 0x2B5.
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
 * Languages differ in string length, so the same entry sits at different offsets in each file.
 * Here hu has a size of 0x15C while es has 0xA8. Each offset belongs to its own `path` and cannot
 * be copied to another language.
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
 * This entry follows account_unknown_description in each file. In values-cs that one ends at 0x362
 * + 0xC8 = 0x42A, and this entry starts at 0x42B. The order of the functions here need not match
 * the order in the files, but each offset has to match its own file.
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
 * This is the last entry built in this file. In values-cs it ends at 0x49E + 0x80 = 0x51D. Any
 * string appended after it in a strings file leaves these ranges unchanged, but inserting one
 * before it shifts this offset too.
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
