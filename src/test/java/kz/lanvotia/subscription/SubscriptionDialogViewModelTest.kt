package kz.lanvotia.subscription

import androidx.lifecycle.SavedStateHandle
import app.di4.parts.PartsGraph
import app.di4.parts.ProductGraph
import app.snackbar.SnackBarController
import app.snackbar.SnackBarMessage
import com.rees46.sdk.REES46
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.subscription.compose.SubscriptionType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionDialogViewModelTest {
    @get:Rule
    val server = StubServer()
    private val snacks = mutableListOf<Pair<String?, SnackBarType>>()
    private val snackBar = object : SnackBarController {
        override val isSnackBarShown = false
        override val snackBarState: Flow<SnackBarMessage> = emptyFlow()
        override suspend fun showSnackBar(text: String?, type: SnackBarType) {
            snacks += text to type
        }
    }
    private val graph = PartsGraph(mapOf(SnackBarController::class.java to snackBar))
    private val viewModel = ProductGraph.viewModels().getValue(SubscriptionDialogViewModel::class.java)(graph, SavedStateHandle())
        as SubscriptionDialogViewModel

    private fun serverSubscriptions(): List<JSONObject> {
        val connection = URL(server.url + "subscriptions").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Device-Id", REES46.getInstance().did)
        val list = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("subscriptions")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    @Test
    fun backInStockSubscriptionReachesTheServerAndThanksTheUser() = runBlocking {
        val emitted = async { viewModel.subscriptionFlow.take(2).toList() }

        viewModel.subscribe("100007", "buyer@mail.kz")

        assertEquals(listOf(SubscriptionType.PRODUCT_AVAILABILITY, null), emitted.await())
        assertEquals(listOf(graph.context.getString(R.string.thanks_availability) to SnackBarType.SUCCESS), snacks)
        val saved = serverSubscriptions().single()
        assertEquals("available", saved.getString("type"))
        assertEquals("100007", saved.getString("item_id"))
        assertEquals("buyer@mail.kz", saved.getString("email"))
    }

    @Test
    fun priceDropWithoutAPriceOrForAnUnknownProductShowsTheErrorAndSavesNothing() = runBlocking {
        val emitted = async { viewModel.subscriptionFlow.take(2).toList() }

        viewModel.subscribe("100001", "buyer@mail.kz", null)
        viewModel.subscribe("999999", "buyer@mail.kz", 1000.0)

        assertEquals(listOf(SubscriptionType.PRICE_FALL, SubscriptionType.PRICE_FALL), emitted.await())
        val error = graph.context.getString(R.string.something_went_wrong)
        assertEquals(listOf(error to SnackBarType.ERROR, error to SnackBarType.ERROR), snacks)
        assertEquals(emptyList<JSONObject>(), serverSubscriptions())
    }
}
