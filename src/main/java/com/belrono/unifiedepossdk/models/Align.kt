/*
 * Horizontal placement of a receipt row element.
 */
package com.belrono.unifiedepossdk.models

enum class Align { Left, Center, Right }
