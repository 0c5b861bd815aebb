package messaging.containers

/** The receipt shown under a message: its status text (written: no file held it). */
data class MessageReceipt(val label: String)
