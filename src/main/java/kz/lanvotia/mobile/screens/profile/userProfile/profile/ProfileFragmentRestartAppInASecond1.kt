/*
 * Relaunches the app in a new process after a 50 ms pause. It finds this package's activity that
 * answers a MAIN intent with the DEFAULT category and hands that activity to ProcessPhoenix to
 * start. It then finishes the current activity and exits the process. If no activity of this
 * package matches, it throws IllegalStateException instead.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.jakewharton.processphoenix.ProcessPhoenix
import java.util.ArrayList
import kotlinx.coroutines.delay

class ProfileFragmentRestartAppInASecond1(
    private val fragment: ProfileFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        delay(50L)
        // Precondition: the fragment must still be attached after the delay, since context!!
        // throws when there is no context.
        val context = fragment.context!!

        // Find this app's default activity and relaunch it in a fresh process
        val intent = Intent(Intent.ACTION_MAIN, null)
        // NEW_TASK together with CLEAR_TASK starts the relaunched activity in a fresh task with no
        // previous activities left behind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val packageName = context.packageName
        // The query can return activities from other packages, so the loop uses only the first
        // match whose package equals this app's.
        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            val activityInfo = info.activityInfo
            if (activityInfo.packageName == packageName) {
                intent.component = ComponentName(packageName, activityInfo.name)

                val restartIntent = Intent(context, ProcessPhoenix::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // ProcessPhoenix reads the intents it should launch from this extra key.
                    putParcelableArrayListExtra(
                        "phoenix_restart_intents",
                        ArrayList(listOf(intent))
                    )
                }

                context.startActivity(restartIntent)

                if (context is Activity) {
                    (context as? Activity)?.finish()
                }

                // Exiting ends the current process, so the app comes back only through the
                // ProcessPhoenix launch started above.
                Runtime.getRuntime().exit(0)
                return
            }
        }
        throw IllegalStateException(
            "Unable to determine default activity for $packageName. Does an activity specify the DEFAULT category in its intent filter?"
        )
    }
}
