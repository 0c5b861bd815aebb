package kz.lanvotia.checkoutv2.ui.onepage.other

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import delivery.DeliveryWarning
import delivery.SelectableSlot
import java.util.Date
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The delivery date block's slots: the day's only slot is chosen by itself; of several, none until one is tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateBlockTest {

    private fun show(slots: List<SelectableSlot>): List<SlotTime> {
        val chosen = mutableListOf<SlotTime>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PDSTheme {
                BuildDateBlock({}, mutableStateOf(Date()), mutableStateOf(slots), { chosen += it }, false, DeliveryWarning.Default)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return chosen
    }

    @Test
    fun theDaysOnlySlotIsChosenByItself() {
        val only = SelectableSlot(false, SlotTime("10:00-14:00", "10:00 - 14:00"))
        assertEquals(listOf(only.slot), show(listOf(only)))
        assertTrue(only.isChosen)
    }

    @Test
    fun ofSeveralSlotsNoneIsChosenByItself() {
        val slots = listOf(SelectableSlot(false, SlotTime("10:00-14:00", "10:00 - 14:00")), SelectableSlot(false, SlotTime("14:00-18:00", "14:00 - 18:00")))
        assertEquals(emptyList<SlotTime>(), show(slots))
    }
}
