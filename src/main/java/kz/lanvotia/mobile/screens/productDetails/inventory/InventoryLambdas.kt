/*
 * Holds fixed Compose content. inventoryLambda1 emits an 8dp vertical spacer, while
 * inventoryLambda2 and inventoryLambda3 emit nothing and serve as empty slots.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val inventoryLambda1: @Composable () -> Unit = { Spacer(Modifier.height(8.dp)) }

internal val inventoryLambda2: @Composable () -> Unit = { }

internal val inventoryLambda3: @Composable () -> Unit = { }
