/*
 * Wraps a drawable resource id or a Painter in a composable lambda that shows an Icon, ready to
 * pass as button content. The icon defaults to the large button icon size, and its content
 * description is always the fixed text "icon".
 */
package com.belrono.designsystem.components.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
fun IconComposable(icon: Int, modifier: Modifier = Modifier.size(ButtonSize.Large.iconSize)): @Composable () -> Unit =
    { Icon(painterResource(id = icon), "icon", modifier) }

@Composable
fun IconComposable(icon: Painter, modifier: Modifier = Modifier.size(ButtonSize.Large.iconSize)): @Composable () -> Unit =
    { Icon(icon, "icon", modifier) }

/**
 * Same as the resource-id overload, but the lambda has a RowScope receiver, so it fits slots that
 * take row content.
 */
@Composable
fun IconRowComposable(icon: Int, modifier: Modifier = Modifier.size(ButtonSize.Large.iconSize)): @Composable RowScope.() -> Unit =
    { Icon(painterResource(id = icon), "icon", modifier) }
