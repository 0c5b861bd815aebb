/*
 * Connects the product list screen to Dagger Hilt: either onAttach overload builds the i_2 context
 * wrapper, then injects the fragment once through the component from generatedComponent(). That
 * wrapper, cached in viewComponentManager, is what getContext() returns. onGetLayoutInflater()
 * gives inflated views a fresh wrapper, and ViewModels come from Hilt's fragment factory.
 */
package app.catalog.args;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;
import jr.i_2;

import kz.lanvotia.mobile.screens.productlist.ProductListFragment;

public abstract class BaseProductListFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public i_2 viewComponentManager;
    /**
     * True when Hilt's FragmentGetContextFix is enabled; then getContext() keeps returning the
     * cached wrapper even after the host context becomes null.
     */
    public boolean disableGetContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection happens once; it is set before injecting, so
     * an injection that throws is not retried.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            ((ProductListFragmentInjector) generatedComponent()).injectProductListFragment((ProductListFragment) (Object) this);
        }
    }

    // Wraps the host context once so injected views see the fragment's component
    public final void ensureViewComponentManager() {
        if (viewComponentManager == null) {
            viewComponentManager =
                    new i_2(super.getContext(), this);
            disableGetContext = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the flag false and no host attached, this returns null just as a plain fragment
        // would.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureViewComponentManager();
        return viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new i_2(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (fragmentComponentManager == null) {
            // The volatile field plus this lock ensure the manager is created at most once.
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 viewComponentManager = this.viewComponentManager;
        // Example: attached first to activity A, the field is still null so the check passes and
        // the wrapper is built over A; re-attached to activity B, findActivity gives A and
        // checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                viewComponentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments" + " should not be retained.");
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            ((ProductListFragmentInjector) generatedComponent()).injectProductListFragment((ProductListFragment) (Object) this);
        }
    }
}
