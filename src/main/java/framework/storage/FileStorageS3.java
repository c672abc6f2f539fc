/*
 * Stores, reads and deletes byte streams as objects in one S3-compatible bucket, taking every
 * setting from an S3Config. save keeps the input in memory and sends it with a single put while it
 * stays within the configured memory limit. Past that limit it hands the buffered bytes and the
 * unread rest of the stream to a multipart upload, which gzips on the fly when asked. Compression
 * is tied to the key: each public method appends ".gz" when its flag is set, so reading and
 * deleting need the same flag the writer used. Each operation gets a freshly built client from
 * s3().
 */
package framework.storage;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AbortMultipartUploadRequest;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;

import framework.config.S3Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileStorageS3 implements FileStorage {

    /**
     * Size of each read chunk in save and the starting capacity of the in-memory buffers:
     * 1024*1024 = 1 MiB.
     */
    private static final int BUFFER_SIZE = 1024*1024;
    private S3Config config;

    public FileStorageS3(S3Config config) {
        this.config = config;
    }

    protected String getBucket(){
        return config.getBucket();
    }

    public String[] compressionPathStarts(){
        return config.getCompressPathStarts();
    }

    /**
     * Builds a new client on every call from the configured endpoint, region, static access/secret
     * key pair and path-style flag. Chunked encoding is turned off, and every request here sets an
     * explicit content length or part size.
     */
    protected AmazonS3 s3() {
        ClientConfiguration clientConfig = new ClientConfiguration();
        AwsClientBuilder.EndpointConfiguration endpointConfig = new
                AwsClientBuilder.EndpointConfiguration(config.getEndPoint(), config.getRegion());
        AWSCredentials awsCredentials = new BasicAWSCredentials(config.getAccessKey(), config.getSecretKey());
        AWSCredentialsProvider awsCredentialsProvider = new AWSStaticCredentialsProvider(awsCredentials);
        return AmazonS3Client.builder()
                .withEndpointConfiguration(endpointConfig)
                .withClientConfiguration(clientConfig)
                .withCredentials(awsCredentialsProvider)
                .disableChunkedEncoding()
                .withPathStyleAccessEnabled(config.getPathStyle())
                .build();
    }

    /**
     * The single-put paths return the number of bytes stored, which is the gzip size when
     * compressing; past the limit the multipart method's result is returned instead. The input
     * stream is not closed here.
     */
    public long save(InputStream inputStream, String filePath, boolean compression) throws IOException{
        if (compression) filePath+=".gz";
        // Threshold in bytes for holding the whole input in memory before switching to multipart.
        int maxRead=config.getSaveMemoryMax();
        byte[] buffer=new byte[BUFFER_SIZE];
        try (ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream(BUFFER_SIZE)) {
            int read;
            int written = 0;
            while ((read = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
                written+= read;
                // Checked after each write, so the first multipart chunk can pass the limit by up
                // to one read. With a 3 MiB limit and full 1 MiB reads, the fourth read gives 4
                // MiB > 3 MiB, and those 4 MiB become part one.
                if (written > maxRead) {
                    // The key already carries the .gz suffix here, so the multipart paths store
                    // under the same name a single put would use.
                    if (compression) return multipartPutCompression(byteArrayOutputStream.toByteArray(),inputStream,filePath);
                    else return multipartPut(byteArrayOutputStream.toByteArray(),inputStream,filePath);
                }
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            if (compression){
                // The buffer is reused for the gzip output; bytes already holds a copy of the raw
                // data, so the reset loses nothing.
                byteArrayOutputStream.reset();
                try (GZIPOutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream)) {
                    outputStream.write(bytes);
                    // finish writes the gzip trailer before the buffer is copied; without it the
                    // stored object would be cut short.
                    outputStream.finish();
                    bytes = byteArrayOutputStream.toByteArray();
                }
            }
            try (InputStream stream = new ByteArrayInputStream(bytes)) {
                ObjectMetadata metadata = new ObjectMetadata();
                // The length is given explicitly because the object body is supplied as a stream.
                metadata.setContentLength(bytes.length);
                s3().putObject(getBucket(), filePath, stream, metadata);
            }
            return bytes.length;
        }
    }

    /**
     * The caller owns the returned stream and must close it to release the underlying connection.
     */
    public InputStream getStream(String filePath, boolean compression) throws IOException {
        if (compression) filePath+=".gz";
        S3ObjectInputStream inputStream;
        try {
            S3Object object = s3().getObject(getBucket(), filePath);
            inputStream = object.getObjectContent();
        } catch (AmazonS3Exception exception){
            // A 404 becomes FileNotFoundException so callers can tell a missing key apart. Every
            // other service error is wrapped in a plain IOException that keeps the original as its
            // cause.
            if (exception.getStatusCode()==404) throw new FileNotFoundException("File not found ("+exception.getMessage()+")");
            throw new IOException("File not found",exception);
        }
        if (compression){
            // GZIPInputStream reads the gzip header while it is being built, so an object that is
            // not gzip fails here with an IOException.
            return new GZIPInputStream(inputStream);
        } else {
            return inputStream;
        }
    }

    public void delete(String filePath, boolean compression) throws IOException{
        // The flag must match the one used when saving, since it selects between the plain key and
        // the .gz key.
        if (compression) filePath+=".gz";
        s3().deleteObject(getBucket(), filePath);
    }

    /**
     * Sends data as part one, then cuts the rest of inputStream into further parts and returns the
     * total bytes sent. On any exception the upload is aborted and the exception is rethrown.
     */
    private long multipartPut(byte[] data, InputStream inputStream, String filePath) throws IOException {
        AmazonS3 s3Client = s3();
        String bucketName = getBucket();

        InitiateMultipartUploadRequest initRequest = new InitiateMultipartUploadRequest(bucketName, filePath);
        InitiateMultipartUploadResult initResponse = s3Client.initiateMultipartUpload(initRequest);

        List<PartETag> partETags = new ArrayList<>();
        // Part numbers start at 1 and rise by one per part, and the ETags are collected in that
        // same order for completion.
        int partNumber = 1;
        long total = 0;
        try {
            try (ByteArrayInputStream partInputStream = new ByteArrayInputStream(data)) {
                UploadPartRequest uploadRequest = new UploadPartRequest()
                        .withBucketName(bucketName)
                        .withKey(filePath)
                        .withUploadId(initResponse.getUploadId())
                        .withPartNumber(partNumber++)
                        .withPartSize(data.length)
                        .withInputStream(partInputStream);
                UploadPartResult uploadResult = s3Client.uploadPart(uploadRequest);
                partETags.add(uploadResult.getPartETag());
                total += data.length;
            }
            int partSize = config.getPartSize();
            // Reads use a buffer of partSize bytes, so a single read never exceeds one part.
            byte[] buffer = new byte[partSize];
            boolean loop = true;
            while (loop) {
                int readTotal = 0;
                try (ByteArrayOutputStream outputStream=new ByteArrayOutputStream(partSize)) {
                    for (;;) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            loop = false;
                            outputStream.flush();
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        readTotal += read;
                        // A part closes once it reaches partSize, so it holds from partSize up to
                        // just under twice that. With partSize 5 MiB and 3 MiB reads, two reads
                        // give a 6 MiB part.
                        if (readTotal >= partSize) {
                            outputStream.flush();
                            break;
                        }
                    }
                    // Zero bytes means the stream ended exactly at a part boundary. In that case
                    // no empty part is sent and the loop ends.
                    if (readTotal > 0) {
                        byte[] bytes = outputStream.toByteArray();
                        try (ByteArrayInputStream partInputStream = new ByteArrayInputStream(bytes)) {
                            UploadPartRequest uploadRequest = new UploadPartRequest()
                                    .withBucketName(bucketName)
                                    .withKey(filePath)
                                    .withUploadId(initResponse.getUploadId())
                                    .withPartNumber(partNumber++)
                                    .withPartSize(bytes.length)
                                    .withInputStream(partInputStream);
                            UploadPartResult uploadResult = s3Client.uploadPart(uploadRequest);
                            partETags.add(uploadResult.getPartETag());
                            total += bytes.length;
                        }
                    } else break;
                }
            }

            CompleteMultipartUploadRequest compRequest =
                    new CompleteMultipartUploadRequest(bucketName, filePath, initResponse.getUploadId(), partETags);
            s3Client.completeMultipartUpload(compRequest);
        } catch (Exception ex) {
            s3Client.abortMultipartUpload(new AbortMultipartUploadRequest(
                    bucketName, filePath, initResponse.getUploadId()));
            throw ex;
        }
        return total;
    }


    /**
     * Gzips the buffered data and the rest of inputStream as one stream and uploads the compressed
     * output as parts. It returns the number of uncompressed bytes consumed, not the stored size.
     */
    private long multipartPutCompression(byte[] data, InputStream inputStream, String filePath) throws IOException {
        AmazonS3 s3Client = s3();
        String bucketName = getBucket();

        InitiateMultipartUploadRequest initRequest = new InitiateMultipartUploadRequest(bucketName, filePath);
        InitiateMultipartUploadResult initResponse = s3Client.initiateMultipartUpload(initRequest);

        List<PartETag> partETags = new ArrayList<>();
        int partNumber = 1;
        long total = 0;
        try {
            try (ByteArrayOutputStream compressionOutputStream=new ByteArrayOutputStream(BUFFER_SIZE);
                 GZIPOutputStream gzipOutputStream=new GZIPOutputStream(compressionOutputStream)) {

                // total counts input bytes before compression.
                total+=data.length;
                gzipOutputStream.write(data);
                int partSize = config.getPartSize();
                byte[] buffer = new byte[partSize];
                boolean loop = true;
                while (loop) {
                    for (;;) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            loop = false;
                            // finish pushes the remaining compressed data and the trailer into
                            // compressionOutputStream, so the final pass uploads them as the last
                            // part.
                            gzipOutputStream.finish();
                            break;
                        }
                        gzipOutputStream.write(buffer, 0, read);
                        total+=read;
                        // Every part but the last must carry at least partSize bytes of gzip output
                        if (compressionOutputStream.size() >= partSize) {
                            break;
                        }
                    }
                    // The compressor may still hold everything it got; then nothing is sent yet
                    byte[] bytes = compressionOutputStream.toByteArray();
                    // Reset so that the next part holds only output written after this one.
                    compressionOutputStream.reset();
                    if (bytes.length>0){
                        try (ByteArrayInputStream partInputStream = new ByteArrayInputStream(bytes)) {
                            UploadPartRequest uploadRequest = new UploadPartRequest()
                                    .withBucketName(bucketName)
                                    .withKey(filePath)
                                    .withUploadId(initResponse.getUploadId())
                                    .withPartNumber(partNumber++)
                                    .withPartSize(bytes.length)
                                    .withInputStream(partInputStream);
                            UploadPartResult uploadResult = s3Client.uploadPart(uploadRequest);
                            partETags.add(uploadResult.getPartETag());
                        }
                    }
                }
                // Completed inside the resource block. Closing the already finished gzip stream
                // afterwards adds no bytes that would still need sending.
                CompleteMultipartUploadRequest compRequest =
                        new CompleteMultipartUploadRequest(bucketName, filePath, initResponse.getUploadId(), partETags);
                s3Client.completeMultipartUpload(compRequest);
            }
        } catch (Exception ex) {
            s3Client.abortMultipartUpload(new AbortMultipartUploadRequest(
                    bucketName, filePath, initResponse.getUploadId()));
            throw ex;
        }
        return total;
    }

    public S3Config getConfig() {
        return config;
    }
}
