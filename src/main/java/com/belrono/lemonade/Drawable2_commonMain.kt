/*
 * Declares 100 drawable resources under LemonadeRes.drawable, one .xml file each, and a function
 * copying them all into a caller's map by name. Each resource is a private Lazy delegate paired
 * with an internal extension property that reads through it, so its DrawableResource is built on
 * first read and reused. Each has one ResourceItem with an empty qualifier set, so a name maps to
 * exactly one file. The same name string appears in the property, the id after "drawable:", the
 * file path and the map key, and these must stay identical. Calling the collector reads every
 * property and so builds all 100.
 */
package com.belrono.lemonade

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared prefix for every file path in this file. With the "drawable/" folder and a file name
 * added it gives, for example, "composeResources/com.belrono.lemonade/drawable/gen_QA_qatar.xml". The
 * package segment has to match the folder the files are packaged under. Changing it here moves
 * every path at once, while the files stay where they are.
 */
private const val MD: String = "composeResources/com.belrono.lemonade/"

/**
 * Holds the DrawableResource for gen_QA_qatar. lazy with no mode argument uses Kotlin's
 * synchronized mode, so if two threads make the first read at once, the lambda still runs a single
 * time and both get the same instance. The id is the name prefixed by "drawable:", and the set
 * holds exactly one ResourceItem, which leaves no variant to choose between.
 */
@OptIn(InternalResourceApi::class)
private val gen_QA_qatarDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_QA_qatar", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_QA_qatar.xml", -1, -1), 
)) }

/**
 * Extension properties cannot own a backing field, so the cached instance lives in the
 * file-private delegate above. The `by` clause forwards every read to the delegate's getValue,
 * which returns Lazy.value. The internal modifier limits this accessor to the module, while the
 * delegate itself stays visible only inside this file.
 */
internal val LemonadeRes.drawable.gen_QA_qatar: DrawableResource by gen_QA_qatarDelegate
/**
 * The constructors of DrawableResource and ResourceItem used in the lambda require opting in to
 * InternalResourceApi. The annotation covers only the declaration it precedes, so each delegate
 * carries its own copy, and the compiler flags a new entry written without it.
 */
@OptIn(InternalResourceApi::class)
private val gen_RE_reunionDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_RE_reunion", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_RE_reunion.xml", -1, -1), 
)) }

/**
 * Reading this resolves to "composeResources/com.belrono.lemonade/drawable/gen_RE_reunion.xml".
 * That is MD, then "drawable/", then the name, then ".xml", with nothing inserted between the
 * pieces.
 */
internal val LemonadeRes.drawable.gen_RE_reunion: DrawableResource by gen_RE_reunionDelegate
/**
 * The string template builds the path only when this lambda runs, not at declaration. The lambda
 * completes at most once per delegate, so gen_RO_romania keeps one path string for the life of the
 * process.
 */
@OptIn(InternalResourceApi::class)
private val gen_RO_romaniaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_RO_romania", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_RO_romania.xml", -1, -1), 
)) }

/**
 * The text gen_RO_romania is written in five places: the delegate name, this property, the id
 * after "drawable:", the file path and the collector's key. A rename has to change all five, or
 * lookup by key, the id and the packaged file stop agreeing.
 */
internal val LemonadeRes.drawable.gen_RO_romania: DrawableResource by gen_RO_romaniaDelegate
/**
 * The ResourceItem for gen_RS_serbia passes setOf() as its qualifier set. With no qualifiers, the
 * item is not tied to any language, region, theme or density, so the library uses this one file in
 * every environment.
 */
@OptIn(InternalResourceApi::class)
private val gen_RS_serbiaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_RS_serbia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_RS_serbia.xml", -1, -1), 
)) }

/**
 * Declaring the delegate only creates the Lazy wrapper. The DrawableResource for gen_RS_serbia is
 * constructed on the first read of this property, whether that read comes from other code or from
 * the collector at the end of this file.
 */
internal val LemonadeRes.drawable.gen_RS_serbia: DrawableResource by gen_RS_serbiaDelegate
@OptIn(InternalResourceApi::class)
private val gen_RU_russiaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_RU_russia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_RU_russia.xml", -1, -1), 
)) }

/**
 * Keys and ids keep the upper-case code segment. String map keys compare exactly, so a lookup for
 * "gen_ru_russia" finds nothing, while "gen_RU_russia" finds this entry.
 */
internal val LemonadeRes.drawable.gen_RU_russia: DrawableResource by gen_RU_russiaDelegate
/**
 * If a lazy initializer throws, Kotlin's synchronized lazy records no value and runs the lambda
 * again on the next read. The gen_RW_rwanda resource is cached only once its construction returns
 * normally.
 */
@OptIn(InternalResourceApi::class)
private val gen_RW_rwandaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_RW_rwanda", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_RW_rwanda.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_RW_rwanda: DrawableResource by gen_RW_rwandaDelegate
/**
 * The id here is "drawable:gen_SA_saudi_arabia", while the collector's key is
 * "gen_SA_saudi_arabia". The id carries the type prefix and the key does not, so the two strings
 * cannot stand in for each other.
 */
@OptIn(InternalResourceApi::class)
private val gen_SA_saudi_arabiaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SA_saudi_arabia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SA_saudi_arabia.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SA_saudi_arabia: DrawableResource by gen_SA_saudi_arabiaDelegate
/**
 * Each delegate's setOf(...) holds one ResourceItem followed by a trailing comma. Kotlin accepts
 * that comma and it adds no element, so the set size stays one for gen_SB_solomon_islands as for
 * every other entry here.
 */
@OptIn(InternalResourceApi::class)
private val gen_SB_solomon_islandsDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SB_solomon_islands", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SB_solomon_islands.xml", -1, -1), 
)) }

/**
 * Underscores and letter case pass straight into the path, so this property reads
 * "composeResources/com.belrono.lemonade/drawable/gen_SB_solomon_islands.xml".
 */
internal val LemonadeRes.drawable.gen_SB_solomon_islands: DrawableResource by gen_SB_solomon_islandsDelegate
@OptIn(InternalResourceApi::class)
private val gen_SC_seychellesDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SC_seychelles", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SC_seychelles.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SC_seychelles: DrawableResource by gen_SC_seychellesDelegate
/**
 * The qualifier set and the two trailing -1 arguments are the same in every ResourceItem in this
 * file. Only the name differs from one delegate to the next, as with gen_SD_sudan here, so a new
 * entry can copy any neighbour and change just the name.
 */
@OptIn(InternalResourceApi::class)
private val gen_SD_sudanDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SD_sudan", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SD_sudan.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SD_sudan: DrawableResource by gen_SD_sudanDelegate
@OptIn(InternalResourceApi::class)
private val gen_SE_swedenDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SE_sweden", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SE_sweden.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SE_sweden: DrawableResource by gen_SE_swedenDelegate
/**
 * Each delegate is a top-level val, so one instance serves the whole process. Every read of
 * gen_SG_singapore, and the value the collector stores, is the same DrawableResource object, so
 * identity comparison between two reads holds.
 */
@OptIn(InternalResourceApi::class)
private val gen_SG_singaporeDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SG_singapore", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SG_singapore.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SG_singapore: DrawableResource by gen_SG_singaporeDelegate
/**
 * This is the longest name in the file. No step shortens or checks names, so the id, the path and
 * the key all carry the full gen_SH_saint_helena_ascension_tristan_da_cunha text.
 */
@OptIn(InternalResourceApi::class)
private val gen_SH_saint_helena_ascension_tristan_da_cunhaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SH_saint_helena_ascension_tristan_da_cunha", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SH_saint_helena_ascension_tristan_da_cunha.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SH_saint_helena_ascension_tristan_da_cunha: DrawableResource by gen_SH_saint_helena_ascension_tristan_da_cunhaDelegate
@OptIn(InternalResourceApi::class)
private val gen_SI_sloveniaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SI_slovenia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SI_slovenia.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SI_slovenia: DrawableResource by gen_SI_sloveniaDelegate
@OptIn(InternalResourceApi::class)
private val gen_SJ_svalbard_and_jan_mayenDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SJ_svalbard_and_jan_mayen", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SJ_svalbard_and_jan_mayen.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SJ_svalbard_and_jan_mayen: DrawableResource by gen_SJ_svalbard_and_jan_mayenDelegate
@OptIn(InternalResourceApi::class)
private val gen_SK_slovakiaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SK_slovakia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SK_slovakia.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SK_slovakia: DrawableResource by gen_SK_slovakiaDelegate
@OptIn(InternalResourceApi::class)
private val gen_SL_sierra_leoneDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SL_sierra_leone", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SL_sierra_leone.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SL_sierra_leone: DrawableResource by gen_SL_sierra_leoneDelegate
@OptIn(InternalResourceApi::class)
private val gen_SM_san_marinoDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SM_san_marino", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SM_san_marino.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SM_san_marino: DrawableResource by gen_SM_san_marinoDelegate
@OptIn(InternalResourceApi::class)
private val gen_SN_senegalDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SN_senegal", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SN_senegal.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SN_senegal: DrawableResource by gen_SN_senegalDelegate
@OptIn(InternalResourceApi::class)
private val gen_SO_somaliaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SO_somalia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SO_somalia.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SO_somalia: DrawableResource by gen_SO_somaliaDelegate
@OptIn(InternalResourceApi::class)
private val gen_SR_surinameDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SR_suriname", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SR_suriname.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SR_suriname: DrawableResource by gen_SR_surinameDelegate
@OptIn(InternalResourceApi::class)
private val gen_SS_south_sudanDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SS_south_sudan", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SS_south_sudan.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SS_south_sudan: DrawableResource by gen_SS_south_sudanDelegate
@OptIn(InternalResourceApi::class)
private val gen_ST_sao_tome_and_principeDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_ST_sao_tome_and_principe", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_ST_sao_tome_and_principe.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_ST_sao_tome_and_principe: DrawableResource by gen_ST_sao_tome_and_principeDelegate
@OptIn(InternalResourceApi::class)
private val gen_SV_el_salvadorDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SV_el_salvador", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SV_el_salvador.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SV_el_salvador: DrawableResource by gen_SV_el_salvadorDelegate
@OptIn(InternalResourceApi::class)
private val gen_SX_sint_maartenDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SX_sint_maarten", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SX_sint_maarten.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SX_sint_maarten: DrawableResource by gen_SX_sint_maartenDelegate
@OptIn(InternalResourceApi::class)
private val gen_SY_syriaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SY_syria", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SY_syria.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SY_syria: DrawableResource by gen_SY_syriaDelegate
@OptIn(InternalResourceApi::class)
private val gen_SZ_eswatiniDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_SZ_eswatini", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_SZ_eswatini.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_SZ_eswatini: DrawableResource by gen_SZ_eswatiniDelegate
/**
 * gen_TA_tristan_da_cunha shares words with gen_SH_saint_helena_ascension_tristan_da_cunha, but
 * nothing here links the two. Each has its own delegate, id, file and key, and reading one never
 * builds the other.
 */
@OptIn(InternalResourceApi::class)
private val gen_TA_tristan_da_cunhaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TA_tristan_da_cunha", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TA_tristan_da_cunha.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TA_tristan_da_cunha: DrawableResource by gen_TA_tristan_da_cunhaDelegate
@OptIn(InternalResourceApi::class)
private val gen_TC_turks_and_caicos_islandsDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TC_turks_and_caicos_islands", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TC_turks_and_caicos_islands.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TC_turks_and_caicos_islands: DrawableResource by gen_TC_turks_and_caicos_islandsDelegate
@OptIn(InternalResourceApi::class)
private val gen_TD_chadDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TD_chad", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TD_chad.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TD_chad: DrawableResource by gen_TD_chadDelegate
/**
 * This one resolves to
 * "composeResources/com.belrono.lemonade/drawable/gen_TF_french_southern_territories.xml". A
 * misspelling in either the id or the path string compiles without complaint, because both are
 * plain strings.
 */
@OptIn(InternalResourceApi::class)
private val gen_TF_french_southern_territoriesDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TF_french_southern_territories", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TF_french_southern_territories.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TF_french_southern_territories: DrawableResource by gen_TF_french_southern_territoriesDelegate
@OptIn(InternalResourceApi::class)
private val gen_TG_togoDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TG_togo", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TG_togo.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TG_togo: DrawableResource by gen_TG_togoDelegate
@OptIn(InternalResourceApi::class)
private val gen_TH_thailandDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TH_thailand", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TH_thailand.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TH_thailand: DrawableResource by gen_TH_thailandDelegate
@OptIn(InternalResourceApi::class)
private val gen_TJ_tajikistanDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TJ_tajikistan", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TJ_tajikistan.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TJ_tajikistan: DrawableResource by gen_TJ_tajikistanDelegate
@OptIn(InternalResourceApi::class)
private val gen_TK_tokelauDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TK_tokelau", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TK_tokelau.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TK_tokelau: DrawableResource by gen_TK_tokelauDelegate
@OptIn(InternalResourceApi::class)
private val gen_TL_timor_lesteDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TL_timor_leste", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TL_timor_leste.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TL_timor_leste: DrawableResource by gen_TL_timor_lesteDelegate
@OptIn(InternalResourceApi::class)
private val gen_TM_turkmenistanDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TM_turkmenistan", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TM_turkmenistan.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TM_turkmenistan: DrawableResource by gen_TM_turkmenistanDelegate
@OptIn(InternalResourceApi::class)
private val gen_TN_tunisiaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TN_tunisia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TN_tunisia.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TN_tunisia: DrawableResource by gen_TN_tunisiaDelegate
@OptIn(InternalResourceApi::class)
private val gen_TO_tongaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TO_tonga", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TO_tonga.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TO_tonga: DrawableResource by gen_TO_tongaDelegate
@OptIn(InternalResourceApi::class)
private val gen_TR_turkeyDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TR_turkey", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TR_turkey.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TR_turkey: DrawableResource by gen_TR_turkeyDelegate
@OptIn(InternalResourceApi::class)
private val gen_TT_trinidad_and_tobagoDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TT_trinidad_and_tobago", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TT_trinidad_and_tobago.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TT_trinidad_and_tobago: DrawableResource by gen_TT_trinidad_and_tobagoDelegate
@OptIn(InternalResourceApi::class)
private val gen_TV_tuvaluDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TV_tuvalu", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TV_tuvalu.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TV_tuvalu: DrawableResource by gen_TV_tuvaluDelegate
@OptIn(InternalResourceApi::class)
private val gen_TW_taiwanDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TW_taiwan", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TW_taiwan.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TW_taiwan: DrawableResource by gen_TW_taiwanDelegate
@OptIn(InternalResourceApi::class)
private val gen_TZ_tanzaniaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_TZ_tanzania", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_TZ_tanzania.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_TZ_tanzania: DrawableResource by gen_TZ_tanzaniaDelegate
@OptIn(InternalResourceApi::class)
private val gen_UA_ukraineDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_UA_ukraine", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_UA_ukraine.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_UA_ukraine: DrawableResource by gen_UA_ukraineDelegate
@OptIn(InternalResourceApi::class)
private val gen_UG_ugandaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_UG_uganda", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_UG_uganda.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_UG_uganda: DrawableResource by gen_UG_ugandaDelegate
/**
 * gen_UM_united_states_outlying_islands and gen_US_united_states are independent entries with
 * separate files and keys. This one comes first because 'M' sorts before 'S' in the ordinal string
 * order the whole file follows.
 */
@OptIn(InternalResourceApi::class)
private val gen_UM_united_states_outlying_islandsDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_UM_united_states_outlying_islands", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_UM_united_states_outlying_islands.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_UM_united_states_outlying_islands: DrawableResource by gen_UM_united_states_outlying_islandsDelegate
@OptIn(InternalResourceApi::class)
private val gen_US_united_statesDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_US_united_states", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_US_united_states.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_US_united_states: DrawableResource by gen_US_united_statesDelegate
@OptIn(InternalResourceApi::class)
private val gen_UY_uruguayDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_UY_uruguay", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_UY_uruguay.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_UY_uruguay: DrawableResource by gen_UY_uruguayDelegate
@OptIn(InternalResourceApi::class)
private val gen_UZ_uzbekistanDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_UZ_uzbekistan", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_UZ_uzbekistan.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_UZ_uzbekistan: DrawableResource by gen_UZ_uzbekistanDelegate
@OptIn(InternalResourceApi::class)
private val gen_VA_holy_seeDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_VA_holy_see", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_VA_holy_see.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_VA_holy_see: DrawableResource by gen_VA_holy_seeDelegate
@OptIn(InternalResourceApi::class)
private val gen_VC_saint_vincent_and_the_grenadinesDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_VC_saint_vincent_and_the_grenadines", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_VC_saint_vincent_and_the_grenadines.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_VC_saint_vincent_and_the_grenadines: DrawableResource by gen_VC_saint_vincent_and_the_grenadinesDelegate
@OptIn(InternalResourceApi::class)
private val gen_VE_venezuelaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_VE_venezuela", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_VE_venezuela.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_VE_venezuela: DrawableResource by gen_VE_venezuelaDelegate
@OptIn(InternalResourceApi::class)
private val gen_VG_british_virgin_islandsDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_VG_british_virgin_islands", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_VG_british_virgin_islands.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_VG_british_virgin_islands: DrawableResource by gen_VG_british_virgin_islandsDelegate
@OptIn(InternalResourceApi::class)
private val gen_VI_us_virgin_islandsDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_VI_us_virgin_islands", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_VI_us_virgin_islands.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_VI_us_virgin_islands: DrawableResource by gen_VI_us_virgin_islandsDelegate
@OptIn(InternalResourceApi::class)
private val gen_VN_vietnamDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_VN_vietnam", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_VN_vietnam.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_VN_vietnam: DrawableResource by gen_VN_vietnamDelegate
@OptIn(InternalResourceApi::class)
private val gen_VU_vanuatuDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_VU_vanuatu", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_VU_vanuatu.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_VU_vanuatu: DrawableResource by gen_VU_vanuatuDelegate
@OptIn(InternalResourceApi::class)
private val gen_WF_wallis_and_futunaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_WF_wallis_and_futuna", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_WF_wallis_and_futuna.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_WF_wallis_and_futuna: DrawableResource by gen_WF_wallis_and_futunaDelegate
@OptIn(InternalResourceApi::class)
private val gen_WS_samoaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_WS_samoa", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_WS_samoa.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_WS_samoa: DrawableResource by gen_WS_samoaDelegate
/**
 * Every two-letter segment in these names is upper case and the rest is lower case. The key, id
 * and file name copy that mix, so the .xml file has to match it exactly wherever paths are
 * compared case-sensitively.
 */
@OptIn(InternalResourceApi::class)
private val gen_XK_kosovoDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_XK_kosovo", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_XK_kosovo.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_XK_kosovo: DrawableResource by gen_XK_kosovoDelegate
@OptIn(InternalResourceApi::class)
private val gen_YE_yemenDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_YE_yemen", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_YE_yemen.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_YE_yemen: DrawableResource by gen_YE_yemenDelegate
@OptIn(InternalResourceApi::class)
private val gen_YT_mayotteDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_YT_mayotte", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_YT_mayotte.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_YT_mayotte: DrawableResource by gen_YT_mayotteDelegate
@OptIn(InternalResourceApi::class)
private val gen_ZA_south_africaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_ZA_south_africa", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_ZA_south_africa.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_ZA_south_africa: DrawableResource by gen_ZA_south_africaDelegate
@OptIn(InternalResourceApi::class)
private val gen_ZM_zambiaDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_ZM_zambia", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_ZM_zambia.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_ZM_zambia: DrawableResource by gen_ZM_zambiaDelegate
/**
 * gen_ZW_zimbabwe is the last name carrying an upper-case code. It sorts before gen_airplane
 * because 'Z' (90) comes before 'a' (97) in code-point order, which is why the lower-case names
 * follow.
 */
@OptIn(InternalResourceApi::class)
private val gen_ZW_zimbabweDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_ZW_zimbabwe", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_ZW_zimbabwe.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_ZW_zimbabwe: DrawableResource by gen_ZW_zimbabweDelegate
/**
 * From here on, names have no code segment, but the construction is unchanged: the same opt-in, an
 * empty qualifier set, one item, and the path built from MD plus "drawable/" plus the name.
 */
@OptIn(InternalResourceApi::class)
private val gen_airplaneDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_airplane", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_airplane.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_airplane: DrawableResource by gen_airplaneDelegate
@OptIn(InternalResourceApi::class)
private val gen_amazonDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_amazon", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_amazon.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_amazon: DrawableResource by gen_amazonDelegate
@OptIn(InternalResourceApi::class)
private val gen_amexDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_amex", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_amex.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_amex: DrawableResource by gen_amexDelegate
@OptIn(InternalResourceApi::class)
private val gen_apple_payDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_apple_pay", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_apple_pay.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_apple_pay: DrawableResource by gen_apple_payDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_down_leftDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_down_left", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_down_left.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_down_left: DrawableResource by gen_arrow_corner_down_leftDelegate
/**
 * gen_arrow_corner_down_left_slash extends the name above it, but the code treats the two as
 * unrelated. Each has its own id, file and key, and a prefix match gives no fallback from one to
 * the other.
 */
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_down_left_slashDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_down_left_slash", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_down_left_slash.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_down_left_slash: DrawableResource by gen_arrow_corner_down_left_slashDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_down_rightDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_down_right", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_down_right.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_down_right: DrawableResource by gen_arrow_corner_down_rightDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_left_downDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_left_down", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_left_down.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_left_down: DrawableResource by gen_arrow_corner_left_downDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_left_upDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_left_up", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_left_up.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_left_up: DrawableResource by gen_arrow_corner_left_upDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_right_downDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_right_down", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_right_down.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_right_down: DrawableResource by gen_arrow_corner_right_downDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_right_upDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_right_up", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_right_up.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_right_up: DrawableResource by gen_arrow_corner_right_upDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_top_leftDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_top_left", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_top_left.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_top_left: DrawableResource by gen_arrow_corner_top_leftDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_corner_top_rightDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_corner_top_right", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_corner_top_right.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_corner_top_right: DrawableResource by gen_arrow_corner_top_rightDelegate
/**
 * Within the arrow group, a shorter name comes before the longer names it prefixes. So
 * gen_arrow_down precedes gen_arrow_down_left and gen_arrow_down_right, both here and in the
 * collector.
 */
@OptIn(InternalResourceApi::class)
private val gen_arrow_downDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_down", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_down.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_down: DrawableResource by gen_arrow_downDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_down_leftDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_down_left", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_down_left.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_down_left: DrawableResource by gen_arrow_down_leftDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_down_rightDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_down_right", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_down_right.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_down_right: DrawableResource by gen_arrow_down_rightDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_leftDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_left", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_left.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_left: DrawableResource by gen_arrow_leftDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_left_rightDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_left_right", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_left_right.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_left_right: DrawableResource by gen_arrow_left_rightDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_rightDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_right", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_right.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_right: DrawableResource by gen_arrow_rightDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_rotate_ccwDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_rotate_ccw", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_rotate_ccw.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_rotate_ccw: DrawableResource by gen_arrow_rotate_ccwDelegate
/**
 * gen_arrow_rotate_ccw_money sits between gen_arrow_rotate_ccw and gen_arrow_rotate_cw. It extends
 * the first of those names, and "ccw" sorts before "cw" because 'c' precedes 'w'.
 */
@OptIn(InternalResourceApi::class)
private val gen_arrow_rotate_ccw_moneyDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_rotate_ccw_money", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_rotate_ccw_money.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_rotate_ccw_money: DrawableResource by gen_arrow_rotate_ccw_moneyDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_rotate_cwDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_rotate_cw", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_rotate_cw.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_rotate_cw: DrawableResource by gen_arrow_rotate_cwDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_rotate_right_leftDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_rotate_right_left", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_rotate_right_left.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_rotate_right_left: DrawableResource by gen_arrow_rotate_right_leftDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_splitDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_split", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_split.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_split: DrawableResource by gen_arrow_splitDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_upDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_up", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_up.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_up: DrawableResource by gen_arrow_upDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_up_leftDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_up_left", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_up_left.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_up_left: DrawableResource by gen_arrow_up_leftDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_up_rightDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_up_right", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_up_right.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_up_right: DrawableResource by gen_arrow_up_rightDelegate
@OptIn(InternalResourceApi::class)
private val gen_arrow_up_to_lineDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrow_up_to_line", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrow_up_to_line.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrow_up_to_line: DrawableResource by gen_arrow_up_to_lineDelegate
/**
 * gen_arrows_exchange follows gen_arrow_up_to_line because, after the shared "gen_arrow", '_' (95)
 * sorts before 's' (115).
 */
@OptIn(InternalResourceApi::class)
private val gen_arrows_exchangeDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_arrows_exchange", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_arrows_exchange.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_arrows_exchange: DrawableResource by gen_arrows_exchangeDelegate
@OptIn(InternalResourceApi::class)
private val gen_at_signDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_at_sign", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_at_sign.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_at_sign: DrawableResource by gen_at_signDelegate
@OptIn(InternalResourceApi::class)
private val gen_bankDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_bank", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_bank.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_bank: DrawableResource by gen_bankDelegate
/**
 * gen_bank_solid is a separate file, not a style of gen_bank. Nothing in this file picks between
 * them; each is reached only through its own property or key.
 */
@OptIn(InternalResourceApi::class)
private val gen_bank_solidDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_bank_solid", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_bank_solid.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_bank_solid: DrawableResource by gen_bank_solidDelegate
@OptIn(InternalResourceApi::class)
private val gen_basketDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_basket", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_basket.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_basket: DrawableResource by gen_basketDelegate
@OptIn(InternalResourceApi::class)
private val gen_basket_plusDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_basket_plus", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_basket_plus.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_basket_plus: DrawableResource by gen_basket_plusDelegate
/**
 * This is the last delegate. Adding a resource takes three edits: a delegate with its opt-in, a
 * matching extension property, and a put line in the collector. Without the put line, the resource
 * is still usable through its property but cannot be found by name.
 */
@OptIn(InternalResourceApi::class)
private val gen_basket_removeDelegate: Lazy<DrawableResource> = lazy { DrawableResource("drawable:gen_basket_remove", setOf(
    ResourceItem(setOf(), "${MD}drawable/gen_basket_remove.xml", -1, -1), 
)) }

internal val LemonadeRes.drawable.gen_basket_remove: DrawableResource by gen_basket_removeDelegate

@InternalResourceApi
internal fun _collectCommonMainDrawable2Resources(map: MutableMap<String, DrawableResource>) {
  // Key "gen_QA_qatar" is the id "drawable:gen_QA_qatar" without its prefix. This read builds the
  // resource unless something read the property earlier; either way the map receives the cached
  // instance.
  map.put("gen_QA_qatar", LemonadeRes.drawable.gen_QA_qatar)
  map.put("gen_RE_reunion", LemonadeRes.drawable.gen_RE_reunion)
  map.put("gen_RO_romania", LemonadeRes.drawable.gen_RO_romania)
  map.put("gen_RS_serbia", LemonadeRes.drawable.gen_RS_serbia)
  map.put("gen_RU_russia", LemonadeRes.drawable.gen_RU_russia)
  map.put("gen_RW_rwanda", LemonadeRes.drawable.gen_RW_rwanda)
  // Each put runs in sequence. If a property read threw, the entries before it would already be in
  // the caller's map and the rest would be absent, because nothing here catches or rolls back.
  map.put("gen_SA_saudi_arabia", LemonadeRes.drawable.gen_SA_saudi_arabia)
  map.put("gen_SB_solomon_islands", LemonadeRes.drawable.gen_SB_solomon_islands)
  map.put("gen_SC_seychelles", LemonadeRes.drawable.gen_SC_seychelles)
  map.put("gen_SD_sudan", LemonadeRes.drawable.gen_SD_sudan)
  map.put("gen_SE_sweden", LemonadeRes.drawable.gen_SE_sweden)
  map.put("gen_SG_singapore", LemonadeRes.drawable.gen_SG_singapore)
  // The key is the full 46-character name, not shortened in any way, so a caller looking this
  // resource up must pass the whole string.
  map.put("gen_SH_saint_helena_ascension_tristan_da_cunha", LemonadeRes.drawable.gen_SH_saint_helena_ascension_tristan_da_cunha)
  map.put("gen_SI_slovenia", LemonadeRes.drawable.gen_SI_slovenia)
  map.put("gen_SJ_svalbard_and_jan_mayen", LemonadeRes.drawable.gen_SJ_svalbard_and_jan_mayen)
  map.put("gen_SK_slovakia", LemonadeRes.drawable.gen_SK_slovakia)
  map.put("gen_SL_sierra_leone", LemonadeRes.drawable.gen_SL_sierra_leone)
  map.put("gen_SM_san_marino", LemonadeRes.drawable.gen_SM_san_marino)
  map.put("gen_SN_senegal", LemonadeRes.drawable.gen_SN_senegal)
  map.put("gen_SO_somalia", LemonadeRes.drawable.gen_SO_somalia)
  map.put("gen_SR_suriname", LemonadeRes.drawable.gen_SR_suriname)
  map.put("gen_SS_south_sudan", LemonadeRes.drawable.gen_SS_south_sudan)
  map.put("gen_ST_sao_tome_and_principe", LemonadeRes.drawable.gen_ST_sao_tome_and_principe)
  map.put("gen_SV_el_salvador", LemonadeRes.drawable.gen_SV_el_salvador)
  map.put("gen_SX_sint_maarten", LemonadeRes.drawable.gen_SX_sint_maarten)
  map.put("gen_SY_syria", LemonadeRes.drawable.gen_SY_syria)
  map.put("gen_SZ_eswatini", LemonadeRes.drawable.gen_SZ_eswatini)
  // This key and "gen_SH_saint_helena_ascension_tristan_da_cunha" are distinct strings. Both stay
  // in the map side by side, with no overwrite between them.
  map.put("gen_TA_tristan_da_cunha", LemonadeRes.drawable.gen_TA_tristan_da_cunha)
  map.put("gen_TC_turks_and_caicos_islands", LemonadeRes.drawable.gen_TC_turks_and_caicos_islands)
  map.put("gen_TD_chad", LemonadeRes.drawable.gen_TD_chad)
  map.put("gen_TF_french_southern_territories", LemonadeRes.drawable.gen_TF_french_southern_territories)
  map.put("gen_TG_togo", LemonadeRes.drawable.gen_TG_togo)
  map.put("gen_TH_thailand", LemonadeRes.drawable.gen_TH_thailand)
  map.put("gen_TJ_tajikistan", LemonadeRes.drawable.gen_TJ_tajikistan)
  // put returns the previous value for a key, and this function ignores it. No key repeats within
  // these lines, so within one call nothing is overwritten; only entries already in the caller's
  // map under the same name can be replaced.
  map.put("gen_TK_tokelau", LemonadeRes.drawable.gen_TK_tokelau)
  map.put("gen_TL_timor_leste", LemonadeRes.drawable.gen_TL_timor_leste)
  map.put("gen_TM_turkmenistan", LemonadeRes.drawable.gen_TM_turkmenistan)
  map.put("gen_TN_tunisia", LemonadeRes.drawable.gen_TN_tunisia)
  map.put("gen_TO_tonga", LemonadeRes.drawable.gen_TO_tonga)
  map.put("gen_TR_turkey", LemonadeRes.drawable.gen_TR_turkey)
  map.put("gen_TT_trinidad_and_tobago", LemonadeRes.drawable.gen_TT_trinidad_and_tobago)
  map.put("gen_TV_tuvalu", LemonadeRes.drawable.gen_TV_tuvalu)
  map.put("gen_TW_taiwan", LemonadeRes.drawable.gen_TW_taiwan)
  map.put("gen_TZ_tanzania", LemonadeRes.drawable.gen_TZ_tanzania)
  map.put("gen_UA_ukraine", LemonadeRes.drawable.gen_UA_ukraine)
  map.put("gen_UG_uganda", LemonadeRes.drawable.gen_UG_uganda)
  map.put("gen_UM_united_states_outlying_islands", LemonadeRes.drawable.gen_UM_united_states_outlying_islands)
  // The stored value is the same object that later reads of
  // LemonadeRes.drawable.gen_US_united_states return. A resource taken from the map is therefore
  // identical to one taken from the property.
  map.put("gen_US_united_states", LemonadeRes.drawable.gen_US_united_states)
  map.put("gen_UY_uruguay", LemonadeRes.drawable.gen_UY_uruguay)
  map.put("gen_UZ_uzbekistan", LemonadeRes.drawable.gen_UZ_uzbekistan)
  map.put("gen_VA_holy_see", LemonadeRes.drawable.gen_VA_holy_see)
  map.put("gen_VC_saint_vincent_and_the_grenadines", LemonadeRes.drawable.gen_VC_saint_vincent_and_the_grenadines)
  map.put("gen_VE_venezuela", LemonadeRes.drawable.gen_VE_venezuela)
  map.put("gen_VG_british_virgin_islands", LemonadeRes.drawable.gen_VG_british_virgin_islands)
  map.put("gen_VI_us_virgin_islands", LemonadeRes.drawable.gen_VI_us_virgin_islands)
  map.put("gen_VN_vietnam", LemonadeRes.drawable.gen_VN_vietnam)
  map.put("gen_VU_vanuatu", LemonadeRes.drawable.gen_VU_vanuatu)
  map.put("gen_WF_wallis_and_futuna", LemonadeRes.drawable.gen_WF_wallis_and_futuna)
  map.put("gen_WS_samoa", LemonadeRes.drawable.gen_WS_samoa)
  map.put("gen_XK_kosovo", LemonadeRes.drawable.gen_XK_kosovo)
  map.put("gen_YE_yemen", LemonadeRes.drawable.gen_YE_yemen)
  map.put("gen_YT_mayotte", LemonadeRes.drawable.gen_YT_mayotte)
  map.put("gen_ZA_south_africa", LemonadeRes.drawable.gen_ZA_south_africa)
  map.put("gen_ZM_zambia", LemonadeRes.drawable.gen_ZM_zambia)
  // This is the last key with an upper-case code segment. The keys so far run from gen_QA_qatar to
  // gen_ZW_zimbabwe in the same order as the delegates above.
  map.put("gen_ZW_zimbabwe", LemonadeRes.drawable.gen_ZW_zimbabwe)
  // Insertion order matches the declarations. A map that keeps insertion order, such as the
  // LinkedHashMap returned by mutableMapOf, lists gen_ZW_zimbabwe before gen_airplane; a HashMap
  // gives no order at all.
  map.put("gen_airplane", LemonadeRes.drawable.gen_airplane)
  map.put("gen_amazon", LemonadeRes.drawable.gen_amazon)
  map.put("gen_amex", LemonadeRes.drawable.gen_amex)
  map.put("gen_apple_pay", LemonadeRes.drawable.gen_apple_pay)
  map.put("gen_arrow_corner_down_left", LemonadeRes.drawable.gen_arrow_corner_down_left)
  // The key "gen_arrow_corner_down_left_slash" is a separate entry from
  // "gen_arrow_corner_down_left". A lookup for either name returns only its own resource.
  map.put("gen_arrow_corner_down_left_slash", LemonadeRes.drawable.gen_arrow_corner_down_left_slash)
  map.put("gen_arrow_corner_down_right", LemonadeRes.drawable.gen_arrow_corner_down_right)
  map.put("gen_arrow_corner_left_down", LemonadeRes.drawable.gen_arrow_corner_left_down)
  map.put("gen_arrow_corner_left_up", LemonadeRes.drawable.gen_arrow_corner_left_up)
  map.put("gen_arrow_corner_right_down", LemonadeRes.drawable.gen_arrow_corner_right_down)
  map.put("gen_arrow_corner_right_up", LemonadeRes.drawable.gen_arrow_corner_right_up)
  map.put("gen_arrow_corner_top_left", LemonadeRes.drawable.gen_arrow_corner_top_left)
  map.put("gen_arrow_corner_top_right", LemonadeRes.drawable.gen_arrow_corner_top_right)
  map.put("gen_arrow_down", LemonadeRes.drawable.gen_arrow_down)
  map.put("gen_arrow_down_left", LemonadeRes.drawable.gen_arrow_down_left)
  map.put("gen_arrow_down_right", LemonadeRes.drawable.gen_arrow_down_right)
  map.put("gen_arrow_left", LemonadeRes.drawable.gen_arrow_left)
  map.put("gen_arrow_left_right", LemonadeRes.drawable.gen_arrow_left_right)
  map.put("gen_arrow_right", LemonadeRes.drawable.gen_arrow_right)
  map.put("gen_arrow_rotate_ccw", LemonadeRes.drawable.gen_arrow_rotate_ccw)
  // This key keeps the same position as its delegate, between "gen_arrow_rotate_ccw" and
  // "gen_arrow_rotate_cw", so the put lines and the declarations can be compared one to one.
  map.put("gen_arrow_rotate_ccw_money", LemonadeRes.drawable.gen_arrow_rotate_ccw_money)
  map.put("gen_arrow_rotate_cw", LemonadeRes.drawable.gen_arrow_rotate_cw)
  map.put("gen_arrow_rotate_right_left", LemonadeRes.drawable.gen_arrow_rotate_right_left)
  map.put("gen_arrow_split", LemonadeRes.drawable.gen_arrow_split)
  map.put("gen_arrow_up", LemonadeRes.drawable.gen_arrow_up)
  map.put("gen_arrow_up_left", LemonadeRes.drawable.gen_arrow_up_left)
  map.put("gen_arrow_up_right", LemonadeRes.drawable.gen_arrow_up_right)
  map.put("gen_arrow_up_to_line", LemonadeRes.drawable.gen_arrow_up_to_line)
  // The plural "gen_arrows_exchange" is its own key. Looking up "gen_arrow_exchange" finds
  // nothing, since keys must match exactly.
  map.put("gen_arrows_exchange", LemonadeRes.drawable.gen_arrows_exchange)
  map.put("gen_at_sign", LemonadeRes.drawable.gen_at_sign)
  map.put("gen_bank", LemonadeRes.drawable.gen_bank)
  map.put("gen_bank_solid", LemonadeRes.drawable.gen_bank_solid)
  map.put("gen_basket", LemonadeRes.drawable.gen_basket)
  map.put("gen_basket_plus", LemonadeRes.drawable.gen_basket_plus)
  // This is entry 100 of 100. After this call the caller's map holds every resource declared in
  // this file, each under the name shared by its property, its id and its .xml file.
  map.put("gen_basket_remove", LemonadeRes.drawable.gen_basket_remove)
}
