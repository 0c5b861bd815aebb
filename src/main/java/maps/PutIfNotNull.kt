package maps

/** Puts [value] under [key] in [map] unless it is null. */
fun putIfNotNull(map: MutableMap<String, Any>, key: String, value: Any?) {
    if (value != null) map[key] = value
}
