package kz.lanvotia.mobile.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.resources2.StringIds
import kz.lanvotia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemOrderStatusBindingTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun inflatesTheStatusRowWithTheViewsItBinds() {
        val binding = ItemOrderStatusBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.root is LinearLayout)
        binding.tvStatusText.text = context.getString(R.string.order_tracking)
        assertEquals("Order tracking", binding.tvStatusText.text.toString())
        binding.statusIcon.setImageResource(R.drawable.ic_status_current)
        assertEquals(binding.statusIcon, binding.root.findViewById(R.id.statusIcon))
    }

    @Test
    fun idsThatTheCodeNamesAsNumbersKeepTheirValues() {
        // UserIdentificationFragment looks the bottom sheet up as 2131362456.
        assertEquals(2131362456, R.id.design_bottom_sheet)
        assertEquals("design_bottom_sheet", context.resources.getResourceEntryName(2131362456))
        // The string table in app.resources2 carries literal ids.
        assertEquals(0x7f140820, StringIds.welcome)
        assertEquals("Welcome", context.getString(StringIds.welcome))
        assertEquals(0xFFFFFFFF.toInt(), context.getColor(2131100854))
    }
}
