package com.belrono.lemonade.core

/**
 * Country flags for all countries supported in the Lemonade design system.
 *
 * This enum provides type-safe access to all country flag assets, covering countries
 * and territories including independent nations, dependencies, and disputed territories.
 * Each entry name starts with its ISO 3166 code, followed by the place name.
 */
enum class LemonadeCountryFlags : LemonadeAsset {
    /**
     * Ascension Island (United Kingdom)
     */
    ACAscensionIsland,

    /**
     * Andorra
     */
    ADAndorra,

    /**
     * United Arab Emirates
     */
    AEUnitedArabEmirates,

    /**
     * Afghanistan
     */
    AFAfghanistan,

    /**
     * Antigua and Barbuda
     */
    AGAntiguaAndBarbuda,

    /**
     * Anguilla
     */
    AIAnguilla,

    /**
     * Albania
     */
    ALAlbania,

    /**
     * Armenia
     */
    AMArmenia,

    /**
     * Angola
     */
    AOAngola,

    /**
     * Antarctica
     */
    AQAntarctica,

    /**
     * Argentina
     */
    ARArgentina,

    /**
     * American Samoa
     */
    ASAmericanSamoa,

    /**
     * Austria
     */
    ATAustria,

    /**
     * Australia
     */
    AUAustralia,

    /**
     * Aruba
     */
    AWAruba,

    /**
     * Aland
     */
    AXAlandIslands,

    /**
     * Azerbaijan
     */
    AZAzerbaijan,

    /**
     * Bosnia and Herzegovina
     */
    BABosniaAndHerzegovina,

    /**
     * Barbados
     */
    BBBarbados,

    /**
     * Bangladesh
     */
    BDBangladesh,

    /**
     * Belgium
     */
    BEBelgium,

    /**
     * Burkina Faso
     */
    BFBurkinaFaso,

    /**
     * Bulgaria
     */
    BGBulgaria,

    /**
     * Bahrain
     */
    BHBahrain,

    /**
     * Burundi
     */
    BIBurundi,

    /**
     * Benin
     */
    BJBenin,

    /**
     * Saint Barthelemy (France)
     */
    BLSaintBarthelemy,

    /**
     * Bermuda
     */
    BMBermuda,

    /**
     * Brunei
     */
    BNBrunei,

    /**
     * Bolivia
     */
    BOBolivia,

    /**
     * Bonaire (Saba) (Sint Eustatius) ISO 3166-2:BQ Caribbean part of Netherlands proper
     */
    BQBOBonaire,

    /**
     * Saba (Bonaire) (Sint Eustatius) ISO 3166-2:BQ Caribbean part of Netherlands proper
     */
    BQSASaba,

    /**
     * Sint Eustatius (Bonaire) (Saba) ISO 3166-2:BQ Caribbean part of Netherlands proper
     */
    BQSESintEustatius,

    /**
     * Bonaire, Sint Eustatius and Saba (Caribbean Netherlands)
     */
    BQCaribbeanNetherlands,

    /**
     * Brazil
     */
    BRBrazil,

    /**
     * Bahamas
     */
    BSBahamas,

    /**
     * Bhutan
     */
    BTBhutan,

    /**
     * Bouvet Island
     */
    BVBouvetIsland,

    /**
     * Botswana
     */
    BWBotswana,

    /**
     * Belarus
     */
    BYBelarus,

    /**
     * Belize
     */
    BZBelize,

    /**
     * Canada
     */
    CACanada,

    /**
     * Cocos Islands
     */
    CCCocosIslands,

    /**
     * Congo - Kinshasa
     */
    CDCongoDemocraticRepublic,

    /**
     * Democratic Republic of the Congo
     */
    CDDemocraticRepublicOfCongo,

    /**
     * Central African Republic
     */
    CFCentralAfricanRepublic,

    /**
     * Congo - Brazzaville
     */
    CGCongo,

    /**
     * Switzerland
     */
    CHSwitzerland,

    /**
     * Ivory Coast
     */
    CICoteDivoire,

    /**
     * Cook Islands
     */
    CKCookIslands,

    /**
     * Chile
     */
    CLChile,

    /**
     * Cameroon
     */
    CMCameroon,

    /**
     * China
     */
    CNChina,

    /**
     * Colombia
     */
    COColombia,

    /**
     * Costa Rica
     */
    CRCostaRica,

    /**
     * Cuba
     */
    CUCuba,

    /**
     * Cape Verde
     */
    CVCaboVerde,

    /**
     * Curacao (Netherlands)
     */
    CWCuracao,

    /**
     * Christmas Island (Australia)
     */
    CXChristmasIsland,

    /**
     * Cyprus
     */
    CYCyprus,

    /**
     * Czech Republic
     */
    CZCzechia,

    /**
     * Germany
     */
    DEGermany,

    /**
     * Djibouti
     */
    DJDjibouti,

    /**
     * Denmark
     */
    DKDenmark,

    /**
     * Dominica
     */
    DMDominica,

    /**
     * Dominican Republic
     */
    DODominicanRepublic,

    /**
     * Algeria
     */
    DZAlgeria,

    /**
     * Ecuador
     */
    ECEcuador,

    /**
     * Estonia
     */
    EEEstonia,

    /**
     * Egypt
     */
    EGEgypt,

    /**
     * Western Sahara
     */
    EHWesternSahara,

    /**
     * Eritrea
     */
    EREritrea,

    /**
     * Catalonia (Spain)
     */
    ESCTCatalonia,

    /**
     * Spain
     */
    ESSpain,

    /**
     * Ethiopia
     */
    ETEthiopia,

    /**
     * European Union
     */
    EUEuropeanUnion,

    /**
     * Finland
     */
    FIFinland,

    /**
     * Fiji
     */
    FJFiji,

    /**
     * Falkland Islands (Islas Malvinas)
     */
    FKFalklandIslands,

    /**
     * Micronesia
     */
    FMMicronesia,

    /**
     * Faroe Islands
     */
    FOFaroeIslands,

    /**
     * France
     */
    FRFrance,

    /**
     * Gabon
     */
    GAGabon,

    /**
     * England (United Kingdom)
     */
    GBENGEngland,

    /**
     * Northern Ireland (United Kingdom)
     */
    GBNIRNorthernIreland,

    /**
     * Scotland (United Kingdom)
     */
    GBSCTScotland,

    /**
     * Wales (United Kingdom)
     */
    GBWLSWales,

    /**
     * United Kingdom
     */
    GBUnitedKingdom,

    /**
     * Grenada
     */
    GDGrenada,

    /**
     * Abkhazia (Georgia)
     */
    GEABAbkhazia,

    /**
     * South Ossetia (Georgia)
     */
    GEOSSouthOssetia,

    /**
     * Georgia
     */
    GEGeorgia,

    /**
     * French Guiana
     */
    GFFrenchGuiana,

    /**
     * Guernsey (United Kingdom)
     */
    GGGuernsey,

    /**
     * Ghana
     */
    GHGhana,

    /**
     * Gibraltar (United Kingdom)
     */
    GIGibraltar,

    /**
     * Greenland
     */
    GLGreenland,

    /**
     * Gambia
     */
    GMGambia,

    /**
     * Guinea
     */
    GNGuinea,

    /**
     * Guadeloupe
     */
    GPGuadeloupe,

    /**
     * Equatorial Guinea
     */
    GQEquatorialGuinea,

    /**
     * Greece
     */
    GRGreece,

    /**
     * South Georgia and the South Sandwich Islands (United Kingdom)
     */
    GSSouthGeorgiaAndSouthSandwichIslands,

    /**
     * Guatemala
     */
    GTGuatemala,

    /**
     * Guam
     */
    GUGuam,

    /**
     * Guinea-Bissau
     */
    GWGuineaBissau,

    /**
     * Guyana
     */
    GYGuyana,

    /**
     * Hong Kong
     */
    HKHongKong,

    /**
     * Heard Island and McDonald Islands
     */
    HMHeardIslandAndMcdonaldIslands,

    /**
     * Honduras
     */
    HNHonduras,

    /**
     * Croatia
     */
    HRCroatia,

    /**
     * Haiti
     */
    HTHaiti,

    /**
     * Hungary
     */
    HUHungary,

    /**
     * Canary Islands (Spain)
     */
    ICCanaryIslands,

    /**
     * Indonesia
     */
    IDIndonesia,

    /**
     * Ireland
     */
    IEIreland,

    /**
     * Israel
     */
    ILIsrael,

    /**
     * Isle of Man (United Kingdom)
     */
    IMIsleOfMan,

    /**
     * India
     */
    INIndia,

    /**
     * British Indian Ocean Territory (United Kingdom)
     */
    IOBritishIndianOceanTerritory,

    /**
     * Iraq
     */
    IQIraq,

    /**
     * Iran
     */
    IRIran,

    /**
     * Iceland
     */
    ISIceland,

    /**
     * Italy
     */
    ITItaly,

    /**
     * Jersey (United Kingdom)
     */
    JEJersey,

    /**
     * Jamaica
     */
    JMJamaica,

    /**
     * Jordan
     */
    JOJordan,

    /**
     * Japan
     */
    JPJapan,

    /**
     * Kenya
     */
    KEKenya,

    /**
     * Kyrgyzstan
     */
    KGKyrgyzstan,

    /**
     * Cambodia
     */
    KHCambodia,

    /**
     * Kiribati
     */
    KIKiribati,

    /**
     * Comoros
     */
    KMComoros,

    /**
     * Saint Kitts and Nevis
     */
    KNSaintKittsAndNevis,

    /**
     * North Korea
     */
    KPNorthKorea,

    /**
     * South Korea
     */
    KRSouthKorea,

    /**
     * Kuwait
     */
    KWKuwait,

    /**
     * Cayman Islands (United Kingdom)
     */
    KYCaymanIslands,

    /**
     * Kazakhstan
     */
    KZKazakhstan,

    /**
     * Laos
     */
    LALaos,

    /**
     * Lebanon
     */
    LBLebanon,

    /**
     * Saint Lucia
     */
    LCSaintLucia,

    /**
     * Liechtenstein
     */
    LILiechtenstein,

    /**
     * Sri Lanka
     */
    LKSriLanka,

    /**
     * Liberia
     */
    LRLiberia,

    /**
     * Lesotho
     */
    LSLesotho,

    /**
     * Lithuania
     */
    LTLithuania,

    /**
     * Luxembourg
     */
    LULuxembourg,

    /**
     * Latvia
     */
    LVLatvia,

    /**
     * Libya
     */
    LYLibya,

    /**
     * Morocco
     */
    MAMorocco,

    /**
     * Monaco
     */
    MCMonaco,

    /**
     * Moldova
     */
    MDMoldova,

    /**
     * Montenegro
     */
    MEMontenegro,

    /**
     * Saint Martin (France)
     */
    MFSaintMartin,

    /**
     * Madagascar
     */
    MGMadagascar,

    /**
     * Marshall Islands
     */
    MHMarshallIslands,

    /**
     * North Macedonia
     */
    MKNorthMacedonia,

    /**
     * Mali
     */
    MLMali,

    /**
     * Myanmar
     */
    MMMyanmar,

    /**
     * Mongolia
     */
    MNMongolia,

    /**
     * Macau
     */
    MOMacau,

    /**
     * Northern Mariana Islands
     */
    MPNorthernMarianaIslands,

    /**
     * Martinique
     */
    MQMartinique,

    /**
     * Mauritania
     */
    MRMauritania,

    /**
     * Montserrat (United Kingdom)
     */
    MSMontserrat,

    /**
     * Malta
     */
    MTMalta,

    /**
     * Mauritius
     */
    MUMauritius,

    /**
     * Maldives
     */
    MVMaldives,

    /**
     * Malawi
     */
    MWMalawi,

    /**
     * Mexico
     */
    MXMexico,

    /**
     * Malaysia
     */
    MYMalaysia,

    /**
     * Mozambique
     */
    MZMozambique,

    /**
     * Namibia
     */
    NANamibia,

    /**
     * New Caledonia
     */
    NCNewCaledonia,

    /**
     * Niger
     */
    NENiger,

    /**
     * Norfolk Island
     */
    NFNorfolkIsland,

    /**
     * Nigeria
     */
    NGNigeria,

    /**
     * Nicaragua
     */
    NINicaragua,

    /**
     * Netherlands
     */
    NLNetherlands,

    /**
     * Norway
     */
    NONorway,

    /**
     * Nepal
     */
    NPNepal,

    /**
     * Nauru
     */
    NRNauru,

    /**
     * Niue
     */
    NUNiue,

    /**
     * New Zealand
     */
    NZNewZealand,

    /**
     * Oman
     */
    OMOman,

    /**
     * Panama
     */
    PAPanama,

    /**
     * Peru
     */
    PEPeru,

    /**
     * French Polynesia
     */
    PFFrenchPolynesia,

    /**
     * Papua New Guinea
     */
    PGPapuaNewGuinea,

    /**
     * Philippines
     */
    PHPhilippines,

    /**
     * Pakistan
     */
    PKPakistan,

    /**
     * Poland
     */
    PLPoland,

    /**
     * Saint Pierre and Miquelon (France)
     */
    PMSaintPierreAndMiquelon,

    /**
     * Pitcairn Islands
     */
    PNPitcairnIslands,

    /**
     * Puerto Rico
     */
    PRPuertoRico,

    /**
     * Palestine
     */
    PSPalestine,

    /**
     * Portugal
     */
    PTPortugal,

    /**
     * Palau
     */
    PWPalau,

    /**
     * Paraguay
     */
    PYParaguay,

    /**
     * Qatar
     */
    QAQatar,

    /**
     * Réunion
     */
    REReunion,

    /**
     * Romania
     */
    RORomania,

    /**
     * Serbia
     */
    RSSerbia,

    /**
     * Russia
     */
    RURussia,

    /**
     * Rwanda
     */
    RWRwanda,

    /**
     * Saudi Arabia
     */
    SASaudiArabia,

    /**
     * Solomon Islands
     */
    SBSolomonIslands,

    /**
     * Seychelles
     */
    SCSeychelles,

    /**
     * Sudan
     */
    SDSudan,

    /**
     * Sweden
     */
    SESweden,

    /**
     * Singapore
     */
    SGSingapore,

    /**
     * Saint Helena, Ascension, and Tristan da Cunha (United Kingdom)
     */
    SHSaintHelenaAscensionTristanDaCunha,

    /**
     * Slovenia
     */
    SISlovenia,

    /**
     * Svalbard & Jan Mayen
     */
    SJSvalbardAndJanMayen,

    /**
     * Slovakia
     */
    SKSlovakia,

    /**
     * Sierra Leone
     */
    SLSierraLeone,

    /**
     * San Marino
     */
    SMSanMarino,

    /**
     * Senegal
     */
    SNSenegal,

    /**
     * Somalia
     */
    SOSomalia,

    /**
     * Suriname
     */
    SRSuriname,

    /**
     * South Sudan
     */
    SSSouthSudan,

    /**
     * Sao Tome & Principe
     */
    STSaoTomeAndPrincipe,

    /**
     * El Salvador
     */
    SVElSalvador,

    /**
     * Sint Maarten (Dutch part)
     */
    SXSintMaarten,

    /**
     * Syria
     */
    SYSyria,

    /**
     * Eswatini
     */
    SZEswatini,

    /**
     * Tristan da Cunha (United Kingdom)
     */
    TATristanDaCunha,

    /**
     * Turks and Caicos Islands (United Kingdom)
     */
    TCTurksAndCaicosIslands,

    /**
     * Chad
     */
    TDChad,

    /**
     * French Southern Territories
     */
    TFFrenchSouthernTerritories,

    /**
     * Togo
     */
    TGTogo,

    /**
     * Thailand
     */
    THThailand,

    /**
     * Tajikistan
     */
    TJTajikistan,

    /**
     * Tokelau (New Zealand)
     */
    TKTokelau,

    /**
     * Timor-Leste
     */
    TLTimorLeste,

    /**
     * Turkmenistan
     */
    TMTurkmenistan,

    /**
     * Tunisia
     */
    TNTunisia,

    /**
     * Tonga
     */
    TOTonga,

    /**
     * Turkey
     */
    TRTurkey,

    /**
     * Trinidad and Tobago
     */
    TTTrinidadAndTobago,

    /**
     * Tuvalu
     */
    TVTuvalu,

    /**
     * Taiwan
     */
    TWTaiwan,

    /**
     * Tanzania
     */
    TZTanzania,

    /**
     * Ukraine
     */
    UAUkraine,

    /**
     * Uganda
     */
    UGUganda,

    /**
     * United States Outlying Islands
     */
    UMUnitedStatesOutlyingIslands,

    /**
     * United States
     */
    USUnitedStates,

    /**
     * Uruguay
     */
    UYUruguay,

    /**
     * Uzbekistan
     */
    UZUzbekistan,

    /**
     * Vatican City
     */
    VAHolySee,

    /**
     * Saint Vincent and the Grenadines
     */
    VCSaintVincentAndTheGrenadines,

    /**
     * Venezuela
     */
    VEVenezuela,

    /**
     * Virgin Islands (British) (United Kingdom)
     */
    VGBritishVirginIslands,

    /**
     * Virgin Islands (U.S.) (United States)
     */
    VIUsVirginIslands,

    /**
     * Vietnam
     */
    VNVietnam,

    /**
     * Vanuatu
     */
    VUVanuatu,

    /**
     * Wallis & Futuna
     */
    WFWallisAndFutuna,

    /**
     * Samoa
     */
    WSSamoa,

    /**
     * Kosovo
     */
    XKKosovo,

    /**
     * Yemen
     */
    YEYemen,

    /**
     * Mayotte
     */
    YTMayotte,

    /**
     * South Africa
     */
    ZASouthAfrica,

    /**
     * Zambia
     */
    ZMZambia,

    /**
     * Zimbabwe
     */
    ZWZimbabwe,
}
