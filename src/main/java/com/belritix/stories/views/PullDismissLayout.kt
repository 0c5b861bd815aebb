package com.belritix.stories.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The stories dialog's root (dialog_stories): a frame holding the story pager and its close button.
 */
class PullDismissLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)
