// Stand-in for libGDX's FileHandle: a real file; internal ones can't be written.
package com.badlogic.gdx.files;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
    private final File file;
    private final boolean writable;

    public FileHandle(File file, boolean writable) {
        this.file = file;
        this.writable = writable;
    }

    public String path() {
        return file.getPath().replace('\\', '/');
    }

    public InputStream read() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + file, e);
        }
    }

    /** Opens the file for writing, after what it holds or in its place. */
    public OutputStream write(boolean append) {
        if (!writable) {
            throw new GdxRuntimeException("Cannot write to an internal file: " + file, null);
        }
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + file, e);
        }
    }
}
