/*
 * Forwards each Android dialog cancel to the wrapped CancellableDialog and ignores the
 * DialogInterface passed in.
 */
package app.dialog

import android.content.DialogInterface

class DialogCancelListener(private val dialog: CancellableDialog) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface?) {
        dialog.cancel()
    }
}
