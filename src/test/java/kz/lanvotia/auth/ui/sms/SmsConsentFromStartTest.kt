package kz.lanvotia.auth.ui.sms

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.Shop.runFramesUntil
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.mainnew.MainPage.composeTexts as texts
import kz.lanvotia.mobile.screens.mainnew.MainPage.sheetNodes as nodes
import kz.lanvotia.mobile.screens.mainnew.MainPage.shop
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The SMS user consent on the code sheet: Play services' SMS_RETRIEVED broadcast with its consent
 * intent makes the open code sheet (LaunchOtpRetriever) start the consent prompt, and the prompt's
 * answer, the SMS's text, fills the code, which the stand-in checks and which signs the user in.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SmsConsentFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun sentTo(phone: String) = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    private fun smsRetrieved(consent: Intent) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // from Play services, which holds the permission the receivers ask of the sender
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
    }

    @Test
    fun theManifestsReceiverHandsTheConsentToTheSmsScreensWhoseCodeIsTheSmssFirstFourDigits() {
        val activity = Start.launch().get() as FragmentActivity
        SmsVerificationUtils.start(activity)
        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")
        smsRetrieved(consent)
        Start.runUntil(what = "the consent prompt") { shadowOf(activity).peekNextStartedActivityForResult()?.requestCode == 200 }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code 12-34, valid 5 min"))
        Start.runUntil(what = "the code") { SmsVerificationUtils.smsCodes.value?.content == "1234" }
    }

    @Test
    fun theConsentedSmsOnTheCodeSheetFillsTheCodeAndSignsIn() {
        val phone = "7011239931"
        val activity = Start.launch().get()
        MainPage.openSignIn(activity)
        val signIn = activity.getString(R.string.imenia_login)
        Start.runUntil(what = "the sign-in screen") { signIn in texts(activity) }
        nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(phone))
        var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == signIn } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!()
        runFramesUntil(what = "the code sheet") { sentTo(phone).length() == 1 && activity.getString(R.string.otp_code_sent_to) in texts(activity) }
        val code = sentTo(phone).getJSONObject(0).getString("code")

        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")
        smsRetrieved(consent)
        runFramesUntil(what = "the consent prompt") { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == consent.action }
        val prompt = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Lanvotia: $code is your code. Do not share it"))

        runFramesUntil(what = "the profile page of the signed-in user") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment && "+7 701 123 99 31" in texts(activity)
        }
    }
}
