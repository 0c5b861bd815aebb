package fileresource;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/** Wraps a {@link File} model in a resource; every file is accepted. */
public final class FileLoaderFactory implements ResourceDecoder {
    @Override // sd.e_2
    public final Resource decode(@NonNull Object model, int width, int height, @NonNull Options options) {
        // Any model that is not a File throws ClassCastException; width, height and options are
        // ignored.
        File file = (File) model;
        return new FileFetcher(file);
    }

    @Override // sd.e_2
    public final boolean handles(@NonNull Object model, @NonNull Options options) {
        File file = (File) model;
        // Every File model is accepted, whatever its options.
        return true;
    }
}
