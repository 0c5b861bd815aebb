/*
 * Implements UserInputValidator by handing both checks directly to CallbackRepository and
 * returning its results unchanged, with no logic of its own.
 */
package app.inapp

import app.validation.UserInputValidator
import app.inapp.repository.CallbackRepository

class CallbackUrlValidator(val callbackRepository: CallbackRepository) : UserInputValidator {
    override fun validateUserString(userString: String) = callbackRepository.validateUserString(userString)
    override fun isValidUrl(url: String) = callbackRepository.isValidUrl(url)
}
