/*
 * File paths and storage settings bound from the sys.file properties, with Lombok accessors. No
 * field has a default, so any property left unset stays null.
 */
package framework.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix ="sys.file")
@Data
public class FileConfig {
    /*
        临时文件路径
     */
    private String tmpPath;
    /*
        文件存储路径
     */
    private String storagePath;

    /**
     * 存储类型
     */
    private String storageType;

    /*
        压缩路径规则
     */
    private String[] compressPathStarts;

}
