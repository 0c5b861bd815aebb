package kz.lanvotia.mobile.pixeldesignsystem.compose.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.SetSheetBusyAction
import timber.log.Timber

@Composable
private fun BottomSheetWrapper(
    viewGroup: ViewGroup,
    composeView: ComposeView,
    modalBottomSheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    val clazz = viewGroup::class.java.simpleName
    // Separates the initial Hidden state from Hidden after the sheet has been opened once.
    val isShown = remember { mutableStateOf(false) }
    content()
    // Read at composition: the effect below acts on the value it is keyed on. Read live, its first run
    // (composed before the sheet is marked busy) could open the sheet and its restart then remove it.
    val isBusy = modalBottomSheetState.isBusy.collectAsState().value

    // Ищем активити среди обёрток контекста
    var context = LocalContext.current
    // Unwraps the baseContext chain until an activity is found. If the chain ends without one,
    // composition fails with "no activity".
    while (context is ContextWrapper) {
        if (context is ComponentActivity) {
            val activity = context

            val focusManager = LocalFocusManager.current

            val keyboardController = LocalSoftwareKeyboardController.current

            LaunchedEffect(modalBottomSheetState.currentValue) {
                if (modalBottomSheetState.currentValue == PdsModalBottomSheetValue.Hidden) {
                    // clearFocus can throw IllegalStateException. It is logged so the keyboard is
                    // still hidden.
                    try {
                        focusManager.clearFocus(false)
                    } catch (e: IllegalStateException) {
                        Timber.e(e)
                    }
                    keyboardController?.hide()
                    activity.hideKeyboard()
                }
            }

            // Runs only while the sheet is busy. Hidden means two things: before the first show it
            // is the starting state, afterwards it means the sheet was closed.
            LaunchedEffect(modalBottomSheetState.currentValue, isBusy) {
                if (!isBusy) return@LaunchedEffect

                when (val currentValue = modalBottomSheetState.currentValue) {
                    PdsModalBottomSheetValue.Hidden -> {
                        if (isShown.value) {
                            // The sheet was opened and is now hidden, so its host view is taken
                            // off the parent.
                            viewGroup.removeView(composeView)
                        } else {
                            activity.hideKeyboard()
                            // Expansion starts 250 ms after the keyboard hide request.
                            delay(250)
                            isShown.value = true
                            modalBottomSheetState.partialExpand()
                        }
                    }

                    else -> Timber.tag(clazz).d(
                        "Bottom sheet $currentValue state",
                    )
                }
            }
            // Returns here so the error below is reached only when no activity was found.
            return
        } else {
            context = context.baseContext
        }
    }
    error("no activity")
}

private fun ComponentActivity.hideKeyboard() {
    val view: View = requireViewById(android.R.id.content)
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun addContentToView(
    viewGroup: ViewGroup,
    modalBottomSheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    val composeView = ComposeView(viewGroup.context)
    composeView.setContent {
        PDSTheme {
            BottomSheetWrapper(viewGroup, composeView, modalBottomSheetState, content)
        }
    }
    composeView.tag = "BottomSheet"
    viewGroup.addView(composeView)
}

/**
 * Walks up parent fragments to the first whose view is a MaterialCardView. Returns null if there
 * is none.
 */
private fun Fragment?.findBottomSheetFragment(): Fragment? {
    if (this == null) return null
    return if (view !is MaterialCardView) {
        parentFragment.findBottomSheetFragment()
    } else {
        this
    }
}

fun Activity.addContentToActivity(
    modalBottomSheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    val rootView: View = requireViewById(android.R.id.content)
    addContentToView(rootView as ViewGroup, modalBottomSheetState, content)
}

/**
 * Shows a sheet over the fragment: its content (which lays out a sheet on sheetState) is added
 * to the fragment's sheet host or to the activity, and the sheet opens once it is laid out. The
 * content's view is removed when the sheet is hidden again.
 */
fun Fragment.showBottomSheet(
    sheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    addContentToFragment(sheetState, content)
    SetSheetBusyAction(sheetState)()
}

/** The same as Fragment.showBottomSheet, over the activity's content. */
fun Activity.showBottomSheet(
    sheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    addContentToActivity(sheetState, content)
    SetSheetBusyAction(sheetState)()
}

fun Fragment.addContentToFragment(
    modalBottomSheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    val fragment = findBottomSheetFragment()
    // Falls back to the activity content view. If the root is not a ViewGroup, nothing is added.
    val rootView = fragment?.view ?: requireActivity().findViewById<View>(android.R.id.content)
    (rootView as? ViewGroup)?.let { addContentToView(it, modalBottomSheetState, content) }
}
