/*
 * Touch listener that, on any touch event, restores the fragment's touchEnabled from
 * savedTouchEnabled. Returning false lets the view still receive the event.
 */
package app.superapp.touch

import android.view.MotionEvent
import android.view.View
import superapp.BaseBindingFragment

class SuperAppTouchResetListener(
    private val fragment: BaseBindingFragment
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        fragment.touchEnabled = fragment.savedTouchEnabled
        return false
    }
}
