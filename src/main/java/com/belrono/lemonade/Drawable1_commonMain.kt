/*
 * Defines one DrawableResource per vector drawable file in the shared drawable folder, each as a
 * lazily built extension property on LemonadeRes.drawable, plus a function that copies all of them
 * into a map the caller supplies. Every entry spells one name in three places that must agree by
 * hand: the id after "drawable:", the file name before ".xml" in the path, and the map key in the
 * collector. A property builds its object on first read and returns that same object afterwards.
 * The collector reads every property, so calling it builds all of them at once. Nothing here opens
 * a file; the paths are only stored in ResourceItem objects.
 */
package com.belrono.lemonade

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the root folder prefix shared by every resource path in this file. It ends in a slash
 * because each path is built by plain string joining. For example,
 * "${MD}drawable/gen_GR_greece.xml" becomes
 * "composeResources/com.belrono.lemonade/drawable/gen_GR_greece.xml". Dropping the slash or changing
 * the package segment changes every path at once. Since the paths are only strings, the mistake
 * shows up when a file is read, not at compile time. The constant is private, so nothing outside
 * this file depends on it.
 */
private const val MD: String = "composeResources/com.belrono.lemonade/"

/**
 * The receiver is never used inside the block, and a delegated top-level extension property keeps
 * one delegate for the whole program, so reads through any LemonadeRes.drawable value return the
 * same object. Kotlin's lazy runs in its synchronized mode by default, so if two threads race on
 * the first read, the block still runs once. If the block throws, nothing is cached and the next
 * read runs it again.
 */
internal val LemonadeRes.drawable.gen_GQ_equatorial_guinea: DrawableResource by lazy {
      // The first argument is the id, here "drawable:gen_GQ_equatorial_guinea", which is the
      // property name with "drawable:" in front. The second is a set holding one ResourceItem
      // whose qualifier set is empty, so this file is the single variant of the drawable, tied to
      // no locale, theme or density.
      DrawableResource("drawable:gen_GQ_equatorial_guinea",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_GQ_equatorial_guinea.xml", -1, -1),
    )
)
}

/**
 * Shows how the copies of one name line up: the id is "drawable:gen_GR_greece", the path ends in
 * "drawable/gen_GR_greece.xml" and the collector key is "gen_GR_greece". Renaming the property
 * alone leaves the id, the path and the key unchanged, so a rename has to touch all four spots.
 */
internal val LemonadeRes.drawable.gen_GR_greece: DrawableResource by lazy {
      DrawableResource("drawable:gen_GR_greece",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_GR_greece.xml", -1, -1),
    )
)
}

/**
 * The longest name here, and nothing shortens or checks it: the path is MD followed by exactly
 * "drawable/gen_GS_south_georgia_and_south_sandwich_islands.xml", so the file on disk has to carry
 * the full name.
 */
internal val LemonadeRes.drawable.gen_GS_south_georgia_and_south_sandwich_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_GS_south_georgia_and_south_sandwich_islands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_GS_south_georgia_and_south_sandwich_islands.xml", -1, -1),
    )
)
}

/**
 * The trailing comma after the ResourceItem is legal Kotlin and changes nothing. A second variant
 * of this drawable would be another ResourceItem in the same setOf, with its own qualifiers and
 * path.
 */
internal val LemonadeRes.drawable.gen_GT_guatemala: DrawableResource by lazy {
      DrawableResource("drawable:gen_GT_guatemala",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_GT_guatemala.xml", -1, -1),
    )
)
}

/**
 * The last two arguments fill the offset and size parameters of ResourceItem. Every entry in this
 * file passes -1 for both, and no code here reads or changes them.
 */
internal val LemonadeRes.drawable.gen_GU_guam: DrawableResource by lazy {
      DrawableResource("drawable:gen_GU_guam",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_GU_guam.xml", -1, -1),
    )
)
}

/**
 * Underscores inside the readable part of a name are kept as they are in all three strings: the id
 * "drawable:gen_GW_guinea_bissau", the path ending "drawable/gen_GW_guinea_bissau.xml" and the key
 * "gen_GW_guinea_bissau".
 */
internal val LemonadeRes.drawable.gen_GW_guinea_bissau: DrawableResource by lazy {
      DrawableResource("drawable:gen_GW_guinea_bissau",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_GW_guinea_bissau.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_GY_guyana: DrawableResource by lazy {
      DrawableResource("drawable:gen_GY_guyana",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_GY_guyana.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_HK_hong_kong: DrawableResource by lazy {
      DrawableResource("drawable:gen_HK_hong_kong",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_HK_hong_kong.xml", -1, -1),
    )
)
}

/**
 * Because each property is lazy, reading one entry such as this one builds only that entry's
 * object. The others stay unbuilt until they are read or until the collector runs.
 */
internal val LemonadeRes.drawable.gen_HM_heard_island_and_mcdonald_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_HM_heard_island_and_mcdonald_islands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_HM_heard_island_and_mcdonald_islands.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_HN_honduras: DrawableResource by lazy {
      DrawableResource("drawable:gen_HN_honduras",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_HN_honduras.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_HR_croatia: DrawableResource by lazy {
      DrawableResource("drawable:gen_HR_croatia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_HR_croatia.xml", -1, -1),
    )
)
}

/**
 * The block holds only constants and constructor calls, so its first run builds one
 * DrawableResource with a one-element set. Later reads build nothing and return the cached object.
 */
internal val LemonadeRes.drawable.gen_HT_haiti: DrawableResource by lazy {
      DrawableResource("drawable:gen_HT_haiti",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_HT_haiti.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_HU_hungary: DrawableResource by lazy {
      DrawableResource("drawable:gen_HU_hungary",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_HU_hungary.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IC_canary_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_IC_canary_islands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IC_canary_islands.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_ID_indonesia: DrawableResource by lazy {
      DrawableResource("drawable:gen_ID_indonesia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_ID_indonesia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IE_ireland: DrawableResource by lazy {
      DrawableResource("drawable:gen_IE_ireland",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IE_ireland.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IL_israel: DrawableResource by lazy {
      DrawableResource("drawable:gen_IL_israel",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IL_israel.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IM_isle_of_man: DrawableResource by lazy {
      DrawableResource("drawable:gen_IM_isle_of_man",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IM_isle_of_man.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IN_india: DrawableResource by lazy {
      DrawableResource("drawable:gen_IN_india",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IN_india.xml", -1, -1),
    )
)
}

/**
 * Traced through the template, this path becomes
 * "composeResources/com.belrono.lemonade/drawable/gen_IO_british_indian_ocean_territory.xml", and
 * the id becomes "drawable:gen_IO_british_indian_ocean_territory".
 */
internal val LemonadeRes.drawable.gen_IO_british_indian_ocean_territory: DrawableResource by lazy {
      DrawableResource("drawable:gen_IO_british_indian_ocean_territory",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IO_british_indian_ocean_territory.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IQ_iraq: DrawableResource by lazy {
      DrawableResource("drawable:gen_IQ_iraq",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IQ_iraq.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IR_iran: DrawableResource by lazy {
      DrawableResource("drawable:gen_IR_iran",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IR_iran.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IS_iceland: DrawableResource by lazy {
      DrawableResource("drawable:gen_IS_iceland",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IS_iceland.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_IT_italy: DrawableResource by lazy {
      DrawableResource("drawable:gen_IT_italy",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_IT_italy.xml", -1, -1),
    )
)
}

/**
 * Nothing stops two properties from naming the same path or id. Each property would still build
 * its own object, and only the collector's map would collapse a duplicated key into one entry.
 */
internal val LemonadeRes.drawable.gen_JE_jersey: DrawableResource by lazy {
      DrawableResource("drawable:gen_JE_jersey",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_JE_jersey.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_JM_jamaica: DrawableResource by lazy {
      DrawableResource("drawable:gen_JM_jamaica",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_JM_jamaica.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_JO_jordan: DrawableResource by lazy {
      DrawableResource("drawable:gen_JO_jordan",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_JO_jordan.xml", -1, -1),
    )
)
}

/**
 * The id and the path are separate literals, not built from one another, so editing "gen_JP_japan"
 * in one does not change the other. The compiler does not compare them.
 */
internal val LemonadeRes.drawable.gen_JP_japan: DrawableResource by lazy {
      DrawableResource("drawable:gen_JP_japan",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_JP_japan.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KE_kenya: DrawableResource by lazy {
      DrawableResource("drawable:gen_KE_kenya",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KE_kenya.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KG_kyrgyzstan: DrawableResource by lazy {
      DrawableResource("drawable:gen_KG_kyrgyzstan",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KG_kyrgyzstan.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KH_cambodia: DrawableResource by lazy {
      DrawableResource("drawable:gen_KH_cambodia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KH_cambodia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KI_kiribati: DrawableResource by lazy {
      DrawableResource("drawable:gen_KI_kiribati",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KI_kiribati.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KM_comoros: DrawableResource by lazy {
      DrawableResource("drawable:gen_KM_comoros",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KM_comoros.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KN_saint_kitts_and_nevis: DrawableResource by lazy {
      DrawableResource("drawable:gen_KN_saint_kitts_and_nevis",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KN_saint_kitts_and_nevis.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KP_north_korea: DrawableResource by lazy {
      DrawableResource("drawable:gen_KP_north_korea",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KP_north_korea.xml", -1, -1),
    )
)
}

/**
 * The property type is written out as DrawableResource, so a block that returned some other type
 * would fail to compile instead of changing what callers receive.
 */
internal val LemonadeRes.drawable.gen_KR_south_korea: DrawableResource by lazy {
      DrawableResource("drawable:gen_KR_south_korea",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KR_south_korea.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KW_kuwait: DrawableResource by lazy {
      DrawableResource("drawable:gen_KW_kuwait",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KW_kuwait.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KY_cayman_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_KY_cayman_islands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KY_cayman_islands.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_KZ_kazakhstan: DrawableResource by lazy {
      DrawableResource("drawable:gen_KZ_kazakhstan",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_KZ_kazakhstan.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LA_laos: DrawableResource by lazy {
      DrawableResource("drawable:gen_LA_laos",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LA_laos.xml", -1, -1),
    )
)
}

/**
 * The path is relative, starting at composeResources with no leading slash. This code stores it as
 * given and does not resolve it against any folder.
 */
internal val LemonadeRes.drawable.gen_LB_lebanon: DrawableResource by lazy {
      DrawableResource("drawable:gen_LB_lebanon",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LB_lebanon.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LC_saint_lucia: DrawableResource by lazy {
      DrawableResource("drawable:gen_LC_saint_lucia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LC_saint_lucia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LI_liechtenstein: DrawableResource by lazy {
      DrawableResource("drawable:gen_LI_liechtenstein",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LI_liechtenstein.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LK_sri_lanka: DrawableResource by lazy {
      DrawableResource("drawable:gen_LK_sri_lanka",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LK_sri_lanka.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LR_liberia: DrawableResource by lazy {
      DrawableResource("drawable:gen_LR_liberia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LR_liberia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LS_lesotho: DrawableResource by lazy {
      DrawableResource("drawable:gen_LS_lesotho",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LS_lesotho.xml", -1, -1),
    )
)
}

/**
 * After the first read, reading this property costs only the lazy check. The object holds the id
 * string and a set with one item, and no image data.
 */
internal val LemonadeRes.drawable.gen_LT_lithuania: DrawableResource by lazy {
      DrawableResource("drawable:gen_LT_lithuania",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LT_lithuania.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LU_luxembourg: DrawableResource by lazy {
      DrawableResource("drawable:gen_LU_luxembourg",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LU_luxembourg.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LV_latvia: DrawableResource by lazy {
      DrawableResource("drawable:gen_LV_latvia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LV_latvia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_LY_libya: DrawableResource by lazy {
      DrawableResource("drawable:gen_LY_libya",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_LY_libya.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MA_morocco: DrawableResource by lazy {
      DrawableResource("drawable:gen_MA_morocco",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MA_morocco.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MC_monaco: DrawableResource by lazy {
      DrawableResource("drawable:gen_MC_monaco",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MC_monaco.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MD_moldova: DrawableResource by lazy {
      // Only the first MD in the path sits inside ${...} and is replaced by the prefix. The MD in
      // gen_MD_moldova is literal text and stays as is. The result is
      // "composeResources/com.belrono.lemonade/drawable/gen_MD_moldova.xml".
      DrawableResource("drawable:gen_MD_moldova",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MD_moldova.xml", -1, -1),
    )
)
}

/**
 * internal makes this property visible across the whole module, not only in this file, unlike the
 * private MD that its path is built from.
 */
internal val LemonadeRes.drawable.gen_ME_montenegro: DrawableResource by lazy {
      DrawableResource("drawable:gen_ME_montenegro",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_ME_montenegro.xml", -1, -1),
    )
)
}

/**
 * Names such as gen_MF_saint_martin are ordinary identifiers, so the drawable is reached as
 * LemonadeRes.drawable.gen_MF_saint_martin wherever that receiver is visible in the module.
 */
internal val LemonadeRes.drawable.gen_MF_saint_martin: DrawableResource by lazy {
      DrawableResource("drawable:gen_MF_saint_martin",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MF_saint_martin.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MG_madagascar: DrawableResource by lazy {
      DrawableResource("drawable:gen_MG_madagascar",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MG_madagascar.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MH_marshall_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_MH_marshall_islands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MH_marshall_islands.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MK_north_macedonia: DrawableResource by lazy {
      DrawableResource("drawable:gen_MK_north_macedonia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MK_north_macedonia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_ML_mali: DrawableResource by lazy {
      DrawableResource("drawable:gen_ML_mali",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_ML_mali.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MM_myanmar: DrawableResource by lazy {
      DrawableResource("drawable:gen_MM_myanmar",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MM_myanmar.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MN_mongolia: DrawableResource by lazy {
      DrawableResource("drawable:gen_MN_mongolia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MN_mongolia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MO_macau: DrawableResource by lazy {
      DrawableResource("drawable:gen_MO_macau",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MO_macau.xml", -1, -1),
    )
)
}

/**
 * Callers reach this drawable either through the property or through the map under the key
 * "gen_MP_northern_mariana_islands". Both routes give the same instance because the lazy delegate
 * caches it.
 */
internal val LemonadeRes.drawable.gen_MP_northern_mariana_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_MP_northern_mariana_islands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MP_northern_mariana_islands.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MQ_martinique: DrawableResource by lazy {
      DrawableResource("drawable:gen_MQ_martinique",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MQ_martinique.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MR_mauritania: DrawableResource by lazy {
      DrawableResource("drawable:gen_MR_mauritania",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MR_mauritania.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MS_montserrat: DrawableResource by lazy {
      DrawableResource("drawable:gen_MS_montserrat",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MS_montserrat.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MT_malta: DrawableResource by lazy {
      DrawableResource("drawable:gen_MT_malta",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MT_malta.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MU_mauritius: DrawableResource by lazy {
      DrawableResource("drawable:gen_MU_mauritius",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MU_mauritius.xml", -1, -1),
    )
)
}

/**
 * A val with a lazy delegate cannot be reset or reassigned, so once built, the cached object stays
 * for the rest of the process.
 */
internal val LemonadeRes.drawable.gen_MV_maldives: DrawableResource by lazy {
      DrawableResource("drawable:gen_MV_maldives",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MV_maldives.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MW_malawi: DrawableResource by lazy {
      DrawableResource("drawable:gen_MW_malawi",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MW_malawi.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MX_mexico: DrawableResource by lazy {
      DrawableResource("drawable:gen_MX_mexico",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MX_mexico.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MY_malaysia: DrawableResource by lazy {
      DrawableResource("drawable:gen_MY_malaysia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MY_malaysia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_MZ_mozambique: DrawableResource by lazy {
      DrawableResource("drawable:gen_MZ_mozambique",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_MZ_mozambique.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NA_namibia: DrawableResource by lazy {
      DrawableResource("drawable:gen_NA_namibia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NA_namibia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NC_new_caledonia: DrawableResource by lazy {
      DrawableResource("drawable:gen_NC_new_caledonia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NC_new_caledonia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NE_niger: DrawableResource by lazy {
      DrawableResource("drawable:gen_NE_niger",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NE_niger.xml", -1, -1),
    )
)
}

/**
 * setOf returns a read-only Set, so code that holds this resource cannot add variants through the
 * Kotlin Set interface.
 */
internal val LemonadeRes.drawable.gen_NF_norfolk_island: DrawableResource by lazy {
      DrawableResource("drawable:gen_NF_norfolk_island",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NF_norfolk_island.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NG_nigeria: DrawableResource by lazy {
      DrawableResource("drawable:gen_NG_nigeria",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NG_nigeria.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NI_nicaragua: DrawableResource by lazy {
      DrawableResource("drawable:gen_NI_nicaragua",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NI_nicaragua.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NL_netherlands: DrawableResource by lazy {
      DrawableResource("drawable:gen_NL_netherlands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NL_netherlands.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NO_norway: DrawableResource by lazy {
      DrawableResource("drawable:gen_NO_norway",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NO_norway.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NP_nepal: DrawableResource by lazy {
      DrawableResource("drawable:gen_NP_nepal",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NP_nepal.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NR_nauru: DrawableResource by lazy {
      DrawableResource("drawable:gen_NR_nauru",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NR_nauru.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NU_niue: DrawableResource by lazy {
      DrawableResource("drawable:gen_NU_niue",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NU_niue.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_NZ_new_zealand: DrawableResource by lazy {
      DrawableResource("drawable:gen_NZ_new_zealand",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_NZ_new_zealand.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_OM_oman: DrawableResource by lazy {
      DrawableResource("drawable:gen_OM_oman",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_OM_oman.xml", -1, -1),
    )
)
}

/**
 * Every declaration here has one fixed shape. Adding a drawable means copying a block, changing
 * the name in the property, id and path, and adding a matching put in the collector. Without that
 * put, the drawable can be read through its property but is absent from the map.
 */
internal val LemonadeRes.drawable.gen_PA_panama: DrawableResource by lazy {
      DrawableResource("drawable:gen_PA_panama",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PA_panama.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PE_peru: DrawableResource by lazy {
      DrawableResource("drawable:gen_PE_peru",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PE_peru.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PF_french_polynesia: DrawableResource by lazy {
      DrawableResource("drawable:gen_PF_french_polynesia",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PF_french_polynesia.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PG_papua_new_guinea: DrawableResource by lazy {
      DrawableResource("drawable:gen_PG_papua_new_guinea",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PG_papua_new_guinea.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PH_philippines: DrawableResource by lazy {
      DrawableResource("drawable:gen_PH_philippines",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PH_philippines.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PK_pakistan: DrawableResource by lazy {
      DrawableResource("drawable:gen_PK_pakistan",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PK_pakistan.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PL_poland: DrawableResource by lazy {
      DrawableResource("drawable:gen_PL_poland",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PL_poland.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PM_saint_pierre_and_miquelon: DrawableResource by lazy {
      DrawableResource("drawable:gen_PM_saint_pierre_and_miquelon",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PM_saint_pierre_and_miquelon.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PN_pitcairn_islands: DrawableResource by lazy {
      DrawableResource("drawable:gen_PN_pitcairn_islands",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PN_pitcairn_islands.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PR_puerto_rico: DrawableResource by lazy {
      DrawableResource("drawable:gen_PR_puerto_rico",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PR_puerto_rico.xml", -1, -1),
    )
)
}

/**
 * Every id here shares the "drawable:" prefix, so ids are unique exactly when the property names
 * are. Kotlin rejects two properties with the same name and receiver in one package.
 */
internal val LemonadeRes.drawable.gen_PS_palestine: DrawableResource by lazy {
      DrawableResource("drawable:gen_PS_palestine",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PS_palestine.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PT_portugal: DrawableResource by lazy {
      DrawableResource("drawable:gen_PT_portugal",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PT_portugal.xml", -1, -1),
    )
)
}

internal val LemonadeRes.drawable.gen_PW_palau: DrawableResource by lazy {
      DrawableResource("drawable:gen_PW_palau",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PW_palau.xml", -1, -1),
    )
)
}

/**
 * This is the last property. Its put is the collector's final line, and the puts follow the same
 * order as these declarations.
 */
internal val LemonadeRes.drawable.gen_PY_paraguay: DrawableResource by lazy {
      DrawableResource("drawable:gen_PY_paraguay",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/gen_PY_paraguay.xml", -1, -1),
    )
)
}

@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  // Each put reads a property, which runs that property's lazy block if it has not run yet. Once
  // this function returns, every DrawableResource in this file has been built, whether or not
  // anything draws it.
  map.put("gen_GQ_equatorial_guinea", LemonadeRes.drawable.gen_GQ_equatorial_guinea)
  // The key is the id without its prefix, so "gen_GR_greece" here is paired with
  // "drawable:gen_GR_greece" inside the property. Looking up this map with the full id finds
  // nothing.
  map.put("gen_GR_greece", LemonadeRes.drawable.gen_GR_greece)
  // Keys are string literals, not read from the property, so renaming a property leaves its old
  // key here. The compiler checks the property reference on the right, but not the key on the
  // left.
  map.put("gen_GS_south_georgia_and_south_sandwich_islands", LemonadeRes.drawable.gen_GS_south_georgia_and_south_sandwich_islands)
  map.put("gen_GT_guatemala", LemonadeRes.drawable.gen_GT_guatemala)
  map.put("gen_GU_guam", LemonadeRes.drawable.gen_GU_guam)
  map.put("gen_GW_guinea_bissau", LemonadeRes.drawable.gen_GW_guinea_bissau)
  map.put("gen_GY_guyana", LemonadeRes.drawable.gen_GY_guyana)
  map.put("gen_HK_hong_kong", LemonadeRes.drawable.gen_HK_hong_kong)
  map.put("gen_HM_heard_island_and_mcdonald_islands", LemonadeRes.drawable.gen_HM_heard_island_and_mcdonald_islands)
  map.put("gen_HN_honduras", LemonadeRes.drawable.gen_HN_honduras)
  map.put("gen_HR_croatia", LemonadeRes.drawable.gen_HR_croatia)
  map.put("gen_HT_haiti", LemonadeRes.drawable.gen_HT_haiti)
  map.put("gen_HU_hungary", LemonadeRes.drawable.gen_HU_hungary)
  map.put("gen_IC_canary_islands", LemonadeRes.drawable.gen_IC_canary_islands)
  // put returns the previous value, and every line here discards it, so the function gives no sign
  // of which keys it overwrote.
  map.put("gen_ID_indonesia", LemonadeRes.drawable.gen_ID_indonesia)
  map.put("gen_IE_ireland", LemonadeRes.drawable.gen_IE_ireland)
  map.put("gen_IL_israel", LemonadeRes.drawable.gen_IL_israel)
  map.put("gen_IM_isle_of_man", LemonadeRes.drawable.gen_IM_isle_of_man)
  map.put("gen_IN_india", LemonadeRes.drawable.gen_IN_india)
  map.put("gen_IO_british_indian_ocean_territory", LemonadeRes.drawable.gen_IO_british_indian_ocean_territory)
  map.put("gen_IQ_iraq", LemonadeRes.drawable.gen_IQ_iraq)
  map.put("gen_IR_iran", LemonadeRes.drawable.gen_IR_iran)
  map.put("gen_IS_iceland", LemonadeRes.drawable.gen_IS_iceland)
  map.put("gen_IT_italy", LemonadeRes.drawable.gen_IT_italy)
  map.put("gen_JE_jersey", LemonadeRes.drawable.gen_JE_jersey)
  map.put("gen_JM_jamaica", LemonadeRes.drawable.gen_JM_jamaica)
  // The function takes no lock. If several threads pass the same map, only the map implementation
  // decides whether the concurrent puts are allowed.
  map.put("gen_JO_jordan", LemonadeRes.drawable.gen_JO_jordan)
  map.put("gen_JP_japan", LemonadeRes.drawable.gen_JP_japan)
  map.put("gen_KE_kenya", LemonadeRes.drawable.gen_KE_kenya)
  map.put("gen_KG_kyrgyzstan", LemonadeRes.drawable.gen_KG_kyrgyzstan)
  map.put("gen_KH_cambodia", LemonadeRes.drawable.gen_KH_cambodia)
  map.put("gen_KI_kiribati", LemonadeRes.drawable.gen_KI_kiribati)
  map.put("gen_KM_comoros", LemonadeRes.drawable.gen_KM_comoros)
  map.put("gen_KN_saint_kitts_and_nevis", LemonadeRes.drawable.gen_KN_saint_kitts_and_nevis)
  map.put("gen_KP_north_korea", LemonadeRes.drawable.gen_KP_north_korea)
  map.put("gen_KR_south_korea", LemonadeRes.drawable.gen_KR_south_korea)
  map.put("gen_KW_kuwait", LemonadeRes.drawable.gen_KW_kuwait)
  map.put("gen_KY_cayman_islands", LemonadeRes.drawable.gen_KY_cayman_islands)
  // Removing a line here leaves its property usable directly, but drops that drawable from any
  // lookup by name through this map.
  map.put("gen_KZ_kazakhstan", LemonadeRes.drawable.gen_KZ_kazakhstan)
  map.put("gen_LA_laos", LemonadeRes.drawable.gen_LA_laos)
  map.put("gen_LB_lebanon", LemonadeRes.drawable.gen_LB_lebanon)
  map.put("gen_LC_saint_lucia", LemonadeRes.drawable.gen_LC_saint_lucia)
  map.put("gen_LI_liechtenstein", LemonadeRes.drawable.gen_LI_liechtenstein)
  map.put("gen_LK_sri_lanka", LemonadeRes.drawable.gen_LK_sri_lanka)
  map.put("gen_LR_liberia", LemonadeRes.drawable.gen_LR_liberia)
  map.put("gen_LS_lesotho", LemonadeRes.drawable.gen_LS_lesotho)
  map.put("gen_LT_lithuania", LemonadeRes.drawable.gen_LT_lithuania)
  map.put("gen_LU_luxembourg", LemonadeRes.drawable.gen_LU_luxembourg)
  // The puts run in declaration order, sorted by the two letters after "gen_". In a LinkedHashMap
  // that becomes the iteration order; in a HashMap it has no effect.
  map.put("gen_LV_latvia", LemonadeRes.drawable.gen_LV_latvia)
  map.put("gen_LY_libya", LemonadeRes.drawable.gen_LY_libya)
  map.put("gen_MA_morocco", LemonadeRes.drawable.gen_MA_morocco)
  map.put("gen_MC_monaco", LemonadeRes.drawable.gen_MC_monaco)
  // The key is a plain literal with no template, so the letters MD in "gen_MD_moldova" are just
  // text here.
  map.put("gen_MD_moldova", LemonadeRes.drawable.gen_MD_moldova)
  map.put("gen_ME_montenegro", LemonadeRes.drawable.gen_ME_montenegro)
  map.put("gen_MF_saint_martin", LemonadeRes.drawable.gen_MF_saint_martin)
  map.put("gen_MG_madagascar", LemonadeRes.drawable.gen_MG_madagascar)
  map.put("gen_MH_marshall_islands", LemonadeRes.drawable.gen_MH_marshall_islands)
  map.put("gen_MK_north_macedonia", LemonadeRes.drawable.gen_MK_north_macedonia)
  map.put("gen_ML_mali", LemonadeRes.drawable.gen_ML_mali)
  map.put("gen_MM_myanmar", LemonadeRes.drawable.gen_MM_myanmar)
  map.put("gen_MN_mongolia", LemonadeRes.drawable.gen_MN_mongolia)
  map.put("gen_MO_macau", LemonadeRes.drawable.gen_MO_macau)
  map.put("gen_MP_northern_mariana_islands", LemonadeRes.drawable.gen_MP_northern_mariana_islands)
  map.put("gen_MQ_martinique", LemonadeRes.drawable.gen_MQ_martinique)
  // The lines run one after another. If reading a property threw, the puts after it would not run,
  // and the map would be left holding only the entries before it.
  map.put("gen_MR_mauritania", LemonadeRes.drawable.gen_MR_mauritania)
  map.put("gen_MS_montserrat", LemonadeRes.drawable.gen_MS_montserrat)
  map.put("gen_MT_malta", LemonadeRes.drawable.gen_MT_malta)
  map.put("gen_MU_mauritius", LemonadeRes.drawable.gen_MU_mauritius)
  map.put("gen_MV_maldives", LemonadeRes.drawable.gen_MV_maldives)
  map.put("gen_MW_malawi", LemonadeRes.drawable.gen_MW_malawi)
  map.put("gen_MX_mexico", LemonadeRes.drawable.gen_MX_mexico)
  map.put("gen_MY_malaysia", LemonadeRes.drawable.gen_MY_malaysia)
  map.put("gen_MZ_mozambique", LemonadeRes.drawable.gen_MZ_mozambique)
  map.put("gen_NA_namibia", LemonadeRes.drawable.gen_NA_namibia)
  map.put("gen_NC_new_caledonia", LemonadeRes.drawable.gen_NC_new_caledonia)
  map.put("gen_NE_niger", LemonadeRes.drawable.gen_NE_niger)
  // Because lazy returns one cached object, the value stored under "gen_NF_norfolk_island" is the
  // instance that a direct read of LemonadeRes.drawable.gen_NF_norfolk_island returns. Calling the
  // function twice stores that same instance again.
  map.put("gen_NF_norfolk_island", LemonadeRes.drawable.gen_NF_norfolk_island)
  map.put("gen_NG_nigeria", LemonadeRes.drawable.gen_NG_nigeria)
  map.put("gen_NI_nicaragua", LemonadeRes.drawable.gen_NI_nicaragua)
  map.put("gen_NL_netherlands", LemonadeRes.drawable.gen_NL_netherlands)
  map.put("gen_NO_norway", LemonadeRes.drawable.gen_NO_norway)
  map.put("gen_NP_nepal", LemonadeRes.drawable.gen_NP_nepal)
  map.put("gen_NR_nauru", LemonadeRes.drawable.gen_NR_nauru)
  map.put("gen_NU_niue", LemonadeRes.drawable.gen_NU_niue)
  map.put("gen_NZ_new_zealand", LemonadeRes.drawable.gen_NZ_new_zealand)
  map.put("gen_OM_oman", LemonadeRes.drawable.gen_OM_oman)
  // The two letters after gen_ matter only for ordering. Nothing in this function parses them, and
  // each key is used whole.
  map.put("gen_PA_panama", LemonadeRes.drawable.gen_PA_panama)
  map.put("gen_PE_peru", LemonadeRes.drawable.gen_PE_peru)
  map.put("gen_PF_french_polynesia", LemonadeRes.drawable.gen_PF_french_polynesia)
  map.put("gen_PG_papua_new_guinea", LemonadeRes.drawable.gen_PG_papua_new_guinea)
  map.put("gen_PH_philippines", LemonadeRes.drawable.gen_PH_philippines)
  map.put("gen_PK_pakistan", LemonadeRes.drawable.gen_PK_pakistan)
  map.put("gen_PL_poland", LemonadeRes.drawable.gen_PL_poland)
  map.put("gen_PM_saint_pierre_and_miquelon", LemonadeRes.drawable.gen_PM_saint_pierre_and_miquelon)
  map.put("gen_PN_pitcairn_islands", LemonadeRes.drawable.gen_PN_pitcairn_islands)
  map.put("gen_PR_puerto_rico", LemonadeRes.drawable.gen_PR_puerto_rico)
  map.put("gen_PS_palestine", LemonadeRes.drawable.gen_PS_palestine)
  map.put("gen_PT_portugal", LemonadeRes.drawable.gen_PT_portugal)
  map.put("gen_PW_palau", LemonadeRes.drawable.gen_PW_palau)
  // This is the final put; after it, a map that started empty holds exactly 100 entries, one per
  // property above. The function does not check the map's size or report a duplicate, so a value
  // already stored under one of these keys is silently replaced.
  map.put("gen_PY_paraguay", LemonadeRes.drawable.gen_PY_paraguay)
}
