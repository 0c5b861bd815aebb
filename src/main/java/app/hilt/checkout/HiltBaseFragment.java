/*
 * Hilt base class that injects a CheckoutDeliveryAddressFragment through the FragmentInjector
 * interface of its generated component. On attach it wraps the base context in an i_2, then
 * injects once. It lazily builds a FragmentComponentManager, reports the wrapper from getContext,
 * and clones layout inflaters into new wrappers. Hilt's fragment view-model factory wraps the
 * default one.
 */
package app.hilt.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressFragment;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jr.i_2;

public abstract class HiltBaseFragment<B extends ViewBinding>
        extends core.FragmentInjector<B>
        implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public i_2 contextWrapper;
    public boolean usesHiltContext;
    public boolean injected = false;

    public HiltBaseFragment(Function3<? super LayoutInflater,? super ViewGroup,? super Boolean,? extends B> bindingInflater) {
        super(bindingInflater);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built from super's context, which is only present after super.onAttach has run; this
            // is why both onAttach overloads call super first.
            contextWrapper = new i_2(super.getContext(), this);
            usesHiltContext = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory as the delegate it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Guarded so that when both onAttach overloads run for one attach, injection happens only
        // once; the flag is never reset, so a reattached instance is not injected again.
        if (!injected) {
            injected = true;
            FragmentInjector injector =  (FragmentInjector) generatedComponent();
            // Throws ClassCastException unless the runtime subclass is
            // CheckoutDeliveryAddressFragment.
            CheckoutDeliveryAddressFragment fragment = (CheckoutDeliveryAddressFragment) (Object) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh i_2 around the inflater, so views inflated through the clone
        // get that wrapper as their context.
        return superLayoutInflater.cloneInContext(new i_2(superLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The result is only usable by onAttach if the generated component implements
        // FragmentInjector; otherwise the cast there fails.
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
            super.onAttach(activity);
        i_2 contextWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must be the one now passed in; a retained
        // fragment reattached elsewhere fails this check.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CheckoutDeliveryAddressFragment fragment = (CheckoutDeliveryAddressFragment) (Object) this;
            injector.inject(fragment);
        }
    }

}
