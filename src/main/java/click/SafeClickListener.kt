package click

import android.os.SystemClock
import android.view.View

/** A click listener that passes a click on only when [interval] ms have gone by since the last one it passed. */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onClick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickAt = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < interval) return
        lastClickAt = now
        onClick(v)
    }
}
