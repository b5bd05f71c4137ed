package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which cannot be had here: its mobileapp/ pages register.php,
 * login.php, forgotpasswordapp.php and deleteimage.php, on 127.0.0.1. It keeps its own users and a
 * folder of image files and answers from them.
 */
public class AppServer implements Closeable {
    private final ServerSocket socket;
    private final File images;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();

    /** Listens on a free port of 127.0.0.1; images is the folder of its copies of the images. */
    public AppServer(File images) throws IOException {
        this.images = images;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "app-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** The value for the app's "serverUrl" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/mobileapp/";
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // closed, or the client went away: take the next one
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String[] requestLine = in.readLine().split(" ");
        int length = 0;
        // Only a body whose length comes in a Content-Length header is read, and the request
        // method is not checked, so a GET and a POST to the same page are handled alike.
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        char[] body = new char[length];
        for (int read = 0; read < length; ) {
            read += in.read(body, read, length - read);
        }
        String target = requestLine[1];
        int q = target.indexOf('?');
        Map<String, String> fields = fields(q < 0 ? "" : target.substring(q + 1));
        fields.putAll(fields(new String(body)));
        String page = (q < 0 ? target : target.substring(0, q)).replaceFirst(".*/", "");

        String status = "200 OK";
        JsonElement reply;
        synchronized (this) {
            switch (page) {
                case "register.php": reply = register(fields.get("email"), fields.get("password"), fields.get("status")); break;
                case "login.php": reply = login(fields.get("email"), fields.get("password")); break;
                case "forgotpasswordapp.php": reply = reset(fields.get("jsondata")); break;
                case "deleteimage.php": reply = deleteImages(fields.get("usersJSON")); break;
                default: status = "404 Not Found"; reply = new JsonObject();
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        OutputStream os = client.getOutputStream();
        os.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: " + out.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        os.write(out);
        os.flush();
    }

    private static Map<String, String> fields(String query) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private JsonObject register(String email, String password, String company) {
        if (email == null || password == null || users.containsKey(email)) {
            return outcome("0", "This email address is already registered.", null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(users.size() + 1));
        for (String key : new String[] {"name", "lname", "phone", "phone_code", "image", "code"}) {
            user.addProperty(key, "");
        }
        user.addProperty("email", email);
        user.addProperty("value", company);
        user.addProperty("online", "0");
        users.put(email, user);
        passwords.put(email, password);
        return outcome("1", "Registered.", user);
    }

    private JsonObject login(String email, String password) {
        if (password == null || !password.equals(passwords.get(email))) {
            return outcome("0", "Wrong email address or password.", null);
        }
        users.get(email).addProperty("online", "1");
        return outcome("1", "Signed in.", users.get(email));
    }

    private static JsonObject outcome(String success, String message, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        JsonArray data = new JsonArray();
        if (user != null) {
            data.add(user);
        }
        reply.add("data", data);
        return reply;
    }

    private JsonObject reset(String jsondata) {
        String regname = JsonParser.parseString(jsondata).getAsJsonObject()
                .getAsJsonObject("profiledata").get("regname").getAsString();
        JsonObject type = new JsonObject();
        type.addProperty("type", users.containsKey(regname) ? "Success" : "Unknown");
        JsonObject reply = new JsonObject();
        reply.add("status", type);
        return reply;
    }

    private JsonArray deleteImages(String usersJSON) {
        JsonArray reply = new JsonArray();
        for (JsonElement item : JsonParser.parseString(usersJSON).getAsJsonArray()) {
            File copy = new File(images, item.getAsJsonObject().get("imagename").getAsString());
            JsonObject status = new JsonObject();
            status.addProperty("status", copy.isFile() && copy.delete() ? "yes" : "no");
            reply.add(status);
        }
        return reply;
    }
}
