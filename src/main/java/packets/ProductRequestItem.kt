package packets

// The packets request item stands here under the name PacketProduct.
typealias ProductRequestItem = PacketProduct
