package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di4.Graph
import app.di4.parts.Shop
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.profile.ChoosePhotoBottomSheet
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The profile's "My reviews" row from the app's start: the signed-in user's reviews at the stand-in
 * show, published and on moderation (another user's do not), and a tapped one opens its own screen
 * (a moderated one with its moderation date); a product of a completed order waits for its review,
 * whose form sends it to the store, where it waits for moderation.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserFeedbacksFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theReviewsRowShowsTheUsersPublishedAndModeratedReviewsAndATappedOneOpensIt() {
        val other = StandInUser(server).apply { signIn("7015551602") }.accessToken
        write(other, "100004", "Чужой отзыв о Samsung")
        val token = signIn("7015551601")
        val published = write(token, "100001", "Камера отличная, батарея держит день")
        write(token, "100003", "Жду ответа модерации")
        server.post("_stub/feedback/reviews/$published/approve", JSONObject())
        val activity = MainPage.startIn(ALMATY, "Алматы")

        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        val row = activity.getString(R.string.my_feedbacks)
        Shop.runFramesUntil("the profile page") { row in MainPage.texts(activity) }
        MainPage.click(activity, row)
        Shop.runFramesUntil("the reviews screen") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.userFeedbacksFragment }
        Shop.runFramesUntil("the published and the moderated review") { MainPage.texts(activity).containsAll(listOf(IPHONE, IPHONE_PRO)) }
        assertFalse(SAMSUNG in MainPage.texts(activity))

        // the published review's row opens its screen, with its text
        row(activity, IPHONE).performClick()
        Shop.runFramesUntil("the review's screen") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.userFeedbackInfoFragment }
        Shop.runFramesUntil("the review's text") { MainPage.texts(activity).any { "Камера отличная, батарея держит день" in it } }
        assertFalse(info(activity)!!.moderationDate.isShown)

        // the review on moderation opens with its moderation date
        MainPage.shop(activity)!!.navController.popBackStack()
        Shop.runFramesUntil("the reviews again") { MainPage.texts(activity).contains(IPHONE_PRO) }
        row(activity, IPHONE_PRO).performClick()
        Shop.runFramesUntil("the moderated review's date") { MainPage.texts(activity).any { "Жду ответа модерации" in it } && info(activity)?.moderationDate?.isShown == true }
    }

    @Test
    fun aWaitingProductsReviewWrittenWithItsRatingAndTextIsSentAndShowsOnModeration() {
        val token = signIn("7015551603")
        completedOrderOf(token, "100001")
        val activity = MainPage.startIn(ALMATY, "Алматы")
        val form = openForm(activity)
        form.binding.ratingBar.rating = 4f
        form.binding.advantages.editText.setText("Камера")
        form.binding.comment.editText.setText("Снимает отлично, заряд держит день")
        pickPhoto(activity)
        form.binding.sendFeedback.performClick()

        Shop.runFramesUntil("the result page") { MainPage.shown(activity) is FeedbackCreationResultFragment }
        val result = MainPage.shown(activity) as FeedbackCreationResultFragment
        assertEquals(activity.getString(R.string.feedback_successfully_send_to_moderation), result.binding.resultTitle.text.toString())
        val review = myReviews(token).first { it.getJSONObject("product").getString("sku") == "100001" }
        assertEquals("NEED_APPROVE", review.getString("status"))
        assertEquals(80, review.getInt("rating"))
        assertEquals("Камера", review.getString("advantages"))
        assertEquals("image", review.getJSONArray("media").getJSONObject(0).getString("type"))

        // the result page's button opens the user's reviews, where the review waits for moderation
        result.binding.openMyFeedbacks.performClick()
        Shop.runFramesUntil("the review on moderation") {
            (MainPage.shown(activity) as? UserFeedbacksFragment)?.binding?.rvFeedbacksOnModeration?.let { it.isShown && it.adapter?.itemCount == 1 } == true &&
                IPHONE in MainPage.texts(activity)
        }
        assertFalse((MainPage.shown(activity) as UserFeedbacksFragment).binding.rvWaitingFeedback.isShown)
    }

    @Test
    fun theFormSendsNoReviewWithoutARatingOrWithoutText() {
        val token = signIn("7015551604")
        completedOrderOf(token, "100001")
        val activity = MainPage.startIn(ALMATY, "Алматы")
        val form = openForm(activity)

        // text without a rating: the rating is asked for
        form.binding.comment.editText.setText("Хороший телефон")
        form.binding.sendFeedback.performClick()
        Shop.runFramesUntil("the rating asked for") { activity.getString(R.string.rate) in MainPage.texts(activity) }

        // a rating with blank text: the text is required
        form.binding.ratingBar.rating = 5f
        form.binding.comment.editText.setText("   ")
        form.binding.sendFeedback.performClick()
        Shop.runFramesUntil("the text required") { form.binding.comment.error?.toString() == activity.getString(R.string.required_field) }
        assertEquals("", form.binding.comment.text)

        assertTrue(MainPage.shown(activity) === form)
        assertEquals("NEW", myReviews(token).single().getString("status"))
    }

    @Test
    fun sixPhotosPickedAtOnceFromTheGalleryAddFiveToTheReview() {
        val token = signIn("7015551605")
        completedOrderOf(token, "100001")
        val activity = MainPage.startIn(ALMATY, "Алматы")
        val form = openForm(activity)
        form.binding.ratingBar.rating = 5f
        form.binding.comment.editText.setText("Снимает отлично")
        pickPhoto(activity, count = 6)
        form.binding.sendFeedback.performClick()

        Shop.runFramesUntil("the result page") { MainPage.shown(activity) is FeedbackCreationResultFragment }
        val review = myReviews(token).first { it.getJSONObject("product").getString("sku") == "100001" }
        assertEquals(5, review.getJSONArray("media").length())
    }

    /** Opens the profile's reviews and the form of the one product waiting for its review. */
    private fun openForm(activity: Activity): CreateFeedbackFragment {
        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        val row = activity.getString(R.string.my_feedbacks)
        Shop.runFramesUntil("the profile page") { row in MainPage.texts(activity) }
        MainPage.click(activity, row)
        Shop.runFramesUntil("the product waiting for its review") {
            (MainPage.shown(activity) as? UserFeedbacksFragment)?.binding?.rvWaitingFeedback?.isShown == true && IPHONE in MainPage.texts(activity)
        }
        row(activity, IPHONE).performClick()
        Shop.runFramesUntil("the review form with its product") {
            (MainPage.shown(activity) as? CreateFeedbackFragment)?.binding?.productTitle?.text?.toString() == IPHONE
        }
        return MainPage.shown(activity) as CreateFeedbackFragment
    }

    /** Adds photos to the form: its add tile opens the photo choice, whose gallery's picker answers with [count] JPEGs. */
    private fun pickPhoto(activity: Activity, count: Int = 1) {
        val description = activity.getString(R.string.add_photo_and_video)
        val tiles = { MainPage.nodes(activity).filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true } }
        Shop.runFramesUntil("the add-photo tile") { tiles().isNotEmpty() }
        var tile: SemanticsNode? = tiles().first()
        while (tile!!.config.getOrNull(SemanticsActions.OnClick) == null) tile = tile.parent
        tile.config[SemanticsActions.OnClick].action!!()
        val choice = { (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("ChoosePhotoBottomSheet") as? ChoosePhotoBottomSheet }
        Shop.runFramesUntil("the photo choice") { choice()?.view != null }
        choice()!!.binding.pickFromGallery.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        MimeTypeMap.getSingleton().takeIf { it.getMimeTypeFromExtension("jpg") == null }?.let { shadowOf(it).addExtensionMimeTypeMapping("jpg", "image/jpeg") }
        val photos = (1..count).map { i ->
            File(activity.cacheDir, if (count == 1) "phone.jpg" else "phone$i.jpg").also { photo ->
                photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        val result = Intent().setData(Uri.fromFile(photos.first()))
        if (count > 1) result.clipData = ClipData.newRawUri("", Uri.fromFile(photos.first())).apply { photos.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
    }

    /** An order of [sku] placed by [token]'s holder, which the store has completed. */
    private fun completedOrderOf(token: String, sku: String) {
        val order = StandInUser(server).signedInWith(token).placeOrder(sku)
        server.post("_stub/orders/$order/status", JSONObject().put("status", "order_completed"))
    }

    private fun myReviews(token: String): List<JSONObject> {
        val c = URL(server.url + "feedback/api/v1/reviews/my").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val reviews = JSONObject(c.inputStream.bufferedReader().readText()).getJSONArray("reviews")
        return (0 until reviews.length()).map { reviews.getJSONObject(it) }
    }

    private fun info(activity: Activity) = (MainPage.shown(activity) as? UserFeedbackInfoFragment)?.binding

    /** The list row (the child of a RecyclerView) that shows [title]. */
    private fun row(activity: Activity, title: String): View {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        var view: View = views(MainPage.shop(activity)!!.requireView()).first { it is TextView && it.text.toString() == title }
        while ((view.parent as View) !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return view
    }

    /** Writes [text] as the holder of [token]'s five-star review of [sku] at the stand-in; the review's id. */
    private fun write(token: String, sku: String, text: String): String {
        server.post("feedback/api/v1/reviews/products/$sku", JSONObject().put("rating", 100).put("text", text), token)
        return myReviews(token).first { it.getString("text") == text }.getString("id")
    }

    /** Signs [phone] in on the stand-in by its SMS code; the app's session takes the token. */
    private fun signIn(phone: String): String {
        val token = StandInUser(server).apply { signIn(phone) }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        return token
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val IPHONE = "Смартфон Apple iPhone 15 128GB Black"
        const val IPHONE_PRO = "Смартфон Apple iPhone 15 Pro 256GB Natural Titanium"
        const val SAMSUNG = "Смартфон Samsung Galaxy S24 256GB Onyx Black"
    }
}
