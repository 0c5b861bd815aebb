package kz.lanvotia.mobile.screens.profile.elneDor.verification

import android.Manifest
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import app.detection.ObjectDetectorWrapper
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import kz.lanvotia.verification.mlvisionutils.GraphicOverlay
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di4.Graph
import app.di4.parts.Shop
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentProfileElneDorCalculatorBinding
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.verification.mlvisionutils.PhotoStepListener.Steps
import kz.lanvotia.verification.mlvisionutils.UserIdentificationFragment
import kz.lanvotia.verification.mlvisionutils.UserIdentificationViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import result.ApiResult
import vision.PhotoStepState

/**
 * The identification from its calculator (the shop's identificationCalculatorFragment): the signed
 * agreement's SMS code and the IIN open the identification screen, whose photos (what its camera
 * takes, handed to its view model here: the JVM has no camera) go to the stand-in's biometric check,
 * and its loader waits for the check's verdict.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IdentificationFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theAgreementsCodeOpensTheIdentificationWhosePhotosAreVerifiedAndItsLoaderLeavesOnTheVerdict() {
        val (activity, screen) = openIdentification()

        // each photo as the camera's capture hands it on, then the next step
        val uuid = UserIdentificationFragment::class.java.getDeclaredField("sessionUuid").apply { isAccessible = true }.get(screen) as String
        val model = ViewModelProvider(screen)[UserIdentificationViewModel::class.java]
        listOf(Steps.DOC_FRONT to "ID_CARD_FRONT", Steps.DOC_BACK to "ID_CARD_BACK", Steps.FACE_IN_OVAL to "SELFIE").forEachIndexed { i, (step, type) ->
            model.processDataAndSendBioDataRequest(photo(), type, true, IIN, "", PHONE, uuid)
            Shop.runUntil("the photo $type at the stand-in") { check(uuid)?.getJSONArray("photos")?.length() == i + 1 }
            PhotoStepState.moveToNextStep(step)
        }
        Shop.runUntil("the loader") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.identificationLoaderFragment }
        Shop.runUntil("the verdict, and the loader left") {
            check(uuid)?.optString("verdict") == "VERIFIED" && MainPage.shop(activity)?.navController?.currentDestination?.id != R.id.identificationLoaderFragment
        }
        assertEquals(IIN, check(uuid)!!.getString("iin"))
    }

    @Test
    fun aFrameWithTheDocumentInItTakesTheFrontSidesPhoto() {
        val (activity, screen) = openIdentification()
        // the screen's document detector as it makes it once the camera is bound, handed the frame that
        // the camera's analyser would hand it (the JVM has no camera): a light card on a dark table
        val options = ObjectDetectorOptions.Builder().setDetectorMode(ObjectDetectorOptions.STREAM_MODE).enableClassification().build()
        val detector = ObjectDetectorWrapper(screen.requireContext(), options, screen)
        val overlay = screen.requireView().findViewById<GraphicOverlay>(R.id.graphic_overlay)!!
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.DKGRAY)
            Canvas(this).drawRect(120f, 140f, 520f, 380f, Paint().apply { color = Color.WHITE })
        }
        val steps = mutableListOf<Steps>()
        PhotoStepState.currentStep.observe(activity as FragmentActivity) { steps += it }
        detector.processImageProxy(Frame(frame), overlay)
        // the overlay drawn: the document's guide turns green and the front side's photo is taken
        Shop.runUntil("the front side's photo begun") {
            overlay.draw(Canvas(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)))
            Steps.INTERMEDIATE in steps
        }
        // the JVM has no camera, so the capture fails: the front side is asked for again
        Shop.runUntil("the front side asked for again") {
            PhotoStepState.currentStep.value == Steps.DOC_FRONT && activity.getString(R.string.doc_front_side) in MainPage.texts(activity)
        }
    }

    /** Signs the user in and opens the identification from its calculator, at the document's front. */
    private fun openIdentification(): Pair<Activity, UserIdentificationFragment> {
        signIn(PHONE)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val activity = MainPage.startIn(ALMATY, "Алматы")
        MainPage.shop(activity)!!.navController.navigate(R.id.identificationCalculatorFragment)
        Shop.runUntil("the signed agreement verified (its SMS code sent)") {
            MainPage.shown(activity) is IdentificationCalculatorFragment &&
                ViewModelProvider(activity as FragmentActivity)[CheckoutElneDorViewModel::class.java].verifyAgreementLiveData.value is ApiResult.Success
        }

        val calculator = FragmentProfileElneDorCalculatorBinding.bind(MainPage.shown(activity)!!.requireView())
        calculator.frtilIin.editText.setText(IIN)
        calculator.layoutSmsInput.smsInput.editText.setText(smsCode())
        calculator.cbAgreement.isChecked = true
        calculator.btnContinue.performClick()
        Shop.runUntil("the identification screen") { MainPage.shown(activity) is UserIdentificationFragment }
        Shop.runUntil("the document's front asked for") { activity.getString(R.string.doc_front_side) in MainPage.texts(activity) }
        return activity to MainPage.shown(activity) as UserIdentificationFragment
    }

    /** A camera frame of [bitmap], upright. */
    private class Frame(private val bitmap: Bitmap) : ImageProxy {
        override fun close() = Unit
        override fun getCropRect() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun setCropRect(rect: Rect?) = Unit
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImage(): Image? = null
        override fun toBitmap() = bitmap
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
    }

    private fun photo(): String {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        return Base64.encodeToString(ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray(), Base64.DEFAULT)
    }

    /** The stand-in's biometric check of the session [uuid], if it has one. */
    private fun check(uuid: String): JSONObject? {
        val checks = JSONObject(get("_stub/biometry")).getJSONArray("checks")
        return (0 until checks.length()).map { checks.getJSONObject(it) }.firstOrNull { it.getString("uuid") == uuid }
    }

    /** The last agreement code the stand-in sent to the user's phone. */
    private fun smsCode(): String? {
        val messages = JSONObject(get("_stub/auth/sms?phone=$PHONE")).getJSONArray("messages")
        return (0 until messages.length()).map { messages.getJSONObject(it) }.lastOrNull { it.getString("purpose") == "agreement" }?.getString("code")
    }

    private fun get(path: String): String = (URL(server.url + path).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()

    /** Signs [phone] in on the stand-in by its SMS code; the app's session takes the token. */
    private fun signIn(phone: String) {
        val token = StandInUser(server).apply { signIn(phone) }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val PHONE = "7015551631"
        const val IIN = "900101300001"
    }
}
