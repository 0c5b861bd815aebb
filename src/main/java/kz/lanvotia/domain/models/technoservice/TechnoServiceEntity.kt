/*
 * Holds one service offer with its pricing, descriptive text, compensation periods and
 * demonstration images, all supplied through the constructor. The extra flags, old price and click
 * handlers are set in the class body and never reassigned, so every instance carries the same
 * defaults. Equality, hashing and the string form are written by hand and cover both the
 * constructor values and those body fields. Demonstration and Compensations define no equality of
 * their own, so two entities are equal only when they hold the very same nested objects.
 */
package kz.lanvotia.domain.models.technoservice

import java.io.Serializable

/**
 * Plain class; its nested Demonstration and Compensations implement Serializable as well, and its
 * click lambdas are compiled serializable, so an entity can be serialized.
 */
class TechnoServiceEntity(
    val sku : String,
    val title : String,
    val price : Int,
    val priceUSD : String,
    val info : List<String>,
    val type : String,
    val category: TechnoCategory,
    val image : String,
    val compensations : List<Compensations>,
    val duration : String,
    val onlyTechnoServiceDescription : String,
    val demonstration : Demonstration,
) : Serializable {

    /**
     * Always null, since it is initialised here and never reassigned; hashCode folds it in as 0.
     */
    val oldPrice : Int? = null
    /**
     * Both flags are fixed at false for every instance, so they never make two entities differ in
     * equals.
     */
    val isAdded : Boolean = false
    val isBlackStatus : Boolean = false
    /**
     * Invoking any of the three handlers does nothing.
     */
    val onClickAdd: () -> Unit = @JvmSerializableLambda {}
    val onClickDelete : () -> Unit = @JvmSerializableLambda {}
    val onClickInfo :  () -> Unit = @JvmSerializableLambda {}





    // Only the images are kept; description and title are accepted but not stored.
    class Demonstration(
        description : String,
        images : ArrayList<String>,
        title : String
    ) : Serializable {
        /**
         * The passed ArrayList is stored by reference, so later changes through the caller's list
         * show up here.
         */
        val images : List<String> = images
    }
    /**
     * No equals is defined, so two Compensations with the same amount and days are unequal unless
     * they are the same object.
     */
    class Compensations (
        val amount : Int,
        val fromDay : String,
        val untilDay : String
    ) : Serializable


    /**
     * Checks field by field and returns false at the first difference; the compensations and
     * demonstration checks fall back to the nested classes' identity equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TechnoServiceEntity) return false

        if (sku != other.sku) return false
        if (title != other.title) return false
        if (price != other.price) return false
        if (oldPrice != other.oldPrice) return false
        if (priceUSD != other.priceUSD) return false
        if (info != other.info) return false
        if (isAdded != other.isAdded) return false
        if (type != other.type) return false
        if (category != other.category) return false
        if (image != other.image) return false
        if (isBlackStatus != other.isBlackStatus) return false
        if (onClickAdd != other.onClickAdd) return false
        if (onClickDelete != other.onClickDelete) return false
        if (onClickInfo != other.onClickInfo) return false
        if (compensations != other.compensations) return false
        if (duration != other.duration) return false
        if (onlyTechnoServiceDescription != other.onlyTechnoServiceDescription) return false
        if (demonstration != other.demonstration) return false

        return true
    }

    /**
     * Folds in the same fields as equals, each with a multiply-by-31 step, so equal entities hash
     * alike; Int overflow wraps silently. For example, an sku hash of 5 and a title hash of 2 give
     * 31*5+2 = 157 before price is added.
     */
    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + price
        result = 31 * result + (oldPrice ?: 0)
        result = 31 * result + priceUSD.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + isAdded.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + isBlackStatus.hashCode()
        result = 31 * result + onClickAdd.hashCode()
        result = 31 * result + onClickDelete.hashCode()
        result = 31 * result + onClickInfo.hashCode()
        result = 31 * result + compensations.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + onlyTechnoServiceDescription.hashCode()
        result = 31 * result + demonstration.hashCode()
        return result
    }

    /**
     * Demonstration and the Compensations elements print in the default class-name-and-hash form,
     * since neither overrides toString.
     */
    override fun toString(): String {
        return "TechnoServiceEntity(" +
                "sku=$sku, " +
                "title=$title, " +
                "price=$price, " +
                "oldPrice=$oldPrice, " +
                "priceUSD=$priceUSD, " +
                "info=$info, " +
                "isAdded=$isAdded, " +
                "type=$type, " +
                "category=$category, " +
                "image=$image, " +
                "isBlackStatus=$isBlackStatus, " +
                "onClickAdd=$onClickAdd, " +
                "onClickDelete=$onClickDelete, " +
                "onClickInfo=$onClickInfo, " +
                "compensations=$compensations, " +
                "duration=$duration, " +
                "onlyTechnoServiceDescription=$onlyTechnoServiceDescription, " +
                "demonstration=$demonstration" +
                ")"
    }


}
