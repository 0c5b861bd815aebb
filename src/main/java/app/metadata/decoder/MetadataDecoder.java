package app.metadata.decoder;

import androidx.media3.common.Metadata;

/**
 * Decodes metadata from binary data.
 */
public interface MetadataDecoder {

  /**
   * Decodes {@link Metadata} from the given buffer.
   *
   * @param inputBuffer The input buffer to decode.
   * @return The decoded {@link Metadata} object.
   */
  Metadata decode(OffsetInputBuffer inputBuffer);
}
