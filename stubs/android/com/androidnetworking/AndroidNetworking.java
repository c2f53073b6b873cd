// Stand-in for Fast Android Networking (not served): holds the OkHttpClient and parser factory the app hands it and starts requests.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.Parser;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient sClient;
    private static Parser.Factory sParserFactory;

    private AndroidNetworking() {
    }

    /**
     * The Context is ignored in this stub, which keeps only the client; the library uses the
     * context to set up its caching.
     */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        sClient = okHttpClient;
    }

    public static void setParserFactory(Parser.Factory parserFactory) {
        sParserFactory = parserFactory;
    }

    public static OkHttpClient getClient() {
        return sClient;
    }

    public static Parser.Factory getParserFactory() {
        return sParserFactory;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
