/*
 * Checks FileStorageLocal in a temporary directory. It covers a plain save, read and delete, gzip
 * storage for paths under the configured /logs/ prefix, and refusal of a path that climbs out of
 * the storage root.
 */
package framework.storage;

import framework.config.FileConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class FileStorageLocalTest {

    @TempDir
    Path dir;

    private FileStorageLocal storage() {
        FileConfig config = new FileConfig();
        config.setStoragePath(dir.resolve("store").toString());
        // Only paths that start with /logs/ are compressed; /docs/ paths are stored as given.
        config.setCompressPathStarts(new String[]{"/logs/"});
        return new FileStorageLocal(config);
    }

    @Test
    void saveReadDelete() throws IOException {
        FileStorageLocal storage = storage();
        // save returns 5 for "hello", the length of what was written.
        assertEquals(5, storage.save("hello", "/docs/a.txt"));
        assertEquals("hello", storage.getString("/docs/a.txt"));
        storage.delete("/docs/a.txt");
        // After delete, a read fails with FileNotFoundException instead of returning empty text.
        assertThrows(FileNotFoundException.class, () -> storage.getString("/docs/a.txt"));
    }

    @Test
    void compressedPathIsStoredAsGz() throws IOException {
        FileStorageLocal storage = storage();
        String text = "line\n".repeat(1000);
        storage.save(text, "/logs/b.log");
        // The file lands under the storage root with a .gz suffix, and the 5000-byte repeated text
        // must end up smaller on disk.
        File gz = dir.resolve("store/logs/b.log.gz").toFile();
        assertTrue(gz.length() > 0 && gz.length() < text.length());
        assertEquals(text, storage.getString("/logs/b.log"));
    }

    @Test
    void pathEscapingStorageIsRefused() {
        // The path with ../ is refused with an IOException, and nothing is written next to the
        // storage root.
        assertThrows(IOException.class, () -> storage().save("x", "../outside.txt"));
        assertFalse(dir.resolve("outside.txt").toFile().exists());
    }
}
