/*
 * An ImageView that gets a generated id on creation, so constraint sets can refer to it.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.widget.ImageView

internal class InAppImageView(context: Context) : ImageView(context) {
    init {
        this.id = View.generateViewId()
    }
}
