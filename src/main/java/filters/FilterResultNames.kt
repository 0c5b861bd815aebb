package filters

// The filter results live in filterresults; this package's importers name them here.
typealias MultiSelectResult = filterresults.MultiSelectFilterResult
