package app.ui3

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds a global app context.
 */
@JvmField
var appContextRef: WeakReference<Context> = WeakReference(null)

/**
 * Null until a context is stored, or once it has been collected.
 */
fun getAppContext(): Context? = appContextRef.get()
