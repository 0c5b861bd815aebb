package kz.lanvotia.ui.utils.extensions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ui3.appContextRef
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError
import result.ApiResult
import result.ErrorInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun holdTheContext() {
        appContextRef = WeakReference(context)
    }

    private fun httpError(code: Int, message: String?) =
        ApiResult.Failure.HttpError(message, ErrorInfo(code, "https://store/api", null))

    @Test
    fun aConflictAndTooManyRequestsGetTheirOwnTexts() {
        assertEquals(context.getString(kz.lanvotia.mobile.R.string.email_in_use_error), httpError(422, "taken").parseErrorMessage())
        assertEquals(context.getString(kz.lanvotia.mobile.R.string.too_many_requests), httpError(429, null).parseErrorMessage())
    }

    @Test
    fun anyOtherHttpErrorShowsItsMessageOrTheUnknownText() {
        assertEquals("Out of stock", httpError(400, "Out of stock").parseErrorMessage())
        assertEquals(context.getString(kz.lanvotia.mobile.R.string.error_unknown), httpError(500, null).parseErrorMessage())
    }

    @Test
    fun aNetworkErrorShowsItsBodyAndASuccessShowsNothing() {
        val failure = ApiResult.Failure.NetworkError(ApiError("Server is busy"), ErrorInfo(503, null, null))
        assertEquals("Server is busy", failure.parseErrorMessage())
        assertEquals(context.getString(kz.lanvotia.mobile.R.string.error_connection), ApiResult.Failure.Canceled.parseErrorMessage())
        assertNull(ApiResult.Success("ok", 200).parseErrorMessage())
    }
}
