package mapper

import kz.lanvotia.auth.domain.usecases.RegisterStatus

/** Whether the sign-in found no account for the phone. */
fun RegisterStatus?.isNotRegistered() = this == RegisterStatus.NOT_REGISTERED
