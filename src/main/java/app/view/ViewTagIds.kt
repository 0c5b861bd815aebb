package app.view

/** The view tag ids of androidx.customview.poolingcontainer that the disposables are kept under. */
object ViewTagIds {
    val pooling_container_listener_holder_tag: Int =
        androidx.customview.poolingcontainer.R.id.pooling_container_listener_holder_tag
    val is_pooling_container_tag: Int = androidx.customview.poolingcontainer.R.id.is_pooling_container_tag
}
