package analytics3

// The minified stdlib call behind f0() couldn't be identified; it hands back the categories in their order.
fun List<String>.f0(): List<String> = toList()
