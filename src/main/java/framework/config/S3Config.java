/*
 * Spring configuration bean filled from sys.file.s3.* properties with the S3 endpoint, region,
 * credentials, bucket and upload tuning, through Lombok-generated setters.
 */
package framework.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "sys.file.s3")
@Data
public class S3Config {
    /*
        服务地址，如：https://s3.amazonaws.com
     */
    private String endPoint;
    /*
        区域
     */
    private String region;

    /**
     * Access key and secret key form the credential pair for the S3 service and come only from
     * configuration.
     */
    private String accessKey;

    private String secretKey;

    private String bucket;

    /*
        使用路径方式访问bucket
     */
    private Boolean pathStyle = false;

    /*
        超过此大小（字节）时使用分片上传
     */
    private Integer saveMemoryMax = 5 * 1024 * 1024;

    /*
        分片大小（字节），S3要求最小5MB
     */
    private Integer partSize = 5 * 1024 * 1024;

    /*
        压缩路径规则
     */
    private String[] compressPathStarts;

}
