package com.welbedex.shinephone.util.max;

import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP client of the local device links (the Wi-Fi datalogger, the charger's hotspot), one
 * shared by the screens of a setup. Connecting and sending run on a worker thread, reading on a
 * reader thread; events go to the Handler given (switchHandler passes the link to another screen)
 * as Message.what:
 * <ul>
 * <li>1 connected, then 5 ready for the first frame; 4 then 5 when connect finds the link already
 * open;</li>
 * <li>6 the connection could not be made (refused, unreachable, 5 s timeout);</li>
 * <li>2 a frame was sent; 101 a frame could not be sent because no link is open (reconnect);</li>
 * <li>7 bytes received, obj = byte[] (what one read returned: a reply written at once);</li>
 * <li>0 the link closed (by the device or by closeSocket/close); -1 it broke, obj = the error
 * text.</li>
 * </ul>
 */
public class SocketClientUtil {

    static final int CONNECT_TIMEOUT_MS = 5000;

    private static SocketClientUtil shared;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile Handler handler;
    private volatile Socket socket;
    private volatile boolean closed;

    /** The shared client; a new one after the last was closed with close(). */
    public static synchronized SocketClientUtil newInstance() {
        if (shared == null || shared.closed) {
            shared = new SocketClientUtil();
        }
        return shared;
    }

    /**
     * Closes the client (null is ignored) once the frames already given to sendMsg are sent; the
     * next newInstance() gives a fresh one.
     */
    public static synchronized void close(SocketClientUtil client) {
        if (client == null) {
            return;
        }
        client.run(client::closeSocket);
        client.closed = true;
        client.worker.shutdown();
        if (shared == client) {
            shared = null;
        }
    }

    /** The open link, or null when none is open. */
    public Socket getSocket() {
        return socket;
    }

    /** Events from now on go to handler. */
    public void switchHandler(Handler handler) {
        this.handler = handler;
    }

    /** Opens a link to ip:port, reporting to handler (see the class comment). */
    public void connect(Handler handler, String ip, int port) {
        this.handler = handler;
        run(() -> {
            Socket current = socket;
            if (current != null && !current.isClosed()) {
                send(4, null);
                send(5, null);
                return;
            }
            Socket opened = new Socket();
            try {
                opened.setTcpNoDelay(true);
                opened.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            } catch (IOException | RuntimeException e) {
                quietClose(opened);
                send(6, String.valueOf(e.getMessage()));
                return;
            }
            socket = opened;
            Thread reader = new Thread(() -> read(opened), "socket-reader");
            reader.setDaemon(true);
            reader.start();
            send(1, null);
            send(5, null);
        });
    }

    /** Sends one frame: 2 when written, 101 when no link is open, -1 when writing fails. */
    public void sendMsg(byte[] data) {
        byte[] frame = data == null ? new byte[0] : data.clone();
        run(() -> {
            Socket current = socket;
            if (current == null || current.isClosed()) {
                send(101, null);
                return;
            }
            try {
                OutputStream out = current.getOutputStream();
                out.write(frame);
                out.flush();
                send(2, null);
            } catch (IOException e) {
                if (drop(current)) {
                    send(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /** Closes the open link, if any, and reports 0. */
    public void closeSocket() {
        Socket current = socket;
        if (current != null && drop(current)) {
            send(0, null);
        }
    }

    private void read(Socket from) {
        byte[] buffer = new byte[4096];
        try {
            InputStream in = from.getInputStream();
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (n > 0) {
                    send(7, Arrays.copyOf(buffer, n));
                }
            }
            if (drop(from)) {
                send(0, null);
            }
        } catch (IOException e) {
            // closed here on purpose: closeSocket has already reported it
            if (drop(from)) {
                send(-1, String.valueOf(e.getMessage()));
            }
        }
    }

    /** Closes from if it is still the open link; true when this call ended it. */
    private synchronized boolean drop(Socket from) {
        if (socket != from) {
            return false;
        }
        socket = null;
        quietClose(from);
        return true;
    }

    private void run(Runnable task) {
        if (!worker.isShutdown()) {
            worker.execute(task);
        }
    }

    private void send(int what, Object obj) {
        Handler target = handler;
        if (target != null) {
            target.obtainMessage(what, obj).sendToTarget();
        }
    }

    private static void quietClose(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
