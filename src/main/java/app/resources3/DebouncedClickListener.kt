package app.resources3

import android.os.SystemClock
import android.view.View
import kotlin.math.abs

// Helper allowing to deal with double tap, repeated click in a short time interval and so on
internal class DebouncedClickListener(
    val debounceMillis: Long,
    val listener: (View) -> Unit
) : View.OnClickListener {

    var lastClickTime: Long? = null

    override fun onClick(clickedView: View) {
        val currentTime = SystemClock.uptimeMillis()
        // No previous click means never too early. abs() treats a negative interval as short too,
        // and an interval equal to debounceMillis is still suppressed.
        val isClickTooEarly = lastClickTime?.let { previousTime ->
            val clickInterval = currentTime - previousTime
            debounceMillis >= abs(clickInterval)
        } ?: false

        if (isClickTooEarly) return

        // Suppressed clicks do not update lastClickTime, so the window counts from the last
        // accepted click.
        lastClickTime = currentTime
        listener(clickedView)
    }
}
