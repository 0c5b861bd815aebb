package agreement

import app.checkout.agreement.AgreementApi

/** The SMS code that confirms the user's signed agreement (loan-app's agreements/verify-token). */
class VerifyTokenAgreementUseCase(val repository: AgreementApi)
