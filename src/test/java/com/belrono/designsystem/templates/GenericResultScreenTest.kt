/*
 * Renders GenericResultScreen inside the theme with an icon, a title and two text buttons, then
 * drives it through Compose test finders and clicks. Each button's onClick appends a tag to one
 * shared list, so afterwards the list shows exactly which actions ran.
 */
package com.belrono.designsystem.templates

import androidx.compose.material.Text
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.belrono.designsystem.TeyaTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GenericResultScreenTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun presentButtonsRunTheirActionsAndDisabledOnesDoNot() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            TeyaTheme {
                GenericResultScreen(
                    resultIcon = { Text("icon") },
                    title = "No network",
                    secondaryButton = ResultScreenTextButton("Retry", onClick = { clicks += "retry" }),
                    tertiaryButton = ResultScreenTextButton("Cancel", onClick = { clicks += "cancel" }, enabled = false),
                )
            }
        }
        compose.onNodeWithText("No network").assertExists()
        compose.onNodeWithText("Retry").performClick()
        // Cancel is built with enabled = false, so it must exist, report itself as not enabled and
        // ignore the click.
        compose.onNodeWithText("Cancel").assertIsNotEnabled().performClick()
        // Only the enabled Retry leaves a tag; a "cancel" entry would mean the disabled button
        // still ran its action.
        assertEquals(listOf("retry"), clicks)
    }
}
