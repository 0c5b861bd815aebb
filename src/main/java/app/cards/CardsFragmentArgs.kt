/*
 * Rebuilds the navigation arguments from a Bundle, where the only argument is an optional status
 * string that stays null unless the bundle holds it.
 */
package app.cards

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CardsFragmentArgs(public val status: String? = null) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CardsFragmentArgs {
            bundle.classLoader = CardsFragmentArgs::class.java.classLoader
            var tmpStatus : String? = null
            // The bundle is read only when the key is present; otherwise status keeps null, the
            // same as the constructor default.
            if (bundle.containsKey("status")) {
               tmpStatus = bundle.getString("status")
            }
            return CardsFragmentArgs(
                    status = tmpStatus)
        }
    }
}
