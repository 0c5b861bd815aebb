package selection

/** The selectable list's adapter (one row highlighted, taps reported): epay's adapter of method rows. */
typealias SelectableListAdapter = epay.SelectableListAdapter
