/*
 * Hilt plumbing for the sign-contract screen, extending androidx Fragment directly. It keeps one
 * i_2 in hiltContext as the fragment's context and clones the layout inflater around a new i_2.
 * Default view models are routed through Hilt, and the fragment is injected from a
 * FragmentComponentManager created lazily. Injection is guarded by the injected flag. It requires
 * the subclass to be CheckoutElneDorSignContractFragment and the component a
 * CheckoutSignContractInjector.
 */
package app.signcontract.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import jr.i_2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for the sign-contract fragment: wraps the fragment context and injects the
 * fragment once when it is attached.
 */
public abstract class CheckoutSignContractFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile, paired with componentLock, so generatedComponent() creates at most one holder even when it is
     * called from several threads.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();

    public i_2 hiltContext;
    public boolean usesHiltBaseContext;
    public boolean injected = false;

    /**
     * Fragment needs a public no-argument constructor so the framework can re-instantiate it.
     */
    public CheckoutSignContractFragmentBase() { }

    /** Layout-resource constructor. */
    public CheckoutSignContractFragmentBase(int layout) { super(layout); }

    public final void initContextWrapper() {
        if (this.hiltContext == null) {
            // Read through super to avoid re-entering the overridden getContext(), which calls
            // this method.
            Context context = super.getContext();
            this.hiltContext = new i_2(context, this);
            this.usesHiltBaseContext = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Until the first attach builds hiltContext, usesHiltBaseContext is false, so a detached
        // fragment reports null just as the base class does.
        if (super.getContext() == null && !this.usesHiltBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity. In
        // that case the wrapper and injection are already done when it returns, and the next steps
        // do nothing.
        super.onAttach(context);
        initContextWrapper();
        // Injection still happens here when the host has no activity, because onAttach(Activity)
        // was then not called.
        if (!injected) {
            injected = true;
            ((app.signcontract.hilt.CheckoutSignContractInjector) generatedComponent()).injectSignContract((CheckoutElneDorSignContractFragment) (Object) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new i_2 on each call, built from the inflater rather than from hiltContext.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    /** Lazily creates the component holder and returns its component. */
    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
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
        // Null on the first attach, so the check passes; on a later attach the stored wrapper's
        // activity must be the same object as the new activity.
        i_2 wrapper = this.hiltContext;
        // Passes on the first attach (no wrapper yet) or when FragmentComponentManager.findActivity of the existing wrapper is
        // this same activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((app.signcontract.hilt.CheckoutSignContractInjector) generatedComponent()).injectSignContract((CheckoutElneDorSignContractFragment) (Object) this);
        }
    }
}
