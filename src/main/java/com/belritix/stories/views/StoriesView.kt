package com.belritix.stories.views

import android.content.Context
import android.widget.FrameLayout

/** The stories SDK's view (not in the tree): a frame whose height its layout listener reads. */
open class StoriesView(context: Context) : FrameLayout(context) {
    /** The main list's stories row of the feed [feed] (what [option] turns on its caller does not tell). */
    constructor(context: Context, feed: String, option: Boolean) : this(context)

    /** How the row draws its story labels: their colour as "#RRGGBB". */
    val settings = Settings()

    class Settings {
        var label_font_color: String? = null
    }
}
