/*
 * Radius tokens as enum constants; declaration order sets ordinal and `compareTo`, with
 * `RadiusFull` last.
 */
package com.belrono.lemonade.core

enum class LemonadeRadius {
    Radius0,
    Radius50,
    Radius100,
    Radius150,
    Radius200,
    Radius300,
    Radius400,
    Radius500,
    Radius600,
    Radius800,
    RadiusFull,
}
