/*
 * Holds composable lambdas as values of a nested object, so each is built once when the object is
 * initialized and every reader shares that instance. Most bodies are empty, four draw
 * BottomSheetSample, and the two private ones pass other lambdas here into bottom sheet
 * composables.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal object BottomSheetKt {
        /**
         * Invoking an empty lambda like this one emits no UI.
         */
        val bottomSheetLambda1: @Composable () -> Unit = { }
        val bottomSheetLambda2: @Composable () -> Unit = { }
        val bottomSheetLambda3: @Composable () -> Unit = { }

        val bottomSheetLambda4: @Composable () -> Unit = {
            BottomSheetSample()
        }

        val bottomSheetLambda5: @Composable () -> Unit = { }
        val bottomSheetLambda6: @Composable () -> Unit = { }

        val bottomSheetLambda7: @Composable () -> Unit = {
            BottomSheetSample()
        }

        val bottomSheetLambda8: @Composable () -> Unit = {
            BottomSheetSample()
        }

        val bottomSheetLambda9: @Composable () -> Unit = { }
        val bottomSheetLambda10: @Composable () -> Unit = { }
        val bottomSheetLambda11: @Composable () -> Unit = { }

        val bottomSheetLambda12: @Composable () -> Unit = {
            BottomSheetSample()
        }

        /**
         * Starts the modal sheet in the Expanded value and passes lambda12 as its content, so the
         * sheet body is BottomSheetSample.
         */
        private val bottomSheetLambda13: @Composable () -> Unit = {
            PdsModalBottomSheet(
                PdsModalBottomSheetState(
                    PdsModalBottomSheetValue.Expanded,
                    skipHalfExpanded = false
                ),
                bottomSheetLambda = bottomSheetLambda12
            )
        }

        val bottomSheetLambda14: @Composable () -> Unit = { }

        /**
         * Passes the empty lambda14 as content, so BottomSheetWithContent gets a slot that draws
         * nothing.
         */
        private val bottomSheetLambda15: @Composable () -> Unit = {
            BottomSheetWithContent(content = bottomSheetLambda14)
        }
    }
}
