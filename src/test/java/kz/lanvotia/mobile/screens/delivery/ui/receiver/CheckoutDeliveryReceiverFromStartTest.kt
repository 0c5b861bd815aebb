package kz.lanvotia.mobile.screens.delivery.ui.receiver

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import java.net.HttpURLConnection
import java.net.URL

/** The one-page checkout's receiver row opens the saved receivers (the stand-in's), where one is edited and one added and picked. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckoutDeliveryReceiverFromStartTest {
    @get:Rule
    val server = StubServer()
    private var token = ""

    private fun call(method: String, path: String, body: String? = null): String =
        (URL(server.url + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            inputStream.bufferedReader().readText()
        }

    private inline fun <reified F : Fragment> checkoutScreen(activity: Activity): F? =
        (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments
            ?.firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull() }

    /** The receivers' rows as they show: name and phone. */
    private fun rows(list: CheckoutDeliveryReceiverFragment): List<Pair<String, String>> {
        val recycler = list.binding.address
        return (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }
            .map { it.findViewById<TextView>(R.id.title)!!.text.toString() to it.findViewById<TextView>(R.id.subTitle)!!.text.toString() }
    }

    private fun row(list: CheckoutDeliveryReceiverFragment, name: String) =
        (0 until list.binding.address.adapter!!.itemCount).map { list.binding.address.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.title)!!.text.toString() == name }

    @Test
    fun theReceiverRowOpensTheSavedReceiversWhereOneIsEditedAndOneAddedForTheOrder() {
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.generatedComponent() as Graph
        await("a signed-in customer with two saved receivers and a product in the cart") {
            token = StandInUser(server).apply { signIn("7015550177"); named("Айгерим", "Сапарова") }.accessToken
            for ((name, phone) in listOf("Айгерим" to "7015550177", "Ерлан" to "7017770011")) {
                call("POST", "api/v2/profile/receivers", JSONObject().put("firstname", name).put("phone", phone).toString())
            }
            graph.get<SessionManager>().updateAccessToken(token)
            graph.get<CityDataSource>().saveUserCity(ALMATY, "Алматы")
            graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        }
        MainPage.openCart(activity, "its total") { texts -> texts.any { it.endsWith("489 990 ₸") && it != "489 990 ₸" } }
        MainPage.tapButton(activity, activity.getString(R.string.making_an_order))
        MainPage.runUntil(what = "the one-page checkout's receiver row") {
            checkoutScreen<OnePageCheckoutFragment>(activity)?.view != null && activity.getString(R.string.receivers) in MainPage.texts(activity)
        }

        // the row opens the saved receivers: the first saved one (the customer's own) last and not editable
        MainPage.click(activity, activity.getString(R.string.receivers))
        MainPage.runUntil(what = "the receivers' list with its rows") {
            checkoutScreen<CheckoutDeliveryReceiverFragment>(activity)?.let { rows(it).size == 2 } == true
        }
        val list = checkoutScreen<CheckoutDeliveryReceiverFragment>(activity)!!
        assertEquals(listOf("Ерлан", "Айгерим"), rows(list).map { it.first })
        assertEquals(listOf(true, false), listOf("Ерлан", "Айгерим").map { row(list, it).findViewById<android.view.View>(R.id.edit)!!.isShown })

        // Ерлан's edit opens its form, whose new name goes to the store, and the list shows it
        row(list, "Ерлан").findViewById<android.view.View>(R.id.edit)!!.performClick()
        MainPage.runUntil(what = "the receiver's form") { checkoutScreen<CheckoutDeliveryEditReceiverFragment>(activity)?.view != null }
        checkoutScreen<CheckoutDeliveryEditReceiverFragment>(activity)!!.binding.run {
            name.editText.setText("Ерлан Бекович")
            edit.performClick()
        }
        MainPage.runUntil(what = "the list with the edited name") { rows(list).any { it.first == "Ерлан Бекович" } }

        // Add opens the new receiver's form; the new receiver is saved at the store and comes back picked
        list.binding.add.performClick()
        MainPage.runUntil(what = "the new receiver's form") { checkoutScreen<CheckoutDeliveryCreateReceiverFragment>(activity)?.view != null }
        checkoutScreen<CheckoutDeliveryCreateReceiverFragment>(activity)!!.binding.run {
            name.editText.setText("Дана")
            phone.editText.setText("+7 (705) 222-33-44")
            create.performClick()
        }
        MainPage.runUntil(what = "the list with the new receiver picked") {
            rows(list).size == 3 && row(list, "Дана").findViewById<android.widget.RadioButton>(R.id.checked)!!.isChecked
        }
        val stored = JSONObject(call("GET", "api/v2/profile/receivers")).getJSONArray("receivers")
        assertEquals(listOf("Айгерим" to "7015550177", "Ерлан Бекович" to "7017770011", "Дана" to "7052223344"),
            (0 until stored.length()).map { stored.getJSONObject(it).run { getString("firstname") to getString("phone") } })

        // Select: the page's receiver row shows her
        list.binding.select.performClick()
        MainPage.runUntil(what = "the page's row with the chosen receiver") {
            MainPage.texts(activity).any { it.startsWith("Дана, ") && it.filter(Char::isDigit).endsWith("7052223344") }
        }
        assertEquals("Дана", checkoutScreen<OnePageCheckoutFragment>(activity)!!.onePageViewModel.deliveryDelegate.selectedReceiver.value?.title)
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
