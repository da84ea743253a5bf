package com.fensalix.app;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import com.parse.ParseUser;

/** A second user's side of a job: plain REST calls to the backend stand-in under that user's session. */
public final class Rest {
    private Rest() {
    }

    /** Sends body (or nothing) to path under parse_server_url with the given session and returns the answer. */
    public static JSONObject call(String method, String path, String session, JSONObject body) throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.parse_server_url);
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", "fensalix");
        c.setRequestProperty("X-Parse-Client-Key", "fensalix-client");
        if (session != null) {
            c.setRequestProperty("X-Parse-Session-Token", session);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** A pointer to a Parse object, as REST bodies carry it. */
    public static JSONObject pointer(String className, String id) throws Exception {
        return new JSONObject().put("__type", "Pointer").put("className", className).put("objectId", id);
    }

    /** Creates a public group of owner's with the given fields (name, description, …) and returns its id. */
    public static String newGroup(ParseUser owner, JSONObject fields) throws Exception {
        return call("POST", "classes/Group", owner.getSessionToken(), fields.put("isPrivate", false)
                .put("owner", pointer("_User", owner.getObjectId()))).getString("objectId");
    }

    /** Makes user a member of the group, as their own join does. */
    public static void join(String groupId, ParseUser user) throws Exception {
        call("POST", "classes/GroupMember", user.getSessionToken(), new JSONObject()
                .put("group", pointer("Group", groupId)).put("user", pointer("_User", user.getObjectId())));
    }
}
