// Stands in for the app's backend (http://<host>/app/<name>), which can't be had.
package com.dorvefen.examination.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers POST /app/&lt;name&gt; with {"state", "msg", "data"}; "1001" is success. Its data comes
 * from exam-data.json beside this class; everything else is kept in memory.
 */
public class ExamServer {

    private static final String OK = "1001";
    private static final String FAIL = "1002";
    /** Questions in one page of a list that asks for a page. */
    private static final int PAGE_SIZE = 10;

    /** What one caller (a signed-in user or a device) has done. */
    static class Caller {
        String category = "";
        Set<String> done = new HashSet<>();
        /** idQuestion -> {wrong answer, seconds}, oldest first. */
        Map<String, String[]> wrong = new LinkedHashMap<>();
        /** idQuestion -> seconds collected, oldest first. */
        Map<String, Long> collected = new LinkedHashMap<>();
    }

    static class User extends Caller {
        String phone, password, nickName, mid, token;
        String isVip = "0";
        String vipExpire = "";
    }

    static class Exam {
        String id, category, score, numCorrect, numWrong, numRemain, jsonData;
        Caller owner;
        long createdAt;
    }

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signSecret = new byte[32];
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Caller> devices = new HashMap<>();
    private final Map<String, Exam> exams = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private int nextId = 1000;
    private HttpServer server;

    public ExamServer() {
        InputStream in = ExamServer.class.getResourceAsStream("exam-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        random.nextBytes(signSecret);
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        return start(0);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return port();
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

    /** The code last sent to this phone, as printed on the console; null when none was sent. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The form fields of the last request to /app/&lt;name&gt;; null when none came. */
    public synchronized Map<String, String> lastRequest(String name) {
        return lastRequests.get(name);
    }

    /** Makes a registered user VIP until expireSeconds (epoch seconds), or not VIP. */
    public synchronized void setVip(String phone, boolean vip, long expireSeconds) {
        User user = usersByPhone.get(phone);
        user.isVip = vip ? "1" : "0";
        user.vipExpire = vip ? String.valueOf(expireSeconds) : "";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), form);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        readForm(new String(body.toByteArray(), StandardCharsets.UTF_8), form);

        String path = exchange.getRequestURI().getPath();
        JsonObject answer = path.startsWith("/app/") ? answer(path.substring(5), form) : null;
        byte[] out;
        if (answer == null) {
            out = "Not Found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(404, out.length);
        } else {
            out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
        }
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void readForm(String text, Map<String, String> form) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private synchronized JsonObject answer(String name, Map<String, String> f) {
        lastRequests.put(name, f);
        switch (name) {
            case "sendPhoneCode": return sendPhoneCode(f);
            case "register": return register(f);
            case "login": return login(f);
            case "getJobCategory": return reply(OK, "", data.get("categories"));
            case "setJobCategory": return setJobCategory(f);
            case "contact": return contact();
            case "my": return my(f);
            case "getExaminationIntro": return examinationIntro(f);
            case "getQuestion": return questionList(f);
            case "setQuestionDone": return questionDone(f);
            case "setQuestionWrong": return questionWrong(f);
            case "setCollection": return collection(f);
            case "getExamination": return examination(f);
            case "setExaminationResult": return examinationResult(f);
            case "getExaminationList": return examinationList(f);
            case "getExaminationResult": return report(f);
            case "getProducts": return products();
            case "createOrder": return createOrder(f);
            case "cardOpenVip": return cardOpenVip(f);
            default: return null;
        }
    }

    private JsonObject sendPhoneCode(Map<String, String> f) {
        String phone = get(f, "phone");
        if (!phone.matches("1\\d{10}")) {
            return reply(FAIL, "请输入正确的手机号", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("验证码 " + phone + ": " + code);
        return reply(OK, "验证码已发送", null);
    }

    private JsonObject register(Map<String, String> f) {
        String phone = get(f, "phone");
        String code = codes.get(phone);
        if (code == null || !code.equals(get(f, "phoneCode"))) {
            return reply(FAIL, "验证码错误", null);
        }
        if (usersByPhone.containsKey(phone)) {
            return reply(FAIL, "该手机号已注册", null);
        }
        User user = new User();
        user.phone = phone;
        user.password = get(f, "password");
        user.nickName = get(f, "nickName");
        user.mid = String.valueOf(nextId++);
        user.token = newHex(16);
        usersByPhone.put(phone, user);
        usersByToken.put(user.token, user);
        return reply(OK, "注册成功", null);
    }

    private JsonObject login(Map<String, String> f) {
        User user = usersByPhone.get(get(f, "phone"));
        if (user == null) {
            return reply(FAIL, "该手机号未注册", null);
        }
        if (!user.password.equals(get(f, "password"))) {
            return reply(FAIL, "密码错误", null);
        }
        user.token = newHex(16);
        usersByToken.put(user.token, user);
        JsonObject d = new JsonObject();
        d.addProperty("token", user.token);
        d.addProperty("mid", user.mid);
        return reply(OK, "登录成功", d);
    }

    private JsonObject setJobCategory(Map<String, String> f) {
        String id = get(f, "idJobCategory");
        User user = user(f);
        if (user != null) {
            user.category = id;
        }
        device(f).category = id;
        return reply(OK, "设置成功", null);
    }

    private JsonObject contact() {
        JsonObject d = new JsonObject();
        d.add("phone", data.get("phone"));
        return reply(OK, "", d);
    }

    private JsonObject my(Map<String, String> f) {
        User user = user(f);
        if (user == null) {
            return reply("1004", "请先登录", null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("phone", user.phone);
        d.addProperty("mid", user.mid);
        d.addProperty("nickName", user.nickName);
        d.addProperty("imgHead", "");
        d.addProperty("isVip", user.isVip);
        d.addProperty("vipExpire", user.vipExpire);
        return reply(OK, "", d);
    }

    private JsonObject examinationIntro(Map<String, String> f) {
        String category = chosen(f);
        if (category.isEmpty()) {
            return reply("1005", "请先选择职业分类", null);
        }
        Caller caller = caller(f);
        int done = 0;
        for (JsonElement q : questions(category)) {
            if (caller.done.contains(id(q))) {
                done++;
            }
        }
        JsonObject d = data.getAsJsonObject("exam").deepCopy();
        d.addProperty("label", label(data.getAsJsonArray("categories"), category));
        d.addProperty("numDone", String.valueOf(done));
        return reply(OK, "", d);
    }

    private JsonObject questionList(Map<String, String> f) {
        Caller caller = caller(f);
        String type = get(f, "type");
        boolean collected = "1".equals(f.get("isCollection"));
        boolean wrong = "1".equals(f.get("isWrongQuestion"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : questions(category(f))) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            String id = id(q);
            if ((!type.isEmpty() && !"0".equals(type) && !type.equals(q.get("type").getAsString()))
                    || (collected && !caller.collected.containsKey(id))
                    || (wrong && !caller.wrong.containsKey(id))) {
                continue;
            }
            q.addProperty("isCollection", caller.collected.containsKey(id) ? "1" : "0");
            if (collected) {
                q.addProperty("createdAt", String.valueOf(caller.collected.get(id)));
            }
            if (wrong) {
                q.addProperty("answersWrong", caller.wrong.get(id)[0]);
                q.addProperty("createdAt", caller.wrong.get(id)[1]);
            }
            list.add(q);
        }
        if (collected || wrong) {
            list.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        }
        String page = get(f, "page");
        if (!page.isEmpty()) {
            int from = Math.min((Integer.parseInt(page) - 1) * PAGE_SIZE, list.size());
            list = list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
        }
        JsonArray d = new JsonArray();
        for (JsonObject q : list) {
            d.add(q);
        }
        return reply(OK, "", d);
    }

    private JsonObject questionDone(Map<String, String> f) {
        caller(f).done.add(get(f, "idQuestion"));
        return reply(OK, "", null);
    }

    private JsonObject questionWrong(Map<String, String> f) {
        Caller caller = caller(f);
        String id = get(f, "idQuestion");
        caller.wrong.remove(id);
        caller.wrong.put(id, new String[]{get(f, "answersWrong"), String.valueOf(now())});
        return reply(OK, "", null);
    }

    private JsonObject collection(Map<String, String> f) {
        Caller caller = caller(f);
        String id = get(f, "idQuestion");
        caller.collected.remove(id);
        if ("1".equals(get(f, "action"))) {
            caller.collected.put(id, now());
            return reply(OK, "收藏成功", null);
        }
        return reply(OK, "取消收藏成功", null);
    }

    private JsonObject examination(Map<String, String> f) {
        Caller caller = caller(f);
        Exam exam = new Exam();
        exam.id = String.valueOf(nextId++);
        exam.owner = caller;
        exam.category = category(f);
        exams.put(exam.id, exam);
        JsonArray questions = new JsonArray();
        for (JsonElement e : questions(exam.category)) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("isCollection", caller.collected.containsKey(id(q)) ? "1" : "0");
            questions.add(q);
        }
        JsonObject d = new JsonObject();
        d.addProperty("idExamination", exam.id);
        d.add("questions", questions);
        return reply(OK, "", d);
    }

    private JsonObject examinationResult(Map<String, String> f) {
        Exam exam = exams.get(get(f, "idExamination"));
        if (exam == null) {
            return reply(FAIL, "考试不存在", null);
        }
        exam.score = get(f, "score");
        exam.numCorrect = get(f, "numCorrect");
        exam.numWrong = get(f, "numWrong");
        exam.numRemain = get(f, "numRemain");
        exam.jsonData = get(f, "jsonData");
        exam.createdAt = now();
        return reply(OK, "保存成功", null);
    }

    private JsonObject examinationList(Map<String, String> f) {
        Caller caller = caller(f);
        List<Exam> list = new ArrayList<>();
        for (Exam exam : exams.values()) {
            if (exam.owner == caller && exam.jsonData != null) {
                list.add(exam);
            }
        }
        Collections.reverse(list);
        list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        JsonArray d = new JsonArray();
        for (Exam exam : list) {
            JsonObject row = new JsonObject();
            row.addProperty("idExamination", exam.id);
            row.addProperty("score", exam.score);
            row.addProperty("createdAt", String.valueOf(exam.createdAt));
            d.add(row);
        }
        return reply(OK, "", d);
    }

    private JsonObject report(Map<String, String> f) {
        Exam exam = exams.get(get(f, "idExamination"));
        if (exam == null || exam.jsonData == null) {
            return reply(FAIL, "没有该考试记录", null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("score", exam.score);
        d.addProperty("numCorrect", exam.numCorrect);
        d.addProperty("numWrong", exam.numWrong);
        d.addProperty("numRemain", exam.numRemain);
        d.addProperty("jsonData", exam.jsonData);
        return reply(OK, "", d);
    }

    private JsonObject products() {
        JsonObject d = new JsonObject();
        d.add("lists", data.get("products"));
        return reply(OK, "", d);
    }

    /** Answers the fields the WeChat SDK's pay request needs; the order is never paid. */
    private JsonObject createOrder(Map<String, String> f) {
        if (user(f) == null) {
            return reply("1004", "请先登录", null);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "wx_stub_app");
        pay.addProperty("partnerid", "stub_partner");
        pay.addProperty("prepayid", "wx" + newHex(16));
        pay.addProperty("noncestr", newHex(16));
        pay.addProperty("timestamp", String.valueOf(now()));
        pay.addProperty("sign", sign("appid=" + pay.get("appid").getAsString()
                + "&noncestr=" + pay.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + pay.get("partnerid").getAsString()
                + "&prepayid=" + pay.get("prepayid").getAsString()
                + "&timestamp=" + pay.get("timestamp").getAsString()));
        JsonObject d = new JsonObject();
        d.add("weixinPay", pay);
        return reply(OK, "", d);
    }

    private JsonObject cardOpenVip(Map<String, String> f) {
        if (get(f, "cdkey").trim().isEmpty()) {
            return reply("1003", "请输入卡密", null);
        }
        return reply("1003", "卡密无效", null);
    }

    private static JsonObject reply(String state, String msg, JsonElement d) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("msg", msg);
        if (d != null) {
            answer.add("data", d);
        }
        return answer;
    }

    private static String get(Map<String, String> f, String key) {
        String value = f.get(key);
        return value == null ? "" : value;
    }

    private User user(Map<String, String> f) {
        return usersByToken.get(get(f, "token"));
    }

    private Caller device(Map<String, String> f) {
        return devices.computeIfAbsent(get(f, "uuid"), k -> new Caller());
    }

    /** The token's user when the token is valid, else the device named by uuid. */
    private Caller caller(Map<String, String> f) {
        User user = user(f);
        return user != null ? user : device(f);
    }

    /** The chosen category: the user's, else the device's. */
    private String chosen(Map<String, String> f) {
        User user = user(f);
        if (user != null && !user.category.isEmpty()) {
            return user.category;
        }
        return device(f).category;
    }

    /** The category the request names, else the chosen one. */
    private String category(Map<String, String> f) {
        String id = get(f, "idJobCategory");
        return id.isEmpty() ? chosen(f) : id;
    }

    private JsonArray questions(String category) {
        JsonArray list = data.getAsJsonObject("questions").getAsJsonArray(category);
        return list == null ? new JsonArray() : list;
    }

    private static String id(JsonElement question) {
        return question.getAsJsonObject().get("idQuestion").getAsString();
    }

    private static String label(JsonArray nodes, String id) {
        if (nodes == null) {
            return "";
        }
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("idJobCategory").getAsString().equals(id)) {
                return node.get("label").getAsString();
            }
            String found = label(node.getAsJsonArray("children"), id);
            if (!found.isEmpty()) {
                return found;
            }
        }
        return "";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String newHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signSecret, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        ExamServer server = new ExamServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
