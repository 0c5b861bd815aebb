package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PDSButtonTest {

    /** Runs the main looper's due tasks, a bounded number: a loading button animates without end. */
    private fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(500) {
            if (looper.isIdle) return
            looper.runOneTask()
        }
    }

    /** Shows one button in the app's theme and taps its middle; returns how often onClick ran. */
    private fun tapsPassedOn(state: ButtonState): Int {
        var taps = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PDSTheme {
                PDSButton(
                    text = "Pay",
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.ACCENT,
                    size = ButtonSize.L,
                    state = state,
                    onClick = { taps++ },
                )
            }
        }
        pump()
        val root = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val host: View = root.getChildAt(0)
        assertTrue("the button is laid out", host.width > 0 && host.height > 0)

        val x = host.width / 2f
        val y = 20 * activity.resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        host.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        host.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        pump()
        return taps
    }

    @Test
    fun anEnabledButtonPassesATapOn() {
        assertEquals(1, tapsPassedOn(ButtonState.Enabled))
    }

    @Test
    fun aDisabledButtonIgnoresATap() {
        assertEquals(0, tapsPassedOn(ButtonState.Disabled))
    }

    @Test
    fun aLoadingButtonIgnoresATap() {
        assertEquals(0, tapsPassedOn(ButtonState.Loading))
    }
}
