package app.di4;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Dialog scope combining a dialog injector with the shared mr.a_2 contract.
 */
public abstract class DialogComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, mr.a_2 {
}
