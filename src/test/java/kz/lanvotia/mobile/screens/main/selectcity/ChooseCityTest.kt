package kz.lanvotia.mobile.screens.main.selectcity

import app.di4.parts.Shop
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The city from the app's start: chosen in the hub's sheet, it is the main page's, with its banners. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChooseCityTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aCityChosenOnTheHubIsTheMainPagesWithItsBanners() {
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub with the GeoIP city") { "Алматы" in Screen.texts(activity) }
        Screen.click(activity, "Алматы")
        Shop.runUntil(what = "the city sheet") { Shop.field(activity) != null }
        Shop.type(activity, "кост")
        Shop.runUntil(what = "the one city found") { "Костанай" in Screen.texts(activity) && "Астана" !in Screen.texts(activity) }
        Screen.click(activity, "Костанай")
        // the hub's city label (the sheet, found cities only, names no Алматы; it may still be closing)
        Shop.runUntil(what = "the hub in the chosen city") { Screen.texts(activity).let { "Костанай" in it && "Алматы" !in it } }

        val page = MainPage.open(activity)
        MainPage.runUntil(what = "the main page in the chosen city") {
            MainPage.texts(activity).let { "Костанай" in it && "Скидки на смартфоны до 15%" in it }
        }
        // the TV week's banner is not shown in that city
        assertFalse(page.mainViewModel.banners.value.any { it.id == "b-tv-week" })
    }
}
