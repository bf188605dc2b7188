package com.belrono.designsystem.templates

/**
 * One action of [GenericResultScreen]; its style follows its place among the given buttons.
 */
data class ResultScreenTextButton(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
)
