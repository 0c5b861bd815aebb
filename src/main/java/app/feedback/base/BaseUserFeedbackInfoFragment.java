/*
 * Sets up Dagger Hilt injection for the feedback info screen over FragmentInjector, which gets the
 * view-binding factory from the constructor. Whichever onAttach overload runs first builds the i_2
 * wrapper and calls injectUserFeedbackInfo() on the component from generatedComponent(); later
 * attaches skip injection. The cached wrapper is returned as the fragment's Context,
 * onGetLayoutInflater() clones the inflater with a new one, and ViewModels use Hilt's fragment
 * factory.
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

import kz.lanvotia.mobile.screens.profile.userProfile.feedback.UserFeedbackInfoFragment;

public abstract class BaseUserFeedbackInfoFragment<B extends androidx.viewbinding.ViewBinding> extends FragmentInjector<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once, over the host context at first attach, and never reset here; getContext()
     * returns it and onAttach(Activity) checks which activity it belongs to.
     */
    public i_2 viewComponentManager;
    public boolean disableGetContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseUserFeedbackInfoFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> t3ViewBindingFactory) {
        super(t3ViewBindingFactory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Building the wrapper first means getContext() returns it as soon as injection starts.
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            // Both casts assume the component implements UserFeedbackInfoInjector and this is a
            // UserFeedbackInfoFragment; either mismatch throws ClassCastException.
            UserFeedbackInfoInjector injector = (UserFeedbackInfoInjector) generatedComponent();
            UserFeedbackInfoFragment fragment = (UserFeedbackInfoFragment) this;
            injector.injectUserFeedbackInfo();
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
        // Null only when the base context is gone and the fix flag is false; with the flag true
        // the cached wrapper is still returned.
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
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // The lock is taken only while the manager is null; afterwards each call goes straight to
        // the shared manager.
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 viewComponentManager = this.viewComponentManager;
        // Example: a fragment retained and re-attached to a new activity keeps its old wrapper,
        // findActivity returns the previous activity, and checkState throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                viewComponentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments" + " should not be retained.");
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            UserFeedbackInfoInjector injector = (UserFeedbackInfoInjector) generatedComponent();
            UserFeedbackInfoFragment fragment = (UserFeedbackInfoFragment) this;
            injector.injectUserFeedbackInfo();
        }
    }
}
