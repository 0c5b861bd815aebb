package delivery

/**
 * Sealed, so a `when` over these warnings must handle every object below, including Default.
 * Adding a warning makes such `when` expressions fail to compile until the new case is handled.
 */
sealed interface DeliveryWarning {
    /**
     * Each override returns the object's own name, the same as the default data-object toString.
     * If an object is renamed, the literal must be updated to match, or logs and any code
     * comparing these strings will still see the old name.
     */
    data object ChooseReceiverWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChooseReceiverWarning"
        }
    }

    data object ChooseInstallationDateWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChooseInstallationDateWarning"
        }
    }

    data object ChooseCourierAddressWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChooseCourierAddressWarning"
        }
    }

    data object ChooseInstallationAddressWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChooseInstallationAddressWarning"
        }
    }

    data object ChooseEmailWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChooseEmailWarning"
        }
    }

    data object ChoosePaymentMethodWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChoosePaymentMethodWarning"
        }
    }

    data object ChoosePickupStoreWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChoosePickupStoreWarning"
        }
    }

    data object ChooseDeliveryTypeWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChooseDeliveryTypeWarning"
        }
    }

    data object ChooseCourierDateWarning : DeliveryWarning {
        override fun toString(): String {
            return "ChooseCourierDateWarning"
        }
    }

    data object Default : DeliveryWarning {
        override fun toString(): String {
            return "Default"
        }
    }
}
