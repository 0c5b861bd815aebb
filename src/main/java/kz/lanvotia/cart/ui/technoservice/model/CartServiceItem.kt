/*
 * Defines one read-only contract for service and installation rows in the cart, with two
 * data-class implementations that return their constructor values through getters. Both
 * implementations pick the button label from the in-cart flag, so every label rests on a single
 * boolean. The Samples companion builds preset instances and derives lists from them with copy,
 * changing only the fields that are named. Nothing is mutable, so the order of calls does not
 * matter.
 */
package kz.lanvotia.cart.ui.technoservice.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.feedback2.FeedbackUi
import kz.lanvotia.domain.models.products.ProductCC
import app.res.ServiceResIds
import valuetypes.Sku

/**
 * Every implementation answers the same getters, so a caller can render any row without knowing
 * whether it is a service or an installation.
 */
interface CartServiceItem {
    fun getTitle(): String
    fun getType(): String
    fun getSku(): Sku
    fun getPrice(): Int
    fun getDescriptions(): List<String>
    fun getCategory(): CategoryServicesAndInstallationUi.ServiceCategory
    fun isInCart(): Boolean
    fun getFeedbacks(): FeedbackUi?
    fun getAnalytics(): ProductCC
    /**
     * Returns a string resource id, not text; both implementations choose between the "added"
     * title and the default title by isInCart.
     */
    fun getButtonTitleRes(): Int

    /**
     * Its properties are private and read only through the interface getters, while demonstration
     * stays public because the interface has no accessor for it; feedbacks defaults to null and
     * demonstration to the empty instance.
     */
    data class ServicesUi(
        private val sku: Sku,
        private val title: String,
        private val type: String,
        private val price: Int,
        private val descriptions: List<String>,
        private val isInCart: Boolean,
        private val category: CategoryServicesAndInstallationUi.ServiceCategory,
        private val analytics: ProductCC,
        private val feedbacks: FeedbackUi? = null,
        val demonstration: DemonstrationUi = DemonstrationUi.empty
    ) : CartServiceItem {

        /**
         * The images are private; callers read them as items.
         */
        data class DemonstrationUi(private val images: ImmutableList<String>) {
            /**
             * Returns the same images list it holds; since ImmutableList cannot be changed,
             * callers still cannot alter the images.
             */
            val items: ImmutableList<String> get() = images

            companion object {
                /**
                 * A single shared instance with no images, used as the default for
                 * ServicesUi.demonstration and in servicesSample.
                 */
                val empty = DemonstrationUi(emptyList<String>().toImmutableList())
            }
        }

        override fun getTitle() = title

        override fun getType() = type

        override fun getSku() = sku

        override fun getPrice() = price

        override fun getDescriptions() = descriptions

        override fun getCategory() = category

        override fun isInCart() = isInCart

        override fun getFeedbacks() = feedbacks

        override fun getAnalytics() = analytics

        /**
         * Example: servicesSample has isInCart = true, so it returns the added-title id.
         */
        override fun getButtonTitleRes(): Int {
            return if (isInCart()) {
                ServiceResIds.technoservice_and_installations_button_added_title
            } else {
                ServiceResIds.technoservice_and_installations_button_title
            }
        }
    }

    /**
     * Exposes the same getters as ServicesUi, plus public isBlackStatus, oldPrice and fullTitle,
     * which callers read directly because the interface does not declare them; it has no
     * demonstration field.
     */
    data class InstallationsUi(
        private val sku: Sku,
        private val title: String,
        private val type: String,
        private val price: Int,
        private val descriptions: List<String>,
        private val isInCart: Boolean,
        private val category: CategoryServicesAndInstallationUi.ServiceCategory,
        private val analytics: ProductCC,
        private val feedbacks: FeedbackUi? = null,
        val isBlackStatus: Boolean,
        val oldPrice: Int,
        val fullTitle: String,
    ) : CartServiceItem {

        override fun getTitle() = title

        override fun getType() = type

        override fun getSku() = sku

        override fun getPrice() = price

        override fun getDescriptions() = descriptions

        override fun getCategory() = category

        override fun isInCart() = isInCart

        override fun getFeedbacks() = feedbacks

        override fun getAnalytics() = analytics

        /**
         * Repeats the label choice of ServicesUi, so a label change must be made in both classes.
         */
        override fun getButtonTitleRes(): Int {
            return if (isInCart()) {
                ServiceResIds.technoservice_and_installations_button_added_title
            } else {
                ServiceResIds.technoservice_and_installations_button_title
            }
        }
    }

    // Sample service and installation items
    companion object Samples {

        /**
         * Preset service that is already in the cart, with default feedbacks and no demonstration
         * images; it is the base for servicesList.
         */
        val servicesSample = ServicesUi(
            sku = Sku(""),
            title = "Сервис",
            type = "",
            price = 15000,
            descriptions = listOf(
                """
                    Применяется
                """.trimIndent(),
                """
                Для
            """.trimIndent(),
                """
                Something
                """.trimIndent(),
            ),
            isInCart = true,
            category = CategoryServicesAndInstallationUi.ServiceCategory.TECHNOSERVICE,
            analytics = ProductCC.EMPTY,
            feedbacks = FeedbackUi.DEFAULT,
            demonstration = ServicesUi.DemonstrationUi.empty
        )

        /**
         * The second entry copies the first with an empty descriptions list, so it gives a row
         * with no description lines.
         */
        val servicesList = listOf(
            servicesSample,
            servicesSample.copy(
                descriptions = emptyList()
            )
        ).toImmutableList()


        /**
         * Installation preset whose oldPrice of 87023 is above its price of 50000.
         */
        val installationsSample = InstallationsUi(
            sku = Sku(""),
            title = "Стандарт",
            type = "",
            price = 50000,
            descriptions = listOf(
                """
                Установка на согласованное место
            """.trimIndent(),
                """
                Базовая настройка устройства, качества изображения и звука
            """.trimIndent(),
                """
                Настройка основных пунктов меню и настройка каналов
            """.trimIndent()),
            isInCart = true,
            feedbacks = FeedbackUi.DEFAULT,
            category = CategoryServicesAndInstallationUi.ServiceCategory.INSTALLMENTS,
            analytics = ProductCC.EMPTY,
            isBlackStatus = true,
            oldPrice = 87023,
            fullTitle = "Подвес и настройка телевизора от 61 дюймов \\\"Стандарт\\\""
        )

        /**
         * Each copy keeps the sku, category, fullTitle and feedbacks of installationsSample; the
         * second entry is renamed, priced 23982 and out of the cart, and the third keeps the title
         * but is priced 10 against an oldPrice of 50000.
         */
        val installationsList = listOf(
            installationsSample,
            installationsSample.copy(
                title = "Премиум",
                price = 23982,
                isInCart = false,
                isBlackStatus = false
            ),
            installationsSample.copy(
                isInCart = true,
                price = 10,
                isBlackStatus = true,
                oldPrice = 50000
            )
        )
    }
}
