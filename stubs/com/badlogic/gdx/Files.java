// Stand-in for libGDX's Files: internal files are read-only files beside the program, local files
// are real files in the folder the host is given.
package com.badlogic.gdx;

import java.io.File;

public class Files {
    private final File localFolder;

    public Files(File localFolder) {
        this.localFolder = localFolder;
    }

    public com.badlogic.gdx.c.a internal(String path) {
        return new com.badlogic.gdx.c.a(new File(path), false);
    }

    /** As internal(path). */
    public com.badlogic.gdx.c.a b(String path) {
        return internal(path);
    }

    /** A local file. */
    public com.badlogic.gdx.c.a c(String path) {
        return new com.badlogic.gdx.c.a(new File(localFolder, path), true);
    }
}
