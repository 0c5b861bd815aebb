/*
 * Shows the stories row as a lazy grid item inside ItemBox. The title is read from a Compose
 * State, so a new title recomposes it.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import kz.lanvotia.mobile.screens.mainnew.components.StoryContainer
import androidx.compose.runtime.State

private class StorySection(
    private val storyTitle: State<String>,
    private val fragment: MainNewFragment
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        ItemBox {
            StoryContainer(
                modifier = Modifier.padding(vertical = 8.dp),
                storyTitle = storyTitle.value,
                onItemClick = { link ->
                    fragment.deeplinkViewModel.emitLink(link)
                }
            )
        }
    }
}
