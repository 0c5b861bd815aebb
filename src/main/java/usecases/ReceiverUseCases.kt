package usecases

import repository.ReceiversRepository

/** Saves a new receiver; answers its id. */
class CreateReceiverUseCase(val receiverRepository: ReceiversRepository) {
    suspend operator fun invoke(firstName: String, phone: String) = receiverRepository.createReceiver(firstName, phone)
}

/** Changes a saved receiver's name and phone (and, when given, whether it is the default). */
class EditReceiverUseCase(val receiverRepository: ReceiversRepository) {
    suspend operator fun invoke(id: String, firstName: String, phone: String, isDefault: Boolean?) =
        receiverRepository.editReceiver(id, firstName, phone, isDefault)
}

/** Deletes a saved receiver. */
class DeleteReceiverUseCase(val receiverRepository: ReceiversRepository) {
    suspend operator fun invoke(id: String) = receiverRepository.deleteReceiver(id)
}
