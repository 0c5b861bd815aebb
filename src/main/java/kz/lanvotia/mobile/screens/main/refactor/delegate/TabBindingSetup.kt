package kz.lanvotia.mobile.screens.main.refactor.delegate

import adapterdsl.DelegateViewHolder
import app.binding.TitledLayoutBinding
import kz.lanvotia.mobile.screens.main.mainpage.MainTabs
import gallara.TabClickListener
import app.product.ui.TabUi

/**
 * Sets the tab click listener once when the holder is made, then registers the rebind step.
 */
class TabBindingSetup(
    val onTabClick: (MainTabs) -> Unit
) : Function1<DelegateViewHolder<TabUi, TitledLayoutBinding>, Unit> {
    override fun invoke(holder: DelegateViewHolder<TabUi, TitledLayoutBinding>) {
        holder.binding.rootView.setOnClickListener(TabClickListener(holder) { onTabClick(it as MainTabs) })
        holder.bind(TabBind(holder))
    }
}
