/*
 * Hosts a Compose screen for editing the user's profile inside a fragment. onCreateView builds the
 * host view through createComposeView, which draws EditProfileScreen inside PDSTheme.
 * onViewCreated then runs the screen setup, asks the view model for the user's data and starts
 * watching for language changes, in that order. The screen reads the view model's state to choose
 * between the form with its save button, a loading spinner or an empty area. It reads the view
 * model's events to show a success dialog that closes the screen, or a snackbar with the error
 * message.
 */
package kz.lanvotia.mobile.screens.profile.editProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import dialog.showResultDialog
import state.EditProfileState
import events.EventObserver
import result.Result2
import screen.setupScreen
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.profile.editProfile.ui.ext.InitTextFieldsUi
import kz.lanvotia.mobile.screens.profile.editProfile.viewModel.EditProfileViewModel

open class EditProfileFragment : BaseFragment() {

    /**
     * This one fragment-scoped instance serves both sides: onViewCreated and the save button call
     * into it, and the composable reads its state and events from it.
     */
    val editProfileViewModel by viewModels<EditProfileViewModel>()

    /**
     * Its updateEvent is the only thing read from it, in initObservers.
     */
    private val languageViewModel by viewModels<LanguageViewModel>()

    @Composable
    fun EditProfileScreen() {
        // A Success value shows the form and the save button, and Loading shows the spinner. Any
        // other state leaves only the toolbar and the divider.
        val state = editProfileViewModel.userInfoState.value
        // The initial value is null until the first emission, so neither branch of the effect
        // below fires at first.
        val event = editProfileViewModel.events.collectAsState(null).value
        // Both branches run in an effect keyed on the event, so a recomposition with the same
        // event value does not run them again.
        LaunchedEffect(event) {
            if (event is Result2.Success<*>) {
                renderSuccess()
            } else if (event is Result2.Error<*>) {
                // The text comes from the "message" entry of the error's hashmap. A missing entry
                // gives an empty string instead of a null.
                Snackbar.make(requireView(), event.hashmap["message"].orEmpty(), Snackbar.LENGTH_SHORT).show()
            }
        }

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // There is one reference per child. The button reference is constrained only when the
            // Success branch below runs.
            val (button, divider, content, toolbar) = createRefs()

            val toolbarTitle = stringResource(R.string.edit_profile_toolbar)
            PdsTopAppBar(
                toolbarTitle,
                Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
                true
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .constrainAs(divider) { top.linkTo(toolbar.bottom) }
            )
            // The save button is shown only once the profile data is loaded
            if (state is EditProfileState.Success) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PDSTheme.colors.background.primary)
                        .constrainAs(button) { bottom.linkTo(parent.bottom) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // A click does nothing unless getCheckDataValid returns true. The result of
                    // editProfile comes back through events, which leads to the dialog or the
                    // snackbar above.
                    PDSButton(
                        onClick = {
                            if (editProfileViewModel.getCheckDataValid()) {
                                editProfileViewModel.editProfile()
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.save),
                        size = ButtonSize.L,
                        style = ButtonStyle.SECONDARY,
                        state = ButtonState.Enabled
                    )
                }
            }
            Box(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(divider.bottom)
                    // When the save button is absent (state not Content), the bottom links to the
                    // screen bottom rather than to the unplaced button reference.
                    bottom.linkTo(if (state is EditProfileState.Success) button.top else parent.bottom)
                    // The content stretches between the divider and its bottom anchor, so the
                    // fields sit above the save button instead of under it.
                    height = Dimension.fillToConstraints
                }
            ) {
                when (state) {
                    is EditProfileState.Success -> InitTextFieldsUi(state)
                    is EditProfileState.Loading -> LoadingView()
                    else -> {}
                }
            }
        }
    }

    private fun renderSuccess() {
        // The dialog's result is observed with the view's lifecycle. When it delivers an event,
        // the navigation back stack is popped and this screen closes.
        showResultDialog(
            requireActivity(),
            getString(R.string.changes_saved),
            getString(R.string.button_close),
            false,
            false
        ).observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
    }

    /**
     * Wrapping the screen in PDSTheme lets PDSTheme.colors, used for the button's background,
     * resolve.
     */
    override fun createComposeView(inflater: LayoutInflater): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                PDSTheme {
                    EditProfileScreen()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view comes from createComposeView, and container and savedInstanceState are
        // ignored.
        val view = createComposeView(inflater)
        return view
    }

    /**
     * This override is final, so subclasses of this open class keep the order: base setup first,
     * then the profile request, then the observers.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(this)

        // This request produces the state that decides which branch EditProfileScreen shows.
        editProfileViewModel.getUserInfo()

        initObservers()
    }

    /**
     * The observer is bound to viewLifecycleOwner, so LiveData removes it when this view is
     * destroyed. A new view registers it again here.
     */
    private fun initObservers() {
        // Recreate the activity so a changed language is applied
        languageViewModel.updateEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                // Recreation rebuilds this fragment too, so getUserInfo
                // runs again in the new view.
                requireActivity().recreate()
            }
        }
    }
}
