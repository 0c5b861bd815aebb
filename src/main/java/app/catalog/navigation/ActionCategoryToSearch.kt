/*
 * Navigation action from the category screen to search. It puts the optional query into the Bundle
 * under "query", even when the query is null.
 */
package app.catalog.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import kz.lanvotia.mobile.R

public data class ActionCategoryFragmentToSearchFragment(
    public val `query`: String? = null,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_categoryFragment_to_searchFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("query", this.`query`)
            return result
        }
}
