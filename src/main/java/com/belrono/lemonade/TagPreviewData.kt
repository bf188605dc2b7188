/*
 * Holds one tag preview case: a voice and whether an icon is shown.
 */
package com.belrono.lemonade

import com.belrono.lemonade.core.TagVoice

internal data class TagPreviewData(
    val voice: TagVoice,
    val withIcon: Boolean,
)
