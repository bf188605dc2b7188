/*
 * Provides localized texts as Compose Multiplatform StringResource descriptors, each exposed as an
 * extension property on Res.string and built by a Kotlin lazy initializer on its first read, then
 * reused. A descriptor carries ResourceItems for up to eight languages (cs, es, hr, hu, is, it,
 * pt, sk) plus one qualifier-free item. At lookup the library keeps the item whose language
 * matches the environment, otherwise falls back to the qualifier-free one, and reads that item's
 * byte range from its file. Within each file, entries lie back to back one byte apart. The closing
 * collector reads every property into a caller's map, which builds them all.
 */
package telteza.unified_epos_sdk.poslink.generated.resources

import kotlin.collections.emptySet
import kotlin.collections.setOf
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * A `by lazy` on an extension property keeps its Lazy in one hidden top-level field, so every read
 * shares it whatever the receiver. Kotlin's default lazy mode is synchronized: two threads reading
 * this at once still run the block once and both get the same StringResource. The id carries a
 * "string:" prefix that the key lacks, and the collector at the end of the file uses the key, not
 * the id, as its map key.
 */
internal val Res.string.activation_integrated_mode_dialog_subtitle: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_dialog_subtitle", 
    key = "activation_integrated_mode_dialog_subtitle", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 225, 218),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 201, 198),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 221, 214),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 233, 158),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 197, 158),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 225, 218),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 185, 226),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 213, 230),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 201, 190)
    )
) }

/**
 * Worked offset: the cs subtitle above starts at 225 and spans 218 bytes, so 225 + 218 + 1 = 444
 * is this title's cs offset. The same holds in the default file, where 201 + 190 + 1 = 392.
 * Changing one size by hand without shifting every later offset in that file would make the
 * following items read the wrong bytes.
 */
internal val Res.string.activation_integrated_mode_dialog_title: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_dialog_title", 
    key = "activation_integrated_mode_dialog_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 444, 87),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 400, 91),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 436, 99),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 392, 111),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 356, 95),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 444, 95),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 412, 87),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 444, 87),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 392, 87)
    )
) }

/**
 * es trace: the title at 400 spans 91 bytes, so this entry begins at 400 + 91 + 1 = 492. Each file
 * has its own run of earlier sizes, so the same key sits at different offsets in different files,
 * 532 in cs against 536 in hr. Sizes here range from 65 bytes in the default file to 81 in hu.
 */
internal val Res.string.activation_integrated_mode_negative_title: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_negative_title", 
    key = "activation_integrated_mode_negative_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 532, 69),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 492, 73),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 536, 69),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 504, 81),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 452, 73),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 540, 69),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 500, 73),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 532, 69),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 480, 65)
    )
) }

/**
 * it trace: the negative title at 540 plus 69 bytes plus one gives 610. cs and sk both land at 602
 * because their earlier entries happen to add up to the same total. An offset indexes only its own
 * file, so equal numbers in two files mean nothing.
 */
internal val Res.string.activation_integrated_mode_positive_title: StringResource
  by lazy { StringResource(
    id = "string:activation_integrated_mode_positive_title", 
    key = "activation_integrated_mode_positive_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 602, 53),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 566, 69),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 606, 69),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 586, 57),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 526, 77),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 610, 61),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 574, 61),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 602, 57),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 546, 61)
    )
) }

/**
 * Default-file trace: the positive title at 546 with 61 bytes puts this entry at 608. For a device
 * language outside the eight listed, the library picks the item with the empty qualifier set and
 * reads its 141 bytes from offset 608.
 */
internal val Res.string.activation_is_integrated_mode_on_subtitle: StringResource
  by lazy { StringResource(
    id = "string:activation_is_integrated_mode_on_subtitle", 
    key = "activation_is_integrated_mode_on_subtitle", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 656, 177),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 636, 133),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 676, 165),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 644, 185),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 604, 153),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 672, 141),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 636, 169),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 660, 185),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 608, 141)
    )
) }

/**
 * hu trace: the subtitle at 644 spans 185 bytes, giving 644 + 185 + 1 = 830. The six activation
 * strings form one unbroken run in every file, so any entry added ahead of them in a file moves
 * all of these offsets.
 */
internal val Res.string.activation_is_integrated_mode_on_title: StringResource
  by lazy { StringResource(
    id = "string:activation_is_integrated_mode_on_title", 
    key = "activation_is_integrated_mode_on_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 834, 82),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 770, 82),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 842, 94),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 830, 106),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 758, 86),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 814, 86),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 806, 78),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 846, 82),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 750, 82)
    )
) }

/**
 * hu starts at 937 (830 + 106 + 1) and hr also at 937 (842 + 94 + 1); the match is arithmetic
 * coincidence between two separate files. The constructor here takes named arguments id, key and
 * items. Later declarations pass the same three values by position, with the same meaning.
 */
internal val Res.string.auth_verification_code_expired_subtitle: StringResource
  by lazy { StringResource(
    id = "string:auth_verification_code_expired_subtitle", 
    key = "auth_verification_code_expired_subtitle", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 917, 67),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 853, 83),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 937, 87),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 937, 83),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 845, 63),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 901, 79),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 885, 71),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 929, 67),
      ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 833, 63)
    )
) }

/**
 * `lazy(::fn)` hands the private function below to lazy as its initializer, and it behaves like
 * the lambda form: one call on the first read, the cached result after that. Its cs offset of 985
 * follows from the expired subtitle, 917 + 67 + 1.
 */
internal val Res.string.auth_verification_code_expired_title: StringResource
  by lazy(::auth_verification_code_expired_title_delegate)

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
 * The cache lives in this private top-level val instead of on the extension property itself. The
 * val is filled on the first read of Res.string.auth_verification_title and returns that same
 * instance from then on.
 */
private val auth_verification_title_lazy: StringResource by lazy { auth_verification_title_delegate() }

/**
 * Explicit getter with no backing field. Each read returns auth_verification_title_lazy, so
 * repeated reads hand back one shared StringResource instead of building a new one.
 */
internal val Res.string.auth_verification_title: StringResource
  get() = auth_verification_title_lazy

/**
 * Unlike the private initializers elsewhere, this function is internal, so other code in the
 * module can call it directly. Such a call builds a brand new StringResource each time instead of
 * returning the cached one. cs trace: the expired title at 985 is 96 bytes, so this entry starts
 * at 1082. Kotlin accepts the trailing comma after the last item, and it adds no element.
 */
@OptIn(InternalResourceApi::class)
internal fun auth_verification_title_delegate(): StringResource = StringResource(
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
 * Same private-val-plus-getter arrangement as auth_verification_title. The lazy block calls
 * back_title_delegate() only on the first read of Res.string.back_title.
 */
private val back_title_lazy: StringResource by lazy { back_title_delegate() }

/**
 * The getter never uses its receiver; Res.string serves only as a namespace, and the result comes
 * entirely from back_title_lazy.
 */
internal val Res.string.back_title: StringResource
  get() = back_title_lazy

/**
 * cs trace: auth_verification_title at 1082 with 47 bytes gives 1130. Seven of the nine items span
 * 26 bytes, while is and it span 30. The library reads exactly the listed size, so a wrong size
 * would cut the entry short or run past its end.
 */
@OptIn(InternalResourceApi::class)
internal fun back_title_delegate(): StringResource = StringResource(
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
 * Cached in cancel_title_lazy and built by cancel_title_delegate() on the first read of
 * Res.string.cancel_title. Later reads skip the constructor entirely.
 */
private val cancel_title_lazy: StringResource by lazy { cancel_title_delegate() }

/**
 * Every read of Res.string.cancel_title passes through this getter, which forces cancel_title_lazy
 * to be filled if it is still empty.
 */
internal val Res.string.cancel_title: StringResource
  get() = cancel_title_lazy

/**
 * Default-file trace: back_title at 1026 with 26 bytes gives 1026 + 26 + 1 = 1053 for
 * cancel_title. is is the one language whose entry here is 36 bytes; the other languages use 32
 * and the default uses 28.
 */
@OptIn(InternalResourceApi::class)
internal fun cancel_title_delegate(): StringResource = StringResource(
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
 * close_title follows the same cache pattern. Through this lazy its delegate function runs at most
 * once, though any direct call to the internal function builds a fresh descriptor.
 */
private val close_title_lazy: StringResource by lazy { close_title_delegate() }

/**
 * Returns the shared instance held by close_title_lazy.
 */
internal val Res.string.close_title: StringResource
  get() = close_title_lazy

/**
 * is trace: cancel_title at 1053 plus 36 plus 1 gives 1090. In the default file the next entry,
 * error_screen_network_error_cancel, starts at 1082 + 27 + 1 = 1110.
 */
@OptIn(InternalResourceApi::class)
internal fun close_title_delegate(): StringResource = StringResource(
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
 * The private lazy holds the descriptor for the bare error_screen_network_error key. Building it
 * waits until the property below is first read.
 */
private val error_screen_network_error_lazy: StringResource by lazy { error_screen_network_error_delegate() }

/**
 * Reads from the lazy. With no language match, the library picks the qualifier-free item, 54 bytes
 * at offset 1368.
 */
internal val Res.string.error_screen_network_error: StringResource
  get() = error_screen_network_error_lazy

/**
 * File order differs from key order here. In cs the three suffixed keys come first and this bare
 * key after them, at 1435 + 64 + 1 = 1500, with help_account_match_subtitle next at 1500 + 50 + 1
 * = 1551. Lookup uses only the offsets, so the order of declarations in this source has no effect.
 */
@OptIn(InternalResourceApi::class)
internal fun error_screen_network_error_delegate(): StringResource = StringResource(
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
 * Cache for the cancel variant of the network error texts, filled on first access.
 */
private val error_screen_network_error_cancel_lazy: StringResource by lazy { error_screen_network_error_cancel_delegate() }

/**
 * Getter exposing the cached cancel descriptor.
 */
internal val Res.string.error_screen_network_error_cancel: StringResource
  get() = error_screen_network_error_cancel_lazy

/**
 * cs trace: close_title at 1190 spanning 31 bytes gives 1222, which makes this the first
 * error_screen entry in that file. Its default item, 49 bytes at 1110, is four bytes shorter than
 * the 53 that most languages use.
 */
@OptIn(InternalResourceApi::class)
internal fun error_screen_network_error_cancel_delegate(): StringResource = StringResource(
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
 * Cache for the longer message text. Sizes here run from 130 bytes in hu and is up to 182 in es.
 */
private val error_screen_network_error_message_lazy: StringResource by lazy { error_screen_network_error_message_delegate() }

/**
 * Getter returning the cached message descriptor.
 */
internal val Res.string.error_screen_network_error_message: StringResource
  get() = error_screen_network_error_message_lazy

/**
 * es trace: the cancel entry at 1174 with 53 bytes gives 1174 + 53 + 1 = 1228. This message sits
 * between the cancel and try-again entries in every file, so its size decides where try_again
 * starts.
 */
@OptIn(InternalResourceApi::class)
internal fun error_screen_network_error_message_delegate(): StringResource = StringResource(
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

// String resource accessors for the help account strings, the help title and the landing screen title.
// Each descriptor is built lazily on first access and then shared.

internal val Res.string.error_screen_network_error_try_again: StringResource by
    lazy(::error_screen_network_error_try_again_delegate_lambda)

/**
 * Builds the try-again descriptor into a local and returns it. The property above passes this
 * function by reference to lazy, so through that path it runs once. cs trace: the message at 1276
 * is 158 bytes, giving 1435.
 */
private fun error_screen_network_error_try_again_delegate_lambda(): StringResource {
  // The fallback item in this set uses emptySet() while others in the file use setOf(). Both give
  // an empty qualifier set, and that empty set is what marks the default item.
  val libres = StringResource(
   "string:error_screen_network_error_try_again", "error_screen_network_error_try_again", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1435, 64),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1411, 72),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1459, 68),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1431, 64),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1307, 60),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1411, 56),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1395, 68),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1423, 68),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1311, 56),
      )
  )
  // Returns the local unchanged. The lazy delegate stores this exact object and serves it to every
  // later read.
  return libres
}

/**
 * Another function-reference initializer; the descriptor exists only after the first read of this
 * property.
 */
internal val Res.string.help_account_match_subtitle: StringResource by lazy(::help_account_match_subtitle_delegate_lambda)

/**
 * is trace: network_error at 1368 with 46 bytes puts this entry at 1415. The default item is the
 * shortest at 127 bytes, and cs and is tie for the longest at 171.
 */
private fun help_account_match_subtitle_delegate_lambda(): StringResource {
  // The local libres only carries the value to the return statement; nothing else reads it.
  val libres = StringResource(
   "string:help_account_match_subtitle", "help_account_match_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1551, 171),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1535, 163),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1587, 147),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1563, 143),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1415, 171),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1523, 167),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1515, 147),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1543, 163),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1423, 127),
      )
  )
  return libres
}

/**
 * Cached through help_account_match_title_delegate_lambda on first access; later reads return the
 * same object.
 */
internal val Res.string.help_account_match_title: StringResource by lazy(::help_account_match_title_delegate_lambda)

/**
 * Default trace: the subtitle at 1423 with 127 bytes gives 1551. hu begins at 1707 = 1563 + 143 +
 * 1, and sk also lands at 1707 = 1543 + 163 + 1; the tie is coincidence between two files.
 */
private fun help_account_match_title_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_match_title", "help_account_match_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1723, 64),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1699, 60),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1735, 68),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1707, 76),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1587, 72),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1691, 68),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1663, 64),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1707, 64),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1551, 64),
      )
  )
  return libres
}

/**
 * Support subtitle property, built on demand through the function below. The line break after `by`
 * is layout only.
 */
internal val Res.string.help_account_support_subtitle: StringResource by
    lazy(::help_account_support_subtitle_delegate_lambda)

/**
 * cs trace: the match title at 1723 with 64 bytes gives 1788. es and is both use 125 bytes, while
 * the default uses 93, so a language item can be longer than the fallback.
 */
private fun help_account_support_subtitle_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_support_subtitle", "help_account_support_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1788, 109),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1760, 125),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1804, 109),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1784, 97),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1660, 125),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1760, 121),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1728, 97),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1772, 109),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1616, 93),
      )
  )
  return libres
}

/**
 * Support title, created lazily from help_account_support_title_delegate_lambda.
 */
internal val Res.string.help_account_support_title: StringResource by lazy(::help_account_support_title_delegate_lambda)

/**
 * pt trace: the support subtitle at 1728 with 97 bytes gives 1826. Three files, hu, it and sk, all
 * place this entry at 1882: 1784 + 97 + 1, 1760 + 121 + 1 and 1772 + 109 + 1.
 */
private fun help_account_support_title_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_support_title", "help_account_support_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1898, 62),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1886, 58),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1914, 54),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1882, 50),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1786, 58),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1882, 62),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1826, 58),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1882, 58),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1710, 50),
      )
  )
  return libres
}

/**
 * Which-account subtitle, also built once on first read.
 */
internal val Res.string.help_account_which_subtitle: StringResource by
    lazy(::help_account_which_subtitle_delegate_lambda)

/**
 * cs trace: the support title at 1898 with 62 bytes gives 1961. The hu item spans 323 bytes, the
 * largest size of any item in this file and about twice what most other languages use here.
 */
private fun help_account_which_subtitle_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_which_subtitle", "help_account_which_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 1961, 175),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 1945, 143),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 1969, 155),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 1933, 323),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 1845, 163),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 1945, 183),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 1885, 147),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 1941, 175),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1761, 155),
      )
  )
  return libres
}

/**
 * Which-account title, read lazily through the function below.
 */
internal val Res.string.help_account_which_title: StringResource by lazy(::help_account_which_title_delegate_lambda)

/**
 * hu trace: 1933 + 323 + 1 = 2257. The long hu subtitle pushes this entry well past the cs one at
 * 2137 (1961 + 175 + 1).
 */
private fun help_account_which_title_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_account_which_title", "help_account_which_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2137, 92),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2089, 80),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2125, 84),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 2257, 108),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2009, 80),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2129, 104),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2033, 88),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2117, 96),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1917, 76),
      )
  )
  return libres
}

/**
 * help_title is cached on first read, like the others in this group.
 */
internal val Res.string.help_title: StringResource by lazy(::help_title_delegate_lambda)

/**
 * is trace: the which-account title at 2009 with 80 bytes gives 2090. Most sizes are 26, while hu
 * uses 34 and is uses 30.
 */
private fun help_title_delegate_lambda(): StringResource {
  val libres = StringResource(
   "string:help_title", "help_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2230, 26),
          ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2170, 26),
          ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2210, 26),
          ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 2366, 34),
          ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2090, 30),
          ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2234, 26),
          ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2122, 26),
          ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2214, 26),
          ResourceItem(emptySet(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 1994, 26),
      )
  )
  return libres
}

// Each ResourceItem names the language qualifiers, the .cvr file and the offset and size
// of the string's entry inside that file.

internal val Res.string.landing_screen_get_teya_title: StringResource by
    lazy {
        // The lazy lambda returns this call's result directly, and that result is what gets
        // cached. cs starts at 2230 + 26 + 1 = 2257, right after help_title. Spreading each
        // ResourceItem over several lines changes only the layout.
        StringResource(
          id = "string:landing_screen_get_teya_title",
          key = "landing_screen_get_teya_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2257, 53
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2197, 57
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2237, 61
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2401, 57
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2121, 65
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2261, 53
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2149, 53
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2241, 57
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2021, 49
            )
          )
        )
    }

/**
 * Landing-screen login title. The last expression of the lazy block, the StringResource below, is
 * what gets cached.
 */
internal val Res.string.landing_screen_login_title: StringResource by
    lazy {
        // cs trace: the previous landing entry at 2257 with 53 bytes gives 2311. it has the
        // shortest language item at 42 bytes, the same size as the default at 2071 = 2021 + 49 +
        // 1.
        StringResource(
          id = "string:landing_screen_login_title",
          key = "landing_screen_login_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2311, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2255, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2299, 46
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2459, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2187, 50
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2315, 42
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2203, 54
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2299, 54
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2071, 42
            )
          )
        )
    }

/**
 * Sign-up subtitle property; nothing is constructed until it is read.
 */
internal val Res.string.landing_screen_sign_up_subtitle: StringResource by
    lazy {
        // is trace: login at 2187 with 50 bytes gives 2238. is holds the largest item here at 87
        // bytes.
        StringResource(
          id = "string:landing_screen_sign_up_subtitle",
          key = "landing_screen_sign_up_subtitle",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2366, 63
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2310, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2346, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2514, 55
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2238, 87
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2358, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2258, 59
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2354, 63
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2114, 63
            )
          )
        )
    }

/**
 * Sign-up title, built by the same lazy construction.
 */
internal val Res.string.landing_screen_sign_up_title: StringResource by
    lazy {
        // cs trace: the sign-up subtitle at 2366 with 63 bytes gives 2430. The is entry again runs
        // longest, 88 bytes from 2326 = 2238 + 87 + 1.
        StringResource(
          id = "string:landing_screen_sign_up_title",
          key = "landing_screen_sign_up_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2430, 60
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2370, 64
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2406, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2570, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2326, 88
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2418, 60
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2318, 60
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2418, 60
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2178, 60
            )
          )
        )
    }

/**
 * Landing subtitle, built lazily.
 */
internal val Res.string.landing_screen_subtitle: StringResource by
    lazy {
        // cs trace: the sign-up title at 2430 with 60 bytes gives 2491. hu starts at 2639 = 2570 +
        // 68 + 1, well past cs because its earlier entries are longer.
        StringResource(
          id = "string:landing_screen_subtitle",
          key = "landing_screen_subtitle",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2491, 151
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2435, 135
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2475, 167
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2639, 159
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2415, 143
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2479, 139
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2379, 131
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2479, 151
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2239, 115
            )
          )
        )
    }

/**
 * Landing title, built lazily.
 */
internal val Res.string.landing_screen_title: StringResource by
    lazy {
        // cs and hr both start at 2643 (2491 + 151 + 1 and 2475 + 167 + 1). Each offset indexes
        // only its own file, so such ties carry no meaning. hu is the largest at 84 bytes.
        StringResource(
          id = "string:landing_screen_title",
          key = "landing_screen_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2643, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2571, 64
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2643, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2799, 84
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2559, 76
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2619, 68
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2511, 64
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2631, 68
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2355, 60
            )
          )
        )
    }

/**
 * need_help_title, built once on first read.
 */
internal val Res.string.need_help_title: StringResource by
    lazy {
        // cs and hr coincide again, at 2712, since both landing titles are 68 bytes and 2643 + 68
        // + 1 = 2712 in each file. hu's 63-byte item is the longest.
        StringResource(
          id = "string:need_help_title",
          key = "need_help_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2712, 47
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2636, 43
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2712, 43
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2884, 63
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2636, 47
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2688, 51
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2576, 47
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2700, 47
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2416, 39
            )
          )
        )
    }

/**
 * next_title, built once on first read.
 */
internal val Res.string.next_title: StringResource by
    lazy {
        // cs trace: need_help at 2712 with 47 bytes gives 2760. hu begins at 2948 = 2884 + 63 + 1.
        StringResource(
          id = "string:next_title",
          key = "next_title",
          items = setOf(
            ResourceItem(
              setOf(LanguageQualifier("cs")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
              2760, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("es")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
              2680, 30
            ),
            ResourceItem(
              setOf(LanguageQualifier("hr")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
              2756, 30
            ),
            ResourceItem(
              setOf(LanguageQualifier("hu")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
              2948, 34
            ),
            ResourceItem(
              setOf(LanguageQualifier("is")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
              2684, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("it")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
              2740, 26
            ),
            ResourceItem(
              setOf(LanguageQualifier("pt")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
              2624, 30
            ),
            ResourceItem(
              setOf(LanguageQualifier("sk")),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
              2748, 26
            ),
            ResourceItem(
              emptySet(),
              "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
              2456, 26
            )
          )
        )
    }

/**
 * no_title passes its constructor arguments by position and uses setOf() for the fallback
 * qualifiers. An empty set made by setOf() equals one made by emptySet().
 */
internal val Res.string.no_title: StringResource by lazy {
      // cs trace: next at 2760 with 26 bytes gives 2787. Every item is 20 bytes except pt at 24,
      // so these are among the shortest ranges in the file.
      StringResource("string:no_title", "no_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2787, 20),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2711, 20),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2787, 20),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 2983, 20),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2711, 20),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2767, 20),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2655, 24),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2775, 20),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2483, 20)
      ))
}

/**
 * original_amount_title, built lazily.
 */
internal val Res.string.original_amount_title: StringResource by lazy {
      // cs trace: no_title at 2787 plus 20 plus 1 gives 2808. Sizes here are 53 or 49 depending on
      // the language. The default is 49, at 2504 = 2483 + 20 + 1.
      StringResource("string:original_amount_title", "original_amount_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2808, 53),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2732, 53),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2808, 49),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3004, 49),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2732, 53),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2788, 53),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2680, 53),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2796, 49),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2504, 49)
      ))
}

/**
 * This descriptor has only the qualifier-free item. Every device language, including the eight
 * with files here, therefore resolves to the same 79 bytes at 2554 of the default file.
 */
internal val Res.string.payment_app_selection_title: StringResource by lazy {
      // Default trace: original_amount at 2504 with 49 bytes gives 2554. The language files have
      // no entry for this key, so in cs the next entry follows original_amount directly at 2808 +
      // 53 + 1 = 2862.
      StringResource("string:payment_app_selection_title", "payment_app_selection_title", setOf(
          ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2554, 79)
      ))
}

/**
 * Network subtitle for a failed cancellation attempt, built lazily.
 */
internal val Res.string.payment_cancellation_attempt_failed_network_subtitle: StringResource by lazy {
      // Default trace: payment_app_selection_title at 2554 with 79 bytes gives 2634. cs starts at
      // 2862, because no app-selection entry sits before it in that file.
      StringResource("string:payment_cancellation_attempt_failed_network_subtitle", "payment_cancellation_attempt_failed_network_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2862, 120),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2786, 100),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2858, 100),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3054, 120),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2786, 100),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2842, 104),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2734, 108),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2846, 120),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2634, 100)
      ))
}

/**
 * Title for a failed cancellation attempt. Splitting id and key across two lines does not change
 * their values.
 */
internal val Res.string.payment_cancellation_attempt_failed_title: StringResource by lazy {
      // cs trace: 2862 + 120 + 1 = 2983. hu and it tie for the largest item at 101 bytes.
      StringResource("string:payment_cancellation_attempt_failed_title",
      "payment_cancellation_attempt_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 2983, 85),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2887, 93),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 2959, 93),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3175, 101),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2887, 89),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 2947, 101),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2843, 97),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 2967, 85),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2735, 89)
      ))
}

/**
 * Unexpected-failure subtitle. The lazy lambda starting on the line after `by` is only layout.
 */
internal val Res.string.payment_cancellation_attempt_failed_unexpected_subtitle: StringResource by
    lazy {
      // cs trace: the title at 2983 with 85 bytes gives 3069. hu is 235 bytes, well above the
      // 139-byte default.
      StringResource("string:payment_cancellation_attempt_failed_unexpected_subtitle",
      "payment_cancellation_attempt_failed_unexpected_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 3069, 183),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 2981, 203),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 3053, 187),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3277, 235),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 2977, 179),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 3049, 179),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 2941, 155),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 3053, 179),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2825, 139)
      ))
}

/**
 * Cancellation-failed subtitle, built lazily.
 */
internal val Res.string.payment_cancellation_failed_subtitle: StringResource by lazy {
      // cs trace: 3069 + 183 + 1 = 3253. The default item, 192 bytes at 2965, is longer than the
      // es, hr and pt items, which are 176 each.
      StringResource("string:payment_cancellation_failed_subtitle",
      "payment_cancellation_failed_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 3253, 188),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 3185, 176),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 3241, 176),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3513, 184),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 3157, 196),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 3229, 180),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 3097, 176),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 3233, 188),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 2965, 192)
      ))
}

/**
 * Cancellation-failed title, built lazily.
 */
internal val Res.string.payment_cancellation_failed_title: StringResource by lazy {
      // cs trace: 3253 + 188 + 1 = 3442. In cs the next entry is
      // payment_cancellation_in_progress_title at 3442 + 93 + 1 = 3536, although that property is
      // declared much further down.
      StringResource("string:payment_cancellation_failed_title",
      "payment_cancellation_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 3442, 93),
      ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 3362, 97),
      ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 3418, 105),
      ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 3698, 93),
      ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 3354, 93),
      ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 3410, 113),
      ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 3274, 105),
      ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 3422, 97),
      ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 3158, 105)
      ))
}

// Lazily created string resource descriptors for the payment screen titles.
internal val Res.string.payment_cancelling_title: StringResource by lazy {
  // ResourceItem takes its offset and size as Long. Plain Int literals used elsewhere become Long
  // because the expected type is Long, so literals like 3595L hold the same values. cs trace:
  // cancellation_in_progress at 3536 with 58 bytes gives 3595.
  StringResource(id="string:payment_cancelling_title", key="payment_cancelling_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3595L, 80L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3519L, 68L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3583L, 72L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      3855L, 72L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3511L, 76L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3583L, 80L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3443L, 68L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3579L, 76L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3327L, 72L)))
}

/**
 * Default-only descriptor: any language reads 72 bytes at 3400 of the default file.
 */
internal val Res.string.payment_card_presented_title: StringResource by lazy {
  // Default trace: payment_cancelling_title at 3327 with 72 bytes gives 3400. The language files
  // lack this key, so cs goes from 3595 + 80 + 1 straight to 3676 for the confirm-cancel subtitle.
  StringResource(id="string:payment_card_presented_title", key="payment_card_presented_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3400L, 72L)))
}

/**
 * Subtitle for confirming a cancellation, built lazily.
 */
internal val Res.string.payment_confirm_cancel_subtitle: StringResource by lazy {
  // Default trace: card_presented at 3400 plus 72 plus 1 gives 3473. hu is the largest at 191
  // bytes, against 123 in hr.
  StringResource(id="string:payment_confirm_cancel_subtitle", key="payment_confirm_cancel_subtitle",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3676L, 143L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3588L, 131L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3656L, 123L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      3928L, 191L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3588L, 143L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3664L, 135L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3512L, 131L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3656L, 139L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3473L, 127L)))
}

/**
 * Confirm-cancel title, built lazily.
 */
internal val Res.string.payment_confirm_cancel_title: StringResource by lazy {
  // hu trace: 3928 + 191 + 1 = 4120. cs and sk use 76 bytes, against 100 in es and hr.
  StringResource(id="string:payment_confirm_cancel_title", key="payment_confirm_cancel_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3820L, 76L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3720L, 100L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3780L, 100L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4120L, 92L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3732L, 108L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3800L, 96L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3644L, 104L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3796L, 76L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3601L, 96L)))
}

/**
 * Default-only descriptor: 75 bytes at 3698 serve every language.
 */
internal val Res.string.payment_dcc_selection_title: StringResource by lazy {
  // Default trace: the confirm-cancel title at 3601 with 96 bytes gives 3698.
  StringResource(id="string:payment_dcc_selection_title", key="payment_dcc_selection_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3698L, 75L)))
}

/**
 * In-progress title, built lazily.
 */
internal val Res.string.payment_in_progress_title: StringResource by lazy {
  // Default trace: the default-only entry at 3698 with 75 bytes gives 3774. cs runs straight on
  // from the confirm-cancel title, 3820 + 76 + 1 = 3897.
  StringResource(id="string:payment_in_progress_title", key="payment_in_progress_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3897L, 101L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3821L, 85L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3881L, 77L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4213L, 97L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3841L, 77L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3897L, 97L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3749L, 97L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3873L, 101L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3774L, 93L)))
}

/**
 * Default-only: every language resolves to 69 bytes at 3868.
 */
internal val Res.string.payment_insert_card_title: StringResource by lazy {
  // Default trace: 3774 + 93 + 1 = 3868, directly after the in-progress title.
  StringResource(id="string:payment_insert_card_title", key="payment_insert_card_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3868L, 69L)))
}

/**
 * New-payment title, built lazily.
 */
internal val Res.string.payment_new_title: StringResource by lazy {
  // Default trace: insert_card at 3868 with 69 bytes gives 3938. cs follows in_progress, 3897 +
  // 101 + 1 = 3999.
  StringResource(id="string:payment_new_title", key="payment_new_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3999L, 85L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3907L, 65L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3959L, 69L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4311L, 69L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3919L, 57L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3995L, 61L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3847L, 73L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3975L, 85L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3938L, 73L)))
}

/**
 * Pending title, built lazily.
 */
internal val Res.string.payment_pending_title: StringResource by lazy {
  // cs trace: 3999 + 85 + 1 = 4085. Sizes stay between 49 and 57 bytes across all nine items.
  StringResource(id="string:payment_pending_title", key="payment_pending_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      4085L, 53L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3973L, 49L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      4029L, 57L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      4381L, 57L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3977L, 49L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      4057L, 57L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3921L, 57L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      4061L, 53L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      4012L, 53L)))
}

/**
 * Default-only: 59 bytes at 4066 for every language.
 */
internal val Res.string.payment_pin_entry_title: StringResource by lazy {
  // Default trace: pending at 4012 with 53 bytes gives 4066. The next default entry,
  // payment_reason_cancelled_by_epos_title, starts at 4066 + 59 + 1 = 4126.
  StringResource(id="string:payment_pin_entry_title", key="payment_pin_entry_title",
      items=setOf(ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      4066L, 59L)))
}

/**
 * Declared after the pin-entry title, yet in every file its offsets come before
 * payment_cancelling_title. Lookup uses the offsets alone, so where a property is declared in this
 * source has no effect on what it reads.
 */
internal val Res.string.payment_cancellation_in_progress_title: StringResource by lazy {
  // cs trace: cancellation_failed_title at 3442 with 93 bytes gives 3536, and cs
  // payment_cancelling_title then starts at 3536 + 58 + 1 = 3595. Default trace: 3158 + 105 + 1 =
  // 3264.
  StringResource(id="string:payment_cancellation_in_progress_title",
      key="payment_cancellation_in_progress_title",
      items=setOf(ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      3536L, 58L),
      ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      3460L, 58L), ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      3524L, 58L), ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      3792L, 62L), ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      3448L, 62L), ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      3524L, 58L), ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      3380L, 62L), ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      3520L, 58L), ResourceItem(emptySet(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      3264L, 62L)))
}

// Lazily built payment reason title resources, each with its
// per-language resource items.

private val payment_reason_cancelled_by_epos_title_delegate = lazy { payment_reason_cancelled_by_epos_title_init() }

/**
 * Explicit getter that reads .value from a Lazy held in a private top-level val. The first read
 * runs payment_reason_cancelled_by_epos_title_init; later reads return the stored result.
 */
internal val Res.string.payment_reason_cancelled_by_epos_title: StringResource
  get() = payment_reason_cancelled_by_epos_title_delegate.value
/**
 * cs trace: payment_pending_title at 4085 with 53 bytes gives 4139. Sizes are 58 in every file
 * except is, which uses 62.
 */
private fun payment_reason_cancelled_by_epos_title_init(): StringResource = StringResource(
  id = "string:payment_reason_cancelled_by_epos_title", 
  key = "payment_reason_cancelled_by_epos_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 4139, 58),  
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 4023, 58),  
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 4087, 58),  
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 4439, 58),  
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 4027, 62),  
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 4115, 58),  
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 3979, 58),  
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 4115, 58),  
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 4126, 58)
  )
)

/**
 * The Lazy object exists as soon as the file's top-level values are initialized, but the
 * descriptor inside it does not exist until .value is first read.
 */
private val payment_reason_cancelled_by_user_title_delegate = lazy { payment_reason_cancelled_by_user_title_init() }

/**
 * Forwards to the Lazy's value, so each read after the first skips the init function.
 */
internal val Res.string.payment_reason_cancelled_by_user_title: StringResource
  get() = payment_reason_cancelled_by_user_title_delegate.value
/**
 * cs trace: 4139 + 58 + 1 = 4198. it is the largest at 90 bytes, against 70 in hu.
 */
private fun payment_reason_cancelled_by_user_title_init(): StringResource = StringResource(
  id = "string:payment_reason_cancelled_by_user_title", 
  key = "payment_reason_cancelled_by_user_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 4198, 74),  
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 4082, 78),  
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 4146, 74),  
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 4498, 70),  
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 4090, 74),  
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 4174, 90),  
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 4038, 74),  
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 4174, 74),  
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 4185, 74)
  )
)

/**
 * Lazy for the descriptor used when communication failed at authorization.
 */
private val payment_reason_communication_failed_auth_title_delegate = lazy { payment_reason_communication_failed_auth_title_init() }

/**
 * Returns the lazily computed descriptor; the init function below runs only on the first read.
 */
internal val Res.string.payment_reason_communication_failed_auth_title: StringResource
  get() = payment_reason_communication_failed_auth_title_delegate.value
/**
 * cs trace: 4198 + 74 + 1 = 4273. Default trace: 4185 + 74 + 1 = 4260.
 */
private fun payment_reason_communication_failed_auth_title_init(): StringResource = StringResource(
  id = "string:payment_reason_communication_failed_auth_title", 
  key = "payment_reason_communication_failed_auth_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 4273, 174),  
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 4161, 170),  
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 4221, 162),  
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 4569, 150),  
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 4165, 142),  
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 4265, 146),  
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 4113, 174),  
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 4249, 166),  
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 4260, 142)
  )
)

/**
 * Lazy for the network communication-failure descriptor.
 */
private val payment_reason_communication_failed_network_title_delegate = lazy { payment_reason_communication_failed_network_title_init() }

/**
 * Forwards to the Lazy's value.
 */
internal val Res.string.payment_reason_communication_failed_network_title: StringResource
  get() = payment_reason_communication_failed_network_title_delegate.value
/**
 * cs trace: 4273 + 174 + 1 = 4448. pt holds the largest item at 205 bytes and hu the smallest at
 * 113.
 */
private fun payment_reason_communication_failed_network_title_init(): StringResource = StringResource(
  id = "string:payment_reason_communication_failed_network_title", 
  key = "payment_reason_communication_failed_network_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 4448, 189),  
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 4332, 177),  
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 4384, 161),  
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 4720, 113),  
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 4308, 157),  
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 4412, 137),  
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 4288, 205),  
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 4416, 181),  
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 4403, 165)
  )
)

/**
 * Lazy for the descriptor used when communication failed unexpectedly.
 */
private val payment_reason_communication_failed_unexpectedly_title_delegate = lazy { payment_reason_communication_failed_unexpectedly_title_init() }

/**
 * Forwards to the Lazy's value, building it on first access.
 */
internal val Res.string.payment_reason_communication_failed_unexpectedly_title: StringResource
  get() = payment_reason_communication_failed_unexpectedly_title_delegate.value
/**
 * cs trace: 4448 + 189 + 1 = 4638. Default trace: 4403 + 165 + 1 = 4569.
 */
private fun payment_reason_communication_failed_unexpectedly_title_init(): StringResource = StringResource(
  id = "string:payment_reason_communication_failed_unexpectedly_title", 
  key = "payment_reason_communication_failed_unexpectedly_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 4638, 154),  
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 4510, 190),  
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 4546, 182),  
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 4834, 146),  
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 4466, 146),  
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 4550, 146),  
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 4494, 162),  
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 4598, 158),  
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 4569, 162)
  )
)

/**
 * Lazy for the declined-online descriptor.
 */
private val payment_reason_declined_online_title_delegate = lazy { payment_reason_declined_online_title_init() }

/**
 * Forwards to the Lazy's value.
 */
internal val Res.string.payment_reason_declined_online_title: StringResource
  get() = payment_reason_declined_online_title_delegate.value
/**
 * cs trace: 4638 + 154 + 1 = 4793. pt is the largest at 136 bytes and it the smallest at 84.
 */
private fun payment_reason_declined_online_title_init(): StringResource = StringResource(
  id = "string:payment_reason_declined_online_title", 
  key = "payment_reason_declined_online_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 4793, 112),  
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 4701, 92),  
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 4729, 116),  
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 4981, 116),  
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 4613, 88),  
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 4697, 84),  
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 4657, 136),  
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 4757, 116),  
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 4732, 116)
  )
)

/**
 * Lazy for the expired-reason descriptor.
 */
private val payment_reason_expired_title_delegate = lazy { payment_reason_expired_title_init() }

/**
 * Forwards to the Lazy's value.
 */
internal val Res.string.payment_reason_expired_title: StringResource
  get() = payment_reason_expired_title_delegate.value
/**
 * pt trace: declined at 4657 with 136 bytes gives 4794, which equals the es offset 4701 + 92 + 1
 * only by coincidence. Default trace: 4732 + 116 + 1 = 4849.
 */
private fun payment_reason_expired_title_init(): StringResource = StringResource(
  id = "string:payment_reason_expired_title", 
  key = "payment_reason_expired_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("cs")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr", 4906, 72),  
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr", 4794, 80),  
    ResourceItem(setOf(LanguageQualifier("hr")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr", 4846, 80),  
    ResourceItem(setOf(LanguageQualifier("hu")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr", 5098, 76),  
    ResourceItem(setOf(LanguageQualifier("is")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr", 4702, 72),  
    ResourceItem(setOf(LanguageQualifier("it")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr", 4782, 76),  
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr", 4794, 76),  
    ResourceItem(setOf(LanguageQualifier("sk")), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr", 4874, 76),  
    ResourceItem(setOf(), "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr", 4849, 68)
  )
)

/**
 * Lazy for the unknown-reason descriptor; the initializer it names runs on the first .value read.
 */
private val payment_reason_unknown_title_delegate = lazy { payment_reason_unknown_title_init() }

/**
 * Forwards to that Lazy, so the descriptor is built only if this property is read.
 */
internal val Res.string.payment_reason_unknown_title: StringResource
  get() = payment_reason_unknown_title_delegate.value

// Lazily created string resources for the stores and terminals screens, with their
// per-language resource entries.

private val stores_empty_title_delegate: Lazy<StringResource> = lazy(::stores_empty_title_delegate_lambda_0)

/**
 * Holds a Lazy rather than a value. The property later in the file delegates to it with `by`,
 * which reads the Lazy's value on each access.
 */
private val stores_empty_with_query_subtitle_delegate: Lazy<StringResource> = lazy(::stores_empty_with_query_subtitle_delegate_lambda_0)

/**
 * Lazy field for stores_search_title. Referencing the function instead of calling it defers
 * construction until the first read.
 */
private val stores_search_title_delegate: Lazy<StringResource> = lazy(::stores_search_title_delegate_lambda_0)

/**
 * Lazy field behind stores_select_title.
 */
private val stores_select_title_delegate: Lazy<StringResource> = lazy(::stores_select_title_delegate_lambda_0)

/**
 * Lazy field behind terminals_app_bar_title.
 */
private val terminals_app_bar_title_delegate: Lazy<StringResource> = lazy(::terminals_app_bar_title_delegate_lambda_0)

/**
 * Lazy field behind terminals_empty_button_title.
 */
private val terminals_empty_button_title_delegate: Lazy<StringResource> = lazy(::terminals_empty_button_title_delegate_lambda_0)

/**
 * Lazy field behind terminals_empty_help_machine_available_subtitle. It is declared above the
 * function it references, which is valid for top-level functions.
 */
private val terminals_empty_help_machine_available_subtitle_delegate: Lazy<StringResource> = lazy(::terminals_empty_help_machine_available_subtitle_delegate_lambda_0)

/**
 * Plain internal function: each call constructs a new StringResource, with no caching of its own.
 * The fully qualified org.jetbrains.compose.resources names are the same classes the imports bring
 * in. cs trace: stores_empty_title follows at 5351 + 133 + 1 = 5485, and in the default file at
 * 5666 + 109 + 1 = 5776.
 */
internal fun stores_empty_subtitle_delegate_lambda_0(): StringResource = org.jetbrains.compose.resources.StringResource(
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
 * Delegating to a Lazy stored in a private val works because kotlin.Lazy provides getValue. The
 * descriptor is built on the first read.
 */
internal val Res.string.stores_empty_title: StringResource by stores_empty_title_delegate

/**
 * cs trace: 5485 + 62 + 1 = 5548 for the next entry. The default item is the shortest at 46 bytes.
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
 * Delegates to stores_empty_with_query_subtitle_delegate; the line break after `by` is layout
 * only.
 */
internal val Res.string.stores_empty_with_query_subtitle: StringResource by
    stores_empty_with_query_subtitle_delegate

/**
 * cs trace: stores_empty_title at 5485 with 62 bytes gives 5548. hu has the smallest language item
 * at 108 bytes, below the 124-byte default.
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
 * Store search title, served from its Lazy field.
 */
internal val Res.string.stores_search_title: StringResource by stores_search_title_delegate

/**
 * cs trace: 5548 + 156 + 1 = 5705. hu and is tie for the largest item at 87 bytes.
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
 * Store selection title, served from its Lazy field.
 */
internal val Res.string.stores_select_title: StringResource by stores_select_title_delegate

/**
 * cs trace: 5705 + 75 + 1 = 5781. Sizes are 47 or 51 in most files, 55 in hu and 43 in the
 * default.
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
 * Terminals app bar title, served from its Lazy field.
 */
internal val Res.string.terminals_app_bar_title: StringResource by terminals_app_bar_title_delegate

/**
 * cs trace: stores_select at 5781 with 47 bytes gives 5829. The stores and terminals entries form
 * one continuous run in each file.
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
 * Button title for the empty terminals list, served from its Lazy field.
 */
internal val Res.string.terminals_empty_button_title: StringResource by terminals_empty_button_title_delegate

/**
 * cs trace: 5829 + 67 + 1 = 5897. it trace: 5693 + 75 + 1 = 5769.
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
 * Machine-available help subtitle, served from its Lazy field.
 */
internal val Res.string.terminals_empty_help_machine_available_subtitle: StringResource by
    terminals_empty_help_machine_available_subtitle_delegate

/**
 * cs trace: 5897 + 80 + 1 = 5978. The matching help title follows at 5978 + 183 + 1 = 6162, even
 * though its property is declared near the end of this group.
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

// Lazily built string resources for the terminal empty-state texts (help, search, subtitle,
// title) and their localized variants.

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_help_search_subtitle: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_search_subtitle", 
  "terminals_empty_help_search_subtitle",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6287, 184),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6159, 196),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6235, 188),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6379, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      5931, 172),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6143, 180),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6155, 176),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6243, 184),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6474, 152),
    )
) }


@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_help_search_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_search_title", 
  "terminals_empty_help_search_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6472, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6356, 77),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6424, 101),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6528, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6104, 109),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6324, 89),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6332, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6428, 101),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6627, 81),
    )
) }


/**
 * cs trace: 6472 + 93 + 1 = 6566. pt and the default both use 66 bytes here.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_help_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_title", 
  "terminals_empty_help_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6566, 78),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6434, 74),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6526, 70),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6610, 70),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6214, 58),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6414, 82),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6426, 66),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6530, 82),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6709, 66),
    )
) }


/**
 * cs trace: 6566 + 78 + 1 = 6645. hu is the largest at 164 bytes.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_subtitle: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_subtitle", 
  "terminals_empty_subtitle",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6645, 136),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6509, 132),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6597, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6681, 164),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6273, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6497, 152),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6493, 148),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6613, 132),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6776, 124),
    )
) }


/**
 * cs trace: 6645 + 136 + 1 = 6782. pt is the largest at 93 bytes.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_title", 
  "terminals_empty_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6782, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6642, 85),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6746, 89),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6846, 77),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6422, 65),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6650, 65),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6642, 93),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6746, 81),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6901, 69),
    )
) }


/**
 * cs trace: 6782 + 81 + 1 = 6864. At 195 bytes, cs holds the largest item for this key.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_with_query_subtitle: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_with_query_subtitle", 
  "terminals_empty_with_query_subtitle",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6864, 195),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6728, 155),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6836, 171),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6924, 127),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6488, 115),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6716, 175),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6736, 179),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6828, 175),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6971, 147),
    )
) }


/**
 * cs trace: 6864 + 195 + 1 = 7060. Default trace: 6971 + 147 + 1 = 7119.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_with_query_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_with_query_title", 
  "terminals_empty_with_query_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      7060, 84),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6884, 80),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      7008, 88),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      7052, 76),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      6604, 64),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6892, 64),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6916, 96),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      7004, 80),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      7119, 68),
    )
) }


/**
 * Declared last in this group, yet in each file it sits between the machine-available subtitle and
 * the help-search subtitle: in cs at 5978 + 183 + 1 = 6162, then 6162 + 124 + 1 = 6287. Unlike its
 * neighbours, its last item has no trailing comma, which Kotlin treats the same way.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.string.terminals_empty_help_machine_available_title: StringResource by 
    lazy { org.jetbrains.compose.resources.StringResource(
  "string:terminals_empty_help_machine_available_title", 
  "terminals_empty_help_machine_available_title",
  setOf(
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("cs")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-cs/strings.commonMain.cvr",
      6162, 124),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("es")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-es/strings.commonMain.cvr",
      6030, 128),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hr")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hr/strings.commonMain.cvr",
      6106, 128),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("hu")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-hu/strings.commonMain.cvr",
      6274, 104),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("is")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-is/strings.commonMain.cvr",
      5830, 100),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("it")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-it/strings.commonMain.cvr",
      6034, 108),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("pt")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-pt/strings.commonMain.cvr",
      6018, 136),
    org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("sk")),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values-sk/strings.commonMain.cvr",
      6118, 124),
    org.jetbrains.compose.resources.ResourceItem(setOf(),
      "composeResources/telteza.unified_epos_sdk.poslink.generated.resources/values/strings.commonMain.cvr",
      6349, 124)
    )
) }

/**
 * Question subtitle, built lazily. The missing space after the qualifier set in each ResourceItem
 * has no effect.
 */
internal val Res.string.terminals_question_subtitle: StringResource by lazy {
      // cs trace: terminals_empty_with_query_title at 7060 with 84 bytes gives 7145. hu is the
      // largest at 163 bytes.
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
 * Question title, built lazily.
 */
internal val Res.string.terminals_question_title: StringResource by lazy {
      // cs trace: 7145 + 135 + 1 = 7281. Default trace: 7188 + 127 + 1 = 7316.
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
 * Terminal search title, built lazily.
 */
internal val Res.string.terminals_search_title: StringResource by lazy {
      // cs trace: 7281 + 84 + 1 = 7366. sk is the largest at 94 bytes.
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
 * yes_title is the last declaration before the collector. Its items are 21 bytes except hu and sk,
 * which are 25.
 */
internal val Res.string.yes_title: StringResource by lazy {
      // cs trace: 7366 + 90 + 1 = 7457. Default trace: 7385 + 74 + 1 = 7460.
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

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Keys are the bare key strings, without the "string:" prefix the ids carry. put replaces an
  // earlier value under the same key and leaves other keys alone, so entries already in the map
  // survive and a second call rewrites these keys with the same cached instances.
  map.put("activation_finish_subtitle", Res.string.activation_finish_subtitle)
  map.put("activation_finish_title", Res.string.activation_finish_title)
  // Reading this property runs its by-lazy block if nothing has read it yet.
  map.put("activation_integrated_mode_dialog_subtitle", Res.string.activation_integrated_mode_dialog_subtitle)
  map.put("activation_integrated_mode_dialog_title", Res.string.activation_integrated_mode_dialog_title)
  map.put("activation_integrated_mode_negative_title", Res.string.activation_integrated_mode_negative_title)
  map.put("activation_integrated_mode_positive_title", Res.string.activation_integrated_mode_positive_title)
  map.put("activation_is_integrated_mode_on_subtitle", Res.string.activation_is_integrated_mode_on_subtitle)
  map.put("activation_is_integrated_mode_on_title", Res.string.activation_is_integrated_mode_on_title)
  map.put("auth_verification_code_expired_subtitle", Res.string.auth_verification_code_expired_subtitle)
  // This read goes through lazy(::auth_verification_code_expired_title_delegate), whose private
  // function runs on the first access.
  map.put("auth_verification_code_expired_title", Res.string.auth_verification_code_expired_title)
  // This read goes through the explicit getter and auth_verification_title_lazy.
  map.put("auth_verification_title", Res.string.auth_verification_title)
  map.put("back_title", Res.string.back_title)
  map.put("cancel_title", Res.string.cancel_title)
  map.put("close_title", Res.string.close_title)
  // In this put order the bare key comes before its suffixed variants, while in the cs file its
  // entry comes after them at 1500. Map order and file order are independent of each other.
  map.put("error_screen_network_error", Res.string.error_screen_network_error)
  map.put("error_screen_network_error_cancel", Res.string.error_screen_network_error_cancel)
  map.put("error_screen_network_error_message", Res.string.error_screen_network_error_message)
  // Runs error_screen_network_error_try_again_delegate_lambda if no earlier access did.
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
  // Default-only descriptor: whatever the language, the text behind this map value comes from the
  // qualifier-free file.
  map.put("payment_app_selection_title", Res.string.payment_app_selection_title)
  map.put("payment_cancellation_attempt_failed_network_subtitle", Res.string.payment_cancellation_attempt_failed_network_subtitle)
  map.put("payment_cancellation_attempt_failed_title", Res.string.payment_cancellation_attempt_failed_title)
  map.put("payment_cancellation_attempt_failed_unexpected_subtitle", Res.string.payment_cancellation_attempt_failed_unexpected_subtitle)
  map.put("payment_cancellation_failed_subtitle", Res.string.payment_cancellation_failed_subtitle)
  map.put("payment_cancellation_failed_title", Res.string.payment_cancellation_failed_title)
  // This put order is alphabetical and places cancellation_in_progress before cancelling. That
  // matches the cs offsets 3536 and 3595, but not the order of the declarations above.
  map.put("payment_cancellation_in_progress_title", Res.string.payment_cancellation_in_progress_title)
  map.put("payment_cancelling_title", Res.string.payment_cancelling_title)
  // Another default-only descriptor, built here unless something read it earlier.
  map.put("payment_card_presented_title", Res.string.payment_card_presented_title)
  map.put("payment_confirm_cancel_subtitle", Res.string.payment_confirm_cancel_subtitle)
  map.put("payment_confirm_cancel_title", Res.string.payment_confirm_cancel_title)
  // Default-only descriptor as well; 75 bytes at 3698 for every language.
  map.put("payment_dcc_selection_title", Res.string.payment_dcc_selection_title)
  map.put("payment_in_progress_title", Res.string.payment_in_progress_title)
  map.put("payment_insert_card_title", Res.string.payment_insert_card_title)
  map.put("payment_new_title", Res.string.payment_new_title)
  map.put("payment_pending_title", Res.string.payment_pending_title)
  map.put("payment_pin_entry_title", Res.string.payment_pin_entry_title)
  // The reason titles come through getters that read a Lazy's value, which builds each descriptor
  // once, just as the `by lazy` forms do.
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
  // This read delegates to stores_empty_title_delegate, a Lazy built from a function reference.
  map.put("stores_empty_title", Res.string.stores_empty_title)
  map.put("stores_empty_with_query_subtitle", Res.string.stores_empty_with_query_subtitle)
  map.put("stores_search_title", Res.string.stores_search_title)
  map.put("stores_select_title", Res.string.stores_select_title)
  map.put("terminals_app_bar_title", Res.string.terminals_app_bar_title)
  map.put("terminals_empty_button_title", Res.string.terminals_empty_button_title)
  map.put("terminals_empty_help_machine_available_subtitle", Res.string.terminals_empty_help_machine_available_subtitle)
  // Alphabetical order puts the machine-available title next to its subtitle here, matching the
  // file order, while its declaration sits at the end of the terminals group.
  map.put("terminals_empty_help_machine_available_title", Res.string.terminals_empty_help_machine_available_title)
  map.put("terminals_empty_help_search_subtitle", Res.string.terminals_empty_help_search_subtitle)
  map.put("terminals_empty_help_search_title", Res.string.terminals_empty_help_search_title)
  map.put("terminals_empty_help_title", Res.string.terminals_empty_help_title)
  map.put("terminals_empty_subtitle", Res.string.terminals_empty_subtitle)
  map.put("terminals_empty_title", Res.string.terminals_empty_title)
  map.put("terminals_empty_with_query_subtitle", Res.string.terminals_empty_with_query_subtitle)
  map.put("terminals_empty_with_query_title", Res.string.terminals_empty_with_query_title)
  map.put("terminals_question_subtitle", Res.string.terminals_question_subtitle)
  map.put("terminals_question_title", Res.string.terminals_question_title)
  map.put("terminals_search_title", Res.string.terminals_search_title)
  // Last of the 90 put calls. After it, every descriptor listed here has been constructed and
  // cached by its lazy and stored in the map.
  map.put("yes_title", Res.string.yes_title)

}
