/*
 * Describes the navigation from the main screen to search, passing the query, empty by default and
 * possibly null, under the key query.
 */
package app.navigation.actions

import android.os.Bundle
import kz.lanvotia.mobile.R
import androidx.navigation.NavDirections

internal data class ActionMainFragmentToSearchFragment(
    val query: String? = ""
) : NavDirections {

    override val actionId: Int get() = R.id.action_mainFragment_to_searchFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("query", this.query)
        return result
    }
}
