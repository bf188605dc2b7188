/*
 * Maps each LemonadeCountryFlags constant to the DrawableResource holding its flag image, through
 * one read-only extension property. A single exhaustive when expression does the whole job, so the
 * flow is just this: a caller reads drawableResource on a flag, the matching branch is picked, and
 * a LemonadeRes.drawable reference comes back. No state is kept between calls and no call order is
 * needed. The result is only a resource descriptor; decoding and drawing the image is left to
 * whoever consumes it, for example the Compose resources painterResource function.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.LemonadeCountryFlags
import org.jetbrains.compose.resources.DrawableResource

/**
 * A getter with no backing field, so the when below runs again on every read and nothing is
 * cached. The receiver type is non-null, so a nullable flag must be read with a safe call, such as
 * flag?.drawableResource, which gives null instead of a resource. The result can go straight to
 * the Compose resources painterResource function, which accepts a DrawableResource.
 */
val LemonadeCountryFlags.drawableResource: DrawableResource
    get() =
        when (this) {
            // Branches follow one naming rule, so a new entry can be written from its enum name.
            // Keep the leading code in upper case, prefix it with gen_, then turn the remaining
            // camel-case words into lower-case snake case. Worked example: ACAscensionIsland
            // splits into AC plus Ascension and Island, giving gen_AC_ascension_island. A typo in
            // the resource name is an unresolved reference and fails at compile time, not at run
            // time.
            LemonadeCountryFlags.ACAscensionIsland -> LemonadeRes.drawable.gen_AC_ascension_island
            LemonadeCountryFlags.ADAndorra -> LemonadeRes.drawable.gen_AD_andorra
            LemonadeCountryFlags.AEUnitedArabEmirates -> LemonadeRes.drawable.gen_AE_united_arab_emirates
            LemonadeCountryFlags.AFAfghanistan -> LemonadeRes.drawable.gen_AF_afghanistan
            LemonadeCountryFlags.AGAntiguaAndBarbuda -> LemonadeRes.drawable.gen_AG_antigua_and_barbuda
            LemonadeCountryFlags.AIAnguilla -> LemonadeRes.drawable.gen_AI_anguilla
            LemonadeCountryFlags.ALAlbania -> LemonadeRes.drawable.gen_AL_albania
            LemonadeCountryFlags.AMArmenia -> LemonadeRes.drawable.gen_AM_armenia
            LemonadeCountryFlags.AOAngola -> LemonadeRes.drawable.gen_AO_angola
            // Entries are sorted by their leading two letters. Because each branch names a
            // distinct constant, only one branch can ever match, so the order has no effect on the
            // result. A repeated constant would simply be unreachable. Keeping the alphabetical
            // order only makes it easier to see where a missing or new entry belongs.
            LemonadeCountryFlags.AQAntarctica -> LemonadeRes.drawable.gen_AQ_antarctica
            LemonadeCountryFlags.ARArgentina -> LemonadeRes.drawable.gen_AR_argentina
            LemonadeCountryFlags.ASAmericanSamoa -> LemonadeRes.drawable.gen_AS_american_samoa
            LemonadeCountryFlags.ATAustria -> LemonadeRes.drawable.gen_AT_austria
            LemonadeCountryFlags.AUAustralia -> LemonadeRes.drawable.gen_AU_australia
            LemonadeCountryFlags.AWAruba -> LemonadeRes.drawable.gen_AW_aruba
            // The enum name and the resource name use the same ASCII spelling. Here Aland becomes
            // aland, so the branch and the drawable name have to be kept in step by hand whenever
            // either is renamed.
            LemonadeCountryFlags.AXAlandIslands -> LemonadeRes.drawable.gen_AX_aland_islands
            LemonadeCountryFlags.AZAzerbaijan -> LemonadeRes.drawable.gen_AZ_azerbaijan
            LemonadeCountryFlags.BABosniaAndHerzegovina -> LemonadeRes.drawable.gen_BA_bosnia_and_herzegovina
            LemonadeCountryFlags.BBBarbados -> LemonadeRes.drawable.gen_BB_barbados
            LemonadeCountryFlags.BDBangladesh -> LemonadeRes.drawable.gen_BD_bangladesh
            LemonadeCountryFlags.BEBelgium -> LemonadeRes.drawable.gen_BE_belgium
            LemonadeCountryFlags.BFBurkinaFaso -> LemonadeRes.drawable.gen_BF_burkina_faso
            LemonadeCountryFlags.BGBulgaria -> LemonadeRes.drawable.gen_BG_bulgaria
            LemonadeCountryFlags.BHBahrain -> LemonadeRes.drawable.gen_BH_bahrain
            LemonadeCountryFlags.BIBurundi -> LemonadeRes.drawable.gen_BI_burundi
            LemonadeCountryFlags.BJBenin -> LemonadeRes.drawable.gen_BJ_benin
            LemonadeCountryFlags.BLSaintBarthelemy -> LemonadeRes.drawable.gen_BL_saint_barthelemy
            LemonadeCountryFlags.BMBermuda -> LemonadeRes.drawable.gen_BM_bermuda
            LemonadeCountryFlags.BNBrunei -> LemonadeRes.drawable.gen_BN_brunei
            LemonadeCountryFlags.BOBolivia -> LemonadeRes.drawable.gen_BO_bolivia
            // The first of several branches with a sub-code. The enum name joins both codes with
            // no separator, BQ plus BO, while the resource name keeps them as separate upper-case
            // segments. Worked example: BQBOBonaire gives gen_BQ_BO_bonaire. Within one leading
            // code, these sub-code branches are listed before the plain entry, and
            // BQCaribbeanNetherlands follows them.
            LemonadeCountryFlags.BQBOBonaire -> LemonadeRes.drawable.gen_BQ_BO_bonaire
            LemonadeCountryFlags.BQSASaba -> LemonadeRes.drawable.gen_BQ_SA_saba
            LemonadeCountryFlags.BQSESintEustatius -> LemonadeRes.drawable.gen_BQ_SE_sint_eustatius
            // The plain BQ constant gets its own drawable, gen_BQ_caribbean_netherlands. It is not
            // derived from, and does not fall back to, the three BQ sub-code branches above.
            // Selecting BQBOBonaire never yields this image, and selecting this constant never
            // yields one of theirs.
            LemonadeCountryFlags.BQCaribbeanNetherlands -> LemonadeRes.drawable.gen_BQ_caribbean_netherlands
            LemonadeCountryFlags.BRBrazil -> LemonadeRes.drawable.gen_BR_brazil
            LemonadeCountryFlags.BSBahamas -> LemonadeRes.drawable.gen_BS_bahamas
            LemonadeCountryFlags.BTBhutan -> LemonadeRes.drawable.gen_BT_bhutan
            LemonadeCountryFlags.BVBouvetIsland -> LemonadeRes.drawable.gen_BV_bouvet_island
            LemonadeCountryFlags.BWBotswana -> LemonadeRes.drawable.gen_BW_botswana
            LemonadeCountryFlags.BYBelarus -> LemonadeRes.drawable.gen_BY_belarus
            LemonadeCountryFlags.BZBelize -> LemonadeRes.drawable.gen_BZ_belize
            LemonadeCountryFlags.CACanada -> LemonadeRes.drawable.gen_CA_canada
            LemonadeCountryFlags.CCCocosIslands -> LemonadeRes.drawable.gen_CC_cocos_islands
            // Two separate constants share the CD prefix, this one and CDDemocraticRepublicOfCongo
            // on the next line. Each has its own branch and its own resource name. Because the
            // when must cover every constant, removing either branch breaks compilation. Merging
            // them would need a change to the enum itself, not only to this file.
            LemonadeCountryFlags.CDCongoDemocraticRepublic -> LemonadeRes.drawable.gen_CD_congo_democratic_republic
            LemonadeCountryFlags.CDDemocraticRepublicOfCongo -> LemonadeRes.drawable.gen_CD_democratic_republic_of_congo
            LemonadeCountryFlags.CFCentralAfricanRepublic -> LemonadeRes.drawable.gen_CF_central_african_republic
            LemonadeCountryFlags.CGCongo -> LemonadeRes.drawable.gen_CG_congo
            LemonadeCountryFlags.CHSwitzerland -> LemonadeRes.drawable.gen_CH_switzerland
            // Word breaks in the resource name come only from the capital letters of the enum
            // name. CoteDivoire has two capitals, so it becomes cote_divoire, two segments rather
            // than three. When adding an entry, derive the snake-case part from the exact
            // capitalisation of the constant.
            LemonadeCountryFlags.CICoteDivoire -> LemonadeRes.drawable.gen_CI_cote_divoire
            LemonadeCountryFlags.CKCookIslands -> LemonadeRes.drawable.gen_CK_cook_islands
            LemonadeCountryFlags.CLChile -> LemonadeRes.drawable.gen_CL_chile
            LemonadeCountryFlags.CMCameroon -> LemonadeRes.drawable.gen_CM_cameroon
            LemonadeCountryFlags.CNChina -> LemonadeRes.drawable.gen_CN_china
            LemonadeCountryFlags.COColombia -> LemonadeRes.drawable.gen_CO_colombia
            LemonadeCountryFlags.CRCostaRica -> LemonadeRes.drawable.gen_CR_costa_rica
            LemonadeCountryFlags.CUCuba -> LemonadeRes.drawable.gen_CU_cuba
            LemonadeCountryFlags.CVCaboVerde -> LemonadeRes.drawable.gen_CV_cabo_verde
            LemonadeCountryFlags.CWCuracao -> LemonadeRes.drawable.gen_CW_curacao
            LemonadeCountryFlags.CXChristmasIsland -> LemonadeRes.drawable.gen_CX_christmas_island
            LemonadeCountryFlags.CYCyprus -> LemonadeRes.drawable.gen_CY_cyprus
            // A single-word name gives a single lower-case segment: CZCzechia becomes
            // gen_CZ_czechia. Even names of one word keep the gen_ prefix and the upper-case code
            // segment.
            LemonadeCountryFlags.CZCzechia -> LemonadeRes.drawable.gen_CZ_czechia
            LemonadeCountryFlags.DEGermany -> LemonadeRes.drawable.gen_DE_germany
            LemonadeCountryFlags.DJDjibouti -> LemonadeRes.drawable.gen_DJ_djibouti
            LemonadeCountryFlags.DKDenmark -> LemonadeRes.drawable.gen_DK_denmark
            LemonadeCountryFlags.DMDominica -> LemonadeRes.drawable.gen_DM_dominica
            LemonadeCountryFlags.DODominicanRepublic -> LemonadeRes.drawable.gen_DO_dominican_republic
            LemonadeCountryFlags.DZAlgeria -> LemonadeRes.drawable.gen_DZ_algeria
            LemonadeCountryFlags.ECEcuador -> LemonadeRes.drawable.gen_EC_ecuador
            LemonadeCountryFlags.EEEstonia -> LemonadeRes.drawable.gen_EE_estonia
            LemonadeCountryFlags.EGEgypt -> LemonadeRes.drawable.gen_EG_egypt
            LemonadeCountryFlags.EHWesternSahara -> LemonadeRes.drawable.gen_EH_western_sahara
            LemonadeCountryFlags.EREritrea -> LemonadeRes.drawable.gen_ER_eritrea
            // Sub-codes differ in length. ES plus CT uses two letters, while the GB sub-codes
            // further down use three, such as ENG and NIR. The resource name always keeps the
            // sub-code as its own upper-case segment, as in gen_ES_CT_catalonia. As with BQ,
            // ESCTCatalonia sits before the plain ESSpain branch.
            LemonadeCountryFlags.ESCTCatalonia -> LemonadeRes.drawable.gen_ES_CT_catalonia
            LemonadeCountryFlags.ESSpain -> LemonadeRes.drawable.gen_ES_spain
            LemonadeCountryFlags.ETEthiopia -> LemonadeRes.drawable.gen_ET_ethiopia
            // The same gen_ plus code plus name pattern also covers constants whose code is not a
            // single country. EUEuropeanUnion maps to gen_EU_european_union with no special
            // handling.
            LemonadeCountryFlags.EUEuropeanUnion -> LemonadeRes.drawable.gen_EU_european_union
            LemonadeCountryFlags.FIFinland -> LemonadeRes.drawable.gen_FI_finland
            LemonadeCountryFlags.FJFiji -> LemonadeRes.drawable.gen_FJ_fiji
            LemonadeCountryFlags.FKFalklandIslands -> LemonadeRes.drawable.gen_FK_falkland_islands
            LemonadeCountryFlags.FMMicronesia -> LemonadeRes.drawable.gen_FM_micronesia
            LemonadeCountryFlags.FOFaroeIslands -> LemonadeRes.drawable.gen_FO_faroe_islands
            LemonadeCountryFlags.FRFrance -> LemonadeRes.drawable.gen_FR_france
            LemonadeCountryFlags.GAGabon -> LemonadeRes.drawable.gen_GA_gabon
            // The GB group has four three-letter sub-code branches, ENG, NIR, SCT and WLS,
            // followed by the plain GBUnitedKingdom. Worked example: GBNIRNorthernIreland splits
            // into GB, NIR and the words Northern and Ireland, giving gen_GB_NIR_northern_ireland.
            // Each of the five constants resolves to a different drawable.
            LemonadeCountryFlags.GBENGEngland -> LemonadeRes.drawable.gen_GB_ENG_england
            LemonadeCountryFlags.GBNIRNorthernIreland -> LemonadeRes.drawable.gen_GB_NIR_northern_ireland
            LemonadeCountryFlags.GBSCTScotland -> LemonadeRes.drawable.gen_GB_SCT_scotland
            LemonadeCountryFlags.GBWLSWales -> LemonadeRes.drawable.gen_GB_WLS_wales
            LemonadeCountryFlags.GBUnitedKingdom -> LemonadeRes.drawable.gen_GB_united_kingdom
            LemonadeCountryFlags.GDGrenada -> LemonadeRes.drawable.gen_GD_grenada
            // The GE group follows the same layout: GEABAbkhazia and GEOSSouthOssetia carry
            // two-letter sub-codes and are listed before the plain GEGeorgia branch. Each maps
            // only to its own resource.
            LemonadeCountryFlags.GEABAbkhazia -> LemonadeRes.drawable.gen_GE_AB_abkhazia
            LemonadeCountryFlags.GEOSSouthOssetia -> LemonadeRes.drawable.gen_GE_OS_south_ossetia
            LemonadeCountryFlags.GEGeorgia -> LemonadeRes.drawable.gen_GE_georgia
            LemonadeCountryFlags.GFFrenchGuiana -> LemonadeRes.drawable.gen_GF_french_guiana
            LemonadeCountryFlags.GGGuernsey -> LemonadeRes.drawable.gen_GG_guernsey
            LemonadeCountryFlags.GHGhana -> LemonadeRes.drawable.gen_GH_ghana
            LemonadeCountryFlags.GIGibraltar -> LemonadeRes.drawable.gen_GI_gibraltar
            LemonadeCountryFlags.GLGreenland -> LemonadeRes.drawable.gen_GL_greenland
            LemonadeCountryFlags.GMGambia -> LemonadeRes.drawable.gen_GM_gambia
            LemonadeCountryFlags.GNGuinea -> LemonadeRes.drawable.gen_GN_guinea
            LemonadeCountryFlags.GPGuadeloupe -> LemonadeRes.drawable.gen_GP_guadeloupe
            LemonadeCountryFlags.GQEquatorialGuinea -> LemonadeRes.drawable.gen_GQ_equatorial_guinea
            LemonadeCountryFlags.GRGreece -> LemonadeRes.drawable.gen_GR_greece
            // Every capitalised word, small joining words included, becomes its own lower-case
            // segment. Here And becomes and, giving the long name
            // gen_GS_south_georgia_and_south_sandwich_islands. Resource names are not shortened,
            // so long constants produce equally long accessor names.
            LemonadeCountryFlags.GSSouthGeorgiaAndSouthSandwichIslands -> LemonadeRes.drawable.gen_GS_south_georgia_and_south_sandwich_islands
            LemonadeCountryFlags.GTGuatemala -> LemonadeRes.drawable.gen_GT_guatemala
            LemonadeCountryFlags.GUGuam -> LemonadeRes.drawable.gen_GU_guam
            LemonadeCountryFlags.GWGuineaBissau -> LemonadeRes.drawable.gen_GW_guinea_bissau
            LemonadeCountryFlags.GYGuyana -> LemonadeRes.drawable.gen_GY_guyana
            LemonadeCountryFlags.HKHongKong -> LemonadeRes.drawable.gen_HK_hong_kong
            // Mcdonald has a single capital letter, so it stays one segment, mcdonald. Under the
            // same rule, a capital D would have produced mc_donald and a different accessor. The
            // enum spelling and the drawable name must match letter for letter.
            LemonadeCountryFlags.HMHeardIslandAndMcdonaldIslands -> LemonadeRes.drawable.gen_HM_heard_island_and_mcdonald_islands
            LemonadeCountryFlags.HNHonduras -> LemonadeRes.drawable.gen_HN_honduras
            LemonadeCountryFlags.HRCroatia -> LemonadeRes.drawable.gen_HR_croatia
            LemonadeCountryFlags.HTHaiti -> LemonadeRes.drawable.gen_HT_haiti
            LemonadeCountryFlags.HUHungary -> LemonadeRes.drawable.gen_HU_hungary
            LemonadeCountryFlags.ICCanaryIslands -> LemonadeRes.drawable.gen_IC_canary_islands
            LemonadeCountryFlags.IDIndonesia -> LemonadeRes.drawable.gen_ID_indonesia
            LemonadeCountryFlags.IEIreland -> LemonadeRes.drawable.gen_IE_ireland
            LemonadeCountryFlags.ILIsrael -> LemonadeRes.drawable.gen_IL_israel
            LemonadeCountryFlags.IMIsleOfMan -> LemonadeRes.drawable.gen_IM_isle_of_man
            LemonadeCountryFlags.INIndia -> LemonadeRes.drawable.gen_IN_india
            LemonadeCountryFlags.IOBritishIndianOceanTerritory -> LemonadeRes.drawable.gen_IO_british_indian_ocean_territory
            LemonadeCountryFlags.IQIraq -> LemonadeRes.drawable.gen_IQ_iraq
            LemonadeCountryFlags.IRIran -> LemonadeRes.drawable.gen_IR_iran
            LemonadeCountryFlags.ISIceland -> LemonadeRes.drawable.gen_IS_iceland
            LemonadeCountryFlags.ITItaly -> LemonadeRes.drawable.gen_IT_italy
            LemonadeCountryFlags.JEJersey -> LemonadeRes.drawable.gen_JE_jersey
            LemonadeCountryFlags.JMJamaica -> LemonadeRes.drawable.gen_JM_jamaica
            LemonadeCountryFlags.JOJordan -> LemonadeRes.drawable.gen_JO_jordan
            LemonadeCountryFlags.JPJapan -> LemonadeRes.drawable.gen_JP_japan
            LemonadeCountryFlags.KEKenya -> LemonadeRes.drawable.gen_KE_kenya
            LemonadeCountryFlags.KGKyrgyzstan -> LemonadeRes.drawable.gen_KG_kyrgyzstan
            LemonadeCountryFlags.KHCambodia -> LemonadeRes.drawable.gen_KH_cambodia
            LemonadeCountryFlags.KIKiribati -> LemonadeRes.drawable.gen_KI_kiribati
            LemonadeCountryFlags.KMComoros -> LemonadeRes.drawable.gen_KM_comoros
            LemonadeCountryFlags.KNSaintKittsAndNevis -> LemonadeRes.drawable.gen_KN_saint_kitts_and_nevis
            LemonadeCountryFlags.KPNorthKorea -> LemonadeRes.drawable.gen_KP_north_korea
            LemonadeCountryFlags.KRSouthKorea -> LemonadeRes.drawable.gen_KR_south_korea
            LemonadeCountryFlags.KWKuwait -> LemonadeRes.drawable.gen_KW_kuwait
            LemonadeCountryFlags.KYCaymanIslands -> LemonadeRes.drawable.gen_KY_cayman_islands
            LemonadeCountryFlags.KZKazakhstan -> LemonadeRes.drawable.gen_KZ_kazakhstan
            LemonadeCountryFlags.LALaos -> LemonadeRes.drawable.gen_LA_laos
            LemonadeCountryFlags.LBLebanon -> LemonadeRes.drawable.gen_LB_lebanon
            LemonadeCountryFlags.LCSaintLucia -> LemonadeRes.drawable.gen_LC_saint_lucia
            LemonadeCountryFlags.LILiechtenstein -> LemonadeRes.drawable.gen_LI_liechtenstein
            LemonadeCountryFlags.LKSriLanka -> LemonadeRes.drawable.gen_LK_sri_lanka
            LemonadeCountryFlags.LRLiberia -> LemonadeRes.drawable.gen_LR_liberia
            LemonadeCountryFlags.LSLesotho -> LemonadeRes.drawable.gen_LS_lesotho
            LemonadeCountryFlags.LTLithuania -> LemonadeRes.drawable.gen_LT_lithuania
            LemonadeCountryFlags.LULuxembourg -> LemonadeRes.drawable.gen_LU_luxembourg
            LemonadeCountryFlags.LVLatvia -> LemonadeRes.drawable.gen_LV_latvia
            LemonadeCountryFlags.LYLibya -> LemonadeRes.drawable.gen_LY_libya
            LemonadeCountryFlags.MAMorocco -> LemonadeRes.drawable.gen_MA_morocco
            LemonadeCountryFlags.MCMonaco -> LemonadeRes.drawable.gen_MC_monaco
            LemonadeCountryFlags.MDMoldova -> LemonadeRes.drawable.gen_MD_moldova
            LemonadeCountryFlags.MEMontenegro -> LemonadeRes.drawable.gen_ME_montenegro
            // MFSaintMartin and SXSintMaarten further down are separate constants with separate
            // drawables. Neither branch refers to the other's resource.
            LemonadeCountryFlags.MFSaintMartin -> LemonadeRes.drawable.gen_MF_saint_martin
            LemonadeCountryFlags.MGMadagascar -> LemonadeRes.drawable.gen_MG_madagascar
            LemonadeCountryFlags.MHMarshallIslands -> LemonadeRes.drawable.gen_MH_marshall_islands
            LemonadeCountryFlags.MKNorthMacedonia -> LemonadeRes.drawable.gen_MK_north_macedonia
            LemonadeCountryFlags.MLMali -> LemonadeRes.drawable.gen_ML_mali
            LemonadeCountryFlags.MMMyanmar -> LemonadeRes.drawable.gen_MM_myanmar
            LemonadeCountryFlags.MNMongolia -> LemonadeRes.drawable.gen_MN_mongolia
            LemonadeCountryFlags.MOMacau -> LemonadeRes.drawable.gen_MO_macau
            LemonadeCountryFlags.MPNorthernMarianaIslands -> LemonadeRes.drawable.gen_MP_northern_mariana_islands
            LemonadeCountryFlags.MQMartinique -> LemonadeRes.drawable.gen_MQ_martinique
            LemonadeCountryFlags.MRMauritania -> LemonadeRes.drawable.gen_MR_mauritania
            LemonadeCountryFlags.MSMontserrat -> LemonadeRes.drawable.gen_MS_montserrat
            LemonadeCountryFlags.MTMalta -> LemonadeRes.drawable.gen_MT_malta
            LemonadeCountryFlags.MUMauritius -> LemonadeRes.drawable.gen_MU_mauritius
            LemonadeCountryFlags.MVMaldives -> LemonadeRes.drawable.gen_MV_maldives
            LemonadeCountryFlags.MWMalawi -> LemonadeRes.drawable.gen_MW_malawi
            LemonadeCountryFlags.MXMexico -> LemonadeRes.drawable.gen_MX_mexico
            LemonadeCountryFlags.MYMalaysia -> LemonadeRes.drawable.gen_MY_malaysia
            LemonadeCountryFlags.MZMozambique -> LemonadeRes.drawable.gen_MZ_mozambique
            LemonadeCountryFlags.NANamibia -> LemonadeRes.drawable.gen_NA_namibia
            LemonadeCountryFlags.NCNewCaledonia -> LemonadeRes.drawable.gen_NC_new_caledonia
            LemonadeCountryFlags.NENiger -> LemonadeRes.drawable.gen_NE_niger
            LemonadeCountryFlags.NFNorfolkIsland -> LemonadeRes.drawable.gen_NF_norfolk_island
            LemonadeCountryFlags.NGNigeria -> LemonadeRes.drawable.gen_NG_nigeria
            LemonadeCountryFlags.NINicaragua -> LemonadeRes.drawable.gen_NI_nicaragua
            LemonadeCountryFlags.NLNetherlands -> LemonadeRes.drawable.gen_NL_netherlands
            LemonadeCountryFlags.NONorway -> LemonadeRes.drawable.gen_NO_norway
            LemonadeCountryFlags.NPNepal -> LemonadeRes.drawable.gen_NP_nepal
            LemonadeCountryFlags.NRNauru -> LemonadeRes.drawable.gen_NR_nauru
            LemonadeCountryFlags.NUNiue -> LemonadeRes.drawable.gen_NU_niue
            LemonadeCountryFlags.NZNewZealand -> LemonadeRes.drawable.gen_NZ_new_zealand
            LemonadeCountryFlags.OMOman -> LemonadeRes.drawable.gen_OM_oman
            LemonadeCountryFlags.PAPanama -> LemonadeRes.drawable.gen_PA_panama
            LemonadeCountryFlags.PEPeru -> LemonadeRes.drawable.gen_PE_peru
            LemonadeCountryFlags.PFFrenchPolynesia -> LemonadeRes.drawable.gen_PF_french_polynesia
            LemonadeCountryFlags.PGPapuaNewGuinea -> LemonadeRes.drawable.gen_PG_papua_new_guinea
            LemonadeCountryFlags.PHPhilippines -> LemonadeRes.drawable.gen_PH_philippines
            LemonadeCountryFlags.PKPakistan -> LemonadeRes.drawable.gen_PK_pakistan
            LemonadeCountryFlags.PLPoland -> LemonadeRes.drawable.gen_PL_poland
            LemonadeCountryFlags.PMSaintPierreAndMiquelon -> LemonadeRes.drawable.gen_PM_saint_pierre_and_miquelon
            LemonadeCountryFlags.PNPitcairnIslands -> LemonadeRes.drawable.gen_PN_pitcairn_islands
            LemonadeCountryFlags.PRPuertoRico -> LemonadeRes.drawable.gen_PR_puerto_rico
            LemonadeCountryFlags.PSPalestine -> LemonadeRes.drawable.gen_PS_palestine
            LemonadeCountryFlags.PTPortugal -> LemonadeRes.drawable.gen_PT_portugal
            LemonadeCountryFlags.PWPalau -> LemonadeRes.drawable.gen_PW_palau
            LemonadeCountryFlags.PYParaguay -> LemonadeRes.drawable.gen_PY_paraguay
            LemonadeCountryFlags.QAQatar -> LemonadeRes.drawable.gen_QA_qatar
            LemonadeCountryFlags.REReunion -> LemonadeRes.drawable.gen_RE_reunion
            LemonadeCountryFlags.RORomania -> LemonadeRes.drawable.gen_RO_romania
            LemonadeCountryFlags.RSSerbia -> LemonadeRes.drawable.gen_RS_serbia
            LemonadeCountryFlags.RURussia -> LemonadeRes.drawable.gen_RU_russia
            LemonadeCountryFlags.RWRwanda -> LemonadeRes.drawable.gen_RW_rwanda
            LemonadeCountryFlags.SASaudiArabia -> LemonadeRes.drawable.gen_SA_saudi_arabia
            LemonadeCountryFlags.SBSolomonIslands -> LemonadeRes.drawable.gen_SB_solomon_islands
            LemonadeCountryFlags.SCSeychelles -> LemonadeRes.drawable.gen_SC_seychelles
            LemonadeCountryFlags.SDSudan -> LemonadeRes.drawable.gen_SD_sudan
            LemonadeCountryFlags.SESweden -> LemonadeRes.drawable.gen_SE_sweden
            LemonadeCountryFlags.SGSingapore -> LemonadeRes.drawable.gen_SG_singapore
            // SHSaintHelenaAscensionTristanDaCunha has its own image, distinct from
            // ACAscensionIsland at the top and TATristanDaCunha below. A single-letter word such
            // as Da still becomes its own segment, da.
            LemonadeCountryFlags.SHSaintHelenaAscensionTristanDaCunha -> LemonadeRes.drawable.gen_SH_saint_helena_ascension_tristan_da_cunha
            LemonadeCountryFlags.SISlovenia -> LemonadeRes.drawable.gen_SI_slovenia
            LemonadeCountryFlags.SJSvalbardAndJanMayen -> LemonadeRes.drawable.gen_SJ_svalbard_and_jan_mayen
            LemonadeCountryFlags.SKSlovakia -> LemonadeRes.drawable.gen_SK_slovakia
            LemonadeCountryFlags.SLSierraLeone -> LemonadeRes.drawable.gen_SL_sierra_leone
            LemonadeCountryFlags.SMSanMarino -> LemonadeRes.drawable.gen_SM_san_marino
            LemonadeCountryFlags.SNSenegal -> LemonadeRes.drawable.gen_SN_senegal
            LemonadeCountryFlags.SOSomalia -> LemonadeRes.drawable.gen_SO_somalia
            LemonadeCountryFlags.SRSuriname -> LemonadeRes.drawable.gen_SR_suriname
            LemonadeCountryFlags.SSSouthSudan -> LemonadeRes.drawable.gen_SS_south_sudan
            LemonadeCountryFlags.STSaoTomeAndPrincipe -> LemonadeRes.drawable.gen_ST_sao_tome_and_principe
            LemonadeCountryFlags.SVElSalvador -> LemonadeRes.drawable.gen_SV_el_salvador
            LemonadeCountryFlags.SXSintMaarten -> LemonadeRes.drawable.gen_SX_sint_maarten
            LemonadeCountryFlags.SYSyria -> LemonadeRes.drawable.gen_SY_syria
            LemonadeCountryFlags.SZEswatini -> LemonadeRes.drawable.gen_SZ_eswatini
            // Separate from the SH branch above. Choosing TATristanDaCunha always yields
            // gen_TA_tristan_da_cunha and never the SH image.
            LemonadeCountryFlags.TATristanDaCunha -> LemonadeRes.drawable.gen_TA_tristan_da_cunha
            LemonadeCountryFlags.TCTurksAndCaicosIslands -> LemonadeRes.drawable.gen_TC_turks_and_caicos_islands
            LemonadeCountryFlags.TDChad -> LemonadeRes.drawable.gen_TD_chad
            LemonadeCountryFlags.TFFrenchSouthernTerritories -> LemonadeRes.drawable.gen_TF_french_southern_territories
            LemonadeCountryFlags.TGTogo -> LemonadeRes.drawable.gen_TG_togo
            LemonadeCountryFlags.THThailand -> LemonadeRes.drawable.gen_TH_thailand
            LemonadeCountryFlags.TJTajikistan -> LemonadeRes.drawable.gen_TJ_tajikistan
            LemonadeCountryFlags.TKTokelau -> LemonadeRes.drawable.gen_TK_tokelau
            // TimorLeste has two capitals, so it becomes timor_leste. No hyphen or other
            // punctuation appears in either the enum name or the resource name.
            LemonadeCountryFlags.TLTimorLeste -> LemonadeRes.drawable.gen_TL_timor_leste
            LemonadeCountryFlags.TMTurkmenistan -> LemonadeRes.drawable.gen_TM_turkmenistan
            LemonadeCountryFlags.TNTunisia -> LemonadeRes.drawable.gen_TN_tunisia
            LemonadeCountryFlags.TOTonga -> LemonadeRes.drawable.gen_TO_tonga
            LemonadeCountryFlags.TRTurkey -> LemonadeRes.drawable.gen_TR_turkey
            LemonadeCountryFlags.TTTrinidadAndTobago -> LemonadeRes.drawable.gen_TT_trinidad_and_tobago
            LemonadeCountryFlags.TVTuvalu -> LemonadeRes.drawable.gen_TV_tuvalu
            LemonadeCountryFlags.TWTaiwan -> LemonadeRes.drawable.gen_TW_taiwan
            LemonadeCountryFlags.TZTanzania -> LemonadeRes.drawable.gen_TZ_tanzania
            LemonadeCountryFlags.UAUkraine -> LemonadeRes.drawable.gen_UA_ukraine
            LemonadeCountryFlags.UGUganda -> LemonadeRes.drawable.gen_UG_uganda
            // Multi-word territory names follow the plain rule with no sub-code.
            // UMUnitedStatesOutlyingIslands yields four lower-case segments after the UM code.
            LemonadeCountryFlags.UMUnitedStatesOutlyingIslands -> LemonadeRes.drawable.gen_UM_united_states_outlying_islands
            LemonadeCountryFlags.USUnitedStates -> LemonadeRes.drawable.gen_US_united_states
            LemonadeCountryFlags.UYUruguay -> LemonadeRes.drawable.gen_UY_uruguay
            LemonadeCountryFlags.UZUzbekistan -> LemonadeRes.drawable.gen_UZ_uzbekistan
            LemonadeCountryFlags.VAHolySee -> LemonadeRes.drawable.gen_VA_holy_see
            LemonadeCountryFlags.VCSaintVincentAndTheGrenadines -> LemonadeRes.drawable.gen_VC_saint_vincent_and_the_grenadines
            LemonadeCountryFlags.VEVenezuela -> LemonadeRes.drawable.gen_VE_venezuela
            LemonadeCountryFlags.VGBritishVirginIslands -> LemonadeRes.drawable.gen_VG_british_virgin_islands
            // Us is written with one capital in the enum name, so it becomes the single segment
            // us, giving gen_VI_us_virgin_islands. All-capital US here would not follow the split
            // rule used elsewhere in this list.
            LemonadeCountryFlags.VIUsVirginIslands -> LemonadeRes.drawable.gen_VI_us_virgin_islands
            LemonadeCountryFlags.VNVietnam -> LemonadeRes.drawable.gen_VN_vietnam
            LemonadeCountryFlags.VUVanuatu -> LemonadeRes.drawable.gen_VU_vanuatu
            LemonadeCountryFlags.WFWallisAndFutuna -> LemonadeRes.drawable.gen_WF_wallis_and_futuna
            LemonadeCountryFlags.WSSamoa -> LemonadeRes.drawable.gen_WS_samoa
            // The code prefix here is treated like every other. The lookup relies only on the enum
            // constant and never checks the two letters against any external code list.
            LemonadeCountryFlags.XKKosovo -> LemonadeRes.drawable.gen_XK_kosovo
            LemonadeCountryFlags.YEYemen -> LemonadeRes.drawable.gen_YE_yemen
            LemonadeCountryFlags.YTMayotte -> LemonadeRes.drawable.gen_YT_mayotte
            LemonadeCountryFlags.ZASouthAfrica -> LemonadeRes.drawable.gen_ZA_south_africa
            LemonadeCountryFlags.ZMZambia -> LemonadeRes.drawable.gen_ZM_zambia
            // The final branch. New constants should be inserted in alphabetical order of their
            // leading code, with any sub-code entries placed before the plain entry of the same
            // code. The resource name should be built with the same gen_ rule, and the drawable it
            // references must exist, or compilation fails.
            LemonadeCountryFlags.ZWZimbabwe -> LemonadeRes.drawable.gen_ZW_zimbabwe
        }
