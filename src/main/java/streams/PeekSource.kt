/*
 * Reads ahead in a BufferedSource by copying from its buffer at a private offset, leaving the
 * bytes there for the upstream reader.
 */
package streams

/**
 * A source which peeks into an upstream source without consuming it.
 *
 * To prevent corruption it is necessary that the upstream source is not used anywhere else.
 */
internal class PeekSource(private val upstream: BufferedSource) : Source {
  private val buffer = upstream.buffer
  /**
   * These hold a snapshot of the upstream head and its pos; if either changes, upstream bytes were
   * consumed and later reads fail.
   */
  private var expectedSegment = buffer.head
  private var expectedPos = expectedSegment?.pos ?: -1
  private var closed = false
  private var pos = 0L

  override fun read(
    sink: Buffer,
    byteCount: Long,
  ): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    val expectedSegment = expectedSegment
    val headSegment: Segment? = buffer.head
    check(
      expectedSegment == null ||
        (expectedSegment === headSegment && expectedPos == headSegment!!.pos),
    ) {
      "Peek source is invalid because upstream source was used"
    }
    if (byteCount == 0L) return 0

    val peekPos = pos
    // Asking for pos + 1 needs at least one byte past what was already peeked, and false means
    // upstream is exhausted.
    if (!upstream.request(peekPos + 1)) return -1
    // If the buffer was empty at construction, the snapshot is taken after this first fill.
    if (this.expectedSegment == null) {
      this.buffer.head?.let {
        this.expectedSegment = it
        expectedPos = this.expectedSegment!!.pos
      }
    }

    val readByteCount = minOf(byteCount, buffer.size - peekPos)
    buffer.copyTo(peekPos, readByteCount, sink)
    pos += readByteCount
    return readByteCount
  }

  override fun timeout(): Timeout = upstream.timeout()

  override fun close() {
    closed = true
  }
}
