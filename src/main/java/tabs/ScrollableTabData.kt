package tabs

/** A scrollable tab row's scroll and scope under the name the services sheet's tabs use. */
internal typealias ScrollableTabData = ScrollableTabState
