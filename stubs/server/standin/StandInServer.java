package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend servers (the gateway host behind every Url helper), which can't be
 * had here. One JDK HttpServer on 127.0.0.1 answers the endpoints the app calls, computing each
 * answer from the {@link State} it keeps while it runs.
 *
 * Areas add their endpoints in their own file of this package: a class implementing {@link Api}
 * (with a public no-argument constructor) is found and installed when the server is made, and
 * registers its routes with {@link #route}. Area state goes in its own class, reached through
 * {@link State#area(Class)}.
 *
 * Run by hand: {@code java -cp <test classpath> standin.StandInServer [port]}; it prints the base URL
 * and the setting that points the app at it.
 */
public class StandInServer {

    /** One area's endpoints; installed once per server. */
    public interface Api {
        void install(StandInServer server);
    }

    /** Answers one request. The returned object is the reply body (see {@link Exchange#send}). */
    public interface Handler {
        Object handle(Exchange x) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final int literals;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
            this.literals = path.replaceAll("\\{\\w+}", "").length();
        }
    }

    public final State state = new State();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastServed;

    public StandInServer() {
        for (Api api : findApis()) {
            api.install(this);
        }
    }

    /**
     * Adds an endpoint. path is the request path with {name} for a path parameter, read with
     * {@link Exchange#path(String)}. Where several routes match, one without parameters wins, then
     * the one with the most fixed text.
     */
    public StandInServer route(String method, String path, Handler handler) {
        routes.add(new Route(method.toUpperCase(), path, handler));
        return this;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL (no trailing slash). */
    public synchronized String start() {
        return start(0);
    }

    public synchronized String start(int port) {
        if (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", this::dispatch);
            http.start();
            log("listening on " + baseUrl());
        }
        return baseUrl();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** host:port, the value of the app's YOZOHost setting. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public String baseUrl() {
        return "http://" + host();
    }

    /** True when no request is being served and none was for the given time. */
    public boolean quiet(long millis) {
        return busy.get() == 0 && System.currentTimeMillis() - lastServed >= millis;
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }

    private void dispatch(HttpExchange he) {
        Exchange x = new Exchange(this, he);
        busy.incrementAndGet();
        try {
            Route best = null;
            Matcher bestMatch = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(x.rawPath());
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!r.method.equals(x.method())) {
                    continue;
                }
                if (best == null || better(r, best)) {
                    best = r;
                    bestMatch = m;
                }
            }
            if (best == null) {
                log("no endpoint for " + x.method() + " " + x.rawPath());
                throw new Exchange.ApiError(pathKnown ? 405 : 404, pathKnown ? 405 : 404, "no such endpoint");
            }
            for (int i = 0; i < best.names.size(); i++) {
                x.pathParams.put(best.names.get(i), Exchange.decode(bestMatch.group(i + 1)));
            }
            Object reply;
            synchronized (state) {
                reply = best.handler.handle(x);
            }
            x.send(200, reply);
        } catch (Exchange.ApiError e) {
            x.sendError(e);
        } catch (Throwable t) {
            t.printStackTrace();
            x.sendError(new Exchange.ApiError(500, 500, String.valueOf(t)));
        } finally {
            lastServed = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static boolean better(Route r, Route best) {
        if (r.names.isEmpty() != best.names.isEmpty()) {
            return r.names.isEmpty();
        }
        return r.literals > best.literals;
    }

    /** The classes of this package that implement Api, in name order. */
    private static List<Api> findApis() {
        List<String> names = new ArrayList<>();
        ClassLoader loader = StandInServer.class.getClassLoader();
        try {
            Enumeration<URL> dirs = loader.getResources("standin");
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String f : files == null ? new String[0] : files) {
                        names.add(f);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                        if (e.getName().matches("standin/[^/]+")) {
                            names.add(e.getName().substring("standin/".length()));
                        }
                    }
                }
            }
            Collections.sort(names);
            List<Api> apis = new ArrayList<>();
            for (String f : names) {
                if (!f.endsWith(".class") || f.contains("$")) {
                    continue;
                }
                Class<?> c = Class.forName("standin." + f.substring(0, f.length() - 6), false, loader);
                if (Api.class.isAssignableFrom(c) && !c.isInterface()) {
                    apis.add((Api) c.getDeclaredConstructor().newInstance());
                }
            }
            return apis;
        } catch (Exception e) {
            throw new IllegalStateException("can't list the stand-in server's Api classes", e);
        }
    }

    /** Manual run: {@code standin.StandInServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        StandInServer server = new StandInServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        log("point the app at it: default SharedPreferences YOZOScheme=http, YOZOHost=" + server.host()
                + ", PomeloHost=" + Pomelo.of(server.state).host());
        Thread.currentThread().join();
    }
}
