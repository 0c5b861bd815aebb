/*
 * Hooks the create-feedback screen into Dagger Hilt on top of FragmentInjector, which receives the
 * view-binding factory from the constructor. On the first onAttach of either overload, the i_2
 * context wrapper is built and the component from generatedComponent() runs
 * injectCreateFeedback(). The injected flag keeps later attaches from repeating it. getContext()
 * returns the cached wrapper, onGetLayoutInflater() gives inflated views a new one, and ViewModels
 * come from Hilt's fragment factory.
 */
package app.feedback.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import core.FragmentInjector;
import jr.i_2;

import kz.lanvotia.mobile.screens.profile.userProfile.feedback.CreateFeedbackFragment;

public abstract class BaseCreateFeedbackFragment<B extends androidx.viewbinding.ViewBinding> extends FragmentInjector<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public i_2 viewComponentManager;
    /**
     * Holds the negation of Hilt's fix-disabled flag, read once alongside the first wrapper;
     * getContext() consults it when the host context is gone.
     */
    public boolean disableGetContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseCreateFeedbackFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> t3ViewBindingFactory) {
        super(t3ViewBindingFactory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            // The component must implement CreateFeedbackInjector and this must be a
            // CreateFeedbackFragment, otherwise these casts throw ClassCastException while
            // injected is already true.
            CreateFeedbackInjector injector = (CreateFeedbackInjector) generatedComponent();
            CreateFeedbackFragment fragment = (CreateFeedbackFragment) this;
            injector.injectCreateFeedback();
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
        // Returns null only when there is no host context and the fix is off; otherwise it builds
        // the wrapper if needed and returns it.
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
        // Unlike getContext(), this makes a new wrapper around the inflater on each call instead
        // of reusing the cached one.
        return layoutInflater.cloneInContext(new i_2(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (fragmentComponentManager == null) {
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
        // Reads the field before ensureViewComponentManager(), so the first attach always passes;
        // a later attach to a different activity than the one the wrapper was built over throws
        // IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                viewComponentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments" + " should not be retained.");
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            CreateFeedbackInjector injector = (CreateFeedbackInjector) generatedComponent();
            CreateFeedbackFragment fragment = (CreateFeedbackFragment) this;
            injector.injectCreateFeedback();
        }
    }
}
