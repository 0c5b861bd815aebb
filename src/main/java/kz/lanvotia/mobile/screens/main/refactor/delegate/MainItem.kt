package kz.lanvotia.mobile.screens.main.refactor.delegate

/** The older main page's list items, as its object delegates read them. */
sealed class MainItem {
    /** A promotion's card: its title and picture. */
    data class Promotion(val title: String?, val imgUrl: String?) : MainItem()

    /** A tab of the tab row: its title, icon and whether it is the chosen one. */
    data class Tab(val title: String?, val icon: String?, val isSelected: Boolean) : MainItem()

    /** The stories row. */
    class Category : MainItem()
}

/** The list's loading row. */
class LoadingItem : MainItem()
