/*
 * Hilt plumbing for the onboarding bottom sheet, which builds its view binding through the factory
 * handed to FragmentInjector. It replaces the fragment's context and layout inflater with i_2
 * instances and passes the default view-model factory through Hilt. It injects the fragment once,
 * from a component created lazily under a lock. Both onAttach overloads build the wrapper and test
 * the injected flag, so injection happens in whichever runs first. The subclass must be
 * OnboardingBottomSheetFragment and the component an OnboardingBottomSheetInjector.
 */
package app.onboarding.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jr.i_2;

import kz.lanvotia.mobile.screens.main.onboarding.OnboardingBottomSheetFragment;

import kotlin.jvm.functions.Function3;

import core.FragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for the onboarding bottom sheet: wraps the fragment context and injects the
 * fragment once when it is attached.
 */
public abstract class OnboardingBottomSheetBase<B extends androidx.viewbinding.ViewBinding> extends FragmentInjector<B> implements GeneratedComponentManager<Object> {

    /**
     * Volatile, paired with componentLock, so generatedComponent() creates at most one holder even when it is
     * called from several threads.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public i_2 contextWrapper;
    public boolean usesHiltBaseContext;
    public boolean injected = false;

    /**
     * The factory maps a (LayoutInflater, ViewGroup, Boolean) triple to a binding of type B and is
     * handed unchanged to FragmentInjector.
     */
    public OnboardingBottomSheetBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> vtmFactory) {
        super(vtmFactory);
    }

    public final void initContextWrapper() {
        // Built once, so later calls keep the first wrapper even if the base context has changed
        // since.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new i_2(context, this);
            this.usesHiltBaseContext = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.usesHiltBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's DefaultViewModelFactories receives the superclass factory, and its result becomes
        // this fragment's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((OnboardingBottomSheetInjector) generatedComponent()).injectOnboardingBottomSheet((OnboardingBottomSheetFragment) (Object) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a fresh i_2 made from the inflater and this fragment,
        // so views inflated through it get that context instead of the base one.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    /** Lazily creates the component holder and returns its component. */
    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                // Re-checked inside the lock, so two threads that both saw null outside it still
                // create only one manager.
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 wrapper = this.contextWrapper;
        // Passes on the first attach (no wrapper yet) or when FragmentComponentManager.findActivity of the existing wrapper is
        // this same activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so a first attach creates the wrapper that the next attach is
        // compared with.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((OnboardingBottomSheetInjector) generatedComponent()).injectOnboardingBottomSheet((OnboardingBottomSheetFragment) (Object) this);
        }
    }
}
