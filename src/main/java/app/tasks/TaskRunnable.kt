/*
 * A Runnable with four untyped slots whose meaning depends on kind, and run casts each slot to the
 * type its branch expects. For a nonzero kind the slots hold view data, button text, a prediction
 * manager and a path id. The results of two pf.a_2 calls go to ModelManager.predict, and the first
 * prediction is stored and then processed.
 */
package app.tasks

import com.facebook.appevents.ml.ModelManager
import config.ApiConfig
import crash.CrashReporter
import java.util.Locale
import org.json.JSONObject
import prediction.PredictionManager
import prediction.PredictionStore
import app.dialog.ConnectionMonitor

// Runs one of two captured tasks; kind 0 forwards a media load event, any other kind predicts a click event.
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        if (kind != 0) {
            val viewData = first as JSONObject
            val buttonText = second as String
            val manager = third as PredictionManager
            val pathId = fourth as String
            // Nothing runs while CrashReporter marks PredictionManager as disabled. Exceptions are
            // ignored, and other Throwables are reported.
            if (!CrashReporter.isDisabled(PredictionManager::class.java)) {
                try {
                    // The app name is lowercased with the default locale before both helper calls.
                    val appName = ConnectionMonitor.getAppName(ApiConfig.getApplicationContext()).lowercase(Locale.getDefault())
                    val dense = pf.a_2.a(appName, viewData)
                    val textFeature = pf.a_2.c(buttonText, manager.labels, appName)
                    // A null from the first helper means no prediction is stored.
                    if (dense != null) {
                        val predictions = ModelManager.predict(
                            ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                            arrayOf(dense),
                            arrayOf(textFeature)
                        )
                        if (predictions != null) {
                            val predicted = predictions[0]
                            PredictionStore.addPrediction(pathId, predicted)
                            // Every prediction is stored under pathId, but "other" is not
                            // processed.
                            if (predicted != "other") {
                                PredictionManager.processPrediction(predicted, buttonText, dense)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // prediction failures are ignored
                } catch (th: Throwable) {
                    CrashReporter.report(PredictionManager::class.java, th)
                }
            }
            // Returning here keeps the prediction branch from reaching the kind 0 casts.
            return
        }
        val dispatcher = first as androidx.media3.exoplayer.source.j_2.a_2
        (second as androidx.media3.exoplayer.source.j_2).v(dispatcher.a, dispatcher.b, third as CartState, fourth as AppModule)
    }
}
