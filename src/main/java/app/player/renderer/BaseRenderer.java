/*
 * Declares what a media renderer exposes to the player: lifecycle calls from enable through start,
 * stop, disable, reset and release; stream handling such as replaceStream and
 * setCurrentStreamFinal; readiness and end checks; position updates; volume and speed settings;
 * and an optional media clock. It extends PlayerMessage.Target, so the player can also send it
 * messages.
 */
package app.player.renderer;

import androidx.media3.exoplayer.ExoPlaybackException;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.common.util.Clock;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RendererConfiguration;

/**
 * Renders one component of a media stream.
 */
public interface BaseRenderer extends PlayerMessage.Target {

    void enableMayRenderStartOfStream();

    String getName();

    int getTrackType();

    /**
     * Takes the same formats, stream, positions and period id as enable, but no configuration or
     * joining flags.
     */
    void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaPeriodId periodId);

    boolean hasReadStreamToEnd();

    long getReadingPositionUs();

    void setCurrentStreamFinal();

    void setStreamOffset(long offsetUs) throws ExoPlaybackException;

    void render(int index, PlayerId playerId, Clock clock);

    RendererCapabilities getCapabilities();

    void release();

    int getState();

    /**
     * Like setStreamOffset and setVolume, declares ExoPlaybackException, so callers must handle a
     * failure here.
     */
    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs, MediaPeriodId periodId) throws ExoPlaybackException;

    void start();

    void reset();

    void maybeThrowStreamError();

    boolean isCurrentStreamFinal();

    void stop();

    void disable();

    boolean isEnded();

    boolean isReady();

    SampleStream getStream();

    void updateCurrentPosition(long positionUs, long elapsedRealtimeUs);

    void setVolume(float volume, float targetVolume) throws ExoPlaybackException;

    MediaClock getMediaClock();

    void setPlaybackSpeed(PlaybackParameters parameters);

    /**
     * The renderer event listener.
     */
    interface RendererListener {
        /**
         * A nested listener with two no-argument callbacks, onSleep and onWakeup.
         */
        void onSleep();

        void onWakeup();
    }
}
