/*
 * Provides one shared instance, passed to FeedbackAdapterRedesign, that builds a ReviewItemBinding
 * from feedback_item_redesign.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReviewItemBinding
import kz.lanvotia.mobile.R

// Inflates the feedback item layout and binds it, optionally attaching it to the parent.
internal class FeedbackAdapterRedesignInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ReviewItemBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ReviewItemBinding {
        // Attaching is done by hand below, and p2 must be non-null when p3 is true, or !! throws.
        val root = p1.inflate(R.layout.feedback_item_redesign, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        return ReviewItemBinding.bind(root)
    }

    companion object {
        val instance = FeedbackAdapterRedesignInflater()
    }
}
