package app.conversationcell

import android.content.Context
import android.widget.FrameLayout

/** The support chat's row of one conversation (written: no file held it). */
class ConversationCellView(context: Context) : FrameLayout(context)
