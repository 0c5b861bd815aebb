/*
 * Hilt plumbing for the product details fragment: a lazily created FragmentComponentManager
 * supplies the generated component, which is cast to ProductDetailsInjector and asked to inject
 * this fragment, cast to ProductDetailsFragment, on the first attach. The same attach step builds
 * an i_2 from the host context, which getContext then hands out, while onGetLayoutInflater and the
 * ViewModel factory wrap the superclass results. injectionDone makes the two onAttach overrides
 * share a single injection.
 */
package app.productdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jr.i_2;

import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment;

public abstract class ProductDetailsHiltBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built lazily by injectComponent and returned by getContext from then on.
     */
    public i_2 componentContext;
    public boolean contextFlag;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before calling the injector, so a later attach skips injection even if that call threw.
     */
    public boolean injectionDone = false;

    /**
     * Runs only while componentContext is null; contextFlag is fixed at that moment from the
     * FragmentGetContextFix check.
     */
    public final void injectComponent() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new i_2(context, this);
            this.contextFlag = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only while the host context is missing and the flag is false, which covers every
        // call before the first attach.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        injectComponent();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ProductDetailsInjector) generatedComponent()).injectProductDetails((ProductDetailsFragment) (Object) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned rather than modified, so the superclass inflater keeps its own context.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Created once under componentLock; the volatile field makes the unlocked first read see a
        // complete manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 componentContextWrapper = this.componentContext;
        // A retained fragment reattached to a different activity fails here, because the kept
        // wrapper still resolves to the first activity.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectComponent();
        // Either override may inject first; the flag lets only one of them do it.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ProductDetailsInjector) generatedComponent()).injectProductDetails((ProductDetailsFragment) (Object) this);
        }
    }
}
