/*
 * Reads a 16-digit card number from glyph boxes in a card image. Each glyph's crop is assigned to
 * CardDigitModel.bitmap, and the model's 17 output slots are reduced to one label each, which is
 * cached in cells by the glyph's row and column. Lines are tried in order; the first whose digits
 * total exactly 16 wins, otherwise null is returned.
 */
package app.cardscan

import android.graphics.Bitmap

class CardNumberReader(val image: Bitmap, rows: Int, columns: Int) {

    val cells = Array<Array<CellPrediction?>>(rows) { Array(columns) { null } }

    fun recognize(model: CardDigitModel, lines: ArrayList<ArrayList<Glyph>>): String? {
        lines.forEach { line ->
            val result = StringBuilder()
            line.forEach digits@{ glyph ->
                val preds = cells[glyph.row][glyph.column] ?: run {
                    val predictions = ArrayList<Int>()
                    val probs = ArrayList<Float>()

                    // Left and top are rounded but width and height are truncated; a box reaching
                    // past the image makes createBitmap throw.
                    model.bitmap =
                        Bitmap.createBitmap(
                            image,
                            Math.round(glyph.box.left),
                            Math.round(glyph.box.top),
                            (glyph.box.width).toInt(),
                            (glyph.box.height).toInt()
                        )
                    // Each slot takes its highest-scoring class; a best score under 0.15, such as
                    // 0.12, becomes label 10.
                    for (x in 0 until 17) {
                        var maxIdx = -1
                        var maxProb = -1.0f
                        for (y in 0 until model.classCount) {
                            val prob = model.outputs[0][0][x][y]
                            if (prob > maxProb) {
                                maxProb = prob
                                maxIdx = y
                            }
                        }
                        // Label 10 marks an empty slot
                        predictions.add(if (maxProb < 0.15f) 10 else maxIdx)
                        probs.add(maxProb)
                    }

                    val pr = CellPrediction()
                    pr.labels = predictions
                    pr.confidences = probs
                    cells[glyph.row][glyph.column] = pr

                    pr
                }
                // These are copies, so the suppression below never alters the cached prediction.
                val labels = ArrayList<Int>(preds.labels)
                val confidences = ArrayList<Float>(preds.confidences)

                // Of two adjacent non-empty slots only the more confident one is kept
                var x = 0
                // Ties keep the left slot, and an emptied slot ends its pair, so confidences 0.9,
                // 0.7, 0.8 on three non-empty slots keep slots 0 and 2.
                while (x < 16) {
                    if (labels[x] != 10 && labels[x + 1] != 10) {
                        if (confidences[x] < confidences[x + 1]) {
                            labels[x] = 10
                            confidences[x] = 1f
                        } else {
                            labels[x + 1] = 10
                            confidences[x + 1] = 1f
                        }
                    }
                    x++
                }

                var predictedLine = StringBuilder()

                labels.forEach {
                    if (it == 10) return@forEach
                    predictedLine.append(it)
                }

                result.append(predictedLine)
            }
            // A line with fewer or more than 16 digits is skipped, and the next line is tried.
            if (result.length == 16) return result.toString()
        }
        return null
    }
}
