/*
 * Abstract handler with separate hooks for I/O failures and JSON parse failures.
 */
package com.lanbera.countrypicker;

import java.io.IOException;

import org.json.JSONException;

public abstract class ExceptionCallback {

    public abstract void onIOException(IOException ioException);

    public abstract void onJSONException(JSONException exception);
}
