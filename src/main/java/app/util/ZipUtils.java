/*
 * Streams each entry of a zip into files under one root folder. Directory entries become folders,
 * and file entries are copied through one shared 8 KB buffer into a file that is closed before the
 * next entry. The zip stream is closed at the end even when an entry fails, and the exception then
 * propagates to the caller.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip helper for downloaded effects.
 */
public class ZipUtils {

    /**
     * Unzips the stream into outputPath, creating folders as needed, and closes the stream.
     */
    public static void unzip(InputStream input, String outputPath) throws IOException {
        File root = new File(outputPath);
        ZipInputStream zip = new ZipInputStream(input);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // The entry name is resolved against root as a relative path, so slashes in it
                // become subfolders.
                File file = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here too, because a zip does not have to list directory
                // entries before the files inside them.
                file.getParentFile().mkdirs();
                OutputStream output = new FileOutputStream(file);
                try {
                    int count;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this loop copies exactly one file.
                    while ((count = zip.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                } finally {
                    output.close();
                }
            }
        } finally {
            // Closing the ZipInputStream also closes input, which is why callers need not close it
            // themselves.
            zip.close();
        }
    }
}
