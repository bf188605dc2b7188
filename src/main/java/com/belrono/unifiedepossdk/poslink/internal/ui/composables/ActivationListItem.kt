/*
 * Renders one selectable row of an activation list: a radio button next to a title and a
 * caption-style subtitle, with the raw id optionally shown after the subtitle. The caller owns the
 * selection state. The row only compares its own id with selectedId and reports taps through
 * onSelected, passing its id.
 */
package com.belrono.unifiedepossdk.poslink.internal.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme
import com.belrono.designsystem.components.buttons.TeyaRadioButton

/**
 * Both the whole row and the radio button call onSelected(id), so a tap anywhere selects the item.
 * A null selectedId leaves every item unchecked.
 */
@Composable
internal fun ActivationListItem(
    id: String,
    title: String,
    subtitle: String,
    selectedId: String?,
    onSelected: (String) -> Unit,
    showId: Boolean = false,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        modifier = Modifier.clickable { onSelected(id) },
    ) {
        // Checked only when id equals selectedId exactly, so items that share an id would all show
        // as checked.
        TeyaRadioButton(
            checked = id == selectedId,
            onSelected = { onSelected(id) },
            modifier = Modifier.width(24.dp),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                style = TeyaTheme.typography.bodyRegular,
            )
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) gives the subtitle the remaining width, so the optional id keeps its
                // natural width at the row's end.
                Text(
                    text = subtitle,
                    style = TeyaTheme.typography.caption,
                    modifier = Modifier.weight(1f),
                )
                // The id and its 4.dp spacer appear only when showId is true, which is false by
                // default.
                if (showId) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = id,
                        style = TeyaTheme.typography.caption,
                    )
                }
            }
        }
    }
}
