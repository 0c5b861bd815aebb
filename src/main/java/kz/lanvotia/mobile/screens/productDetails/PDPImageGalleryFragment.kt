package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.feedback.adapter.PDPImageGalleryAdapter

/** The old gallery screen (the page's gallery opens through NavigateToGalleryReference): its pager's binding and adapter. */
class PDPImageGalleryFragment : Fragment() {
    var binding: ViewBinding? = null
    var adapter: PDPImageGalleryAdapter? = null
}
