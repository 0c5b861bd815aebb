package messaging

import android.content.Context
import androidx.recyclerview.widget.r_2

/**
 * A [r_2] whose [m] and [n] always return -1.
 */
class NonScrollingLayoutManager(context: Context) : r_2(context) {

    /**
     * Both overrides return -1, whatever the base class computes.
     */
    override fun m(): Int = -1

    override fun n(): Int = -1
}
