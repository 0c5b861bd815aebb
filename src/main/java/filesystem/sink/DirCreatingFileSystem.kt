/*
 * Wraps an okio FileSystem so that opening a sink for a file first creates every missing ancestor
 * directory. It then opens the sink through the wrapped file system.
 */
package filesystem.sink

import kotlin.collections.ArrayDeque

import okio.Path
import okio.Sink
import okio.ForwardingFileSystem
import okio.FileSystem

class DirCreatingFileSystem(
    delegate: FileSystem,
) : ForwardingFileSystem(delegate) {
    // Creates any missing parent directories before opening the sink.
    override fun sink(file: Path, mustCreate: Boolean): Sink {
        file.parent?.let { dir ->
            val dirsToCreate = ArrayDeque<Path>()
            var currentDir: Path? = dir
            // The loop climbs until it reaches an existing directory or the root, and addFirst
            // keeps the outermost directory in front. For example, for a/b/c/f where only a
            // exists, the queue becomes [a/b, a/b/c].
            while (currentDir != null && !exists(currentDir)) {
                dirsToCreate.addFirst(currentDir)
                currentDir = currentDir.parent
            }
            // Directories are created outermost first, so each one's parent already exists when it
            // is made.
            dirsToCreate.forEach(::createDirectory)
        }
        return super.sink(file, mustCreate)
    }
}
