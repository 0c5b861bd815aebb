/*
 * Closes the hosting activity when back is pressed on the main screen.
 */
package mainpage.callbacks

import kz.lanvotia.mobile.screens.main.mainpage.MainFragment

class BackPressCallback(private val fragment: MainFragment):
    app.tasks2.BackPressCallback(enabled = true) {

    override fun handleOnBackPressed() {

        fragment.requireActivity().finish()

    }
}
