/*
 * Stands in for: the HTTP front end (web server) of the shop's hosts. Test-only code, not part of the app.
 *
 * A small HTTP/1.1 server on java.net.ServerSocket, or over TLS (HTTPS) on an SSLServerSocket: one
 * request per connection ("Connection: close"), Content-Length or chunked request bodies, query and
 * url-encoded form parameters, cookies.
 *
 * Why not com.sun.net.httpserver.HttpServer: its Headers class rewrites every response header name
 * to "First-letter-only" case, so "Set-Cookie" goes out as "Set-cookie". The app compares header
 * names case-sensitively ("Set-Cookie".equals(BufferedHeader.getName()) in EcsIdResponseHandler,
 * TokenLoginResponseHandler and CaptchaLoginResponseHandler), so it would never see the ECS_ID or
 * login cookies. This server writes header names exactly as given.
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Accepts connections on one daemon thread and hands each socket to a cached pool of daemon
 * workers, so neither thread keeps the JVM alive. Each worker reads a single request: the request
 * line, then the headers (repeated names joined, cookies with "; "), then a chunked or
 * Content-Length body, then query parameters, then form fields, so a form field overwrites a query
 * parameter of the same name. The worker asks the Router for a Handler and answers 404 as JSON
 * when there is none, 500 when the handler throws, and 400 when the request cannot be parsed.
 * Every answer carries the handler's headers in order, then Content-Length and Connection: close,
 * and the socket is closed afterwards, so a client gets one response per connection.
 */
final class MiniHttp {

    /** One route: takes a request, returns the answer. */
    interface Handler {
        Resp handle(Req req) throws Exception;
    }

    /** Picks the handler for a request, or null for 404. */
    interface Router {
        Handler find(Req req);
    }

    /** An incoming request. Header names are kept in lower case. */
    static final class Req {
        String method;
        /** "https" when the request came over TLS, else "http". */
        String scheme = "http";
        /** Host header without the port, lower case ("" if absent). */
        String host = "";
        /** Decoded path, e.g. "/java_api/Order/login.do". */
        String path;
        /** Raw query string or "". */
        String query = "";
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        /** Query parameters, then url-encoded form fields (a form field wins over a query one). */
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final Map<String, String> cookies = new LinkedHashMap<String, String>();
        byte[] body = new byte[0];

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        /** The parameter as a number; fallback when it is missing or no number. */
        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String cookie(String name) {
            return cookies.get(name);
        }

        @Override
        public String toString() {
            return method + " " + scheme + "://" + host + path + (query.isEmpty() ? "" : "?" + query);
        }
    }

    /** An answer. Header names are written exactly as given. */
    static final class Resp {
        int status = 200;
        String contentType = "text/plain; charset=utf-8";
        final List<String[]> headers = new ArrayList<String[]>();
        byte[] body = new byte[0];

        static Resp of(int status, String contentType, byte[] body) {
            Resp r = new Resp();
            r.status = status;
            r.contentType = contentType;
            r.body = body;
            return r;
        }

        static Resp text(int status, String text) {
            return of(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Resp json(String json) {
            return of(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        Resp header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }
    }

    private final ServerSocket socket;
    private final Router router;
    private final ExecutorService workers;

    private MiniHttp(ServerSocket socket, Router router) {
        this.socket = socket;
        this.router = router;
        final AtomicInteger n = new AtomicInteger();
        this.workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Binds host:port and starts a daemon accept thread; with a TLS context the port answers HTTPS.
     * Throws BindException if the port is taken.
     */
    static MiniHttp start(String host, int port, Router router, SSLContext tls) throws IOException {
        ServerSocket ss = tls == null ? new ServerSocket() : tls.getServerSocketFactory().createServerSocket();
        ss.setReuseAddress(true);
        try {
            ss.bind(new InetSocketAddress(InetAddress.getByName(host), port), 50);
        } catch (IOException e) {
            ss.close();
            throw e;
        }
        final MiniHttp server = new MiniHttp(ss, router);
        Thread acceptor = new Thread(server::acceptLoop, "stubserver-accept-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                workers.execute(() -> serve(s));
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private void serve(Socket s) {
        try {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Req req;
            try {
                req = readRequest(in);
            } catch (IOException | RuntimeException e) {
                write(out, "GET", Resp.text(400, "bad request: " + e));
                return;
            }
            if (req == null) {
                return;
            }
            req.scheme = s instanceof SSLSocket ? "https" : "http";
            Resp resp;
            Handler h = router.find(req);
            if (h == null) {
                ShopServer.log("no handler: " + req);
                resp = Resp.json("{\"error\":\"404\",\"msg\":\"stubserver: no handler for "
                        + req.path.replace("\"", "'") + "\"}");
                resp.status = 404;
            } else {
                try {
                    resp = h.handle(req);
                } catch (Exception e) {
                    ShopServer.log("handler failed: " + req + ": " + e);
                    resp = Resp.text(500, "stubserver: " + e);
                }
            }
            ShopServer.debug(req + " -> " + resp.status);
            write(out, req.method, resp);
        } catch (IOException ignored) {
            // client went away
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    private static Req readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("bad request line: " + line);
        }
        Req req = new Req();
        req.method = parts[0].toUpperCase(Locale.ROOT);
        String target = parts[1];
        if (target.startsWith("http://")) { // absolute form, as sent to a proxy
            int slash = target.indexOf('/', 7);
            req.headers.put("host", slash < 0 ? target.substring(7) : target.substring(7, slash));
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        req.path = decode(q < 0 ? target : target.substring(0, q));
        req.query = q < 0 ? "" : target.substring(q + 1);
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                String name = h.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = h.substring(colon + 1).trim();
                String old = req.headers.get(name);
                req.headers.put(name, old == null ? value : old + ("cookie".equals(name) ? "; " : ", ") + value);
            }
        }
        String host = req.headers.get("host");
        if (host != null) {
            int colon = host.lastIndexOf(':');
            req.host = (colon > 0 && host.indexOf(']') < colon ? host.substring(0, colon) : host).toLowerCase(Locale.ROOT);
        }
        // body
        String transferEncoding = req.headers.get("transfer-encoding");
        String contentLength = req.headers.get("content-length");
        if (transferEncoding != null && transferEncoding.toLowerCase(Locale.ROOT).contains("chunked")) {
            req.body = readChunked(in);
        } else if (contentLength != null) {
            req.body = readN(in, Integer.parseInt(contentLength.trim()));
        }
        // parameters and cookies
        parseForm(req.query, req.params);
        String contentType = req.headers.get("content-type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.ISO_8859_1), req.params);
        }
        String cookieHeader = req.headers.get("cookie");
        if (cookieHeader != null) {
            for (String c : cookieHeader.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0) {
                    req.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
        }
        return req;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                b.write(c);
            }
            if (b.size() > 65536) {
                throw new IOException("header line too long");
            }
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(buf, off, n - off);
            if (r < 0) {
                throw new IOException("body cut short");
            }
            off += r;
        }
        return buf;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        while (true) {
            String sizeLine = readLine(in);
            if (sizeLine == null) {
                throw new IOException("chunked body cut short");
            }
            int semi = sizeLine.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
            if (size == 0) {
                for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                    // skip trailers
                }
                return b.toByteArray();
            }
            b.write(readN(in, size));
            readLine(in); // CRLF after the chunk
        }
    }

    private static void write(OutputStream out, String method, Resp r) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("HTTP/1.1 ").append(r.status).append(' ').append(reason(r.status)).append("\r\n");
        sb.append("Server: stubserver\r\n");
        if (r.contentType != null) {
            sb.append("Content-Type: ").append(r.contentType).append("\r\n");
        }
        for (String[] h : r.headers) {
            sb.append(h[0]).append(": ").append(h[1].replace('\r', ' ').replace('\n', ' ')).append("\r\n");
        }
        sb.append("Content-Length: ").append(r.body.length).append("\r\n");
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(method)) {
            out.write(r.body);
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 302: return "Found";
            case 400: return "Bad Request";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 500: return "Internal Server Error";
            default: return "Status";
        }
    }
}
