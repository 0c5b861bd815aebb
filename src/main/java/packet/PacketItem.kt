package packet

// The packet request item stands under its own name in packets.
typealias PacketItem = packets.PacketProduct
