/*
 * Runs one of many unrelated small actions, picked by the integer kind, on a target that is cast
 * to the type that case expects. Most cases forward to a single method or property on target. A
 * few hold more logic: case 14 hands a string to every callback in a map and empties it, case 17
 * syncs a stored proxy_retention flag for Firebase Messaging, and case 18 writes a string set to
 * SharedPreferences. Case 13 runs countDown, which starts or fails the delegate of a
 * ConstraintTrackingWorker. Nothing is kept between runs but the two constructor values, and a
 * target of the wrong type for its kind fails only when run is called.
 */
package app.tasks5

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageButton
import app.helpers.ComposeHelpers
import app.helpers.StringUtils
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.compose.ui.platform.AndroidComposeView
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import cloud.galvenor.mobile_sdk.Galvenor
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFh1rSDK
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import zendesk.ui.android.common.button.ButtonView
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.conversation.actionbutton.ActionButtonView

/**
 * kind fixes the type target is cast to, so a mismatched pair throws ClassCastException on run;
 * kind 20 and any value outside 0..24 reach else and cast target to ImageButton.
 */
class DelegatingRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> (target as Toolbar).o()
            1 -> { val b1 = target as ProcessingCaptureSession
                    val n1 = ProcessingCaptureSession.n
                    // The log line carries the session id m, for example "== deInitSession
                    // (id=3)", before a.d() is called.
                    f0.d0_2.a("ProcessingCaptureSession", "== deInitSession (id=" + b1.m + ")")
                    b1.a.d()
            }
            // Each element of e receives its own CameraCaptureFailure with reason ERROR.
            2 -> for (k in (target as androidx.camera.core.impl.z_2).e) {
                k.c(CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR))
            }
            3 -> (target as androidx.camera.core.p_2).b()
            4 -> (target as Camera2CameraImpl.d_2).a()
            5 -> { val b1 = target as p0.i_2
                    // j is set before d() runs, so d already sees the flag as true.
                    b1.j = true
                    b1.d()
            }
            6 -> u1.g_2.a(target as u1.g_2)
            7 -> { val b1 = target as AndroidComposeView
                    b1.F0 = false
                    val z0: MotionEvent = b1.z0!!
                    // 10 is MotionEvent.ACTION_HOVER_EXIT; the stored event z0 must still be that
                    // exit event, or the stale state is reported by throwing.
                    if (z0.actionMasked != 10) {
                        throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                    } else
                        b1.M(z0)
            }
            8 -> {
                    ComposeHelpers.checkNullOnly(target)
                    throw NullPointerException()
            }
            9 -> { val b1 = target as DashMediaSource
                b1.z()
            }
            10 -> { ComposeHelpers.checkNullOnly(target)
                throw NullPointerException()
            }
            11 ->  {
                val b1 = target as a9.d_2
                throw NullPointerException()
            }
            12 -> androidx.work.impl.background.systemalarm.c_2.b(target as androidx.work.impl.background.systemalarm.c_2)
            13 -> countDown()
            // Every key's callback is invoked with the same string and its entry is then removed,
            // including keys whose value is null.
            14 -> { val b1 = target as String
                    val g1 = Galvenor.g
                    val it = g1.keys.iterator()
                    while (it.hasNext()) {
                        val s = it.next()
                        val function1 = g1[s]
                        if (function1 != null) {
                            function1.invoke(b1)
                        }
                        g1.remove(s)
                    }
            }
            15 -> AFLogger.b(target as Array<AFh1rSDK>)
            16 -> AFb1tSDK.f(target as AFb1tSDK)
            17 -> { val b1 = target as FirebaseMessaging
                    val c = b1.c
                    com.google.firebase.messaging.w_2.a(c)
                    val i = b1.i()
                    // The proxy_retention sync only happens from API 29 up; below that only the
                    // i()/g() step after this block runs.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val sharedPreferences: SharedPreferences = com.google.firebase.messaging.y_2.a(c)
                        // A sync is needed when no value is stored yet or the stored value differs
                        // from i(); if they match, nothing is sent.
                        if (!sharedPreferences.contains("proxy_retention") || sharedPreferences.getBoolean(
                                "proxy_retention",
                                false
                            ) != i
                        ) {
                            val c1 = b1.d.c
                            val task: Task<*>
                            // When the value from c1.c.a() is below 241100000, no bundle is sent
                            // and the task fails at once with SERVICE_NOT_AVAILABLE, so the
                            // success listener never runs.
                            if (c1.c.a() >= 241100000) {
                                val bundle = Bundle()
                                bundle.putBoolean("proxy_retention", i)
                                task = mh.y_2.a(c1.b).b(4, bundle)
                            } else {
                                task = Tasks.forException<Void>(IOException("SERVICE_NOT_AVAILABLE"))
                            }
                            // The listener gets c and i, so only a successful send acts on the new
                            // value.
                            task.addOnSuccessListener(x8.e_2(4), com.google.firebase.messaging.x_2(c, i))
                        }
                    }
                    // i() is asked again here, so this check does not depend on the
                    // proxy_retention branch above.
                    if (b1.i()) {
                        b1.g()
                    }
            }
            18 -> { val b1 = target as com.google.firebase.messaging.c0_2
                    // Holding the lock on d keeps the set from changing while it is joined and
                    // written.
                    synchronized(b1.d) {
                        val editor = b1.a.edit()
                        // Every entry is followed by the separator, the last one included
                        val builder = StringBuilder()
                        // For entries "a" and "b" with separator "," the stored string is "a,b,".
                        for (s in b1.d) {
                            builder.append(s)
                            builder.append(b1.c)
                        }
                        // commit writes synchronously before the lock is released, unlike apply.
                        editor
                            .putString(
                                b1.b,
                                builder.toString()
                            )
                            .commit()
                    }
            }

            19 -> { val b1 = target as yp.g_2
                    b1.a.a()
            }
            21 -> { val b1 = target as io.sentry.android.core.b_2
                    b1.a.a.e()
            }

            22 -> { val b1 = target as ButtonView
                    // start is skipped when r is null.
                    b1.r?.start()
            }

            23 ->{ val b1 = target as ButtonBannerView
                // 8 is View.GONE, so the banner also stops taking layout space.
                b1.setVisibility(8)
            }

            24 ->{ val b1 = target as ActionButtonView
                b1.r?.start()
            }
            else ->{ val b1 = target as ImageButton
                // Fades the button to fully transparent over 200 ms without changing its
                // visibility.
                b1.animate().alpha(0f).setDuration(200).start()
            }


        }
    }

    // Starts the delegate worker once its constraints are met, otherwise finishes with failure or retry
    private fun countDown() {
        val delegating = target as ConstraintTrackingWorker

        // The whole body is skipped when h.a already holds an AbstractFuture.b_2 instance.
        if (delegating.h.a !is AbstractFuture.b_2) {
            val className = delegating.b.b.b(
                "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
            )
            val logger = w9.h_2.d()
            // A null or empty class name takes the else branch, which logs through logger.b and
            // sets the same a_3 result as a missing delegate.
            if (className != null && className.length != 0) {
                // The result is stored in i before the null check, so i stays null when no worker
                // could be made.
                val delegate = delegating.b.f.b(delegating.a, className, delegating.e)
                delegating.i = delegate
                if (delegate == null) {
                    logger.a(ia.a_2.a, "No worker to delegate to.")
                    delegating.h.j(androidx.work.d_2.a_2.a_3())
                } else {
                    val workManager = androidx.work.impl.a_2.e(delegating.a)
                    val workSpec = workManager.c.w().k(delegating.b.a.toString())
                    // If no work spec is found for the id in b.a, the worker ends with the a_3
                    // result and no constraint tracking starts.
                    if (workSpec == null) {
                        delegating.h.j(androidx.work.d_2.a_2.a_3())
                    } else {
                        val tracker = WorkConstraintsTracker(workManager.j)
                        val job = androidx.work.impl.constraints.b_2.a(tracker, workSpec, workManager.d.b(), delegating)
                        // DispatchingRunnable(job, 17) is registered with h.a before the
                        // constraint check, so it is attached on both the start path and the retry
                        // path.
                        delegating.h.a(DispatchingRunnable(job, 17), ga.t_2())
                        if (tracker.a(workSpec)) {
                            logger.a(ia.a_2.a, "Constraints met for delegate $className")
                            try {
                                // i holds the non-null delegate assigned earlier in this branch.
                                val future = delegating.i!!.c()
                                future.a(y.o_2(14, delegating, future), delegating.b.d)
                            } catch (e: Throwable) {
                                val tag = ia.a_2.a
                                val message = StringUtils.concat("Delegated worker ", className, " threw exception in startWork.")
                                // Log.d is used only when c is at most 3, the value of Log.DEBUG.
                                if ((logger as w9.h_2.a_2).c <= 3) {
                                    Log.d(tag, message, e)
                                }
                                // Under the lock on f, a set g gives the retry message and the b_2
                                // result; otherwise h gets the a_3 result, as when no delegate
                                // exists.
                                synchronized(delegating.f) {
                                    if (delegating.g) {
                                        logger.a(tag, "Constraints were unmet, Retrying.")
                                        delegating.h.j(androidx.work.d_2.a_2.b_2())
                                    } else {
                                        delegating.h.j(androidx.work.d_2.a_2.a_3())
                                    }
                                }
                            }
                        } else {
                            logger.a(ia.a_2.a, "Constraints not met for delegate $className. Requesting retry.")
                            // Unmet constraints always give the b_2 result with a retry message,
                            // without calling the delegate.
                            delegating.h.j(androidx.work.d_2.a_2.b_2())
                        }
                    }
                }
            } else {
                logger.b(ia.a_2.a, "No worker to delegate to.")
                delegating.h.j(androidx.work.d_2.a_2.a_3())
            }
        }
    }
}
