package kz.lanvotia.checkoutv2.ui.onepage.delegates

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.stock.Stock
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitType
import network.AndroidStringResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import promotions.BonusPromotion
import promotions.PromoCodePromotion
import wz.MarketingUnitInfo

/**
 * The one-page checkout's promotion rows for a cart: the bonuses that can be charged are the total
 * less 10 a unit (and 10 more for a paid delivery), at most the total less 1.1% and at most the
 * user's balance; the promo code row comes only with a save-bonus or cashback stock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionsListTest {
    private val strings = AndroidStringResources(ApplicationProvider.getApplicationContext())
    private val applied = MarketingUnitInfo("", 0, MarketingUnitType.PROMO_CODE)

    private fun cart(total: String, delivery: String) = CartContentEntity(
        calculation = Calculation(grandTotal = total, delivery = delivery),
        products = listOf(ProductCC(sku = "100001", quantity = 2)),
    )

    private fun stock(code: String, benefit: String) =
        Stock(title = code, code = code, type = code, benefit = benefit, withPromocode = null, notAvailableText = null)

    private fun bonus(stocks: List<Stock>, cart: CartContentEntity) =
        runBlocking { stocks.toPromotionsList(strings, cart, applied, cart, null) }.filterIsInstance<BonusPromotion>().single()

    @Test
    fun theBonusesChargedAreTheTotalLessTenAUnitAndForAPaidDeliveryCappedByTheBalance() {
        // 1000 for two units, free delivery: 1000 - 2 x 10
        assertEquals(980, bonus(listOf(stock("bonus", "20000")), cart("1000", "0")).chargeInfo)
        // a paid delivery takes 10 more
        assertEquals(970, bonus(listOf(stock("bonus", "20000")), cart("1000", "1500")).chargeInfo)
        // a large cart is held at its total less 1.1%, and a small balance holds it further
        assertEquals(98900, bonus(listOf(stock("bonus", "200000")), cart("100000", "0")).chargeInfo)
        assertEquals(5000, bonus(listOf(stock("bonus", "5000")), cart("100000", "0")).chargeInfo)
        // no bonus stock: the row is shown, unavailable and with nothing to charge
        val none = bonus(emptyList(), cart("1000", "0"))
        assertEquals(false to 0, none.isAvailable to none.chargeInfo)
    }

    @Test
    fun thePromoCodeRowComesOnlyWithASaveBonusOrCashbackStock() {
        val cart = cart("1000", "0")
        fun rows(vararg stocks: Stock) = runBlocking { stocks.toList().toPromotionsList(strings, cart, applied, cart, null) }
        assertEquals(0, rows(stock("bonus", "100")).filterIsInstance<PromoCodePromotion>().size)
        assertEquals(1, rows(stock("bonus", "100"), stock("cashback", "5")).filterIsInstance<PromoCodePromotion>().size)
    }
}
