// Stand-in for OkSocket: a failure of the read loop.
package com.xuhao.didi.core.exceptions;

public class ReadException extends RuntimeException {
    public ReadException(String message) {
        super(message);
    }
}
