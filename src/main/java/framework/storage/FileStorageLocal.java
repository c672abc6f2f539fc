/*
 * Stores files on local disk under the configured storage path. Every operation first resolves the
 * path through buildFilePath. When compression is on, it appends ".gz" and uses gzip streams, so
 * reads and deletes must pass the same compression flag the save used. The config's compress path
 * prefixes decide which paths the default FileStorage overloads treat as compressed.
 */
package framework.storage;

import framework.config.FileConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

public class FileStorageLocal implements FileStorage {

    /**
     * One-megabyte copy buffer used for both plain and gzip writes.
     */
    private final static int BUFFER_SIZE = 1024 * 1024;

    private FileConfig config;

    public FileStorageLocal(FileConfig config) {
        this.config = config;
    }

    @Override
    public String[] compressionPathStarts() {
        return config.getCompressPathStarts();
    }

    @Override
    public long save(InputStream inputStream, String filePath, boolean compression) throws IOException {

        filePath = buildFilePath(filePath);
        if (compression) {
            filePath += ".gz";
        }

        // 创建文件
        File file = new File(filePath);
        // The result of mkdirs is not checked, so a failure shows up only when the
        // FileOutputStream is opened.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try (FileOutputStream outputStream = new FileOutputStream(file)) {

            if (compression) {
                try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                    // Returns the uncompressed byte count read from the input, not the size of the
                    // .gz file. finish writes the gzip trailer before the streams close.
                    long result = IOUtils.copy(inputStream, gzipOutputStream, BUFFER_SIZE);
                    gzipOutputStream.finish();
                    return result;
                }
            } else {
                long result = IOUtils.copy(inputStream, outputStream, BUFFER_SIZE);
                outputStream.flush();
                return result;
            }
        }
    }

    @Override
    public InputStream getStream(String filePath, boolean compression) throws IOException {
        filePath = buildFilePath(filePath);
        if (compression) {
            filePath += ".gz";
            // The caller owns and must close the returned stream. A missing file fails in
            // FileInputStream, and a non-gzip file fails while the header is read here.
            return new GZIPInputStream(new FileInputStream(filePath));
        } else {
            return new FileInputStream(filePath);
        }
    }

    @Override
    public void delete(String filePath, boolean compression) throws IOException {
        filePath = buildFilePath(filePath);
        if (compression) {
            filePath += ".gz";
        }
        // The boolean from File.delete is ignored, so a missing file or a failed delete raises no
        // IOException.
        new File(filePath).delete();
    }

    /**
     * Strips one leading slash or backslash so the path stays relative to the storage root. It
     * then throws IOException when the normalized absolute target leaves that root, as "../x"
     * does. An empty path throws from charAt.
     */
    private String buildFilePath(String filePath) throws IOException {
        if (filePath.charAt(0) == '/'
                || filePath.charAt(0) == '\\') {
            filePath = filePath.substring(1);
        }
        String basePath = config.getStoragePath() + File.separator;
        String result = basePath + filePath;
        Path base = Paths.get(basePath).toAbsolutePath().normalize();
        Path target = Paths.get(result).toAbsolutePath().normalize();
        if (!target.startsWith(base)) {
            throw new IOException("Invalid file path: " + filePath);
        }
        return result;
    }

    public FileConfig getConfig() {
        return config;
    }

}
