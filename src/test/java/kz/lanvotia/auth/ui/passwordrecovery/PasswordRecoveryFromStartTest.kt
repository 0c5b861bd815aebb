package kz.lanvotia.auth.ui.passwordrecovery

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.di4.parts.Shop.runFramesUntil
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.mainnew.MainPage.composeTexts as texts
import kz.lanvotia.mobile.screens.mainnew.MainPage.sheetNodes as nodes
import kz.lanvotia.mobile.screens.mainnew.MainPage.shop
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * Password recovery from the app's start: the sign-in screen's forgot-password link opens recovery;
 * the phone gets the stand-in's SMS code, the code sheet takes it, a password breaking a rule does
 * not open the repeat field, and a good one is saved and signs the user in (the profile page).
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PasswordRecoveryFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun sentTo(phone: String) =
        JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")

    /** A user of the store with this phone (the stand-in's sign-up). */
    private fun signUp(phone: String) {
        val c = URL(server.url + "user-profile/api/v1/profile/signup").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(JSONObject().put("phone", phone).toString().toByteArray()) }
        c.inputStream.readBytes()
    }

    private fun recovery(activity: Activity) =
        shop(activity)!!.childFragmentManager.primaryNavigationFragment as PasswordRecoveryFragment

    @Test
    fun theForgotPasswordLinkRecoversThePasswordWithTheSmsCodeAndSignsIn() {
        val phone = "7025551122"
        signUp(phone)
        val activity = Start.launch().get()
        MainPage.openSignIn(activity)

        shop(activity)!!.requireView().findViewById<View>(R.id.tv_forgot_password)!!.performClick()
        runFramesUntil(what = "the recovery screen") {
            shop(activity)!!.navController.currentDestination?.id == R.id.passwordRecoveryFragment &&
                recovery(activity).view != null
        }
        val binding = recovery(activity).binding
        binding.etPhoneNumber.editText.setText("+7 (702) 555-11-22")
        binding.btnGetSms.performClick()
        val codeSentTo = activity.getString(R.string.otp_code_sent_to)
        runFramesUntil(what = "the code sheet") { sentTo(phone).length() == 1 && codeSentTo in texts(activity) }
        val code = sentTo(phone).getJSONObject(0).getString("code")
        nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        runFramesUntil(what = "the new password's step") { binding.etPassword.isShown && !binding.etPhoneNumber.isShown }

        // no upper case letter: that rule's hint stays red and the repeat field stays closed
        binding.etPassword.editText.setText("newpass123")
        runFramesUntil(what = "the rules checked") { binding.tvRuleDigit.currentTextColor == Color.GREEN }
        assertEquals(Color.RED, binding.tvRuleCase.currentTextColor)
        assertFalse(binding.etPassword2.isShown)

        binding.etPassword.editText.setText("Newpass123")
        runFramesUntil(what = "the repeat field") { binding.etPassword2.isShown }
        binding.etPassword2.editText.setText("Newpass123")
        binding.btnSave.performClick()
        runFramesUntil(what = "the profile page") {
            shop(activity)!!.navController.currentDestination?.id == R.id.userProfileFragment
        }
        val profile = shop(activity)!!.childFragmentManager.primaryNavigationFragment as ProfileFragment
        assertTrue(runBlocking { profile.sessionManager.checkSignedIn() })
    }
}
