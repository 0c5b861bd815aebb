package kz.lanvotia.checkoutv2.googlepay

import androidx.lifecycle.SavedStateHandle
import app.di4.Graph
import app.di4.parts.CheckoutGraph
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * Google Pay at checkout from the app's start: with no Google Pay on the device (the wallet
 * stand-in), the checkout offers it as unavailable, and a payment sheet asked for (once the store's
 * merchant is read from the stand-in server) ends without payment.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GooglePayViewModelTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun googlePayIsUnavailableAndAPaymentSheetPaysNothing() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        val graph = App.instance!!.generatedComponent() as Graph
        val viewModel = CheckoutGraph.viewModels().getValue(GooglePayViewModel::class.java)(graph, SavedStateHandle())
            as GooglePayViewModel

        Start.runUntil(what = "Google Pay's readiness") { viewModel.state.value != GooglePayState.Loading }
        assertTrue(viewModel.state.value is GooglePayState.Unavailable)

        var task: Task<PaymentData>? = null
        viewModel.getLoadPaymentDataTask("12990.00") { task = it }
        Start.runUntil(what = "the payment sheet's task") { task?.isComplete == true }
        assertFalse(task!!.isSuccessful)
        assertEquals(CommonStatusCodes.CANCELED, (task!!.exception as ApiException).statusCode)
    }
}
