/*
 * Turns a lightweight markup string into a styled AnnotatedString, where "**" marks bold, "||"
 * italic and "__" underline. The extension walks the tag matches in order, appending the text
 * between them and pushing or popping a span style for each tag. createLink decides whether text
 * after an opening "__" is wrapped in a clickable URL link that reports the url to onClick.
 */
package com.belrono.designsystem.utilities

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

private val formatTagsRegex = "(\\*\\*|\\|\\||__)".toRegex()

fun String.toAnnotatedString(
    boldStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold),
    urls: List<String>? = null,
    onClick: ((String) -> Unit)? = null,
): AnnotatedString {
    val markers = mapOf(
        "**" to boldStyle,
        "||" to SpanStyle(fontStyle = FontStyle.Italic),
        "__" to SpanStyle(textDecoration = TextDecoration.Underline),
    )

    return buildAnnotatedString {
        var currentIndex = 0
        val styleStack = mutableListOf<SpanStyle>()
        var link: LinkAnnotation? = null
        var linkIndex = 0

        for (match in formatTagsRegex.findAll(this@toAnnotatedString)) {
            val marker = match.value
            val matchIndex = match.range.first

            // append the text that is before the current match
            if (currentIndex < matchIndex) {
                val stringToAdd = this@toAnnotatedString.substring(currentIndex, matchIndex)
                link?.let { withLink(it) { append(stringToAdd) } } ?: append(stringToAdd)
            }

            // A tag closes only when its own style is on top of the stack; otherwise it opens
            // again, so "**a __b** c__" ends with a second bold and a second underline opened.
            if (styleStack.isNotEmpty() && styleStack.last() == markers[marker]) {
                // close the style related to the current tag
                pop()
                styleStack.removeAt(styleStack.size - 1)
                link = null
                // linkIndex advances on every closed tag of any kind, so in "**a** __b__" the
                // underline uses urls[1].
                linkIndex++
            } else {
                // link is replaced on every opening tag, and createLink returns null unless this
                // tag is "__" with a usable url.
                link = createLink(
                    formatTag = marker,
                    urls = urls,
                    index = linkIndex,
                    onClick = onClick,
                )
                markers[marker]?.let {
                    // open a new style related to the current tag
                    pushStyle(it)
                    styleStack.add(it)
                }
            }

            // Skip past the tag so its characters never appear in the output.
            currentIndex = match.range.last + 1
        }

        // add the remaining string at the end.
        if (currentIndex < this@toAnnotatedString.length) {
            val stringToAdd = this@toAnnotatedString.substring(currentIndex)
            link?.let { withLink(it) { append(stringToAdd) } } ?: append(stringToAdd)
        }
    }
}

/**
 * A [LinkAnnotation.Url] is only created for the underline formatting tag ("__something__"),
 * when a non-empty url exists at [index] and [onClick] is set.
 */
private fun createLink(
    formatTag: String,
    urls: List<String>?,
    index: Int,
    onClick: ((String) -> Unit)?,
): LinkAnnotation.Url? {
    // A null list or an index past its end gives no url instead of throwing.
    val url = if (urls != null && index < urls.size) urls[index] else null
    return if (onClick != null && !url.isNullOrEmpty() && formatTag == "__") {
        LinkAnnotation.Url(
            url = url,
            linkInteractionListener = { link -> onClick((link as LinkAnnotation.Url).url) },
        )
    } else {
        null
    }
}
