package kz.lanvotia.checkoutv2.ui.onepage.delivery

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import delivery.DeliveryDateRange
import java.util.Date
import java.util.concurrent.TimeUnit
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The split delivery's notice: the later day (the range's max) first, then the sooner; its switch asks for the other state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplitDeliverySwitcherTest {

    private fun clickables(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) clickables(view.getChildAt(i), out)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) out += node
        node.children.forEach { collect(it, out) }
    }

    @Test
    fun theNoticeNamesTheLaterDayFirstAndTheSwitchAsksForTheOtherState() {
        val sooner = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))
        val later = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5))
        val asked = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PDSTheme { SplitDeliveryInfoWithSwitcher(DeliveryDateRange(later, sooner), { asked += it }, enabled = false) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val notice = listOf(
            activity.getString(R.string.split_delivery_info), later.formatReadableDay(activity),
            activity.getString(R.string.split_delivery_info_2), sooner.formatReadableDay(activity),
        ).joinToString(" ")
        assertTrue(notice in Screen.texts(activity))

        clickables(activity.window.decorView).single().config[SemanticsActions.OnClick].action!!()
        assertEquals(listOf(true), asked)
    }
}
