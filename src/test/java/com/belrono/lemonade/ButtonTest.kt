/*
 * Puts three buttons in one column, one plain, one disabled and one loading, clicks each of them
 * and checks through a shared list which onClick actually ran. Only the plain button, which is
 * enabled and not loading, should record its tag.
 */
package com.belrono.lemonade

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.belrono.lemonade.core.LemonadeIcons
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun onlyAnEnabledButtonThatIsNotLoadingCallsOnClick() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            LemonadeTheme {
                Column {
                    LemonadeUi.Button("Pay", onClick = { clicks += "pay" }, leadingIcon = LemonadeIcons.Heart)
                    LemonadeUi.Button("Refund", onClick = { clicks += "refund" }, enabled = false)
                    // The loading button is found by its test tag, not by its label text.
                    LemonadeUi.Button("Print", onClick = { clicks += "print" }, loading = true, modifier = Modifier.testTag("print"))
                }
            }
        }
        compose.onNodeWithText("Pay").performClick()
        compose.onNodeWithText("Refund").performClick()
        compose.onNodeWithTag("print").performClick()
        // A "refund" or "print" entry here would mean a disabled or loading button still ran its
        // action.
        assertEquals(listOf("pay"), clicks)
    }
}
