package kf0

// The screen trail is logging.DebugLogger; this package's importers name it here.
typealias DebugLogger = logging.DebugLogger
