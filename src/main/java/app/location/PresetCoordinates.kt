/*
 * Holds four fixed pairs of Double values as immutable properties of a singleton object.
 */
package app.location

/**
 * Fixed coordinate pairs used as presets.
 */
object PresetCoordinates {
    val presetA: Pair<Double, Double> = Pair(43.053367, 77.435084)
    val presetB: Pair<Double, Double> = Pair(42.965597, 76.586290)
    val presetC: Pair<Double, Double> = Pair(43.564650, 76.553850)
    val presetD: Pair<Double, Double> = Pair(43.579205, 77.367579)
}
