/*
 * Checks that FileNameComparator orders cutout_ paths by the number in the name, largest first,
 * and treats any other name as equal to a cutout.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FileNameComparatorTest {

    @Test
    public void cutoutsSortNewestFirstAndOtherNamesCompareEqual() {
        List<String> paths = new ArrayList<>(Arrays.asList("/a/cutout_1000.jpg", "/a/cutout_3000.jpg", "/a/cutout_2000.jpg"));
        Collections.sort(paths, new FileNameComparator(null));
        assertEquals(Arrays.asList("/a/cutout_3000.jpg", "/a/cutout_2000.jpg", "/a/cutout_1000.jpg"), paths);
        // A result of 0 means the stable Collections.sort leaves such a pair in input order.
        assertEquals(0, new FileNameComparator(null).compare("/a/photo.png", "/a/cutout_1000.jpg"));
    }
}
