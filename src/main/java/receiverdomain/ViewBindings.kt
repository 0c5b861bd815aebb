package receiverdomain

/** The signed-in user's receivers (profile's use case) under the name the super app's lists take it by. */
typealias ViewBindings = kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
