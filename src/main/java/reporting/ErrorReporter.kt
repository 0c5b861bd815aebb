package reporting

// The crash reporter is logging.CrashLogger; this package's importers name it here.
typealias ErrorReporter = logging.CrashLogger
