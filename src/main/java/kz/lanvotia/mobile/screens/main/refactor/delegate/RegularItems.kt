package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.product.ui.BannerUi
import app.productdetails.CountdownTime
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.mobile.R
import result.Result2

/** A banner's picture, or a product card (its title, and its price unless prices are off) that opens the product. */
class RegularStickerItem private constructor(private val make: (ViewGroup) -> android.view.View) : SingleViewItem {
    constructor(banner: BannerUi) : this({ parent ->
        ImageView(parent.context).also {
            Glide.with(it).load(banner.imageUrl).placeholder(R.drawable.nopic_placeholder).into(it)
        }
    })

    constructor(product: ProductPlpItem, actions: StickerListActions, isDisablePrice: Boolean) : this({ parent ->
        TextView(parent.context).apply {
            text = if (isDisablePrice) product.title else "${product.title}\n${product.price}"
            setOnClickListener { actions.onItemOpened(product) }
        }
    })

    override fun createView(parent: ViewGroup) = make(parent)
}

/** An empty placeholder card while a row loads. */
class RegularSkeletonItem : SingleViewItem {
    override fun createView(parent: ViewGroup) = android.view.View(parent.context)
}

/** A block's title with its countdown from [getTime], while the row's owner lives. */
class TitleWithTimerItem(
    val item: MainItem.Title,
    val getTime: () -> Flow<Result2<CountdownTime>>
) : SingleViewItem {
    override fun createView(parent: ViewGroup) = TextView(parent.context).apply {
        text = item.title
        parent.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            getTime().collect { if (it is Result2.Success) text = "${item.title} ${it.value.hours} ${it.value.minutes} ${it.value.seconds}" }
        }
    }
}
