/*
 * Stand-in site (tests and the start command only; JDK com.sun.net.httpserver, no framework).
 * The app reads a DedeCMS-style web site that can't be had here; this server plays it on 127.0.0.1,
 * generating every page from its store (SiteStore, loaded from the files in stubs/site/data).
 * The app reaches it through the hook the code already has, app.request.HttpHelper.clientBuilder:
 * clientBuilder() gives an OkHttp builder whose interceptor sends every host of the site (the
 * wenzhangba.com hosts and the *.example spellings in the code), http or https, to this server,
 * keeping the asked host in the Host header. Glide's client starts from the same builder.
 * Pages: SitePages (core pages), and every class in package stubs.site.pages that implements
 * SiteServer.Pages (one file per area; one method per path, registered with site.page("/path", this::m)).
 * Data: stubs/site/data/site.txt plus any other *.txt there (one file per area).
 */
package stubs.site;

import com.sun.net.httpserver.HttpServer;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SiteServer {

    /** The site's own address, used for the absolute links in its pages. */
    public static final String BASE = "https://www.wenzhangba.com";
    public static final String IMAGE_BASE = "https://img.wenzhangba.com";

    public interface Page {
        void serve(SiteExchange exchange) throws IOException;
    }

    /** An area's pages: register(site) calls site.page(path, handler) for each. */
    public interface Pages {
        void register(SiteServer site);
    }

    private static SiteServer instance;

    public final SiteStore store;
    public final int port;
    /** true: the site can't be reached (connections are refused). */
    public volatile boolean down;
    /** true: every page answers HTTP 500. */
    public volatile boolean failing;
    /** "METHOD host path-and-query | Cookie: ..." of every request served, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Session id (PHPSESSID) -> its values, e.g. "captcha". */
    public final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>();
    private final Map<String, Page> routes = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final int closedPort;

    private SiteServer(SiteStore store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stand-in-site");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> new SiteExchange(this, exchange).dispatch(routes));
        port = server.getAddress().getPort();
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = free.getLocalPort();
        }
        new SitePages(this);
        registerAreaPages();
        server.start();
    }

    /** The one site of this process, started on first use. */
    public static synchronized SiteServer get() {
        if (instance == null) {
            try {
                instance = new SiteServer(SiteStore.load(dataDir()));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in site did not start", e);
            }
        }
        return instance;
    }

    private static File dataDir() {
        String given = System.getProperty("site.data");
        if (given != null) {
            return new File(given);
        }
        File dir = new File(System.getProperty("user.dir"));
        while (dir != null && !new File(dir, "stubs/site/data/site.txt").exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            throw new IllegalStateException("stubs/site/data/site.txt not found");
        }
        return new File(dir, "stubs/site/data");
    }

    /**
     * Registers every SiteServer.Pages class compiled into package stubs.site.pages; called again
     * after a write that adds records with pages of their own (e.g. a posted article).
     */
    public synchronized void registerAreaPages() {
        try {
            java.net.URL folder = SiteServer.class.getClassLoader().getResource("stubs/site/pages");
            String[] names = folder == null ? new String[0] : new File(folder.toURI()).list();
            java.util.Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".class") && !name.contains("$")) {
                    Class<?> type = Class.forName("stubs.site.pages." + name.substring(0, name.length() - 6));
                    if (Pages.class.isAssignableFrom(type)) {
                        ((Pages) type.getDeclaredConstructor().newInstance()).register(this);
                    }
                }
            }
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("stand-in site pages", e);
        }
    }

    public void page(String path, Page page) {
        routes.put(path, page);
    }

    public static boolean isSiteHost(String host) {
        return host.equals("wenzhangba.com") || host.endsWith(".wenzhangba.com") || host.endsWith(".example");
    }

    /** Sends the site's hosts to this server (or, while down, to a port nothing listens on). */
    public Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (!isSiteHost(url.host())) {
                return chain.proceed(request);
            }
            // Every request to a site host, https included, is rewritten to plain http on the
            // loopback server, so no TLS handshake or certificate check takes place here, unlike
            // the real site, whose address in BASE is https; the asked host only survives in the
            // Host header.
            HttpUrl local = url.newBuilder().scheme("http").host("127.0.0.1").port(down ? closedPort : port).build();
            return chain.proceed(request.newBuilder().url(local).header("Host", url.host()).build());
        };
    }

    /** A fresh client setup for HttpHelper.clientBuilder. */
    public OkHttpClient.Builder clientBuilder() {
        return new OkHttpClient.Builder().addInterceptor(interceptor());
    }
}
