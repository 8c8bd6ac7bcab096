/*
 * Checks that ConcatenatedFileStream reads a sequence of files as one continuous byte stream,
 * including an empty file between two others.
 */
package app.assetpack;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConcatenatedFileStreamTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes each string as UTF-8 to its own temporary file, keeping argument order. The
     * TemporaryFolder rule deletes the files after each test.
     */
    private ConcatenatedFileStream open(String... parts) throws IOException {
        List<File> files = new java.util.ArrayList<>();
        for (String part : parts) {
            File file = folder.newFile();
            Files.write(file.toPath(), part.getBytes(StandardCharsets.UTF_8));
            files.add(file);
        }
        return new ConcatenatedFileStream(Collections.enumeration(files));
    }

    @Test
    public void readsItsPartsAsOneStream() throws IOException {
        // The empty middle part must add nothing: after 'a', readAllBytes yields "b" plus "cde" as
        // "bcde", and a further read returns -1 at the end.
        try (ConcatenatedFileStream stream = open("ab", "", "cde")) {
            assertEquals('a', stream.read());
            assertEquals("bcde", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(-1, stream.read());
        }
    }
}
