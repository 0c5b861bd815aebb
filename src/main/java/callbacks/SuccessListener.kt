/*
 * Adapts a lambda to a Play services OnSuccessListener and forwards each result unchanged.
 */
package callbacks

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener(
    val callback: (Any?) -> Unit
) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) = callback(result)
}
