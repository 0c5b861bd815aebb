package kz.lanvotia.mobile.screens.productDetails

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import daylabel.loadDayLabel
import daylabel.toDayLabelModel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.ServicePoint
import kz.lanvotia.domain.models.productdetails.ProductDetails
import network.AndroidStringResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import result.Result2

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavElementsMapperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val strings = AndroidStringResources(context)

    @Test
    fun thePickupRowTakesTheEarliestDayOfTheStoresAndPickupPointsTogetherAndCountsBoth() {
        val days = { n: Long -> Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(n)) }
        val point = { id: String, day: Date -> ServicePoint(day, id, null, null, null, null, null) }
        val inventory = CheckoutInventoryBasicResponse(
            deliveryDates = CheckoutInventoryBasicResponse.Dates(days(20), days(22)),
            pickupPoints = listOf(point("p1", days(10))),
            stores = listOf(point("s1", days(12)), point("s2", days(14))),
            deliveries = emptyList(),
        )

        val product = ProductDetails(sku = "100001", type = "product", title = null, price = "1000", oldPrice = null, image = null, isAvailable = true)
        val navElements = runBlocking { toNavElements(product, ApiResult.Success(inventory), strings) }

        // The pickup point's day beats the stores' later ones; the courier's first day is the delivery row's.
        val label = { day: Date -> runBlocking { day.toDayLabelModel().loadDayLabel(strings) } }
        assertEquals(Result2.Success(label(days(10))), navElements.pickupDate)
        assertEquals(3, navElements.points)
        assertEquals(Result2.Success(label(days(20))), navElements.deliveryDate)
    }
}
