/*
 * Runs one of four deferred actions on a target object, chosen by index and tuned by flag, so one
 * Runnable type can be posted for unrelated jobs. Index 0 tells an audio event listener that
 * skip-silence changed. Index 1 shows the soft keyboard for a view. Index 2 refreshes a Firebase
 * installation's registration or auth token and reports the result to listeners. Any other index
 * toggles an input layout's hint. The target must have the type its index expects, or the cast in
 * run throws ClassCastException.
 */
package app.ui.tasks

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.google.firebase.installations.CrossProcessLock
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.local.PersistedInstallationEntry
import java.io.IOException
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout

class ActionRunnable(
    /**
     *  The type of action to perform.
     */
    val index: Int,
    /**
     *  The target instance on which to perform the action.
     */
    val target: Any,
    val flag: Boolean
) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                target as AudioRendererEventListener.EventDispatcher
                target.listener!!.onSkipSilenceEnabledChanged(flag)
            }
            1 -> {
                target as View
                // When flag is set and the view has an insets controller, the IME is shown through
                // that controller and the InputMethodManager fallback is skipped.
                if (flag) {
                    val wic = ViewCompat.getWindowInsetsController(target)
                    if (wic != null) {
                        wic.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }
                ContextCompat.getSystemService(
                    target.context,
                    InputMethodManager::class.java
                )!!.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
            2 -> {
                target as FirebaseInstallations
                // Reads the stored installation entry while holding the in-process and cross-process locks
                val entry = synchronized(FirebaseInstallations.lockGenerateFid) {
                    val lock = CrossProcessLock.acquire(target.firebaseApp.applicationContext)
                    try {
                        target.persistedInstallation.readPersistedInstallationEntryValue()
                    } finally {
                        lock?.releaseAndClose()
                    }
                }
                val registerError = PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                val updated: PersistedInstallationEntry = try {
                    // Entries that failed to register or never registered are registered again
                    // instead of having their token refreshed.
                    if (entry.registrationStatus == registerError ||
                        entry.registrationStatus == PersistedInstallation.RegistrationStatus.UNREGISTERED
                    ) {
                        target.registerFidWithServer(entry)
                    } else {
                        // A true flag forces a token fetch. Without it, an entry whose token is
                        // still valid ends the run with no server call and no listener update.
                        if (!flag && !target.utils.isAuthTokenExpired(entry)) {
                            return
                        }
                        target.fetchAuthTokenFromServer(entry)
                    }
                } catch (e: FirebaseInstallationsException) {
                    target.triggerOnException(e)
                    return
                }
                // The new entry is saved before any listener is notified.
                target.insertOrUpdatePrefs(updated)
                target.updateFidListener(entry, updated)
                if (updated.registrationStatus == PersistedInstallation.RegistrationStatus.REGISTERED) {
                    target.updateCacheFid(updated.firebaseInstallationId)
                }
                if (updated.registrationStatus == registerError) {
                    target.triggerOnException(FirebaseInstallationsException())
                } else {
                    val status = updated.registrationStatus
                    // If the status is NOT_GENERATED or ATTEMPT_MIGRATION after a server call, it
                    // is reported as an IOException whose message asks the caller to retry.
                    if (status != PersistedInstallation.RegistrationStatus.NOT_GENERATED &&
                        status != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION
                    ) {
                        target.triggerOnStateReached(updated)
                    } else {
                        target.triggerOnException(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    }
                }
            }
            else -> {
                target as PdsInputLayout
                // A true flag puts hintText back on the input field, and a false flag clears the
                // hint to an empty string.
                if (flag) {
                    target.inputField.hint = target.hintText
                } else {
                    target.inputField.hint = ""
                }
            }
        }
    }

    /**
     * Convenience constructor for the input-layout hint action. It fixes index at 3, which run
     * handles in its else branch.
     */
    constructor(
        flag: Boolean,
        target: PdsInputLayout
    ) : this(index = 3, target = target, flag = flag)
}
