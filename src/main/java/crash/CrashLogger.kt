package crash

// The crash reporter is logging.CrashLogger; this package's importers name it here.
typealias CrashLogger = logging.CrashLogger
