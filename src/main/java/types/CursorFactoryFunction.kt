package types

/** A promotion item's product click: sku, title, image, category type. */
typealias CursorFactoryFunction = (String, String, String?, String?) -> Unit
