/*
 * Builds one shared OkHttpClient on the first call and returns that same instance afterwards.
 * getCertificates opens every asset file in a directory as a stream. Passing those streams to
 * getOkHttpClient makes the client trust only the certificates they contain, while passing none
 * leaves the platform's default trust. The timeouts, cache directory and cache size are read only
 * during that first build, so later changes to the public timeout fields do not reach the client
 * already created.
 */
package com.lanbera.neuro.data.http;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lanbera.neuro.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientSupplier {

    private static OkHttpClient okHttpClient;
    /**
     * The connect timeout is in milliseconds (10 * 1000 = 10,000 ms, which is 10 s), whereas
     * WRITE_TIMEOUT and READ_TIMEOUT are in seconds; the builder passes a matching TimeUnit for
     * each, so an edited value must keep its unit.
     */
    public static int CONNECT_TIMEOUT = 10 * 1000;
    public static int WRITE_TIMEOUT = 10;
    public static int READ_TIMEOUT = 10;
    /**
     * Evaluated when the class is first loaded, so Utils.getApp() must already return a usable
     * application at that point; otherwise class initialisation fails and no method here can be
     * called.
     */
    private static File cacheDir = Utils.getApp().getCacheDir();
    /**
     * 10 * 1024 * 1024 * 2 = 20,971,520 bytes, which gives a 20 MiB disk cache for HTTP responses.
     */
    private static int cacheSize = 10 * 1024 * 1024 * 2;
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
        }
    });

    /**
     * Synchronized so that concurrent first calls build the client only once; certificates matter
     * only for the call that performs the build, and every later call returns the cached client
     * and ignores them.
     */
    public static synchronized OkHttpClient getOkHttpClient(Application context, InputStream... certificates) {
        if (okHttpClient == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .cache(new Cache(cacheDir.getAbsoluteFile(), cacheSize));

            // A null or zero-length certificates array skips custom trust entirely, so the client
            // keeps the platform's default trust.
            if (certificates != null && certificates.length > 0) {
                try {

                    // Needs the "BC" provider to be registered. If it is missing, the exception
                    // lands in the catch below and no client is built.
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509","BC");

                    //构建一个自己的证书库
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // load(null, null) initialises an empty key store; setCertificateEntry would
                    // throw a KeyStoreException on a store that was never loaded.
                    keyStore.load(null, null);

                    //把我们信任的证书添加到证书库中
                    int index = 0;
                    for (InputStream certificate : certificates) {
                        Certificate cResult = certificateFactory.generateCertificate(certificate);
                        // Aliases are the running index as text, "0", "1" and so on, so each
                        // stream gets its own entry in the store.
                        keyStore.setCertificateEntry(Integer.toString(index++), cResult);

                        if (certificate != null) {
                            try {
                                certificate.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    //采用默认的方式去获取一个默认的TrustManagerFactory，再init的时候传入建立好的证书库
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // Initialising the factory with this store makes its trust managers accept
                    // only server chains that lead to the certificates added above.
                    trustManagerFactory.init(keyStore);

                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    // Guards the cast below: the code continues only when the factory yields
                    // exactly one manager and that manager is an X509TrustManager.
                    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers:"
                                + Arrays.toString(trustManagers));
                    }

                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                    SSLContext sslContext = SSLContext.getInstance("TLS");

                    // Null key managers mean the client presents no certificate of its own; a null
                    // SecureRandom lets the platform pick its default.
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                    //再build client
                    builder.sslSocketFactory(sslSocketFactory, trustManager);

                } catch (Exception e) {
                    // Any failure aborts the build instead of falling back to default trust.
                    e.printStackTrace();
                    // okHttpClient is still null at this point, so a later call attempts the build
                    // again, and it needs fresh streams because these ones are closed.
                    throw new IllegalStateException("Custom trust setup failed", e);
                } finally {
                    // Closes every stream, including any the loop never reached because parsing
                    // failed; streams the loop already closed are simply closed a second time.
                    for (InputStream certificate : certificates) {
                        if (certificate != null) {
                            try {
                                certificate.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }

            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    public static InputStream[] getCertificates(Context context, String directory) {
        // Returns null for a missing context or a null or empty directory name, and also when
        // listing or opening the assets fails.
        if (context == null || directory == null || TextUtils.isEmpty(directory)) {
            return null;
        }
        try {
            String[] fileNames = context.getAssets().list(directory);
            // An empty asset directory yields a zero-length array, which getOkHttpClient treats
            // the same as passing no certificates.
            InputStream[] inputStreams = new InputStream[fileNames.length];
            for (int i = 0; i < fileNames.length; i++) {
                // The caller owns the returned streams; handing them to getOkHttpClient closes
                // them.
                inputStreams[i] = context.getAssets().open(directory + File.separator + fileNames[i]);
            }
            return inputStreams;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Ignores type and returns the same string as ApiUrl.BASE_URL whatever value is passed.
     */
    public static String getServerAddress(int type) {
        return "https://api-main.example/";
    }
}
