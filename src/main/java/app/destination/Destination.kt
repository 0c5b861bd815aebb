/*
 * Closed set of four singleton destinations, so a when over them needs no else branch.
 */
package app.destination

sealed interface Destination {
    data object MyData: Destination
    data object MyOrders: Destination
    data object Address: Destination
    data object AirbaBonuses: Destination
}
