/*
 * Stand-in for an EV charger's local configuration socket (TCP, port 8888 on the charger's
 * hotspot): a server on 127.0.0.1 that answers the frames the app sends and keeps what they write.
 * Frame: 5A 5A | devType | encryption | cmd | dataLen | payload | checksum (sum of the bytes before
 * it) | 88; with encryption 1 the payload is XORed with a key (the shared key for the 0xA0
 * handshake, the session key the handshake carries for all else). Blocks: 0x01 info, 0x02 network,
 * 0x03/0x23 Wi-Fi (old 112-byte and new 184-byte layouts), 0x04 server, 0x05 charging, 0x06 gun
 * locks; writes 0x11-0x15 and 0x33 answer 1 and are kept (0 and dropped while refuseWrites is
 * set), 0x16 unlocks a gun. Each reply goes out
 * in one write.
 */
package chargerstub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChargerDevice implements AutoCloseable {

    /** The key both sides know, for the handshake frame and its reply. */
    static final byte[] COMMON_KEY = {(byte) 0x5C, (byte) 0x2E, (byte) 0x93, (byte) 0x47};

    public final String chargeId;
    /** The handshake's answer: 0 refuses; below 10 the old Wi-Fi layout (0x03/0x13), else the new (0x23/0x33). */
    public volatile int protocolVersion = 10;
    public volatile byte devType = 0x11;

    /** What the charger holds, by block (0x01, 0x02, 0x04, 0x05, 0x06), as the bytes of its layout. */
    public final Map<Integer, byte[]> blocks = new ConcurrentHashMap<>();
    public volatile String ssid = "";
    public volatile String wifiPassword = "";
    public volatile String bluetoothPassword = "";
    public volatile String user4G = "";
    public volatile String password4G = "";
    public volatile String apn = "";
    /** A charger that answers 0 to the block writes 0x11-0x15 and keeps none of them. */
    public volatile boolean refuseWrites;
    /** Every command received, in order (the handshake included). */
    public final List<Integer> commands = Collections.synchronizedList(new ArrayList<>());
    /** Every command answered, in order. */
    public final List<Integer> answered = Collections.synchronizedList(new ArrayList<>());

    private final ServerSocket server;
    private final List<Socket> links = Collections.synchronizedList(new ArrayList<>());

    /** A charger with the given id and guns, listening on a free port of 127.0.0.1. */
    public ChargerDevice(String chargeId, int guns) throws IOException {
        this.chargeId = chargeId;
        blocks.put(0x01, concat(field(chargeId, 20), field("1", 1), field("123456", 6), field("3", 1),
                field("V1.2.0", 24), field("GMT+0", 10)));
        blocks.put(0x02, concat(field("192.168.4.1", 15), field("192.168.4.254", 15), field("255.255.255.0", 15),
                field("AA:BB:CC:DD:EE:FF", 17), field("8.8.8.8", 15), field("1", 1)));
        blocks.put(0x04, concat(field("ws://cloud.example/ocpp", 70), field("hskey", 20), field("60", 4),
                field("30", 4), field("15", 4)));
        blocks.put(0x05, concat(field("1", 1), field("32", 2), field("0.3", 5), field("75", 3), field("10", 2),
                field("00:00-23:59", 11), field("0", 1), field("0", 1), field("0", 1), field("0", 1), field("16", 2),
                field("1", 12), field("0", 1), field("0", 1)));
        StringBuilder locks = new StringBuilder();
        for (int i = 0; i < guns; i++) {
            locks.append('1');
        }
        blocks.put(0x06, locks.toString().getBytes(StandardCharsets.US_ASCII));
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "charger-device");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The text of a field of a block: bytes [from, from+length) with the zero padding dropped. */
    public String text(int block, int from, int length) {
        byte[] data = blocks.get(block);
        int end = Math.min(data.length, from + length);
        return from >= end ? "" : new String(data, from, end - from, StandardCharsets.UTF_8).replace("\0", "");
    }

    /** Closes the open links, as when the phone leaves the hotspot; the charger goes on listening. */
    public void dropLinks() {
        synchronized (links) {
            for (Socket s : links) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            links.clear();
        }
    }

    @Override
    public void close() throws IOException {
        dropLinks();
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                links.add(socket);
                Thread t = new Thread(() -> serve(socket), "charger-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        byte[] key = null;
        try (InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            while (true) {
                byte[] frame = readFrame(in);
                if (frame == null) {
                    return;
                }
                int cmd = frame[4] & 0xFF;
                commands.add(cmd);
                boolean encrypted = frame[3] == 1;
                byte[] payload = Arrays.copyOfRange(frame, 6, frame.length - 2);
                if (cmd == 0xA0) {
                    payload = encrypted ? xor(payload, COMMON_KEY) : payload;
                    String id = new String(Arrays.copyOfRange(payload, 14, 34), StandardCharsets.US_ASCII).replace("\0", "");
                    key = Arrays.copyOfRange(payload, 34, 38);
                    byte allow = (byte) (id.equals(chargeId) ? protocolVersion : 0);
                    out.write(frame(cmd, frame[3], new byte[]{allow}, encrypted ? COMMON_KEY : null));
                    out.flush();
                    answered.add(cmd);
                    continue;
                }
                if (encrypted) {
                    payload = xor(payload, key);
                }
                byte[] reply = answer(cmd, payload);
                if (reply != null) {
                    out.write(frame(cmd, frame[3], reply, encrypted ? key : null));
                    out.flush();
                    answered.add(cmd);
                }
            }
        } catch (IOException ignored) {
        } finally {
            links.remove(socket);
        }
    }

    /** The reply payload to a command, or null for none. */
    private byte[] answer(int cmd, byte[] payload) {
        switch (cmd) {
            case 0x01:
            case 0x02:
            case 0x04:
            case 0x05:
            case 0x06:
                return blocks.get(cmd);
            case 0x03:
                return concat(field(ssid, 16), field(wifiPassword, 32), field(bluetoothPassword, 16),
                        field(user4G, 16), field(password4G, 16), field(apn, 16));
            case 0x23:
                return concat(field(ssid, 30), field(wifiPassword, 64), field(user4G, 30), field(password4G, 30), field(apn, 30));
            case 0x11:
            case 0x12:
            case 0x14:
            case 0x15:
                if (refuseWrites) {
                    return new byte[]{0};
                }
                blocks.put(cmd - 0x10, payload);
                return new byte[]{1};
            case 0x13:
                ssid = string(payload, 0, 16);
                wifiPassword = string(payload, 16, 32);
                bluetoothPassword = string(payload, 48, 16);
                user4G = string(payload, 64, 16);
                password4G = string(payload, 80, 16);
                apn = string(payload, 96, 16);
                return new byte[]{1};
            case 0x33:
                ssid = string(payload, 0, 30);
                wifiPassword = string(payload, 30, 64);
                user4G = string(payload, 94, 30);
                password4G = string(payload, 124, 30);
                apn = string(payload, 154, 30);
                return new byte[]{1};
            case 0x16: {
                byte[] locks = blocks.get(0x06).clone();
                int gun = payload.length > 0 ? payload[0] - '0' : 0;
                if (gun < 1 || gun > locks.length) {
                    return new byte[]{0};
                }
                locks[gun - 1] = '0';
                blocks.put(0x06, locks);
                return new byte[]{1};
            }
            case 0xA1:
                return new byte[]{1};
            default:
                return new byte[]{0};
        }
    }

    /** One frame from the stream: the header, then dataLen (unsigned) payload bytes, checksum and end. */
    private static byte[] readFrame(InputStream in) throws IOException {
        byte[] head = in.readNBytes(6);
        if (head.length < 6) {
            return null;
        }
        int length = head[5] & 0xFF;
        byte[] rest = in.readNBytes(length + 2);
        if (rest.length < length + 2) {
            return null;
        }
        byte[] frame = concat(head, rest);
        if ((frame[0] & 0xFF) != 0x5A || (frame[1] & 0xFF) != 0x5A || (frame[frame.length - 1] & 0xFF) != 0x88
                || frame[frame.length - 2] != checksum(frame)) {
            throw new IOException("bad frame");
        }
        return frame;
    }

    private byte[] frame(int cmd, byte encryption, byte[] payload, byte[] key) {
        byte[] data = key == null ? payload : xor(payload, key);
        byte[] frame = new byte[data.length + 8];
        frame[0] = 0x5A;
        frame[1] = 0x5A;
        frame[2] = devType;
        frame[3] = encryption;
        frame[4] = (byte) cmd;
        frame[5] = (byte) data.length;
        System.arraycopy(data, 0, frame, 6, data.length);
        frame[frame.length - 2] = checksum(frame);
        frame[frame.length - 1] = (byte) 0x88;
        return frame;
    }

    private static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 2; i++) {
            sum += frame[i] & 0xFF;
        }
        return (byte) sum;
    }

    private static byte[] xor(byte[] data, byte[] key) {
        byte[] out = data.clone();
        for (int i = 0; key != null && key.length > 0 && i < out.length; i++) {
            out[i] = (byte) (out[i] ^ key[i % key.length]);
        }
        return out;
    }

    /** The text zero-padded (or cut) to length bytes. */
    static byte[] field(String text, int length) {
        byte[] out = new byte[length];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, out, 0, Math.min(length, bytes.length));
        return out;
    }

    private static String string(byte[] data, int from, int length) {
        int end = Math.min(data.length, from + length);
        return from >= end ? "" : new String(data, from, end - from, StandardCharsets.UTF_8).replace("\0", "");
    }

    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] p : parts) {
            length += p.length;
        }
        byte[] out = new byte[length];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }
}
