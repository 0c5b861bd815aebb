/*
 * Inflates the progress row without attaching it and wraps it in ProgressOnlyBinding. A null
 * inflated view raises NullPointerException with the message rootView.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import app.binding.ProgressOnlyBinding
import kz.lanvotia.mobile.R

internal class ProgressBindingFactory : (LayoutInflater, ViewGroup) -> ProgressOnlyBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ProgressOnlyBinding {
        val view = layoutInflater.inflate(R.layout.product_progress_item, root, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a ProgressBar for this cast to succeed.
        return ProgressOnlyBinding(view as ProgressBar)
    }
}
