/*
 * Stand-in for the company's server (a small working replacement; the real one can't be had):
 * an HTTP server on 127.0.0.1 that keeps clients, referral products, referrals, versions and bank
 * details, loaded from data.json and kept in memory, and answers the procedures the app calls
 * (URLString's names) from them. It is also the licence server, and its licence check always
 * refuses. It serves SERVERURL2.TXT (its own address, for the app's daily refresh), the files
 * under files/ (the update APK) and an Instagram feed that pages over the files under media/.
 */
package companyserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CompanyServer {

    static final int FEED_PAGE = 3;

    private final HttpServer server;
    private final JsonObject data;
    private final Path folder;

    /** Starts on a free port of 127.0.0.1 with the data file and files/ of the given folder. */
    public CompanyServer(Path folder) throws IOException {
        this.folder = folder;
        data = JsonParser.parseString(new String(Files.readAllBytes(folder.resolve("data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::procedure);
        server.createContext("/SERVERURL2.TXT", exchange -> send(exchange, 200, ("URL;127.0.0.1:" + port() + "/;").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/files/", this::file);
        server.createContext("/media/", this::file);
        server.createContext("/insta/feed", this::feed);
        server.start();
    }

    /** The stand-in with the data beside this source file. */
    public static CompanyServer start() throws IOException {
        return new CompanyServer(Paths.get("stubs", "companyserver"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A file of the folder that the request's context names (files/ or media/). */
    private void file(HttpExchange exchange) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (file.startsWith(folder.resolve(exchange.getHttpContext().getPath().substring(1))) && Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /**
     * The Instagram feed: ?page=N (from 1) lists FEED_PAGE media files of media/, in name order,
     * each with its address, type (an .mp4 is a video), user (the name before "_") and time.
     */
    private void feed(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int page = query != null && query.startsWith("page=") ? Integer.parseInt(query.substring(5)) : 1;
        File[] files = folder.resolve("media").toFile().listFiles();
        Arrays.sort(files);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * FEED_PAGE; i >= 0 && i < Math.min(files.length, page * FEED_PAGE); i++) {
            String name = files[i].getName();
            JsonObject item = new JsonObject();
            item.addProperty("url", baseUrl() + "/media/" + name);
            item.addProperty("type", name.endsWith(".mp4") ? "video" : "image");
            item.addProperty("user", name.substring(0, Math.max(0, name.indexOf('_'))));
            item.addProperty("time", Instant.ofEpochMilli(files[i].lastModified()).toString());
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("next_page", page * FEED_PAGE < files.length ? page + 1 : 0);
        send(exchange, 200, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void procedure(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonArray rows;
        try {
            rows = answer(form.getOrDefault("ProcName", ""), parameters(form.getOrDefault("Data", "[]")));
        } catch (RuntimeException e) {
            rows = error("Bad request: " + e.getMessage());
        }
        JsonObject body = new JsonObject();
        body.add("ECOUNT", rows);
        send(exchange, 200, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The request's parameters: a JSON array of {"name":"value"} objects. */
    private static Map<String, String> parameters(String json) {
        Map<String, String> parameters = new HashMap<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                parameters.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return parameters;
    }

    static JsonArray error(String message) {
        JsonObject row = new JsonObject();
        row.addProperty("Result", "false");
        row.addProperty("Error", message);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private static String required(Map<String, String> parameters, String name) {
        String value = parameters.getOrDefault(name, "").trim();
        if (value.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    private JsonObject find(String array, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(array)) {
            if (element.getAsJsonObject().get(field).getAsString().equalsIgnoreCase(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject client(String imei, String productCode) {
        for (JsonElement element : data.getAsJsonArray("clients")) {
            JsonObject client = element.getAsJsonObject();
            if (client.get("IMEI").getAsString().equals(imei) && client.get("ProductCode").getAsString().equals(productCode)) {
                return client;
            }
        }
        return null;
    }

    private static JsonObject accepted(JsonObject fields) {
        JsonObject row = fields.deepCopy();
        row.addProperty("Result", "true");
        return row;
    }

    synchronized JsonArray answer(String procedure, Map<String, String> parameters) {
        JsonArray rows = new JsonArray();
        switch (procedure) {
            case "storeA_CheckDetailsOnServer": {
                JsonObject client = client(required(parameters, "IMEI"), required(parameters, "ProductCode"));
                JsonObject row = error(client == null ? "This device is not registered. Please register."
                        : "Dear " + client.get("Name").getAsString() + ", your licence is not active. Please pay into the bank account below.")
                        .get(0).getAsJsonObject();
                row.addProperty("IsRegister", client == null ? "false" : "true");
                if (client != null) {
                    for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("bank").entrySet()) {
                        row.add(entry.getKey(), entry.getValue());
                    }
                }
                rows.add(row);
                return rows;
            }
            case "storeA_ClientSignUp": {
                String imei = required(parameters, "IMEI");
                String productCode = required(parameters, "ProductCode");
                if (client(imei, productCode) != null) {
                    return error("This device is already registered.");
                }
                int clientId = 1000;
                for (JsonElement element : data.getAsJsonArray("clients")) {
                    clientId = Math.max(clientId, element.getAsJsonObject().get("ClientId").getAsInt());
                }
                JsonObject client = new JsonObject();
                client.addProperty("IMEI", imei);
                client.addProperty("ProductCode", productCode);
                client.addProperty("ClientId", String.valueOf(clientId + 1));
                client.addProperty("Name", required(parameters, "Name"));
                client.addProperty("MobileNo", required(parameters, "MobileNo"));
                client.addProperty("EmailId", parameters.getOrDefault("EmailId", ""));
                client.addProperty("City", parameters.getOrDefault("City", ""));
                client.addProperty("RefCode", "TT" + (clientId + 1));
                client.addProperty("RefParentID", "");
                client.addProperty("RewardPoint", "0");
                data.getAsJsonArray("clients").add(client);
                rows.add(accepted(client));
                return rows;
            }
            case "storeA_GetVersionCodeClient": {
                JsonObject version = data.getAsJsonObject("versions").getAsJsonObject(required(parameters, "ProductCode"));
                if (version == null) {
                    return error("Unknown product.");
                }
                JsonObject row = accepted(version);
                row.addProperty("DownloadUrl", baseUrl() + "/files/" + version.get("File").getAsString());
                rows.add(row);
                return rows;
            }
            case "storeA_RewardRefList": {
                required(parameters, "ProductCode");
                for (JsonElement product : data.getAsJsonArray("products")) {
                    rows.add(accepted(product.getAsJsonObject()));
                }
                return rows.size() > 0 ? rows : error("No products to refer.");
            }
            case "storeA_RewardRefCheck": {
                JsonObject own = find("clients", "RefCode", required(parameters, "RefCode"));
                JsonObject parent = find("clients", "RefCode", required(parameters, "RefParentID"));
                if (own == null) {
                    return error("Your reference code is not registered.");
                } else if (parent == null) {
                    return error("Reference code not found.");
                } else if (own == parent) {
                    return error("You cannot use your own reference code.");
                } else if (!own.get("RefParentID").getAsString().isEmpty()) {
                    return error("A reference code is already saved.");
                }
                JsonObject product = find("products", "ProductCode", required(parameters, "ProductCode"));
                int benefit = product == null ? 0 : product.get("RefBenefit").getAsInt();
                own.addProperty("RefParentID", parent.get("RefCode").getAsString());
                parent.addProperty("RewardPoint", String.valueOf(parent.get("RewardPoint").getAsInt() + benefit));
                JsonObject referral = new JsonObject();
                referral.addProperty("RefParentID", parent.get("RefCode").getAsString());
                referral.addProperty("Name", own.get("Name").getAsString());
                referral.addProperty("ProductName", product == null ? "" : product.get("ProductName").getAsString());
                referral.addProperty("PostDate", LocalDate.now().toString());
                referral.addProperty("ExpiryDate", LocalDate.now().plusYears(1).toString());
                referral.addProperty("RefParentBenefit", String.valueOf(benefit));
                referral.addProperty("MobileNo", own.get("MobileNo").getAsString());
                referral.addProperty("EntryType", "Reference");
                data.getAsJsonArray("referrals").add(referral);
                rows.add(accepted(own));
                return rows;
            }
            case "storeA_RewardHistory": {
                String code = required(parameters, "RefParentID");
                if (find("clients", "RefCode", code) == null) {
                    return error("Reference code not found.");
                }
                for (JsonElement referral : data.getAsJsonArray("referrals")) {
                    if (referral.getAsJsonObject().get("RefParentID").getAsString().equalsIgnoreCase(code)) {
                        rows.add(accepted(referral.getAsJsonObject()));
                    }
                }
                return rows;
            }
            default:
                return error("Unknown procedure " + procedure + ".");
        }
    }
}
