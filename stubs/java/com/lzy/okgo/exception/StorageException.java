// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): a download could not be stored.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
