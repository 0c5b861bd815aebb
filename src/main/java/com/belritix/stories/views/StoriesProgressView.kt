package com.belritix.stories.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row of a story's progress bars above its pages (story_view's storiesProgressView).
 */
class StoriesProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)
