package com.belritix.stories.views

import android.content.Context
import android.widget.FrameLayout

/** The stories SDK's view (not in the tree): a frame whose height its layout listener reads. */
open class StoriesView(context: Context) : FrameLayout(context)
