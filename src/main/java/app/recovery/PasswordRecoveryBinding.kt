package app.recovery

/** The password recovery screen's binding, imported here under this package. */
typealias PasswordRecoveryBinding = databinding.PasswordRecoveryBinding
