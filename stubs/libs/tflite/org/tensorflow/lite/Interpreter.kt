// Stands in for TensorFlow Lite's interpreter (not served): made from a mapped model file; a(input,
// output) is its run, which here runs no model and leaves the output as it was.
package org.tensorflow.lite

import java.nio.ByteBuffer

class Interpreter(val model: ByteBuffer) {
    fun a(input: Any?, output: Any) = Unit
}
