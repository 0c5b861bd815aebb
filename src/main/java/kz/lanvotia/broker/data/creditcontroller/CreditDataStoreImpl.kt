/*
 * Persists credit and cart state for the broker feature in a single Preferences DataStore file
 * named "credit". Scalar values (ints, a long, a string) are written with edit transactions and
 * read back as one snapshot taken from the data flow. A nullable setter removes its key when given
 * null. Broker logos and cart content are stored as JSON strings, and the cart is mapped between
 * domain entities and local models in both directions. Each field mapped in saveCartContent has a
 * matching mapping in getCartSnapshot, so a change to one side needs the same change to the other.
 */
package kz.lanvotia.broker.data.creditcontroller

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.broker.repository.BrokerLocalDataSource
import app.snackbar.Serializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.DeliveryEntity
import kz.lanvotia.domain.models.cartcontent.ServicesAddressEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.broker.data.model.cartcontent.DeliveryLocal
import kz.lanvotia.broker.data.model.cartcontent.ServicesAddressLocal
import kz.lanvotia.broker.data.model.cartcontent.ShippingLocal
import kz.lanvotia.broker.data.model.cartcontent.ShippingAddressLocal as ShippingAddressLocalModel
import mapper.local.AddressLocalMapper
import delivery.DeliveryAddressEntity
import kz.lanvotia.broker.data.model.cartcontent.CartContentLocal as CartContentLocalModel

/**
 * Хранилище DataStore для логотипов брокеров, содержимого корзины, сумм и ссылки брокера.
 *
 * Содержимое корзины и логотипы сохраняются как JSON через [Serializer].
 */
class CreditDataStoreImpl(
    private val context: Context,
    private val jsonSerializer: Serializer
): BrokerLocalDataSource {

    /**
     * Each constant name is bound to exactly one typed key. A getter only finds a value written
     * through the same key object, so name and type must match between setter and getter.
     */
    companion object PreferencesKeys {
        private const val BROKER_LOGOS = "BROKER_LOGOS"
        private const val CART_CONTENT = "CART_CONTENT"
        private const val PREPAYMENT_PRICE = "PREPAYMENT_PRICE"
        private const val SUM = "SUM"
        private const val BROKER_REFERENCE_ID = "BROKER_REFERENCE_ID"
        private const val BROKER_REFERENCE_TIME= "BROKER_REFERENCE_TIME"
        private const val PERIOD = "PERIOD"

        val SUM_KEY = intPreferencesKey(SUM)
        val PREPAYMENT_PRICE_KEY = intPreferencesKey(PREPAYMENT_PRICE)
        val BROKER_LOGOS_KEY = stringPreferencesKey(BROKER_LOGOS)
        val CART_CONTENT_KEY = stringPreferencesKey(CART_CONTENT)
        val BROKER_REFERENCE_ID_KEY =  stringPreferencesKey(BROKER_REFERENCE_ID)
        val BROKER_REFERENCE_TIME_KEY =  longPreferencesKey(BROKER_REFERENCE_TIME)
        val PERIOD_KEY = intPreferencesKey(PERIOD)
    }

    /**
     * Every read and write in this class goes through this delegate, so every key shares the one
     * "credit" file.
     */
    private val Context.credit by preferencesDataStore(name = "credit")

    /**
     * Null clears the stored long instead of storing a placeholder. getCartId later reads that
     * absence back as null.
     */
    override suspend fun setLastSyncTime(value: Long?) {
        context.credit.edit { preferences ->
            when (value) {
                null -> preferences.remove(PreferencesKeys.BROKER_REFERENCE_TIME_KEY)
                else -> preferences[PreferencesKeys.BROKER_REFERENCE_TIME_KEY] = value
            }
        }
    }

    /**
     * Reads the same long key that setLastSyncTime writes. first() takes the current snapshot once
     * and suspends until DataStore emits it.
     */
    override suspend fun getCartId() : Long? {
        return context.credit.data.map { it[PreferencesKeys.BROKER_REFERENCE_TIME_KEY] }.first()
    }

    /**
     * Writes the prepayment int key, which getCartCount reads back. Null removes the key.
     */
    override suspend fun setCartCount(value: Int?) {
        context.credit.edit { preferences ->
            when (value) {
                null -> preferences.remove(PreferencesKeys.PREPAYMENT_PRICE_KEY)
                else -> preferences[PreferencesKeys.PREPAYMENT_PRICE_KEY] = value
            }
        }
    }


    /**
     * The element type is not passed to the serializer, only List::class.java. getBrokerLogos
     * rebuilds the BrokerLogo element type itself when decoding.
     */
    override suspend fun saveBrokerLogos(logos: List<BrokerLogo>?) {
        val json = jsonSerializer.encode(List::class.java, logos)
        context.credit.edit { preferences ->
            preferences[PreferencesKeys.BROKER_LOGOS_KEY] = json ?: ""
        }
    }

    /**
     * The boolean key is built from the caller's string on each call. hasBrokerLogo finds the flag
     * only when it is given the same string.
     */
    override suspend fun saveCartFlag(key: String, isSet: Boolean) {
        context.credit.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = isSet
        }
    }

    /**
     * Returns the string stored by removeCartId. The result is null after that method is called
     * with null or before any value is stored.
     */
    override suspend fun getSessionToken() : String? {
        return context.credit.data.map { it[PreferencesKeys.BROKER_REFERENCE_ID_KEY] }.first()
    }

    /**
     * Writes the SUM int key, which getCartItemCount reads back. Null removes the key.
     */
    override suspend fun setBadgeCount(value: Int?) {
        context.credit.edit { preferences ->
            when (value) {
                null -> preferences.remove(PreferencesKeys.SUM_KEY)
                else -> preferences[PreferencesKeys.SUM_KEY] = value
            }
        }
    }

    /**
     * Null means no prepayment value is stored, either never set or cleared by setCartCount(null).
     */
    override suspend fun getCartCount() : Int? {
        return context.credit.data.map { it[PreferencesKeys.PREPAYMENT_PRICE_KEY] }.first()
    }

    /**
     * Stores the period in months. Null removes it, so getPeriod returns null afterwards.
     */
    override suspend fun savePeriod(months: Int?) {
        context.credit.edit { preferences ->
            when (months) {
                null -> preferences.remove(PreferencesKeys.PERIOD_KEY)
                else -> preferences[PreferencesKeys.PERIOD_KEY] = months
            }
        }
    }

    /**
     * Returns null whenever savePeriod has not stored a value since the last removal.
     */
    override suspend fun getPeriod(): Int? {
        return context.credit.data.map { it[PreferencesKeys.PERIOD_KEY] }.first()
    }

    /**
     * Reads SUM_KEY, the key that setBadgeCount writes.
     */
    override suspend fun getCartItemCount() : Int? {
        return context.credit.data.map { it[PreferencesKeys.SUM_KEY] }.first()
    }

    /**
     * Despite the name, a non-null value is stored under the reference-id key. Only null removes
     * it.
     */
    override suspend fun removeCartId(value: String?) {
        context.credit.edit { preferences ->
            when (value) {
                null -> preferences.remove(PreferencesKeys.BROKER_REFERENCE_ID_KEY)
                else -> preferences[PreferencesKeys.BROKER_REFERENCE_ID_KEY] = value
            }
        }
    }

    /**
     * An absent flag is reported as false, so "never set" and "set to false" return the same
     * result.
     */
    override suspend fun hasBrokerLogo(brokerCode: String) : Boolean {
        return context.credit.data.map { it[booleanPreferencesKey(brokerCode)] }.first() ?: false
    }

    /**
     * Returns an empty list in three cases: the key is missing, the stored value is blank, or the
     * JSON decodes to null.
     */
    override suspend fun getBrokerLogos() : List<BrokerLogo> {
        val result = context.credit.data.map { it[PreferencesKeys.BROKER_LOGOS_KEY] }.first()
        // This check also covers the empty string that saveBrokerLogos stores when encoding yields
        // null.
        if (result.isNullOrBlank()) {
            return emptyList()
        }
        // Decoding uses its own Moshi instance here rather than the injected serializer. The
        // parameterized type MutableList<BrokerLogo> lets Moshi build BrokerLogo elements.
        val moshi = Moshi.Builder().build()

        val adapter = moshi.adapter<MutableList<*>>(
            Types.newParameterizedType(
                MutableList::class.java,
                BrokerLogo::class.java
            )
        )
        // fromJson returns null for the JSON literal null. That case falls back to an empty list.
        return adapter.fromJson(result) as List<BrokerLogo>? ?: emptyList()
    }

    /**
     * Сохраняет CartContentEntity как JSON через Serializer.
     */
    override suspend fun saveCartContent(entity: CartContentEntity?) {
        // map domain -> local
        val localShipping = entity?.shipping?.let { ship ->
            val localDelivery = ship.delivery?.let { d ->
                val localAddress = d.address?.let { AddressLocalMapper.toLocal(it) }
                // A delivery's shippingAddress is stored as a ShippingAddressLocal holding a
                // mapped address and the cityId. getCartSnapshot turns it back into a
                // DeliveryAddressEntity.
                val localShippingAddress = d.shippingAddress?.let { sa ->
                    ShippingAddressLocalModel(
                        address = sa.address?.let { AddressLocalMapper.toLocal(it) },
                        cityId = sa.cityId
                    )
                }
                // Only the addresses pass through AddressLocalMapper. The other delivery fields
                // are copied as they are.
                DeliveryLocal(
                    address = localAddress,
                    date = d.date,
                    digitalAddress = d.digitalAddress,
                    pickupAddress = d.pickupAddress,
                    shippingAddress = localShippingAddress,
                    subtype = d.subtype,
                    type = d.type
                )
            }

            // Maps the list one element at a time, keeping its order. A null list stays null and
            // an empty list stays empty.
            val localServices = ship.servicesAddresses?.map { sa ->
                ServicesAddressLocal(
                    address = sa.address?.let { AddressLocalMapper.toLocal(it) },
                    skus = sa.skus,
                    time = sa.time
                )
            }

            // Built only when the entity has shipping. Otherwise localShipping is null and the
            // stored cart has no shipping.
            ShippingLocal(
                comment = ship.comment,
                date = ship.date,
                delivery = localDelivery,
                digitalAddress = ship.digitalAddress,
                pickup = ship.pickup,
                servicesAddresses = localServices,
                type = ship.type,
                shippingTime = ship.shippingTime,
                shippingTimeLabel = ship.shippingTimeLabel,
                slot = ship.slot,
                deliveryService = ship.deliveryService
            )
        }

        // With a null entity, local is null and the serializer is asked to encode null.
        val local = entity?.let {
            // Every top-level field except shipping is copied directly. Only shipping needs the
            // nested conversion above.
            CartContentLocalModel(
                applicationId = it.applicationId,
                bonuses = it.bonuses,
                calculation = it.calculation,
                cartId = it.cartId,
                cityId = it.cityId,
                clientId = it.clientId,
                comment = it.comment,
                customer = it.customer,
                defaultPromotion = it.defaultPromotion,
                deviceInfo = it.deviceInfo,
                marketingUnits = it.marketingUnits,
                merchant = it.merchant,
                payment = it.payment,
                preorder = it.preorder,
                products = it.products,
                promotions = it.promotions,
                receiver = it.receiver,
                servicePointId = it.servicePointId,
                shipping = localShipping,
                signature = it.signature,
                uuid = it.uuid,
                loanLimitInfo = it.loanLimitInfo,
                orderId = it.orderId,
                appInstanceId = it.appInstanceId,
                newOrderId = it.newOrderId,
                prePayment = it.prePayment
            )
        }

        // A null encoding result is stored as an empty string, so the key is always present after
        // this call.
        val json = jsonSerializer.encode(CartContentLocalModel::class.java, local)
        // The whole cart is one string value. Each save replaces the previous snapshot entirely.
        context.credit.edit { preferences ->
            preferences[PreferencesKeys.CART_CONTENT_KEY] = json ?: ""
        }
    }

    /**
     * Возвращает сохранённый CartContentEntity или null.
     */
    override suspend fun getCartSnapshot(): CartContentEntity? {
        // The value is null if the cart was never saved. It is an empty string if encoding
        // returned null.
        val json = context.credit.data.map { it[PreferencesKeys.CART_CONTENT_KEY] }.first()
        // When decoding yields no model, the method returns null and skips all mapping.
        val local = jsonSerializer.decode(CartContentLocalModel::class.java, json) ?: return null

        // map local -> domain
        val domainShipping = local.shipping?.let { ls ->
            val domainDelivery = ls.delivery?.let { ld ->
                val domainAddress = ld.address?.let { a ->
                    AddressLocalMapper.toEntity(a)
                }
                // The inverse of the shippingAddress step in saveCartContent: the address goes
                // back through AddressLocalMapper and cityId is copied.
                val domainShippingAddress = ld.shippingAddress?.let { sa ->
                    DeliveryAddressEntity(
                        address = sa.address?.let { AddressLocalMapper.toEntity(it) },
                        cityId = sa.cityId
                    )
                }
                // Nested values that were null when saved stay null here, because each step uses a
                // safe call.
                DeliveryEntity(
                    address = domainAddress,
                    date = ld.date,
                    digitalAddress = ld.digitalAddress,
                    pickupAddress = ld.pickupAddress,
                    shippingAddress = domainShippingAddress,
                    subtype = ld.subtype,
                    type = ld.type
                )
            }

            // Mirrors the services mapping in saveCartContent, keeping the list's order and its
            // null or empty state.
            val domainServices = ls.servicesAddresses?.map { sl ->
                ServicesAddressEntity(
                    address = sl.address?.let { AddressLocalMapper.toEntity(it) },
                    skus = sl.skus,
                    time = sl.time
                )
            }

            // The same eleven fields that saveCartContent writes into ShippingLocal are read back
            // here.
            ShippingEntity(
                comment = ls.comment,
                date = ls.date,
                delivery = domainDelivery,
                digitalAddress = ls.digitalAddress,
                pickup = ls.pickup,
                servicesAddresses = domainServices,
                type = ls.type,
                shippingTime = ls.shippingTime,
                shippingTimeLabel = ls.shippingTimeLabel,
                slot = ls.slot,
                deliveryService = ls.deliveryService
            )
        }

        // Only the shipping branch was rebuilt above. All other fields pass from the local model
        // unchanged.
        return CartContentEntity(
            applicationId = local.applicationId,
            bonuses = local.bonuses,
            calculation = local.calculation,
            cartId = local.cartId,
            cityId = local.cityId,
            clientId = local.clientId,
            comment = local.comment,
            customer = local.customer,
            defaultPromotion = local.defaultPromotion,
            deviceInfo = local.deviceInfo,
            marketingUnits = local.marketingUnits,
            merchant = local.merchant,
            payment = local.payment,
            preorder = local.preorder,
            products = local.products,
            promotions = local.promotions,
            receiver = local.receiver,
            servicePointId = local.servicePointId,
            shipping = domainShipping,
            signature = local.signature,
            uuid = local.uuid,
            loanLimitInfo = local.loanLimitInfo,
            orderId = local.orderId,
            appInstanceId = local.appInstanceId,
            newOrderId = local.newOrderId,
            prePayment = local.prePayment
        )
    }
}
