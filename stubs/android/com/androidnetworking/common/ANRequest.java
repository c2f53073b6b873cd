// Stand-in for Fast Android Networking (not served): one request, run on the calling thread through the OkHttpClient given to AndroidNetworking.initialize.
package com.androidnetworking.common;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ANRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final Headers headers;
    private final RequestBody body;
    private final String dirPath;
    private final String fileName;
    private UploadProgressListener uploadProgressListener;
    private DownloadProgressListener downloadProgressListener;

    private ANRequest(String url, Headers headers, RequestBody body, String dirPath, String fileName) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return this;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
        return this;
    }

    /**
     * Runs the request and parses the body with the parser factory.
     */
    @SuppressWarnings("unchecked")
    public <T> T executeForParsed(TypeToken<T> typeToken) throws ANError {
        try (Response response = execute()) {
            String json = response.body().string();
            // With no parser factory set, this throws NullPointerException, which is wrapped as
            // ANError below; the library falls back to a Gson parser factory when none is set.
            return (T) AndroidNetworking.getParserFactory().fromJson(json, typeToken.getType());
        } catch (IOException e) {
            throw new ANError(e);
        } catch (RuntimeException e) {
            throw new ANError(e);
        }
    }

    /**
     * Runs the request and writes the body to dirPath/fileName; returns that file's path.
     */
    public String executeForDownload() throws ANError {
        // Here the file path is returned and failures are thrown as ANError, unlike the library,
        // whose executeForDownload returns an ANResponse that carries either the result or the
        // error.
        try (Response response = execute()) {
            ResponseBody responseBody = response.body();
            long total = responseBody.contentLength();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try (InputStream in = responseBody.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // An unknown length (-1) or an empty body is not reported: callers divide by totalBytes.
                    if (downloadProgressListener != null && total > 0) {
                        downloadProgressListener.onProgress(done, total);
                    }
                }
            }
            return file.getPath();
        } catch (IOException e) {
            throw new ANError(e);
        }
    }

    private Response execute() throws IOException, ANError {
        Request.Builder builder = new Request.Builder().url(url).headers(headers);
        if (body != null) {
            builder.post(uploadProgressListener == null ? body : new CountingBody(body, uploadProgressListener));
        }
        // If initialize was never called, the client is null and this throws NullPointerException;
        // the library falls back to its own default OkHttpClient.
        Response response = AndroidNetworking.getClient().newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            // Only the status code reaches the error's message, and the error body is dropped; the
            // library's ANError keeps the code and the error body behind its own getters.
            throw new ANError(response.code());
        }
        return response;
    }

    /**
     * Reports the bytes written to the connection; the last call has bytesUploaded == totalBytes.
     */
    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadProgressListener listener;

        CountingBody(RequestBody delegate, UploadProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(written, total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }

    private abstract static class Builder<B extends Builder<B>> {
        final String url;
        final Headers.Builder headers = new Headers.Builder();

        Builder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public B addHeaders(String name, String value) {
            headers.add(name, value);
            return (B) this;
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private final FormBody.Builder form = new FormBody.Builder();
        private String json;

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.add(key, value == null ? "" : value);
            return this;
        }

        /**
         * Adds each field of the object as a form field.
         */
        public PostRequestBuilder addBodyParameter(Object object) {
            for (java.util.Map.Entry<String, String> entry : AndroidNetworking.getParserFactory().getStringMap(object).entrySet()) {
                addBodyParameter(entry.getKey(), entry.getValue());
            }
            return this;
        }

        /**
         * Sends the object as a JSON body instead of form fields.
         */
        public PostRequestBuilder addApplicationJsonBody(Object object) {
            json = object instanceof String ? (String) object : AndroidNetworking.getParserFactory().toJson(object);
            return this;
        }

        public ANRequest build() {
            RequestBody body = json != null ? RequestBody.create(JSON, json) : form.build();
            return new ANRequest(url, headers.build(), body, null, null);
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {
        private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public MultiPartBuilder(String url) {
            super(url);
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            multipart.addFormDataPart(key, value == null ? "" : value);
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            // Every file is sent as application/octet-stream here; the library guesses the content
            // type from the file name.
            multipart.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, headers.build(), multipart.build(), null, null);
        }
    }

    public static class DownloadBuilder extends Builder<DownloadBuilder> {
        private final String dirPath;
        private final String fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            super(url);
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public ANRequest build() {
            return new ANRequest(url, headers.build(), null, dirPath, fileName);
        }
    }
}
