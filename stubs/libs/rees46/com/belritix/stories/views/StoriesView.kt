// Stands in for the REES46 SDK's stories view (com.rees46:rees46-sdk, not available here): a feed's
// row of stories from the SDK's stories service, here the stand-in server on this machine (system
// property lanvotia.localServer), for this device; a tapped story opens the SDK's story viewer.
package com.belritix.stories.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.belritix.databinding.DialogStoriesBinding
import com.belritix.databinding.StoryViewBinding
import com.rees46.sdk.REES46
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

/**
 * The row of the stories of feed [feed], asked from the SDK's stories service for this device; a tap
 * on one opens the story viewer ([StoryDialog]).
 */
open class StoriesView(context: Context) : FrameLayout(context) {
    constructor(context: Context, feed: String, option: Boolean) : this(context) {
        thread {
            val stories = runCatching { JSONObject(call("stories/api/v1/stories?code=$feed", "GET")).getJSONArray("stories") }.getOrNull()
            if (stories != null) post { for (i in 0 until stories.length()) row.addView(label(stories, i)) }
        }
    }

    /** How the row draws its story labels: their colour as "#RRGGBB". */
    val settings = Settings()

    class Settings {
        var label_font_color: String? = null
    }

    private val row = LinearLayout(context).also { addView(HorizontalScrollView(context).apply { addView(it) }) }

    private fun label(stories: JSONArray, index: Int) = TextView(context).apply {
        text = stories.getJSONObject(index).getString("name")
        settings.label_font_color?.let { setTextColor(Color.parseColor(it)) }
        setPadding(24, 16, 24, 16)
        setOnClickListener { StoryDialog(context, stories, index).show() }
    }
}

/** The SDK's story viewer: one page a story (story_view), its slides paged inside; a story shown is reported viewed. */
class StoryDialog(context: Context, stories: JSONArray, index: Int) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    init {
        val binding = DialogStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageButton.setOnClickListener { dismiss() }
        binding.viewPager.adapter = Pages(stories.length()) { parent, i -> story(parent, stories.getJSONObject(i)) }
        binding.viewPager.setCurrentItem(index, false)
        viewed(stories.getJSONObject(index))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewed(stories.getJSONObject(position))
        })
    }

    private fun viewed(story: JSONObject) {
        thread { runCatching { call("stories/api/v1/stories/${story.getString("id")}/view", "POST") } }
    }

    private fun story(parent: ViewGroup, story: JSONObject): View {
        val binding = StoryViewBinding.inflate(layoutInflater, parent, false)
        binding.mute.visibility = View.GONE
        binding.elementsLayout.addView(TextView(context).apply { text = story.getString("name") })
        val slides = story.getJSONArray("slides")
        binding.storiesViewPager.adapter = Pages(slides.length()) { _, i ->
            val slide = slides.getJSONObject(i)
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(ImageView(context).apply { load(slide.getString("image")) })
                slide.optJSONObject("button")?.let { addView(Button(context).apply { text = it.getString("title") }) }
            }
        }
        return binding.root
    }
}

/** Pages made by [make], each for its own position. */
private class Pages(private val count: Int, private val make: (ViewGroup, Int) -> View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = count
    override fun getItemViewType(position: Int) = position
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        make(parent, viewType).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/** The stories service's answer to [path] for this device. */
private fun call(path: String, method: String): String {
    val server = System.getProperty("lanvotia.localServer")!!.trimEnd('/')
    val connection = URL("$server/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("X-Device-Id", REES46.getInstance().did)
    return connection.inputStream.bufferedReader().use { it.readText() }
}
