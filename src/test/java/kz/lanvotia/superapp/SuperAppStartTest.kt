package kz.lanvotia.superapp

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import kz.lanvotia.superapp.profile.address.SavedAddressesReceiversViewModel
import kz.lanvotia.superapp.profile.address.model.SuperAppAddressSwitcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.di4.parts.Shop
import app.city.data.CityDataStore
import app.di4.BaseApplication
import app.di4.Graph
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import java.net.URLEncoder
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The super app's jobs from the app's start, for a user signed in by SMS code on the stand-in.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SuperAppStartTest {
    @get:Rule
    val server = StubServer()

    private var token = ""

    /** Signs [phone] in by its SMS code and gives the app's session the token, as the sign-in screens do. */
    private fun signIn(phone: String) {
        token = StandInUser(server).apply { signIn(phone) }.accessToken
        val graph = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val session = (graph.componentHolder.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
    }

    @Test
    fun theBonusLinkOpensTheBonusesWithTheSignedInUsersBalancesAndAConversionShowsItsSuccessAndMovesThem() {
        exchangeToAirba("7015556677")
        val info = JSONObject(server.call("GET", "gbonus/api/v1/bonus-info?phone=7015556677", token = token))
        assertEquals(listOf(4000.0, 1100.0), listOf("lanvotia_bonus_info", "marketplace_bonus_info").map { info.getJSONObject(it).getDouble("bonus_accessible") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheExchangesSuccessPageShowsItsReadyButtonInTheWindow() {
        val activity = exchangeToAirba("7015556697")
        // The page's frames run and the window is drawn as on screen (Compose lays the page out in the window's draw).
        var frames = 0
        Shop.runFramesUntil("the page laid out") { ++frames > 10 }
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        val ready = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.ready) } == true }.boundsInWindow
        val window = activity.window.decorView
        assertTrue("Ready at $ready in a window ${window.width}x${window.height}", ready.height > 0f && ready.bottom <= window.height && ready.width > 0f)
    }

    /** Signs [phone] in, opens the bonuses by their link and exchanges 1 000 of Lanvotia's bonuses to Airba: the success page shows. */
    private fun exchangeToAirba(phone: String): Activity {
        val activity = bonuses(phone)
        // Its Lanvotia card, once the limit lets the user convert, opens the converter from Lanvotia; to Airba, 1 000 of them.
        fun card() = generateSequence(nodes(activity.window.decorView).first { shows(it, "Lanvotia") && it.children.isEmpty() }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
        frames(activity, "the card enabled") { SemanticsProperties.Disabled !in card().config }
        card().config[SemanticsActions.OnClick].action!!()
        // The sheet takes the balances loaded when it opens: the converter's own (its source's 5 000) first.
        frames(activity, "the converter with the balances") { Screen.texts(activity).containsAll(listOf(activity.getString(R.string.bonus_exchange_to), "5 000 Б")) }
        tap(activity, activity.getString(R.string.bonus_exchange_to))
        frames(activity, "the clients' sheet") { "Airba" in Screen.texts(activity) }
        tap(activity, "Airba")
        type(activity, activity.getString(R.string.bonus_exchange_charge), "1000")
        // The stand-in's rate from the store's bonuses to the marketplace's: 0.8.
        frames(activity, "the sum Airba gets") { nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "800" } }
        tap(activity, activity.getString(R.string.bonus_exchange))
        frames(activity, "the success page") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_bonuses_convert_success &&
                activity.getString(R.string.bonus_exchange_finish) in Screen.texts(activity) && Screen.texts(activity).any { it.endsWith(" Б Lanvotia, 800 Б Airba") }
        }
        return activity
    }

    /** Signs [phone] in and opens the bonuses by their link: the stand-in's welcome balances for a new user (the store's and the marketplace's) under the tabs. */
    private fun bonuses(phone: String): Activity {
        signIn(phone)
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/bonus"))).get()
        Start.runUntil(what = "the bonuses screen with the balances and the tabs") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_bonuses &&
                Screen.texts(activity).containsAll(listOf("Lanvotia", "5 000 ₸", "Airba", "300 ₸") + tabs(activity))
        }
        return activity
    }

    private fun tabs(activity: Activity) = listOf(R.string.bonus_balance, R.string.bonus_history, R.string.bonus_how_work_it).map(activity::getString)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheBonusCardsAmountReadsAgainstItsBadge() {
        val activity = bonuses("7015556698")
        val amount = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "5 000 ₸" } == true }
        val contrast = Contrast.behind(activity.window.decorView, amount)
        assertTrue("the amount's contrast with its badge: $contrast", contrast >= 4.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheBonusesTabsShowTheirWholeLabels() {
        val activity = bonuses("7015556699")
        val cut = tabs(activity).filter { tab ->
            val label = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == tab } == true }
            mutableListOf<TextLayoutResult>().also { label.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().isLineEllipsized(0)
        }
        assertEquals(emptyList<String>(), cut)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheBonusesUnselectedTabsReadAgainstTheirTrackInAnotherColourThanTheSelectedOne() {
        val activity = bonuses("7015556691")
        val (selected, unselected) = listOf(R.string.bonus_balance, R.string.bonus_history).map { tab ->
            nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(tab) } == true }
        }
        assertTrue(Contrast.layout(selected).layoutInput.style.color != Contrast.layout(unselected).layoutInput.style.color)
        val contrast = Contrast.behind(activity.window.decorView, unselected)
        assertTrue("the unselected tab's contrast with its track: $contrast", contrast >= 4.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheBonusesEmptyHistoryReadsAgainstThePage() {
        val activity = bonuses("7015556696")
        tap(activity, activity.getString(R.string.bonus_history))
        val empty = activity.getString(R.string.bonus_empty_convertation)
        frames(activity, "the empty history") { empty in Screen.texts(activity) }
        val text = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == empty } == true }
        val contrast = Contrast.behind(activity.window.decorView, text)
        assertTrue("the empty history's contrast with the page: $contrast", contrast >= 4.5f)
    }

    @Test
    fun theBonusesHistoryTabShowsAConversionsAmountsInBonuses() {
        val activity = bonuses("7015556694")
        // 2 500 of the store's bonuses converted to the marketplace's (0.8 each) on the store's site; the history tab loads as it opens
        server.post("gbonus/api/v1/converter", JSONObject().put("customer_phone", "7015556694").put("bonus_from", "lanvotia")
            .put("bonus_to", "marketplace").put("bonus_sum", 2500), token)
        tap(activity, activity.getString(R.string.bonus_history))
        frames(activity, "the conversion in the history, in bonuses") { Screen.texts(activity).containsAll(listOf("2 500 Б", "2 000 Б")) }
    }

    @Test
    fun theSuperAppProfileShowsItsSectionsAndTheLanguages() {
        signIn("7015556678")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        // The hub's profile icon opens it.
        Start.navController(activity).navigate(R.id.rootProfileFragment)
        Start.runUntil(what = "the profile with its sections and the languages") {
            Screen.texts(activity).containsAll(
                listOf(activity.getString(R.string.super_app_profile_my_data), activity.getString(R.string.super_app_profile_my_orders), "Рус", "Қаз"),
            )
        }
    }

    @Test
    fun theAddressesLinkListsTheSignedInUsersSavedAddresses() {
        signIn("7015556679")
        server.post("user-profile/api/v1/profile/addresses", JSONObject().put("city", "Алматы").put("street", "Абая").put("house", "5"), token)
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        Start.runUntil(what = "the saved addresses with the user's address") {
            Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver &&
                Screen.texts(activity).any { "Абая" in it }
        }
    }

    private fun addresses(): org.json.JSONArray {
        val c = URL(server.url + "user-profile/api/v1/profile/addresses").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("addresses")
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        if (!view.isShown) return emptyList()
        val own = (view as? ViewRootForTest)?.let {
            Snapshot.sendApplyNotifications()
            it.measureAndLayoutForTest()
            all(it.semanticsOwner.unmergedRootSemanticsNode)
        }.orEmpty()
        return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty())
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { shows(it, text) }

    private fun tap(activity: Activity, text: String) = Screen.tap(nodes(activity.window.decorView), text)

    private fun frames(activity: Activity, what: String, done: () -> Boolean) = try {
        Shop.runFramesUntil(what, done = done)
    } catch (e: AssertionError) {
        throw AssertionError(e.message + "; on screen: " + Screen.texts(activity) + " at " + Start.navController(activity).currentDestination)
    }

    /** Types [text] into the text field labelled [label], as the keyboard would after a tap on it. */
    private fun field(activity: Activity, label: String): SemanticsNode =
        nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config && shows(it, label) }

    private fun type(activity: Activity, label: String, text: String) {
        val field = field(activity, label)
        (field.config.getOrNull(SemanticsActions.RequestFocus) ?: field.config.getOrNull(SemanticsActions.OnClick))?.action?.invoke()
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    @Test
    fun aSavedAddressOpensItsFormAndSavingKeepsTheNewFloorOnTheServer() {
        signIn("7015556680")
        server.post("user-profile/api/v1/profile/addresses", JSONObject().put("city", "Алматы").put("street", "Абая").put("house", "5"), token)
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        Start.runUntil(what = "the saved address") { Screen.texts(activity).contains("Абая 5") }
        tap(activity, "Абая 5")
        frames(activity, "the address's form") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_create_or_edit_address &&
                Screen.texts(activity).contains(activity.getString(R.string.floor))
        }
        type(activity, activity.getString(R.string.floor), "7")
        frames(activity, "the typed floor") { field(activity, activity.getString(R.string.floor)).config.getOrNull(SemanticsProperties.EditableText)?.text == "7" }
        tap(activity, activity.getString(R.string.save))
        frames(activity, "back on the list") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
        val saved = addresses().getJSONObject(0)
        assertEquals(listOf("Абая", "5", "7"), listOf(saved.getString("street"), saved.getString("house"), saved.getString("floor")))
    }

    /** Opens the saved-addresses page of a user with one address (as [fields]) and the address's form. */
    private fun openSavedAddress(phone: String, fields: JSONObject): Activity {
        signIn(phone)
        server.post("user-profile/api/v1/profile/addresses", fields, token)
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        val shown = fields.getString("street") + " " + fields.getString("house")
        Start.runUntil(what = "the saved address") { Screen.texts(activity).contains(shown) }
        tap(activity, shown)
        frames(activity, "the address's form") { Screen.texts(activity).contains(activity.getString(R.string.delete)) }
        return activity
    }

    @Test
    fun aPrivateHouseIsSavedWithoutItsFloorAndApartment() {
        val activity = openSavedAddress("7015556683", JSONObject().put("city", "Алматы").put("street", "Толе би").put("house", "9").put("floor", "3").put("apartment", "12"))
        tap(activity, activity.getString(R.string.super_app_profile_private_house))
        frames(activity, "no floor to fill in") { activity.getString(R.string.floor) !in Screen.texts(activity) }
        tap(activity, activity.getString(R.string.save))
        frames(activity, "back on the list") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
        val saved = addresses().getJSONObject(0)
        assertEquals(listOf(true, null, null), listOf(saved.getBoolean("is_private_house"), saved.opt("floor"), saved.opt("apartment")))
    }

    @Test
    fun theFormsDeleteRemovesTheSavedAddress() {
        val activity = openSavedAddress("7015556684", JSONObject().put("city", "Алматы").put("street", "Абая").put("house", "7"))
        tap(activity, activity.getString(R.string.delete))
        frames(activity, "back on the list") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
        assertEquals(0, addresses().length())
    }

    @Test
    fun aNewAddressIsAddedFromTheFormWithTheCityChosenAndTheStreetPickedFromTheSuggestions() {
        signIn("7015556681")
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        Start.runUntil(what = "the addresses page") { Screen.texts(activity).contains(activity.getString(R.string.add_location)) }
        tap(activity, activity.getString(R.string.add_location))
        frames(activity, "the empty form") { Screen.texts(activity).contains(activity.getString(R.string.insert_new_address)) }
        tap(activity, activity.getString(R.string.city))
        frames(activity, "the cities") { "Алматы" in Screen.texts(activity) }
        tap(activity, "Алматы")
        frames(activity, "the chosen city on the form") { (activity.getString(R.string.city) to "Алматы") in Screen.texts(activity).zipWithNext() }
        // The picker looks in the app's city (Almaty here), the street and house typed.
        type(activity, activity.getString(R.string.street_and_house), "Сатпаева 12")
        frames(activity, "the street's suggestion") { "улица Сатпаева, 12" in Screen.texts(activity) }
        tap(activity, "улица Сатпаева, 12")
        frames(activity, "the suggestion taken") { activity.getString(R.string.address_not_found) !in Screen.texts(activity) }
        tap(activity, activity.getString(R.string.save))
        frames(activity, "back on the list") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
        val added = addresses().getJSONObject(0)
        assertEquals(listOf("Алматы", "улица Сатпаева", "12"), listOf(added.getString("city"), added.getString("street"), added.getString("house")))
    }

    @Test
    fun aNewAddressWithoutItsCityIsRefusedWithTheEnterCityHint() {
        signIn("7015556685")
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        Start.runUntil(what = "the addresses page") { Screen.texts(activity).contains(activity.getString(R.string.add_location)) }
        tap(activity, activity.getString(R.string.add_location))
        frames(activity, "the empty form") { Screen.texts(activity).contains(activity.getString(R.string.insert_new_address)) }
        tap(activity, activity.getString(R.string.save))
        frames(activity, "the hint") { activity.getString(R.string.enter_city_name) in Screen.texts(activity) }
        assertEquals(R.id.nav_super_app_create_or_edit_address, Start.navController(activity).currentDestination?.id)
        assertEquals(0, addresses().length())
    }

    @Test
    fun theSuperAppProfilesAddressesRowOpensTheSavedAddresses() {
        signIn("7015556682")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        Start.navController(activity).navigate(R.id.rootProfileFragment)
        frames(activity, "the profile's rows") { activity.getString(R.string.super_app_profile_my_orders) in Screen.texts(activity) }
        // The rows' grid shows its first line on the test's small screen: scrolled to the addresses row.
        nodes(activity.window.decorView).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(2)
        frames(activity, "the addresses row") { activity.getString(R.string.super_app_profile_addresses) in Screen.texts(activity) }
        tap(activity, activity.getString(R.string.super_app_profile_addresses))
        Start.runUntil(what = "the saved addresses") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
    }

    @Test
    fun theFormsChooseOnTheMapFillsTheAddressOfThePointTappedOnTheMap() {
        signIn("7015556686")
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        Start.runUntil(what = "the addresses page") { Screen.texts(activity).contains(activity.getString(R.string.add_location)) }
        tap(activity, activity.getString(R.string.add_location))
        frames(activity, "the empty form") { Screen.texts(activity).contains(activity.getString(R.string.insert_new_address)) }
        tap(activity, activity.getString(R.string.choose_on_the_map))
        frames(activity, "the map, moved to the city") {
            Start.navController(activity).currentDestination?.id == R.id.nav_edit_address_map &&
                activity.findViewById<MapView>(R.id.map)?.map?.cameraPosition?.target?.latitude == 43.238949
        }
        // The user moves the map to where the geocoder puts a house, and taps it.
        val pos = JSONObject(URL(server.url + "1.x/?geocode=" + URLEncoder.encode("Алматы, улица Сатпаева, 12", "UTF-8")).readText())
            .getJSONObject("response").getJSONObject("GeoObjectCollection").getJSONArray("featureMember")
            .getJSONObject(0).getJSONObject("GeoObject").getJSONObject("Point").getString("pos").split(" ").map { it.toDouble() }
        val map = activity.requireViewById<MapView>(R.id.map)
        map.map.move(CameraPosition(Point(pos[1], pos[0]), 16f, 0f, 0f), Animation(Animation.Type.SMOOTH, 1f)) {}
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        frames(activity, "the tapped house's address") {
            activity.requireViewById<PdsInputLayout>(R.id.input_layout).editText.text.toString() == "улица Сатпаева, 12"
        }
        activity.requireViewById<View>(R.id.card).performClick()
        frames(activity, "the form with the house's city and street") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_create_or_edit_address &&
                (activity.getString(R.string.city) to "Алматы") in Screen.texts(activity).zipWithNext() &&
                field(activity, activity.getString(R.string.street_and_house)).config.getOrNull(SemanticsProperties.EditableText)?.text == "улица Сатпаева, 12"
        }
        tap(activity, activity.getString(R.string.save))
        frames(activity, "back on the list") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
        val added = addresses().getJSONObject(0)
        assertEquals(listOf("Алматы", "улица Сатпаева", "12"), listOf(added.getString("city"), added.getString("street"), added.getString("house")))
    }

    /** A signed-in user's saved receiver (Асель, 7017770011), opened in its form from the saved lists. */
    private fun openReceiverForm(phone: String): Activity {
        signIn(phone)
        server.post("api/v2/profile/receivers", JSONObject().put("firstname", "Асель").put("phone", "7017770011"), token)
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/addresses"))).get()
        Start.runUntil(what = "the saved lists") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
        // The receivers' tab: the page's top bar draws no switcher, so the
        // tab is changed as the bar's onSwitcherChange would change it.
        val page = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!
            .childFragmentManager.fragments.first()
        ViewModelProvider(page)[SavedAddressesReceiversViewModel::class.java].updateSwitcherState(SuperAppAddressSwitcher.Receivers)
        frames(activity, "the saved receiver") { Screen.texts(activity).contains("Асель ") }
        tap(activity, "Асель ")
        frames(activity, "the receiver's form with its name") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_edit_receiver &&
                field(activity, activity.getString(R.string.first_last_name)).config.getOrNull(SemanticsProperties.EditableText)?.text?.trim() == "Асель"
        }
        return activity
    }

    /** The user's first receiver as the stand-in store holds it. */
    private fun savedReceiver(): JSONObject {
        val c = URL(server.url + "api/v2/profile/receivers").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("receivers").getJSONObject(0)
    }

    @Test
    fun aSavedReceiverOpensItsFormAndSavingKeepsTheNewNameOnTheServer() {
        val activity = openReceiverForm("7015556690")
        type(activity, activity.getString(R.string.first_last_name), "Асель Нурова")
        tap(activity, activity.getString(R.string.save))
        frames(activity, "back on the lists") { Start.navController(activity).currentDestination?.id == R.id.savedAddressOrReceiver }
        val saved = savedReceiver()
        assertEquals(listOf("Асель Нурова", "7017770011"), listOf(saved.getString("firstname"), saved.getString("phone")))
    }

    @Test
    fun aReceiversMakeMainWithAnIncompletePhoneKeepsTheSavedPhone() {
        val activity = openReceiverForm("7015556688")
        // Nine digits of the ten, then the make-main button.
        type(activity, activity.getString(R.string.phone), "701777001")
        tap(activity, activity.getString(R.string.super_app_profile_make_main))
        // A save would reach the stand-in and close the form within moments (real time: the request runs on its own thread).
        val until = System.currentTimeMillis() + 3000
        frames(activity, "the form left or 3 s gone") {
            Start.navController(activity).currentDestination?.id != R.id.nav_super_app_edit_receiver || System.currentTimeMillis() > until
        }
        val saved = savedReceiver()
        assertEquals("7017770011", saved.getString("phone"))
        assertEquals(R.id.nav_super_app_edit_receiver, Start.navController(activity).currentDestination?.id)
    }

    @Test
    fun theHubsBellListsTheUsersNotificationsAndATappedOneOpensItsProduct() {
        signIn("7015556681")
        server.post("_stub/notifications", JSONObject().put("source", "lanvotia").put("title", "iPhone 15 снова в продаже").put("body", "Успейте купить").put("link", "https://lanvotia.kz/p/100001"), token)
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Application>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        // The bell: of the hub's top bar's two icons (no text), the one left of the profile's.
        frames(activity, "the hub's bell and profile icons") { icons(activity).size >= 2 }
        icons(activity).dropLast(1).last().config[SemanticsActions.OnClick].action!!()
        frames(activity, "the notifications with the user's") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_notification &&
                Screen.texts(activity).containsAll(listOf("iPhone 15 снова в продаже", "Успейте купить"))
        }
        // Shown on its client's tab, it is read on the server.
        val unread = JSONArray(URL(server.url + "gnotes/api/v1/notifications").openConnection().apply { setRequestProperty("Authorization", "Bearer $token") }
            .getInputStream().bufferedReader().readText()).getJSONObject(0).getInt("unread_count")
        assertEquals(0, unread)
        tap(activity, "iPhone 15 снова в продаже")
        // Its link (a product of the store) opens the product's page in the store.
        frames(activity, "the notification's product page") {
            MainPage.shop(activity)?.navController?.currentBackStackEntry
                ?.let { it.destination.id == R.id.productDetailsFragment && it.arguments?.getString("sku") == "100001" } == true
        }
        Shop.runUntil("the product's title") { "Смартфон Apple iPhone 15 128GB Black" in MainPage.texts(activity) }
    }

    @Test
    fun theOrdersScreensAirbaRowOpensAirbasPurchasesPage() {
        signIn("7015556692")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        Start.navController(activity).navigate(R.id.rootProfileFragment)
        frames(activity, "the profile's orders row") { activity.getString(R.string.super_app_profile_my_orders) in Screen.texts(activity) }
        tap(activity, activity.getString(R.string.super_app_profile_my_orders))
        // The Fresh row shows only in the super app's Fresh cities (Remote Config's); the user's city, Almaty, is none.
        frames(activity, "the orders screen's Airba row") { activity.getString(R.string.super_app_orders_history, "Airba") in Screen.texts(activity) }
        tap(activity, "Airba")
        frames(activity, "Airba's purchases page") {
            Start.navController(activity).currentDestination?.id == R.id.nav_airba &&
                webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl?.endsWith("profile/purchases") == true }
        }
    }

    @Test
    fun theOrdersScreensFreshRowShowsInAFreshCityAndOpensFreshsHistoryPage() {
        signIn("7015556693")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        // The user's city (the start's: Almaty) becomes Astana, one of the super app's Fresh cities that the
        // stand-in's Remote Config gives; the app loads those half a second after its start.
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Application>()).saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана") }
        val graph = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph
        frames(activity, "the Fresh cities loaded") { runBlocking { graph.get(superapp.SuperAppManager::class.java).freshEnabled() } }
        Start.navController(activity).navigate(R.id.rootProfileFragment)
        frames(activity, "the profile's orders row") { activity.getString(R.string.super_app_profile_my_orders) in Screen.texts(activity) }
        tap(activity, activity.getString(R.string.super_app_profile_my_orders))
        frames(activity, "the orders screen's Fresh row") { activity.getString(R.string.super_app_orders_history, "Airba Fresh") in Screen.texts(activity) }
        tap(activity, "Airba Fresh")
        frames(activity, "Fresh's history page") {
            Start.navController(activity).currentDestination?.id == R.id.nav_fresh &&
                webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl?.endsWith("/history") == true }
        }
    }

    private fun webViews(view: View): List<WebView> =
        listOfNotNull(view as? WebView) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty())

    /** The hub's clickables that show no text, at the top of the screen, left to right. */
    private fun icons(activity: Activity): List<SemanticsNode> {
        val clickables = nodes(activity.window.decorView).filter { n ->
            SemanticsActions.OnClick in n.config && all(n).none { it.config.getOrNull(SemanticsProperties.Text) != null }
        }
        val top = clickables.minOfOrNull { it.boundsInRoot.top } ?: return emptyList()
        return clickables.filter { it.boundsInRoot.top == top }.sortedBy { it.boundsInRoot.left }
    }
}
