package androidx.databinding.library.baseAdapters

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

// The mapper that data binding generates for its adapters library (androidx.databinding:databinding-adapters,
// not in this build): that library has no layouts, so it binds none; its one binding id is "_all".
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View?, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = if (localId == 0) "_all" else null
}
