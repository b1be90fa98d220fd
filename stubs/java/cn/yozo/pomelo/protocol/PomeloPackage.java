// Stand-in for cn.yozo.pomelo.protocol.PomeloPackage (the websocket pomelo client library, not served here).
package cn.yozo.pomelo.protocol;

import java.util.Arrays;

/**
 * The pomelo package: one type byte, the body length in three bytes (big-endian), the body.
 */
public class PomeloPackage {

    public static final int TYPE_HANDSHAKE = 1;
    public static final int TYPE_HANDSHAKE_ACK = 2;
    public static final int TYPE_HEARTBEAT = 3;
    public static final int TYPE_DATA = 4;
    public static final int TYPE_KICK = 5;

    public static class Package {
        private final int type;
        private final byte[] body;

        public Package(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public int getType() {
            return type;
        }

        public byte[] getBody() {
            return body;
        }
    }

    public static byte[] encode(int type, byte[] body) {
        int length = body == null ? 0 : body.length;
        byte[] bytes = new byte[4 + length];
        bytes[0] = (byte) type;
        bytes[1] = (byte) (length >> 16);
        bytes[2] = (byte) (length >> 8);
        bytes[3] = (byte) length;
        if (length > 0) {
            System.arraycopy(body, 0, bytes, 4, length);
        }
        return bytes;
    }

    /** The first package of bytes; a short header gives type 0, a short body what there is of it. */
    public static Package decode(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return new Package(0, new byte[0]);
        }
        int length = (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | bytes[3] & 0xff;
        return new Package(bytes[0] & 0xff, Arrays.copyOfRange(bytes, 4, Math.min(bytes.length, 4 + length)));
    }
}
