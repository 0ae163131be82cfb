/*
 * Checks that FileDateComparator orders files newest first and treats equal modification times as
 * equal. The three files are stamped 1,000,000, 2,000,000 and 3,000,000 ms, and a fourth copies
 * the middle stamp.
 */
package com.PeldaTro.village.ixvetec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class FileDateComparatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sortsNewestFirstAndTiesCompareEqual() throws Exception {
        File old = folder.newFile("old.png");
        File mid = folder.newFile("mid.png");
        File recent = folder.newFile("new.png");
        // Timestamps are set explicitly because files created back to back can share a
        // modification time, which would make the expected order unpredictable.
        old.setLastModified(1000000L);
        mid.setLastModified(2000000L);
        recent.setLastModified(3000000L);
        // The input starts out of order, so every element has to move to reach recent, mid, old.
        File[] files = {mid, old, recent};
        Arrays.sort(files, new FileDateComparator());
        assertArrayEquals(new File[]{recent, mid, old}, files);
        File twin = folder.newFile("twin.png");
        twin.setLastModified(2000000L);
        assertEquals(0, new FileDateComparator().compare(mid, twin));
    }
}
