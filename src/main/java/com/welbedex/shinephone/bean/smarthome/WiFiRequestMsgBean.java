/*
 * Builds the bytes of one request frame. The Builder setters record each header byte and the
 * payload in any order. create() then sizes the array as the payload length plus eight, places the
 * six header bytes, copies the payload from index 6, and sets the end byte last, with the checksum
 * just before it. For example, a 4-byte payload gives a 12-byte frame: payload at 6 to 9, checksum
 * at 10, end byte at 11.
 */
package com.welbedex.shinephone.bean.smarthome;

import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

/**
 * A frame for the charger's local socket: 5A 5A | devType | encryption | cmd | dataLen | payload |
 * checksum | 88. The Builder takes each part (the payload already encoded) and create() lays them
 * out with the checksum (SmartHomeUtil.getCheckSum) before the end byte.
 */
public class WiFiRequestMsgBean {

    public static class Builder {
        private byte frame_1;
        private byte frame_2;
        private byte devType;
        private byte encryption;
        private byte cmd;
        private byte dataLen;
        /**
         * Starts empty, so create() works even when no payload is set and yields an 8-byte frame.
         */
        private byte[] prayload = new byte[0];
        private byte msgEnd;

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setFrame_1(byte frame_1) {
            this.frame_1 = frame_1;
            return this;
        }

        public Builder setFrame_2(byte frame_2) {
            this.frame_2 = frame_2;
            return this;
        }

        public Builder setDevType(byte devType) {
            this.devType = devType;
            return this;
        }

        public Builder setEncryption(byte encryption) {
            this.encryption = encryption;
            return this;
        }

        public Builder setCmd(byte cmd) {
            this.cmd = cmd;
            return this;
        }

        /**
         * Stored as given. create() copies it into index 5 and never computes it from the payload.
         */
        public Builder setDataLen(byte dataLen) {
            this.dataLen = dataLen;
            return this;
        }

        public Builder setPrayload(byte[] prayload) {
            // Null becomes an empty array so that create() can always read its length.
            this.prayload = prayload == null ? new byte[0] : prayload;
            return this;
        }

        public Builder setMsgEnd(byte msgEnd) {
            this.msgEnd = msgEnd;
            return this;
        }

        /** The whole frame, checksum included. */
        public byte[] create() {
            // Eight covers the six header bytes plus one checksum byte and one end byte.
            byte[] frame = new byte[prayload.length + 8];
            frame[0] = frame_1;
            frame[1] = frame_2;
            frame[2] = devType;
            frame[3] = encryption;
            frame[4] = cmd;
            frame[5] = dataLen;
            System.arraycopy(prayload, 0, frame, 6, prayload.length);
            // The end byte is placed first, and the checksum slot is still 0 when the whole frame
            // is handed to getCheckSum.
            frame[frame.length - 1] = msgEnd;
            frame[frame.length - 2] = SmartHomeUtil.getCheckSum(frame);
            return frame;
        }
    }
}
