/*
 * Decides whether a floating bubble of pending orders is shown, and fills it from stored card
 * orders plus one broker entry. check, start, showBubble and stop run on Dispatchers.Main, the
 * only place bubbleState and activeOrders are written. While the state is ACTIVE, check either
 * rebuilds the list through start or calls stop, which hides the bubble and clears the stored
 * data. mapAndSetActiveOrderList saves the incoming orders first and then forces the bubble, so
 * start reads the new list.
 */
package kz.lanvotia.broker.domain.creditcontroller

import app.cache.ActiveOrdersEntity
import app.cache.toOrderToFinishEntity
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kz.lanvotia.broker.domain.model.OrderToFinishEntity
import kz.lanvotia.domain.models.order.OrderEntity
import app.broker.repository.BrokerLocalDataSource
import app.broker.repository.OrderToFinishRepository
import app.util.toLongOrZero

class BubbleController(
    activeOrdersDataStore: OrderToFinishRepository,
    creditDataStore: BrokerLocalDataSource
) {

    val creditStore = creditDataStore

    private val activeOrdersStore = activeOrdersDataStore

    val bubbleState = MutableStateFlow(BubbleState.HIDE)

    val activeOrders = MutableStateFlow(listOf<ActiveOrdersEntity>())


    /**
     * Sorts by timeMilDiff ascending; compareValues puts a null value before any number.
     */
    private class OrderToFinishComparator : Comparator<OrderToFinishEntity> {
        override fun compare(o1: OrderToFinishEntity, o2: OrderToFinishEntity): Int {
            return compareValues(o1.timeMilDiff, o2.timeMilDiff)
        }
    }

    /**
     * Sorts by orderType only, so the time values do not decide the order.
     */
    private class ActiveOrderComparator : Comparator<ActiveOrdersEntity> {
        override fun compare(o1: ActiveOrdersEntity, o2: ActiveOrdersEntity): Int {
            return compareValues(o1.orderType, o2.orderType)
        }
    }

    /**
     * The broker entry's time is the stored cart id read as a number, so it is compared with the
     * clock like a card order's time.
     */
    private suspend fun activeBrokerOrders(brokerId: String): ActiveOrdersEntity {
        return ActiveOrdersEntity.ActiveBrokerOffersEntity(
            timeMilsDifference = creditStore.getCartId().toLongOrZero(),
            id = brokerId
        )
    }

    /**
     * True only when there is a session token and the cart id, read as epoch millis, is still in
     * the future. For example, a cart id of now plus one hour gives true, and one an hour in the
     * past gives false.
     */
    private suspend fun checkBroker(): Boolean {
        if (creditStore.getSessionToken() == null) {
            return false
        }
        if (creditStore.getCartId() == null) {
            return false
        }
        return creditStore.getCartId().toLongOrZero() > Date().time
    }

    suspend fun check() = withContext(Dispatchers.Main) {
        when (bubbleState.value) {
            BubbleState.ACTIVE -> {
                // The bubble stays active only while the broker entry is valid or at least one
                // card order is stored; otherwise stop hides it and clears the stored data.
                if (!checkBroker() && getActiveCardOrders().isEmpty()) {
                    stop()
                    return@withContext
                }
                start()
            }
            BubbleState.HIDE -> {
                if (bubbleState.value != BubbleState.DISMISSED) {
                    bubbleState.value = BubbleState.HIDE
                }
            }
            BubbleState.DISMISSED -> bubbleState.value = BubbleState.DISMISSED
            else -> {}
        }
    }

    private suspend fun start() = withContext(Dispatchers.Main) {
        bubbleState.value = BubbleState.ACTIVE
        val updatedList = mutableListOf<ActiveOrdersEntity>()
        // Card orders are added only when the repository returns a non-empty list.
        if (!activeOrdersStore.getOrdersToFinish().isNullOrEmpty()) {
            val cardOrders = getActiveCardOrders()
            updatedList.addAll(cardOrders.map {
                ActiveOrdersEntity.ActiveCardOrdersEntity(
                    id = it.id ?: "",
                    timeMilsDifference = it.timeMilDiff ?: 0L
                )
            })
        }
        if (checkBroker()) {
            updatedList.add(activeBrokerOrders(creditStore.getSessionToken() ?: ""))
        }
        // The list is sorted by type, so dropWhile removes only expired entries ahead of the first
        // live one. For example, entries at now−5s and then now+60s leave only the second.
        val sortedList = updatedList
            .sortedWith(ActiveOrderComparator())

        // Skip the already expired entries at the head of the sorted list
        val filtered = sortedList.dropWhile { activeOrdersEntity ->
            activeOrdersEntity.timeMilsDifference - System.currentTimeMillis() < 0
        }
        activeOrders.value = filtered
        // An empty result also wipes the stored data through stop.
        if (filtered.isEmpty()) {
            stop()
        }
    }

    /**
     * A null from the repository becomes an empty list.
     */
    internal suspend fun getActiveCardOrders(): List<OrderToFinishEntity> {
        return activeOrdersStore.getOrdersToFinish().orEmpty()
            .sortedWith(OrderToFinishComparator())
    }

    suspend fun mapAndSetActiveOrderList(
        newList: List<OrderEntity>?
    ) {
        // Keeps orders that expire in the future and are paid by card. A missing expiredAt counts
        // as 0, so that order is dropped. A null newList saves null.
        val toFinishEntities = newList?.filter { toFinish ->
            (toFinish.expiredAt?.time ?: 0) - System.currentTimeMillis() > 0 &&
                    toFinish.payment?.card != null
        }?.map { it.toOrderToFinishEntity() }
        saveActiveOrderList(toFinishEntities?.let { ArrayList(it) })
        showBubble(true)
        activeOrdersStore.setEnabled(true)
    }

    /**
     * Clears the cart id, the sync time and the stored card orders.
     */
    private suspend fun remove() {
        creditStore.removeCartId(null)
        creditStore.setLastSyncTime(null)
        activeOrdersStore.saveOrdersToFinish(emptyList())
    }

    internal suspend fun saveActiveOrderList(value: ArrayList<OrderToFinishEntity>?) {
        activeOrdersStore.saveOrdersToFinish(value)
    }

     /** The card orders waiting for payment, as stored. */
    suspend fun getOrdersToFinish(): List<OrderToFinishEntity> = activeOrdersStore.getOrdersToFinish()

    /** Replaces the stored card orders; null keeps those stored. */
    suspend fun setOrdersToFinish(orders: List<OrderToFinishEntity>?) {
        if (orders != null) saveActiveOrderList(ArrayList(orders))
    }

    /**
     * A null value hides everything. A token different from the stored session token resets its
     * flag and cart id and sets the sync time one hour ahead.
     */
    suspend fun setBrokerReferenceId(value: String?) {
        if (value == null) {
            stop();
        } else if (creditStore.getSessionToken() != value) {
            creditStore.saveCartFlag(value, false);
            creditStore.removeCartId(value);
            creditStore.setLastSyncTime(Date().time + TimeUnit.HOURS.toMillis(1));
        }
    }

    suspend fun show(): Boolean {
        // Stored card orders take priority: the repository is disabled and true is returned before
        // the broker checks run.
        if (activeOrdersStore.hasOrdersToFinish()
        ) {
            if (activeOrdersStore.getOrdersToFinish().orEmpty().isNotEmpty()) {
                activeOrdersStore.setEnabled(false)
                return true
            }
        }

        val token = creditStore.getSessionToken() ?: return false
        // A broker that already has a logo stored for the token is not shown.
        if (creditStore.hasBrokerLogo(token)) {
            return false
        }
        return if (creditStore.getCartId().toLongOrZero() <= Date().time) {
            false
        } else {
            val currentToken = creditStore.getSessionToken() ?: return false
            creditStore.saveCartFlag(currentToken, true)
            true
        }
    }

    suspend fun showBubble(force: Boolean) = withContext(Dispatchers.Main) {
        // force overrides a DISMISSED state. check then either keeps the bubble ACTIVE or hides
        // it.
        if (bubbleState.value != BubbleState.DISMISSED || force) {
            bubbleState.value = BubbleState.ACTIVE
            check()
        }
    }

    /**
     * The state and the list are cleared before the storage, so observers see the bubble hidden
     * before remove finishes.
     */
    suspend fun stop() = withContext(Dispatchers.Main) {
        bubbleState.value = BubbleState.HIDE
        activeOrders.value = emptyList()
        remove()
    }
}
