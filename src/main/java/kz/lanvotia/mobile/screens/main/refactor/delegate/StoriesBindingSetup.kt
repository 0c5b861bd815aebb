package kz.lanvotia.mobile.screens.main.refactor.delegate

import adapterdsl.DelegateViewHolder
import app.binding.GalleryFrameBinding
import mainadapter.StoriesItem

/**
 * Registers a fresh StoriesBind per holder, so lastId is tracked per row.
 */
object StoriesBindingSetup : Function1<DelegateViewHolder<StoriesItem, GalleryFrameBinding>, Unit> {
    override fun invoke(holder: DelegateViewHolder<StoriesItem, GalleryFrameBinding>) {
        holder.bind(StoriesBind(holder))
    }
}
