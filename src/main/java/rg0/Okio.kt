package rg0

import okio.buffer
import okio.sink
import okio.source

/** okio's file system types under the obfuscated names the directory-creating file system uses. */
typealias b0_2 = okio.Path
typealias h0_2 = okio.Sink
typealias n_2 = okio.ForwardingFileSystem
typealias v_2 = okio.FileSystem

/** okio's stream adapters under the obfuscated names the upload cache calls. */
object x_2 {
    fun h(input: java.io.InputStream): okio.Source = input.source()
    fun b(source: okio.Source): okio.BufferedSource = source.buffer()
    fun e(file: java.io.File): okio.Sink = file.sink()
    fun a(sink: okio.Sink): okio.BufferedSink = sink.buffer()
}
