package app.debug

/** The screen trail under the name the stock info sheet imports. */
typealias DebugLogger = logging.DebugLogger
