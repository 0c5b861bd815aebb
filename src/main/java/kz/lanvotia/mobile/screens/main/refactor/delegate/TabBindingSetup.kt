/*
 * Runs once per created holder. It attaches a click listener to the tab's root view that passes
 * the clicked value, cast to MainTabs, to onTabClick, and it registers TabBind for every bind.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.binding.TitledLayoutBinding
import kz.lanvotia.mobile.screens.main.mainpage.MainTabs
import gallara.TabClickListener
import app.product.ui.TabUi

class TabBindingSetup(
    val onTabClick: (MainTabs) -> Unit
) : Function1<AdapterDelegateViewBindingViewHolder<TabUi, TitledLayoutBinding>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<TabUi, TitledLayoutBinding>) {
        holder.binding.rootView.setOnClickListener(TabClickListener(holder) { onTabClick(it as MainTabs) })
        holder.bind(TabBind(holder))
    }
}
