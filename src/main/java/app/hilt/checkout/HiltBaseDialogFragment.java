/*
 * Hilt base class for a fragment inflated through a view binding: it wraps its context, builds a
 * fragment component on demand and injects itself once when attached. Both onAttach overloads call
 * super first, build an i_2 around the base context, then cast the component to
 * CreateAddressInjector and pass this as a CheckoutDeliveryCreateAddressFragment. getContext and
 * onGetLayoutInflater hand out i_2 wrappers instead of the raw context. The injected flag and
 * contextWrapper are shared by both overloads, so whichever runs first does the work.
 */
package app.hilt.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jr.i_2;
import core.FragmentInjector;

public abstract class HiltBaseDialogFragment<B extends ViewBinding>
        extends FragmentInjector<B>
        implements GeneratedComponentManager<Object>{

    /**
     * Volatile, so a manager published inside the lock is fully visible to threads that read it
     * outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public i_2 contextWrapper;
    public boolean usesHiltContext;
    public boolean injected = false;

    public HiltBaseDialogFragment(Function3< ?super LayoutInflater,? super ViewGroup,? super Boolean,? extends B> bindingInflater) {
        super(bindingInflater);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new i_2(super.getContext(), this);
            // Set only when the wrapper is first built, so later getContext calls keep the answer
            // computed at the first attach.
            usesHiltContext = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach usesHiltContext is still false, so a detached fragment gets
        // null; once it is true, the wrapper is returned even after super loses its context.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CreateAddressInjector injector =  (CreateAddressInjector) generatedComponent();
            // The cast through Object compiles for any subclass but throws ClassCastException
            // unless the runtime object is a CheckoutDeliveryCreateAddressFragment.
            injector.inject( (CheckoutDeliveryCreateAddressFragment) (Object) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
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
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 contextWrapper = this.contextWrapper;
        // Fails on a second attach to a different activity, because ensureContextWrapper would
        // otherwise keep the wrapper built for the first one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CreateAddressInjector injector = (CreateAddressInjector) generatedComponent();
            injector.inject((CheckoutDeliveryCreateAddressFragment) (Object) this);
        }
    }
}
