/*
 * Adapts one object to many single-method callback interfaces, so one class can stand in for many
 * small listener types. Each call casts `target` to the type that callback needs and forwards the
 * work to it. `kind` is read only by `attachCompleter` and `o`, where it picks which target type
 * is expected. The longest path, `b`, parses a weights file into named float arrays, builds an
 * `mf.b_2` from them, then hands that model to each `ModelManager.a_2` in `target`, downloading
 * any missing rule file first.
 */
package app.dispatch4

import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorSpace
import android.view.ViewConfiguration
import androidx.activity.result.IntentSenderRequest
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.ScopeCallback
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.dispatch4.b0_2
import app.dispatch4.b_2
import app.dispatch4.o1_2

/**
 * One instance fits just the callbacks whose cast matches its `target`; any other call fails with
 * ClassCastException.
 */
class MultiCallbackAdapter(
  val target: Any,
  val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>,
  SurfaceRequest.TransformationInfoListener,
  r0.a_2.a_3,
  p2.h_2,
  l6.k_2.a_2<Any?>,
  l6.k_2.b_2<Any?>,
  MediaCodecUtil.ScoreProvider<Any?>,
  j7.e_2.d_2,
  l6.g_2<Any?>,
  lf.g_2.a_2,
  wg.a_2.a_3<Any?>,
  Continuation<dm.y_2, Boolean>,
  io.sentry.v0_2.b_2<Any?>,
  io.sentry.util.g_2.a_2<Any?>,
  ScopeCallback {

  /**
   * The completer is stored on the target so that object can finish the future later; the returned
   * string only labels the future.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any =
    when (kind) {
      // Kind 0 expects a `b0_2.e_2` target, and every other kind expects an `h0.z_2`.
      0 -> {
        (target as b0_2.e_2).a = completer
        "waitFor3AResult"
      }

      else -> {
        (target as h0.z_2).f = completer
        "RequestCompleteFuture"
      }
    }


  /**
   * Both the builder and the element are cast, so an element that is not a `c8.c_2` throws.
   */
  override fun a(element: Any?) {
    (target as ImmutableList.Builder<c8.c_2>).c(element as c8.c_2)
  }

  override fun j(): Any? {
    (target as ug.e_2).i.b()
    return null
  }

  /**
   * As with any SQLiteDatabase transaction, the caller must end the transaction this starts.
   */
  fun beginTransaction(): Any? {
    (target as SQLiteDatabase).beginTransaction()
    return null
  }

  /**
   * Reads the weights file, builds a model from it and hands the model to every waiting task.
   * Nothing is handed out when the file cannot be read.
   *
   * @param file The weights file.
   */
  override fun b(file: File) {
    // These are the tasks waiting on the model; none is touched unless a model gets built.
    val slaves = target as List<ModelManager.a_2>
    val weights: HashMap<String, mf.a_2>? = run {
      // When `yf.a_2.b` returns true for `mf.d_2`, the file is never opened and no model results.
      if (yf.a_2.b(mf.d_2::class.java)) {
        return@run null
      }
      // The inner catch turns any Exception into null silently; only other Throwables reach
      // `yf.a_2.a` with `mf.d_2` before yielding null.
      try {
        try {
          val stream = io.sentry.instrumentation.file.f_2.a_2.a(FileInputStream(file), file)
          // `available()` is taken as the file length, and the whole file is read into memory at
          // once.
          val length = stream.available()
          val di = DataInputStream(stream)

          val data = ByteArray(length)
          di.readFully(data)
          di.close()

          // Fewer than 4 bytes cannot hold the size prefix.
          if (length < 4) {
            return@run null
          }

          // The first 4 bytes hold the little-endian size of the JSON header.
          val headerBuffer = ByteBuffer.wrap(data, 0, 4)
          headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
          val jsonSize = headerBuffer.int
          // Float data starts after the prefix and the header; for example, jsonSize 10 puts the
          // header in bytes 4..13 and the first entry at 14.
          var bufferOffset = jsonSize + 4
          // A header that runs past the end of the file yields no weights.
          if (length < bufferOffset) {
            return@run null
          }

          // The JSON header maps each entry name to its dimensions.
          val jsonString = String(data, 4, jsonSize, Charsets.UTF_8)
          val jsonObject = JSONObject(jsonString)
          val keys = jsonObject.names()
          val keyCount = keys.length()
          val sortedKeys = arrayOfNulls<String>(keyCount)
          for (i in 0 until keyCount) {
            sortedKeys[i] = keys.getString(i)
          }
          kotlin.collections.m_2.n(sortedKeys)

          // The float data of the entries follows the header in key order.
          val entries = HashMap<String, mf.a_2>()
          for (key in sortedKeys) {
            // Skipped, though in practice every slot was filled from `keys` above.
            if (key == null) {
              continue
            }
            val sizeArray = jsonObject.getJSONArray(key)
            val entryDims = IntArray(sizeArray.length())
            // The element count is the product of the dimensions; for example, [2, 3] gives 6
            // floats, or 24 bytes.
            var size = 1
            for (i in entryDims.indices) {
              entryDims[i] = sizeArray.getInt(i)
              size *= entryDims[i]
            }
            val byteSize = size * 4
            // Any entry that would overrun the data discards all the weights; bytes after the last
            // entry are ignored.
            if (bufferOffset + byteSize > length) {
              return@run null
            }

            val entryBuffer = ByteBuffer.wrap(data, bufferOffset, byteSize)
            entryBuffer.order(ByteOrder.LITTLE_ENDIAN)
            val entry = mf.a_2(entryDims)
            // The floats are copied into `entry.c` in little-endian order.
            entryBuffer.asFloatBuffer().get(entry.c, 0, size)
            entries[key] = entry
            bufferOffset += byteSize
          }

          entries
        } catch (e: Exception) {
          null
        }
      } catch (e: Throwable) {
        yf.a_2.a(mf.d_2::class.java, e)
        null
      }
    }

    // Entry names found in the key mapping are replaced by their mapped names.
    val renamedWeights: HashMap<String, mf.a_2>? = run {
      // A failed parse leaves no weights, so no model is built.
      if (weights == null) {
        return@run null
      }
      // The mapping comes from `mf.b_2.m` unless `yf.a_2.b` returns true for `mf.b_2`; a Throwable
      // there is reported and treated as no mapping.
      val keyMapping: Map<String, String>? =
        if (!yf.a_2.b(mf.b_2::class.java)) {
          try {
            mf.b_2.m
          } catch (e: Throwable) {
            yf.a_2.a(mf.b_2::class.java, e)
            null
          }
        } else {
          null
        }
      val renamed = HashMap<String, mf.a_2>()
      for ((key, value) in weights) {
        var name = key
        // With no mapping, or a null mapped name, the whole renamed set becomes null. Names that
        // are not mapped are kept, and if two keys map to the same name, the later one in
        // iteration order wins.
        if ((keyMapping ?: return@run null).containsKey(key)) {
          name = keyMapping[key] ?: return@run null
        }
        renamed[name] = value
      }
      renamed
    }

    val model: mf.b_2? =
      if (renamedWeights != null) {
        try {
          // A constructor Exception means no model, so no task is notified.
          mf.b_2(renamedWeights)
        } catch (e: Exception) {
          null
        }
      } else {
        null
      }

    if (model != null) {
      for (slave in slaves) {
        // Each task's rule file is named from its `a` and `d` values with a "_rule" suffix, inside
        // the `mf.d_2.a()` directory.
        val fileName = b_2.a(StringBuilder().append(slave.a).append('_'), slave.d, "_rule")
        // Every task gets its own callback, bound to that task and the shared model.
        val callback = s6.s_2(4, slave, model)
        val ruleFile = File(mf.d_2.a(), fileName)
        val ruleUri = slave.c

        // A missing rule file is downloaded first; the callback then gets the downloaded file.
        if (ruleUri != null && !ruleFile.exists()) {
          // Skipping ahead keeps the callback from being called twice; the download passes it the
          // file instead.
          lf.g_2(ruleUri, ruleFile, callback).execute()
          continue
        }
        callback.b(ruleFile)
      }
    }
  }

  override fun c(timeUs: Long): Long {
    val metadata = target as j7.u_2
    // Scales microseconds to `metadata.e` units per second; for example, e = 44100 and timeUs =
    // 500000 give 22050, which goes to `l6.z_2.j` with bounds 0 and j - 1.
    return l6.z_2.j(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
  }

  override fun d(listener: Any?, flags: androidx.media3.common.g_2) {
    val player = target as r6.d0_2
    // The raw flags are wrapped before the listener sees them with `player.f`.
    val events = androidx.media3.common.o_2.b_2(flags)
    (listener as androidx.media3.common.o_2.c_2).onEvents(player.f, events)
  }

  override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
    for ((config, edge) in target as Map<SurfaceProcessorNode.OutConfig, p0.q_2>) {
      // Each output gets the incoming rotation less its own config's rotation; the difference is
      // negated when `config.c()` is true.
      var rotation = transformationInfo.c() - config.d()
      if (config.c()) {
        rotation = -rotation
      }
      // Normalize the rotation into [0, 360).
      val normalizedRotation = (rotation % 360 + 360) % 360
      edge.f(normalizedRotation, -1)
    }
  }

  override fun getScore(codec: Any?): Int {
    val format = target as androidx.media3.common.h_2
    val codecInfo = codec as androidx.media3.exoplayer.mediacodec.d_2
    val mimeType = format.l
    val codecMimeType = codecInfo.b
    // A codec may match either the format's own MIME type or the one from
    // `MediaCodecUtil.b(format)`.
    val mimeTypeMatches = codecMimeType == mimeType || codecMimeType == MediaCodecUtil.b(format)
    // Only 0 or 1 is returned, so every codec that matches and passes `c(format, false)` ranks
    // equally.
    return if (!mimeTypeMatches || !codecInfo.c(format, false)) 0 else 1
  }

  override fun then(
    task: Task<dm.y_2>
  ): Boolean {
    // The report counts as enqueued even if its file cannot be deleted; that failure is only
    // logged.
    if (task.isSuccessful) {
      val reportFile = task.result
      val logger = am.f_2.a
      logger.b("Crashlytics report successfully enqueued to DataTransport: " + reportFile.c())
      val file = reportFile.b()
      if (file.delete()) {
        logger.b("Deleted report file: " + file.path)
      } else {
        logger.d("Crashlytics could not delete report file: " + file.path, null)
      }
      return true
    } else {
      io.sentry.android.core.SentryLogcatAdapter.w(
        "FirebaseCrashlytics",
        "Crashlytics report could not be enqueued to DataTransport",
        task.exception
      )
      // False marks an enqueue failure; the exception goes to the log with a warning.
      return false
    }
  }

  override operator fun invoke(listener: Any?) {
    (listener as androidx.media3.common.o_2.c_2).onPlayerErrorChanged((target as r6.v0_2).f)
  }

  fun applyCameraConfig(config: androidx.camera.camera2.internal.p_2) {
    // Hands this target and the config to `o1_2.z`.
    o1_2.z(target as o1_2, config)
  }

  /**
   * Returns whether the startup crash marker existed, and deletes it if so; a null outbox path or
   * a thrown error gives false.
   */
  override fun k(): Any? {
    val options: SentryOptions = target as SentryAndroidOptions
    val outboxPath = options.outboxPath
    var markerExisted = false
    if (outboxPath == null) {
      options.logger.log(
        SentryLevel.DEBUG,
        "Outbox path is null, the startup crash marker file does not exist"
      )
    } else {
      val startupCrashMarkerFile = File(outboxPath, "startup_crash")
      try {
        val exists = startupCrashMarkerFile.exists()
        if (exists && !startupCrashMarkerFile.delete()) {
          options.logger.log(
            SentryLevel.ERROR,
            "Failed to delete the startup crash marker file. %s.",
            startupCrashMarkerFile.absolutePath
          )
        }
        // If deleting fails, the result is still true, because the marker was there; a throw
        // before this line leaves false.
        markerExisted = exists
      } catch (t: Throwable) {
        options.logger.log(
          SentryLevel.ERROR,
          "Error reading/deleting the startup crash marker file on the disk",
          t
        )
      }
    }
    return markerExisted
  }


  override fun l(): Any? =
    (target as io.sentry.w0_2).a.I0()

  override fun run(scope: io.sentry.IScope) {
    val breadcrumbs = target as Ref.ObjectRef<Any?>
    // Copying the list gives the caller a snapshot that later scope changes do not alter.
    breadcrumbs.element = ArrayList(scope.d())
  }

  /**
   * Applies transfer function on the given value
   */
  override fun o(value: Double): Double =
    when(kind) {
      // Kind 5 expects a platform ColorSpace, which must also be an RGB space or the cast throws.
      5 -> {
        (target as ColorSpace)
          .let {
            it as ColorSpace.Rgb
            it.getOetf().applyAsDouble(value)
          }
      }

      else -> (target as Rgb)
          .let {
            // The input is clamped to [e, f] before the transfer; for example, with e = 0 and f =
            // 1, 1.5 becomes 1.0.
            it.n.o(
              value.coerceIn(it.e, it.f)
            )
          }
    }

  /**
   * The sender is wrapped with no fill-in intent and zero flag values before launch through `e.a`.
   */
  fun launchIntentSender(sender: IntentSender) {
    (target as AbstractProgressFragment).e.a(IntentSenderRequest(sender, null, 0, 0))
  }

  /**
   * The value is in pixels, scaled for the device density.
   */
  fun getMinimumFlingVelocity(): Int? =
    (target as ViewConfiguration).scaledMinimumFlingVelocity
}
