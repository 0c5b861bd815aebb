/*
 * Closed set of delivery-form warnings; because the interface is sealed, a when over it can be
 * exhaustive without an else branch. Each case is a singleton data object, so equality means
 * identity, and each toString returns just the case name.
 */
package delivery

sealed interface DeliveryWarning {
    /**
     * None of the cases carries data; a case tells which warning applies only through its type.
     */
    data object ReceiverWarning : DeliveryWarning {
        /**
         * Returns the same text that a data object's generated toString would give.
         */
        override fun toString(): String {
            return "ReceiverWarning"
        }
    }

    data object InstallationDateWarning : DeliveryWarning {
        override fun toString(): String {
            return "InstallationDateWarning"
        }
    }

    data object CourierAddressWarning : DeliveryWarning {
        override fun toString(): String {
            return "CourierAddressWarning"
        }
    }

    data object InstallationAddressWarning : DeliveryWarning {
        override fun toString(): String {
            return "InstallationAddressWarning"
        }
    }

    data object EmailWarning : DeliveryWarning {
        override fun toString(): String {
            return "EmailWarning"
        }
    }

    data object PaymentMethodWarning : DeliveryWarning {
        override fun toString(): String {
            return "PaymentMethodWarning"
        }
    }

    data object PickupStoreWarning : DeliveryWarning {
        override fun toString(): String {
            return "PickupStoreWarning"
        }
    }

    data object DeliveryTypeWarning : DeliveryWarning {
        override fun toString(): String {
            return "DeliveryTypeWarning"
        }
    }

    data object CourierDateWarning : DeliveryWarning {
        override fun toString(): String {
            return "CourierDateWarning"
        }
    }

    /**
     * Default is an ordinary case like the others, so an exhaustive when must handle it too.
     */
    data object Default : DeliveryWarning {
        override fun toString(): String {
            return "Default"
        }
    }
}
