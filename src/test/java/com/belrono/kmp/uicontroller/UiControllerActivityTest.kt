/*
 * Starts UiControllerActivity under Robolectric with a UiConfiguration name in the
 * "uiConfiguration" extra and checks how its window is laid out for the screen that the Config
 * qualifiers describe. A landscape screen gets a right-side panel; portrait and small screens keep
 * the whole screen.
 */
package com.belrono.kmp.uicontroller

import android.content.Intent
import android.view.Gravity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UiControllerActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the window attributes are in
     * place before the asserts read them.
     */
    private fun launch(configuration: UiConfiguration) = Robolectric.buildActivity(
        UiControllerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UiControllerActivity::class.java)
            .putExtra("uiConfiguration", configuration.name),
    ).setup().get()

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun landscapeShowsTheUiAsARightSidePanel() {
        val activity = launch(UiConfiguration.PortraitUiUsingRightSideMenuIfNeeded)
        assertTrue(activity.isShowingAsRightSideModal)
        val window = activity.window.attributes
        assertEquals(Gravity.CENTER_VERTICAL or Gravity.END, window.gravity)
        // The panel width is the screen height divided by 1.9 and truncated; a 540-pixel height,
        // for example, would give 284.
        assertEquals((activity.resources.displayMetrics.heightPixels / 1.9F).toInt(), window.width)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    fun portraitAndSmallScreensKeepTheWholeScreen() {
        assertFalse(launch(UiConfiguration.PortraitUiUsingRightSideMenuIfNeeded).isShowingAsRightSideModal)
        // The centered configuration, on a small portrait screen, falls back to a full-screen
        // modal.
        assertTrue(launch(UiConfiguration.CenteredUiSquareModalUsingFullScreenIfNeeded).shouldShowFullScreenModal())
    }
}
