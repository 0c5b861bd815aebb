package state

import androidx.compose.runtime.mutableIntStateOf

/** The page a services pager shows: its actions read it when clicked and write the page chosen. */
class PageState(page: Int = 0) {
    private val current = mutableIntStateOf(page)
    fun getPage() = current.intValue
    fun setPage(page: Int) { current.intValue = page }
}
