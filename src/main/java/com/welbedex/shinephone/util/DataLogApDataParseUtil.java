package com.welbedex.shinephone.util;

import com.welbedex.shinephone.bean.DatalogResponBean;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the datalogger's answers (frames: DatalogApUtil). Plain answer body: the 10-byte device
 * id, a status byte (0 done, 1 failed), a 2-byte count, then per parameter its 2-byte number and,
 * for a read (25), a 2-byte length and the value's bytes; a write's answer (24) lists the numbers
 * written.
 */
public class DataLogApDataParseUtil {

    /** The body of a frame (between header and CRC), still transformed; null when the frame is too short or its length field disagrees. */
    public static byte[] removePro(byte[] frame) {
        if (frame == null || frame.length < DatalogApUtil.HEAD_LEN + 2) {
            return null;
        }
        int length = ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
        if (frame.length != 6 + length + 2) {
            return null;
        }
        return Arrays.copyOfRange(frame, DatalogApUtil.HEAD_LEN, frame.length - 2);
    }

    /** The answer in a plain body of function func. */
    public static DatalogResponBean paserData(byte func, byte[] body) {
        int at = DatalogApUtil.DEV_ID_LEN;
        DatalogResponBean bean = new DatalogResponBean(func & 0xFF, body[at++] & 0xFF);
        int count = u16(body, at);
        at += 2;
        for (int i = 0; i < count; i++) {
            int num = u16(body, at);
            at += 2;
            String value = "";
            if (func == 25) {
                int len = u16(body, at);
                at += 2;
                value = new String(body, at, len, StandardCharsets.UTF_8);
                at += len;
            }
            bean.getParamBeanList().add(new DatalogResponBean.ParamBean(num, value));
        }
        return bean;
    }

    private static int u16(byte[] b, int at) {
        return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
    }
}
