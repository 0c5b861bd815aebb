package kz.lanvotia.mobile.screens.profile.editProfile

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

/**
 * The super app's "my data" link opens the profile editing on the signed-in user's data from the store;
 * its Save sends the edited name to the store and closes the screen.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SuperAppEditProfileFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun thePersonalLinkShowsTheUsersPhoneAndSaveKeepsTheNewNameAtTheStore() {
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
        // The first name's field (the phone's is disabled): a new name, then Save.
        nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Айгерим"))
        Shop.runFramesUntil("the typed name") { nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Айгерим" } }
        // The design-system button's click sits beside its text.
        var button = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.save) } == true }
        while (all(button).none { SemanticsActions.OnClick in it.config }) button = button.parent!!
        all(button).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        Shop.runFramesUntil("the screen closed") { Start.navController(activity).currentDestination?.id != R.id.superAppEditProfile }
        assertEquals("Айгерим", JSONObject(server.call("GET", "user-profile/api/v1/profile/me", token = token)).getString("firstname"))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> =
        (view as? ViewRootForTest)?.let { all(it.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty() +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
