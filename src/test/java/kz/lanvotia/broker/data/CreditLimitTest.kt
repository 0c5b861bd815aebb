package kz.lanvotia.broker.data

import android.app.Application
import app.city.data.CityDataStore
import app.di4.get
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.broker.useCase.CreditLimitUseCase
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import sync.data.CountRepository
import sync.data.ValueFetcher

/**
 * What the broker's offers screen shows beside the banks' offers: the client's credit limit (CountRepository) and a
 * product's page at the partner shop (ValueFetcher), both made by BrokerGraph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditLimitTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aSignedInClientsCreditLimitIsTheMostAPartnerBankLends() = runBlocking {
        val graph = PartsGraph()
        StandInUser(server, graph).signIn("7015550101")

        val limit = graph.get<CountRepository>().loadCount(489990, false)

        assertEquals(3000000, (limit as ApiResult.Success).data)
    }

    @Test
    fun theCreditLimitBlockShowsOnlyForACartTheClientsLimitDoesNotCover() = runBlocking {
        val graph = PartsGraph()
        StandInUser(server, graph).signIn("7015550102")
        val creditLimit = CreditLimitUseCase(graph.get(), graph.get())

        CartContentEntity.setCurrent(CartContentEntity(calculation = Calculation(grandTotal = "3429930")))
        val sevenPhones = creditLimit(fromBasket = false, forceReload = false)
        CartContentEntity.setCurrent(CartContentEntity(calculation = Calculation(grandTotal = "489990")))
        val onePhone = creditLimit(fromBasket = false, forceReload = false)

        assertTrue((sevenPhones as ApiResult.Success).data.enabled)
        assertFalse((onePhone as ApiResult.Success).data.enabled)
    }

    @Test
    fun aProductNotSoldInTheClientsCityHasNoPageAtThePartnerShop() = runBlocking {
        val graph = PartsGraph()
        val city = CityDataStore(graph.context)
        val shop = graph.get<ValueFetcher>()

        city.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val almaty = shop.fetchValue("100003")
        city.saveUserCity("5f5f1e3b4c8a49e692fe1a03", "Шымкент")
        val shymkent = shop.fetchValue("100003")

        assertEquals("https://kaspi.example/shop/p/apple-iphone-15-pro-100003/?c=1", (almaty as ApiResult.Success).data)
        assertTrue(shymkent is ApiResult.Failure.HttpError)
    }
}
