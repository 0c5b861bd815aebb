package kz.lanvotia.checkoutv2.ui.onepage.delivery.installation

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.mutableStateOf
import com.example.domain.AddressAdapterModel
import delivery.DeliveryWarning
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The installation block shows the chosen installation address; its "change" asks for the address sheet with that address's id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallationBlockTest {

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun theChosenAddressShowsAndChangeAsksForTheSheetWithItsId() {
        val home = AddressAdapterModel("a-7", "12", "Алматы", "3", "5", "Абая", false, null, true)
        val asked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PDSTheme {
                BuildInstallationBlock(
                    hasSameAddress = false, isOnlyInstallation = false, canSelectSameAddress = false, showProducts = true,
                    sameInstallation = mutableStateOf(false), installationAddresses = mutableStateOf(listOf(home)),
                    installationProducts = emptyList(), installationDate = mutableStateOf(null),
                    chooseAddress = { _, id, _, _ -> asked += id }, pickInstallationDate = {},
                    selectedInstallationAddress = mutableStateOf(home), chooseSameAddress = {}, warning = DeliveryWarning.Default,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("Абая, 5" in Screen.texts(activity))
        Screen.click(activity, activity.getString(R.string.change))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a-7"), asked)
    }
}
