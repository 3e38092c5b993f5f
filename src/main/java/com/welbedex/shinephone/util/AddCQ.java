package com.welbedex.shinephone.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads with files: a multipart/form-data POST, run off the main thread like PostUtil's; the
 * progress dialog is closed and the listener called on the main thread.
 */
public class AddCQ {

    /**
     * Sends params as a multipart form. A value that is a File, or a String holding the absolute
     * path of an existing file, goes as that file's content (field name = key, filename = the
     * file's name); every other value goes as its text ("" for null).
     */
    public static void postUp(String url, Map<String, Object> params, GetUtil.GetListener listener) {
        PostUtil.EXECUTOR.execute(() -> {
            String reply;
            boolean ok;
            try {
                String boundary = "----shinephone" + UUID.randomUUID().toString().replace("-", "");
                byte[] body = multipart(params, boundary);
                reply = PostUtil.request(url, "multipart/form-data; boundary=" + boundary, body);
                ok = true;
            } catch (IOException | RuntimeException e) {
                reply = String.valueOf(e.getMessage());
                ok = false;
            }
            String text = reply;
            boolean succeeded = ok;
            PostUtil.MAIN.post(() -> {
                Mydialog.Dismiss();
                if (succeeded) {
                    listener.success(text);
                } else {
                    listener.error(text);
                }
            });
        });
    }

    static byte[] multipart(Map<String, Object> params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            File file = asFile(entry.getValue());
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"');
            if (file != null) {
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(Files.readAllBytes(file.toPath()));
            } else {
                head.append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                Object value = entry.getValue();
                out.write((value == null ? "" : String.valueOf(value)).getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static File asFile(Object value) {
        if (value instanceof File) {
            return (File) value;
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            File file = new File((String) value);
            if (file.isAbsolute() && file.isFile()) {
                return file;
            }
        }
        return null;
    }
}
