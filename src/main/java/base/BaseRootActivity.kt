package base

import android.os.Bundle
import android.view.ViewGroup
import app.cart3.BaseActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.RootActivity

/**
 * The root activity's base: the app's activity base (component, view models from the graph), its
 * injection once a context is there, and holding the app's navigation host:
 * R.id.nav_host_fragment_content_super_app on the main graph.
 */
abstract class BaseRootActivity : BaseActivity() {

    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as tb0.c_2).injectRootActivity(this as RootActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            FragmentContainerView(this).apply { id = R.id.nav_host_fragment_content_super_app },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // After a restore the fragment manager brings the host back by itself.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.navigation)
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment_content_super_app, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
