package framework.storage;

import framework.config.S3Config;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * FileStorageS3 against s3proxy, in-process on 127.0.0.1 with its in-memory "transient" store.
 */
class FileStorageS3Test {

    private static final String ACCESS_KEY = "test-access";
    private static final String SECRET_KEY = "test-secret";
    private static final String BUCKET = "test-bucket";
    private static final int MIB = 1024 * 1024;

    private static S3Proxy proxy;
    private static FileStorageS3 storage;

    @BeforeAll
    static void startS3() throws Exception {
        // The transient provider keeps blobs in memory, so nothing persists between runs.
        BlobStore blobStore = ContextBuilder.newBuilder("transient")
                .build(BlobStoreContext.class).getBlobStore();
        // The bucket is created up front, because the storage is only given its name.
        blobStore.createContainerInLocation(null, BUCKET);
        proxy = S3Proxy.builder()
                .blobStore(blobStore)
                .endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, ACCESS_KEY, SECRET_KEY)
                .build();
        proxy.start();
        // start can return before the server is up, so the loop polls every 10 ms until the state
        // is STARTED, with no time limit.
        while (!AbstractLifeCycle.STARTED.equals(proxy.getState())) {
            Thread.sleep(10);
        }
        S3Config config = new S3Config();
        // Uses the port the proxy actually bound, not the 0 it was given.
        config.setEndPoint("http://127.0.0.1:" + proxy.getPort());
        config.setRegion("us-east-1");
        config.setAccessKey(ACCESS_KEY);
        config.setSecretKey(SECRET_KEY);
        config.setBucket(BUCKET);
        // Path-style addressing puts the bucket in the URL path, so no bucket host name has to
        // resolve on 127.0.0.1.
        config.setPathStyle(true);
        // S3 keys here have no leading slash, so the prefix is logs/ rather than /logs/.
        config.setCompressPathStarts(new String[]{"logs/"});
        storage = new FileStorageS3(config);
    }

    @AfterAll
    static void stopS3() throws Exception {
        proxy.stop();
    }

    @Test
    void saveReadDelete() throws IOException {
        storage.save("hello s3", "docs/a.txt");
        assertEquals("hello s3", storage.getString("docs/a.txt"));
        storage.delete("docs/a.txt");
        assertThrows(FileNotFoundException.class, () -> storage.getStream("docs/a.txt"));
    }

    @Test
    void compressedPathIsStoredAsGz() throws IOException {
        String text = "line of log\n".repeat(1000);
        storage.save(text, "logs/b.log");
        // Only the .gz key exists in the bucket, yet getString on the plain key still returns the
        // original text.
        assertTrue(storage.s3().doesObjectExist(BUCKET, "logs/b.log.gz"));
        assertFalse(storage.s3().doesObjectExist(BUCKET, "logs/b.log"));
        assertEquals(text, storage.getString("logs/b.log"));
    }

    @Test
    void largeSavesTakeMultipartPath() throws IOException {
        // compresses well: all of it fits in one gzip part
        byte[] text = "0123456789 the same line again\n".repeat(12 * MIB / 31).getBytes(StandardCharsets.UTF_8);
        // random letters: the gzip output spans more than one part
        byte[] letters = new byte[12 * MIB];
        // Seed 1 makes the random letters the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < letters.length; i++) {
            letters[i] = (byte) ('a' + random.nextInt(26));
        }
        // Each path gets both data sets: big/plain.txt is stored as given, and logs/big.log goes
        // through gzip.
        for (String path : new String[]{"big/plain.txt", "logs/big.log"}) {
            for (byte[] data : new byte[][]{text, letters}) {
                storage.save(data, path);
                // The path is passed as the assertion message, so a failure shows which of the two
                // paths broke.
                assertArrayEquals(data, storage.getData(path), path);
                // Deleting after each round means the next save to the same path starts with no
                // object already there.
                storage.delete(path);
            }
        }
    }
}
