/*
 * Base for a view-binding fragment that takes part in Hilt injection: a lazily built
 * FragmentComponentManager supplies the generated component, the context and layout inflater are
 * wrapped in i_2 instances tied to this fragment, and ViewModels come from Hilt's fragment
 * factory. Attachment drives the flow: either onAttach override first builds componentContext,
 * then, once per instance, casts the generated component to PdpGalleryInjector and calls inject().
 * componentContext, contextFlag and injectionDone carry state between these paths, so the wrapped
 * context exists only after the first attach.
 */
package app.productdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import core.FragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import jr.i_2;

import kz.lanvotia.mobile.screens.productDetails.PDPImageGalleryFragment;

public abstract class BaseBindingHiltFragment<B extends androidx.viewbinding.ViewBinding> extends FragmentInjector<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on first attach from the host context and kept afterwards; getContext returns it
     * from then on.
     */
    public i_2 componentContext;
    /**
     * True unless Hilt's FragmentGetContextFix flag is disabled for the context; set only when
     * componentContext is built, false until then.
     */
    public boolean contextFlag;
    /**
     * Volatile so a manager published under componentLock is seen fully built by threads that skip
     * the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so it runs once per instance, even though both onAttach overrides attempt
     * it.
     */
    public boolean injectionDone = false;

    /**
     * The binding factory is forwarded unchanged to FragmentInjector.
     */
    public BaseBindingHiltFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> inflater) {
        super(inflater);
    }

    /**
     * Idempotent: only a call made while componentContext is null builds it, so a later attach
     * keeps the first wrapper and flag.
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
        // Before the first attach contextFlag is false, so a detached fragment reports null; once
        // built and flagged, the wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        injectComponent();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its fallback delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // AndroidX's onAttach(Context) can forward to onAttach(Activity), so injection may already
        // have happened by the check below.
        super.onAttach(context);
        injectComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            PdpGalleryInjector injector = (PdpGalleryInjector) generatedComponent();
            PDPImageGalleryFragment fragment = (PDPImageGalleryFragment) (Object) this;
            injector.inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get an i_2 built from the inflater and this
        // fragment as their context.
        return inflater.cloneInContext(new i_2(inflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read keeps the common path cheap, and the locked
        // re-check stops two threads from creating separate managers.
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
        // Passes on the first attach, while componentContext is still null; on a later attach the
        // activity behind the kept wrapper must be this one, otherwise checkState fails with the
        // message.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectComponent();
        // Whichever override runs first performs the injection; the other finds injectionDone
        // already true.
        if (!this.injectionDone) {
            this.injectionDone = true;
            PdpGalleryInjector injector = (PdpGalleryInjector) generatedComponent();
            PDPImageGalleryFragment fragment = (PDPImageGalleryFragment) (Object) this;
            injector.inject();
        }
    }
}
