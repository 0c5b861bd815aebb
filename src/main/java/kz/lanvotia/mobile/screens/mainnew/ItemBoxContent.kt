/*
 * Wraps composable content in an object whose invoke renders it through ItemBox.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.runtime.Composable

private class ItemBoxContent(private val content: @Composable () -> Unit) {
  @Composable
  public operator fun invoke() {
     ItemBox(content) 
  }
}
