/*
 * Forwards each task success result unchanged to the supplied Kotlin function.
 */
package app.tasks3

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(o: Any?) {
        callback.invoke(o)
    }
}
