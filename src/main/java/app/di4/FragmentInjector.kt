package app.di4

import androidx.fragment.app.Fragment
import dagger.MembersInjector
import kz.lanvotia.mobile.splash.ui.SplashFragment

/**
 * The fragment scope: every screen's fields are filled here from the app's singletons, and its
 * view models come from the activity's view-model scope. base.BaseFragment hands each screen over
 * once it is attached; a screen this scope has nothing for is left as it is.
 */
open class FragmentInjector(
    open val component: AppComponent,
    open val module: AppModule,
    val rootComponent: RootComponentImpl,
) : MembersInjector<Fragment>, ir.a_2.b_2, mr.a_2 {

    override fun a(): ir.a_2.c_2 = rootComponent.a()

    override fun injectMembers(instance: Fragment) {
        when (instance) {
            is SplashFragment -> injectSplashFragment(instance)
        }
    }

    open fun injectSplashFragment(fragment: SplashFragment) {
        // The splash screen's navigator field takes an AddressMapperUtils instance, the same type
        // given to the password recovery screen.
        fragment.navigator = common.AddressMapperUtils()
    }
}
