// Stand-in for cn.yozo.pomelo.exception.PomeloException (the websocket pomelo client library, not served here).
package cn.yozo.pomelo.exception;

/** A pomelo package or message that can't be read. */
public class PomeloException extends Exception {

    public PomeloException(String message) {
        super(message);
    }
}
