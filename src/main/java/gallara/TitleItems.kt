package gallara

/** The feeds' title rows under the names the recommendation blocks import. */
typealias TitleItem = items.TitleItem
typealias TitleWithTimerItem = items.TitleWithTimerItem
