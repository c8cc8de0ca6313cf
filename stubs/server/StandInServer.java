/*
 * Stand-in server for the three web services that the app calls and that can't be reached here:
 *  - remote settings (config.url): GET /prod/geturl gives the entries of urls.txt (entry 3 is the
 *    chat key) and GET /ast1.txt gives ast1.txt (paywall value, status, cosmic update), both read
 *    from the files beside this one at each request, so a user can edit them;
 *  - the astrology API (vedastro.url): GET /api/Calculate/AllHouseData/HouseName/All/Location/
 *    <city>,<country>/Time/<HH:mm>/<dd>/<mm>/<yyyy>/<offset> computes twelve whole-sign houses;
 *  - OpenAI chat completions (openai.url): POST /v1/chat/completions answers with the key given by
 *    -Dstandin.key (default sk-standin-local) and builds its reply from the request's messages.
 * It listens on 127.0.0.1, port -Dstandin.port (default 8085).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    private static final String[] ELEMENT_ADVICE = {
            "a fire sign, so bold and direct action works best here",
            "an earth sign, so steady and practical steps work best here",
            "an air sign, so talking things through and learning work best here",
            "a water sign, so listening to your feelings works best here"};
    private static final Pattern HOUSES_PATH = Pattern.compile(
            "/api/Calculate/AllHouseData/HouseName/All/Location/(.*),(.*)/Time/([^/]*)/([^/]*)/([^/]*)/([^/]*)/([^/]*)");

    private final Path folder;
    private final String key;

    StandInServer(Path folder, String key) {
        this.folder = folder;
        this.key = key;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("standin.port", 8085);
        StandInServer standIn = new StandInServer(Path.of(System.getProperty("standin.dir", "stubs/server")),
                System.getProperty("standin.key", "sk-standin-local"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", standIn::handle);
        server.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher houses = HOUSES_PATH.matcher(path);
        if (path.equals("/prod/geturl")) {
            JsonObject urls = new JsonObject();
            urls.add("urls", new Gson().toJsonTree(read("urls.txt").split("\n")));
            JsonObject reply = new JsonObject();
            reply.addProperty("body", urls.toString());
            send(exchange, 200, reply.toString());
        } else if (path.equals("/ast1.txt")) {
            send(exchange, 200, read("ast1.txt"));
        } else if (houses.matches()) {
            String chart = houses(houses.group(1), houses.group(3), houses.group(4), houses.group(5),
                    houses.group(6), houses.group(7));
            send(exchange, chart == null ? 400 : 200, chart == null ? "{\"Status\":\"Fail\"}" : chart);
        } else if (path.equals("/v1/chat/completions") && exchange.getRequestMethod().equals("POST")) {
            if (!("Bearer " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "{\"error\":{\"message\":\"Incorrect API key provided\",\"type\":\"invalid_request_error\"}}");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", reply(JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("messages")));
            JsonObject choice = new JsonObject();
            choice.add("message", message);
            JsonArray choices = new JsonArray();
            choices.add(choice);
            JsonObject reply = new JsonObject();
            reply.add("choices", choices);
            send(exchange, 200, reply.toString());
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private String read(String file) throws IOException {
        return Files.readString(folder.resolve(file)).strip();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Twelve whole-sign houses in the shape BirthChartActivity parses, or null for an empty city or
     * a malformed date, time or offset. The ascendant is the Sun's sign at 06:00 local time and moves
     * one sign every two hours; the Sun and Moon stand in the houses of their signs.
     */
    static String houses(String city, String time, String day, String month, String year, String offset) {
        LocalTime localTime;
        LocalDateTime utc;
        try {
            LocalDate date = LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
            localTime = LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm"));
            utc = LocalDateTime.of(date, localTime).minusSeconds(ZoneOffset.of(offset).getTotalSeconds());
        } catch (RuntimeException e) {
            return null;
        }
        if (city.isBlank()) {
            return null;
        }
        // Days since 2000-01-01 12:00 UTC, and the mean longitudes of the Sun (with its equation of
        // centre) and the Moon, in degrees.
        double days = ChronoUnit.SECONDS.between(LocalDateTime.of(2000, 1, 1, 12, 0), utc) / 86400.0;
        double anomaly = Math.toRadians(357.528 + 0.9856003 * days);
        int sun = sign(280.460 + 0.9856474 * days + 1.915 * Math.sin(anomaly) + 0.020 * Math.sin(2 * anomaly));
        int moon = sign(218.316 + 13.176396 * days);
        int minutes = localTime.toSecondOfDay() / 60;
        int ascendant = Math.floorMod(sun + Math.floorDiv(minutes - 360, 120), 12);

        JsonArray all = new JsonArray();
        for (int house = 0; house < 12; house++) {
            int sign = (ascendant + house) % 12;
            JsonArray planets = new JsonArray();
            if (sign == sun) {
                planets.add("Sun");
            }
            if (sign == moon) {
                planets.add("Moon");
            }
            JsonObject data = new JsonObject();
            data.addProperty("HouseSignName", SIGNS[sign]);
            data.add("PlanetsInHouse", planets);
            JsonObject entry = new JsonObject();
            entry.add("House" + (house + 1), data);
            all.add(entry);
        }
        JsonObject payload = new JsonObject();
        payload.add("AllHouseData", all);
        JsonObject chart = new JsonObject();
        chart.addProperty("Status", "Pass");
        chart.add("Payload", payload);
        return chart.toString();
    }

    private static int sign(double longitude) {
        return (int) (((longitude % 360) + 360) % 360 / 30);
    }

    /**
     * Several sentences built from the messages: the house, its sign and planets and the Sun sign
     * of the first prompt (or of an earlier reply), and the user's last question.
     */
    static String reply(JsonArray messages) {
        StringBuilder all = new StringBuilder();
        String question = null;
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String content = message.get("content").getAsString();
            all.append(content).append('\n');
            // A lone message is the opening prompt, not a question.
            if (message.get("role").getAsString().equals("user") && messages.size() > 1) {
                question = content;
            }
        }
        Map<String, String> found = new LinkedHashMap<>();
        find(all, found, "house", "House Being Analyzed: House (\\d+)", "Your house (\\d+),");
        find(all, found, "name", "House Being Analyzed: House \\d+, (House of [^.]+)\\.", "the (House of [^,]+),");
        find(all, found, "sign", "My house \\d+ sign: ([A-Za-z]+)", "lies in ([A-Za-z]+)");
        find(all, found, "planets", "Planets within: ?([^.]+)\\.", "(?:^|\\n)([A-Z][A-Za-z, ]+) in this house adds");
        find(all, found, "sun", "my Sun Sign: ?([A-Za-z]+)", "Sun in ([A-Za-z]+) colours");

        List<String> sentences = new ArrayList<>();
        String sign = found.get("sign");
        if (found.containsKey("house") && sign != null) {
            sentences.add("Your house " + found.get("house") + ", the "
                    + found.getOrDefault("name", "house you chose") + ", lies in " + sign);
            sentences.add(found.containsKey("planets") ? found.get("planets").trim() + " in this house adds its energy to it"
                    : "No planet sits in this house, so its sign sets the tone");
        }
        if (found.containsKey("sun")) {
            sentences.add("Your Sun in " + found.get("sun") + " colours how you live it");
        }
        int index = sign == null ? -1 : List.of(SIGNS).indexOf(sign);
        if (index >= 0) {
            sentences.add(sign + " is " + ELEMENT_ADVICE[index % 4]);
        }
        if (question != null) {
            sentences.add("You asked \"" + question.replace(". ", ", ").trim() + "\""
                    + (sign == null ? "" : " - look at it through " + sign));
        }
        if (sentences.isEmpty()) {
            sentences.add("Tell me your house and your question, and I will read them for you");
        }
        return String.join(". ", sentences) + ".";
    }

    private static void find(CharSequence text, Map<String, String> found, String name, String... patterns) {
        for (String pattern : patterns) {
            Matcher matcher = Pattern.compile(pattern).matcher(text);
            if (matcher.find()) {
                found.put(name, matcher.group(1));
                return;
            }
        }
    }
}
