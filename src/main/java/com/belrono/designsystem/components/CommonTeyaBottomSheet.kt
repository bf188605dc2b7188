/*
 * Shows a Material 3 modal bottom sheet with a white container, 8dp rounded top corners and no
 * drag handle. It is wrapped in M3Wrapper, so Material 3 values it does not set come from the
 * enclosing Material 2 theme. A null onDismiss makes the sheet non-dismissable: the dismiss
 * request does nothing, and the state guard refuses every target except Expanded.
 */
package com.belrono.designsystem.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.belrono.designsystem.TeyaTheme

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CommonTeyaBottomSheet(onDismiss: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    M3Wrapper {
        val skipPartiallyExpanded = true
        // The no-op fallback is remembered so that recompositions with a null onDismiss pass the
        // same lambda instance.
        val dismissModifier = onDismiss ?: remember { {} }
        val itsAction = onDismiss != null
        val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)

        // Keyed on itsAction so the guard is rebuilt only when dismissibility changes; with
        // onDismiss null, a swipe toward Hidden returns false and the sheet stays Expanded.
        val confirmValueChange: (SheetValue) -> Boolean = remember(itsAction) {
            ({
                // Without a dismiss action the sheet may only move to the expanded state
                itsAction || it == SheetValue.Expanded
            })
        }
        ModalBottomSheet(
            onDismissRequest = dismissModifier,
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded,
                confirmValueChange = confirmValueChange
            ),
            shape = shape,
            containerColor = TeyaTheme.colors.primaryPureWhite,
            contentColor = contentColorFor(TeyaTheme.colors.primaryPureWhite),
            dragHandle = null,
            content = content
        )
    }
}
