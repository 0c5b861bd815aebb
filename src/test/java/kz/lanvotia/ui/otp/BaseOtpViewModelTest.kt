package kz.lanvotia.ui.otp

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.data.session.SessionManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import superapp.SuperAppManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseOtpViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    // The OTP timer reads only the stored penalty; the super-app tokens are never asked for.
    private val sessions = SessionManagerImpl(
        context.getSharedPreferences("otp-test", Context.MODE_PRIVATE),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SuperAppManager::class.java)) { _, _, _ -> null }
            as SuperAppManager,
    )

    @Test
    fun aPenaltyCountsDownAsMinutesAndSecondsUntilZero() {
        sessions.applyPenalty(90, "77011234567", PenaltyType.VERIFY)
        val viewModel = BaseOtpViewModel(sessions)

        viewModel.startTimer("77011234567")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = viewModel.timerText.value.orEmpty()
        assertTrue(shown, shown.matches(Regex("1:(29|30)")))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        assertEquals("0", viewModel.timerText.value)

        viewModel.reset()
        assertEquals("", viewModel.timerText.value)
    }

    @Test
    fun withoutAPenaltyTheTimerIsDoneAtOnce() {
        val viewModel = BaseOtpViewModel(sessions)

        viewModel.startTimer("77019999999")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("0", viewModel.timerText.value)
    }
}
