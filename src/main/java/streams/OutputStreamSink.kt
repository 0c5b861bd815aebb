/*
 * Writes bytes from a Buffer into an OutputStream one segment at a time, consuming them from the
 * buffer.
 */
package streams

import java.io.OutputStream

internal class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: Timeout
) : Sink {
  override fun close() = out.close()

  override fun flush() = out.flush()

  override fun toString() = "sink($out)"

  override fun timeout() = timeout

  override fun write(source: Buffer, byteCount: Long) {
    // This ensures byteCount ≤ source.size, so head is non-null while bytes remain. For example,
    // 10 bytes with 6 in the head copies 6, recycles that segment, then copies 4 from the next.
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy

      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }
}
