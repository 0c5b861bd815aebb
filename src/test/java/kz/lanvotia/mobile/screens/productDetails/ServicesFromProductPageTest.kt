package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di4.Graph
import app.di4.get
import app.di4.parts.Shop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The product page's services (warranties, installation) from the app's start, for a guest in Almaty on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ServicesFromProductPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theServicesSheetListsTheProductsServicesAndTheInstallationChosenThereGoesIntoTheCartWithTheProduct() {
        val activity = MainPage.startIn(ALMATY, "Алматы")
        openTv(activity)
        chooseTheMountInTheSheet(activity)
        Shop.runUntil("the mount chosen on the page") { "✓ $MOUNT" in MainPage.texts(activity) }

        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }
        // the guest's cart as the stand-in keeps it: the TV with the mount on its line
        assertEquals(listOf("100025" to null, "S-001" to "100025"), storesCart())
    }

    @Test
    fun aServiceChosenInTheSheetOfAProductAlreadyInTheCartGoesOnItsCartLineAtTheStore() {
        val activity = MainPage.startIn(ALMATY, "Алматы")
        openTv(activity)
        Shop.runUntil("the page's services") { MOUNT in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }

        // the TV's page anew, the TV in the cart: the mount chosen in the sheet goes on the TV's line at the store at once
        openTv(activity)
        chooseTheMountInTheSheet(activity)
        Shop.runUntil("the mount on the TV's line at the store") { storesCart() == listOf("100025" to null, "S-001" to "100025") }
    }

    /** On the TV's page: its services sheet's installation tab, and there the wall mount tapped. */
    private fun chooseTheMountInTheSheet(activity: android.app.Activity) {
        // the stand-in's services for the TV in Almaty: its wall mounts and warranties, on the page
        Shop.runUntil("the page's services") { MainPage.texts(activity).containsAll(listOf(MOUNT, "14 990 ₸", "all")) }
        MainPage.click(activity, "all")
        Shop.runUntil("the sheet's installation tab") { MainPage.texts(activity).containsAll(listOf("Extended warranty", "Install")) }
        MainPage.click(activity, "Install")
        // the sheet's option (the page's row shows the same price above it)
        Shop.runUntil("the sheet's mount") { MainPage.texts(activity).count { it == "14 990 ₸" } == 2 }
        val option = MainPage.nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "14 990 ₸" } == true }
        generateSequence(option) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }()
    }

    /** The guest's cart as the stand-in keeps it: each line's sku with the product it goes with. */
    private fun storesCart(): List<Pair<String?, String?>> {
        val repository = (App.instance!!.generatedComponent() as Graph).get<BasketRepository>()
        val cart = CoroutineScope(Dispatchers.Main).async { repository.loadCart() }
        Shop.runUntil("the store's cart") { cart.isCompleted }
        return runBlocking { cart.await() }.data!!.cartProducts!!.map { it.sku to it.referenceProductSku }
    }

    @Test
    fun theServicesOnTheProductsCartLineShowChosenWhenItsPageIsOpenedAgain() {
        val activity = MainPage.startIn(ALMATY, "Алматы")
        openTv(activity)
        Shop.runUntil("the page's services") { MOUNT in MainPage.texts(activity) }
        MainPage.click(activity, MOUNT)
        Shop.runUntil("the mount chosen on the page") { "✓ $MOUNT" in MainPage.texts(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }

        // the TV's page anew (its own view model): the mount on the TV's cart line at the stand-in shows chosen
        openTv(activity)
        Shop.runUntil("the cart line's mount chosen on the new page") { "✓ $MOUNT" in MainPage.texts(activity) }
        // and the page holds it as its chosen installation (what its add to cart hands on)
        val page = MainPage.shown(activity) as ProductDetailsFragment
        Shop.runUntil("the page's chosen installation") { page.productDetailsViewModel.selectedPacketLiveData.value?.sku == "S-001" }
    }

    private fun openTv(activity: android.app.Activity) {
        MainPage.search(activity, "QE55")
        Shop.runUntil("the TV in the search") { TV in MainPage.texts(activity) }
        MainPage.click(activity, TV)
        Shop.runUntil("the TV's page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val TV = "Телевизор Samsung QE55Q60CAU 55\" QLED 4K Smart TV"
        const val MOUNT = "Настенный монтаж телевизора до 55\""
    }
}
