package listeners

import android.view.MenuItem
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The main page's bottom-navigation reselect: scrolls its list back to the top ([id]: the caller's listener number). */
class ReselectListener(val id: Int, private val scope: CoroutineScope, private val listState: LazyGridState) :
    NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        scope.launch { listState.animateScrollToItem(0) }
    }
}
