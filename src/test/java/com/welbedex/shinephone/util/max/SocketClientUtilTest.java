package com.welbedex.shinephone.util.max;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welbedex.shinephone.AppTest;

import org.junit.After;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** The shared device link against a device on a local ServerSocket. */
public class SocketClientUtilTest extends AppTest {

    private final List<Message> events = new ArrayList<>();
    /**
     * The main looper recycles a Message once handleMessage returns, so a copy is kept, not msg
     * itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Message copy = new Message();
            copy.copyFrom(msg);
            events.add(copy);
        }
    };

    @After
    public void closeClient() {
        // newInstance returns the shared client, so this closes whichever one the test used.
        SocketClientUtil.close(SocketClientUtil.newInstance());
    }

    private List<Integer> whats() {
        List<Integer> whats = new ArrayList<>();
        for (Message m : events) {
            whats.add(m.what);
        }
        return whats;
    }

    /**
     * Returns the first recorded message with that what, once one exists; later duplicates are
     * never looked at.
     */
    private Message waitForEvent(int what) throws InterruptedException {
        waitFor(() -> whats().contains(what));
        return events.get(whats().indexOf(what));
    }

    @Test
    public void framesGoBothWaysAndCloseIsReported() throws Exception {
        try (ServerSocket device = new ServerSocket(0)) {
            SocketClientUtil client = SocketClientUtil.newInstance();
            assertSame(client, SocketClientUtil.newInstance());
            client.connect(handler, "127.0.0.1", device.getLocalPort());
            try (Socket link = device.accept()) {
                waitForEvent(5);
                assertEquals(List.of(1, 5), whats());

                client.sendMsg(new byte[]{0x5A, 0x5A, 0x10, 0x01, 0x01, 0x01, 0x30, (byte) 0xF7, (byte) 0x88});
                byte[] got = new byte[9];
                InputStream in = link.getInputStream();
                // read may return fewer bytes than asked, so it loops until all 9 have arrived.
                for (int n = 0; n < 9; ) {
                    n += in.read(got, n, 9 - n);
                }
                // Index 7 is the checksum byte; 0xF7 there shows the frame reached the device
                // unchanged.
                assertEquals((byte) 0xF7, got[7]);
                waitForEvent(2);

                OutputStream out = link.getOutputStream();
                out.write(new byte[]{0x5A, 0x5A, 0x22, 0x01, 0x01});
                out.flush();
                // Bytes the device writes come back unchanged as the obj of a what 7 message.
                assertArrayEquals(new byte[]{0x5A, 0x5A, 0x22, 0x01, 0x01}, (byte[]) waitForEvent(7).obj);

                // connecting again on the open link only reports it and its readiness
                events.clear();
                client.connect(handler, "127.0.0.1", device.getLocalPort());
                waitForEvent(5);
                assertEquals(List.of(4, 5), whats());
            }
            // the device hung up
            waitForEvent(0);
            // Once the peer closes, the client has dropped its socket, so the send below reports
            // what 101 instead of writing.
            assertNull(client.getSocket());
            events.clear();
            client.sendMsg(new byte[]{1});
            waitForEvent(101);

            SocketClientUtil.close(client);
            assertNotSame(client, SocketClientUtil.newInstance());
        }
    }

    @Test
    public void unreachableDeviceReportsConnectFailure() throws Exception {
        // A port taken from a ServerSocket that is closed at once has no listener, so the connect
        // is refused, and only what 6 is posted, without the 1 a working connect sends first.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SocketClientUtil.newInstance().connect(handler, "127.0.0.1", port);
        waitForEvent(6);
        assertEquals(List.of(6), whats());
    }
}
