package usecase

/** The receivers' create use case under the name the receivers use case imports. */
typealias CreateReceiverUseCase = usecases.CreateReceiverUseCase
