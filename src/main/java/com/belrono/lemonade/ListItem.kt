/*
 * Three public list-row composables (select, resource and action) are defined as extensions on
 * LemonadeUi, and each one hands its own leading and trailing content, click handler,
 * accessibility role and enabled flag to one private CoreListItem. CoreListItem lays out the row
 * and watches the caller's interaction source for press and hover. It fades the background between
 * a transparent and a voice-tinted color and makes the row clickable only when a handler is given.
 * Two private getters turn the voice into colors and throw on null. Preview functions render each
 * variant from preview parameter data.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign

import com.belrono.lemonade.core.CheckboxStatus
import com.belrono.lemonade.core.LemonadeAssetSize
import com.belrono.lemonade.core.LemonadeIcons
import com.belrono.lemonade.core.LemonadeListItemVoice
import com.belrono.lemonade.core.SelectListItemType

import org.jetbrains.compose.ui.tooling.preview.PreviewParameter

/**
 * Selection row whose trailing side always ends with a radio button for Single or a checkbox for
 * Multiple, placed after any caller trailing content. The whole row is clickable through the
 * guarded onClick below, while the radio button or checkbox itself receives onItemClicked
 * directly.
 */
@Composable
fun LemonadeUi.SelectListItem(
    label: String,
    type: SelectListItemType,
    checked: Boolean,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    supportText: String? = null,
    leadingSlot: @Composable (RowScope.() -> Unit)? = null,
    trailingSlot: @Composable (RowScope.() -> Unit)? = null,
) {

    // Keyed on type, checked and onItemClicked so the lambda is rebuilt whenever any of them
    // changes; without checked in the keys a stale value would be captured. Example: Single with
    // checked = true makes a row tap do nothing, Single with checked = false calls onItemClicked,
    // and Multiple calls it on every tap, so the caller toggles.
    val onClick = remember(type, checked, onItemClicked) {
        {
            when (type) {
                SelectListItemType.Single -> {
                    if (!checked) {
                        onItemClicked()
                    }
                }

                SelectListItemType.Multiple -> {
                    onItemClicked()
                }
            }
        }
    }

    // The role is handed to clickable in CoreListItem so accessibility services announce the row
    // as a radio button or a checkbox.
    val role = when (type) {
        SelectListItemType.Single -> Role.RadioButton
        SelectListItemType.Multiple -> Role.Checkbox
    }

    CoreListItem(
        label = label,
        supportText = supportText,
        modifier = modifier,
        leadingSlot = leadingSlot,
        trailingSlot = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(LemonadeTheme.spaces.spacing200),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Caller content comes first, then the selection control, separated by spacing200
                // and centered vertically.
                trailingSlot?.invoke(this)
                when (type) {
                    SelectListItemType.Single -> RadioButton(
                        checked = checked,
                        onRadioButtonClicked = onItemClicked,
                        enabled = enabled,
                    )

                    // The Boolean maps only to Checked or Unchecked; no other checkbox status is
                    // produced here.
                    SelectListItemType.Multiple -> Checkbox(
                        status = if (checked) {
                            CheckboxStatus.Checked
                        } else {
                            CheckboxStatus.Unchecked
                        },
                        onCheckboxClicked = onItemClicked,
                        enabled = enabled,
                    )
                }
            }
        },
        onListItemClick = onClick,
        role = role,
        enabled = enabled,
        interactionSource = interactionSource
    )
}

/**
 * Row showing a required leading visual, then the label and support text, then a right-aligned
 * value with optional addon content stacked under it. Role is always null, and the row is
 * clickable only when onItemClicked is non-null.
 */
@Composable
fun LemonadeUi.ResourceListItem(
    leadingSlot: @Composable BoxScope.() -> Unit,
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    addonSlot: (@Composable ColumnScope.() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onItemClicked: (() -> Unit)? = null,
    enabled: Boolean = true,
    supportText: String? = null,
) {
    // When disabled, the leading Box and the trailing Column each get the disabled opacity here,
    // because CoreListItem does not dim the trailing slot itself.
    CoreListItem(
        label = label,
        supportText = supportText,
        modifier = modifier,
        leadingSlot = {
            Box(
                modifier = if (enabled) {
                    Modifier
                } else {
                    Modifier.alpha(LocalOpacities.current.state.opacityDisabled)
                },
                contentAlignment = Alignment.Center,
            ) {
                leadingSlot()
            }
        },
        trailingSlot = {
            Column(
                modifier = if (enabled) {
                    Modifier
                } else {
                    Modifier.alpha(LocalOpacities.current.state.opacityDisabled)
                },
                verticalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing50),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = value,
                    style = LocalTypographies.current.bodyMediumMedium,
                    textAlign = TextAlign.End,
                )
                // Addons are drawn below the value in the same end-aligned column, spaced by
                // spacing50.
                addonSlot?.invoke(this)
            }
        },
        onListItemClick = onItemClicked,
        role = null,
        enabled = enabled,
        interactionSource = interactionSource,
    )
}

/**
 * General-purpose row whose voice chooses the label and background colors. Voice defaults to
 * Neutral, and an explicit null voice throws NoWhenBranchMatchedException when CoreListItem reads
 * its colors. The role is passed through unchanged, so it may be null.
 */
@Composable
fun LemonadeUi.ActionListItem(
    label: String,
    modifier: Modifier = Modifier,
    supportText: String? = null,
    leadingSlot: @Composable (RowScope.() -> Unit)? = null,
    trailingSlot: @Composable (RowScope.() -> Unit)? = null,
    voice: LemonadeListItemVoice? = LemonadeListItemVoice.Neutral,
    enabled: Boolean = true,
    onItemClicked: (() -> Unit)? = null,
    role: Role? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    showNavigationIndicator: Boolean = false,
) {

    CoreListItem(
        label = label,
        supportText = supportText,
        modifier = modifier,
        leadingSlot = leadingSlot,
        trailingSlot = {
            Row(
                modifier = Modifier.then(
                    if (enabled) {
                        // The disabled opacity covers both the caller trailing content and the
                        // chevron, since they share this Row.
                        Modifier
                    } else {
                        Modifier.alpha(LocalOpacities.current.state.opacityDisabled)
                    }
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                trailingSlot?.invoke(this)

                // When showNavigationIndicator is true, a medium chevron in tertiary content color
                // is appended after any trailing content.
                if (showNavigationIndicator) {
                    Icon(
                        asset = LemonadeIcons.ChevronRight,
                        contentDescription = "Navigation indicator",
                        size = LemonadeAssetSize.Medium,
                        tint = LemonadeTheme.colors.content.contentTertiary
                    )
                }
            }
        },
        voice = voice,
        onListItemClick = onItemClicked,
        role = role,
        enabled = enabled,
        interactionSource = interactionSource
    )
}

/**
 * Shared row layout behind all three public items. The interaction source passed in is both read
 * for press and hover state and given to clickable, so the caller's source drives the background
 * feedback.
 */
@Composable
private fun CoreListItem(
    label: String,
    supportText: String?,
    leadingSlot: @Composable (RowScope.() -> Unit)?,
    trailingSlot: @Composable (RowScope.() -> Unit)?,
    voice: LemonadeListItemVoice? = LemonadeListItemVoice.Neutral,
    onListItemClick: (() -> Unit)?,
    role: Role?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // These states change only through the same interactionSource. Without a click handler,
    // clickable is not attached and nothing here emits press or hover, so the background stays
    // transparent unless the caller feeds that source elsewhere.
    val isPressed by interactionSource.collectIsPressedAsState()
    val isHovering by interactionSource.collectIsHoveredAsState()

    // Idle rows use the voice background with its alpha set to the base opacity0 value, while
    // hovered or pressed rows use the voice background as is. Since only the alpha differs between
    // the two targets, the animation below fades the same hue in and out.
    val background =
        if (isHovering.not() && isPressed.not()) voice.interactionBackground.copy(
            alpha = LocalOpacities.current.base.opacity0
        ) else voice.interactionBackground

    val animatedBackgroundColor by animateColorAsState(
        targetValue = background
    )
    // Modifier order matters here. clip comes before clickable and background so both are bound to
    // the radius300 shape, and padding comes after background so the tinted area includes the
    // padding.
    Row(
        modifier = modifier
            .clip(LocalShapes.current.radius300)
            .then(
                if (onListItemClick != null) {
                    // indication is null so no ripple is drawn; the animated background is the
                    // only press and hover feedback.
                    Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                            role = role,
                            onClick = onListItemClick
                        )
                } else {
                    Modifier
                }
            )
            .background(animatedBackgroundColor)
            .defaultMinSize(
                minHeight = LemonadeTheme.sizes.size1200,
            )
            .padding(
                horizontal = LocalSpaces.current.spacing300,
                vertical = LocalSpaces.current.spacing200
            ),
        horizontalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing300),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading content is wrapped in a top-aligned Row so it can be dimmed as a unit when
        // the item is disabled.
        if (leadingSlot != null) {
            leadingSlot.let { content ->
                Row(
                    modifier = Modifier.then(
                        if (!enabled) {
                            Modifier.alpha(LocalOpacities.current.state.opacityDisabled)
                        } else {
                            Modifier
                        }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    content()
                }
            }
        }

        // weight(1f) lets the text column take all width left over after the leading and trailing
        // slots, which pushes the trailing slot to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .then(
                    if (!enabled) {
                        Modifier.alpha(LocalOpacities.current.state.opacityDisabled)
                    } else {
                        Modifier
                    }
                ),
            verticalArrangement = Arrangement.spacedBy(LocalSpaces.current.spacing50),
            horizontalAlignment = Alignment.Start,
        ) {
            // The label color follows the voice: primary content for Neutral and critical content
            // for Critical.
            LemonadeUi.Text(
                text = label,
                style = LocalTypographies.current.bodyMediumMedium,
                color = voice.contentColor
            )

            // Support text is skipped only when it is null; an empty string still adds a second
            // Text and its spacing.
            if (supportText != null) {
                LemonadeUi.Text(
                    text = supportText,
                    style = LocalTypographies.current.bodySmallRegular,
                    color = LocalColors.current.content.contentSecondary,
                )
            }
        }

        // Trailing content is invoked in the outer RowScope with no alpha applied here, so each
        // public wrapper dims its own trailing content.
        trailingSlot?.invoke(this)

    }
}

/**
 * Maps the voice to its interactive background color, Neutral to bgSubtleInteractive and Critical
 * to bgCriticalSubtleInteractive. A null voice throws NoWhenBranchMatchedException.
 */
private val LemonadeListItemVoice?.interactionBackground
    @Composable get() = when (this) {
        LemonadeListItemVoice.Neutral -> LocalColors.current.interaction.bgSubtleInteractive
        LemonadeListItemVoice.Critical -> LocalColors.current.interaction.bgCriticalSubtleInteractive
        null -> throw NoWhenBranchMatchedException()
    }

/**
 * Maps the voice to the label text color. A null voice throws, just as it does for the background.
 */
private val LemonadeListItemVoice?.contentColor
    @Composable get() = when (this) {
        LemonadeListItemVoice.Neutral -> LocalColors.current.content.contentPrimary
        LemonadeListItemVoice.Critical -> LocalColors.current.content.contentCritical
        null -> throw NoWhenBranchMatchedException()
    }

// region Preview


@LemonadePreview
@Composable
private fun SelectListItemPreview(
    @PreviewParameter(SelectionListItemPreviewProvider::class) previewData: SelectionListItemPreviewData,
) {
    // The checked state is taken from previewData.enabled, and the leading flag switches both the
    // fingerprint icon and the trailing chevron. The item keeps the default enabled = true.
    LemonadeUi.SelectListItem(
        label = "Label",
        type = previewData.type,
        checked = previewData.enabled,
        supportText = if (previewData.supportText) "Support text" else null,
        leadingSlot = if (previewData.leading) {
            {
                LemonadeUi.Icon(
                    asset = LemonadeIcons.FingerPrint,
                    contentDescription = null,
                    size = LemonadeAssetSize.Medium
                )
            }
        } else null,
        onItemClicked = remember { {} },
        trailingSlot = if (previewData.leading) {
            {
                LemonadeUi.Icon(
                    asset = LemonadeIcons.ChevronRight,
                    contentDescription = null,
                    size = LemonadeAssetSize.Medium
                )
            }
        } else null
    )
}

/**
 * No onItemClicked is passed, so this preview row is not clickable and never shows hover or press
 * backgrounds.
 */
@LemonadePreview
@Composable
private fun ResourceListItemPreview(
    @PreviewParameter(ResourceListItemPreviewProvider::class) previewData: ResourceListItemPreviewData,
) {
    LemonadeUi.ResourceListItem(
        label = "Label",
        value = "Value",
        leadingSlot = {
            LemonadeUi.Icon(
                asset = LemonadeIcons.ChevronRight,
                contentDescription = null,
                size = LemonadeAssetSize.Large,
                tint = LocalColors.current.content.contentPrimary
            )
        },
        supportText = if (!previewData.supportText) {
            // With the flag on, the support text contains a newline, so the preview shows how a
            // two-line support text lays out.
            null
        } else {
            "Metadata 1 * Metadata 2\nSupport text"
        },
        enabled = previewData.enabled,
        addonSlot = if (previewData.withAddonSlot) {
            {
                LemonadeUi.Text(
                    text = "Addon",
                    style = LocalTypographies.current.bodySmallRegular,
                    color = LocalColors.current.content.contentBrand
                )
                LemonadeUi.Text(
                    text = "Secondary addon",
                    style = LocalTypographies.current.bodySmallRegular,
                    color = LocalColors.current.content.contentSecondary
                )
            }
        } else {
            null
        },
    )
}


/**
 * Preview for ActionListItem. A true voice flag selects Neutral and a false one selects Critical,
 * so both color schemes get rendered.
 */
@LemonadePreview
@Composable

private fun ActionListItemPreviewProvider(
    @PreviewParameter(ActionListItemPreviewProvider::class) previewData: ActionListItemPreviewData,
) {
    LemonadeUi.ActionListItem(
        label = "Label",
        supportText = if (!previewData.supportText) null else {
            "Support text"
        },
        leadingSlot = {
            LemonadeUi.Icon(
                asset = LemonadeIcons.ChevronRight,
                contentDescription = null,
                size = LemonadeAssetSize.Large
            )
        },
        trailingSlot = if (previewData.trailingSlot) {
            {
                LemonadeUi.Text(
                    text = "Addon",
                    style = LemonadeTheme.typography.bodySmallRegular,
                    color = LemonadeTheme.colors.content.contentBrand
                )
            }
        } else {
            null
        },
        voice = if (previewData.voice) LemonadeListItemVoice.Neutral else LemonadeListItemVoice.Critical,
        enabled = previewData.enabled,
    )
}

// endregion
