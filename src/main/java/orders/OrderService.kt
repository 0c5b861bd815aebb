package orders

// The order service is service.OrderService; this package's importers name it here.
typealias OrderService = service.OrderService
