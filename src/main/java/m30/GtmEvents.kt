package m30

import java.security.MessageDigest

/** The events that FirebaseProvider also sends to GTM; no list of them is in the tree, so none is. */
val gtmEventNames: Set<String> = emptySet()

/** The text's SHA-256 digest as lowercase hex (empty text for none). */
fun String?.sha256Hex(): String =
    MessageDigest.getInstance("SHA-256").digest(orEmpty().toByteArray()).joinToString("") { "%02x".format(it) }
