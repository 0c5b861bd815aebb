package kz.lanvotia.auth.ui.unauthorized

/** The super app's "get SMS" bar: a whole phone number asks for the code by the full login path. */
internal fun UnauthorizedFragmentSuperAppLoginButton11(f: UnauthorizedFragment): () -> Unit = {
    if (f.validatePhoneNumber()) f.viewModel.fullLoginPath(f.viewModel.phone, f.client, f.fromMain)
}
