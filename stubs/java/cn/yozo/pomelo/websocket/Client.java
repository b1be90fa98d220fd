// Stand-in for cn.yozo.pomelo.websocket.Client (the websocket pomelo client library, not served here).
package cn.yozo.pomelo.websocket;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.yozo.pomelo.exception.PomeloException;
import cn.yozo.pomelo.protocol.PomeloMessage;
import cn.yozo.pomelo.protocol.PomeloPackage;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pomelo client over a websocket (Java-WebSocket): on open it sends the handshake, acknowledges
 * the server's answer, then keeps the heartbeat the server asked for. Requests get ids and their
 * responses go to the request's callback; pushes and notifies go to the data handler. Requests made
 * before the handshake is done wait for it. Callbacks run on the websocket's reading thread.
 */
public class Client extends WebSocketClient {

    public interface OnHandshakeSuccessHandler {
        void onSuccess(Client client, JSONObject bodyJson);
    }

    public interface OnDataHandler {
        void onData(PomeloMessage.Message message);
    }

    public interface OnErrorHandler {
        void onError(Exception e);
    }

    private static final ScheduledExecutorService HEARTBEATS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pomelo-heartbeat");
        t.setDaemon(true);
        return t;
    });

    private final AtomicInteger lastId = new AtomicInteger();
    private final Map<Integer, OnDataHandler> callbacks = new ConcurrentHashMap<>();
    private final Map<Integer, String> routes = new ConcurrentHashMap<>();
    private final List<byte[]> waiting = new ArrayList<>();
    private OnHandshakeSuccessHandler onHandshakeSuccessHandler;
    private OnDataHandler onDataHandler;
    private OnErrorHandler onErrorHandler;
    private boolean handshakeDone;
    private boolean started;
    private long heartbeatMillis;
    private ScheduledFuture<?> heartbeat;

    public Client(URI serverUri) {
        super(serverUri);
    }

    public Client setOnHandshakeSuccessHandler(OnHandshakeSuccessHandler handler) {
        onHandshakeSuccessHandler = handler;
        return this;
    }

    public Client setOnDataHandler(OnDataHandler handler) {
        onDataHandler = handler;
        return this;
    }

    public Client setOnErrorHandler(OnErrorHandler handler) {
        onErrorHandler = handler;
        return this;
    }

    public boolean isConnected() {
        return isOpen();
    }

    /** Connects; a client that was connected before connects again. */
    @Override
    public void connect() {
        // Java-WebSocket's own connect() throws IllegalStateException when called a second time;
        // here the second call goes through reconnect() instead.
        if (started) {
            started = false;
            reconnect();
        } else {
            started = true;
            super.connect();
        }
    }

    /** Sends a request; the callback gets its response. */
    public void request(String route, String body, OnDataHandler callback) {
        int id = lastId.incrementAndGet();
        routes.put(id, route);
        callbacks.put(id, callback);
        byte[] bytes = PomeloPackage.encode(PomeloPackage.TYPE_DATA,
                PomeloMessage.encode(id, PomeloMessage.TYPE_REQUEST, route, body));
        synchronized (waiting) {
            if (!handshakeDone) {
                waiting.add(bytes);
                return;
            }
        }
        send(bytes);
    }

    /** Reads a data package's body; a response gets the route of its request. */
    public PomeloMessage.Message defaultDecode(byte[] body) throws PomeloException, JSONException {
        PomeloMessage.Message message = PomeloMessage.decode(body);
        if (message.getType() == PomeloMessage.TYPE_RESPONSE) {
            message.setRoute(routes.getOrDefault(message.getId(), ""));
        }
        String text = message.getBody();
        message.setBodyJson(new JSONObject(text.isEmpty() ? "{}" : text));
        return message;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        synchronized (waiting) {
            handshakeDone = false;
        }
        JSONObject sys = new JSONObject();
        JSONObject hello = new JSONObject();
        try {
            sys.put("type", "java-websocket");
            sys.put("version", "0.1.0");
            hello.put("sys", sys);
            hello.put("user", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(PomeloPackage.encode(PomeloPackage.TYPE_HANDSHAKE, hello.toString().getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        ByteBuffer copy = bytes.duplicate();
        byte[] data = new byte[copy.remaining()];
        copy.get(data);
        PomeloPackage.Package aPackage = PomeloPackage.decode(data);
        try {
            switch (aPackage.getType()) {
                case PomeloPackage.TYPE_HANDSHAKE:
                    onHandshake(new JSONObject(new String(aPackage.getBody(), StandardCharsets.UTF_8)));
                    break;
                case PomeloPackage.TYPE_HEARTBEAT:
                    if (heartbeatMillis > 0) {
                        heartbeat = HEARTBEATS.schedule(() -> {
                            if (isOpen()) {
                                send(PomeloPackage.encode(PomeloPackage.TYPE_HEARTBEAT, null));
                            }
                        }, heartbeatMillis, TimeUnit.MILLISECONDS);
                    }
                    break;
                case PomeloPackage.TYPE_DATA:
                    PomeloMessage.Message message = defaultDecode(aPackage.getBody());
                    if (message.getType() == PomeloMessage.TYPE_RESPONSE) {
                        OnDataHandler callback = callbacks.remove(message.getId());
                        if (callback != null) {
                            callback.onData(message);
                        }
                    } else if (onDataHandler != null) {
                        onDataHandler.onData(message);
                    }
                    break;
                case PomeloPackage.TYPE_KICK:
                    close();
                    break;
                default:
                    throw new PomeloException("unknown package type " + aPackage.getType());
            }
        } catch (PomeloException | JSONException e) {
            onError(e);
        }
    }

    private void onHandshake(JSONObject answer) throws PomeloException {
        if (answer.optInt("code") != 200) {
            throw new PomeloException("handshake refused: " + answer);
        }
        JSONObject sys = answer.optJSONObject("sys");
        heartbeatMillis = sys == null ? 0 : sys.optLong("heartbeat") * 1000;
        send(PomeloPackage.encode(PomeloPackage.TYPE_HANDSHAKE_ACK, null));
        synchronized (waiting) {
            handshakeDone = true;
        }
        if (onHandshakeSuccessHandler != null) {
            onHandshakeSuccessHandler.onSuccess(this, answer);
        }
        List<byte[]> queued;
        synchronized (waiting) {
            queued = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (byte[] bytes : queued) {
            send(bytes);
        }
    }

    @Override
    public void onMessage(String message) {
        onError(new PomeloException("text frame: " + message));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        synchronized (waiting) {
            handshakeDone = false;
        }
        if (heartbeat != null) {
            heartbeat.cancel(false);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (onErrorHandler != null) {
            onErrorHandler.onError(ex);
        }
    }
}
