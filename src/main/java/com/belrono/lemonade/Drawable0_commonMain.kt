/*
 * Declares 100 drawable handles as lazily built extension properties on LemonadeRes.drawable, and
 * a function that registers all of them by name. Each property builds a DrawableResource whose id
 * is "drawable:" plus the property name. Its only ResourceItem points at that name's XML file
 * under the shared prefix MD and carries no qualifiers. Nothing is built until a property is first
 * read. _collectCommonMainDrawable0Resources reads every property in turn, so calling it creates
 * all 100 resources and stores them in the caller's map under their bare names. Each entry spells
 * its name separately in the property, the id, the path and the map key, and nothing here checks
 * that these spellings agree.
 */
package com.belrono.lemonade

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the shared path prefix for every ResourceItem in this file. A full path is this prefix
 * plus "drawable/", the resource name and ".xml". For example, gen_AD_andorra resolves to
 * "composeResources/com.belrono.lemonade/drawable/gen_AD_andorra.xml". The prefix must end with a
 * slash, because the template adds none before "drawable/". Changing it moves the lookup location
 * of every drawable here at once.
 */
private const val MD = "composeResources/com.belrono.lemonade/"
/**
 * Uses Kotlin's lazy delegate, so the DrawableResource is created on the first read of this
 * property, and that same instance is returned on every later read. The default lazy mode is
 * synchronized, so two threads that read it first at the same moment still share one instance.
 */
internal val LemonadeRes.drawable.gen_AC_ascension_island: DrawableResource by lazy {
      // The id is the literal "drawable:" followed by the property name exactly as spelled, with
      // case and underscores kept. Every entry in this group follows that rule, so an id can be
      // rebuilt from a property name and a name can be read back from an id.
      DrawableResource("drawable:gen_AC_ascension_island", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AC_ascension_island.xml", -1, -1),
      ))
    }

/**
 * Each resource gets a set holding exactly one ResourceItem, and that item has an empty qualifier
 * set. So there is one file per drawable and no second candidate to choose by locale, theme or
 * screen density.
 */
internal val LemonadeRes.drawable.gen_AD_andorra: DrawableResource by lazy {
      // The two trailing -1 arguments go to ResourceItem's offset and size parameters. Every entry
      // in this group passes -1 for both, so copy that pair unchanged when adding a drawable in
      // the same form.
      DrawableResource("drawable:gen_AD_andorra", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AD_andorra.xml", -1, -1),
      ))
    }

/**
 * Worked path for this entry: MD supplies "composeResources/com.belrono.lemonade/", the template
 * appends "drawable/", then the name and ".xml". The result is
 * "composeResources/com.belrono.lemonade/drawable/gen_AE_united_arab_emirates.xml".
 */
internal val LemonadeRes.drawable.gen_AE_united_arab_emirates: DrawableResource by lazy {
      DrawableResource("drawable:gen_AE_united_arab_emirates", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AE_united_arab_emirates.xml", -1, -1),
      ))
    }

/**
 * The initializer only passes fixed strings and numbers to the DrawableResource and ResourceItem
 * constructors. Nothing in this file checks that the named XML file exists, so a wrong or missing
 * file name is not caught at this point.
 */
internal val LemonadeRes.drawable.gen_AF_afghanistan: DrawableResource by lazy {
      DrawableResource("drawable:gen_AF_afghanistan", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AF_afghanistan.xml", -1, -1),
      ))
    }

/**
 * Each property has its own lazy delegate, so reading this one builds only this resource. The
 * other 99 stay unbuilt until they are read, directly or through the collect function.
 */
internal val LemonadeRes.drawable.gen_AG_antigua_and_barbuda: DrawableResource by lazy {
      DrawableResource("drawable:gen_AG_antigua_and_barbuda", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AG_antigua_and_barbuda.xml", -1, -1),
      ))
    }

/**
 * Renaming the property alone changes only the Kotlin accessor. The id string, the path string and
 * the map key in _collectCommonMainDrawable0Resources each spell the name separately, and all must
 * be edited to match.
 */
internal val LemonadeRes.drawable.gen_AI_anguilla: DrawableResource by lazy {
      DrawableResource("drawable:gen_AI_anguilla", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AI_anguilla.xml", -1, -1),
      ))
    }

/**
 * Extension properties have no backing field per receiver. The lazy delegate here lives once at
 * the top level, and the initializer never uses the receiver, so every LemonadeRes.drawable
 * receiver sees the same instance.
 */
internal val LemonadeRes.drawable.gen_AL_albania: DrawableResource by lazy {
      DrawableResource("drawable:gen_AL_albania", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AL_albania.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AM_armenia: DrawableResource by lazy {
      DrawableResource("drawable:gen_AM_armenia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AM_armenia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AO_angola: DrawableResource by lazy {
      DrawableResource("drawable:gen_AO_angola", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AO_angola.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AQ_antarctica: DrawableResource by lazy {
      DrawableResource("drawable:gen_AQ_antarctica", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AQ_antarctica.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AR_argentina: DrawableResource by lazy {
      DrawableResource("drawable:gen_AR_argentina", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AR_argentina.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AS_american_samoa: DrawableResource by lazy {
      DrawableResource("drawable:gen_AS_american_samoa", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AS_american_samoa.xml", -1, -1),
      ))
    }

/**
 * Declared as a val with no setter. Callers can only read the handle, and the lazily created
 * instance cannot be swapped out after the first read.
 */
internal val LemonadeRes.drawable.gen_AT_austria: DrawableResource by lazy {
      DrawableResource("drawable:gen_AT_austria", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AT_austria.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AU_australia: DrawableResource by lazy {
      DrawableResource("drawable:gen_AU_australia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AU_australia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AW_aruba: DrawableResource by lazy {
      DrawableResource("drawable:gen_AW_aruba", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AW_aruba.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AX_aland_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_AX_aland_islands", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AX_aland_islands.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_AZ_azerbaijan: DrawableResource by lazy {
      DrawableResource("drawable:gen_AZ_azerbaijan", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_AZ_azerbaijan.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BA_bosnia_and_herzegovina: DrawableResource by lazy {
      DrawableResource("drawable:gen_BA_bosnia_and_herzegovina", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BA_bosnia_and_herzegovina.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BB_barbados: DrawableResource by lazy {
      DrawableResource("drawable:gen_BB_barbados", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BB_barbados.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BD_bangladesh: DrawableResource by lazy {
      DrawableResource("drawable:gen_BD_bangladesh", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BD_bangladesh.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BE_belgium: DrawableResource by lazy {
      DrawableResource("drawable:gen_BE_belgium", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BE_belgium.xml", -1, -1),
      ))
    }

/**
 * The internal modifier makes this property visible only inside the same Kotlin module. Code
 * outside the module cannot read it directly and has to go through whatever that module exposes.
 */
internal val LemonadeRes.drawable.gen_BF_burkina_faso: DrawableResource by lazy {
      DrawableResource("drawable:gen_BF_burkina_faso", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BF_burkina_faso.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BG_bulgaria: DrawableResource by lazy {
      DrawableResource("drawable:gen_BG_bulgaria", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BG_bulgaria.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BH_bahrain: DrawableResource by lazy {
      DrawableResource("drawable:gen_BH_bahrain", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BH_bahrain.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BI_burundi: DrawableResource by lazy {
      DrawableResource("drawable:gen_BI_burundi", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BI_burundi.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BJ_benin: DrawableResource by lazy {
      DrawableResource("drawable:gen_BJ_benin", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BJ_benin.xml", -1, -1),
      ))
    }

/**
 * The set literal ends with a trailing comma after the single ResourceItem. Kotlin accepts this,
 * so a second item could be added on the next line without touching this one.
 */
internal val LemonadeRes.drawable.gen_BL_saint_barthelemy: DrawableResource by lazy {
      DrawableResource("drawable:gen_BL_saint_barthelemy", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BL_saint_barthelemy.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BM_bermuda: DrawableResource by lazy {
      DrawableResource("drawable:gen_BM_bermuda", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BM_bermuda.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BN_brunei: DrawableResource by lazy {
      DrawableResource("drawable:gen_BN_brunei", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BN_brunei.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BO_bolivia: DrawableResource by lazy {
      DrawableResource("drawable:gen_BO_bolivia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BO_bolivia.xml", -1, -1),
      ))
    }

/**
 * gen_BQ_BO_bonaire, gen_BQ_SA_saba, gen_BQ_SE_sint_eustatius and gen_BQ_caribbean_netherlands are
 * four independent resources with four separate files. Their shared gen_BQ_ start creates no
 * grouping or fallback between them in this code.
 */
internal val LemonadeRes.drawable.gen_BQ_BO_bonaire: DrawableResource by lazy {
      DrawableResource("drawable:gen_BQ_BO_bonaire", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BQ_BO_bonaire.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BQ_SA_saba: DrawableResource by lazy {
      DrawableResource("drawable:gen_BQ_SA_saba", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BQ_SA_saba.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BQ_SE_sint_eustatius: DrawableResource by lazy {
      DrawableResource("drawable:gen_BQ_SE_sint_eustatius", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BQ_SE_sint_eustatius.xml", -1, -1),
      ))
    }

/**
 * Entries are sorted by character code, so uppercase segments come before lowercase ones.
 * gen_BQ_SE_sint_eustatius comes before gen_BQ_caribbean_netherlands because 'S' is 83 and 'c' is
 * 99. Since every key is distinct, the map's contents do not depend on this order.
 */
internal val LemonadeRes.drawable.gen_BQ_caribbean_netherlands: DrawableResource by lazy {
      DrawableResource("drawable:gen_BQ_caribbean_netherlands", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BQ_caribbean_netherlands.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BR_brazil: DrawableResource by lazy {
      DrawableResource("drawable:gen_BR_brazil", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BR_brazil.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BS_bahamas: DrawableResource by lazy {
      DrawableResource("drawable:gen_BS_bahamas", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BS_bahamas.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BT_bhutan: DrawableResource by lazy {
      DrawableResource("drawable:gen_BT_bhutan", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BT_bhutan.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BV_bouvet_island: DrawableResource by lazy {
      DrawableResource("drawable:gen_BV_bouvet_island", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BV_bouvet_island.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BW_botswana: DrawableResource by lazy {
      DrawableResource("drawable:gen_BW_botswana", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BW_botswana.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BY_belarus: DrawableResource by lazy {
      DrawableResource("drawable:gen_BY_belarus", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BY_belarus.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_BZ_belize: DrawableResource by lazy {
      DrawableResource("drawable:gen_BZ_belize", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_BZ_belize.xml", -1, -1),
      ))
    }

/**
 * The path of this entry follows the same template. The result is
 * "composeResources/com.belrono.lemonade/drawable/gen_CA_canada.xml", and the id is
 * "drawable:gen_CA_canada".
 */
internal val LemonadeRes.drawable.gen_CA_canada: DrawableResource by lazy {
      DrawableResource("drawable:gen_CA_canada", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CA_canada.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CC_cocos_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_CC_cocos_islands", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CC_cocos_islands.xml", -1, -1),
      ))
    }

/**
 * This property and the next, gen_CD_democratic_republic_of_congo, are separate resources with
 * their own ids and their own XML files. Neither refers to the other, so editing one file leaves
 * the other unchanged.
 */
internal val LemonadeRes.drawable.gen_CD_congo_democratic_republic: DrawableResource by lazy {
      DrawableResource("drawable:gen_CD_congo_democratic_republic", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CD_congo_democratic_republic.xml", -1, -1),
      ))
    }

/**
 * At 35 characters this is the longest name in the group. Its map.put call below is the only one
 * split across two lines, and the split changes nothing about the call.
 */
internal val LemonadeRes.drawable.gen_CD_democratic_republic_of_congo: DrawableResource by lazy {
      DrawableResource("drawable:gen_CD_democratic_republic_of_congo", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CD_democratic_republic_of_congo.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CF_central_african_republic: DrawableResource by lazy {
      DrawableResource("drawable:gen_CF_central_african_republic", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CF_central_african_republic.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CG_congo: DrawableResource by lazy {
      DrawableResource("drawable:gen_CG_congo", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CG_congo.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CH_switzerland: DrawableResource by lazy {
      DrawableResource("drawable:gen_CH_switzerland", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CH_switzerland.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CI_cote_divoire: DrawableResource by lazy {
      DrawableResource("drawable:gen_CI_cote_divoire", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CI_cote_divoire.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CK_cook_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_CK_cook_islands", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CK_cook_islands.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CL_chile: DrawableResource by lazy {
      DrawableResource("drawable:gen_CL_chile", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CL_chile.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CM_cameroon: DrawableResource by lazy {
      DrawableResource("drawable:gen_CM_cameroon", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CM_cameroon.xml", -1, -1),
      ))
    }

/**
 * The string "gen_CN_china" appears in three places inside this property: once after "drawable:"
 * in the id, once before ".xml" in the path, and once as the map key further down.
 */
internal val LemonadeRes.drawable.gen_CN_china: DrawableResource by lazy {
      DrawableResource("drawable:gen_CN_china", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CN_china.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CO_colombia: DrawableResource by lazy {
      DrawableResource("drawable:gen_CO_colombia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CO_colombia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CR_costa_rica: DrawableResource by lazy {
      DrawableResource("drawable:gen_CR_costa_rica", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CR_costa_rica.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CU_cuba: DrawableResource by lazy {
      DrawableResource("drawable:gen_CU_cuba", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CU_cuba.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CV_cabo_verde: DrawableResource by lazy {
      DrawableResource("drawable:gen_CV_cabo_verde", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CV_cabo_verde.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CW_curacao: DrawableResource by lazy {
      DrawableResource("drawable:gen_CW_curacao", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CW_curacao.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CX_christmas_island: DrawableResource by lazy {
      DrawableResource("drawable:gen_CX_christmas_island", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CX_christmas_island.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CY_cyprus: DrawableResource by lazy {
      DrawableResource("drawable:gen_CY_cyprus", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CY_cyprus.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_CZ_czechia: DrawableResource by lazy {
      DrawableResource("drawable:gen_CZ_czechia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_CZ_czechia.xml", -1, -1),
      ))
    }

/**
 * Worked id for this entry: "drawable:" plus "gen_DE_germany" gives "drawable:gen_DE_germany".
 * Removing those nine prefix characters gives back exactly the key used for it in the collect
 * function.
 */
internal val LemonadeRes.drawable.gen_DE_germany: DrawableResource by lazy {
      DrawableResource("drawable:gen_DE_germany", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_DE_germany.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_DJ_djibouti: DrawableResource by lazy {
      DrawableResource("drawable:gen_DJ_djibouti", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_DJ_djibouti.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_DK_denmark: DrawableResource by lazy {
      DrawableResource("drawable:gen_DK_denmark", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_DK_denmark.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_DM_dominica: DrawableResource by lazy {
      DrawableResource("drawable:gen_DM_dominica", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_DM_dominica.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_DO_dominican_republic: DrawableResource by lazy {
      DrawableResource("drawable:gen_DO_dominican_republic", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_DO_dominican_republic.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_DZ_algeria: DrawableResource by lazy {
      DrawableResource("drawable:gen_DZ_algeria", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_DZ_algeria.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_EC_ecuador: DrawableResource by lazy {
      DrawableResource("drawable:gen_EC_ecuador", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_EC_ecuador.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_EE_estonia: DrawableResource by lazy {
      DrawableResource("drawable:gen_EE_estonia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_EE_estonia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_EG_egypt: DrawableResource by lazy {
      DrawableResource("drawable:gen_EG_egypt", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_EG_egypt.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_EH_western_sahara: DrawableResource by lazy {
      DrawableResource("drawable:gen_EH_western_sahara", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_EH_western_sahara.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_ER_eritrea: DrawableResource by lazy {
      DrawableResource("drawable:gen_ER_eritrea", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_ER_eritrea.xml", -1, -1),
      ))
    }

/**
 * gen_ES_CT_catalonia and gen_ES_spain are two independent resources with distinct ids and files.
 * The ES_CT segment only lengthens the name and links nothing to gen_ES_spain here.
 */
internal val LemonadeRes.drawable.gen_ES_CT_catalonia: DrawableResource by lazy {
      DrawableResource("drawable:gen_ES_CT_catalonia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_ES_CT_catalonia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_ES_spain: DrawableResource by lazy {
      DrawableResource("drawable:gen_ES_spain", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_ES_spain.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_ET_ethiopia: DrawableResource by lazy {
      DrawableResource("drawable:gen_ET_ethiopia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_ET_ethiopia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_EU_european_union: DrawableResource by lazy {
      DrawableResource("drawable:gen_EU_european_union", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_EU_european_union.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_FI_finland: DrawableResource by lazy {
      DrawableResource("drawable:gen_FI_finland", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_FI_finland.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_FJ_fiji: DrawableResource by lazy {
      DrawableResource("drawable:gen_FJ_fiji", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_FJ_fiji.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_FK_falkland_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_FK_falkland_islands", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_FK_falkland_islands.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_FM_micronesia: DrawableResource by lazy {
      DrawableResource("drawable:gen_FM_micronesia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_FM_micronesia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_FO_faroe_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_FO_faroe_islands", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_FO_faroe_islands.xml", -1, -1),
      ))
    }

/**
 * The file name is case sensitive as written, "gen_FR_france.xml" with uppercase FR. On a
 * case-sensitive file system, a file stored as gen_fr_france.xml would not match this path.
 */
internal val LemonadeRes.drawable.gen_FR_france: DrawableResource by lazy {
      DrawableResource("drawable:gen_FR_france", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_FR_france.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GA_gabon: DrawableResource by lazy {
      DrawableResource("drawable:gen_GA_gabon", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GA_gabon.xml", -1, -1),
      ))
    }

/**
 * The five gen_GB_ entries, from ENG, NIR, SCT and WLS through united_kingdom, each point at their
 * own file. Nothing here makes one fall back to another when its file is absent.
 */
internal val LemonadeRes.drawable.gen_GB_ENG_england: DrawableResource by lazy {
      DrawableResource("drawable:gen_GB_ENG_england", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GB_ENG_england.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GB_NIR_northern_ireland: DrawableResource by lazy {
      DrawableResource("drawable:gen_GB_NIR_northern_ireland", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GB_NIR_northern_ireland.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GB_SCT_scotland: DrawableResource by lazy {
      DrawableResource("drawable:gen_GB_SCT_scotland", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GB_SCT_scotland.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GB_WLS_wales: DrawableResource by lazy {
      DrawableResource("drawable:gen_GB_WLS_wales", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GB_WLS_wales.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GB_united_kingdom: DrawableResource by lazy {
      DrawableResource("drawable:gen_GB_united_kingdom", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GB_united_kingdom.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GD_grenada: DrawableResource by lazy {
      DrawableResource("drawable:gen_GD_grenada", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GD_grenada.xml", -1, -1),
      ))
    }

/**
 * The three gen_GE_ entries, gen_GE_AB_abkhazia, gen_GE_OS_south_ossetia and gen_GE_georgia, are
 * separate resources. They follow the same ordering rule as the gen_BQ_ group.
 */
internal val LemonadeRes.drawable.gen_GE_AB_abkhazia: DrawableResource by lazy {
      DrawableResource("drawable:gen_GE_AB_abkhazia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GE_AB_abkhazia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GE_OS_south_ossetia: DrawableResource by lazy {
      DrawableResource("drawable:gen_GE_OS_south_ossetia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GE_OS_south_ossetia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GE_georgia: DrawableResource by lazy {
      DrawableResource("drawable:gen_GE_georgia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GE_georgia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GF_french_guiana: DrawableResource by lazy {
      DrawableResource("drawable:gen_GF_french_guiana", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GF_french_guiana.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GG_guernsey: DrawableResource by lazy {
      DrawableResource("drawable:gen_GG_guernsey", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GG_guernsey.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GH_ghana: DrawableResource by lazy {
      DrawableResource("drawable:gen_GH_ghana", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GH_ghana.xml", -1, -1),
      ))
    }

/**
 * Every path here sits directly under "drawable/" with no further subdirectory. A file moved into
 * a subfolder would need a matching change in this path string.
 */
internal val LemonadeRes.drawable.gen_GI_gibraltar: DrawableResource by lazy {
      DrawableResource("drawable:gen_GI_gibraltar", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GI_gibraltar.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GL_greenland: DrawableResource by lazy {
      DrawableResource("drawable:gen_GL_greenland", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GL_greenland.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GM_gambia: DrawableResource by lazy {
      DrawableResource("drawable:gen_GM_gambia", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GM_gambia.xml", -1, -1),
      ))
    }

internal val LemonadeRes.drawable.gen_GN_guinea: DrawableResource by lazy {
      DrawableResource("drawable:gen_GN_guinea", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GN_guinea.xml", -1, -1),
      ))
    }

/**
 * This is the last of the 100 properties. A new drawable in this group needs a property in this
 * form and a matching map.put in _collectCommonMainDrawable0Resources. Without the map.put it can
 * be read only through the property and is absent from the collected map.
 */
internal val LemonadeRes.drawable.gen_GP_guadeloupe: DrawableResource by lazy {
      DrawableResource("drawable:gen_GP_guadeloupe", setOf(
        ResourceItem(setOf(), "${MD}drawable/gen_GP_guadeloupe.xml", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Passing LemonadeRes.drawable.gen_AC_ascension_island as the argument runs its lazy initializer
  // if nothing has read it yet. So this call and each one after it may create the resource right
  // here, and once the function returns all 100 are built.
  map.put("gen_AC_ascension_island", LemonadeRes.drawable.gen_AC_ascension_island)
  map.put("gen_AD_andorra", LemonadeRes.drawable.gen_AD_andorra)
  // Worked key-to-id pairing: the key "gen_AE_united_arab_emirates" stored here maps to the
  // resource whose id is "drawable:gen_AE_united_arab_emirates". Removing the "drawable:" prefix
  // from any id in this group gives its key.
  map.put("gen_AE_united_arab_emirates", LemonadeRes.drawable.gen_AE_united_arab_emirates)
  map.put("gen_AF_afghanistan", LemonadeRes.drawable.gen_AF_afghanistan)
  map.put("gen_AG_antigua_and_barbuda", LemonadeRes.drawable.gen_AG_antigua_and_barbuda)
  map.put("gen_AI_anguilla", LemonadeRes.drawable.gen_AI_anguilla)
  map.put("gen_AL_albania", LemonadeRes.drawable.gen_AL_albania)
  map.put("gen_AM_armenia", LemonadeRes.drawable.gen_AM_armenia)
  map.put("gen_AO_angola", LemonadeRes.drawable.gen_AO_angola)
  map.put("gen_AQ_antarctica", LemonadeRes.drawable.gen_AQ_antarctica)
  map.put("gen_AR_argentina", LemonadeRes.drawable.gen_AR_argentina)
  map.put("gen_AS_american_samoa", LemonadeRes.drawable.gen_AS_american_samoa)
  map.put("gen_AT_austria", LemonadeRes.drawable.gen_AT_austria)
  map.put("gen_AU_australia", LemonadeRes.drawable.gen_AU_australia)
  map.put("gen_AW_aruba", LemonadeRes.drawable.gen_AW_aruba)
  map.put("gen_AX_aland_islands", LemonadeRes.drawable.gen_AX_aland_islands)
  map.put("gen_AZ_azerbaijan", LemonadeRes.drawable.gen_AZ_azerbaijan)
  // This key and the resource's id and path all carry the same name. A caller that looks up
  // "gen_BA_bosnia_and_herzegovina" in the filled map gets the instance whose file ends in
  // "gen_BA_bosnia_and_herzegovina.xml".
  map.put("gen_BA_bosnia_and_herzegovina", LemonadeRes.drawable.gen_BA_bosnia_and_herzegovina)
  map.put("gen_BB_barbados", LemonadeRes.drawable.gen_BB_barbados)
  map.put("gen_BD_bangladesh", LemonadeRes.drawable.gen_BD_bangladesh)
  map.put("gen_BE_belgium", LemonadeRes.drawable.gen_BE_belgium)
  map.put("gen_BF_burkina_faso", LemonadeRes.drawable.gen_BF_burkina_faso)
  map.put("gen_BG_bulgaria", LemonadeRes.drawable.gen_BG_bulgaria)
  map.put("gen_BH_bahrain", LemonadeRes.drawable.gen_BH_bahrain)
  map.put("gen_BI_burundi", LemonadeRes.drawable.gen_BI_burundi)
  map.put("gen_BJ_benin", LemonadeRes.drawable.gen_BJ_benin)
  map.put("gen_BL_saint_barthelemy", LemonadeRes.drawable.gen_BL_saint_barthelemy)
  map.put("gen_BM_bermuda", LemonadeRes.drawable.gen_BM_bermuda)
  map.put("gen_BN_brunei", LemonadeRes.drawable.gen_BN_brunei)
  map.put("gen_BO_bolivia", LemonadeRes.drawable.gen_BO_bolivia)
  // The four gen_BQ_ keys on this line and the next three differ after gen_BQ_, so none of these
  // puts overwrites another.
  map.put("gen_BQ_BO_bonaire", LemonadeRes.drawable.gen_BQ_BO_bonaire)
  map.put("gen_BQ_SA_saba", LemonadeRes.drawable.gen_BQ_SA_saba)
  map.put("gen_BQ_SE_sint_eustatius", LemonadeRes.drawable.gen_BQ_SE_sint_eustatius)
  map.put("gen_BQ_caribbean_netherlands", LemonadeRes.drawable.gen_BQ_caribbean_netherlands)
  map.put("gen_BR_brazil", LemonadeRes.drawable.gen_BR_brazil)
  map.put("gen_BS_bahamas", LemonadeRes.drawable.gen_BS_bahamas)
  map.put("gen_BT_bhutan", LemonadeRes.drawable.gen_BT_bhutan)
  map.put("gen_BV_bouvet_island", LemonadeRes.drawable.gen_BV_bouvet_island)
  map.put("gen_BW_botswana", LemonadeRes.drawable.gen_BW_botswana)
  map.put("gen_BY_belarus", LemonadeRes.drawable.gen_BY_belarus)
  map.put("gen_BZ_belize", LemonadeRes.drawable.gen_BZ_belize)
  map.put("gen_CA_canada", LemonadeRes.drawable.gen_CA_canada)
  map.put("gen_CC_cocos_islands", LemonadeRes.drawable.gen_CC_cocos_islands)
  // MutableMap.put replaces any value already stored under an equal key. The two gen_CD_ keys
  // differ in their text after gen_CD_, so both entries remain in the map. If two keys here were
  // ever equal, the later put would silently replace the earlier resource.
  map.put("gen_CD_congo_democratic_republic", LemonadeRes.drawable.gen_CD_congo_democratic_republic)
  // Split across two lines, but it is the same single put as every other line here: the key string
  // first, then the property read.
  map.put("gen_CD_democratic_republic_of_congo",
      LemonadeRes.drawable.gen_CD_democratic_republic_of_congo)
  map.put("gen_CF_central_african_republic", LemonadeRes.drawable.gen_CF_central_african_republic)
  map.put("gen_CG_congo", LemonadeRes.drawable.gen_CG_congo)
  map.put("gen_CH_switzerland", LemonadeRes.drawable.gen_CH_switzerland)
  map.put("gen_CI_cote_divoire", LemonadeRes.drawable.gen_CI_cote_divoire)
  map.put("gen_CK_cook_islands", LemonadeRes.drawable.gen_CK_cook_islands)
  map.put("gen_CL_chile", LemonadeRes.drawable.gen_CL_chile)
  map.put("gen_CM_cameroon", LemonadeRes.drawable.gen_CM_cameroon)
  map.put("gen_CN_china", LemonadeRes.drawable.gen_CN_china)
  map.put("gen_CO_colombia", LemonadeRes.drawable.gen_CO_colombia)
  map.put("gen_CR_costa_rica", LemonadeRes.drawable.gen_CR_costa_rica)
  map.put("gen_CU_cuba", LemonadeRes.drawable.gen_CU_cuba)
  map.put("gen_CV_cabo_verde", LemonadeRes.drawable.gen_CV_cabo_verde)
  map.put("gen_CW_curacao", LemonadeRes.drawable.gen_CW_curacao)
  map.put("gen_CX_christmas_island", LemonadeRes.drawable.gen_CX_christmas_island)
  map.put("gen_CY_cyprus", LemonadeRes.drawable.gen_CY_cyprus)
  map.put("gen_CZ_czechia", LemonadeRes.drawable.gen_CZ_czechia)
  map.put("gen_DE_germany", LemonadeRes.drawable.gen_DE_germany)
  map.put("gen_DJ_djibouti", LemonadeRes.drawable.gen_DJ_djibouti)
  map.put("gen_DK_denmark", LemonadeRes.drawable.gen_DK_denmark)
  map.put("gen_DM_dominica", LemonadeRes.drawable.gen_DM_dominica)
  map.put("gen_DO_dominican_republic", LemonadeRes.drawable.gen_DO_dominican_republic)
  map.put("gen_DZ_algeria", LemonadeRes.drawable.gen_DZ_algeria)
  map.put("gen_EC_ecuador", LemonadeRes.drawable.gen_EC_ecuador)
  map.put("gen_EE_estonia", LemonadeRes.drawable.gen_EE_estonia)
  map.put("gen_EG_egypt", LemonadeRes.drawable.gen_EG_egypt)
  map.put("gen_EH_western_sahara", LemonadeRes.drawable.gen_EH_western_sahara)
  map.put("gen_ER_eritrea", LemonadeRes.drawable.gen_ER_eritrea)
  // The key "gen_ES_CT_catalonia" comes before "gen_ES_spain" under the same character-code order
  // as the properties. That order has no effect on which value each key gets.
  map.put("gen_ES_CT_catalonia", LemonadeRes.drawable.gen_ES_CT_catalonia)
  map.put("gen_ES_spain", LemonadeRes.drawable.gen_ES_spain)
  map.put("gen_ET_ethiopia", LemonadeRes.drawable.gen_ET_ethiopia)
  map.put("gen_EU_european_union", LemonadeRes.drawable.gen_EU_european_union)
  map.put("gen_FI_finland", LemonadeRes.drawable.gen_FI_finland)
  map.put("gen_FJ_fiji", LemonadeRes.drawable.gen_FJ_fiji)
  map.put("gen_FK_falkland_islands", LemonadeRes.drawable.gen_FK_falkland_islands)
  map.put("gen_FM_micronesia", LemonadeRes.drawable.gen_FM_micronesia)
  map.put("gen_FO_faroe_islands", LemonadeRes.drawable.gen_FO_faroe_islands)
  map.put("gen_FR_france", LemonadeRes.drawable.gen_FR_france)
  map.put("gen_GA_gabon", LemonadeRes.drawable.gen_GA_gabon)
  // These five puts register the gen_GB_ resources under five distinct keys, so each can be
  // fetched separately from the filled map.
  map.put("gen_GB_ENG_england", LemonadeRes.drawable.gen_GB_ENG_england)
  map.put("gen_GB_NIR_northern_ireland", LemonadeRes.drawable.gen_GB_NIR_northern_ireland)
  map.put("gen_GB_SCT_scotland", LemonadeRes.drawable.gen_GB_SCT_scotland)
  map.put("gen_GB_WLS_wales", LemonadeRes.drawable.gen_GB_WLS_wales)
  map.put("gen_GB_united_kingdom", LemonadeRes.drawable.gen_GB_united_kingdom)
  map.put("gen_GD_grenada", LemonadeRes.drawable.gen_GD_grenada)
  // The three gen_GE_ keys on this line and the next two are distinct, so all three resources end
  // up in the map.
  map.put("gen_GE_AB_abkhazia", LemonadeRes.drawable.gen_GE_AB_abkhazia)
  map.put("gen_GE_OS_south_ossetia", LemonadeRes.drawable.gen_GE_OS_south_ossetia)
  map.put("gen_GE_georgia", LemonadeRes.drawable.gen_GE_georgia)
  map.put("gen_GF_french_guiana", LemonadeRes.drawable.gen_GF_french_guiana)
  map.put("gen_GG_guernsey", LemonadeRes.drawable.gen_GG_guernsey)
  map.put("gen_GH_ghana", LemonadeRes.drawable.gen_GH_ghana)
  map.put("gen_GI_gibraltar", LemonadeRes.drawable.gen_GI_gibraltar)
  map.put("gen_GL_greenland", LemonadeRes.drawable.gen_GL_greenland)
  map.put("gen_GM_gambia", LemonadeRes.drawable.gen_GM_gambia)
  map.put("gen_GN_guinea", LemonadeRes.drawable.gen_GN_guinea)
  // This is the last put. The map now holds this group's 100 keys in addition to whatever the
  // caller placed in it before, since put never removes other entries.
  map.put("gen_GP_guadeloupe", LemonadeRes.drawable.gen_GP_guadeloupe)
}
