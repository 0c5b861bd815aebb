package app.di4;

import app.resources.ResourceProvider;

/**
 * Fragment scope; it also implements AppInjector and ResourceProvider, so the same object can
 * inject App.
 */
public abstract class FragmentComponent implements gr.a_2.a_3, jr.c_2.a_2, jr.h_2.a_2, mr.a_2, AppInjector, b40.a_2, ye0.a_2, ResourceProvider {

}
