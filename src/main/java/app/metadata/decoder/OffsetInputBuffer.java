/*
 * A media3 DecoderInputBuffer with an added public subsampleOffsetUs field that callers set.
 */
package app.metadata.decoder;

import androidx.media3.decoder.DecoderInputBuffer;

public final class OffsetInputBuffer extends DecoderInputBuffer {

    public long subsampleOffsetUs;

    public OffsetInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
