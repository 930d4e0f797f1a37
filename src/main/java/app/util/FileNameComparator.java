package app.util;

import java.io.File;
import java.util.Comparator;

// Orders saved image paths by the timestamp in their file names, newest first.
public class FileNameComparator implements Comparator {

    /**
     * The lister argument is not kept.
     */
    public FileNameComparator(FileLister fileLister) {
    }

    /**
     * Strips ".jpg" and "cutout_" and reads the rest as milliseconds. For example, cutout_2000.jpg
     * sorts before cutout_1000.jpg because 2000 > 1000 gives -1; equal times give 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        try {
            String fileName1 = new File((String) o1).getName();
            String fileName2 = new File((String) o2).getName();
            fileName1 = fileName1.replace(".jpg", "")
                    .replace("cutout_", "");
            fileName2 = fileName2.replace(".jpg", "")
                    .replace("cutout_", "");
            long milliSeconds1 = Long.parseLong(fileName1);
            long milliSeconds2 = Long.parseLong(fileName2);

            result = Long.compare(milliSeconds2, milliSeconds1);
        } catch (Exception e) {
            e.printStackTrace();
            // Any name that does not parse as a long compares as equal.
            result = 0;
        }

        return result;
    }
}
