package app.shutdown

import com.amplitude.core.Amplitude

/**
 * The shutdown hook that the Amplitude holder registers for its client: the client keeps
 * no events, so there is nothing to send on shutdown.
 */
class ShutdownHook(val amplitude: Amplitude) : Thread()
