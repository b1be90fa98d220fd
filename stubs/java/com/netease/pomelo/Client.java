// Stand-in for com.netease.pomelo.Client (the native libpomelo2 client's Java binding, not served here).
package com.netease.pomelo;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.yozo.pomelo.protocol.PomeloPackage;

/**
 * The old pomelo client, carried over the websocket pomelo client (cn.yozo.pomelo) to the stand-in
 * server's pomelo endpoint, with the events, states and callbacks the native binding gives: events
 * 0 push, 1 connected, 3 connect failed, 4 disconnected, 5 kicked, 6 connection lost; states 0 not
 * initialised, 1 initialised, 2 connecting, 3 connected, 4 disconnecting (from disconnect until the
 * socket has closed); request code 0 with the response, or an error code with null. Push routes and data and responses are handed over Base64-encoded, as the
 * binding hands them. The endpoint speaks clear text on this machine, so TLS (init's first argument)
 * is not used; a host carrying ":port" (the PomeloHost setting) connects to that port.
 */
public class Client {

    private static final int PC_EV_USER_DEFINED_PUSH = 0;
    private static final int PC_EV_CONNECTED = 1;
    private static final int PC_EV_CONNECT_FAILED = 3;
    private static final int PC_EV_DISCONNECT = 4;
    private static final int PC_EV_KICKED_BY_SERVER = 5;
    private static final int PC_EV_UNEXPECTED_DISCONNECT = 6;

    private static final int PC_ST_NOT_INITED = 0;
    private static final int PC_ST_INITED = 1;
    private static final int PC_ST_CONNECTING = 2;
    private static final int PC_ST_CONNECTED = 3;
    private static final int PC_ST_DISCONNECTING = 4;

    private static final int PC_RC_OK = 0;
    private static final int PC_RC_TIMEOUT = -2;
    private static final int PC_RC_INVALID_STATE = -9;

    public interface LocalStorage {
        String read();

        int write(String data);
    }

    public interface EventHandler {
        void handle(int event, String type, String data);
    }

    public interface RequestCallback {
        void handle(int rc, String resp);
    }

    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pomelo-timeout");
        t.setDaemon(true);
        return t;
    });

    private final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private volatile int state = PC_ST_NOT_INITED;
    private cn.yozo.pomelo.websocket.Client socket;
    private boolean closing;
    private boolean kicked;

    /** Log level and CA files of the native library: nothing to load here. */
    public static void libInit(int logLevel, String caFile, String caPath) {
    }

    public void init(boolean enableTLS, boolean enablePolling, LocalStorage storage) {
        state = PC_ST_INITED;
    }

    public void addEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public int state() {
        return state;
    }

    public synchronized void connect(String host, int port) {
        if (socket != null) {
            socket.close();
        }
        int colon = host.lastIndexOf(':');
        String address = colon > 0 ? host : host + ":" + port;
        closing = false;
        kicked = false;
        state = PC_ST_CONNECTING;
        socket = new cn.yozo.pomelo.websocket.Client(URI.create("ws://" + address)) {
            @Override
            public void onMessage(ByteBuffer bytes) {
                if (bytes.remaining() > 0 && bytes.get(bytes.position()) == PomeloPackage.TYPE_KICK) {
                    kicked = true;
                }
                super.onMessage(bytes);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                onSocketClosed(this);
            }
        };
        socket.setOnHandshakeSuccessHandler((client, answer) -> {
            state = PC_ST_CONNECTED;
            fire(PC_EV_CONNECTED, null, null);
        });
        socket.setOnDataHandler(message -> fire(PC_EV_USER_DEFINED_PUSH, base64(message.getRoute()), base64(message.getBody())));
        socket.connect();
    }

    private synchronized void onSocketClosed(cn.yozo.pomelo.websocket.Client closed) {
        if (closed != socket) {
            return;
        }
        int was = state;
        state = PC_ST_INITED;
        socket = null;
        if (kicked) {
            fire(PC_EV_KICKED_BY_SERVER, null, null);
        } else if (was == PC_ST_CONNECTING) {
            fire(PC_EV_CONNECT_FAILED, null, null);
        } else {
            fire(closing ? PC_EV_DISCONNECT : PC_EV_UNEXPECTED_DISCONNECT, null, null);
        }
    }

    public synchronized void disconnect() {
        if (socket != null) {
            closing = true;
            state = PC_ST_DISCONNECTING;
            socket.close();
        }
    }

    /** Sends a request; the callback gets code 0 and the response, or an error code after timeout seconds. */
    public void request(String route, String msg, int timeout, RequestCallback callback) {
        cn.yozo.pomelo.websocket.Client current = socket;
        if (state != PC_ST_CONNECTED || current == null) {
            callback.handle(PC_RC_INVALID_STATE, null);
            return;
        }
        AtomicBoolean answered = new AtomicBoolean();
        current.request(route, msg, message -> {
            if (answered.compareAndSet(false, true)) {
                callback.handle(PC_RC_OK, base64(message.getBody()));
            }
        });
        TIMEOUTS.schedule(() -> {
            if (answered.compareAndSet(false, true)) {
                callback.handle(PC_RC_TIMEOUT, null);
            }
        }, timeout, TimeUnit.SECONDS);
    }

    private void fire(int event, String type, String data) {
        for (EventHandler handler : handlers) {
            handler.handle(event, type, data);
        }
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }
}
