/*
 * Checks the charger frame helpers on frames built as the layout below shows: the checksum, XOR
 * coding of payloads with a key, unsigned reading of the length byte and text decoding of
 * zero-padded fields, plus the checks on IP, MAC, numeric and Wi-Fi name input. frame writes every
 * byte but the checksum, then asks getCheckSum for it; the sum skips the last two bytes, so
 * neither the empty checksum slot nor the end byte counts.
 */
package com.welbedex.shinephone.util.smarthome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The charger frame helpers, on frames laid out as the chargers' local protocol has them. */
public class SmartHomeUtilTest {

    /** 5A 5A | devType | encryption | cmd | dataLen | payload | checksum | 88 */
    private static byte[] frame(int devType, int cmd, byte[] payload) {
        // Six header bytes, checksum and end byte wrap the payload; the length byte holds one
        // byte, so a payload can be at most 255 bytes.
        byte[] frame = new byte[payload.length + 8];
        frame[0] = 0x5A;
        frame[1] = 0x5A;
        frame[2] = (byte) devType;
        frame[3] = 1;
        frame[4] = (byte) cmd;
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        frame[frame.length - 1] = (byte) 0x88;
        frame[frame.length - 2] = SmartHomeUtil.getCheckSum(frame);
        return frame;
    }

    @Test
    public void readRequestFrameHasTheSumOfItsBytesAsChecksum() {
        byte[] key = {1, 2, 3, 4};
        // '1' is 0x31, and XOR with the key's first byte 0x01 gives 0x30.
        byte[] payload = SmartHomeUtil.decodeKey("1".getBytes(StandardCharsets.US_ASCII), key);
        assertArrayEquals(new byte[]{0x30}, payload);
        byte[] frame = frame(0x10, 0x01, payload);
        // 5A+5A+10+01+01+01+30 = 0xF7
        assertEquals("5a5a1001010130f788", SmartHomeUtil.bytesToHexString(frame));
        // a sum above 255 keeps its low 8 bits; the two last bytes never count
        byte[] big = {(byte) 0xFF, (byte) 0xFF, 0x03, 0x00, (byte) 0x88};
        // 0xFF + 0xFF + 0x03 = 0x201, whose low byte is 0x01; the trailing 0x00 and 0x88 are left
        // out.
        assertEquals((byte) 0x01, SmartHomeUtil.getCheckSum(big));
        // With two bytes nothing comes before the excluded pair, so the sum is 0.
        assertEquals(0, SmartHomeUtil.getCheckSum(new byte[]{0x12, 0x34}));
    }

    @Test
    public void handshakeRoundTripsBetweenAppAndCharger() {
        byte[] newKey = SmartHomeUtil.createKey();
        assertEquals(4, newKey.length);
        // 0xA0 payload: 14 time digits, the id right-aligned in 20 zero bytes, the session key
        byte[] plain = new byte[38];
        System.arraycopy("20240101120000".getBytes(StandardCharsets.US_ASCII), 0, plain, 0, 14);
        byte[] id = "EVC0001".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, plain, 34 - id.length, id.length);
        System.arraycopy(newKey, 0, plain, 34, 4);
        byte[] sent = frame(0x10, 0xA0, SmartHomeUtil.decodeKey(plain, SmartHomeUtil.commonkeys));

        // the charger's side: the checksum holds and the shared key gives the payload back
        assertEquals(sent[sent.length - 2], SmartHomeUtil.getCheckSum(sent));
        // The length byte, read unsigned, gives how many payload bytes follow the 6-byte header.
        byte[] payload = new byte[SmartHomeUtil.byte2Int(new byte[]{sent[5]})];
        System.arraycopy(sent, 6, payload, 0, payload.length);
        // XOR with the same key undoes the coding, so coding twice gives the plain bytes back.
        byte[] read = SmartHomeUtil.decodeKey(payload, SmartHomeUtil.commonkeys);
        assertArrayEquals(plain, read);
        byte[] idField = new byte[20];
        System.arraycopy(read, 14, idField, 0, 20);
        // The id field's leading zero padding is dropped, leaving just the id text.
        assertEquals("EVC0001", SmartHomeUtil.ByteToString(idField));

        // a 0x23 reply of 184 bytes under the session key: its length byte reads unsigned
        byte[] wifi = new byte[184];
        System.arraycopy("home".getBytes(StandardCharsets.US_ASCII), 0, wifi, 0, 4);
        byte[] reply = frame(0x22, 0x23, SmartHomeUtil.decodeKey(wifi, newKey));
        // 184 as a signed byte is -72; byte2Int reads the byte unsigned and gives 184.
        assertEquals(184, SmartHomeUtil.byte2Int(new byte[]{reply[5]}));
        byte[] back = new byte[184];
        System.arraycopy(reply, 6, back, 0, 184);
        byte[] ssid = new byte[30];
        System.arraycopy(SmartHomeUtil.decodeKey(back, newKey), 0, ssid, 0, 30);
        assertEquals("home", SmartHomeUtil.ByteToString(ssid));
        // Two bytes are read big-endian: 1 × 256 + 0 = 256.
        assertEquals(256, SmartHomeUtil.byte2Int(new byte[]{1, 0}));
    }

    @Test
    public void fieldTextAndPassword() {
        assertEquals("", SmartHomeUtil.ByteToString(null));
        assertEquals("", SmartHomeUtil.ByteToString(new byte[6]));
        assertEquals("123456", SmartHomeUtil.getDescodePassword("MTIzNDU2"));
        assertEquals("", SmartHomeUtil.getDescodePassword(null));
        // One octet above 255 makes the address invalid.
        assertTrue(SmartHomeUtil.isboolIp("192.168.10.255"));
        assertFalse(SmartHomeUtil.isboolIp("192.168.10.256"));
        assertTrue(SmartHomeUtil.isLetterDigit2("AA:BB:CC:00:11:22"));
        assertFalse(SmartHomeUtil.isNumberiZidai("6.5"));
        assertTrue(SmartHomeUtil.isNumeric("0.25"));
        assertTrue(SmartHomeUtil.specificSymbol("a&b"));
        assertFalse(SmartHomeUtil.specificSymbol("My WiFi-2"));
    }
}
