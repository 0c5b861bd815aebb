package app.compose

import app.contract.ResultContract
import app.result.ResultLauncher
import app.runtime.MutableState
import app.runtime.State

class ContractLauncher<I, O>(
    val holder: LauncherHolder<I>,
    contractState: MutableState<ResultContract<I, O>>,
) : ResultLauncher<I>() {

    /**
     * The state is exposed read-only, so outside callers cannot swap the contract.
     */
    val contractState: State<ResultContract<I, O>> = contractState

    /**
     * Launching before the launcher is set throws IllegalStateException.
     */
    override fun launch(input: I) {
        holder.launcher?.launch(input) ?: throw IllegalStateException("Launcher has not been initialized")
    }

    /**
     * Manual unregistration always throws.
     */
    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }
}
