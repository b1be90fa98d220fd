package standin;

import org.junit.Test;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.yozo.pomelo.protocol.PomeloMessage;
import cn.yozo.pomelo.websocket.Client;
import testsupport.StandIn;
import testsupport.StandIn.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The pomelo channel: the connect route against the server's sessions, and pushes to a user. */
public class PomeloTest {

    private final Pomelo pomelo = Pomelo.of(StandIn.server().state);

    /** A client that connects with this access token; its answers and pushes land in got. */
    private Client connect(String accessToken, long userId, BlockingQueue<PomeloMessage.Message> got) {
        Client client = new Client(URI.create("ws://" + pomelo.host()));
        client.setOnHandshakeSuccessHandler((c, answer) -> c.request("sconnector.entryHandler.connect",
                "{\"access_token\":\"" + accessToken + "\",\"userId\":\"" + userId + "\",\"version\":12}", got::add));
        client.setOnDataHandler(got::add);
        client.connect();
        return client;
    }

    private static PomeloMessage.Message next(BlockingQueue<PomeloMessage.Message> got) throws InterruptedException {
        PomeloMessage.Message m = got.poll(10, TimeUnit.SECONDS);
        if (m == null) {
            throw new AssertionError("nothing came over pomelo");
        }
        return m;
    }

    @Test
    public void signedInUserConnectsAndGetsPushes() throws Exception {
        Session s = StandIn.signUp("13900000031", "secret-1");
        BlockingQueue<PomeloMessage.Message> got = new LinkedBlockingQueue<>();
        Client client = connect(s.accessToken, s.userId(), got);

        assertEquals(0, next(got).getBodyJson().getInt("resultCode"));
        assertEquals(1, pomelo.push(s.userId(), "middle", Map.of("sendApp", "日历", "data", Map.of("pushType", 1))));
        PomeloMessage.Message push = next(got);
        assertEquals("middle", push.getRoute());
        assertEquals("日历", push.getBodyJson().getString("sendApp"));
        client.close();
    }

    @Test
    public void badTokensAreRefusedAndASecondSignInKicksTheFirst() throws Exception {
        Session s = StandIn.signUp("13900000032", "secret-1");
        BlockingQueue<PomeloMessage.Message> stranger = new LinkedBlockingQueue<>();
        Client strangerClient = connect("no-such-token", s.userId(), stranger);
        assertEquals(310, next(stranger).getBodyJson().getInt("resultCode"));
        assertEquals(0, pomelo.push(s.userId(), "onMessage", Map.of("type", 31)));

        BlockingQueue<PomeloMessage.Message> first = new LinkedBlockingQueue<>();
        Client firstClient = connect(s.accessToken, s.userId(), first);
        assertEquals(0, next(first).getBodyJson().getInt("resultCode"));
        Session again = StandIn.signIn("13900000032", "secret-1");
        BlockingQueue<PomeloMessage.Message> second = new LinkedBlockingQueue<>();
        Client secondClient = connect(again.accessToken, again.userId(), second);
        assertEquals(0, next(second).getBodyJson().getInt("resultCode"));

        assertEquals("onKick", next(first).getRoute());
        for (int i = 0; i < 100 && firstClient.isConnected(); i++) {
            Thread.sleep(50);
        }
        assertFalse(firstClient.isConnected());
        strangerClient.close();
        secondClient.close();
    }
}
