package app.player.renderer;

import androidx.media3.exoplayer.ExoPlaybackException;

import dispatch.PlayerId;
import source.SampleStream;
import util.Clock;

import androidx.media3.common.h_2;
import androidx.media3.common.s_2;
import androidx.media3.exoplayer.source.i_2.b_2;

/**
 * Renders one component of a media stream.
 */
public interface BaseRenderer extends PlayerMessage.PlaybackListener {

    void enableMayRenderStartOfStream();

    String getName();

    int getTrackType();

    /**
     * Takes the same stream arguments as enable, without the configuration, joining and
     * mayRenderStartOfStream arguments.
     */
    void replaceStream(h_2[] formats, SampleStream stream, long startPositionUs, long offsetUs, b_2 periodId);

    boolean hasReadStreamToEnd();

    long getReadingPositionUs();

    void setCurrentStreamFinal();

    /**
     * May fail with ExoPlaybackException, as can enable and setVolume; render declares no checked
     * exception.
     */
    void setStreamOffset(long offsetUs) throws ExoPlaybackException;

    void render(int index, PlayerId playerId, Clock clock);

    RendererCapabilities getCapabilities();

    void release();

    int getState();

    /**
     * joining and mayRenderStartOfStream are passed only here; enableMayRenderStartOfStream is the
     * separate entry point for the latter.
     */
    void enable(RendererConfiguration configuration, h_2[] formats, SampleStream stream, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs, b_2 periodId) throws ExoPlaybackException;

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

    void setPlaybackSpeed(s_2 parameters);

    /**
     * The renderer event listener.
     */
    interface RendererListener {
        void onSleep();

        void onWakeup();
    }
}
