/*
 * Defers one of several unrelated actions until run() is called. Three untyped captured values are
 * cast on each run to whatever the branch selected by `kind` needs. Kinds 1 to 10 have their own
 * branches, and any other kind falls through to the retrofit response branch. Nothing runs at
 * construction, so the captured objects are used in whatever state they are in when the runnable
 * finally executes.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1bSDK
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.common.collect.ImmutableList
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.z3_2
import java.io.IOException
import kotlin.jvm.internal.Ref
import kz.lanvotia.mobile.screens.checkout.profile.CheckoutResultFragment
import tasks.TaggedRunnable

// Runs one of several captured actions, chosen by kind.
class DispatchRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val state = first as p0.i_2
                val onEnabled = second as Runnable
                val onDisabled = third as Runnable
                // Exactly one of the two runnables runs, chosen by state.j at the moment run()
                // executes rather than when this object was built.
                if (state.j) {
                    onEnabled.run()
                } else {
                    onDisabled.run()
                }
            }

            4 -> AFb1tSDK.a(
                this.first as AFb1tSDK,
                this.second as Context,
                this.third as Intent
            )

            5 -> AFd1bSDK.a(
                this.first as AFd1bSDK,
                this.second as Throwable,
                this.third as String
            )

            // Records a one-time install ping per application id in shared preferences. The key is
            // "pingForOnDevice" followed by the id, so id "123" uses "pingForOnDevice123". Any
            // Throwable in this block is caught and passed to yf.a_2.a with nf.a_2's class, so
            // this branch does not propagate errors.
            6 -> run {
                val context = this.first as Context
                val preferencesName = this.second as String?
                val applicationId = this.third as String?

                if (!yf.a_2.b(nf.a_2::class.java)) {
                    try {
                        val preferences =
                            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
                        val key = "pingForOnDevice$applicationId"
                        val lastPingTime = preferences.getLong(key, 0)

                        // A value of 0, which is also the default for a missing key, means no ping
                        // has been recorded yet, so only the first run for an id sends the event.
                        if (lastPingTime == 0L) {
                            // Sending has its own try block, so a failure here is reported but
                            // still falls through to storing the timestamp below.
                            if (!yf.a_2.b(RemoteServiceWrapper::class.java)) {
                                try {
                                    val eventType =
                                        RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL
                                    RemoteServiceWrapper.b(
                                        eventType,
                                        applicationId!!,
                                        emptyList()
                                    )
                                } catch (t: Throwable) {
                                    yf.a_2.a(RemoteServiceWrapper::class.java, t)
                                }
                            }

                            // Storing the current time makes the key non-zero, so later runs for
                            // the same id skip the send. apply() writes asynchronously, without
                            // blocking this thread.
                            val editor = preferences.edit()
                            editor.putLong(key, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (t: Throwable) {
                        yf.a_2.a(nf.a_2::class.java, t)
                    }
                }
            }

            7 -> {
                val owner = first as yl.e_2
                val runnable = second as Runnable
                val completion = third as yl.f_2.b_2
                // The runnable and its completion are wrapped together and submitted to owner.a,
                // so the work runs on that executor, not on the thread calling run().
                owner.a.execute(TaggedRunnable(21, runnable, completion))
            }

            9 -> {
                val observer = first as io.sentry.cache.f_2
                val traceContext = second as z3_2?
                val scope = third as io.sentry.IScope
                if (traceContext == null) {
                    // No stored context yet: build one from the scope's propagation data.
                    val propagation = scope.p()
                    val fallback = z3_2(
                        propagation.a,
                        propagation.b,
                        "default",
                        null,
                        null
                    )
                    // Both paths hand their context to observer.h under the same "trace.json"
                    // name. Only the fallback built from the scope gets its `i` field set to
                    // "auto".
                    fallback.i = "auto"
                    observer.h(fallback, "trace.json")
                } else {
                    observer.h(traceContext, "trace.json")
                }
            }

            10 -> {
                val fragment = first as CheckoutResultFragment
                val value = second as String?
                val cartContent = third as Ref.ObjectRef<Any>
                // The call takes the captured values in a different order from the constructor:
                // value, cart reference, then fragment.
                CheckoutResultFragment.updateOrderState(value, cartContent, fragment)
            }

            2 -> {
                val collector = first as r6.o0_2
                val builder = second as ImmutableList.Builder<*>
                val target = third as androidx.media3.exoplayer.source.i_2.b_2
                // builder.build() is called at run time, so items added to the captured builder
                // after this runnable was created but before it runs are included.
                collector.c.m(
                    builder.build(),
                    target
                )
            }

            3 -> {
                val database = first as a9.d_2
                val query = second as e9.e_2
                val queryInterceptorProgram = third as a9.e_2
                // Hands the query's `a()` value and the interceptor program's cached bind
                // arguments to the database's query callback.
                database.queryCallback.onQuery(query.a(), queryInterceptorProgram.bindArgsCache)
            }

            8 -> {
                ScreenshotRecorder.a(
                    first as Bitmap,
                    second as ScreenshotRecorder,
                    third as io.sentry.android.replay.viewhierarchy.a_2
                )
            }

            else -> {
                // When call.b.x() is true, the callback receives an IOException with the message
                // "Canceled" instead of the response. Otherwise it receives the call and the
                // response.
                val callbackCall = first as mh0.i_2.b_2.a
                val callback = second as mh0.f_2
                val response = third as retrofit2.Response
                val call = callbackCall.`this$0`
                if (call.b.x()) {
                    callback.b(call, IOException("Canceled"))
                } else {
                    callback.a(call, response)
                }
            }
        }
    }
}
