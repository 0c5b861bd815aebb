package messaging.containers

/** The receipt shown under a message: its status text. */
data class MessageReceipt(val label: String)
