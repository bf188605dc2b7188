package telteza.teya_auth.ui_compose_impl.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily created string resource descriptors for the terminal activation verification screens,
// together with their public extension accessors on Res.string.

@OptIn(InternalResourceApi::class)
private val s_Step1ShowMeHow: Lazy<StringResource> = lazy {
      // Each item points to a byte range in one language's .cvr file. The offset is where the
      // entry starts and the size is its length, so both must match the file built with this code.
      // In the cs file this entry runs from 4065 for 82 bytes, ending at 4147. The next key in
      // that file starts at 4148, one byte later.
      StringResource(
  id = "string:terminal_activation_verification_step1_show_me_how",
  key = "terminal_activation_verification_step1_show_me_how",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4065L,
      size = 82L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3761L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("de")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-de/strings.commonMain.cvr",
      offset = 946L,
      size = 86L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("el")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-el/strings.commonMain.cvr",
      offset = 1258L,
      size = 90L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4069L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 3973L,
      size = 82L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4793L,
      size = 74L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4001L,
      size = 98L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4157L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("no")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-no/strings.commonMain.cvr",
      offset = 862L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pl")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pl/strings.commonMain.cvr",
      offset = 866L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4221L,
      size = 78L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("ru")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-ru/strings.commonMain.cvr",
      offset = 1202L,
      size = 102L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4077L,
      size = 82L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sv")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sv/strings.commonMain.cvr",
      offset = 878L,
      size = 74L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 3849L,
      size = 86L,
    ),
  ),
)
}

/**
 * The default lazy is synchronized, so the descriptor is built once, even if several threads read
 * it at the same moment. Until the first read, neither the item set nor its ResourceItems are
 * allocated.
 */
@OptIn(InternalResourceApi::class)
private val s_Step1VerificationCodeLabel: Lazy<StringResource> = lazy {
      // Only nine languages plus the unqualified default are listed here, unlike the fifteen for
      // "show me how" above. So a de, el, no, pl, ru or sv locale gets the default text for this
      // label, while the line above it still appears translated.
      StringResource(
  id = "string:terminal_activation_verification_step1_verification_code_label",
  key = "terminal_activation_verification_step1_verification_code_label",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4148L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3840L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4164L,
      size = 102L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4056L,
      size = 98L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4868L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4100L,
      size = 98L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4236L,
      size = 94L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4300L,
      size = 102L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4160L,
      size = 90L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 3936L,
      size = 94L,
    ),
  ),
)
}

/**
 * The opt-in is required because the StringResource and ResourceItem constructors used below are
 * marked InternalResourceApi.
 */
@OptIn(InternalResourceApi::class)
private val s_Step2AskToLogInWithTeyaIdInstruction: Lazy<StringResource> = lazy {
      // Offsets in each language file follow straight on from the label entry, with a one-byte
      // gap. For example, in cs 4148 + 94 + 1 = 4243, and in the default file 3936 + 94 + 1 =
      // 4031. Sizes here run from 197 bytes (default) to 281 bytes (is), the longest in this file.
      StringResource(
  id = "string:terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction",
  key = "terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4243L,
      size = 221L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3935L,
      size = 213L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4267L,
      size = 245L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4155L,
      size = 221L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4963L,
      size = 229L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4199L,
      size = 281L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4331L,
      size = 217L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4403L,
      size = 221L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4251L,
      size = 225L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 4031L,
      size = 197L,
    ),
  ),
)
}

@OptIn(InternalResourceApi::class)
private val s_Step2LogInWithTeyaIdInstruction: Lazy<StringResource> = lazy {
      // This entry follows the instruction entry above in the same way. In the default file 4031 +
      // 197 + 1 = 4229, and in cs 4243 + 221 + 1 = 4465. Changing one entry's length without
      // rebuilding the .cvr files would shift every range after it.
      StringResource(
  id = "string:terminal_activation_verification_step2_log_in_with_teya_id_instruction",
  key = "terminal_activation_verification_step2_log_in_with_teya_id_instruction",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4465L,
      size = 166L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 4149L,
      size = 170L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4513L,
      size = 190L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4377L,
      size = 178L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 5193L,
      size = 162L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4481L,
      size = 246L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4549L,
      size = 162L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4625L,
      size = 170L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4477L,
      size = 170L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 4229L,
      size = 194L,
    ),
  ),
)
}

@OptIn(InternalResourceApi::class)
private val s_Step2LogInWithTeyaIdTitle: Lazy<StringResource> = lazy {
      // The id is the key with a "string:" prefix, and the key is the same text as the public
      // accessor name.
      StringResource(
  id = "string:terminal_activation_verification_step2_log_in_with_teya_id_title",
  key = "terminal_activation_verification_step2_log_in_with_teya_id_title",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 4632L,
      size = 124L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 4320L,
      size = 112L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 4704L,
      size = 128L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 4556L,
      size = 116L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 5356L,
      size = 112L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 4728L,
      size = 108L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 4712L,
      size = 112L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 4796L,
      size = 124L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 4648L,
      size = 120L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 4424L,
      size = 108L,
    ),
  ),
)
}

@OptIn(InternalResourceApi::class)
private val s_Step1ScanQrcodeTitle: Lazy<StringResource> = lazy {
      // This entry's ranges lie well before the step 1 "show me how" ranges in each file. In the
      // default file, 3529 + 104 = 3633, which is short of 3849, so other entries sit between the
      // two.
      StringResource(
  id = "string:terminal_activation_verification_step1_scan_qrcode_title",
  key = "terminal_activation_verification_step1_scan_qrcode_title",
  items = setOf(
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("cs")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-cs/strings.commonMain.cvr",
      offset = 3729L,
      size = 88L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("da")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-da/strings.commonMain.cvr",
      offset = 3589L,
      size = 84L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("es")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-es/strings.commonMain.cvr",
      offset = 3745L,
      size = 92L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hr")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hr/strings.commonMain.cvr",
      offset = 3641L,
      size = 88L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("hu")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-hu/strings.commonMain.cvr",
      offset = 4361L,
      size = 116L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("is")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-is/strings.commonMain.cvr",
      offset = 3697L,
      size = 92L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("it")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-it/strings.commonMain.cvr",
      offset = 3829L,
      size = 96L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("pt")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-pt/strings.commonMain.cvr",
      offset = 3893L,
      size = 96L,
    ),
    ResourceItem(
      qualifiers = setOf(LanguageQualifier("sk")),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values-sk/strings.commonMain.cvr",
      offset = 3737L,
      size = 88L,
    ),
    ResourceItem(
      qualifiers = emptySet(),
      path = "composeResources/telteza.teya_auth.ui_compose_impl.generated.resources/values/strings.commonMain.cvr",
      offset = 3529L,
      size = 104L,
    ),
  ),
)
}

/**
 * Delegating to the Lazy means each read of this property calls its value. The descriptor is built
 * on the first read, and every later read returns that same instance.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step1_show_me_how: StringResource by
    s_Step1ShowMeHow

@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step1_verification_code_label: StringResource
    by s_Step1VerificationCodeLabel

/**
 * The accessors expose only the StringResource descriptor. The text itself is read from the byte
 * range of the matching language when the resource is resolved.
 */
@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step2_ask_to_log_in_with_teya_id_instruction:
    StringResource by s_Step2AskToLogInWithTeyaIdInstruction

@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step2_log_in_with_teya_id_instruction:
    StringResource by s_Step2LogInWithTeyaIdInstruction

@OptIn(InternalResourceApi::class)
public val Res.string.terminal_activation_verification_step2_log_in_with_teya_id_title:
    StringResource by
    s_Step2LogInWithTeyaIdTitle
