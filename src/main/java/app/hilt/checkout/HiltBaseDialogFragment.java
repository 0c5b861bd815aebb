package app.hilt.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment;

import binding.ViewBinding;
import components.GeneratedComponentManager;
import factories.DefaultViewModelFactories;
import fixes.FragmentGetContextFix;
import functions.ViewTypeMatcher;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.util2.CartAnalyticsModule;
import ui.BaseBottomSheetDialogFragment;

public abstract class HiltBaseDialogFragment<B extends ViewBinding>
        extends BaseBottomSheetDialogFragment<B>
        implements GeneratedComponentManager{

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public boolean injected = false;

    public HiltBaseDialogFragment(ViewTypeMatcher< ?super LayoutInflater,? super ViewGroup,? super Boolean,? extends B> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Built once. usesHiltContext is fixed at the same moment from the base context, and neither
     * is reset afterwards.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only with no base context and the flag off. Otherwise it returns the
        // wrapper, possibly around a null base context.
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
        // Shared with the Activity overload so injection runs only once per instance.
        if (!injected) {
            injected = true;
            CreateAddressInjector injector =  (CreateAddressInjector) generatedComponent();
            // Throws ClassCastException unless this instance is a
            // CheckoutDeliveryCreateAddressFragment.
            injector.inject( (CheckoutDeliveryCreateAddressFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapper context.
        return superLayoutInflater.cloneInContext(new FragmentContextWrapper(superLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // The volatile field makes the unlocked read safe to publish. The second check inside the
        // lock stops a second manager being created.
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
        // Captured before ensureContextWrapper, so a first attach passes with null.
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity than the existing wrapper resolves to fails this
        // check.
        CartAnalyticsModule.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CreateAddressInjector injector = (CreateAddressInjector) generatedComponent();
            injector.inject((CheckoutDeliveryCreateAddressFragment) this);
        }
    }
}
