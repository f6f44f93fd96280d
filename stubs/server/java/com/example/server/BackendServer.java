// Stands in for the app's backend server (not to be had): answers the app's api.php calls from
// stubs/server/data/channels.json and users registered at run time, and serves the image and
// download files. Listens on 127.0.0.1 only.
package com.example.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static BackendServer local;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File dataDir = new File(System.getProperty("livetv.data", "stubs/server/data"));
    private final Data data;
    private final Map<String, User> users = new HashMap<>();
    private final List<String[]> reports = new ArrayList<>();
    private final HttpServer server;
    private int faultCode;
    private String faultBody;

    static class Data {
        About about;
        List<Channel> channels;
    }

    static class About {
        String version;
        @SerializedName("download_url")
        String downloadUrl;
        String message;
        @SerializedName("update_mode")
        String updateMode;
    }

    static class Channel {
        String id;
        String title;
        String url;
        String thumbnail;
        String description;
        String type;
        String category;
    }

    static class User {
        String id;
        String name;
        String password;
    }

    private BackendServer(int port) throws IOException {
        byte[] json = Files.readAllBytes(new File(dataDir, "channels.json").toPath());
        data = gson.fromJson(new String(json, StandardCharsets.UTF_8), Data.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized BackendServer local() {
        if (local == null) {
            try {
                local = new BackendServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("livetv.server", local.baseUrl());
        }
        return local;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void setAbout(String version, String updateMode) {
        data.about.version = version;
        data.about.updateMode = updateMode;
    }

    // Until called again with code 0, every api.php call answers with this HTTP code and body
    public synchronized void setFault(int code, String body) {
        faultCode = code;
        faultBody = body;
    }

    public synchronized List<String[]> reports() {
        return new ArrayList<>(reports);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer = null;
        if (path.equals("/api.php") && faultCode != 0) {
            send(exchange, faultCode, "application/json; charset=utf-8", faultBody.getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.equals("/api.php")) {
            answer = api(exchange.getRequestURI().getRawQuery());
        } else if (path.startsWith("/images/") || path.startsWith("/files/")) {
            File folder = new File(dataDir, path.substring(1, path.indexOf('/', 1)));
            File file = new File(folder, path.substring(path.indexOf('/', 1) + 1));
            if (file.isFile() && file.getParentFile().equals(folder)) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
                return;
            }
        }
        if (answer == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        String action = null;
        for (String part : query == null ? new String[0] : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq >= 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            } else if (action == null) {
                action = URLDecoder.decode(part, "UTF-8");
            }
        }
        if (action == null) {
            action = params.get("method");
        }
        if ("getabout".equals(action)) {
            Map<String, Object> about = new LinkedHashMap<>();
            about.put("version", data.about.version);
            about.put("download_url", baseUrl() + data.about.downloadUrl);
            about.put("message", data.about.message);
            about.put("update_mode", data.about.updateMode);
            Map<String, Object> answer = status(1, "ok");
            answer.put("about", about);
            return answer;
        } else if ("search".equals(action)) {
            String text = params.get("search_text") == null ? "" : params.get("search_text").toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Channel channel : data.channels) {
                if (channel.title.toLowerCase().contains(text)) {
                    found.add(channelJson(channel));
                }
            }
            Map<String, Object> answer = status(1, "ok");
            answer.put("channels", found);
            return answer;
        } else if ("getchannelbyid".equals(action)) {
            Channel channel = findChannel(params.get("channel_id"));
            if (channel == null) {
                return status(0, "Channel not found");
            }
            List<Map<String, Object>> related = new ArrayList<>();
            for (Channel other : data.channels) {
                if (other != channel && other.category.equals(channel.category)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", other.id);
                    item.put("title", other.title);
                    item.put("image", other.thumbnail);
                    related.add(item);
                }
            }
            Map<String, Object> json = channelJson(channel);
            json.put("related", related);
            Map<String, Object> answer = status(1, "ok");
            answer.put("channel", json);
            return answer;
        } else if ("users_login".equals(action)) {
            String email = params.get("email");
            User user = users.get(email);
            if (user == null || !user.password.equals(params.get("password"))) {
                return livetv(result(0, "Email or password is incorrect"));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("success", 1);
            item.put("user_id", user.id);
            item.put("name", user.name);
            item.put("email", email);
            return livetv(item);
        } else if ("user_register".equals(action)) {
            String email = params.get("email");
            if (users.containsKey(email)) {
                return livetv(result(0, "Email address already used"));
            }
            User user = new User();
            user.id = String.valueOf(users.size() + 1);
            user.name = params.get("name");
            user.password = params.get("password");
            users.put(email, user);
            return livetv(result(1, "Registered successfully"));
        } else if ("forgot_pass".equals(action)) {
            if (users.containsKey(params.get("email"))) {
                return livetv(result(1, "Password has been sent to your email"));
            }
            return livetv(result(0, "Email address not found"));
        } else if ("channel_report".equals(action)) {
            if (findChannel(params.get("channel_id")) == null) {
                return livetv(result(0, "Channel not found"));
            }
            reports.add(new String[]{params.get("user_id"), params.get("channel_id"), params.get("report")});
            return livetv(result(1, "Report sent successfully"));
        }
        return null;
    }

    private Channel findChannel(String id) {
        for (Channel channel : data.channels) {
            if (channel.id.equals(id)) {
                return channel;
            }
        }
        return null;
    }

    private static Map<String, Object> channelJson(Channel channel) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", channel.id);
        json.put("channel_title", channel.title);
        json.put("channel_url", channel.url);
        json.put("channel_thumbnail", channel.thumbnail);
        json.put("channel_desc", channel.description);
        json.put("channel_type", channel.type);
        return json;
    }

    private static Map<String, Object> status(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> result(int success, String msg) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("success", success);
        item.put("msg", msg);
        return item;
    }

    private static Map<String, Object> livetv(Map<String, Object> item) {
        return Collections.<String, Object>singletonMap("LIVETV", Collections.singletonList(item));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
