package promo

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.lanvotia.domain.models.Promotion

/** The order's promotions, a title a row ([isCheckout]: as the checkout's screens list them). */
class PromoAdapter(private val items: List<Promotion>, private val isCheckout: Boolean) :
    RecyclerView.Adapter<PromoAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].title
    }

    override fun getItemCount() = items.size
}
