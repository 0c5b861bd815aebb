package fileresource;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/** Resource holding a {@link File}. */
public final class FileFetcher extends SimpleResource<File> {
    /**
     * Takes Object and passes it unchanged to d_2.
     */
    public FileFetcher(Object f) {
        super((File) f);
    }
}
