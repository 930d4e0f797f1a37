/*
 * Resolves the cutouts folder inside the app's private files directory and returns its absolute
 * path. Calling it again does no harm, since mkdirs leaves an existing folder alone.
 */
package com.app.storage.util;

import android.content.Context;

import java.io.File;

/**
 * Where the eraser saves its cutouts and the picker finds them again for its "Recently" chip.
 */
public class PathUtils {

    // The folder is made on first use, so callers can write into it at once.
    public static String getAppPath(Context context) {
        File folder = new File(context.getFilesDir(), "cutouts");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
