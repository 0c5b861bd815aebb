/*
 * Abstract fragment-level component type that only gathers injector interfaces, among them the
 * feedback screens and the product list fragment, and declares no members of its own. A concrete
 * subclass has to implement every method these interfaces declare, so any interface added to this
 * list must be implemented there as well.
 */
package app.di4;

import app.feedback.base.CreateFeedbackInjector;
import app.feedback.base.FeedbackCreationResultInjector;
import app.feedback.base.UserFeedbackInfoInjector;
import app.feedback.base.UserFeedbacksInjector;
import app.catalog.args.ProductListFragmentInjector;

public abstract class ScreenComponent implements ir.a_2.b_2, dagger.hilt.internal.GeneratedComponent, dx.d_2, fx.d_2, zy.d_2, hz.b_2, t30.f_2, u30.c_2, g70.d_2,
        j70.b_2, k70.d_2, l70.d_2, n70.c_2, p70.f_2, t70.d_2, u70.i_2, v70.e_2, x70.h_2, y70.d_2, z70.d_2, a80.h_2,
        d80.c_2, e80.e_2, q80.a_2, q80.h_2, r80.b_2, r80.h_2, s80.c_2, s80.g_2, s80.i_2, t80.d_2, t80.i_2, a90.c_2,
        e90.c_2, f90.i_2, f90.l_2, o90.e_2, p90.c_2, r90.b_2, t90.h_2, t90.n_2, u90.a_2, w90.b_2, x90.b_2, z90.b_2,
        z90.e_2, ba0.e_2, ea0.a_2, ProductListFragmentInjector, la0.a_2, pa0.e_2, qa0.a_2, qa0.c_2, ra0.a_2, ra0.d_2, sa0.a_2, ta0.b_2,
        va0.b_2, ya0.b_2, ya0.n_2, ya0.p_2, ya0.r_2, bb0.c_2, ib0.i_2, ib0.k_2, jb0.b_2, CreateFeedbackInjector, FeedbackCreationResultInjector, UserFeedbackInfoInjector,
        UserFeedbacksInjector, mb0.b_2, rb0.d_2, yb0.b_2, bc0.b_2, ec0.b_2, ic0.b_2, jc0.b_2, ud0.e_2, vd0.b_2, xd0.b_2, ae0.b_2,
        le0.c_2, le0.d_2, me0.b_2, ne0.b_2, oe0.b_2, qe0.a_2, se0.a_2, ve0.b_2, xe0.b_2, wf0.k_2 {
}
