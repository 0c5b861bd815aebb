package kz.lanvotia.mobile.screens.profile.editProfile

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The super app's "my data" link opens the profile editing on the signed-in user's data from the store. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SuperAppEditProfileFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun thePersonalLinkShowsTheUsersPhone() {
        val token = StandInUser(server).apply { signIn("7015556681") }.accessToken
        val session = ((ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph)
            .get(SessionManager::class.java)
        session.setUserIdValue("7015556681")
        runBlocking { session.updateAccessToken(token) }
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/personal"))).get()
        Start.runUntil(what = "the profile editing with the user's phone") {
            Start.navController(activity).currentDestination?.id == R.id.superAppEditProfile &&
                Screen.texts(activity).let { texts ->
                    activity.getString(R.string.super_app_profile_my_data) in texts && texts.any { it.startsWith("+7 701 555 66 81") }
                }
        }
    }
}
