package links

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlSourceTaggerTest {
    @Test
    fun replacesTheSourceAndKeepsTheOtherParameters() {
        val tagged = "https://shop.example/promo?city=almaty&source=push&q=tv%20set".addSourceParam()
        assertEquals("https://shop.example/promo?city=almaty&q=tv%20set&source=mobile-app", tagged)
    }

    @Test
    fun keepsAnEncodedPercentAndPlusInAValue() {
        val tagged = "https://shop.example/promo?title=-50%25%20off&q=c%2B%2B".addSourceParam()
        assertEquals("https://shop.example/promo?title=-50%25%20off&q=c%2B%2B&source=mobile-app", tagged)
    }
}
