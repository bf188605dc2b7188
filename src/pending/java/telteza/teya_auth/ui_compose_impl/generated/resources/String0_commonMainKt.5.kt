package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Builds the lookup table for this string. Each ResourceItem names a .cvr file, then a byte offset
 * and a byte length inside it. For example, the values-de entry starts at byte 1033 and spans 66
 * bytes, so it ends at byte 1099. These numbers only hold for the .cvr files produced in the same
 * build. Editing them, or editing a .cvr file without regenerating this file, makes the reader
 * return the wrong slice of bytes.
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
 * The lazy delegate builds the StringResource once, on first access, and returns that same
 * instance afterwards. Calling the _resource() function directly builds a new instance on every
 * call.
 */
public val Res.string.terminal_activation_verification_title: StringResource by lazy {
      // The lazy delegate's default mode is synchronized, so concurrent first reads from several
      // threads still build only one instance.
      terminal_activation_verification_title_resource()
    }

/**
 * This string has nine language entries, while the verification title has fifteen. Under a de, el,
 * no, pl, ru or sv locale, this text falls back to the unqualified values entry. The title has its
 * own translation for those locales, so one screen can mix languages.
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
 * Lazily cached like the other Res.string properties.
 */
public val Res.string.terminal_onboarding_initial_instructions: StringResource by lazy {
      terminal_onboarding_initial_instructions_resource()
    }

/**
 * Entries inside one .cvr file are laid out one after another. In values-cs, the verification
 * title ends at 4757 + 62 = 4819. The instructions start at 4820 and end at 4820 + 196 = 5016.
 * This call-to-action starts at 5017. Changing one entry's length shifts the offsets of every
 * later entry in that file.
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
 * Lazily cached like the other Res.string properties.
 */
public val Res.string.terminal_onboarding_initial_primary_cta: StringResource by lazy {
      terminal_onboarding_initial_primary_cta_resource()
    }

/**
 * The item with an empty qualifier set is the fallback used when no LanguageQualifier matches.
 * Removing it would leave locales without an entry, such as de here, with nothing to resolve.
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
 * Lazily cached like the other Res.string properties.
 */
public val Res.string.terminal_onboarding_qr_code_instructions: StringResource by lazy {
      terminal_onboarding_qr_code_instructions_resource()
    }

/**
 * Each set of items holds at most one item per qualifier set. Two items with identical qualifiers
 * would leave the choice between them undefined.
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
 * Lazily cached like the other Res.string properties.
 */
public val Res.string.terminal_onboarding_qr_code_primary_cta: StringResource by lazy {
      terminal_onboarding_qr_code_primary_cta_resource()
    }

/**
 * The id carries a "string:" prefix and the key matches the property name. The key is the name
 * this string has in the source strings files, so renaming the property here alone does not rename
 * the string.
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
 * Lazily cached like the other Res.string properties.
 */
public val Res.string.terminal_onboarding_qr_code_secondary_cta: StringResource by lazy {
      terminal_onboarding_qr_code_secondary_cta_resource()
    }

/**
 * Same lazy pattern, delegating to terminal_onboarding_website_verify_instructions_resource(). The
 * StringResource it returns is built on first access only.
 */
public val Res.string.terminal_onboarding_website_verify_instructions: StringResource by lazy {
      terminal_onboarding_website_verify_instructions_resource()
    }
