package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import java.net.URLEncoder
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di4.parts.Shop
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The profile's saved addresses from the app's start: the profile tab's My addresses lists the user's
 * address, its options' Edit opens the address form (EditAddressFragment) on it, and the form's save
 * changes the address on the stand-in and the list shows the change; its "Choose on the map" (for a city
 * among the map's cities) opens the map (EditAddressMapFragment), where a tap shows the house there.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddressesFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun anAddressEditedFromTheAddressesListIsSavedOnTheServerAndListed() {
        val (activity, user) = addressesOfAUser("7015551420")
        editTheAddress(activity)
        assertTrue(activity.getString(R.string.edit_location) in MainPage.texts(activity))

        // the floor's field (showing the address's floor)
        MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "2" }.config[SemanticsActions.SetText].action!!(AnnotatedString("12"))
        Shop.runFramesUntil("the changed floor, Save on") { "12" in fieldTexts(activity) && saveOn(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.save_changes))
        val changed = activity.getString(R.string.apartment_short, "5") + " " + activity.getString(R.string.floor_value, "12")
        Shop.runFramesUntil("the list with the changed address") {
                MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.myAddressesAndReceiversFragment && changed in MainPage.texts(activity)
        }
        val saved = JSONObject(server.call("GET", "user-profile/api/v1/profile/addresses", null, user.accessToken)).getJSONArray("addresses")
        assertEquals(1, saved.length())
        assertEquals(listOf("Алматы", "Абая", "10", "5", "12"), listOf("city", "street", "house", "apartment", "floor").map { saved.getJSONObject(0).getString(it) })
    }

    /** Алматы is among the map's cities: the address form's "Choose on the map" opens the map, where a tap shows the geocoder's house. */
    @Test
    fun theAddressFormsChooseOnTheMapOpensTheMapWhereATapShowsTheHouse() {
        val (activity, _) = addressesOfAUser("7015551421")
        editTheAddress(activity)
        MainPage.tapButton(activity, activity.getString(R.string.choose_on_the_map))
        val screen = { MainPage.shown(activity)!!.requireView() }
        Shop.runFramesUntil("the map, moved to the city") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.nav_edit_address_map &&
                screen().findViewById<MapView>(R.id.map)?.map?.cameraPosition?.target?.latitude == 43.238949
        }
        // the user moves the map to where the geocoder puts a house, and taps it
        val pos = JSONObject(server.call("GET", "1.x/?geocode=" + URLEncoder.encode("Алматы, улица Сатпаева, 12", "UTF-8")))
            .getJSONObject("response").getJSONObject("GeoObjectCollection").getJSONArray("featureMember")
            .getJSONObject(0).getJSONObject("GeoObject").getJSONObject("Point").getString("pos").split(" ").map { it.toDouble() }
        val map = screen().requireViewById<MapView>(R.id.map)
        map.map.move(CameraPosition(Point(pos[1], pos[0]), 16f, 0f, 0f), Animation(Animation.Type.SMOOTH, 1f)) {}
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        Shop.runFramesUntil("the tapped house's address") {
            screen().requireViewById<PdsInputLayout>(R.id.input_layout).editText.text.toString() == "улица Сатпаева, 12"
        }
        screen().requireViewById<View>(R.id.card).performClick()
        Shop.runFramesUntil("back on the form") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.nav_edit_address }
    }

    /** The form's city field opens the city sheet: another city chosen there empties the street typed for the old one, and the address is saved in it. */
    @Test
    fun aCityChosenOnTheAddressFormsCitySheetIsSavedWithTheAddress() {
        val (activity, user) = addressesOfAUser("7015551422")
        editTheAddress(activity)
        // the city field (a click over the field that shows the city)
        var field: SemanticsNode? = MainPage.nodes(activity).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Алматы" }
        while (SemanticsActions.OnClick !in field!!.config || SemanticsProperties.EditableText in field.config) field = field.parent
        field.config[SemanticsActions.OnClick].action!!()
        Shop.runFramesUntil("the city sheet") { "Астана" in MainPage.texts(activity) }
        MainPage.click(activity, "Астана")
        Shop.runFramesUntil("the form in Астана, its street emptied") { fieldTexts(activity).let { "Астана" in it && "Абая, 10" !in it } }
        MainPage.nodes(activity).first { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.EditableText)?.text == "" }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Кенесары, 5"))
        Shop.runFramesUntil("the new street, Save on") { "Кенесары, 5" in fieldTexts(activity) && saveOn(activity) }
        MainPage.tapButton(activity, activity.getString(R.string.save_changes))
        Shop.runFramesUntil("the list") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.myAddressesAndReceiversFragment }
        val saved = JSONObject(server.call("GET", "user-profile/api/v1/profile/addresses", null, user.accessToken)).getJSONArray("addresses").getJSONObject(0)
        assertEquals(listOf("Астана", "Кенесары", "5"), listOf("city", "street", "house").map { saved.getString(it) })
    }

    /** In the dark palette, the tabs' labels read against their bar. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-night-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inTheDarkPaletteTheAddressesTabsReadAgainstTheirBar() {
        val (activity, _) = addressesOfAUser("7015551423")
        val root = MainPage.shop(activity)!!.requireView().rootView
        val picture = Contrast.picture(root)
        for (tab in listOf(R.string.addresses, R.string.receivers).map(activity::getString)) {
            val label = MainPage.nodes(activity).first { tab in it.texts() }
            val contrast = Contrast.behind(picture, Contrast.box(label), Contrast.layout(label).layoutInput.style.color)
            assertTrue("$tab reads at $contrast", contrast >= 4.5f)
        }
    }

    /** In the dark palette, an empty list says so on the page's surface. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-night-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inTheDarkPaletteTheEmptyListReadsAgainstThePage() {
        val (activity, _) = addressesOfAUser("7015551424", saved = false)
        val empty = MainPage.nodes(activity).first { activity.getString(R.string.empty_addresses) in it.texts() }
        val contrast = Contrast.behind(MainPage.shop(activity)!!.requireView().rootView, empty)
        assertTrue("Empty addresses reads at $contrast", contrast >= 4.5f)
    }

    /** Signs [phone] in from the shop's profile tab, saves an address of the user's at the store (unless not [saved]) and opens My addresses on it. */
    private fun addressesOfAUser(phone: String, saved: Boolean = true): Pair<Activity, StandInUser> {
        MainPage.returningUserIn("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val activity = Start.launch().get()

        // the shop's profile tab: signed in there with the code sent, its My addresses row
        MainPage.openSignIn(activity)
        val signIn = activity.getString(R.string.imenia_login)
        Shop.runFramesUntil("the sign-in screen") { signIn in MainPage.composeTexts(activity) }
        val sent = { JSONObject(server.call("GET", "_stub/auth/sms?phone=$phone")).getJSONArray("messages") }
        val before = sent().length()
        type(activity, phone)
        var node: SemanticsNode? = MainPage.sheetNodes(activity).first { signIn in it.texts() }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        Shop.runFramesUntil("the code sent") { sent().length() == before + 1 }
        Shop.runFramesUntil("the code sheet") { activity.getString(R.string.otp_code_sent_to) in MainPage.composeTexts(activity) }
        type(activity, sent().getJSONObject(before).getString("code"))
        val row = activity.getString(R.string.my_addresses)
        Shop.runFramesUntil("the profile page") { row in MainPage.texts(activity) }
        // the user's saved address, saved at the store under the app's session
        val profile = MainPage.shown(activity) as ProfileFragment
        val user = StandInUser(server).signedInWith(runBlocking { profile.sessionManager.fetchAccessToken() })
        if (saved) server.post("user-profile/api/v1/profile/addresses",
            JSONObject().put("city", "Алматы").put("street", "Абая").put("house", "10").put("apartment", "5").put("floor", "2"), user.accessToken)
        MainPage.click(activity, row)
        val shows = if (saved) activity.getString(R.string.apartment_short, "5") + " " + activity.getString(R.string.floor_value, "2") else activity.getString(R.string.empty_addresses)
        Shop.runFramesUntil("the user's addresses") { shows in MainPage.texts(activity) }
        return activity to user
    }

    /** Opens the address's form from its options (the icon right of its street), Edit. */
    private fun editTheAddress(activity: Activity) {
        val street = MainPage.nodes(activity).first { it.texts().any { t -> t.trim() == "Абая" } }
        val top = MainPage.nodes(activity).first { activity.getString(R.string.default_location) in it.texts() }.boundsInRoot.top
        MainPage.nodes(activity).first { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= street.boundsInRoot.right &&
            it.boundsInRoot.top <= street.boundsInRoot.bottom && it.boundsInRoot.bottom >= top }.config[SemanticsActions.OnClick].action!!()
        Shop.runFramesUntil("the address's options") { activity.getString(R.string.edit) in MainPage.texts(activity) }
        MainPage.click(activity, activity.getString(R.string.edit))
        Shop.runFramesUntil("the address form on the address") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.nav_edit_address && "Абая, 10" in fieldTexts(activity)
        }
    }

    private fun type(activity: Activity, text: String) =
        MainPage.sheetNodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun fieldTexts(activity: Activity) = MainPage.nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** Whether the form's Save button (the clickable nearest its label) is enabled. */
    private fun saveOn(activity: Activity): Boolean {
        var node: SemanticsNode? = MainPage.nodes(activity).last { activity.getString(R.string.save_changes) in it.texts() }
        while (node != null) {
            (listOf(node) + node.children).firstOrNull { SemanticsActions.OnClick in it.config }?.let { return SemanticsProperties.Disabled !in it.config }
            node = node.parent
        }
        return false
    }

}
