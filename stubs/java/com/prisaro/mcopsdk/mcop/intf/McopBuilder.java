package com.prisaro.mcopsdk.mcop.intf;

import com.prisaro.mcopsdk.mcop.domain.McopRequest;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;
import com.prisaro.mcopsdk.mcop.domain.ProtocolEnum;
import com.prisaro.mcopsdk.xstate.XState;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the MCOP gateway SDK: one call, sent as {@code POST {base}/{api}/{version}} with
 * the JSON body and the session id in the {@code x-sid} header.
 */
public class McopBuilder {
    public final McopRequest request;
    private final Mcop mcop;
    private final String ttid;
    private int timeoutMillis = 15000;

    McopBuilder(Mcop mcop, McopRequest request, String ttid) {
        this.mcop = mcop;
        this.request = request;
        this.ttid = ttid;
    }

    /**
     * The configured base URL keeps its own scheme.
     */
    public McopBuilder protocol(ProtocolEnum protocol) {
        return this;
    }

    /**
     * Every call is a POST.
     */
    public McopBuilder reqMethod(String method) {
        return this;
    }

    /**
     * No device security token is added.
     */
    public McopBuilder useWua() {
        return this;
    }

    public McopBuilder setSocketTimeoutMilliSecond(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * Blocks until the answer arrives; never returns null.
     */
    public McopResponse syncRequest() {
        String body;
        int status;
        try {
            URL url = new URL(mcop.outerBaseUrl + "/" + request.getApiName() + "/" + request.getVersion());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            setHeader(conn, "x-sid", XState.getSid());
            setHeader(conn, "x-ttid", ttid);
            setHeader(conn, "x-app-ver", mcop.appVersion);
            setHeader(conn, "x-appkey", mcop.securityAppKey);
            OutputStream out = conn.getOutputStream();
            out.write(request.getData().getBytes("UTF-8"));
            out.close();
            status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            body = in == null ? "" : read(in);
            conn.disconnect();
        } catch (IOException e) {
            return new McopResponse(McopResponse.NETWORK_ERROR, String.valueOf(e.getMessage()), null);
        }
        if (status >= 500) {
            return new McopResponse(McopResponse.SYSTEM_ERROR, "HTTP " + status, null);
        }
        try {
            JSONObject envelope = new JSONObject(body);
            if (envelope.has("t")) {
                XState.setTimeOffset(envelope.getLong("t") - System.currentTimeMillis());
            }
            JSONObject data = envelope.optJSONObject("data");
            return new McopResponse(envelope.getString("ret"), envelope.optString("msg"),
                    data == null ? null : data.toString());
        } catch (Exception e) {
            return new McopResponse(McopResponse.SYSTEM_ERROR, "bad answer: HTTP " + status, null);
        }
    }

    private static void setHeader(HttpURLConnection conn, String name, String value) {
        if (value != null) {
            conn.setRequestProperty(name, value);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
