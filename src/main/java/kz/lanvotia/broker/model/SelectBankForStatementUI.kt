/*
 * Immutable, serializable holder of bic, logo, title and a selection flag, with value equality
 * over all four fields and a copy helper that changes only the flag.
 */
package kz.lanvotia.broker.model

import java.io.Serializable

class SelectBankForStatementUI(
    val bic: String,
    val logo: String,
    val title: String,
    val isSelected: Boolean
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectBankForStatementUI) return false
   
        if (this.bic != other.bic) return false
        if (this.logo != other.logo) return false
        if (this.title != other.title) return false
        if (this.isSelected != other.isSelected) return false
        
        return true
    }
    
    override fun hashCode(): Int {
    
        // Combines the fields with multiplier 31, consistent with equals; two items that differ
        // only in isSelected hash 6 apart, because true and false hash to 1231 and 1237.
        var result = bic.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isSelected.hashCode()
        
        return result
    }
    
    override fun toString(): String {
        return "SelectBankForStatementUI" + "(" + "bic=" + bic + ", " + "logo=" + logo + ", " + "title=" + title + ", " + "isSelected=" + isSelected + ")"
    }
    
    companion object {
        /**
         * Returns a new instance and leaves ui unchanged, since every field is a val.
         */
        @JvmStatic
        fun withSelected(ui: SelectBankForStatementUI, isSelected: Boolean): SelectBankForStatementUI {
               
            return  SelectBankForStatementUI(ui.bic, ui.logo, ui.title, isSelected)
        }
    }
}
