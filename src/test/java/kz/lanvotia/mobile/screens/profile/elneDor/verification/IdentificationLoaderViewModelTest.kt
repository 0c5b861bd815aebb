package kz.lanvotia.mobile.screens.profile.elneDor.verification

import android.app.Application
import android.os.Looper
import java.lang.reflect.Proxy
import java.time.Duration
import kz.lanvotia.checkout.domain.responses.BioDataStatus.ON_VERIFICATION
import kz.lanvotia.checkout.domain.responses.BioDataStatus.UPLOADED
import kz.lanvotia.checkout.domain.responses.BioDataStatus.VERIFIED
import kz.lanvotia.checkout.domain.responses.BioDataVerificationResponse
import kz.lanvotia.checkout.domain.responses.BioDataVerificationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.AirbaRepository
import result.ApiResult
import usecases.BioVerificationResultUseCase
import usecases.VerifyBioDataUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentificationLoaderViewModelTest {

    @Test
    fun aPhotoStillUploadingKeepsPollingAndAMixOfVerifiedAndOnVerificationFails() {
        val answers = ArrayDeque(listOf(listOf(VERIFIED, UPLOADED), listOf(VERIFIED, ON_VERIFICATION)))
        var asked = 0
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AirbaRepository::class.java)) { _, method, _ ->
            check(method.name == "verifyBioData") { method.name }
            asked++
            ApiResult.Success(BioDataVerificationResponse(answers.removeFirst().map { BioDataVerificationResult(null, null, it) }))
        } as AirbaRepository
        val model = IdentificationLoaderViewModel(BioVerificationResultUseCase(repository), VerifyBioDataUseCase(repository))

        model.verifyBioData("900101300001", "session")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, asked)
        assertNull(model.verificationResult.value)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, asked)
        assertNull(model.verifySuccess.value)
        assertTrue(model.verificationResult.value is ApiResult.Failure)
    }
}
