/*
 * Stand-in for vivo's pay order server (it can't be reached from here): it takes the order form
 * that the game posts, checks its signature by the rule of VivoSignUtils with the app key it was
 * started with, and answers a new order number. Start it with: OrderServer PORT APP_KEY
 */
package com.vivo.pay;

import com.selvafen.vivo.VivoSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OrderServer {

    public static final String PATH = "/vivoPay/getVivoOrderNum";

    private static final String[] REQUIRED = {"appId", "storeId", "storeOrder", "orderAmount", "orderTime",
            "orderTitle", "orderDesc", "version", "signMethod", "signature"};

    private final HttpServer server;
    private final String appKey;

    public OrderServer(int port, String appKey) throws IOException {
        this.appKey = appKey;
        // This server listens only on the loopback address, so just programs on the same machine
        // can reach it, whereas the real order service is a remote server on the internet.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
    }

    public static void main(String[] args) throws IOException {
        OrderServer orderServer = new OrderServer(Integer.parseInt(args[0]), args[1]);
        orderServer.start();
        System.out.println("order server on http://127.0.0.1:" + orderServer.getPort() + PATH);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer = null;
        for (String key : REQUIRED) {
            if (form.get(key) == null || form.get(key).isEmpty()) {
                answer = reply("400", "missing " + key);
                break;
            }
        }
        if (answer == null && !form.get("signature").equals(VivoSignUtils.getVivoSign(form, appKey))) {
            answer = reply("403", "bad signature");
        }
        if (answer == null) {
            Map<String, String> order = new HashMap<>();
            order.put("respCode", "200");
            order.put("orderAmount", form.get("orderAmount"));
            order.put("vivoOrder", UUID.randomUUID().toString().replace("-", ""));
            order.put("vivoSignature", VivoSignUtils.getVivoSign(order, appKey));
            answer = json(order);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String reply(String code, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("respCode", code);
        map.put("respMsg", msg);
        return json(map);
    }

    private static String json(Map<String, String> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('"').append(entry.getKey()).append("\":\"")
                    .append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return sb.append('}').toString();
    }
}
