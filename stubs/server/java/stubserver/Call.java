// Stand-in for the app's backend: one gateway call (the request's JSON fields, the session's
// account) and the pieces a handler uses to answer or refuse it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Call {
    /** A handler answers with bizValue (any object Gson can write) or throws Refused. */
    interface Handler {
        Object handle(Call call);
    }

    /** A business refusal: the envelope says SUCCESS, data carries this bizCode and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String api;
    final JsonObject body;
    final String sid;
    /** The account of a valid session, or null. */
    final Db.Account account;

    Call(String api, JsonObject body, String sid, Db.Account account) {
        this.api = api;
        this.body = body;
        this.sid = sid;
        this.account = account;
    }

    /** The field as a string, or null when absent, null or empty. */
    String s(String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isEmpty() ? null : v;
    }

    /** The field as a string; refuses the call when it is missing. */
    String need(String name) {
        String v = s(name);
        if (v == null) {
            throw new Refused(1000, "缺少参数" + name);
        }
        return v;
    }

    int i(String name, int dflt) {
        String v = s(name);
        try {
            return v == null ? dflt : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refused(1000, "参数错误" + name);
        }
    }

    /** The caller's account; only NEED_LOGIN handlers call this, the gateway checked it. */
    Db.Account user() {
        return account;
    }

    static Refused refuse(int code, String message) {
        return new Refused(code, message);
    }
}
