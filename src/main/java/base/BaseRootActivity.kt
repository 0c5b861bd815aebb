package base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.RootActivity

/**
 * The root activity's base, doing what Hilt's generated activity bases do (component, injection
 * once a context is there, view models from the graph), and holding the app's navigation host:
 * R.id.nav_host_fragment_content_super_app on the main graph.
 */
abstract class BaseRootActivity : AppCompatActivity(), mr.b_2 {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (y() as tb0.c_2).injectRootActivity(this as RootActivity)
            }
        }
    }

    fun activityComponent(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is mr.b_2) {
            val holder = activityComponent().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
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

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun y(): Any = activityComponent().generatedComponent()
}
