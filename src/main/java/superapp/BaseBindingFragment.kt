package superapp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.MembersInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * A super-app screen shown as a sheet over the hub, open at full height. Back is the screen's own
 * (onBackPressed); by default it closes the sheet. Injected once when first attached, as the app's
 * screens' base (base.BaseFragment) is.
 */
abstract class BaseBindingFragment(@LayoutRes contentLayoutId: Int) : BottomSheetDialogFragment(contentLayoutId), dagger.hilt.internal.GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            @Suppress("UNCHECKED_CAST")
            (generatedComponent() as MembersInjector<Fragment>).injectMembers(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                this@BaseBindingFragment.onBackPressed()
            }
        }.apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

    override fun onStart() {
        super.onStart()
        // The sheet takes the window's whole height, however tall its screen's content is.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.updateLayoutParams {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Whether the sheet follows drags: touching the screen's content turns it off (the content
     * scrolls instead), touching its top restores [savedTouchEnabled].
     */
    var touchEnabled = true
        set(value) {
            field = value
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = value
        }

    var savedTouchEnabled = true

    /** Shown as a sheet just now, and following drags. */
    val isSuperAppVisible get() = dialog?.isShowing == true
    val isEnabled get() = touchEnabled

    open fun onBackPressed() {
        dismiss()
    }
}
