package logging

// The crash reporter's breadcrumb log (getInstance().log(...)) is Firebase Crashlytics.
typealias ErrorReporter = com.google.firebase.crashlytics.FirebaseCrashlytics
