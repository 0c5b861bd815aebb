/*
 * Shows payment methods as tappable cards and highlights one of them, which is the first at the
 * start because the stored index begins at 0. Binding a row loads its image with Glide. It then
 * paints the selected or unselected background and checkbox by comparing the row's position with
 * the stored index. A tap stores the new index, rebinds every row and then passes the method to
 * the callback.
 */
package epay

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.core.BankIconResolver
import com.bumptech.glide.Glide
import databinding.ItemEpayMethodBinding
import kz.lanvotia.mobile.R

class SelectableListAdapter(
    private val methods: List<EpayMethod>,
    private val onSelect: (selection: EpayMethod) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the highlighted row, changed only by a card click.
     */
    private var selectedPosition = 0
    init {
        // Only reads the flag; stable ids are not switched on here.
        hasStableIds()
    }

    /**
     * Item ids are just positions, so an item's id changes whenever items shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = methods.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        return SelectionState(
            ItemEpayMethodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {

        val currentItem = methods[position]
        // Every holder comes from onCreateViewHolder as a SelectionState, so the cast holds.
        val binding = (holder as SelectionState).binding
        binding.workInfoTextview.text = currentItem.title
        with(binding.bankImageview) {
            Glide
                .with(binding.bankImageview.context)
                .load(result.HostUtils.local("https://api.shop.example/f3/api/v1/images/${currentItem.image}.jpg"))
                .placeholder(R.drawable.nopic_placeholder)
                .error(
                    (currentItem.code?.let { code ->
                        BankIconResolver.getDrawableId(
                            holder.itemView.context,
                            "ic_" + code.split("_")[0]
                        )
                    }
                        ?: R.drawable.nopic_placeholder)
                )
                .into(this)
            binding.bankImageview.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Background and checkbox are set on both branches because recycled views keep the
        // previous row's state.
        if (holder.bindingAdapterPosition == selectedPosition) {
            binding.constraint.background =
                AppCompatResources.getDrawable(
                    binding.constraint.context,
                    R.drawable.background_outline_accent_solid_white_8,
                )
            binding.checkboxImageview?.setImageResource(R.drawable.checkbox_selected)
        } else {
            binding.constraint.background =
                AppCompatResources.getDrawable(
                    binding.constraint.context,
                    R.drawable.background_outline_light_gray_solid_white_8,
                )
            binding.checkboxImageview?.setImageResource(R.drawable.checkbox_not_selected)
        }

        binding.root.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            // Rebinds all rows so that both the old and the new selected card repaint.
            notifyDataSetChanged()
            onSelect.invoke(currentItem)
        }
    }

    /**
     * Holder that keeps the inflated row binding for onBindViewHolder.
     */
    class SelectionState(
        val binding: ItemEpayMethodBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
