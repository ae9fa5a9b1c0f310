/*
 * Stand-in for the app's content server, which can't be had: a small HTTP server on this machine
 * that serves its own sample data (data/content.json and the covers, PDFs and thumbnails in
 * data/files) and computes every answer from it. Posted questions, videos and chapter requests
 * are kept in memory, awaiting approval, and are not served back.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContentServer implements HttpHandler {
    /** The app's R.string server urls name this port. */
    public static final int PORT = 8765;
    static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";
    /** The sample data shipped beside this file, as seen from the project's root. */
    public static final String DATA_DIR = "stubs/contentserver/data";
    static final String[] TABLES = {"Courses", "Course_Content", "Course_Example", "Youtube_Video", "Interview_Ques"};
    static final String[] COUNT_KEYS = {"course_count", "course_content_count", "course_example_count",
            "youtube_video_count", "interviewques_count"};
    /** The form fields each post must carry, not blank. */
    static final Map<String, String[]> POST_FIELDS = new HashMap<>();

    static {
        POST_FIELDS.put("add_interview_question", new String[]{"course_name", "question", "answer", "datetime"});
        POST_FIELDS.put("add_youtube_video", new String[]{"course_name", "video_url", "caption", "datetime"});
        POST_FIELDS.put("SuggestCourse", new String[]{"course_name", "chapter_name", "chapter_description", "datetime"});
    }

    final File dataDir;
    final JSONObject content;
    final Map<String, List<Map<String, String>>> posts = new HashMap<>();
    HttpServer server;
    ExecutorService executor;

    public ContentServer(File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        content = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "content.json").toPath()), StandardCharsets.UTF_8));
    }

    /** Starts a server on the sample data shipped beside this file, run from the project's root. */
    public static ContentServer startDefault() throws IOException, JSONException {
        ContentServer contentServer = new ContentServer(new File(DATA_DIR));
        contentServer.start();
        return contentServer;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The forms posted to an endpoint so far, oldest first. */
    public synchronized List<Map<String, String>> posted(String endpoint) {
        List<Map<String, String>> kept = posts.get(endpoint);
        return kept == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(kept);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] reply = reply(exchange.getRequestURI().getPath().substring(1), readForm(exchange.getRequestBody()));
            send(exchange, reply == null ? 404 : 200, reply == null ? "Not Found".getBytes(StandardCharsets.UTF_8) : reply);
        } catch (JSONException e) {
            send(exchange, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply to a request for this path, or null when there is nothing there. */
    protected byte[] reply(String path, Map<String, String> form) throws IOException, JSONException {
        if (path.startsWith("files/")) {
            File file = new File(dataDir, path);
            boolean inData = file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath());
            return inData ? Files.readAllBytes(file.toPath()) : null;
        }
        String answer = answer(path, form);
        return answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
    }

    String answer(String endpoint, Map<String, String> form) throws JSONException {
        switch (endpoint) {
            case "get_count":
                JSONObject counts = new JSONObject();
                for (int i = 0; i < TABLES.length; i++) {
                    counts.put(COUNT_KEYS[i], content.getJSONArray(TABLES[i]).length());
                }
                return counts.toString();
            case "get_course_all":
                JSONObject all = new JSONObject();
                for (String table : TABLES) {
                    all.put(table, withFullUrls(content.getJSONArray(table)));
                }
                return all.toString();
            case "get_weblink":
                return new JSONObject().put("WebLink", content.getJSONArray("WebLink")).toString();
            case "get_changelogs":
                return new JSONObject().put("response", content.getJSONArray("changelogs")).toString();
            case "getChangelogCount":
                return new JSONObject().put("ChangelogCount", content.getJSONArray("changelogs").length()).toString();
            default:
                String[] fields = POST_FIELDS.get(endpoint);
                return fields == null ? null : keep(endpoint, fields, form);
        }
    }

    synchronized String keep(String endpoint, String[] fields, Map<String, String> form) {
        for (String field : fields) {
            if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                return "False";
            }
        }
        if (!posts.containsKey(endpoint)) {
            posts.put(endpoint, new ArrayList<Map<String, String>>());
        }
        posts.get(endpoint).add(form);
        return "True";
    }

    /** A copy of the rows with each file path (image, url, thumbnail) made a url of this server. */
    static JSONArray withFullUrls(JSONArray rows) throws JSONException {
        JSONArray copy = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
            for (String key : new String[]{"image", "url", "thumbnail"}) {
                if (row.has(key)) {
                    row.put(key, BASE_URL + row.getString(key));
                }
            }
            copy.put(row);
        }
        return copy;
    }

    static Map<String, String> readForm(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = body.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (!pair.isEmpty()) {
                String[] parts = pair.split("=", 2);
                form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
