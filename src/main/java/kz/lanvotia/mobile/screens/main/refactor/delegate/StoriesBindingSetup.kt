/*
 * Registers a new StoriesBind per holder. Each holder therefore keeps its own last bound id and
 * rebuilds its stories view on its own.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.binding.GalleryFrameBinding
import mainadapter.StoriesItem

object StoriesBindingSetup : Function1<AdapterDelegateViewBindingViewHolder<StoriesItem, GalleryFrameBinding>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<StoriesItem, GalleryFrameBinding>) {
        holder.bind(StoriesBind(holder))
    }
}
