/*
 * Holds one composable lambda whose only action is calling g_2.a().
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.material.g_2
import androidx.compose.runtime.Composable

object ComposableSingletonsTechnoServiceTabRow {
    val tabRowLambda: @Composable () -> Unit = {
        g_2.a()
    }
}
