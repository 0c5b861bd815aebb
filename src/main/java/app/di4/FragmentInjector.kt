package app.di4

import androidx.fragment.app.Fragment
import dagger.MembersInjector

/**
 * The fragment scope: base.BaseFragment hands each screen over once it is attached, and the part
 * whose screen it is fills its fields from the app's graph (PartGraphs); its view models come from
 * the activity's view-model scope. A screen no part has anything for is left as it is.
 */
open class FragmentInjector(
    open val component: AppComponent,
    open val module: modules.AppModule,
    val rootComponent: RootComponentImpl,
) : MembersInjector<Fragment>, ir.a_2.b_2, mr.a_2, dagger.hilt.android.components.FragmentComponent,
    app.feedback.base.UserFeedbacksInjector, app.feedback.base.UserFeedbackInfoInjector,
    app.feedback.base.CreateFeedbackInjector, app.feedback.base.FeedbackCreationResultInjector {

    override fun a(): ir.a_2.c_2 = rootComponent.a()

    override fun injectMembers(instance: Fragment) {
        PartGraphs.inject(instance, component)
    }

    /** The user's reviews screens' and the review form's Hilt bases ask for their injection here; the screens have no injected fields. */
    override fun injectUserFeedbacks() {}

    override fun injectUserFeedbackInfo() {}

    override fun injectCreateFeedback() {}

    override fun injectFeedbackCreationResult() {}
}
