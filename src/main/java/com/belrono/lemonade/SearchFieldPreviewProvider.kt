/*
 * Supplies search field previews with all four combinations of the content and enabled flags,
 * built into a list when the provider is constructed. Since withContent is the outer loop, the
 * order is (true, true), (true, false), (false, true), (false, false).
 */
package com.belrono.lemonade

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SearchFieldPreviewProvider : PreviewParameterProvider<SearchFieldPreviewData> {
    override val values = buildAllVariants()

    private fun buildAllVariants(): Sequence<SearchFieldPreviewData> = buildList {
        listOf(
            true, false
        ).forEach { withContent ->
            listOf(true, false).forEach { enabled ->
                add(
                    SearchFieldPreviewData(
                        withContent = withContent, enabled = enabled
                    )
                )
            }
        }
    }.asSequence()
}
