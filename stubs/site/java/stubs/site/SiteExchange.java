/*
 * Stand-in site: one request and its answer (parameters, cookies, session, login, common page parts).
 */
package stubs.site;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SiteExchange {
    /** DedeCMS keeps the login in these two cookies. */
    public static final String LOGIN_COOKIE = "DedeUserID";
    public static final String SESSION_COOKIE = "PHPSESSID";
    private static final String SECRET = UUID.randomUUID().toString();

    public final SiteServer site;
    public final HttpExchange exchange;
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, String> cookies = new HashMap<>();

    SiteExchange(SiteServer site, HttpExchange exchange) throws IOException {
        this.site = site;
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
        // like a web server, leading slashes are one ("https://host//u/x/": a site path joined to the root;
        // read as a URI, "//u/x/" would name the host "u")
        path = java.net.URI.create(exchange.getRequestURI().toString().replaceFirst("^/+", "/")).getPath();
        query = parse(exchange.getRequestURI().getRawQuery());
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String pair : cookieHeader.split(";")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    cookies.put(pair.substring(0, at).trim(), pair.substring(at + 1).trim());
                }
            }
        }
        if ("POST".equals(method)) {
            form.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        site.requests.add(method + " " + host + exchange.getRequestURI() + " | Cookie: " + (cookieHeader == null ? "" : cookieHeader));
    }

    void dispatch(Map<String, SiteServer.Page> routes) throws IOException {
        try {
            if (site.failing) {
                send(500, "text/html; charset=utf-8", SitePages.layout(this, "服务器错误", "<p>服务器错误</p>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            SiteServer.Page page = routes.get(path);
            if (page == null && path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                page = routes.get("*image*");
            }
            if (page == null) {
                send(404, "text/html; charset=utf-8", SitePages.layout(this, "404", "<p>页面不存在</p>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            page.serve(this);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** A form field, else a query parameter. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    /** The session of this visitor, started (with its cookie) on first use. */
    public Map<String, String> session() {
        String id = cookies.get(SESSION_COOKIE);
        if (id == null || !site.sessions.containsKey(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            site.sessions.put(id, new ConcurrentHashMap<String, String>());
            cookies.put(SESSION_COOKIE, id);
            setCookie(SESSION_COOKIE, id, -1);
        }
        return site.sessions.get(id);
    }

    /** The logged-in member, from the login cookies, or null. */
    public SiteStore.Record member() {
        String id = cookies.get(LOGIN_COOKIE);
        if (id == null || !sign(id).equals(cookies.get(LOGIN_COOKIE + "__ckMd5"))) {
            return null;
        }
        return site.store.find("member", "id", id);
    }

    /** Logs the member in for keepSeconds (0 logs out). */
    public void login(SiteStore.Record member, int keepSeconds) {
        String id = member == null ? "" : String.valueOf(member.id());
        setCookie(LOGIN_COOKIE, id, keepSeconds);
        setCookie(LOGIN_COOKIE + "__ckMd5", member == null ? "" : sign(id), keepSeconds);
    }

    /** maxAge < 0: a session cookie; 0: deletes it. */
    public void setCookie(String name, String value, int maxAge) {
        exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/" + (maxAge >= 0 ? "; Max-Age=" + maxAge : ""));
    }

    public void html(String page) throws IOException {
        send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public void redirect(String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(302, "text/html; charset=utf-8", new byte[0]);
    }

    public void send(int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String sign(String id) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((id + SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            String name = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // URLDecoder.decode throws IllegalArgumentException on a malformed escape such as
            // "%zz" or a trailing "%". Here that error is caught, and the name or value keeps its
            // raw, undecoded text, so the request does not fail.
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }
}
