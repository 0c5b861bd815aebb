/*
 * Creates the delegate for Category rows. Each new view holder gets the shared generated id and an
 * 8 dp item decoration, and with no bind step nothing changes per item.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object StoriesDelegates {

    @JvmField
    val generatedViewId: Int

    init {
        // This is computed once, on first use of the object, so every stories row shares one id.
        generatedViewId = View.generateViewId()
    }

    @JvmStatic
    fun storiesDelegate() =
        adapterDelegateViewBinding<MainItem.Category, MainItem, BannersItemBinding>(
            { layoutInflater, root -> BannersItemBinding.inflate(layoutInflater, root, false) }
        ) {
            itemView.id = generatedViewId
            binding.categoryRecyclerView.run {
                addItemDecoration(
                    ItemDecorationOffset(
                        context.dpToPxRound(
                            8
                        ).toFloat()
                    )
                )
            }


        }
}
