/*
 * Shows application documents in a RecyclerView, one row per document showing its name, and passes
 * the tapped row's document to the callback given at construction. ListAdapter diffs each
 * submitted list with DocumentDiffUtil's callback, onCreateViewHolder inflates a row binding and
 * onBindViewHolder fills it from getItem.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import databinding.ItemCheckoutDocumentBinding

import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocument
import kz.lanvotia.mobile.util.setSafeOnClickListener

class CheckoutDocumentsAdapter(
    private val itemClickListener: (ApplicationDocument) -> Unit,
) :
    ListAdapter<ApplicationDocument, CheckoutDocumentsAdapter.DocumentsViewHolder>(DocumentDiffUtil.DIFF_CALLBACK) {

    // The list differ's submitList is the adapter's own.
    val differ get() = this

    override fun onBindViewHolder(holder: DocumentsViewHolder, position: Int) {

        val productSales = getItem(position)

        with(holder.binding) {
            tvSalesOfContractDoc.text = productSales.name

            // The lambda captures the document read at bind time, so a tap reports the item this
            // row showed when it was last bound.
            root.setSafeOnClickListener { itemClickListener.invoke(productSales) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentsViewHolder {

        return DocumentsViewHolder(
            binding = ItemCheckoutDocumentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The holder keeps the binding so binding a row can reach its views directly.
     */
    inner class DocumentsViewHolder(val binding: ItemCheckoutDocumentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
