/*
 * Connects the favorites fragment to Hilt: on attach it wraps the host context in an i_2, then the
 * first time through fetches the generated component from a lazily built FragmentComponentManager,
 * casts it to FavoritesInjector and injects itself as a FavoritesFragment. Later calls to
 * getContext return that wrapper, inflation uses a clone of the inflater bound to a fresh i_2, and
 * ViewModels come from Hilt's fragment factory. Injection happens at most once per instance
 * however many attach callbacks arrive.
 */
package navigation.favourites;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jr.i_2;

import kz.lanvotia.mobile.screens.profile.favorites.FavoritesFragment;

public abstract class HiltFavoritesBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public i_2 componentContext;
    /**
     * Captured once, when componentContext is built; until then it is false and getContext returns
     * null for a detached fragment.
     */
    public boolean contextFlag;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset, so a fragment that attaches again keeps its first injection.
     */
    public boolean injectionDone = false;

    public final void injectComponent() {
        // The guard keeps the first wrapper; later calls change neither field.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new i_2(context, this);
            this.contextFlag = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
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
            ((FavoritesInjector) generatedComponent()).injectFavorites((FavoritesFragment) (Object) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new i_2, unlike getContext, which reuses componentContext.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Checked twice so concurrent first calls still end with a single manager.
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
        // On first attach componentContext is null and the check passes; afterwards the new
        // activity must match the one found from it.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FavoritesInjector) generatedComponent()).injectFavorites((FavoritesFragment) (Object) this);
        }
    }
}
