/*
 * Robolectric tests of helpers in Utils, FileUtils, MapSortComparator and ZipUtils: cutting text
 * between two tags, formatting a duration, turning a file Uri into a path, comparing two maps,
 * unzipping into a folder and truncating a file. File tests work in a JUnit TemporaryFolder, made
 * fresh for each test and deleted after it.
 */
package com.lorvavo.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void substringBetweenCutsBetweenTags() {
        assertEquals("v", Utils.substringBetween("<a>v</a>", "<a>", "</a>"));
        // An empty closing tag returns everything after the opening tag.
        assertEquals("v</a>", Utils.substringBetween("<a>v</a>", "<a>", ""));
        // A missing closing or opening tag gives the empty string, not null.
        assertEquals("", Utils.substringBetween("<a>v", "<a>", "</a>"));
        assertEquals("", Utils.substringBetween("text</a>", "<a>", "</a>"));
    }

    @Test
    public void formatDurationCarriesRoundedSecondsIntoTheMinute() {
        // 119600 ms is 1 minute 59.6 seconds; rounding gives 60 seconds, which must carry into the
        // minute so the text equals that of exactly two minutes.
        assertEquals(Utils.formatDuration(120000), Utils.formatDuration(119600));
    }

    @Test
    public void getPathKeepsPlusAndPercentInAFileName() throws IOException {
        // A URL-decoding step would turn + and %20 into spaces, so an exact path match shows the
        // name is kept as written.
        File file = tmp.newFile("a+b%20c.mp4");
        assertEquals(file.getPath(), FileUtils.getPath(RuntimeEnvironment.getApplication(), Uri.fromFile(file)));
    }

    @Test
    public void sortComparatorTreatsTwoMarkedMapsAsEqual() {
        HashMap<String, Object> first = new HashMap<>();
        first.put(MapSortComparator.decode("26051b0b0c1b"), MapSortComparator.decode("75"));
        HashMap<String, Object> second = new HashMap<>(first);
        // Both maps hold the same single entry, so compare must report them equal.
        assertEquals(0, new MapSortComparator().compare(first, second));
    }

    @Test
    public void unzipExtractsEntriesAndRejectsPathsOutsideTheTarget() throws IOException {
        // A directory entry, a file inside it and a top-level file; each file entry holds its own
        // name, which the reads below check.
        File zip = zip("ok.zip", "dir/", "dir/a.txt", "b.txt");
        File out = tmp.newFolder("out");
        ZipUtils.unzip(zip.getPath(), out.getPath());
        assertEquals("dir/a.txt", read(new File(out, "dir/a.txt")));
        assertEquals("b.txt", read(new File(out, "b.txt")));

        // The ../ entry would land beside out, in the temporary root; unzip must throw IOException
        // and write nothing there.
        File evil = zip("evil.zip", "../escaped.txt");
        try {
            ZipUtils.unzip(evil.getPath(), out.getPath());
            fail("an entry outside the target was extracted");
        } catch (IOException expected) {
            assertFalse(new File(out.getParentFile(), "escaped.txt").exists());
        }
    }

    @Test
    public void truncateFileCreatesParentsAndEmptiesTheFile() throws IOException {
        File file = new File(tmp.getRoot(), "a/b/c.txt");
        // On a missing path the first call must create folders a and b and an empty c.txt.
        FileUtils.truncateFile(file.getPath());
        assertTrue(file.exists());
        Files.write(file.toPath(), "text".getBytes(StandardCharsets.UTF_8));
        // The second call must empty a file that now holds four bytes.
        FileUtils.truncateFile(file.getPath());
        assertEquals(0, file.length());
    }

    /** A zip whose file entries hold their own names. */
    private File zip(String name, String... entries) throws IOException {
        File file = tmp.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Names ending in / are directory entries and get no data.
                if (!entry.endsWith("/")) {
                    out.write(entry.getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
