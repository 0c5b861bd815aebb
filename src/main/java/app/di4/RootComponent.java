/*
 * Abstract activity-level component gathering the root, checkout and update activity injectors,
 * the in-app update contract and the fragment-builder entry point; RootComponentImpl implements
 * it.
 */
package app.di4;

import app.update.di.UpdateActivityInjector;
import checkout.CheckoutActivityInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import inappupdate.InAppUpdateComponent;

public abstract class RootComponent implements ir.a_2.a_3, ir.d_2, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, InAppUpdateComponent, CheckoutActivityInjector, UpdateActivityInjector, tb0.c_2 {
}
