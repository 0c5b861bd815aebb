/*
 * Adapts a plain callback into a dialog click listener that ignores which button was pressed.
 */
package sdk.config

import android.content.DialogInterface

class OnErrorClickListener(
    private val onError: () -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        onError.invoke()
    }
}
