package filesystem.sink

import kotlin.collections.ArrayDeque

import rg0.b0_2
import rg0.h0_2
import rg0.n_2
import rg0.v_2

class DirCreatingFileSystem(
    delegate: v_2,
) : n_2(delegate) {
    // Creates any missing parent directories before opening the sink.
    override fun sink(file: b0_2, mustCreate: Boolean): h0_2 {
        // A file with no parent needs no directories created.
        file.parent?.let { dir ->
            val dirsToCreate = ArrayDeque<b0_2>()
            var currentDir: b0_2? = dir
            // Walks upward until reaching an existing directory or the root.
            while (currentDir != null && !exists(currentDir)) {
                // Adding at the front puts ancestors first, so each parent exists before its child
                // is created.
                dirsToCreate.addFirst(currentDir)
                currentDir = currentDir.parent
            }
            dirsToCreate.forEach(::createDirectory)
        }
        return super.sink(file, mustCreate)
    }
}
