/*
 * Builds throwaway apk files as zips of empty entries. It checks that
 * ApkChannelReader.readApkChannel takes the channel from a META-INF entry name and answers "" when
 * there is none.
 */
package com.fentenix.alpha.utils.channel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApkChannelReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Entries carry no data; only their names matter to the reader. newFile fails on a second call
     * with the same name, so each test builds a single apk.
     */
    private File apk(String... entries) throws Exception {
        File file = folder.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void readsTheChannelFromTheMetaInfEntry() throws Exception {
        // each byte is written low nibble first: 'q' = 0x71 -> "17", '8' = 0x38 -> "83"
        File file = apk("AndroidManifest.xml", "META-INF/ia11783", "classes.dex");
        assertEquals("q8", ApkChannelReader.readApkChannel(file));
    }

    @Test
    public void answersEmptyWithoutAChannelEntry() throws Exception {
        // MANIFEST.MF also sits in META-INF, but it is not taken as a channel.
        assertEquals("", ApkChannelReader.readApkChannel(apk("AndroidManifest.xml", "META-INF/MANIFEST.MF")));
    }
}
