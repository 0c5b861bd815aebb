/*
 * Adapts a launcher kept in a LauncherHolder to ResultLauncher, and exposes the contract only as
 * read-only State. launch forwards to the holder's launcher, or throws IllegalStateException if
 * none is set. unregister always throws.
 */
package app.compose

import androidx.activity.result.contract.ActivityResultContract
import app.result.ResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ContractLauncher<I, O>(
    val holder: LauncherHolder<I>,
    contractState: MutableState<ActivityResultContract<I, O>>,
) : ResultLauncher<I>() {

    val contractState: State<ActivityResultContract<I, O>> = contractState

    override fun launch(input: I) {
        holder.launcher?.launch(input) ?: throw IllegalStateException("Launcher has not been initialized")
    }

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }
}
