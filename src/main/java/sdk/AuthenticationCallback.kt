package sdk

import android.hardware.biometrics.BiometricPrompt

/**
 * The saved cards' fingerprint check (initAuth): a recognised finger goes on with onSuccess; when
 * the prompt can't be used (an error other than a cancel) the payer goes on without it.
 */
class AuthenticationCallback(
    private val onNotSecurity: () -> Unit,
    private val onSuccess: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
        onSuccess()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_CANCELED && errorCode != BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
            onNotSecurity()
        }
    }
}
