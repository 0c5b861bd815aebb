// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import pro.userx.FrameStats;

/** The recorder driven by the choreographer's frames: it takes no frames here. */
public final class ChoreographerFrameStrategy extends AbstractRecorder {
    public ChoreographerFrameStrategy(boolean requireSurface) {
        super(requireSurface);
    }

    @Override public void onFrameTick(long tick) {}
    @Override public FrameStats getFrameStats(long tick) { return null; }
    @Override public void startRecording() {}
    @Override public void stopRecording() {}
    @Override public void pauseRecording() {}
    @Override public void resumeRecording() {}
}
