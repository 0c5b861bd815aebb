package app.inapp

import app.inapp.model.Frequency
import app.inapp.model.InApp
import app.inapp.repository.InAppRepository
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FrequencyInAppFilterTest {
    private val now = System.currentTimeMillis()
    private val shown = mapOf(
        "once" to now - TimeUnit.DAYS.toMillis(30),
        "hourly-recent" to now - TimeUnit.MINUTES.toMillis(10),
        "hourly-old" to now - TimeUnit.HOURS.toMillis(2),
    )
    private val filter = FrequencyInAppFilter(object : InAppRepository {
        override fun getShownInApps() = shown
        override fun getUnShownOperationalInAppsByOperation(operation: String) = emptyList<InApp>()
        override fun getOperationalInAppsByOperation(operation: String) = emptyList<InApp>()
    })

    @Test
    fun aShownInAppComesBackOnlyOnceItsDelayHasPassed() {
        val hourly = Frequency(Frequency.Delay.Periodic(1, TimeUnit.HOURS))
        val inApps = listOf(
            InApp("once", Frequency(Frequency.Delay.Lifetime)),
            InApp("hourly-recent", hourly),
            InApp("never", Frequency(Frequency.Delay.Lifetime)),
            InApp("hourly-old", hourly),
        )

        assertEquals(listOf("never", "hourly-old"), filter.deduplicate(inApps).map { it.id })
    }
}
