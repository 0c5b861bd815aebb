package kz.lanvotia.mobile.pixeldesignsystem.compose.ext

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/*
 * The names under which the screens show a sheet: each is Fragment.showBottomSheet (or
 * Activity.showBottomSheet), which adds the content over the screen and opens the sheet.
 */
fun Fragment.showPdsBottomSheet(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

fun Fragment.showSheet(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

fun Fragment.showPdsModalBottomSheet(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

@JvmName("showPdsModalBottomSheetIn")
fun showPdsModalBottomSheet(fragment: Fragment, sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    fragment.showBottomSheet(sheetState, content)

fun Fragment.showInFragment(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

fun Fragment.showBottomSheetInFragment(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

fun Fragment.showModalBottomSheet(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

fun Fragment.showInBottomSheet(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

fun Fragment.showComposeBottomSheet(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)

fun Activity.showInActivity(sheetState: PdsModalBottomSheetState, content: @Composable () -> Unit) =
    showBottomSheet(sheetState, content)
