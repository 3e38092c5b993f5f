/*
 * These tests build datalogger frames with `DatalogApUtil` and read them back. `sendMsg` and
 * `frame` produce whole frames with the function code at index 7. `removePro` strips the frame and
 * `desCode` decodes the body, and `paserData` turns an answer into a status and parameter list.
 * `checkData` refuses a frame with one flipped bit or missing bytes.
 */
package com.welbedex.shinephone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.bean.DatalogAPSetParam;
import com.welbedex.shinephone.bean.DatalogResponBean;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

/** The datalogger link's frames: what the screens send and how they read answers. */
public class DatalogApUtilTest {

    @Test
    public void aWriteFrameCarriesEachParameterAndDamagedFramesAreRefused() throws Exception {
        DatalogAPSetParam ssid = new DatalogAPSetParam();
        // Parameter 56 carries a 7-byte value.
        ssid.setParamnum(56);
        ssid.setLength(7);
        ssid.setValue("HomeNet");
        // Function code 24 and a ten-character id go into the frame.
        byte[] frame = DatalogApUtil.sendMsg((byte) 24, "0000000000", Collections.singletonList(ssid));
        assertTrue(DatalogApUtil.checkData(frame));
        assertEquals(24, frame[7]);
        byte[] body = DatalogApUtil.desCode(DataLogApDataParseUtil.removePro(frame));
        // The decoded body starts with the id, and the value sits at offset 16.
        assertEquals("0000000000", new String(body, 0, 10, StandardCharsets.US_ASCII));
        assertEquals("HomeNet", new String(body, 16, 7, StandardCharsets.UTF_8));

        byte[] damaged = frame.clone();
        // Flipping one bit must make the check fail.
        damaged[9] ^= 1;
        assertFalse(DatalogApUtil.checkData(damaged));
        // A frame cut short by three bytes fails the check, and `removePro` returns null for it.
        byte[] cut = Arrays.copyOf(frame, frame.length - 3);
        assertFalse(DatalogApUtil.checkData(cut));
        assertNull(DataLogApDataParseUtil.removePro(cut));
    }

    @Test
    public void aReadAnswerGivesItsStatusAndValues() {
        byte[] plain = {'0', '0', '0', '0', '0', '0', '0', '0', '0', '0', 1, 0, 2, 0, 13, 0, 2, '1', '6', 0, 21, 0, 0};
        // A frame with function code 25 is built around the given body.
        byte[] frame = DatalogApUtil.frame((byte) 25, plain);
        DatalogResponBean answer = DataLogApDataParseUtil.paserData(frame[7],
                DatalogApUtil.desCode(DataLogApDataParseUtil.removePro(frame)));
        assertEquals(25, answer.getFuncode());
        assertEquals(1, answer.getStatusCode());
        assertEquals(13, answer.getParamBeanList().get(0).getNum());
        assertEquals("16", answer.getParamBeanList().get(0).getValue());
        // The second parameter decodes to an empty value.
        assertEquals("", answer.getParamBeanList().get(1).getValue());
    }
}
