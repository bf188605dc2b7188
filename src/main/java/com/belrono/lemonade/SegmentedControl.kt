/*
 * Draws a row of equal-width tabs in which the selected tab gets a solid background and a small
 * shadow, while the other tabs animate between a faded, a hovered and a pressed color.
 * SegmentedControl turns a list of TabButtonProperties into the index-based callbacks of
 * CoreSegmentedControl. CoreSegmentedControl builds one clickable Box per index and fills each box
 * by calling content with that index. Selection is not stored here: the caller passes selectedTab
 * and must update it from onTabSelected for the highlight to move.
 */
package com.belrono.lemonade

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeIcons
import com.belrono.lemonade.core.LemonadeShadow
import com.belrono.lemonade.core.TabButtonProperties

/**
 * A composable that displays a tab control with the given properties.
 *
 * @param properties The properties of each tab in the control.
 * @param selectedTab The index of the currently selected tab.
 * @param onTabSelected A function that is called when a tab is selected.
 * @param modifier A modifier for the segmented control.
 */
@Composable
fun LemonadeUi.SegmentedControl(
    properties: List<TabButtonProperties>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each tab is found by its position in the list. Because the core loop runs over 0 until
    // properties.size, properties[index] stays in range. With selectedTab = 1, only index 1
    // matches the selectedTab check.
    CoreSegmentedControl(
        content = { index ->
            val property = properties[index]
            Row(
                horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing200),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is optional. When it is null, only the label is drawn, as with "Tab 3"
                // in the preview.
                property.icon?.let {
                    LemonadeUi.Icon(
                        asset = it,
                        contentDescription = property.label,
                        size = LemonadeAssetSize.Small,
                    )
                }
                LemonadeUi.Text(
                    text = property.label,
                    style = LocalTypographies.current.bodySmallMedium,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        },
        tabCount = { properties.size },
        selectedTab = {
            it == selectedTab
        },
        onTabSelected = onTabSelected,
        modifier = modifier,
    )
}

/**
 * A composable that displays a segmented control with tabs.
 *
 * @param content The content of each tab.
 * @param tabCount Total number of tabs.
 * @param selectedTab The index of the currently selected tab.
 * @param onTabSelected A function that is called when a tab is selected.
 * @param modifier A modifier for the segmented control.
 */
@Composable
fun CoreSegmentedControl(
    content: @Composable BoxScope.(Int) -> Unit,
    tabCount: () -> Int,
    selectedTab: (Int) -> Boolean,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty properties list fails here with IllegalArgumentException while composing, instead
    // of drawing an empty row.
    require(tabCount() > 0) { "Tab count should be greater than zero." }

    Row(
        modifier = modifier
            .background(
                color = LocalColors.current.background.bgElevated,
                shape = LocalShapes.current.radius200,
            )
            .padding(LocalSpaces.current.spacing50),
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing0),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Calling remember inside the loop gives each tab its own interaction source, held by that
        // tab's position in the loop. Its hover and press states therefore belong to that tab
        // alone.
        for (tabIndex in 0..<tabCount()) {
            val tabInteractionSource = remember { MutableInteractionSource() }
            val isHovering by tabInteractionSource.collectIsHoveredAsState()
            val isPressed by tabInteractionSource.collectIsPressedAsState()
            // The order of the branches sets the priority. A selected tab keeps bgDefault even
            // while it is pressed or hovered, so only unselected tabs show interaction colors. At
            // rest they use bgDefault at the opacity0 alpha.
            val bgDefault = when {
                selectedTab.invoke(tabIndex) ->
                    LocalColors.current.background.bgDefault

                isPressed ->
                    LocalColors.current.interaction.bgDefaultPressed

                isHovering ->
                    LocalColors.current.interaction.bgDefaultInteractive

                else -> LocalColors.current.background.bgDefault
                    .copy(alpha = LocalOpacities.current.base.opacity0)
            }
            // When bgDefault changes, for example from the hover color back to the rest color, the
            // new color is animated rather than applied at once.
            val defaultBackgroundColor by animateColorAsState(bgDefault)
            val shadow = when {
                selectedTab.invoke(tabIndex) -> LemonadeShadow.Xsmall

                else -> LemonadeShadow.None
            }
            // The shadow is applied before clip, so clipping does not cut it off. weight(1f) gives
            // every tab an equal share of the row. Clip comes before clickable and background, so
            // the touch area and the fill follow the rounded shape. The padding comes after
            // defaultMinSize, so it sits inside the minimum size.
            Box(
                modifier = Modifier
                    .animateLemonadeShadow(shadow, LocalShapes.current.radius200)
                    .weight(1f)
                    .clip(LocalShapes.current.radius200)
                    .clickable(tabInteractionSource, indication = null, role = Role.Tab) {
                        // The tab only reports its index here. It looks selected only after the
                        // caller passes a new selectedTab.
                        onTabSelected(tabIndex)
                    }
                    .background(color = defaultBackgroundColor)
                    .defaultMinSize(
                        minWidth = LocalSizes.current.size1600,
                        minHeight = LocalSizes.current.size800,
                    )
                    .padding(
                        horizontal = LocalSpaces.current.spacing200,
                        vertical = LocalSpaces.current.spacing100,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                content(tabIndex)
            }
        }
    }
}

/**
 * The preview shows three tabs with the second one selected; the third tab has no icon, so it
 * shows only its label.
 */
@Composable
@LemonadePreview
private fun SegmentedControlPreview() {
    val properties = listOf(
        TabButtonProperties(label = "Tab 1", icon = LemonadeIcons.Heart),
        TabButtonProperties(label = "Tab 2", icon = LemonadeIcons.Laptop),
        TabButtonProperties(label = "Tab 3",),
    )

    LemonadeUi.SegmentedControl(
        properties = properties,
        selectedTab = 1,
        onTabSelected = {},
    )
}
