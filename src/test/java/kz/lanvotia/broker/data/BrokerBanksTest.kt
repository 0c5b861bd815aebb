package kz.lanvotia.broker.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.get
import kotlinx.coroutines.runBlocking
import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.Goods
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import result.ApiResult
import sync.data.DataSyncer

/**
 * The partner banks and their terms for a cart's goods (the broker's DataSyncer, made by the app's graph once the
 * app has started), as the broker's screens load them before the client signs the banks' agreement.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrokerBanksTest {
    @get:Rule
    val server = StubServer()

    private fun banksFor(quantity: Int): Broker {
        Start.launch().get()
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val graph = app.componentHolder.generatedComponent() as Graph
        val goods = arrayListOf(Goods(sku = "100001", quantity = quantity, price = 489990, amount = 489990L * quantity))
        val result = runBlocking { graph.get<DataSyncer>().loadBrokers("5f5f1e3b4c8a49e692fe1a01", goods) }
        return (result as ApiResult.Success).value
    }

    @Test
    fun aPhonesCartGetsEveryPartnerBankWithItsMonthlyPayments() {
        val broker = banksFor(1)

        assertEquals(listOf("halyk", "forte", "bcc"), broker.brokerParticipants.map { it.code })
        assertEquals(listOf(3, 6, 12), broker.installments.map { it.months })
        // 0 % over 12 months: 489 990 / 12
        assertEquals(40833, broker.installments.last().products.single().monthlyAmount)
        assertEquals(listOf(6, 12, 24, 36), broker.loans.map { it.months })
        assertEquals(2, broker.loans.first { it.months == 12 }.products.size)
    }

    @Test
    fun aBankWhoseLimitTheCartExceedsTakesNoPart() {
        val broker = banksFor(2)

        assertEquals(listOf("halyk", "forte"), broker.brokerParticipants.map { it.code })
        assertEquals(listOf(6, 12, 24), broker.loans.map { it.months })
        assertEquals(1, broker.loans.first { it.months == 12 }.products.size)
    }
}
