package app.di4;

import checkout.CheckoutActivityInjector;
import inappupdate.InAppUpdateComponent;
import update.UpdateActivityInjector;

/**
 * Root-activity scope that joins several injector interfaces; RootComponentImpl supplies the
 * concrete members.
 */
public abstract class RootComponent implements ir.a_2.a_3, ir.d_2, jr.f_2.a_2, mr.a_2, InAppUpdateComponent, CheckoutActivityInjector, UpdateActivityInjector, tb0.c_2 {
}
