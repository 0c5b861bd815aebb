/*
 * Builds an UnauthorizedViewBinding from a fragment's already inflated view, looking up each
 * required child by id instead of inflating anything. Each lookup is cast to its expected widget
 * class and checked for null before the next one runs. The first missing view therefore stops the
 * build with an exception that names its resource. The fragment must already have a view, and its
 * root must be a MaterialCardView, or the call fails and no binding is returned.
 */
package kz.lanvotia.auth.ui.unauthorized

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import authresources.AuthViewIds
import com.google.android.material.card.MaterialCardView
import databinding.UnauthorizedViewBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import androidx.viewbinding.ViewBindings
import android.view.View

class UnauthorizedFragmentSpecialViewBinding1 : Function1<Fragment, UnauthorizedViewBinding> {
    /**
     * Every call re-runs all lookups and returns a new binding, because nothing is cached here.
     */
    override fun invoke(fragment: Fragment): UnauthorizedViewBinding {
        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // after the view is created and before it is destroyed.
        val rootView = fragment.requireView()

        val bottomTextCv = AuthViewIds.bottom_text_cv
        // findChildViewById returns null for an absent id, and the nullable cast keeps that null
        // for the check below. A view of a different class throws ClassCastException here instead.
        val bottomTextCvView = ViewBindings.findChildViewById<View>(rootView, bottomTextCv) as ComposeView?
        if (bottomTextCvView == null) {
            // getResourceName turns the int id into its full name, so the message reads like
            // "Missing required view with ID: <package>:id/<name>" rather than a bare number.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(bottomTextCv)))
        }
        val btnEnterPassword = AuthViewIds.btn_enter_password
        val btnEnterPasswordView = ViewBindings.findChildViewById<View>(rootView, btnEnterPassword) as PdsButton?
        if (btnEnterPasswordView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(btnEnterPassword)))
        }
        val button = AuthViewIds.button
        val buttonView = ViewBindings.findChildViewById<View>(rootView, button) as ComposeView?
        if (buttonView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(button)))
        }
        val clContainer = AuthViewIds.clContainer
        val clContainerView = ViewBindings.findChildViewById<View>(rootView, clContainer) as ConstraintLayout?
        if (clContainerView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(clContainer)))
        }
        val dialog = AuthViewIds.dialog
        val dialogView = ViewBindings.findChildViewById<View>(rootView, dialog) as ComposeView?
        if (dialogView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(dialog)))
        }
        val etPassword = AuthViewIds.et_password
        val etPasswordView = ViewBindings.findChildViewById<View>(rootView, etPassword) as PdsInputLayout?
        if (etPasswordView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(etPassword)))
        }
        val llPassword = AuthViewIds.llPassword
        val llPasswordView = ViewBindings.findChildViewById<View>(rootView, llPassword) as LinearLayout?
        if (llPasswordView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(llPassword)))
        }
        val phone = AuthViewIds.phone
        val phoneView = ViewBindings.findChildViewById<View>(rootView, phone) as ComposeView?
        if (phoneView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(phone)))
        }
        val policy = AuthViewIds.policy
        val policyView = ViewBindings.findChildViewById<View>(rootView, policy) as ComposeView?
        if (policyView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(policy)))
        }
        val progress = AuthViewIds.progress
        val progressView = ViewBindings.findChildViewById<View>(rootView, progress) as ProgressBar?
        if (progressView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(progress)))
        }
        val toolbar = AuthViewIds.toolbar
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, toolbar) as ComposeView?
        if (toolbarView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(toolbar)))
        }
        val tvForgotPassword = AuthViewIds.tv_forgot_password
        val tvForgotPasswordView = ViewBindings.findChildViewById<View>(rootView, tvForgotPassword) as TextView?
        if (tvForgotPasswordView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(tvForgotPassword)))
        }
        // Checks run in this fixed order, so when several views are missing, only the first one in
        // the order is reported.
        val tvGreetingTitle = AuthViewIds.tv_greeting_title
        val tvGreetingTitleView = ViewBindings.findChildViewById<View>(rootView, tvGreetingTitle) as TextView?
        if (tvGreetingTitleView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(tvGreetingTitle)))
        }
        // Arguments are positional, so their order must match UnauthorizedViewBinding's
        // constructor. The root cast throws ClassCastException unless the layout's root is a
        // MaterialCardView.
        return UnauthorizedViewBinding(
            rootView as MaterialCardView,
            bottomTextCvView,
            btnEnterPasswordView,
            buttonView,
            etPasswordView,
            llPasswordView,
            phoneView,
            policyView,
            progressView,
            toolbarView,
            tvForgotPasswordView
        )
    }
}
