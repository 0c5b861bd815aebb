package fileresource;

import androidx.annotation.NonNull;

import java.io.File;

import sd.d_2;
import sd.e_2;

import ud.m_2;

/** Wraps a {@link File} model in a resource; every file is accepted. */
public final class FileLoaderFactory implements e_2 {
    @Override // sd.e_2
    public final m_2 a(@NonNull Object model, int width, int height, @NonNull d_2 options) {
        // Any model that is not a File throws ClassCastException; width, height and options are
        // ignored.
        File file = (File) model;
        return new FileFetcher(file);
    }

    @Override // sd.e_2
    public final boolean b(@NonNull Object model, @NonNull d_2 options) {
        File file = (File) model;
        // Every File model is accepted, whatever its options.
        return true;
    }
}
