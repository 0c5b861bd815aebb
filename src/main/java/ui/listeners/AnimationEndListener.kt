/*
 * Runs a supplied Runnable when an Android animation ends.
 */
package ui.listeners

import android.view.animation.Animation

/**
 * Слушатель анимации, запускающий [action] по её окончании
 */
class AnimationEndListener(
    private val action: Runnable
) : Animation.AnimationListener {
    /**
     * Start and repeat callbacks do nothing, so only the end triggers the action.
     */
    override fun onAnimationStart(p0: Animation?) {}
    override fun onAnimationRepeat(p0: Animation?) {}

    override fun onAnimationEnd(p0: Animation?) {
        action.run()
    }
}
