package app.cardscan

/** The model's output for one cell: a label for each slot (10 for empty) and its confidence. */
class CellPrediction {
    var labels = ArrayList<Int>()
    var confidences = ArrayList<Float>()
}
