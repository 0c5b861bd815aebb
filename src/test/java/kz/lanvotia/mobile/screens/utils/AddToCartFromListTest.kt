package kz.lanvotia.mobile.screens.utils

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.Result
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddToCartFromListTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aRequiredGiftIsChosenInTheGiftsDialogBeforeTheProductGoesToTheCartWithIt() {
        val activity = Start.launch().get() as FragmentActivity
        val phone = ProductCC(sku = "100001", title = "iPhone 15", price = "489990")
        val airPods = ProductCC(sku = "100010", title = "AirPods Pro 2", price = "0", oldPrice = "119990")
        val gift = Promotion(id = "gift-1", ruleId = "r-1", promoEntityType = "product", isRequired = true, result = Result(products = listOf(airPods)))
        // A set the buyer may take or leave: not a gift, so not offered in the dialog.
        val set = Promotion(id = "set-1", ruleId = "r-2", promoEntityType = "product", isRequired = false, result = Result(products = listOf(phone)))
        var sent: List<Promotion>? = null

        activity.addToCartFromList(phone, listOf(gift, set), { _, promotions ->
            sent = promotions
            MutableLiveData(Resource(Status.SUCCESS, true, null))
        }, {}, { _, _ -> })
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        val gifts = dialog.findViewById<RecyclerView>(R.id.rv_gifts)!!
        val checkout = dialog.findViewById<View>(R.id.btn_dia_checkout)!!
        assertEquals(1, gifts.adapter!!.itemCount)
        // Nothing goes to the cart until the gift is chosen.
        assertEquals(View.GONE, checkout.visibility)
        gifts.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, checkout.visibility)
        assertNull(sent)

        checkout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("gift-1" to listOf("100010")), sent!!.map { it.id to it.getProducts().map { p -> p.sku } })
    }
}
