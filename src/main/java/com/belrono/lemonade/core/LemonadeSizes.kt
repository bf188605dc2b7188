/*
 * Size tokens declared in ascending suffix order, so ordinal comparisons follow that order; the
 * suffixes skip some steps, for example there is no `Size650`.
 */
package com.belrono.lemonade.core

enum class LemonadeSizes {
    Size0,
    Size50,
    Size100,
    Size150,
    Size200,
    Size250,
    Size300,
    Size350,
    Size400,
    Size450,
    Size500,
    Size550,
    Size600,
    Size700,
    Size750,
    Size800,
    Size900,
    Size1000,
    Size1100,
    Size1200,
    Size1400,
    Size1600,
}
