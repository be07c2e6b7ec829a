// Stand-in for the maker's backend (com.zsxf.framework): in-process, it answers the stand-in requests; tests use its static hooks.
package com.zsxf.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqReward;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class Backend {

    private static final Gson GSON = new Gson();
    private static Properties settings;
    private static JsonObject catalogue;
    private static final Map<String, String> configOverrides = new HashMap<>();
    /** token -> userName, userType, endDate */
    private static final Map<String, Map<String, String>> users = new HashMap<>();
    private static final Map<String, ReqOrderBean> ordersByPrepayId = new HashMap<>();
    private static final List<ReqAddDevice> devices = new ArrayList<>();
    private static final List<ReqReward> rewards = new ArrayList<>();
    private static final List<ReqOrderBean> orders = new ArrayList<>();
    private static final List<Map<String, String>> paidRows = new ArrayList<>();
    private static boolean payOrders;
    private static boolean offline;

    private Backend() {
    }

    // Test hooks.

    /** Makes the user of this token (registered as issued if it was not) a VIP until endDate ("yyyy-MM-dd HH:mm:ss"). */
    public static void setVip(String token, String endDate) {
        Map<String, String> user = users.containsKey(token) ? users.get(token) : addUser(token);
        user.put("userType", "1");
        user.put("endDate", endDate);
    }

    /** Overrides the settings file's value of keyword for this process (null or "" answers empty data). */
    public static void setConfig(String keyword, String value) {
        configOverrides.put(keyword, value);
    }

    /** Replaces the catalogue's products of productCode for this process (an empty array answers empty data). */
    public static void setProducts(String productCode, JsonArray products) {
        catalogue().add(productCode, products);
    }

    /** When true, payments succeed and the paid orders appear in the recent-orders list. */
    public static void payOrders(boolean paid) {
        payOrders = paid;
    }

    /** When true, every request fails as on a lost connection (onError). */
    public static void offline(boolean on) {
        offline = on;
    }

    public static void reset() {
        configOverrides.clear();
        catalogue = null;
        users.clear();
        ordersByPrepayId.clear();
        devices.clear();
        rewards.clear();
        orders.clear();
        paidRows.clear();
        payOrders = false;
        offline = false;
    }

    public static List<ReqAddDevice> devices() {
        return new ArrayList<>(devices);
    }

    public static List<ReqReward> rewards() {
        return new ArrayList<>(rewards);
    }

    public static List<ReqOrderBean> orders() {
        return new ArrayList<>(orders);
    }

    // Used by the stand-in's requests, activities and payment classes.

    /** Answers later on the main thread. */
    public static void answer(StringCallback callback, String json) {
        // The answer is posted to the main looper rather than delivered by an okhttp call, so it
        // arrives only when that looper runs. The offline flag is read when the post runs, not
        // when answer is called. On that path onError gets a null call.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (offline) {
                callback.onError(null, new IOException("offline"), 0);
            } else {
                callback.onResponse(json, 0);
            }
        });
    }

    public static String newToken() {
        String token = "token-" + UUID.randomUUID();
        addUser(token);
        return token;
    }

    public static String login() {
        return ok("data", newToken());
    }

    public static String userInfo(String token) {
        return users.containsKey(token) ? ok("data", users.get(token)) : fail("登录已失效");
    }

    public static String config(String keyword) {
        String value = configOverrides.containsKey(keyword) ? configOverrides.get(keyword) : settings().getProperty(keyword);
        if (value == null || value.isEmpty()) {
            return ok("data", Collections.emptyList());
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("keyword", keyword);
        entry.put("remark", value);
        return ok("data", Collections.singletonList(entry));
    }

    public static String addDevice(ReqAddDevice device) {
        devices.add(device);
        return ok("data", null);
    }

    public static String addReward(ReqReward reward) {
        rewards.add(reward);
        return users.containsKey(reward.getToken()) ? ok("data", null) : fail("登录已失效");
    }

    public static String products(String productCode) {
        JsonElement products = catalogue().get(productCode);
        return ok("data", products != null ? products : new JsonArray());
    }

    public static String order(ReqOrderBean order) {
        orders.add(order);
        String prepayid = "prepay-" + orders.size();
        ordersByPrepayId.put(prepayid, order);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("outTradeNo", "order-" + orders.size());
        data.put("prepayid", prepayid);
        return ok("data", data);
    }

    public static String paidOrders() {
        return ok("rows", paidRows);
    }

    /** Whether the order of this prepay id is paid now (only while payOrders(true)). */
    public static boolean pay(String prepayid) {
        ReqOrderBean order = ordersByPrepayId.get(prepayid);
        if (!payOrders || order == null) {
            return false;
        }
        Map<String, String> user = users.get(order.getToken());
        Map<String, String> row = new LinkedHashMap<>();
        row.put("userName", user != null ? user.get("userName") : "用户");
        row.put("times", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        row.put("name", productName(order.getProductId()));
        paidRows.add(row);
        return true;
    }

    private static Map<String, String> addUser(String token) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("userName", "用户" + (1000 + users.size() + 1));
        user.put("userType", "0");
        users.put(token, user);
        return user;
    }

    private static String productName(String productId) {
        for (Map.Entry<String, JsonElement> code : catalogue().entrySet()) {
            for (JsonElement product : code.getValue().getAsJsonArray()) {
                JsonObject p = product.getAsJsonObject();
                if (p.get("productId").getAsString().equals(productId)) {
                    return p.get("name").getAsString();
                }
            }
        }
        return productId;
    }

    private static String ok(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("msg", "成功");
        answer.put(key, value);
        return GSON.toJson(answer);
    }

    private static String fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "1");
        answer.put("msg", msg);
        return GSON.toJson(answer);
    }

    private static Reader resource(String name) {
        return new InputStreamReader(Backend.class.getClassLoader().getResourceAsStream("com/zsxf/framework/" + name),
                StandardCharsets.UTF_8);
    }

    private static Properties settings() {
        if (settings == null) {
            settings = new Properties();
            try (Reader reader = resource("backend-settings.properties")) {
                settings.load(reader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return settings;
    }

    private static JsonObject catalogue() {
        if (catalogue == null) {
            try (Reader reader = resource("catalogue.json")) {
                catalogue = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return catalogue;
    }
}
