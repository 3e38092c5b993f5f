package com.welbedex.shinephone.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.bean.DatalogAPSetParam;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Frames of the datalogger's hotspot link (TCP). A frame is
 * <pre>
 *   [0..1] transaction no.  [2..3] protocol 0x0007  [4..5] length of unit..body  [6] unit 0x01
 *   [7] function (0x19 = 25 read, 0x18 = 24 write)  [8..] body  [last 2] CRC-16 (Modbus) of all before
 * </pre>
 * The body is transformed with the link's key (desCode, each byte XOR the key; applied twice it
 * gives the bytes back). Plain bodies: the 10-byte device id, then a read lists 2-byte parameter
 * numbers and a write 2-byte number, 2-byte length and value for each parameter (after the id
 * comes a 2-byte count); the logger's answers put a status byte after the id
 * (DataLogApDataParseUtil).
 */
public class DatalogApUtil {

    public static final int HEAD_LEN = 8;
    public static final int DEV_ID_LEN = 10;
    private static final byte[] KEY = "welbedex".getBytes(StandardCharsets.US_ASCII);
    private static int transaction;

    /** A read (func 25) of the parameter numbers. */
    public static byte[] sendMsg(byte func, String devId, int[] params) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(devId(devId));
        writeShort(body, params.length);
        for (int num : params) {
            writeShort(body, num);
        }
        return frame(func, body.toByteArray());
    }

    /** A write (func 24) of the parameters: each its number, its length and its value's bytes. */
    public static byte[] sendMsg(byte func, String devId, List<DatalogAPSetParam> params) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(devId(devId));
        writeShort(body, params.size());
        for (DatalogAPSetParam param : params) {
            String value = param.getValue() == null ? "" : param.getValue();
            writeShort(body, param.getParamnum());
            writeShort(body, param.getLength());
            body.write(Arrays.copyOf(value.getBytes(StandardCharsets.UTF_8), param.getLength()));
        }
        return frame(func, body.toByteArray());
    }

    /** A whole frame around the plain body (transformed here). */
    public static byte[] frame(byte func, byte[] plainBody) {
        byte[] body = desCode(plainBody);
        byte[] frame = new byte[HEAD_LEN + body.length + 2];
        int no = ++transaction & 0xFFFF;
        frame[0] = (byte) (no >> 8);
        frame[1] = (byte) no;
        frame[3] = 0x07;
        int length = body.length + 2;
        frame[4] = (byte) (length >> 8);
        frame[5] = (byte) length;
        frame[6] = 0x01;
        frame[7] = func;
        System.arraycopy(body, 0, frame, HEAD_LEN, body.length);
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    /** Whether the bytes are one whole frame whose length field and CRC agree. */
    public static boolean checkData(byte[] frame) {
        if (frame == null || frame.length < HEAD_LEN + 2) {
            return false;
        }
        int length = ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
        if (frame.length != 6 + length + 2) {
            return false;
        }
        int crc = ((frame[frame.length - 2] & 0xFF) << 8) | (frame[frame.length - 1] & 0xFF);
        return crc == crc16(frame, frame.length - 2);
    }

    /** The link's payload transform: each byte XOR the key's byte at its place (the key repeating). */
    public static byte[] desCode(byte[] bytes) {
        byte[] out = bytes.clone();
        for (int i = 0; i < out.length; i++) {
            out[i] ^= KEY[i % KEY.length];
        }
        return out;
    }

    /** CRC-16/Modbus (polynomial 0xA001 reflected, start 0xFFFF) of the first len bytes. */
    public static int crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * Compares two firmware versions part by part ("1.10" is after "1.9"), numbers as numbers and
     * other parts as text: above 0 when newer is the later one. A missing version is never newer.
     */
    public static int compareVersion(String newer, String older) {
        if (TextUtils.isEmpty(newer)) {
            return -1;
        }
        if (TextUtils.isEmpty(older)) {
            return 1;
        }
        String[] a = newer.trim().split("\\.");
        String[] b = older.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c = x.matches("\\d+") && y.matches("\\d+")
                    ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** An input dialog for a parameter's new value, opened on the row's text; OK writes the input into the row. */
    public static void showDialog(Activity activity, int paramNo, TextView target, String title) {
        CircleDialogUtils.showCommentInputDialog((FragmentActivity) activity, title, String.valueOf(target.getText()),
                "", false, (text, v) -> {
                    if (!TextUtils.isEmpty(text)) {
                        target.setText(text.trim());
                    }
                    return true;
                });
    }

    private static byte[] devId(String devId) {
        byte[] id = devId == null ? new byte[0] : devId.getBytes(StandardCharsets.US_ASCII);
        return Arrays.copyOf(id, DEV_ID_LEN);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value);
    }
}
