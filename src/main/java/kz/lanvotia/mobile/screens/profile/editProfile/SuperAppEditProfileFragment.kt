/*
 * Shows the profile-editing composable as this fragment's view, handing it a view model and
 * popping the navigation back stack when that screen calls back.
 */
package kz.lanvotia.mobile.screens.profile.editProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.profile.edit.EditProfileData

class SuperAppEditProfileFragment : BaseFragment() {
    override fun createComposeView(inflater: LayoutInflater): ComposeView {
        return setContent {
            val vm = getEditProfileViewModel()

            EditProfileData(vm, onBack = {
                findNavController().popBackStack()
            })
        }
    }

    /**
     * The container and saved state are not used; the fragment's whole view is the Compose tree
     * from createComposeView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView(inflater)
    }
}
