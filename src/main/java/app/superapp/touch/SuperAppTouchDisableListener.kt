/*
 * Touch listener that sets the fragment's touchEnabled flag to false on any touch event. Returning
 * false leaves the event unconsumed, so the view still handles it.
 */
package app.superapp.touch

import android.view.MotionEvent
import android.view.View
import superapp.BaseBindingFragment

class SuperAppTouchDisableListener(
    private val fragment: BaseBindingFragment
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        fragment.touchEnabled = false
        return false
    }
}
