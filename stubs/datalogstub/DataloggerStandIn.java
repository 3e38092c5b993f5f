/*
 * Stand-in for the Wi-Fi datalogger on its own hotspot: the TCP server the app's setup screens
 * talk to (DatalogApUtil's frames: header, function 25 read / 24 write, body transformed with the
 * link's key, CRC-16). It holds the logger's parameters, answers reads with them, keeps what is
 * written, and on a write of 32 = "1" restarts at once (no answer): it drops its links and joins
 * the router named by parameter 56 if one of that name in its range has the password of
 * parameter 57 (parameter 60 then reads "0", connected, and the uplink is told the serial: the
 * logger reached its server); otherwise 60 reads "2" (no router of that name) or "3" (wrong
 * password).
 */
package datalogstub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class DataloggerStandIn {

    private static final byte[] KEY = "welbedex".getBytes(StandardCharsets.US_ASCII);
    /** Parameters that can be read but not written: MAC, firmware version, link status. */
    private static final List<Integer> READ_ONLY = List.of(16, 21, 60);

    public final String serial;
    /** The logger's parameters by number, as text. */
    public final Map<Integer, String> params = new ConcurrentHashMap<>();
    /** The Wi-Fi networks in the logger's range: name to password. */
    public final Map<String, String> routers = new ConcurrentHashMap<>();
    /** Told the serial each time the logger reaches its server after a restart; may be null. */
    public volatile Consumer<String> uplink;
    /** Every frame received, as (function, plain body). */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    public volatile int restarts;

    private final List<Socket> links = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    public DataloggerStandIn(String serial) {
        this.serial = serial;
        params.put(4, "5");
        params.put(8, serial);
        params.put(13, "16");
        params.put(14, "192.168.10.100");
        params.put(16, "A0:B1:C2:D3:E4:F5");
        params.put(17, "47.254.10.20");
        params.put(18, "5279");
        params.put(19, "server.welbedex.com");
        params.put(21, "3.1.0.2");
        params.put(25, "255.255.255.0");
        params.put(26, "192.168.10.1");
        params.put(31, "2024-05-02 10:00:00");
        params.put(56, "");
        params.put(57, "");
        params.put(60, "2");
        params.put(65, "0");
        params.put(71, "1");
    }

    /** Listens on 127.0.0.1 at a free port. */
    public DataloggerStandIn start() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket link = server.accept();
                    links.add(link);
                    Thread reader = new Thread(() -> serve(link), "datalogger-link");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "datalogger-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        dropLinks();
        server.close();
    }

    private void serve(Socket link) {
        try {
            DataInputStream in = new DataInputStream(link.getInputStream());
            OutputStream out = link.getOutputStream();
            while (true) {
                byte[] head = new byte[6];
                in.readFully(head);
                int length = ((head[4] & 0xFF) << 8) | (head[5] & 0xFF);
                byte[] rest = new byte[length + 2];
                in.readFully(rest);
                byte[] frame = new byte[6 + rest.length];
                System.arraycopy(head, 0, frame, 0, 6);
                System.arraycopy(rest, 0, frame, 6, rest.length);
                int crc = ((frame[frame.length - 2] & 0xFF) << 8) | (frame[frame.length - 1] & 0xFF);
                if (length < 2 || crc != crc16(frame, frame.length - 2)) {
                    continue;
                }
                byte func = frame[7];
                byte[] body = xor(java.util.Arrays.copyOfRange(frame, 8, frame.length - 2));
                received.add(concat(new byte[]{func}, body));
                boolean restart = answer(func, body, frame, out);
                if (restart) {
                    restart();
                    return;
                }
            }
        } catch (IOException e) {
            // the link ended
        } finally {
            links.remove(link);
            try {
                link.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes the answer to one frame; true when it asked for a restart. */
    private boolean answer(byte func, byte[] body, byte[] request, OutputStream out) throws IOException {
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(body, 0, 10);
        int count = u16(body, 10);
        int at = 12;
        boolean restart = false;
        if (func == 25) {
            reply.write(0);
            short2(reply, count);
            for (int i = 0; i < count; i++) {
                int num = u16(body, at);
                at += 2;
                byte[] value = params.getOrDefault(num, "").getBytes(StandardCharsets.UTF_8);
                short2(reply, num);
                short2(reply, value.length);
                reply.write(value);
            }
        } else if (func == 24) {
            ByteArrayOutputStream nums = new ByteArrayOutputStream();
            int status = 0;
            for (int i = 0; i < count; i++) {
                int num = u16(body, at);
                int len = u16(body, at + 2);
                String value = new String(body, at + 4, len, StandardCharsets.UTF_8);
                at += 4 + len;
                short2(nums, num);
                if (READ_ONLY.contains(num)) {
                    status = 1;
                } else if (num == 32) {
                    restart = "1".equals(value);
                } else {
                    params.put(num, value);
                }
            }
            reply.write(status);
            short2(reply, count);
            reply.write(nums.toByteArray());
        } else {
            return false;
        }
        if (restart) {
            // restarting at once: no answer
            return true;
        }
        out.write(frame(request, func, xor(reply.toByteArray())));
        out.flush();
        return restart;
    }

    /** Drops every link and joins the router the parameters name (see the class comment). */
    private void restart() {
        restarts++;
        dropLinks();
        String password = routers.get(params.get(56));
        params.put(60, password == null ? "2" : password.equals(params.get(57)) ? "0" : "3");
        Consumer<String> up = uplink;
        if ("0".equals(params.get(60)) && up != null) {
            up.accept(serial);
        }
    }

    private void dropLinks() {
        for (Socket link : links) {
            try {
                link.close();
            } catch (IOException ignored) {
            }
        }
        links.clear();
    }

    private static byte[] frame(byte[] request, byte func, byte[] body) {
        byte[] frame = new byte[8 + body.length + 2];
        frame[0] = request[0];
        frame[1] = request[1];
        frame[2] = request[2];
        frame[3] = request[3];
        frame[4] = (byte) ((body.length + 2) >> 8);
        frame[5] = (byte) (body.length + 2);
        frame[6] = request[6];
        frame[7] = func;
        System.arraycopy(body, 0, frame, 8, body.length);
        int crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    private static byte[] xor(byte[] bytes) {
        byte[] out = bytes.clone();
        for (int i = 0; i < out.length; i++) {
            out[i] ^= KEY[i % KEY.length];
        }
        return out;
    }

    private static int crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static int u16(byte[] b, int at) {
        return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
    }

    private static void short2(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
