package core

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A screen whose view is a view binding made by [inflate]; [binding] is there from onCreateView
 * until onDestroyView. Shown on its own (a dialog destination), it is a bottom sheet.
 */
abstract class FragmentInjector<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseFragment() {

    private var _binding: VB? = null
    val binding: VB get() = checkNotNull(_binding) { "the view of ${javaClass.simpleName} is not there" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).also { _binding = it }.root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
