/*
 * Draws the favorites screen's back button, which pops the fragment's navigation back stack when
 * it is tapped.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

internal class FavouriteHeader1(
    private val fragment: FavoritesFragment
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { fragment.findNavController().popBackStack() },
            modifier = Modifier.padding(12.dp)
        ) {
            // contentDescription is null, so accessibility services read no label for this
            // button's icon.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
