package network

/** The network module (serializer, converter, interceptors) under the name some modules import. */
typealias NetworkModule2 = NetworkModule
