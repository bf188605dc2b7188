/*
 * Models the supported currencies as an enum in which each entry pairs its ISO 4217 letter name
 * with a numeric code, a count of minor-unit digits and an optional display symbol. Display code
 * can read symbolOrName and uiExponent, which layer UI choices over the ISO data: a missing symbol
 * falls back to the entry name, and HUF drops its decimals. Entries turn into numeric-code strings
 * through code, and from turns such strings back into entries by matching on the parsed integer.
 */
package com.belrono.finance.models

/** Supported ISO-4217 currencies. */
@Suppress("EnumEntryName")
enum class Currency(
    val numericCode: Int,
    val isoExponent: Int,
    val symbol: String? = null,
) {
    /**
     * Arguments are the numeric code, then the minor-unit digits, then the symbol. An entry that
     * omits the symbol keeps null, so symbolOrName shows its name. Exponents vary: 0 for JPY, 3
     * for BHD and 4 for CLF.
     */
    AED(784, 2, symbol = "د.إ"),
    AFN(971, 2, symbol = "؋"),
    ALL(8, 2, symbol = "L"),
    AMD(51, 2, symbol = "֏"),
    ANG(532, 2, symbol = "ƒ"),
    AOA(973, 2, symbol = "Kz"),
    ARS(32, 2, symbol = "$"),
    AUD(36, 2, symbol = "$"),
    AWG(533, 2, symbol = "ƒ"),
    AZN(944, 2, symbol = "₼"),
    BAM(977, 2, symbol = "KM"),
    BBD(52, 2, symbol = "Bds$"),
    BDT(50, 2, symbol = "৳"),
    BGN(975, 2, symbol = "Лв."),
    BHD(48, 3, symbol = "د.ب"),
    BIF(108, 0, symbol = "FBu"),
    BMD(60, 2, symbol = "$"),
    BND(96, 2, symbol = "B$"),
    BOB(68, 2, symbol = "Bs"),
    BOV(984, 2, symbol = "\$b"),

    BRL(986, 2, symbol = "R$"),
    BSD(44, 2, symbol = "$"),
    BTN(64, 2),
    BWP(72, 2, symbol = "P"),
    BYN(933, 2, symbol = "BYN"),
    BZD(84, 2, symbol = "BZ$"),
    CAD(124, 2, symbol = "$"),
    CDF(976, 2, symbol = "FC"),
    CHE(947, 2, symbol = ""),
    CHF(756, 2, symbol = "CHF"),
    CHW(948, 2),
    CLF(990, 4, symbol = "$"),
    CLP(152, 0),
    CNY(156, 2, symbol = "¥"),
    COP(170, 2),
    COU(970, 2),
    CRC(188, 2, symbol = "₡"),
    CUC(931, 2, symbol = "₱"),
    CUP(192, 2, symbol = "₱"),
    CVE(132, 2),
    CZK(203, 2, symbol = "Kč"),
    DJF(262, 0),
    DKK(208, 2, symbol = "kr"),
    DOP(214, 2, symbol = "RD$"),
    DZD(12, 2),
    EGP(818, 2, symbol = "£"),
    ERN(232, 2),
    ETB(230, 2),
    EUR(978, 2, symbol = "€"),
    FJD(242, 2, symbol = "$"),
    FKP(238, 2, symbol = "£"),
    GBP(826, 2, symbol = "£"),
    GEL(981, 2),
    GHS(936, 2),
    GIP(292, 2, symbol = "£"),
    GMD(270, 2),
    GNF(324, 0),
    GTQ(320, 2, symbol = "Q"),
    GYD(328, 2, symbol = "$"),
    HKD(344, 2, symbol = "$"),
    HNL(340, 2, symbol = "L"),
    HRK(191, 2, symbol = "kn"),

    HTG(332, 2),
    HUF(348, 2, symbol = "Ft"),
    IDR(360, 2, symbol = "Rp"),
    ILS(376, 2, symbol = "₪"),
    INR(356, 2),
    IQD(368, 3),
    IRR(364, 2, symbol = "﷼"),
    ISK(352, 0, symbol = "kr"),

    JMD(388, 2, symbol = "J$"),
    JOD(400, 3),
    JPY(392, 0, symbol = "¥"),
    KES(404, 2),
    KGS(417, 2, symbol = "лв"),
    KHR(116, 2, symbol = "៛"),
    KMF(174, 0),
    KPW(408, 2, symbol = "₩"),
    KRW(410, 0, symbol = "₩"),
    KWD(414, 3),
    KYD(136, 2, symbol = "$"),
    KZT(398, 2, symbol = "лв"),
    LAK(418, 2, symbol = "₭"),
    LBP(422, 2, symbol = "£"),
    LKR(144, 2, symbol = "Rs"),
    LRD(430, 2, symbol = "$"),
    LSL(426, 2),
    LYD(434, 3),
    MAD(504, 2),
    MDL(498, 2),
    MGA(969, 2),
    MKD(807, 2, symbol = "ден"),
    MMK(104, 2),
    MNT(496, 2, symbol = "₮"),
    MOP(446, 2),
    MRU(929, 2),
    MUR(480, 2),
    MVR(462, 2),
    MWK(454, 2),
    MXN(484, 2),
    MXV(979, 2),
    MYR(458, 2),
    MZN(943, 2),
    NAD(516, 2),
    NGN(566, 2),

    NIO(558, 2),

    NOK(578, 2),

    NPR(524, 2),
    NZD(554, 2),
    OMR(512, 3),
    PAB(590, 2),
    PEN(604, 2),
    PGK(598, 2),
    PHP(608, 2),
    PKR(586, 2),
    PLN(985, 2),
    PYG(600, 0),
    QAR(634, 2),
    RON(946, 2),
    RSD(941, 2),
    RUB(643, 2),
    RWF(646, 0),
    SAR(682, 2),
    SBD(90, 2),
    SCR(690, 2),
    SDG(938, 2),

    SEK(752, 2),

    SGD(702, 2),
    SHP(654, 2),
    SLL(694, 2),
    SOS(706, 2),
    SRD(968, 2),
    SSP(728, 2),
    STN(930, 2),
    SVC(222, 2),
    SYP(760, 2),
    SZL(748, 2),
    THB(764, 2),
    TJS(972, 2),
    TMT(934, 2),
    TND(788, 3),
    TOP(776, 2),
    TRY(949, 2),
    TTD(780, 2),
    TWD(901, 2),
    TZS(834, 2),
    UAH(980, 2),
    UGX(800, 0),
    USD(840, 2),
    USN(997, 2),
    UYI(940, 0),
    UYU(858, 2),
    UYW(927, 4),
    UZS(860, 2),
    VED(926, 2),
    VES(928, 2),
    VND(704, 0),
    VUV(548, 0),
    WST(882, 2),
    XCD(951, 2),
    XOF(952, 0),
    XPF(953, 0),
    YER(886, 2),
    ZAR(710, 2),
    ZMW(967, 2),
    ZWL(932, 2),

    /**
     * The semicolon ends the entry list; Kotlin requires it because the enum declares members
     * after the entries.
     */
    ;

    // HUF is shown without decimal places in the UI
    val uiExponent: Int
        get() = if (this == HUF) 0 else isoExponent

    /**
     * The result is not zero-padded: ALL (8) gives "8", not a three-digit string. Because from
     * parses to Int, it accepts either form.
     */
    val code: String
        get() = numericCode.toString()

    /**
     * Null and empty symbols are treated alike, so BTN yields "BTN" while EUR yields its symbol.
     */
    fun symbolOrName() = if (symbol.isNullOrEmpty()) name else symbol

    companion object {
        /**
         * Returns null when no entry has the parsed numeric code, e.g. "999".
         */
        fun from(code: String): Currency? {
            // toInt throws NumberFormatException on blank or non-numeric input instead of
            // returning null, so callers must pass digits. For example, "008" parses to 8 and
            // finds ALL.
            val codeInt = code.toInt()
            // Scans the entries linearly in declaration order, and the first match wins.
            return Currency.entries.firstOrNull { it.numericCode == codeInt }
        }
    }
}
