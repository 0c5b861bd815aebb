/*
 * Holds one adapter's id, labeled items, layout config, margins and optional snap mode, and uses
 * the id as its label.
 */
package adapters

import app.common.Labeled
import kz.lanvotia.mobile.screens.main.refactor.FlingSnapMode
import kz.lanvotia.mobile.screens.main.refactor.LayoutConfig

data class AdapterContainer(
    val adapterId: String,
    val items: List<Labeled>,
    val manager: LayoutConfig,
    val marginVertical: Int = 0,
    val marginHorizontal: Int = 12,
    val snapHelper: FlingSnapMode? = null
) : Labeled {
    override val label get() = adapterId
}
