package kz.lanvotia.mobile.screens.main.promoDetails

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoRedirectTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "promo").commitNow() }

    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun aPromoPageStaysInTheWebViewWhileFiltersOtherSchemesAndPdfsLeaveIt() {
        assertFalse(handleRedirect(fragment, "https://www.store.example/promo/trade-in", false))
        assertNull(started())

        assertTrue(handleRedirect(fragment, "https://www.store.example/c/smartphones?filter=brand:apple", false))
        assertEquals("https://www.store.example/c/smartphones?filter=brand:apple", started()!!.dataString)

        assertTrue(handleRedirect(fragment, "https://www.store.example/promo/kitchen#onlyweb", false))
        assertEquals(Intent.ACTION_VIEW, started()!!.action)

        assertTrue(handleRedirect(fragment, "tel:+77001234567", false))
        assertEquals("tel:+77001234567", started()!!.dataString)

        assertTrue(handleRedirect(fragment, "https://www.store.example/files/rules.PDF", false))
        assertEquals("application/pdf", started()!!.type)
    }
}
