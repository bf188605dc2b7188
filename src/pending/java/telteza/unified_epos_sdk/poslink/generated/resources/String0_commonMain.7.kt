package telteza.unified_epos_sdk.poslink.generated.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Lazily built payment reason title resources, each with its
// per-language resource items.

private val payment_reason_cancelled_by_epos_title_delegate = lazy { payment_reason_cancelled_by_epos_title_init() }

/**
 * The getter forces the delegate, so the first read builds the resource and every later read
 * returns that same instance.
 */
internal val Res.string.payment_reason_cancelled_by_epos_title: StringResource
  get() = payment_reason_cancelled_by_epos_title_delegate.value
/**
 * Each item pairs a language qualifier with a packed strings file and two numbers that locate this
 * entry inside that file. The item with an empty qualifier set is the one left when none of the
 * listed languages match. The numbers hold only for the packed files they were produced with, so
 * changing a strings file means regenerating every list here.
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
 * Kotlin's default lazy is synchronized, so concurrent first reads still run the init function
 * only once.
 */
private val payment_reason_cancelled_by_user_title_delegate = lazy { payment_reason_cancelled_by_user_title_init() }

/**
 * Visible only within this module; the extension hangs off Res.string so call sites read as a
 * resource lookup.
 */
internal val Res.string.payment_reason_cancelled_by_user_title: StringResource
  get() = payment_reason_cancelled_by_user_title_delegate.value
/**
 * Entries sit back to back in each file, with a one-byte step between them. The Czech item above
 * starts at 4139 and spans 58, ending at 4197, and this Czech item starts at 4198. Spanish follows
 * the same rule: 4023 plus 58 gives 4081, then 4082.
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
 * Nothing is built for a string that is never read; the init function runs on first access only.
 */
private val payment_reason_communication_failed_auth_title_delegate = lazy { payment_reason_communication_failed_auth_title_init() }

/**
 * Same pattern as above: the getter returns the one cached instance.
 */
internal val Res.string.payment_reason_communication_failed_auth_title: StringResource
  get() = payment_reason_communication_failed_auth_title_delegate.value
/**
 * Lengths differ by language, from 142 for Icelandic and the default up to 174 for Czech and
 * Portuguese. One language's offset therefore cannot be worked out from another's.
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
 * Held privately so the resource is reachable only through the extension property below.
 */
private val payment_reason_communication_failed_network_title_delegate = lazy { payment_reason_communication_failed_network_title_init() }

/**
 * The first read triggers the init function; later reads reuse its result.
 */
internal val Res.string.payment_reason_communication_failed_network_title: StringResource
  get() = payment_reason_communication_failed_network_title_delegate.value
/**
 * The id is the key with a "string:" prefix, and every resource in this file keeps the two in
 * step. In the default file this entry starts at 4403, which is the previous entry's 4260 plus its
 * 142 plus one.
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
 * Lazily built like the others, so the list below is allocated only when the title is first
 * needed.
 */
private val payment_reason_communication_failed_unexpectedly_title_delegate = lazy { payment_reason_communication_failed_unexpectedly_title_init() }

/**
 * Returns the cached resource from the delegate above.
 */
internal val Res.string.payment_reason_communication_failed_unexpectedly_title: StringResource
  get() = payment_reason_communication_failed_unexpectedly_title_delegate.value
/**
 * The default entry continues the sequence: 4403 plus 165 from the previous entry gives 4568, and
 * this one starts at 4569.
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
 * Built on first read, then shared.
 */
private val payment_reason_declined_online_title_delegate = lazy { payment_reason_declined_online_title_init() }

/**
 * Reads the delegate; repeated calls do not rebuild the item set.
 */
internal val Res.string.payment_reason_declined_online_title: StringResource
  get() = payment_reason_declined_online_title_delegate.value
/**
 * In the Hungarian file, the previous entry ends at 4834 plus 146, which is 4980, and this one
 * starts at 4981. The default file likewise moves from 4569 plus 162 to 4732.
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
 * Deferred until first use, like every title resource here.
 */
private val payment_reason_expired_title_delegate = lazy { payment_reason_expired_title_init() }

/**
 * Returns the single instance held by the delegate.
 */
internal val Res.string.payment_reason_expired_title: StringResource
  get() = payment_reason_expired_title_delegate.value
/**
 * Portuguese steps from 4657 plus 136 to 4794, and the default file from 4732 plus 116 to 4849.
 * Each entry's offset depends on every entry before it in the same file.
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
 * The init function is called once, on first read of the property below.
 */
private val payment_reason_unknown_title_delegate = lazy { payment_reason_unknown_title_init() }

/**
 * Forces the delegate; the resource is built on the first call and reused afterwards.
 */
internal val Res.string.payment_reason_unknown_title: StringResource
  get() = payment_reason_unknown_title_delegate.value
