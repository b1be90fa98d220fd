// Stand-in for cn.yozo.pomelo.protocol.PomeloMessage (the websocket pomelo client library, not served here).
package cn.yozo.pomelo.protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cn.yozo.pomelo.exception.PomeloException;

import org.json.JSONObject;

/**
 * The pomelo message carried by a data package: a flag byte (message type shifted left by one; the
 * low bit marks a compressed route, which this side never sends), the id of a request or response
 * (base 128, low digits first), the route of a request, notify or push (length byte and UTF-8
 * text), then the body (JSON text).
 */
public class PomeloMessage {

    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_NOTIFY = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final int TYPE_PUSH = 3;

    public static class Message {
        private final int id;
        private final int type;
        private String route;
        private final String body;
        private JSONObject bodyJson;

        public Message(int id, int type, String route, String body) {
            this.id = id;
            this.type = type;
            this.route = route;
            this.body = body;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getBody() {
            return body;
        }

        public JSONObject getBodyJson() {
            return bodyJson;
        }

        public void setBodyJson(JSONObject bodyJson) {
            this.bodyJson = bodyJson;
        }

        @Override
        public String toString() {
            return "Message{id=" + id + ", type=" + type + ", route=" + route + ", body=" + body + "}";
        }
    }

    private static boolean hasId(int type) {
        return type == TYPE_REQUEST || type == TYPE_RESPONSE;
    }

    private static boolean hasRoute(int type) {
        return type != TYPE_RESPONSE;
    }

    public static byte[] encode(int id, int type, String route, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type << 1);
        if (hasId(type)) {
            do {
                int digit = id & 0x7f;
                id >>>= 7;
                out.write(id != 0 ? digit | 0x80 : digit);
            } while (id != 0);
        }
        if (hasRoute(type)) {
            byte[] r = route.getBytes(StandardCharsets.UTF_8);
            out.write(r.length);
            out.write(r, 0, r.length);
        }
        byte[] b = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    /** The message of a data package's body; its body JSON is left to the reader. */
    public static Message decode(byte[] bytes) throws PomeloException {
        try {
            int offset = 0;
            int flag = bytes[offset++] & 0xff;
            int type = flag >> 1 & 0x7;
            if ((flag & 1) != 0) {
                throw new PomeloException("compressed routes are not supported");
            }
            int id = 0;
            if (hasId(type)) {
                int digit;
                int shift = 0;
                do {
                    digit = bytes[offset++] & 0xff;
                    id |= (digit & 0x7f) << shift;
                    shift += 7;
                } while (digit >= 0x80);
            }
            String route = null;
            if (hasRoute(type)) {
                int length = bytes[offset++] & 0xff;
                route = new String(Arrays.copyOfRange(bytes, offset, offset + length), StandardCharsets.UTF_8);
                offset += length;
            }
            return new Message(id, type, route, new String(bytes, offset, bytes.length - offset, StandardCharsets.UTF_8));
        } catch (IndexOutOfBoundsException e) {
            throw new PomeloException("message too short");
        }
    }
}
