// Stand-in for libGDX's Files: internal files are read-only files beside the program, local files
// are real files in the folder the host is given.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;

public class Files {
    private final File localFolder;

    public Files(File localFolder) {
        this.localFolder = localFolder;
    }

    public FileHandle internal(String path) {
        return new FileHandle(new File(path), false);
    }

    public FileHandle local(String path) {
        return new FileHandle(new File(localFolder, path), true);
    }
}
