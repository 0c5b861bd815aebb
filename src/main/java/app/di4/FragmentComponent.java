/*
 * Abstract fragment-level component type combining Hilt entry points for the fragment context fix,
 * the retained-component builder and the service-component builder with AppInjector and
 * ResourceProvider; a concrete subclass must implement all of them.
 */
package app.di4;

import app.resources.ResourceProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class FragmentComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, AppInjector, ResourceProvider {

}
