package messaging

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A [LinearLayoutManager] whose first and last visible positions are always -1.
 */
class NonScrollingLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Both overrides return -1, whatever the base class computes.
     */
    override fun findFirstVisibleItemPosition(): Int = -1

    override fun findLastVisibleItemPosition(): Int = -1
}
