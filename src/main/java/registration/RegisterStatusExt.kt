package registration

import kz.lanvotia.auth.domain.usecases.RegisterStatus

/** A phone the store has no profile for signs in as a guest. */
fun RegisterStatus.isGuest() = this == RegisterStatus.NOT_REGISTERED
