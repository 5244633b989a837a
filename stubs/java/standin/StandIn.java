// Stand-in for the shop's servers: one local HTTP(S) server that answers every host the app calls (see stubs/data for its data set).
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Usage: java -cp target/classes:GSON_JAR standin.StandIn PORT KEYSTORE.p12 DATA_DIR LOGFILE
 * PORT takes proxied traffic (CONNECT for https, absolute-form requests for http); ports 80 and 443 are tried too, for
 * clients that ignore the proxy settings. Every request is logged; a host or path it does not serve gets 404 and an
 * "UNKNOWN" line.
 */
public final class StandIn {
    private static final Set<String> HOSTS = new HashSet<>(Set.of("shop.example", "m.shop.example", "api.shop.example", "img.shop.example",
            "market.example", "api.market.example", "wholesale.example", "m.wholesale.example", "img.shopping.example", "api.example",
            "api.ipify.org", "203.0.113.10"));
    private static final Set<String> API_HOSTS = new HashSet<>(Set.of("shop.example", "api.shop.example", "market.example", "api.market.example",
            "wholesale.example", "api.example"));
    private static final Set<String> PAGE_HOSTS = Set.of("shop.example", "m.shop.example", "m.wholesale.example");
    private static final byte[] PNG = png(16, 16, 0xcc, 0xcc, 0xcc);

    private final Api api;
    private final SSLContext tls;
    private final PrintWriter log;

    private StandIn(Api api, SSLContext tls, PrintWriter log) {
        this.api = api;
        this.tls = tls;
        this.log = log;
    }

    public static void main(String[] a) throws Exception {
        if (a.length != 4) {
            System.err.println("usage: standin.StandIn PORT KEYSTORE.p12 DATA_DIR LOGFILE");
            System.exit(2);
        }
        Path logFile = Paths.get(a[3]);
        if (logFile.getParent() != null) Files.createDirectories(logFile.getParent());
        PrintWriter log = new PrintWriter(Files.newBufferedWriter(logFile, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND), true);
        // api-hosts, beside the key store: the other hosts whose /ssl/api/ the app's code posts to (.ci/standin-setup.sh)
        Path apiHosts = Paths.get(a[1]).resolveSibling("api-hosts");
        if (Files.exists(apiHosts)) for (String h : Files.readAllLines(apiHosts)) if (!h.isBlank()) { HOSTS.add(h.trim()); API_HOSTS.add(h.trim()); }
        // image-hosts: the other hosts the app's code loads images from (placeholder images only)
        Path imageHosts = apiHosts.resolveSibling("image-hosts");
        if (Files.exists(imageHosts)) for (String h : Files.readAllLines(imageHosts)) if (!h.isBlank()) HOSTS.add(h.trim());
        StandIn st = new StandIn(new Api(new Shop(Paths.get(a[2]))), context(Paths.get(a[1])), log);
        st.listen(Integer.parseInt(a[0]), "proxy", true);
        st.listen(80, "http", false);
        st.listen(443, "https", false);
        System.out.println("shop stand-in listening on 127.0.0.1:" + a[0] + ", log " + logFile.toAbsolutePath());
    }

    /** TLS with the given key store (password "changeit"); Conscrypt's own provider when it is on the class path (see network.md). */
    private static SSLContext context(Path keyStore) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(keyStore)) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        Provider p;
        try {
            p = (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            p = Security.getProvider("SunJSSE");
        }
        SSLContext ctx = SSLContext.getInstance("TLS", p);
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private synchronized void log(String line) { log.println(line); }

    private void listen(int port, String kind, boolean required) throws IOException {
        ServerSocket ss;
        try {
            ss = kind.equals("https") ? tls.getServerSocketFactory().createServerSocket() : new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (IOException e) {
            if (required) throw e;
            log("NOTE port " + port + " (" + kind + ") not bound: " + e.getMessage());
            return;
        }
        log("START listening on 127.0.0.1:" + port + " (" + kind + ")");
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket c = ss.accept();
                    Thread w = new Thread(() -> serve(c, kind), "standin-conn");
                    w.setDaemon(true);
                    w.start();
                } catch (IOException e) {
                    log("NOTE accept on port " + port + " failed: " + e);
                }
            }
        }, "standin-" + kind);
        t.start();
    }

    private void serve(Socket sock, String kind) {
        String remote = sock.getInetAddress().getHostAddress();
        try (Socket s = sock) {
            s.setSoTimeout(120_000);
            if (kind.equals("https")) {
                ((SSLSocket) s).startHandshake();
                loop(s.getInputStream(), s.getOutputStream(), "https", null, null, remote);
                return;
            }
            InputStream in = s.getInputStream();
            List<String> head = readHead(in);
            if (head == null) return;
            String[] rl = head.get(0).split(" ");
            if (rl[0].equals("CONNECT") && kind.equals("proxy")) {
                String target = rl[1];
                log("CONNECT " + target);
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                int colon = target.lastIndexOf(':');
                String host = colon > 0 ? target.substring(0, colon) : target;
                int port = colon > 0 ? Integer.parseInt(target.substring(colon + 1)) : 443;
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, port, true);
                ssl.setUseClientMode(false);
                try {
                    ssl.startHandshake();
                } catch (IOException e) {
                    log("NOTE TLS handshake for " + target + " failed: " + e.getMessage());
                    return;
                }
                loop(ssl.getInputStream(), ssl.getOutputStream(), "https", host.toLowerCase(Locale.ROOT), null, remote);
            } else {
                loop(in, s.getOutputStream(), "http", null, head, remote);
            }
        } catch (IOException e) {
            // the client closed the connection or timed out
        } catch (RuntimeException e) {
            log("NOTE error while serving: " + e);
        }
    }

    /** Reads the request head byte by byte up to the blank line, so nothing after it (a TLS hello) is consumed. */
    private static List<String> readHead(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                String l = line.toString(StandardCharsets.ISO_8859_1);
                if (l.endsWith("\r")) l = l.substring(0, l.length() - 1);
                line.reset();
                if (l.isEmpty()) {
                    if (lines.isEmpty()) continue;
                    return lines;
                }
                lines.add(l);
            } else line.write(c);
        }
        return null;
    }

    private static String header(List<String> head, String name) {
        for (String h : head.subList(1, head.size())) {
            int c = h.indexOf(':');
            if (c > 0 && h.substring(0, c).trim().equalsIgnoreCase(name)) return h.substring(c + 1).trim();
        }
        return null;
    }

    private static byte[] readBody(InputStream in, List<String> head) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        String te = header(head, "Transfer-Encoding");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            while (true) {
                String size = readLine(in);
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (!readLine(in).isEmpty()) { /* trailers */ }
                    return b.toByteArray();
                }
                b.write(in.readNBytes(n));
                readLine(in);
            }
        }
        String cl = header(head, "Content-Length");
        if (cl != null) b.write(in.readNBytes(Integer.parseInt(cl.trim())));
        return b.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    /** Serves requests on one connection until the client closes it or asks to. */
    private void loop(InputStream in, OutputStream out, String scheme, String tunnelHost, List<String> first, String remote) throws IOException {
        List<String> head = first;
        while (true) {
            if (head == null) head = readHead(in);
            if (head == null) return;
            String rl = head.get(0);
            int a = rl.indexOf(' '), b = rl.lastIndexOf(' ');
            String method = rl.substring(0, a), target = b > a ? rl.substring(a + 1, b) : rl.substring(a + 1);
            String expect = header(head, "Expect");
            if (expect != null && expect.equalsIgnoreCase("100-continue")) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, head);
            String host = tunnelHost, pathQuery = target;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                URI u = URI.create(target.replace(" ", "%20"));
                host = u.getHost();
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                pathQuery = slash < 0 ? "/" : target.substring(slash);
            }
            if (host == null) {
                String h = header(head, "Host");
                host = h == null ? "" : h.replaceAll(":\\d+$", "");
            }
            host = host.toLowerCase(Locale.ROOT);
            int qm = pathQuery.indexOf('?');
            String path = qm < 0 ? pathQuery : pathQuery.substring(0, qm), query = qm < 0 ? "" : pathQuery.substring(qm + 1);
            Api.Out o = route(scheme, host, method, path, query, body, remote);
            String line = scheme + " " + host + " " + method + " " + path + (query.isEmpty() ? "" : "?" + decode(query.getBytes(StandardCharsets.ISO_8859_1), false))
                    + (body.length > 0 ? " body=" + clip(decode(body, true)) : "") + " -> " + o.status;
            log(line + (o.note != null ? "  [" + o.note + "]" : ""));
            boolean close = "close".equalsIgnoreCase(header(head, "Connection")) || rl.endsWith("HTTP/1.0");
            write(out, o, method.equals("HEAD"), close);
            if (close) return;
            head = null;
        }
    }

    private static String clip(String s) { return s.length() > 2000 ? s.substring(0, 2000) + "..." : s; }

    private Api.Out route(String scheme, String host, String method, String path, String query, byte[] body, String remote) {
        if (!HOSTS.contains(host)) return unknown(scheme, host, method, path, query, "host not served");
        String lower = path.toLowerCase(Locale.ROOT);
        if (host.equals("api.ipify.org")) {
            return path.equals("/") ? Api.Out.of("application/json", Api.GSON.toJson(Api.obj("ip", remote)))
                    : unknown(scheme, host, method, path, query, "path not served");
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            Api.Out o = Api.Out.of("image/png", null);
            o.note = "placeholder image";
            return o;
        }
        if (API_HOSTS.contains(host) && (path.equals("/ssl/api/") || path.equals("/api/") || path.equals("/ssl/api") || path.equals("/api"))) {
            Map<String, String> q = params(query.getBytes(StandardCharsets.ISO_8859_1));
            q.putAll(params(body));
            Api.Out o = api.handle(q, remote);
            return o != null ? o : unknown(scheme, host, method, path, query, "mode '" + q.getOrDefault("mode", "") + "' not served");
        }
        if (host.equals("m.shop.example") && path.startsWith("/s/")) {
            String t = api.shortTarget(path);
            if (t == null) return unknown(scheme, host, method, path, query, "short URL not issued");
            Api.Out o = Api.Out.of("text/plain", "");
            o.status = 302;
            o.location = t;
            return o;
        }
        if (PAGE_HOSTS.contains(host) && !path.startsWith("/ssl/api") && !path.startsWith("/api")) {
            return Api.Out.of("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stand-in page</title></head>"
                    + "<body><p>Stand-in page for " + Api.X.esc(host + path) + "</p></body></html>");
        }
        return unknown(scheme, host, method, path, query, "path not served");
    }

    private Api.Out unknown(String scheme, String host, String method, String path, String query, String why) {
        log("UNKNOWN " + why + ": " + scheme + " " + host + " " + method + " " + path + (query.isEmpty() ? "" : "?" + query));
        Api.Out o = Api.Out.of("text/plain; charset=utf-8", "not served by the shop stand-in: " + why + "\n");
        o.status = 404;
        return o;
    }

    private static void write(OutputStream out, Api.Out o, boolean head, boolean close) throws IOException {
        byte[] body = o.type.equals("image/png") ? PNG : o.text.getBytes(StandardCharsets.UTF_8);
        String reason = o.status == 200 ? "OK" : o.status == 302 ? "Found" : "Not Found";
        StringBuilder h = new StringBuilder("HTTP/1.1 " + o.status + " " + reason + "\r\n");
        h.append("Content-Type: ").append(o.type).append("\r\n");
        h.append("Content-Length: ").append(body.length).append("\r\n");
        if (o.location != null) h.append("Location: ").append(o.location).append("\r\n");
        h.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
        out.write(h.toString().getBytes(StandardCharsets.UTF_8));
        if (!head) out.write(body);
        out.flush();
    }

    /** Form or query text to a map: percent escapes and raw bytes are read as UTF-8. */
    private static Map<String, String> params(byte[] raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw.length == 0) return m;
        for (String pair : new String(raw, StandardCharsets.ISO_8859_1).split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e), v = e < 0 ? "" : pair.substring(e + 1);
            m.put(decode(k.getBytes(StandardCharsets.ISO_8859_1), true), decode(v.getBytes(StandardCharsets.ISO_8859_1), true));
        }
        return m;
    }

    private static String decode(byte[] raw, boolean plusIsSpace) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length; i++) {
            int c = raw[i] & 0xff;
            if (c == '%' && i + 2 < raw.length && isHex(raw[i + 1]) && isHex(raw[i + 2])) {
                b.write(Integer.parseInt(new String(raw, i + 1, 2, StandardCharsets.ISO_8859_1), 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) b.write(' ');
            else b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(byte c) { return Character.digit((char) c, 16) >= 0; }

    /** A small solid-colour PNG; compression quality 0.3 is deflate level 6, zlib's default. */
    private static byte[] png(int w, int h, int r, int g, int b) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, r << 16 | g << 8 | b);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(0.3f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream io = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(io);
            writer.write(null, new IIOImage(img, null, null), param);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        writer.dispose();
        return out.toByteArray();
    }
}
