package app.cart3

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

/** A screen of the app's own activities whose system back goes to [onBackPressed]: back in its graph. */
abstract class BaseFragment : base.BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
    }

    open fun onBackPressed() {
        findNavController().popBackStack()
    }
}
