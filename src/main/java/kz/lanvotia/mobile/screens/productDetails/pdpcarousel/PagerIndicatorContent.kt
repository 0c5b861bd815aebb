/*
 * A function object that, when given a Composer, calls TDPagerIndicator again with the arguments
 * it captured. This lets the indicator be re-run later with the same inputs.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PagerIndicatorContent(
    private val modifier: Modifier,
    private val pagerState: PagerState,
    private val pageCount: Int,
    private val dotSpacing: Int,
    private val activeColor: Long,
    private val onPageClick: ((Int) -> Unit)?,
    private val changed: Int,
    private val changedDefault: Int,
): ((Composer, Int) -> Unit) {
    /**
     * The captured changed flags are passed with their lowest bit set, after updateChangedFlags
     * has adjusted them. changedDefault is passed through unchanged.
     */
    override fun invoke(composer: Composer, arg1: Int) {
        TDPagerIndicator(
            modifier, pagerState, pageCount, dotSpacing, activeColor,
            onPageClick, composer, updateChangedFlags(changed or 1), changedDefault
        )
    }
}
