/*
 * Records the click handler under "onClick" in Compose inspector info, so tooling can show it
 * among the modifier's properties.
 */
package kz.lanvotia.mobile.pixeldesignsystem

import androidx.compose.ui.platform.InspectorInfo

class ClickableDebounceInspector(
    private val onClick: () -> Unit
) : (InspectorInfo) -> Unit {

    override fun invoke(info: InspectorInfo) {
        info.properties["onClick"] = onClick
    }

}
