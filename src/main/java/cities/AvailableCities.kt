package cities

/**
 * The cities where an address can be picked on the courier map at checkout (names as the city
 * list gives them).
 */
fun availableCities(): List<String> = listOf("Алматы", "Астана")
