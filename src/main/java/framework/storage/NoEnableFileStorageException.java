/*
 * A BusinessException subclass whose two constructors pass a message, and optionally a cause,
 * straight to the superclass.
 */
package framework.storage;

import framework.exceptions.BusinessException;

public class NoEnableFileStorageException extends BusinessException {

    public NoEnableFileStorageException(String msg) {
        super(msg);
    }

    public NoEnableFileStorageException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
