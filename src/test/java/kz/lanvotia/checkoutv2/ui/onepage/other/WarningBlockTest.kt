package kz.lanvotia.checkoutv2.ui.onepage.other

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import delivery.DeliveryWarning
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The one-page checkout's warning slots: a slot shows the page's warning only when it is the slot's own; the default warning shows nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WarningBlockTest {

    private fun shown(warning: DeliveryWarning): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PDSTheme {
                Column {
                    WarningBlockContainer(warning, DeliveryWarning.CourierAddressWarning)
                    WarningBlockContainer(warning, DeliveryWarning.PaymentMethodWarning)
                    WarningBlockContainer(warning, DeliveryWarning.Default)
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return Screen.texts(activity)
    }

    @Test
    fun onlyTheWarningsOwnSlotShowsItsText() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        assertEquals(listOf(app.getString(R.string.choose_payment_method)), shown(DeliveryWarning.PaymentMethodWarning))
        assertEquals(listOf(app.getString(R.string.choose_delivery_address)), shown(DeliveryWarning.CourierAddressWarning))
        assertEquals(emptyList<String>(), shown(DeliveryWarning.Default))
    }
}
