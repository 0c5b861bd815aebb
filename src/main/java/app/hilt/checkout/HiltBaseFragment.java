package app.hilt.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressFragment;

import binding.ViewBinding;
import components.GeneratedComponentManager;
import factories.DefaultViewModelFactories;
import fixes.FragmentGetContextFix;
import functions.ViewTypeMatcher;
import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import app.util2.CartAnalyticsModule;
import ui.BaseBottomSheetDialogFragment;

public abstract class HiltBaseFragment<B extends ViewBinding>
        extends BaseBottomSheetDialogFragment<B>
        implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    public boolean usesHiltContext;
    public boolean injected = false;

    public HiltBaseFragment(ViewTypeMatcher<? super LayoutInflater,? super ViewGroup,? super Boolean,? extends B> bindingInflater) {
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
        // Returns null only when there is no base context and the flag is off. Otherwise it
        // returns the wrapper, which may hold a null base context.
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
        // Both onAttach overloads can run for one attach, and this flag makes injection happen
        // once.
        if (!injected) {
            injected = true;
            FragmentInjector injector =  (FragmentInjector) generatedComponent();
            // Throws ClassCastException unless this instance is a CheckoutDeliveryAddressFragment.
            CheckoutDeliveryAddressFragment fragment = (CheckoutDeliveryAddressFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the wrapper context, not the raw one.
        return superLayoutInflater.cloneInContext(new FragmentContextWrapper(superLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // componentManager is volatile, so this unlocked read never sees a half-built manager. The
        // locked recheck prevents building two.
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
        // Read before ensureContextWrapper, so the first attach sees null and passes the check.
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must resolve to the same activity; a retained
        // fragment reattached elsewhere fails here.
        CartAnalyticsModule.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CheckoutDeliveryAddressFragment fragment = (CheckoutDeliveryAddressFragment) this;
            injector.inject();
        }
    }

}
