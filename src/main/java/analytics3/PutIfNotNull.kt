package analytics3

/** Puts [value] under [key] only when there is a value; a null leaves the key out of the event. */
fun MutableMap<String, Any?>.putIfNotNull(key: String, value: Any?) {
    if (value != null) put(key, value)
}
