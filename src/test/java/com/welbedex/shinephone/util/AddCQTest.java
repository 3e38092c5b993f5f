/*
 * One test posts a parameter map through `AddCQ.postUp` to a route that echoes back what arrived
 * as text fields and as files. A value that is a path to an existing file is uploaded as a file
 * named after it. An empty string and other values, a number included, arrive as plain text. The
 * callback's reply is captured and decoded as JSON.
 */
package com.welbedex.shinephone.util;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.AppTest;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Uploads: local file paths go as files, everything else as text fields. */
public class AddCQTest extends AppTest {

    @Test
    public void filePathsAreUploadedAsFiles() throws Exception {
        // The route reports each field's text and whether a file with that name arrived, with its
        // length, or -1 if none came.
        cloud.route("/test/upload", request -> new JSONObject()
                .put("file1", request.params.get("file1"))
                .put("size1", request.files.containsKey("file1") ? request.files.get("file1").length : -1)
                .put("file2", request.params.get("file2"))
                .put("hasFile2", request.files.containsKey("file2"))
                .put("userId", request.params.get("userId"))
                .put("lan", request.params.get("lan")).toString());
        // A 3000-byte file, so the echoed size proves the whole content was sent.
        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(photo.toPath(), bytes);

        Map<String, Object> params = new LinkedHashMap<>();
        // A real path goes as a file, and the server sees its file name as the field value.
        params.put("file1", photo.getAbsolutePath());
        // An empty value stays a text field with no file.
        params.put("file2", "");
        params.put("userId", "7");
        // An Integer arrives as the text "1".
        params.put("lan", 1);
        // A one-element array lets the callback hand its reply out to the test.
        String[] reply = new String[1];
        AddCQ.postUp(cloud.url() + "/test/upload", params, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                reply[0] = json;
            }

            @Override
            public void error(String json) {
                reply[0] = "error " + json;
            }
        });
        waitFor(() -> reply[0] != null);

        JSONObject answer = new JSONObject(reply[0]);
        assertEquals(photo.getName(), answer.getString("file1"));
        assertEquals(3000, answer.getInt("size1"));
        assertEquals("", answer.getString("file2"));
        assertEquals(false, answer.getBoolean("hasFile2"));
        assertEquals("7", answer.getString("userId"));
        assertEquals("1", answer.getString("lan"));
        // The temp file is removed after the asserts.
        photo.delete();
    }
}
