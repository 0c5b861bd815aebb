package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.MembersInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kz.lanvotia.mobile.R

/**
 * The app's screens' base, doing what Hilt's generated fragment bases do: the screen's component
 * comes from its activity's, the screen is injected once when first attached, and its view models
 * come from the graph. Shown in a container it is a plain screen; shown on its own, a dialog.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId), dagger.hilt.internal.GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            @Suppress("UNCHECKED_CAST")
            (generatedComponent() as MembersInjector<Fragment>).injectMembers(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** A Compose screen shown in a container stands on the design palette's page surface (values-night: the dark palette's). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!showsDialog && view is ComposeView && view.background == null) view.setBackgroundResource(R.color.page_surface)
    }

    /** A Compose screen's view. */
    open fun createComposeView(inflater: LayoutInflater): ComposeView = ComposeView(inflater.context)

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
