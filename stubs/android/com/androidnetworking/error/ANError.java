// Stand-in for Fast Android Networking (not served): a failed request. An HTTP error has no cause, an I/O failure has it.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(int errorCode) {
        super("HTTP " + errorCode);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
