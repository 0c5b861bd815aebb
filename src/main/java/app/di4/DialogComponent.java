package app.di4;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Dialog scope combining a dialog injector with the shared GeneratedComponent contract.
 */
public abstract class DialogComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
