package app.di4.parts

import android.os.Looper
import android.view.Choreographer
import java.time.Duration
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A chain of frames each asking for the next, as an endless animation's (here ended after 2000 frames). */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EndlessFramesTest {
    private var frames = 0

    private fun chain() = Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (++frames < 2000) Choreographer.getInstance().postFrameCallback(this)
        }
    })

    @Test
    fun theWaitsLeaveAChainOfFramesAfterTheirSlice() {
        chain()
        Shop.runUntil("a frame") { frames > 0 }
        assertTrue("$frames frames", frames in 1..500)
        Start.runUntil(what = "more frames") { frames > 500 }
        assertTrue(frames <= 1000)
        // Robolectric's idleFor(100 ms) runs the whole chain, 2000 frames: 30 s of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2000, frames)
    }
}
