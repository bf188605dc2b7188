/*
 * Shows Compose content supplied from outside in an activity whose window shape follows a
 * UiConfiguration name taken from the launching intent. onCreate picks the theme, draws whatever
 * uiContent holds, then may shrink the window into a right-side panel or a centered square.
 */
package com.belrono.kmp.uicontroller

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class UiControllerActivity : ComponentActivity() {
    /**
     * Null until setUiContent runs, so nothing is drawn; each update recomposes the setContent
     * block.
     */
    private val uiContent: MutableStateFlow<(@Composable () -> Unit)?> = MutableStateFlow(null)

    /**
     * Read again on every access; a missing extra throws IllegalStateException, and an unknown
     * name makes valueOf throw IllegalArgumentException.
     */
    val uiConfiguration get() = checkNotNull<String>(intent.getStringExtra("uiConfiguration")) { "UiControllerActivity needs a uiConfiguration extra!" }.let { UiConfiguration.valueOf(it) }

    /**
     * Example: 2400x1080 metrics give width greater than height, so it is true; portrait or square
     * metrics give false.
     */
    val isShowingAsRightSideModal get() = uiConfiguration == UiConfiguration.PortraitUiUsingRightSideMenuIfNeeded && screenWidth > screenHeight

    private val screenHeight get() = resources.displayMetrics.heightPixels

    private val screenWidth get() = resources.displayMetrics.widthPixels

    /**
     * Example: CenteredUiSquareModalUsingFullScreenIfNeeded gives false on a large screen (square
     * modal) and true on a normal one; any case not shown as a right-side modal and not that
     * configuration gives true.
     */
    private val isOccupyingTheWholeScreen get() = !isShowingAsRightSideModal && (uiConfiguration != UiConfiguration.CenteredUiSquareModalUsingFullScreenIfNeeded || shouldShowFullScreenModal())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this comes before
        // setContent and super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (isOccupyingTheWholeScreen) {
            setTheme(android.R.style.Theme_Material_NoActionBar)
            setStatusBarColorToBlack()
        }

        setContent {
            uiContent.collectAsState().value?.invoke()
        }

        super.onCreate(savedInstanceState)

        when (uiConfiguration) {
            UiConfiguration.PortraitUiUsingRightSideMenuIfNeeded -> {
                // Portrait metrics keep the full-screen window set up above.
                if (!isShowingAsRightSideModal) return
                setFinishOnTouchOutside(false)
                window.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Example: height 1080 gives 1080 / 1.9 = 568.4, truncated to a 568-pixel-wide
                    // panel at the end edge.
                    val desiredWidth = screenHeight / 1.9F
                    attributes = attributes.apply {
                        gravity = Gravity.CENTER_VERTICAL or Gravity.END
                        width = desiredWidth.toInt()
                        height = WindowManager.LayoutParams.MATCH_PARENT
                    }
                }
            }
            UiConfiguration.CenteredUiSquareModalUsingFullScreenIfNeeded -> {
                // Small and normal screens keep the full-screen window.
                if (shouldShowFullScreenModal()) return
                setFinishOnTouchOutside(false)
                window.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // transparent
                    val smallerDimension = min(screenHeight, screenWidth)
                    // Example: 2560x1600 gives 1600 * 0.8, a 1280-pixel square.
                    val desiredSize = (smallerDimension * 0.8).toInt()
                    attributes = attributes.apply {
                        gravity = Gravity.CENTER
                        width = desiredSize
                        height = desiredSize
                    }
                }
            }
        }
    }

    fun setUiContent(content: @Composable () -> Unit) {
        uiContent.update { content }
    }

    /**
     * Small, normal and undefined size classes are all below LARGE and give true.
     */
    fun shouldShowFullScreenModal() = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE

    override fun finish() {
        super.finish()
        // Only full-screen windows close with no animation; modal windows keep the default
        // transition.
        if (isOccupyingTheWholeScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0)
            } else {
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun setStatusBarColorToBlack() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.parseColor("#FF151515")
        }
    }
}
