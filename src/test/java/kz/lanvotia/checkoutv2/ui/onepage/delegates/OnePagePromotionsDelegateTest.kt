package kz.lanvotia.checkoutv2.ui.onepage.delegates

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.cart2.GetCartContentUseCase
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.get
import cart.CheckoutCart
import cartmanager.CartManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitType
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.checkoutv2.ui.onepage.promotion.collectPromoCodeState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import network.StringResources
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import promotions.BonusPromotion
import promotions.PromoCodePromotion
import result.ApiResult
import result.Result2
import wz.MarketingUnitInfo

/**
 * The one-page checkout's promotions from the app's start: the running app's graph's delegate
 * (CheckoutGraph) lists the cart's promotion rows from the store-API stand-in, a promo code the
 * user types is locked at the marketing API and put into the cart (the checkout's totals take it),
 * taking it off brings the totals back, and a code the store refuses leaves them as they were (the
 * promo code field shows the store's error); a code with the gift card prefix goes as a gift card;
 * bonuses spent are announced on the screen.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnePagePromotionsDelegateTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: Graph
    private lateinit var delegate: OnePagePromotionsDelegateImpl
    private val viewModel = object : ViewModel() {}

    /** A signed-in user's checkout of one product (489 990 in Almaty), its promotions loaded. */
    private fun checkoutWithProduct(): Activity {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        graph = App.instance!!.generatedComponent() as Graph
        server.call("POST", "auth/api/v1/sms", JSONObject().put("phone", "7011230088"))
        val messages = JSONObject(server.call("GET", "_stub/auth/sms?phone=7011230088", null)).getJSONArray("messages")
        val otp = JSONObject().put("phone", "7011230088").put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        val token = JSONArray(server.call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        val cart = graph.get<CartManager>()
        val cartId = await("the product in the signed-in user's cart") {
            graph.get<SessionManager>().updateAccessToken(token)
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            cart.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        val content = await("the cart at checkout") {
            (GetCartContentUseCase(graph.get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        }
        CartContentEntity.setCurrent(content)
        graph.get<CheckoutCart>().setFirstCartContent(content, MerchantType.LANVOTIA.code)

        delegate = graph.get<OnePagePromotionsDelegateImpl>()
        with(delegate) { viewModel.initPromotions() }
        Start.runUntil(what = "the promotion rows") { delegate.state.value is Result2.Success }
        return activity
    }

    private fun total() = (graph.get<CheckoutCart>().getPaymentState().value as? ApiResult.Success)?.data?.calculation?.grandTotal

    private fun toPay() = (graph.get<CheckoutCart>().getPaymentState().value as? ApiResult.Success)?.data?.calculation?.sumToPay

    @Test
    fun aPromoCodeAppliedAtCheckoutLowersTheTotalAndTakingItOffRestoresIt() {
        checkoutWithProduct()
        val rows = (delegate.state.value as Result2.Success).value.promotions
        // the user's 5 000 shop bonuses can be spent; the promo code row is there, nothing applied yet
        assertEquals(5000, rows.filterIsInstance<BonusPromotion>().single().balance)
        assertTrue(!rows.filterIsInstance<PromoCodePromotion>().single().isUsed)
        Start.runUntil(what = "the checkout's first total") { total() == "489990" }

        with(delegate) { viewModel.applyPromoOrGift(" Welcome10 ") }
        Start.runUntil(what = "the promo code applied") { delegate.promoState.value !is Result2.Loading && delegate.promoState.value !is Result2.Idle }
        assertEquals(Result2.Success(Unit), delegate.promoState.value)
        // 10% of 489 990, at most 30 000
        assertEquals(MarketingUnitInfo("WELCOME10", 30000, MarketingUnitType.PROMO_CODE), delegate.promoInfo.value)
        Start.runUntil(what = "the checkout's total with the code") { total() == "459990" }
        Start.runUntil(what = "the promo code row used") {
            ((delegate.state.value as? Result2.Success)?.value?.promotions?.filterIsInstance<PromoCodePromotion>()?.single()?.isUsed) == true
        }

        with(delegate) { viewModel.removePromoOrGift() }
        Start.runUntil(what = "the promo code taken off") { delegate.promoInfo.value == null }
        Start.runUntil(what = "the checkout's total without the code") { total() == "489990" }
    }

    @Test
    fun aPromoCodeTheStoreRefusesShowsItsErrorAndLeavesTheTotal() {
        checkoutWithProduct()
        // the promo code field as the page's promotion block drives it from the delegate's results
        val input = PDSInputState(InputState.ENABLED, "oldcode")
        val button = mutableStateOf(ButtonState.Enabled)
        val field = GlobalScope.launch(Dispatchers.Main) { delegate.promoState.collectPromoCodeState(button, input) }
        with(delegate) { viewModel.applyPromoOrGift("oldcode") }
        Start.runUntil(what = "the promo code refused") { delegate.promoState.value is Result2.Error }
        assertTrue((delegate.promoState.value as Result2.Error).hashmap.getValue("message").contains("expired"))
        Start.runUntil(what = "the field showing the store's error") { input.stateHolder.value is InputState.ERROR }
        assertTrue((input.stateHolder.value as InputState.ERROR).error.contains("expired"))
        assertEquals(ButtonState.Enabled, button.value)
        field.cancel()
        assertNull(delegate.promoInfo.value)
        assertNull(graph.get<CheckoutCart>().getCartFlow().value!!.marketingUnits?.promocode)
        Start.runUntil(what = "the checkout's total") { total() == "489990" }
    }

    @Test
    fun aCodeWithTheGiftCardPrefixIsLockedAsAGiftCardAndLowersTheSumToPay() {
        checkoutWithProduct()
        with(delegate) { viewModel.applyPromoOrGift(" TDGift10000") }
        Start.runUntil(what = "the gift card applied") { delegate.promoState.value is Result2.Success }
        assertEquals(MarketingUnitInfo("TDGIFT10000", 10000, MarketingUnitType.GIFT_CARD), delegate.promoInfo.value)
        Start.runUntil(what = "the sum to pay with the card") { toPay() == "479990" }
        assertEquals("489990", total())
        val giftCardUsed = await("the label") { graph.get<StringResources>().getString(R.string.checkout_giftcard_used) }
        Start.runUntil(what = "the promo code row showing the gift card") {
            (delegate.state.value as? Result2.Success)?.value?.promotions?.filterIsInstance<PromoCodePromotion>()?.single()?.text == giftCardUsed
        }
    }

    @Test
    fun bonusesSpentAtCheckoutLowerTheSumToPayAndTheAppSaysSo() {
        val activity = checkoutWithProduct()
        val used = await("the message") { graph.get<StringResources>().getString(R.string.checkout_bonus_used_successful)!! }
        assertTrue(used !in Screen.texts(activity))

        // what choosing 3 000 bonuses in the bonus row does (CheckoutCart.setBonusPromotion)
        graph.get<CheckoutCart>().setBonusPromotion(3000)
        Start.runUntil(what = "3 000 bonuses off the sum to pay") { toPay() == "486990" }
        Start.runUntil(what = "the app's message") { used in Screen.texts(activity) }
        assertEquals("489990", total())
    }
}
