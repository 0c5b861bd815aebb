/*
 * Carries one filter selection (filter and option ids, their titles and a value) across Android
 * Parcel boundaries. writeToParcel writes the five constructor strings in a fixed order, and
 * ParcelCreator reads them back in that same order to rebuild the object. paramFilterType is not
 * written, so a rebuilt instance has it null.
 */
package kz.lanvotia.mobile.model.filter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kz.lanvotia.domain.models.filters.ParamFilterType

@Keep
class FilterParamsParcel (
    val filterId: String = "",
    var optionId: String = "",
    val optionTitle: String = "",
    var filterTitle: String = "",
    val value: String = "empty"
) : Parcelable {

    /**
     * Set after construction and never parcelled, so it is lost whenever the object goes through a
     * Parcel.
     */
    var paramFilterType: ParamFilterType? = null


    override fun describeContents(): Int { //Как правило возвращает 0
        return 0
    }

    /**
     * The write order here must stay identical to the read order in createFromParcel, since Parcel
     * values are read by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) { //Пишем в Parcel
        parcel.writeString(filterId)
        parcel.writeString(optionId)
        parcel.writeString(optionTitle)
        parcel.writeString(filterTitle)
        parcel.writeString(value)
    }

    companion object {

        /**
         * Статическое созданиe объекта Parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterParamsParcel> = ParcelCreator()
    }

    /**
     * Реализация интерфейса создания объекта Parcel
     */
    class ParcelCreator : Parcelable.Creator<FilterParamsParcel> {

        // Создание класса, читая из parcel в порядке записи.
        override fun createFromParcel(parcel: Parcel): FilterParamsParcel = FilterParamsParcel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        // Создание массива объектов данного класса.
        override fun newArray(size: Int): Array<FilterParamsParcel?> = arrayOfNulls(size)

    }
}
