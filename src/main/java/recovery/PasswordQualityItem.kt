package recovery

/** A password rule that the recovery screen marks as met. */
typealias PasswordQualityItem = app.di.PasswordRule
