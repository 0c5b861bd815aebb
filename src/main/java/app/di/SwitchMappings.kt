package app.di

/** The password recovery's step switch under the name AppFragmentInjector gives it. */
typealias SwitchMappings = recovery.SwitchViewBasedOnStepUseCase
