package kz.lanvotia.mobile.screens.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kz.lanvotia.base.api.SessionManager

/** forceSignIn from the activity: true at once when signed in, false while the sign-in sheet is asked for. */
fun FragmentActivity.forceSignIn(message: Int, onSuccess: () -> Unit, sessionManager: SessionManager): LiveData<Boolean> =
    forceSignIn(this, message, onSuccess, sessionManager).map { it.content }
