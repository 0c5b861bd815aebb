/*
 * Provides two ready composable lambdas that each draw a LoginCustomHeader with the authorize_link
 * string, so a caller can pass a prebuilt header slot instead of building a lambda.
 */
package kz.lanvotia.mobile.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

/**
 * Holder for top level composable lambdas used by the screen navigation helper.
 */

internal val loginSheetLambda1: ComposableLambda =
    composableLambdaInstance(
        47255506,
        false
    ) @Composable {
        LoginCustomHeader(textRes = R.string.authorize_link)
    }

/**
 * A separate instance with the same content as loginSheetLambda1.
 */
internal val loginSheetLambda2: ComposableLambda =
    composableLambdaInstance(1048778717, false) @Composable {
        LoginCustomHeader(textRes = R.string.authorize_link)
    }
