// Replacement of the app's own server (which can't be had here): JDK only, HTTPS on localhost, data in
// memory. It answers /<subdomain>/v1/auth, list, add and post/delete as the app's client calls them.
// Start it alone with:
//   java stubs/server/LineIdServer.java <port> <subdomain> <keystore.p12> <storepass>
//        <account:password[,...]> <blockToken> <blockPassword> [blocked,words]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LineIdServer {
    private static final String[] FIELDS = {"line_id", "fb_id", "message", "tag", "gender", "birthday", "height"};

    private final HttpsServer server;
    private final Map<String, String> accounts;
    private final String blockToken;
    private final String blockPassword;
    private final List<String> blockedWords;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Map<String, Object>> entries = new LinkedHashMap<>();

    public LineIdServer(int port, String subdomain, String keyStore, String storePassword,
            Map<String, String> accounts, String blockToken, String blockPassword,
            List<String> blockedWords) throws Exception {
        this.accounts = accounts;
        this.blockToken = blockToken;
        this.blockPassword = blockPassword;
        this.blockedWords = blockedWords;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, storePassword.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, storePassword.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/" + subdomain + "/v1/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(exchange.getHttpContext().getPath().length());
        String method = exchange.getRequestMethod();
        Map<String, Object> body;
        try {
            body = method.equals("POST") ? object(parse(new String(
                    exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))) : null;
        } catch (RuntimeException e) {
            reply(exchange, 400, null);
            return;
        }
        if (action.equals("auth") && method.equals("POST")) {
            String password = accounts.get(String.valueOf(body.get("account")));
            if (password == null || !password.equals(body.get("password"))) {
                reply(exchange, 401, null);
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            reply(exchange, 200, Map.of("access_token", token));
        } else if (action.equals("list") && method.equals("GET")) {
            if (!tokens.contains(exchange.getRequestHeaders().getFirst("X-IM-Token"))) {
                reply(exchange, 401, null);
                return;
            }
            String tag = exchange.getRequestHeaders().getFirst("X-Tag-ID");
            String gender = exchange.getRequestHeaders().getFirst("X-Gender");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> entry : entries.values()) {
                if ((tag == null || ((Collection<?>) entry.get("tag")).contains(tag))
                        && (gender == null || gender.equals(entry.get("gender")))) {
                    list.add(entry);
                }
            }
            reply(exchange, 200, list);
        } else if (action.equals("add") && method.equals("POST")) {
            if (!tokens.contains(exchange.getRequestHeaders().getFirst("X-IM-Token"))) {
                reply(exchange, 401, null);
                return;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            for (String field : FIELDS) {
                entry.put(field, body.get(field));
            }
            if (!(entry.get("tag") instanceof List)) {
                entry.put("tag", new ArrayList<>());
            }
            String lineId = body.get("line_id") == null ? "" : body.get("line_id").toString();
            if (lineId.isEmpty()) {
                reply(exchange, 400, null);
                return;
            }
            String text = (lineId + " " + body.get("message")).toLowerCase();
            for (String word : blockedWords) {
                if (!word.isEmpty() && text.contains(word.toLowerCase())) {
                    reply(exchange, 400, Map.of("error_code", 1020));
                    return;
                }
            }
            entries.put(lineId, entry);
            reply(exchange, 200, entry);
        } else if (action.equals("post/delete") && method.equals("POST")) {
            if (!blockToken.equals(exchange.getRequestHeaders().getFirst("X-IM-Token"))
                    || !blockPassword.equals(exchange.getRequestHeaders().getFirst("X-Delete-Password"))) {
                reply(exchange, 403, null);
                return;
            }
            Map<String, Object> removed = entries.remove(String.valueOf(body.get("line_id")));
            reply(exchange, removed == null ? 404 : 200, removed);
        } else {
            reply(exchange, 404, null);
        }
    }

    private static void reply(HttpExchange exchange, int code, Object json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : write(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("not a JSON object");
        }
        return (Map<String, Object>) value;
    }

    /** Reads one JSON value: object, array, string, number, true, false or null. */
    static Object parse(String text) {
        int[] at = {0};
        Object value = parseValue(text, at);
        if (skip(text, at) != text.length()) {
            throw new IllegalArgumentException("text after the JSON value");
        }
        return value;
    }

    private static int skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
            at[0]++;
        }
        return at[0];
    }

    private static void expect(String s, int[] at, char c) {
        if (s.charAt(skip(s, at)) != c) {
            throw new IllegalArgumentException("expected " + c + " at " + at[0]);
        }
        at[0]++;
    }

    private static Object parseValue(String s, int[] at) {
        char c = s.charAt(skip(s, at));
        if (c == '{' || c == '[') {
            char close = c == '{' ? '}' : ']';
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            at[0]++;
            boolean more = s.charAt(skip(s, at)) != close;
            while (more) {
                if (c == '{') {
                    skip(s, at);
                    String key = parseString(s, at);
                    expect(s, at, ':');
                    map.put(key, parseValue(s, at));
                } else {
                    list.add(parseValue(s, at));
                }
                more = s.charAt(skip(s, at)) == ',';
                if (more) {
                    at[0]++;
                }
            }
            expect(s, at, close);
            return c == '{' ? map : list;
        }
        if (c == '"') {
            return parseString(s, at);
        }
        for (String word : new String[] {"true", "false", "null"}) {
            if (s.startsWith(word, at[0])) {
                at[0] += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = at[0];
        while (at[0] < s.length() && "+-.eE0123456789".indexOf(s.charAt(at[0])) >= 0) {
            at[0]++;
        }
        return new BigDecimal(s.substring(start, at[0]));
    }

    private static String parseString(String s, int[] at) {
        expect(s, at, '"');
        StringBuilder b = new StringBuilder();
        for (char c; (c = s.charAt(at[0]++)) != '"'; ) {
            if (c == '\\') {
                c = s.charAt(at[0]++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16);
                    at[0] += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            b.append(c);
        }
        return b.toString();
    }

    /** Writes maps, collections, strings, numbers, booleans and null as JSON. */
    static String write(Object v) {
        if (v instanceof Map || v instanceof Collection) {
            boolean isMap = v instanceof Map;
            StringJoiner j = new StringJoiner(",", isMap ? "{" : "[", isMap ? "}" : "]");
            for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                j.add(isMap ? write(((Map.Entry<?, ?>) o).getKey()) + ":" + write(((Map.Entry<?, ?>) o).getValue())
                        : write(o));
            }
            return j.toString();
        }
        if (v instanceof String) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            return b.append('"').toString();
        }
        return String.valueOf(v);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 7) {
            System.err.println("usage: LineIdServer <port> <subdomain> <keystore.p12> <storepass>"
                    + " <account:password[,...]> <blockToken> <blockPassword> [blocked,words]");
            System.exit(2);
        }
        Map<String, String> accounts = new HashMap<>();
        for (String pair : args[4].split(",")) {
            String[] parts = pair.split(":", 2);
            accounts.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        List<String> blocked = args.length > 7 ? Arrays.asList(args[7].split(",")) : List.of();
        new LineIdServer(Integer.parseInt(args[0]), args[1], args[2], args[3], accounts, args[5],
                args[6], blocked).start();
        System.out.println("LineIdServer: https://localhost:" + args[0] + "/" + args[1] + "/v1/");
    }
}
