package kz.lanvotia.mobile.technoinstallments

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di4.parts.BrokerGraph
import app.di4.get
import app.di4.parts.PartsGraph
import finance.repository.FinRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.technoinstallments.installments.ElneDorViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult
import result.Result2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallmentsTest {
    @get:Rule
    val server = StubServer()

    /** The loan the installment contract made (the checkout's signing, which the app does not have here). */
    private fun signedLoan(token: String, body: String): String {
        val c = URL(server.url + "_stub/installments/loan").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText()).getString("id")
    }

    @Test
    fun aPaymentPaidOnThePaymentPageLeavesOneLessToPay() = runBlocking {
        val graph = PartsGraph()
        StandInUser(server, graph).signIn("7019876543")
        val token = graph.session.fetchAccessToken()
        val loanId = signedLoan(token,
            """{"partner_code": "elnedor", "amount": 120000, "term": 6, "order_id": 8801, "order_number": "8801"}""")
        server.post("_stub/installments/card", JSONObject().put("balance", 20000), token)  // the card holds the 20 000 due
        val installments = graph.get<FinRepository>()

        val loan = (installments.syraRenLoans("elnedor") as ApiResult.Success).data.single()
        assertEquals(loanId, loan.loanId)
        assertEquals("20000", loan.totalPayable)
        assertEquals("6", loan.amount)
        val due = (installments.elneDorPaymentPlan() as ApiResult.Success).data.single()
        assertEquals("20000.0", due.amount)

        val page = (installments.payElneDor(due.code) as ApiResult.Success).data
        URL(page).readText()  // the user pays on the payment page

        val summary = (installments.syraRenLoanByOrderId(8801) as ApiResult.Success).data
        assertEquals(5, summary.paymentsLeft)
        assertEquals(20000.0, summary.paidAmount, 0.0)
        assertTrue(summary.monthlyPayment.id != due.code)
    }

    @Test
    fun aUserWithNoPaymentsDueGetsNoListRatherThanAnEmptyOne() {
        val graph = PartsGraph()
        StandInUser(server, graph).signIn("7019876544")
        val screen = BrokerGraph.viewModels()[ElneDorViewModel::class.java]!!(graph, SavedStateHandle()) as ElneDorViewModel
        screen.load()
        val end = System.currentTimeMillis() + 10_000
        while (screen.uiState.value is Result2.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(screen.uiState.value.toString(), screen.uiState.value is Result2.Idle)
    }
}
