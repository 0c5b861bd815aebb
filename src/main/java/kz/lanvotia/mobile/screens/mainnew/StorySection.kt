package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lazyitem.ItemScope
import kz.lanvotia.mobile.screens.mainnew.components.StoryContainer
import composestate.ValueState

/**
 * Story item; tapped links are emitted to the fragment's deeplinkViewModel rather than navigated
 * here.
 */
private class StorySection(
    private val storyTitle: ValueState<String>,
    private val fragment: MainNewFragment
) : @Composable (ItemScope) -> Unit {
    @Composable
    override fun invoke(scope: ItemScope) {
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
