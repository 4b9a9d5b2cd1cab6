package com.draviria.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's server, on 127.0.0.1 at a free port. It opens a request's sealed "ginfo"
 * field and answers {"code", "msg", "data"}: getMsa needs the sign
 * md5(md5("gid=..&pkgid=..&timestamp=..") + salt); one-click login needs a token and gets a new uid.
 */
public class SdkServer {
    private static final String GINFO_KEY = "GINFO_KEY_PLACEH";
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final HttpServer server;

    private interface Api {
        JSONObject answer(JSONObject ginfo) throws JSONException;
    }

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        handle("/giftbag/getMsa", ginfo -> {
            String source = "gid=" + ginfo.optString("gid") + "&pkgid=" + ginfo.optString("pkgid")
                    + "&timestamp=" + ginfo.optString("timestamp");
            return md5(md5(source) + SIGN_SALT).equals(ginfo.optString("sign"))
                    ? reply(0, "ok") : reply(1001, "sign error");
        });
        handle("/user/oneLogin", ginfo -> ginfo.optString("token").isEmpty() ? reply(1002, "token missing")
                : reply(0, "ok").put("data", new JSONObject().put("uid", String.valueOf(nextUid.getAndIncrement()))
                .put("token", UUID.randomUUID().toString())));
        server.start();
    }

    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(String path, Api api) {
        server.createContext(path, exchange -> {
            String answer;
            try {
                String ginfo = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")
                        .replaceFirst(".*ginfo=([^&]*).*", "$1"), "UTF-8");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(GINFO_KEY.getBytes("UTF-8"), "AES"));
                answer = api.answer(new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(ginfo)), "UTF-8"))).toString();
            } catch (GeneralSecurityException | IllegalArgumentException | JSONException e) {
                answer = "{\"code\":1000,\"msg\":\"bad ginfo\"}";
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    private static JSONObject reply(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
