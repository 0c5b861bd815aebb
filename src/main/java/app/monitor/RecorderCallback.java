/*
 * Declares an empty interface with no methods or behavior.
 */
package app.monitor;

public interface RecorderCallback {}
