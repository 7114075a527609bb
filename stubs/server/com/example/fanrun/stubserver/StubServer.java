// Stands in for the shop's backend server (the one the string resource base_url names): a small
// HTTP server on 127.0.0.1 that answers the paths of net.api.Apis from an in-memory store.
package com.example.fanrun.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in. Tests call {@link #start()} and {@link #stop()}; {@link #main} starts it
 * on its own. Every start seeds a fresh {@link Store}. Each area of the shop has a handler class
 * that adds its paths in {@link #addRoutes()}; a path with no route answers 404.
 */
public class StubServer {

    /** The port of base_url in src/main/res/values/strings.xml. */
    public static final int PORT = 18080;

    private static StubServer running;

    private final HttpServer http;
    private final String baseUrl;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.seeded(baseUrl);
        addRoutes();
        http.createContext("/", this::handle);
    }

    private void addRoutes() {
        AccountHandlers.addTo(this);
        HomeHandlers.addTo(this);
        CatalogHandlers.addTo(this);
        SearchHandlers.addTo(this);
        GoodsHandlers.addTo(this);
        ServiceHandlers.addTo(this);
        OrderHandlers.addTo(this);
        GroupHandlers.addTo(this);
        SignHandlers.addTo(this);
        CommunityHandlers.addTo(this);
        AfterSaleHandlers.addTo(this);
    }

    /** Starts the server on {@link #PORT}, or returns the one already running. */
    public static synchronized StubServer start() {
        return start(PORT);
    }

    /**
     * Starts the server on the port. While another run holds the port (test runs of other
     * checkouts on this machine share it), it waits for it up to a minute.
     */
    public static synchronized StubServer start(int port) {
        if (running != null) {
            return running;
        }
        long deadline = System.currentTimeMillis() + 60_000;
        while (running == null) {
            try {
                running = new StubServer(port);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
        }
        running.http.start();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stub server listening on " + server.baseUrl());
    }

    /** The data the server holds now. Lock it while reading from another thread. */
    public Store store() {
        return store;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Answers the path (without its leading slash, e.g. "login") with the route. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", Images.png(path.substring(4, path.length() - 4)));
                return;
            }
            if (path.startsWith("upload/")) {
                Store.Upload upload;
                synchronized (store) {
                    upload = CommunityHandlers.upload(store, path.substring(7));
                }
                if (upload != null) {
                    send(exchange, 200, upload.contentType, upload.data);
                    return;
                }
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = Request.parse(exchange, path);
            Object answer;
            synchronized (store) {
                answer = route.handle(request);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Tests stop and start the server between cases: a kept-alive connection of the app's
        // client would then point at a server that is gone.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
