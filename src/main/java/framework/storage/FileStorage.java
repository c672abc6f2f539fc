package framework.storage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * The same prefix check picks compression on save, read and delete, so a path resolves to the same
 * stored form each time. Changing the prefixes after files are written changes where existing
 * files are looked up.
 */
public interface FileStorage {

    /**
     * 是否启用
     *
     * @return boolean
     */
    default boolean enable() {
        return true;
    }

    /**
     * 是否进行 压缩处理
     *
     * @param filePath
     * @return boolean
     * @see #compressionPathStarts()
     */
    default boolean isCompression(String filePath){
        // A null or empty prefix list disables compression. {""} compresses every path, because
        // every string starts with "".
        String[] starts = compressionPathStarts();
        if(starts==null){
            return false;
        }
        if(starts.length==0){
            return false;
        }
        for(String s: starts){
            if(filePath.startsWith(s)){
                return true;
            }
        }
        return false;
    }

    /**
     * 使用 压缩传输的 路径
     * @return 如：/storage/
     *  if null or [] : return false
     *  if {""} : return true
     */
    default String[] compressionPathStarts(){
        return null;
    }

    /**
     * @param content  数据
     * @param filePath
     * @return data length 如： 100KB = 100 * 1024 = 102400
     */
    default long save(String content, String filePath) throws IOException {
        // Text is stored as UTF-8, matching the decoding in getString.
        byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
        try (InputStream inputStream = new ByteArrayInputStream(contentBytes, 0, contentBytes.length)) {
            return save(inputStream, filePath);
        }
    }

    /**
     * The byte count returned is whatever the three-argument save reports.
     */
    default long save(InputStream inputStream, String filePath) throws IOException {
        boolean compression = isCompression(filePath);
        return save(inputStream, filePath, compression);
    }

    /**
     * 上传文件
     *
     * @param inputStream 文件输入流
     * @param filePath    文件路径（带文件名）
     * @param compression 是否进行压缩
     * @return long 上传文件的大小
     */
    long save(InputStream inputStream, String filePath, boolean compression) throws IOException;

    /**
     * @param data     数据内容
     * @param filePath
     * @return data length 如： 100KB = 100 * 1024 = 102400
     * @see #save(InputStream, String)
     */
    default long save(byte[] data, String filePath) throws IOException {
        try (InputStream inputStream = new ByteArrayInputStream(data, 0, data.length)) {
            return save(inputStream, filePath);
        }
    }

    /**
     * get content
     *
     * @param filePath
     */
    default String getString(String filePath) throws IOException {
        // Assumes the stored bytes are UTF-8, as written by save(String, String).
        try (InputStream inputStream = getStream(filePath)) {
            return IOUtils.toString(inputStream, "UTF-8");
        }
    }

    /**
     * get data
     *
     * @param filePath
     */
    default byte[] getData(String filePath) throws IOException {
        try (InputStream inputStream = getStream(filePath)) {
            return IOUtils.toByteArray(inputStream);
        }
    }

    /**
     * 获取文件输入流
     *
     * @param filePath
     *            文件路径
     * @throws IOException
     * @see #getStream(String, boolean)
     */
    default InputStream getStream(String filePath) throws IOException {
        boolean compression = isCompression(filePath);
        return getStream(filePath, compression);
    }

    /**
     * 获取文件输入流
     *
     * @param filePath
     *            文件路径
     * @param compression
     *            文件是否压缩
     * @throws IOException
     */
    InputStream getStream(String filePath, boolean compression) throws IOException;

    /**
     * 删除文件
     *
     * @param filePath
     *            文件路径
     * @see #delete(String, boolean)
     */
    default void delete(String filePath) throws IOException {
        boolean compression = isCompression(filePath);
        delete(filePath, compression);
    }

    /**
     * 删除文件
     *
     * @param filePath
     *            文件路径
     * @param compression
     *            文件是否压缩
     * @throws IOException
     */
    void delete(String filePath, boolean compression) throws IOException;

    /**
     * @param filePath    文件路径
     * @param compression 文件是否压缩
     * @return boolean
     * @see #delete(String, boolean)
     */
    default boolean tryDelete(String filePath, boolean compression) {
        // Any exception, checked or not, is turned into false. Nothing is rethrown.
        boolean result = true;
        try {
            this.delete(filePath, compression);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    default boolean tryDelete(String filePath) {
        boolean compression = isCompression(filePath);
        return tryDelete(filePath, compression);
    }
}
