/*
 * A small HTTP client. post runs send and parse on a new thread: send reads the params'
 * @HttpRequest, builds the URL through its builder, form-encodes the body fields and POSTs them.
 * parse then turns the answer text into the callback's type argument. Results and errors are
 * posted to the main looper, and onFinished always follows either one.
 */
package com.draviria.sdk.framework.xutils;

import android.os.Handler;
import android.os.Looper;

import com.draviria.sdk.framework.xutils.common.Callback;
import com.draviria.sdk.framework.xutils.http.RequestParams;
import com.draviria.sdk.framework.xutils.http.annotation.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

public final class x {
    /**
     * Holds no state, so every request and thread shares this one instance.
     */
    private static final x http = new x();

    public static x http() {
        return http;
    }

    /** A form POST on its own thread; the result (String, or made by a String constructor) comes on the main thread. */
    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        // Starts one new thread per request, with no pooling and no way to cancel.
        new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                // Parsing also runs off the main thread, and any exception from send or parse,
                // such as a JSONException thrown inside KiwiResponse's constructor, goes to
                // onError.
                T result = parse(send(params), callback);
                // onSuccess and onFinished run in a single main-thread task, so no other
                // main-thread work comes between them.
                main.post(() -> {
                    callback.onSuccess(result);
                    callback.onFinished();
                });
            } catch (Exception ex) {
                main.post(() -> {
                    callback.onError(ex, false);
                    callback.onFinished();
                });
            }
        }).start();
    }

    private String send(RequestParams params) throws Exception {
        // The annotation is read from the runtime class. Without one, request is null, and the
        // NullPointerException goes to onError.
        HttpRequest request = params.getClass().getAnnotation(HttpRequest.class);
        String url = request.builder().newInstance().buildUri(params, request);
        // Joins name=value pairs with "&" in insertion order, each side URL-encoded as UTF-8. For
        // example, ginfo "ab+c=" is sent as "ginfo=ab%2Bc%3D". A null value throws, and the
        // exception reaches onError.
        String body = params.getBodyParams().entrySet().stream().map(entry -> URLEncoder.encode(entry.getKey(),
                StandardCharsets.UTF_8) + "=" + URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Asking for output makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200, even another 2xx, becomes an IOException that carries the
        // URL. A refused connection fails earlier, at getOutputStream.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole answer is read into memory and decoded as UTF-8.
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String answer, Callback.CommonCallback<T> callback) throws Exception {
        // Takes the type argument of the callback class's first generic interface. For example, an
        // anonymous new CommonCallback<KiwiResponse>() gives KiwiResponse.class. A callback class
        // that does not implement CommonCallback directly with a concrete type fails this cast,
        // and the error goes to onError.
        Class<T> type = (Class<T>) ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        // Types other than String need a public constructor taking the answer String, as
        // KiwiResponse has.
        return type == String.class ? (T) answer : type.getConstructor(String.class).newInstance(answer);
    }
}
