package kz.lanvotia.mobile.screens.checkout.successpage

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop.runFramesUntil
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.syraren.apay_android.ui.pages.startview.StartProcessingActivity
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The order's result page from the app's start: a payment page's result link for an order whose card
 * payment failed opens the order's details, which go on to the success page drawn as not paid; its
 * Pay button starts the payment SDK again for that order.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SuccessPageFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun views(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** What the shop's window shows (Compose), from [root]. */
    private fun nodes(root: View?): List<SemanticsNode> =
        root?.let { views(it) }.orEmpty().filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(root: View?): List<String> = nodes(root).flatMap { texts(it) }

    /** PHONE signed in at the stand-in, and the app's session holding its token. */
    private fun signedIn(phone: String): StandInUser {
        val user = StandInUser(server).apply { signIn(phone) }
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val session = (app.componentHolder.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(user.accessToken) }
        return user
    }

    @Test
    fun aFailedPaymentsResultLinkShowsTheOrderNotPaidWhosePayButtonOpensThePaymentSdk() {
        val user = signedIn("7015553301")
        val card = JSONObject().put("sdk", true).put("amount", "0")
        val id = user.placeOrder("100001", JSONObject().put("type", "syraren_card_payment").put("card", card))

        val link = "https://www.shop.example/checkout?source=result&orderId=$id&status=failure"
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
        val shop = {
            (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!
                .childFragmentManager.fragments.lastOrNull()?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment
        }
        val pay = activity.getString(R.string.button_pay)
        val root = { shop()?.view?.rootView }
        runFramesUntil(what = "the order's page, not paid") {
            shop()?.navController?.currentDestination?.id == R.id.successPageFragment && activity.getString(R.string.order_is, id) in texts(root()) &&
                activity.getString(R.string.not_paid) in texts(root()) && pay in texts(root())
        }
        val page = shop()!!.childFragmentManager.primaryNavigationFragment as SuccessPageFragment
        runFramesUntil(what = "the page's order") { page.successPageViewModel.orderDetails.value?.order?.idText == id }
        // the design's button: its clickable node stands beside its label; it pays the order the page last drew,
        // so it is pressed again (every 2 s) until the page has drawn the loaded order
        var pressed = 0L
        runFramesUntil(what = "the payment SDK's page") {
            if (System.currentTimeMillis() - pressed > 2000) {
                pressed = System.currentTimeMillis()
                val label = nodes(root()).first { pay in texts(it) }
                label.parent!!.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            }
            shadowOf(activity).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }
    }

    @Test
    fun aSignedInUsersTapOnARecommendedProductsCartButtonPutsItInTheUsersCartWithoutTheSignInSheet() {
        val user = signedIn("7015553302")
        val activity = successPageOf(user)
        val into = activity.getString(R.string.into_cart)
        val recommended = (MainPage.shown(activity) as SuccessPageFragment).successPageViewModel.recommendResult!!.recommends!!.map { it.id }
        MainPage.tapButton(activity, into)
        val cart = { JSONObject(server.call("GET", "cart/api/v2/carts?city_id=5f5f1e3b4c8a49e692fe1a01", null, user.accessToken)).getJSONArray("products") }
        runFramesUntil(what = "the recommended product in the user's cart") { cart().length() > 0 }
        assertTrue(cart().getJSONObject(0).getString("sku") in recommended)
        assertFalse(activity.getString(R.string.authorization_required_for_wishlist) in MainPage.texts(activity))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-night-mdpi")
    fun inTheDarkPaletteTheRecommendationsTitleReadsAgainstWhatLiesBehindIt() {
        val activity = successPageOf(signedIn("7015553303"))
        val title = MainPage.nodes(activity).first { activity.getString(R.string.it_may_interest) in texts(it) }
        val contrast = Contrast.behind(MainPage.shop(activity)!!.requireView().rootView, title)
        assertTrue("You may also like reads at $contrast", contrast >= 4.5f)
    }

    /** The success page of an order placed by [user], from its result link, with its recommendations. */
    private fun successPageOf(user: StandInUser): Activity {
        val id = user.placeOrder("100001")
        val link = "https://www.shop.example/checkout?source=result&orderId=$id&status=success"
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
        runFramesUntil(what = "the success page's recommendations") {
            MainPage.shown(activity) is SuccessPageFragment && activity.getString(R.string.into_cart) in MainPage.texts(activity)
        }
        return activity
    }
}
