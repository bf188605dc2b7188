package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.StringResource

// Lazily created string resources for the stores and terminals screens, with their
// per-language resource entries.

private val stores_empty_title_delegate: Lazy<StringResource> = lazy(::stores_empty_title_delegate_lambda_0)

/**
 * lazy() without a mode argument is synchronized. If two threads read the property for the first
 * time at once, the resource is still built only once. Later reads return the cached instance and
 * never call the builder again.
 */
private val stores_empty_with_query_subtitle_delegate: Lazy<StringResource> = lazy(::stores_empty_with_query_subtitle_delegate_lambda_0)

/**
 * The delegate is private, so the only way to reach this resource is through the public extension
 * property on Res.string.
 */
private val stores_search_title_delegate: Lazy<StringResource> = lazy(::stores_search_title_delegate_lambda_0)

private val stores_select_title_delegate: Lazy<StringResource> = lazy(::stores_select_title_delegate_lambda_0)

private val terminals_app_bar_title_delegate: Lazy<StringResource> = lazy(::terminals_app_bar_title_delegate_lambda_0)

private val terminals_empty_button_title_delegate: Lazy<StringResource> = lazy(::terminals_empty_button_title_delegate_lambda_0)

private val terminals_empty_help_machine_available_subtitle_delegate: Lazy<StringResource> = lazy(::terminals_empty_help_machine_available_subtitle_delegate_lambda_0)

/**
 * Each delegate holds a function reference to its builder. Nothing in the .cvr files is read when
 * the resource is built; a file is opened only when the string is resolved.
 */
private val terminals_empty_help_machine_available_title_delegate: Lazy<StringResource> = lazy(::terminals_empty_help_machine_available_title_delegate_lambda_0)

/**
 * Builds the lookup for "stores_empty_subtitle". It holds one ResourceItem per language qualifier
 * plus one with no qualifier. Each item names a .cvr file and gives the byte offset and byte
 * length of this key's entry inside that file. The offsets chain into the next key's entries. For
 * example, the Czech item spans 5351 up to 5484 (5351 + 133), and stores_empty_title's Czech item
 * starts at 5485, one byte later. If a .cvr file changes without this table being regenerated,
 * every later offset reads the wrong bytes.
 */
private fun stores_empty_subtitle_delegate_lambda_0(): StringResource = org.jetbrains.compose.resources.StringResource(
  id = "string:stores_empty_subtitle", 
    key = "stores_empty_subtitle",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5351L, 133L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5259L, 121L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5299L, 121L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 5559L, 85L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5119L, 97L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5235L, 121L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5251L, 109L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5323L, 117L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 5666L, 109L)
    )
)

/**
 * Every read goes through stores_empty_title_delegate, so all callers share the one StringResource
 * built on first access. The value is a reference, not text. It is turned into a String for the
 * current language only when the UI resolves it.
 */
public val Res.string.stores_empty_title: StringResource by stores_empty_title_delegate

/**
 * The item with the empty qualifier set is the one used when the current language is none of cs,
 * es, hr, hu, is, it, pt or sk. Its numbers follow the same chain: 5776 + 46 = 5822, and the next
 * key in the default file starts at 5823.
 */
private fun stores_empty_title_delegate_lambda_0(): StringResource = org.jetbrains.compose.resources.StringResource(
  id = "string:stores_empty_title", 
    key = "stores_empty_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5485L, 62L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5381L, 66L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5421L, 62L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 5645L, 58L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5217L, 58L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5357L, 58L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5361L, 58L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5441L, 62L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 5776L, 46L)
    )
)

/**
 * Declared as an extension on Res.string, so callers reach it as
 * Res.string.stores_empty_with_query_subtitle. The delegate builds the resource only on the first
 * read.
 */
public val Res.string.stores_empty_with_query_subtitle: StringResource by
    stores_empty_with_query_subtitle_delegate

/**
 * The lengths count bytes in the .cvr file, not characters of the text, so one key has a different
 * size in each language. Here they run from 108 (hu) up to 156 (cs). In the default file, 5823 +
 * 124 = 5947, and stores_search_title starts at 5948.
 */
private fun stores_empty_with_query_subtitle_delegate_lambda_0(): StringResource =
    org.jetbrains.compose.resources.StringResource(
  id = "string:stores_empty_with_query_subtitle", 
    key = "stores_empty_with_query_subtitle",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5548L, 156L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5448L, 140L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5484L, 148L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 5704L, 108L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5276L, 148L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5416L, 148L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5420L, 128L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5504L, 140L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 5823L, 124L)
    )
)

/**
 * Shares the single instance held by stores_search_title_delegate. Reading the property after the
 * first time costs no allocation.
 */
public val Res.string.stores_search_title: StringResource by stores_search_title_delegate

/**
 * The id is "string:" followed by the key, and the key matches the property name. Renaming the
 * property alone does not change which entry is read. For Czech, 5705 + 75 = 5780, and
 * stores_select_title's Czech item starts at 5781.
 */
private fun stores_search_title_delegate_lambda_0(): StringResource = org.jetbrains.compose.resources.StringResource(
  id = "string:stores_search_title", 
    key = "stores_search_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5705L, 75L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5589L, 79L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5633L, 79L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 5813L, 87L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5425L, 87L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5565L, 75L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5549L, 79L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5645L, 79L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 5948L, 67L)
    )
)

/**
 * Shares the single instance held by stores_select_title_delegate. The builder runs at most once.
 */
public val Res.string.stores_select_title: StringResource by stores_select_title_delegate

/**
 * Within each file the keys appear in alphabetical order, so the offsets rise from one builder to
 * the next. For Hungarian, 5901 + 55 = 5956, and terminals_app_bar_title's Hungarian item starts
 * at 5957.
 */
private fun stores_select_title_delegate_lambda_0(): StringResource = org.jetbrains.compose.resources.StringResource(
  id = "string:stores_select_title", 
    key = "stores_select_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5781L, 47L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5669L, 51L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5713L, 51L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 5901L, 55L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5513L, 47L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5641L, 51L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5629L, 51L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5725L, 47L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 6016L, 43L)
    )
)

/**
 * Shares the single instance held by terminals_app_bar_title_delegate. The builder runs at most
 * once.
 */
public val Res.string.terminals_app_bar_title: StringResource by terminals_app_bar_title_delegate

/**
 * For Icelandic, 5561 + 47 = 5608, and the next key's Icelandic item starts at 5609. In the
 * default file this entry spans 6060 to 6119, and terminals_empty_button_title begins at 6120.
 */
private fun terminals_app_bar_title_delegate_lambda_0(): StringResource = org.jetbrains.compose.resources.StringResource(
  id = "string:terminals_app_bar_title", 
    key = "terminals_app_bar_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5829L, 67L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5721L, 59L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5765L, 59L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 5957L, 63L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5561L, 47L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5693L, 75L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5681L, 59L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5773L, 67L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 6060L, 59L)
    )
)

/**
 * Shares the single instance held by terminals_empty_button_title_delegate. The builder runs at
 * most once.
 */
public val Res.string.terminals_empty_button_title: StringResource by terminals_empty_button_title_delegate

/**
 * For Croatian, 5825 + 84 = 5909, and the next Croatian item starts at 5910. In the default file,
 * 6120 + 72 = 6192, followed by 6193.
 */
private fun terminals_empty_button_title_delegate_lambda_0(): StringResource =
    org.jetbrains.compose.resources.StringResource(
  id = "string:terminals_empty_button_title", 
    key = "terminals_empty_button_title",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5897L, 80L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5781L, 72L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5825L, 84L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 6021L, 84L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5609L, 64L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5769L, 80L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5741L, 92L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5841L, 80L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 6120L, 72L)
    )
)

/**
 * Shares the single instance held by terminals_empty_help_machine_available_subtitle_delegate. The
 * builder runs at most once.
 */
public val Res.string.terminals_empty_help_machine_available_subtitle: StringResource by
    terminals_empty_help_machine_available_subtitle_delegate

/**
 * These are the largest entries in this file: 195 bytes for hr and sk, and 155 for the default.
 * The default entry spans 6193 up to 6348 (6193 + 155).
 */
private fun terminals_empty_help_machine_available_subtitle_delegate_lambda_0(): StringResource
    = org.jetbrains.compose.resources.StringResource(
  id = "string:terminals_empty_help_machine_available_subtitle", 
    key = "terminals_empty_help_machine_available_subtitle",
    items = setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 5978L, 183L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 5854L, 175L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 5910L, 195L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 6106L, 167L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 5674L, 155L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 5850L, 183L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 5834L, 183L),
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 5922L, 195L),
      org.jetbrains.compose.resources.ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 6193L, 155L)
    )
)

/**
 * Reads through terminals_empty_help_machine_available_title_delegate. Like the others, it is
 * built on first access and cached after that.
 */
public val Res.string.terminals_empty_help_machine_available_title: StringResource by
    terminals_empty_help_machine_available_title_delegate
