package app.cart3

import androidx.recyclerview.widget.RecyclerView
import app.binding.AgreementItemBinding

/**
 * ViewHolder for an agreement item that also keeps its RecyclerView.
 */
class AgreementViewHolder(
    val recyclerView: RecyclerView,
    val binding: AgreementItemBinding
) : RecyclerView.ViewHolder(binding.root)
