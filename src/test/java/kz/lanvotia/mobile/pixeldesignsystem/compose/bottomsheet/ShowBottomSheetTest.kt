package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Text
import app.di4.parts.Shop
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
@OptIn(ExperimentalMaterialApi::class)
class ShowBottomSheetTest {
    @Test
    fun aSheetWithNoHeaderOrFooterOpensOverTheActivityWithItsContent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))
        val state = PdsModalBottomSheetState(initialValue = PdsModalBottomSheetValue.Hidden, skipHalfExpanded = true)

        activity.showBottomSheet(state) {
            BottomSheet(sheetState = state) { Text("inside the sheet") }
        }

        Shop.runUntil(what = "the sheet open") { state.currentValue == PdsModalBottomSheetValue.Expanded }
        assertEquals(listOf("inside the sheet"), Screen.texts(activity))
    }
}
