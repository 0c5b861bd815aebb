/*
 * Builds a TitledLayoutBinding from text_card_shared_layout. Its ConstraintLayout root is passed
 * twice, as root and as container, and the tab_textview child serves as the title.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TitledLayoutBinding
import kz.lanvotia.mobile.R
import androidx.viewbinding.ViewBindings
import android.view.View

object TabBindingInflater : Function2<LayoutInflater, ViewGroup, TitledLayoutBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): TitledLayoutBinding {
        val view = layoutInflater.inflate(R.layout.text_card_shared_layout, root, false)
        val viewId = R.id.tab_textview
        // The labelled lambda returns null as soon as tab_textview is missing. The elvis after
        // invoke then turns that null into a NullPointerException naming the id.
        return ((titledLayout@ {
            return@titledLayout TitledLayoutBinding(view as ConstraintLayout, view,
                ViewBindings.findChildViewById<View>(view, viewId) as TextView? ?: return@titledLayout null)
        }).invoke() ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(viewId)}"))
    }
}
