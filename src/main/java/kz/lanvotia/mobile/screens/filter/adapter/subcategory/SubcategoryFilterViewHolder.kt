/*
 * Binds a subcategory filter group row to a Compose CategoryFilter and routes its callbacks to the
 * listeners given at construction. Selecting an option clears the query and then sets the new
 * value. Unselecting submits the value, and expanding fires the simple action.
 */
package kz.lanvotia.mobile.screens.filter.adapter.subcategory

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductItemComposeBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.subcategory.CategoryFilter
import screens.filter.options.OnQueryListener
import screens.filter.options.OnSimpleActionListener
import kotlinx.coroutines.flow.StateFlow

internal class SubcategoryFilterViewHolder(
    val binding: ProductItemComposeBinding,
    private val selectedState: StateFlow<String?>?,
    private val listener: OnQueryListener,
    private val expandListener: OnSimpleActionListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: FilterUiModel.CategoryFilterGroupUiModel) {
        binding.composeView.setPDSContent {
            // The nullable selectedState flow is passed through unchanged as selectedValue.
            // Selection calls onQueryCleared before onQueryChanged, so the listener always sees
            // the clear first.
            CategoryFilter(
                subCategories = item.items,
                selectOption = {
                    listener.onQueryCleared()
                    listener.onQueryChanged(it)
                },
                unselectOption = {
                    listener.onQuerySubmit(it)
                },
                onExpand = {
                    expandListener.onSimpleAction()
                },
                selectedValue = selectedState
            )
        }
    }
}
