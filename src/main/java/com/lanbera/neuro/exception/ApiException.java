/*
 * Checked exception that carries an integer code and a display message, plus a converter from any
 * Throwable. handleException unwraps a CompositeException to its first non-null inner error and an
 * ANError to its cause when one is present. It then maps parse errors to PARSE_ERROR, connection,
 * host, timeout and remaining ANError failures to NETWORK_ERROR, and everything else to UNKNOWN.
 */
package com.lanbera.neuro.exception;

import com.androidnetworking.error.ANError;
import com.google.gson.JsonParseException;

import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

public class ApiException extends Exception {
    /**
     * handleException produces only UNKNOWN, PARSE_ERROR and NETWORK_ERROR; it never yields 1003
     * or 1004.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SESSION_TIME_OUT_ERROR = 1004;

    private int code;
    private String displayMessage;

    /**
     * The inherited message and cause stay null here, so the text lives only in displayMessage.
     */
    public ApiException(int code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public ApiException(int code, String displayMessage, Throwable cause) {
        super(cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /**
     * 将异常转换为带错误码的 ApiException
     */
    public static Throwable handleException(Throwable error) {
        // Every branch returns a new ApiException, so the declared Throwable result is always one.
        // The message logged here is the one from before unwrapping.
        ApiException ex;
        Timber.e(error.getMessage());

        // Only the first non-null inner exception is kept. If all of them are null, the composite
        // itself is classified and falls through to UNKNOWN.
        if (error instanceof CompositeException) {
            List<Throwable> list = ((CompositeException) error).getExceptions();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    error = list.get(i);
                    break;
                }
            }
        }

        // An ANError with a cause is classified by that cause; for example, a wrapped
        // SocketTimeoutException becomes NETWORK_ERROR. Without a cause it reaches the ANError
        // branch below.
        if (error instanceof ANError) {
            ANError he = (ANError) error;
            if (he.getCause() != null) {
                error = he.getCause();
            } else {
                error = he;
            }

        }
        if (error instanceof JsonParseException
                || error instanceof JSONException
                || error instanceof ParseException) {
            ex = new ApiException(PARSE_ERROR, error.getMessage(), error);
            return ex;
        } else if (error instanceof ConnectException) {
            ex = new ApiException(NETWORK_ERROR, error.getMessage(), error);
            return ex;
        } else if (error instanceof UnknownHostException) {
            ex = new ApiException(NETWORK_ERROR, error.getMessage(), error);
            return ex;
        } else if (error instanceof SocketTimeoutException) {
            ex = new ApiException(NETWORK_ERROR, error.getMessage(), error);
            return ex;
        } else if (error instanceof ANError) {
            ex = new ApiException(NETWORK_ERROR, error.getMessage(), error);
            return ex;
        } else {
            // Only this branch puts a placeholder in place of a null message.
            ex = new ApiException(UNKNOWN, error.getMessage() == null ? "no message" : error.getMessage(), error);
            return ex;
        }
    }

}
