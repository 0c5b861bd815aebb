package app.hilt

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

object HiltViewModelFactories {

    /**
     * Creates a Hilt view model factory around the [owner]'s default factory,
     * or returns null when the [owner] has no default factory.
     */
    @Composable
    fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? = if (owner is HasDefaultViewModelProviderFactory) {
        // getActivity walks the ContextWrapper chain, so a non-activity context throws here
        // instead of returning null.
        HiltViewModelFactory.createInternal(
            LocalContext.current.getActivity(),
            owner.defaultViewModelProviderFactory
        )
    } else {
        // Owners without a default factory yield null rather than a wrapped factory.
        null
    }
}




/** Convenience method for getting the calling activity from a compose context */
internal tailrec fun Context.getActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> error(
        "Expected an activity context for creating a HiltViewModelFactory but instead found: $this"
    )
}
