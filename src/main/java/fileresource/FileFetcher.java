package fileresource;

import ae.d_2;

import java.io.File;

/** Resource holding a {@link File}. */
public final class FileFetcher extends d_2<File> {
    /**
     * Takes Object and passes it unchanged to d_2.
     */
    public FileFetcher(Object f) {
        super(f);
    }
}
