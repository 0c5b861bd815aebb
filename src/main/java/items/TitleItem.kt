package items

import app.common.Labeled

/** A block's title row in the main page's feeds: [title] is the text shown. */
data class TitleItem(val title: String) : Labeled {
    val text: String get() = title
    override val label: String get() = "Title $title"
}

/** A block's title row with the countdown to the day's end beside it. */
data class TitleWithTimerItem(val title: String) : Labeled {
    val text: String get() = title
    override val label: String get() = "TitleWithTimer $title"
}
