/*
 * Builds the main screen's quick-links category block as a composable function object that the
 * fragment can call like a lambda. The rows come from a Compose State, so a new list recomposes
 * the block. Its clicks go back into the fragment: the header link opens the catalog, a
 * subcategory click logs analytics and then opens that category's linker screen, and showing the
 * block logs one view event.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.core.LinkerNavigator
import app.product.ui.CategoryUi
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.mainnew.components.CategoryContainer
import androidx.compose.runtime.State

private class CategorySection(
    private val categoryRows: State<List<List<CategoryUi>>>,
    private val fragment: MainNewFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding is applied before the background, so the 36dp top gap stays outside the colored
        // area.
        val modifier = Modifier.padding(top = 36.dp)
        val backgroundColor = PDSTheme.colors.backgrounds.base
        // A subcategory click is tracked with its index before LinkerNavigator leaves the screen.
        // Each display event is sent with a null position and "fastlinks" in every other field.
        CategoryContainer(
            modifier = modifier.background(backgroundColor, RectangleShape),
            categoryRows = categoryRows.value,
            onClickCategories = {
                fragment.findNavController().navigate(R.id.catalogFragment)
            },
            onSubcategoryClick = { category, index ->
                fragment.mainScreenAnalytics.trackClick(
                    position = index,
                    id = "fastlinks",
                    name = category.title,
                    type = "fastlinks"
                )
                LinkerNavigator.redirectNewScreen(
                    fragment.findNavController(),
                    category.linkerScreen,
                    fragment.requireContext()
                )
            },
            onDisplayedCategory = {
                fragment.mainScreenAnalytics.trackView(null, "fastlinks", "fastlinks", "fastlinks")
            }
        )
    }
}
