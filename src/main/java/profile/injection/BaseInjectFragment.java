package profile.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jr.i_2;

import kz.lanvotia.superapp.profile.editReceiver.EditReceiverFragment;

/**
 * Base fragment that manages Hilt dependency injection.
 */
public abstract class BaseInjectFragment
    extends BaseFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
    /**
     * Created lazily in generatedComponent() under componentManagerLock; volatile so the double-checked read sees a
     * fully built instance.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards both onAttach overloads so injection runs once per fragment instance, even when both
     * callbacks fire.
     */
    public boolean injected = false;

    public i_2 componentContext;

    /**
     * When true, getContext() keeps returning the wrapped context after the fragment detaches.
     */
    public boolean keepContextAfterDetach;

    // Lazily wraps the fragment's context so the component can be resolved from it.
    public final void initializeComponentContext()
    {
        if (this.componentContext == null) {
            this.componentContext = new i_2(super.getContext(), this);
            this.keepContextAfterDetach = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Android Context methods
    // --------------------------------------------------------------------------------------------

    @Override
    public final Context getContext() {
        // Returns null once detached, like the platform Fragment, unless the wrapped context is
        // kept.
        if (super.getContext() == null && !this.keepContextAfterDetach) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created from the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Fragment lifecycle callbacks
    // --------------------------------------------------------------------------------------------

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The context wrapper must exist before injection, since the component is resolved through
        // it.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Only EditReceiverFragment is injected through this base.
            EditReceiverFragment fragment = (EditReceiverFragment) (Object) this;
            injector.inject();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails if a retained fragment is reattached to a different activity than the one its
        // context was built from.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Only EditReceiverFragment is injected through this base.
            EditReceiverFragment fragment = (EditReceiverFragment) (Object) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping this fragment, so they can resolve from its
        // component.
        return layoutInflater.cloneInContext(new i_2(layoutInflater, this));
    }

    // Component Management
    // --------------------------------------------------------------------------------------------

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists.
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
