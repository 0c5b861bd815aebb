package kz.lanvotia.mobile.screens.productDetails

import android.content.Context
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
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
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The product page's services (warranties, installation) from the app's start, for a guest in Almaty on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ServicesFromProductPageTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun theServicesSheetListsTheProductsServicesAndTheInstallationChosenThereGoesIntoTheCartWithTheProduct() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://search"))
        Shop.runUntil("the search field") { MainPage.nodes(activity).any { SemanticsActions.SetText in it.config } }
        MainPage.nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("QE55"))
        Shop.runUntil("the TV in the search") { TV in MainPage.texts(activity) }
        MainPage.click(activity, TV)
        Shop.runUntil("the TV's page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }

        // the stand-in's services for the TV in Almaty: its wall mounts and warranties, on the page
        Shop.runUntil("the page's services") { MainPage.texts(activity).containsAll(listOf(MOUNT, "14 990 ₸", "all")) }
        MainPage.click(activity, "all")
        Shop.runUntil("the sheet's installation tab") { MainPage.texts(activity).containsAll(listOf("Techno service", "Install")) }
        MainPage.click(activity, "Install")
        // the sheet's option (the page's row shows the same price above it)
        Shop.runUntil("the sheet's mount") { MainPage.texts(activity).count { it == "14 990 ₸" } == 2 }
        val option = MainPage.nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "14 990 ₸" } == true }
        generateSequence(option) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }()
        Shop.runUntil("the mount chosen on the page") { "✓ $MOUNT" in MainPage.texts(activity) }

        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }
        // the guest's cart as the stand-in keeps it: the TV with the mount on its line
        val repository = (App.instance!!.y() as Graph).get<BasketRepository>()
        val cart = CoroutineScope(Dispatchers.Main).async { repository.loadCart() }
        Shop.runUntil("the store's cart") { cart.isCompleted }
        val lines = runBlocking { cart.await() }.data!!.cartProducts!!.map { it.sku to it.referenceProductSku }
        assertEquals(listOf("100025" to null, "S-001" to "100025"), lines)
    }

    @Test
    fun theServicesOnTheProductsCartLineShowChosenWhenItsPageIsOpenedAgain() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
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
        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://search"))
        Shop.runUntil("the search field") { MainPage.nodes(activity).any { SemanticsActions.SetText in it.config } }
        MainPage.nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("QE55"))
        Shop.runUntil("the TV in the search") { TV in MainPage.texts(activity) }
        MainPage.click(activity, TV)
        Shop.runUntil("the TV's page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
    }

    private companion object {
        const val TV = "Телевизор Samsung QE55Q60CAU 55\" QLED 4K Smart TV"
        const val MOUNT = "Настенный монтаж телевизора до 55\""
    }
}
