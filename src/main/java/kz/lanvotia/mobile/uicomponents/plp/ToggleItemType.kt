/*
 * Returns an action that switches a PdsItemType state between SIMPLE and LARGE and leaves any
 * other value unchanged.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.MutableState
import kz.lanvotia.mobile.pixeldesignsystem.models.PdsItemType

private fun toggleItemType(itemType: MutableState<PdsItemType>): () -> Unit {
    return {
        // The current value is read when the action runs, not when it is built.
        when (itemType.value) {
            PdsItemType.SIMPLE -> {
                itemType.value = PdsItemType.LARGE
            }

            PdsItemType.LARGE -> {
                itemType.value = PdsItemType.SIMPLE
            }

            else -> {}
        }
    }
}
