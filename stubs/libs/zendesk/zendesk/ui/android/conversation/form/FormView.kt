// Stands in for the support chat SDK's form view (zendesk.messaging:messaging-android, refused
// here): a view holding the form's submit button (b), which the keyboard's Send action clicks, and
// the class's static table (i), which the app's editor listener reads and does not use (empty here).
package zendesk.ui.android.conversation.form

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

class FormView(context: Context) : FrameLayout(context) {
    val b: View = Button(context).also { addView(it) }

    companion object {
        @JvmField
        val i: Array<Any> = emptyArray()
    }
}
