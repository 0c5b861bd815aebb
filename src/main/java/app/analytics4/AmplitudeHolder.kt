/*
 * Creates one Amplitude client from the key and context during construction, registers it with a
 * JVM shutdown hook, then calls it with the value of tdId.
 */
package app.analytics4

import analytics.event.EventNameHandler
import android.content.Context
import app.shutdown.ShutdownHook
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

class AmplitudeHolder(
    context: Context,
    key: String,
    val logger: EventNameHandler,
    tdId: () -> String,
) {
    /**
     * Assigned once in init; AmplitudeProvider tracks events through it.
     */
    val amplitude: Amplitude

    init {
        val configuration = Configuration(
            apiKey = key,
            context = context,
        )
        amplitude = Amplitude(configuration)
        Runtime.getRuntime().addShutdownHook(ShutdownHook(amplitude))
        amplitude.m(tdId())
        amplitude.a.u()
    }
}
