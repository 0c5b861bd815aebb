/*
 * Tells the list differ how to match documents: two items are the same entry when both name and
 * type are equal, and unchanged when their names are equal, since only the name is shown in a row.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract.adapter

import androidx.recyclerview.widget.DiffUtil

import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationDocument

object DocumentDiffUtil {

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ApplicationDocument>() {

        override fun areItemsTheSame(oldItem: ApplicationDocument, newItem: ApplicationDocument): Boolean {
            return oldItem.name == newItem.name && oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: ApplicationDocument, newItem: ApplicationDocument): Boolean {
            return oldItem.name == newItem.name
        }

    }
}
