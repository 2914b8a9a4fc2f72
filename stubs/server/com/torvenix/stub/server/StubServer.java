// Stand-in for the SDK's HTTP server (sign-in, billing, data service); details in the class comment.
package com.torvenix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the SDK's HTTP server, which cannot be had here: the user service (sign-in,
 * register, password, phone, real name; user.*), the public API (SMS codes, remote config,
 * invitations, log upload; api.*), billing and the game's data service (balance, orders, cards,
 * vouchers, VIP, records; taurus.*), the message centre (message.*) and the pay
 * plug-in's server (payment/* on taurus.*).
 * <p>
 * One MockWebServer dispatcher listens on 127.0.0.1:443 (TLS, a certificate for
 * *.gamehelper.example signed by a root CA kept in the trust store at system property
 * {@code stub.truststore}) and 127.0.0.1:80. The JVM reaches it through
 * {@code -Djdk.net.hosts.file=stubs/hosts} and {@code -Djavax.net.ssl.trustStore}; the SDK's
 * URLs stay as written. Every answer is HTTP 200 with the JSON the client reads, computed from
 * the request and the in-memory state below. Orders are created unpaid; only {@link #payOrder}
 * (a test's own call) pays one. SMS codes it "sends" are kept for {@link #lastSmsCode}.
 */
public final class StubServer {
    public static final String PAY_DOMAIN = "https://taurus.gamehelper.example/";
    public static final String H5_PAY_URL = "https://h5.gamehelper.example/helper-h5/pay/index.html";
    /** Record kinds for {@link #addRecord}. */
    public static final String CONSUME = "consume", COIN = "coin", CARD_FLOW = "cardFlow";
    static final int NOT_LOGGED_IN = 40100, NO_REAL_NAME = 20901009;
    static final long TOKEN_LIFE_SECONDS = 7 * 24 * 3600L;
    static final String PASSWORD = "changeit";

    private static final Object LOCK = StubServer.class; // the static synchronized methods lock it too
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();
    private static MockWebServer tlsServer, plainServer;

    static final class Account {
        long userId, balance, totalRecharge, friendReward;
        String username, password, phone = "", nickname, avatar = "", realName, idCard, birthday = "";
        int usernameStatus, friends;
        String inviteUrl;
        boolean withoutExtend;
        final List<Map<String, Object>> gameUsers = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>(), vouchers = new ArrayList<>();
        final Map<String, List<Map<String, Object>>> records = new HashMap<>();
        final Set<Long> readMessages = new HashSet<>();
    }

    static final class Order {
        String orderNo, bmbOrderNo, payOrderNo, kind, productName, combination;
        long userId, amount, coins, cardAmount, cardId, voucherId;
        int payProcess;
        boolean paid;
    }

    private static final Map<Long, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, Long> tokens = new HashMap<>();
    private static final Map<String, Long> tokenExpiry = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final List<Order> orders = new ArrayList<>();
    private static final List<Map<String, Object>> messages = new ArrayList<>();
    private static final List<Map<String, Object>> vipLevels = new ArrayList<>(), vipPrivileges = new ArrayList<>();
    private static final List<Map<String, Object>> payChannels = new ArrayList<>();
    private static final Map<String, String> switches = new HashMap<>();
    private static long nextId;
    private static int realNameRequired;
    private static boolean initWithoutTime;
    private static String failPath;

    private StubServer() {
    }

    // ---------------------------------------------------------------- start

    /** Starts both listeners once per JVM; writes the trust store before any TLS is opened. */
    public static synchronized void start() {
        if (tlsServer != null) {
            return;
        }
        try {
            HeldCertificate root = rootCertificate();
            HeldCertificate site = new HeldCertificate.Builder()
                    .commonName("*.gamehelper.example")
                    .addSubjectAlternativeName("*.gamehelper.example")
                    .addSubjectAlternativeName("*.gamehelper-dev.example")
                    .addSubjectAlternativeName("localhost")
                    .duration(30, TimeUnit.DAYS)
                    .signedBy(root).build();
            HandshakeCertificates certs = new HandshakeCertificates.Builder()
                    .heldCertificate(site, root.certificate()).build();
            Dispatcher dispatcher = new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return handle(request);
                }
            };
            InetAddress local = InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1"));
            tlsServer = new MockWebServer();
            tlsServer.setDispatcher(dispatcher);
            tlsServer.useHttps(certs.sslSocketFactory(), false);
            tlsServer.start(local, 443);
            plainServer = new MockWebServer();
            plainServer.setDispatcher(dispatcher);
            plainServer.start(local, 80);
            resetState();
        } catch (Exception e) {
            tlsServer = null;
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /**
     * The root CA stays in the trust store file (as a key entry and a trusted certificate), so a
     * JVM that read the store before start() trusts the same root; a new one is made when the
     * file is missing or the root has expired.
     */
    private static HeldCertificate rootCertificate() throws Exception {
        File file = new File(System.getProperty("stub.truststore", "target/stub-truststore.p12"));
        char[] pw = PASSWORD.toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, pw);
                Certificate cert = store.getCertificate("stub-root-key");
                PrivateKey key = (PrivateKey) store.getKey("stub-root-key", pw);
                if (cert != null && key != null && ((X509Certificate) cert).getNotAfter()
                        .after(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(31)))) {
                    return new HeldCertificate(new KeyPair(cert.getPublicKey(), key), (X509Certificate) cert);
                }
            } catch (Exception ignored) {
                // an unreadable store is replaced below
            }
        }
        HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0)
                .commonName("stub root").duration(3650, TimeUnit.DAYS).build();
        store.load(null, pw);
        store.setKeyEntry("stub-root-key", root.keyPair().getPrivate(), pw, new Certificate[]{root.certificate()});
        store.setCertificateEntry("stub-root", root.certificate());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, pw);
        }
        return root;
    }

    private static void resetState() {
        accounts.clear();
        tokens.clear();
        tokenExpiry.clear();
        smsCodes.clear();
        orders.clear();
        messages.clear();
        vipLevels.clear();
        vipPrivileges.clear();
        payChannels.clear();
        switches.clear();
        nextId = 10001;
        realNameRequired = 0;
        initWithoutTime = false;
        for (String on : new String[]{"rechargeBmb", "inviteActivities", "appRechargeSwitch", "cardSwitch",
                "voucherSwitch", "game_consume", "bmb_recharge"}) {
            switches.put(on, "on");
        }
        switches.put("bmbMall", "ON");
        payChannels.add(map("id", 1, "name", "支付宝", "identification", "appalipay", "type", "app",
                "paymentMode", "Alipay", "payButtonName", "支付宝支付"));
        payChannels.add(map("id", 2, "name", "支付宝H5", "identification", "wapappwmalipay", "type", "wap-app",
                "paymentMode", "Alipay", "payButtonName", "支付宝支付"));
    }

    // ---------------------------------------------------------------- seeding and reading (tests)

    /** Registers an account directly (as the register endpoints would); returns its userId. */
    public static synchronized long registerAccount(String username, String password, String phone) {
        return newAccount(username, password, phone == null ? "" : phone, 0).userId;
    }

    /** userId of the account with this username or phone, or 0. */
    public static synchronized long userId(String usernameOrPhone) {
        Account a = byName(usernameOrPhone);
        return a == null ? 0 : a.userId;
    }

    /** Snapshot of an account's fields (username, password, phone, nickname, realName, ..., its cards and vouchers). */
    public static synchronized Map<String, Object> account(long userId) {
        Account a = accounts.get(userId);
        return a == null ? null : map("userId", a.userId, "username", a.username, "password", a.password,
                "phone", a.phone, "nickname", a.nickname, "realName", a.realName, "idCardNumber", a.idCard,
                "birthday", a.birthday, "usernameStatus", a.usernameStatus, "balance", a.balance,
                "totalRecharge", a.totalRecharge, "tokens", tokensOf(a.userId), "cards", a.cards, "vouchers", a.vouchers);
    }

    /** The last SMS code "sent" to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 1 while the account may still change its user name once (as a quick-registered one), else 0. */
    public static synchronized void setUsernameStatus(long userId, int status) {
        acc(userId).usernameStatus = status;
    }

    public static synchronized void setBalance(long userId, long cents) {
        acc(userId).balance = cents;
    }

    public static synchronized long balance(long userId) {
        return acc(userId).balance;
    }

    /** Total recharged (cents); the VIP grade is computed from it. */
    public static synchronized void setTotalRecharge(long userId, long cents) {
        acc(userId).totalRecharge = cents;
    }

    /** vip/allPrivilege answers without the user's extension, as for a user the server keeps none of. */
    public static synchronized void setWithoutExtend(long userId) {
        acc(userId).withoutExtend = true;
    }

    /**
     * Adds a platform-coin card (fields of BmbCardsBean / CardDetailsBean; at least balance,
     * faceValue). Returns its relationId. "flag" 1 usable, 2 used, 3 expired.
     */
    public static synchronized long addCard(long userId, Map<String, Object> card) {
        return seedItem(acc(userId).cards, card);
    }

    /** Adds a voucher (fields of VouchersBean; at least faceAmount, requirementAmount). Returns its relationId. */
    public static synchronized long addVoucher(long userId, Map<String, Object> voucher) {
        return seedItem(acc(userId).vouchers, voucher);
    }

    /** Adds a record of kind {@link #CONSUME}, {@link #COIN} or {@link #CARD_FLOW} (card flows name a relationId). */
    public static synchronized void addRecord(long userId, String kind, Map<String, Object> record) {
        records(acc(userId), kind).add(0, new LinkedHashMap<>(record));
    }

    public static synchronized void addVipLevel(int level, String name, long neededAmount) {
        vipLevels.add(map("id", level, "level", level, "name", name, "neededAmount", neededAmount,
                "neededAmountStr", yuan(neededAmount), "remark", name));
        Collections.sort(vipLevels, (x, y) -> Long.compare(num(x.get("level")), num(y.get("level"))));
    }

    /** Adds a VIP privilege (privilegeName, desc, icon, permissionMark, functionFlag, level). */
    public static synchronized void addVipPrivilege(Map<String, Object> privilege) {
        vipPrivileges.add(new LinkedHashMap<>(privilege));
    }

    public static synchronized void setInviteUrl(long userId, String linkUrl) {
        acc(userId).inviteUrl = linkUrl;
    }

    /**
     * Adds an announcement (title, content, publicationTime and validEndTime as
     * "yyyy-MM-dd HH:mm:ss", tag, url, icon, typeId, typeCode, position, status, displayWay "pop" for a
     * pop-up). Returns its id.
     */
    public static synchronized long addMessage(Map<String, Object> message) {
        Map<String, Object> m = new LinkedHashMap<>(message);
        m.put("id", nextId++);
        m.putIfAbsent("lastModifiedTime", now());
        messages.add(m);
        return num(m.get("id"));
    }

    /** Whether common/init tells the SDK to require real-name authentication. */
    public static synchronized void setRealNameRequired(boolean required) {
        realNameRequired = required ? 1 : 0;
    }

    /** Whether common/init leaves out the server's current time. */
    public static synchronized void setInitWithoutTime(boolean without) {
        initWithoutTime = without;
    }

    /** Sets a switch the server reports ("on"/"off"), e.g. the pay wallet's cardSwitch and voucherSwitch. */
    public static synchronized void setSwitch(String name, String value) {
        switches.put(name, value);
    }

    /** Order numbers created so far (platform order numbers), oldest first. */
    public static synchronized List<String> orders() {
        List<String> list = new ArrayList<>();
        for (Order o : orders) {
            list.add(o.bmbOrderNo);
        }
        return list;
    }

    /**
     * Test-only: pays the order with this number (platform, app or pay-plug-in order number).
     * A top-up credits the balance; a direct-charge purchase is booked. False when unknown or
     * already paid.
     */
    public static synchronized boolean payOrder(String orderNo) {
        Order o = order(orderNo);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        Account a = acc(o.userId);
        if ("recharge".equals(o.kind)) {
            a.balance += o.amount;
            a.totalRecharge += o.amount;
            coinRecord(a, 1, "充值", o.amount, o.bmbOrderNo);
            if (o.coins > 0) { // the top-up of a game order (payProcess 5) then pays that order from the balance
                a.balance -= o.coins;
                book(a, o, 0);
            }
        } else {
            a.totalRecharge += o.amount;
            book(a, o, o.amount);
        }
        return true;
    }

    /** Test-only: the next signed-in data-service call to this path (e.g. "consume/bill") answers status 0. */
    public static synchronized void failNextCall(String path) {
        failPath = path;
    }

    public static synchronized boolean isPaid(String orderNo) {
        Order o = order(orderNo);
        return o != null && o.paid;
    }

    // ---------------------------------------------------------------- dispatch

    static MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        String body = request.getBody().clone().readUtf8();
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
            HttpUrl form = HttpUrl.parse("http://form/?" + body);
            for (String name : form.queryParameterNames()) {
                p.put(name, form.queryParameter(name));
            }
        }
        String auth = request.getHeader("Authorization");
        Object reply;
        try {
            synchronized (LOCK) {
                reply = route(url.encodedPath(), p, auth, type, body);
            }
        } catch (RuntimeException e) {
            reply = status(0, String.valueOf(e.getMessage()));
        }
        if (reply == null) {
            return new MockResponse().setResponseCode(404);
        }
        if (reply instanceof MockResponse) {
            return (MockResponse) reply;
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(GSON.toJson(reply));
    }

    private static Object route(String path, Map<String, String> p, String auth, String type, String body) {
        switch (path) {
            // ---- user service (user.*)
            case "/api/user/v2/sdk/login/phone":
            case "/api/user/v2/sdk/login/username":
                return login(p);
            case "/v1/api/user/child-user/login":
                return childLogin(p);
            case "/v1/api/user/register/checkPhone":
                return byPhone(p.get("phone")) == null ? status(1, "手机号可注册")
                        : status(20902002, "该手机号已注册");
            case "/api/user/v1/sdk/register/phone":
                return registerByPhone(p);
            case "/api/user/quickRegister":
                return quickRegister(p);
            case "/v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha":
                return resetPassword(p);
            case "/v1/api/user/login/out":
                return logout(p, auth);
            case "/api/user/v1/user-authentication/check":
                return realNameCheck(p, auth);
            case "/v1/api/user/detail/token":
                return userByToken(p, auth);
            case "/v1/api/user/detail/modifyNickname":
            case "/v1/api/user/password/modifyPasswordByOldPassword":
            case "/v1/api/user/username/modifyUsername":
            case "/v1/api/user/phone/bindPhone":
            case "/v1/api/user/phone/unbindPhone":
            case "/api/user/v1/user-authentication/real-name":
                return userEdit(path, p, auth);
            // ---- public API (api.*)
            case "/api/public/v1/verifyCode/send":
                return sendCode(p.get("mobile"));
            case "/api/public/v1/verifyCode/check":
                return p.get("verifyCode") != null && p.get("verifyCode").equals(smsCodes.get(p.get("mobile")))
                        ? status(1, "验证通过") : status(0, "验证码输入不正确");
            case "/api/public/v1/config/list-by-keys":
                return config(p.get("keys"));
            case "/api/public/v1/upload/front-log":
                return uploadLog(type, body);
            case "/api/activity/v1/userInvitation/friendsCount":
            case "/api/activity/v1/userInvitation/getUrl":
                return invitation(path, p, auth);
            // ---- message centre (message.*)
            case "/v3561/message/sync":
                return messageSync(p);
            case "/v3561/message/announcement/history":
                return messageHistory(p, auth);
            case "/v3561/message/announcement/read":
                return markRead(p, auth);
            default:
                if (path.startsWith("/taurus/api/")) {
                    return taurus(path.substring("/taurus/api/".length()), p, auth);
                }
                if (path.startsWith("/api/taurus/")) {
                    return taurus(path.substring("/api/taurus/".length()), p, auth);
                }
                if (path.startsWith("/payment/")) {
                    return plugin(path.substring("/payment/".length()), p);
                }
                return null;
        }
    }

    // ---------------------------------------------------------------- user service

    private static Object login(Map<String, String> p) {
        String name = p.containsKey("phone") && !p.containsKey("username") ? p.get("phone") : p.get("username");
        Account a = byName(name);
        if (a == null) {
            return status(0, "账号不存在");
        }
        if (!a.password.equals(p.get("password"))) {
            return status(0, "密码错误");
        }
        String token = "tk" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + a.userId;
        tokens.put(token, a.userId);
        tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_LIFE_SECONDS * 1000);
        long gameId = num(p.get("gameId"));
        Map<String, Object> child = null;
        for (Map<String, Object> g : a.gameUsers) {
            if (num(g.get("gameId")) == gameId) {
                child = g;
            }
        }
        if (child == null) {
            long id = nextId++;
            child = map("id", id, "name", "小号" + (a.gameUsers.size() + 1), "childUserId", id, "gameId", gameId,
                    "gameBindUserId", nextId++, "activationStatus", 1);
            a.gameUsers.add(child);
        }
        List<Map<String, Object>> games = new ArrayList<>();
        for (Map<String, Object> g : a.gameUsers) {
            if (num(g.get("gameId")) == gameId) {
                games.add(g);
            }
        }
        return ok(map("userToken", map("token", token, "expiresIn", TOKEN_LIFE_SECONDS),
                "userDetail", detail(a), "gameUsers", games));
    }

    private static Object childLogin(Map<String, String> p) {
        Account a = accounts.get(num(p.get("userId")));
        if (a != null) {
            for (Map<String, Object> g : a.gameUsers) {
                if (num(g.get("childUserId")) == num(p.get("childUserId"))) {
                    return ok(g);
                }
            }
        }
        return status(0, "小号不存在");
    }

    private static Object registerByPhone(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return status(0, "手机号格式不正确");
        }
        if (!phone.equals(smsCodeOwner(p.get("smsCaptcha"), phone))) {
            return status(0, "验证码输入不正确");
        }
        if (byPhone(phone) != null) {
            return status(0, "该手机号已注册");
        }
        if (empty(p.get("password"))) {
            return status(0, "请输入密码");
        }
        newAccount("bm" + phone, p.get("password"), phone, 1);
        return status(1, "注册成功");
    }

    private static Object quickRegister(Map<String, String> p) {
        String name = p.get("username");
        if (empty(name) || empty(p.get("password"))) {
            return status(0, "用户名和密码不能为空");
        }
        if (byName(name) != null) {
            return status(0, "该用户名已存在");
        }
        newAccount(name, p.get("password"), "", 1);
        return status(1, "注册成功");
    }

    private static Object resetPassword(Map<String, String> p) {
        Account a = byPhone(p.get("phone"));
        if (a == null) {
            return status(0, "此手机未被注册");
        }
        if (smsCodeOwner(p.get("smsCaptcha"), a.phone) == null) {
            return status(0, "验证码输入不正确");
        }
        if (empty(p.get("password"))) {
            return status(0, "请输入新密码");
        }
        a.password = p.get("password");
        return status(1, "密码重置成功");
    }

    private static Object logout(Map<String, String> p, String auth) {
        String token = tokenOf(p, auth);
        if (token == null) {
            return status(NOT_LOGGED_IN, "你还未登录，请先登录");
        }
        tokens.remove(token);
        tokenExpiry.remove(token);
        return status(1, "已退出登录");
    }

    private static Object realNameCheck(Map<String, String> p, String auth) {
        Account a = session(p, auth);
        if (a == null) {
            return status(NOT_LOGGED_IN, "你还未登录，请先登录");
        }
        if (empty(a.realName)) {
            return status(NO_REAL_NAME, "未实名认证");
        }
        return ok(map("realName", a.realName, "idCardNumber", a.idCard));
    }

    private static Object userByToken(Map<String, String> p, String auth) {
        Account a = session(p, auth);
        return a == null ? status(NOT_LOGGED_IN, "你还未登录，请先登录") : ok(detail(a));
    }

    private static Object userEdit(String path, Map<String, String> p, String auth) {
        Account a = session(p, auth);
        if (a == null) {
            return status(NOT_LOGGED_IN, "你还未登录，请先登录");
        }
        if (path.endsWith("modifyNickname")) {
            if (empty(p.get("nickname"))) {
                return status(0, "昵称不能为空");
            }
            a.nickname = p.get("nickname");
            return status(1, "修改成功");
        }
        if (path.endsWith("modifyPasswordByOldPassword")) {
            if (!a.password.equals(p.get("oldPassword"))) {
                return status(0, "原密码错误");
            }
            if (empty(p.get("password"))) {
                return status(0, "请输入新密码");
            }
            a.password = p.get("password");
            return status(1, "密码修改成功");
        }
        if (path.endsWith("modifyUsername")) {
            String name = p.get("username");
            if (a.usernameStatus != 1) {
                return status(0, "用户名只能修改一次");
            }
            if (empty(name) || byName(name) != null) {
                return status(0, "该用户名已存在");
            }
            a.username = name;
            a.usernameStatus = 0;
            return status(1, "修改成功");
        }
        if (path.endsWith("/bindPhone")) {
            String phone = p.get("phone");
            if (smsCodeOwner(p.get("smsCaptcha"), phone) == null) {
                return status(0, "验证码输入不正确");
            }
            if (byPhone(phone) != null) {
                return status(0, "该手机号已被绑定");
            }
            a.phone = phone;
            return status(1, "绑定成功");
        }
        if (path.endsWith("unbindPhone")) {
            if (empty(a.phone)) {
                return status(0, "未绑定手机号");
            }
            if (smsCodeOwner(p.get("smsCaptcha"), a.phone) == null) {
                return status(0, "验证码输入不正确");
            }
            a.phone = "";
            return status(1, "解绑成功");
        }
        // real name
        String name = p.get("realName"), id = p.get("iDCardNumber");
        if (empty(name) || id == null || !id.matches("\\d{17}[\\dXx]")) {
            return status(0, "请输入正确的姓名和身份证号");
        }
        a.realName = name;
        a.idCard = id;
        a.birthday = id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
        return status(1, "认证成功");
    }

    // ---------------------------------------------------------------- public API

    private static Object sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return status(0, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        return status(1, "验证码已发送");
    }

    private static Object config(String keys) {
        Map<String, Object> content = new LinkedHashMap<>();
        for (String key : (keys == null ? "" : keys).split(",")) {
            Object value;
            switch (key) {
                case "sdk_config":
                    value = map("welfare", "/helper-h5/sdk/welfare/welfare.html", "gift", "/helper-h5/sdk/gift/gift.html",
                            "cardIntroduction", "/helper-h5/bmbmall/cardintr.html");
                    break;
                case "bamen_download_url":
                    value = map("bamenDownloadUrl", "https://dl.gamehelper.example/helper/helper.apk");
                    break;
                case "bamen_switch":
                    value = map("rechargeBmb", switches.get("rechargeBmb"), "inviteActivities", switches.get("inviteActivities"));
                    break;
                case "bamen_mall_config":
                    value = map("bmbMallUrl", "/helper-h5/bmbmall/");
                    break;
                case "bamen_help_config":
                    value = map("kefu", "/helper-h5/help/kefu/index1.html", "vipIntroduction", "/helper-h5/help/vipintr.html",
                            "inviteRule", "/helper-h5/help/inviterule.html");
                    break;
                case "payment_config":
                    content.put(key, GSON.toJson(map("encrypt", "no", "value", encode(GSON.toJson(
                            map("paymentDomainRelease", PAY_DOMAIN, "h5PayUrlRelease", H5_PAY_URL))))));
                    continue;
                default:
                    continue;
            }
            content.put(key, GSON.toJson(map("value", encode(GSON.toJson(value)))));
        }
        return ok(GSON.toJson(content));
    }

    private static Object uploadLog(String type, String body) {
        if (type == null || !type.startsWith("multipart/") || !body.contains("name=\"uploadFile\"")) {
            return status(0, "没有文件");
        }
        return status(1, "上传成功");
    }

    private static Object invitation(String path, Map<String, String> p, String auth) {
        Account a = session(p, auth);
        if (a == null) {
            return status(NOT_LOGGED_IN, "你还未登录，请先登录");
        }
        if (path.endsWith("friendsCount")) {
            return ok(map("successCount", a.friends, "amount", String.valueOf(a.friendReward), "amountStr", yuan(a.friendReward)));
        }
        if (!"on".equals(switches.get("inviteActivities")) || a.inviteUrl == null) {
            return status(0, "活动暂未开放");
        }
        return ok(map("linkUrl", a.inviteUrl));
    }

    // ---------------------------------------------------------------- message centre

    private static Object messageHistory(Map<String, String> p, String auth) {
        Account a = session(p, auth);
        if (a == null) {
            return status(NOT_LOGGED_IN, "你还未登录，请先登录");
        }
        String before = p.get("publicationTime");
        List<Map<String, Object>> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, (x, y) -> String.valueOf(y.get("publicationTime")).compareTo(String.valueOf(x.get("publicationTime"))));
        List<Map<String, Object>> page = new ArrayList<>(), positions = new ArrayList<>();
        for (Map<String, Object> m : sorted) {
            String time = String.valueOf(m.get("publicationTime"));
            if (page.size() < 10 && (empty(before) || time.compareTo(before) <= 0)) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.putIfAbsent("appId", num(p.get("appId")));
                // the client's flag: true while the user has not read it
                copy.put("isRead", !a.readMessages.contains(num(m.get("id"))));
                page.add(copy);
                if (m.get("position") != null) {
                    positions.add(map("id", m.get("id"), "announcementId", m.get("id"), "position", m.get("position")));
                }
            }
        }
        return ok(map("announcements", page, "announcementRefPositions", positions));
    }

    /** Announcements added or changed since lastTime (all when empty), their types and positions. */
    private static Object messageSync(Map<String, String> p) {
        String since = p.get("lastTime");
        List<Map<String, Object>> changed = new ArrayList<>(), types = new ArrayList<>(), positions = new ArrayList<>();
        Set<Object> typeIds = new HashSet<>();
        for (Map<String, Object> m : messages) {
            if (empty(since) || String.valueOf(m.get("lastModifiedTime")).compareTo(since) >= 0) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.putIfAbsent("appId", num(p.get("appId")));
                changed.add(copy);
                if (m.get("typeId") != null && typeIds.add(m.get("typeId"))) {
                    types.add(map("id", m.get("typeId"), "code", m.get("typeCode"), "icon", m.get("icon")));
                }
                if (m.get("position") != null) {
                    positions.add(map("id", m.get("id"), "announcementId", m.get("id"), "position", m.get("position")));
                }
            }
        }
        return ok(map("syncTime", now(), "syncAnnouncement", map("announcements", changed, "announcementTypes", types,
                "announcementRefPositions", positions), "syncConfiguration", map("id", 1, "announcementTopLimit", 2, "interval", 60)));
    }

    private static Object markRead(Map<String, String> p, String auth) {
        Account a = session(p, auth);
        if (a == null) {
            return status(NOT_LOGGED_IN, "你还未登录，请先登录");
        }
        long id = num(p.get("announcementId"));
        for (Map<String, Object> m : messages) {
            if (num(m.get("id")) == id) {
                a.readMessages.add(id);
                return status(1, "ok");
            }
        }
        return status(0, "公告不存在");
    }

    // ---------------------------------------------------------------- billing and data (taurus.*)

    private static Object taurus(String path, Map<String, String> p, String auth) {
        switch (path) {
            case "common/init":
                return ok(map("bamenAppId", num(p.get("appId")), "realNameAuthentication", realNameRequired,
                        "currentTime", initWithoutTime ? null : now()));
            case "channelSwitch/configuration":
                return ok(map("appRechargeSwitch", switches.get("appRechargeSwitch"), "channelSwitches", Arrays.asList(
                        map("code", "game_consume", "switchFlag", "on".equals(switches.get("game_consume")) ? 1 : 0),
                        map("code", "bmb_recharge", "switchFlag", "on".equals(switches.get("bmb_recharge")) ? 1 : 0))));
            case "paychannel/list":
                return ok(payChannels);
            case "sdk/queryOrder": {
                Order o = order(p.get("orderNo"));
                return o == null ? status(0, "订单不存在") : ok(map("orderNo", o.orderNo, "payStatus", o.paid ? 1 : 0));
            }
            case "v1/switch/bmb-mall":
                return ok(map("bmbMall", switches.get("bmbMall")));
            default:
                break;
        }
        Account a = session(p, auth);
        if (a == null) {
            return status(NOT_LOGGED_IN, "你还未登录，请先登录");
        }
        if (path.equals(failPath)) {
            failPath = null;
            return status(0, "系统繁忙，请稍后再试");
        }
        int pageNum = (int) Math.max(1, num(p.get("pageNum")));
        int pageSize = p.containsKey("pageSize") ? (int) num(p.get("pageSize")) : 10;
        switch (path) {
            case "user/getUserExtendMore":
                return ok(extend(a));
            case "vip/userVipLevel": {
                Map<String, Object> level = vipLevel(a);
                return level == null ? status(0, "暂无VIP等级") : ok(level);
            }
            case "vip/allPrivilege":
                return ok(map("userExtend", a.withoutExtend ? null : extend(a), "userVipLevels", vipLevels, "userVipPrivilegeVo", vipPrivileges));
            case "v2/cardVoucher/payWallet": {
                long money = num(p.get("money"));
                return ok(map("bmbAmount", a.balance, "cardSwitch", switches.get("cardSwitch"),
                        "voucherSwitch", switches.get("voucherSwitch"),
                        "vouchers", usableVouchers(a, money, true), "bmbCard", filter(a.cards, 1)));
            }
            case "v2/cardVoucher/unusableVoucherList":
                return ok(page(usableVouchers(a, num(p.get("money")), false), pageNum, pageSize));
            case "cardVoucher/allList": {
                int flag = (int) Math.max(1, num(p.get("flag")));
                List<Map<String, Object>> cards = filter(a.cards, flag), vouchers = filter(a.vouchers, flag);
                return ok(map("voucherTotal", vouchers.size(), "bmbCardTotal", cards.size(), "bmbCards", cards, "vouchers", vouchers));
            }
            case "cardVoucher/bmbCardList":
                return ok(page(filter(a.cards, (int) Math.max(1, num(p.get("flag")))), pageNum, pageSize));
            case "cardVoucher/voucherList":
                return ok(page(filter(a.vouchers, (int) Math.max(1, num(p.get("flag")))), pageNum, pageSize));
            case "bmbCard/userDetails": {
                Map<String, Object> card = item(a.cards, p.get("relationId"));
                return card == null ? status(0, "卡不存在") : ok(card);
            }
            case "voucher/details": {
                Map<String, Object> v = item(a.vouchers, p.get("relationId") != null ? p.get("relationId") : p.get("id"));
                return v == null ? status(0, "代金券不存在") : ok(v);
            }
            case "bmbCard/flowingList": {
                List<Map<String, Object>> flows = new ArrayList<>();
                for (Map<String, Object> r : records(a, CARD_FLOW)) {
                    if (num(r.get("relationId")) == num(p.get("relationId"))) {
                        flows.add(r);
                    }
                }
                return ok(page(flows, pageNum, pageSize));
            }
            case "consume/bill":
                return ok(page(records(a, CONSUME), pageNum, pageSize));
            case "bmb/flowingList":
                return ok(page(records(a, COIN), pageNum, pageSize));
            case "cardVoucher/merge-card":
                return mergeCards(a, p.get("ids"));
            case "bmb/pay/order/v3":
                return createOrder(a, p, "recharge");
            case "consume/pay":
                return consume(a, p);
            default:
                return null;
        }
    }

    private static Map<String, Object> extend(Account a) {
        Map<String, Object> level = vipLevel(a);
        return map("id", a.userId, "userId", a.userId, "money", a.balance, "bmbAmount", a.balance,
                "bmbAmountStr", yuan(a.balance), "totalRecharge", a.totalRecharge, "totalRechargeStr", yuan(a.totalRecharge),
                "bmbCardNum", filter(a.cards, 1).size(), "voucherNum", filter(a.vouchers, 1).size(), "freeze", 0, "points", 0, "continuedSign", 0,
                "vipLevel", level == null ? 0 : level.get("level"), "vipName", level == null ? "" : level.get("name"));
    }

    private static Map<String, Object> vipLevel(Account a) {
        Map<String, Object> reached = null;
        for (Map<String, Object> l : vipLevels) {
            if (num(l.get("neededAmount")) <= a.totalRecharge) {
                reached = l;
            }
        }
        return reached;
    }

    private static List<Map<String, Object>> usableVouchers(Account a, long money, boolean usable) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : a.vouchers) {
            boolean ok = flag(v) == 1 && num(v.get("requirementAmount")) <= money;
            if (ok == usable) {
                list.add(v);
            }
        }
        return list;
    }

    private static Object mergeCards(Account a, String ids) {
        List<Map<String, Object>> picked = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            Map<String, Object> card = item(a.cards, id.trim());
            if (card != null && flag(card) == 1 && !picked.contains(card)) {
                picked.add(card);
            }
        }
        if (picked.size() < 2) {
            return map("status", 0, "state", 0, "msg", "请至少选择两张可用的卡", "content", null);
        }
        Map<String, Object> into = picked.get(0);
        long total = 0;
        for (Map<String, Object> card : picked) {
            total += num(card.get("balance"));
            if (card != into) {
                setCard(card, 0);
            }
        }
        setCard(into, total);
        return map("status", 1, "state", 1, "msg", "合并成功", "content", "已合并" + picked.size() + "张卡，余额" + yuan(total) + "元");
    }

    private static Object createOrder(Account a, Map<String, String> p, String kind) {
        Order o = new Order();
        o.kind = kind;
        o.userId = a.userId;
        o.bmbOrderNo = "BM" + (nextId++);
        o.orderNo = "AP" + (nextId++);
        o.productName = p.get("productName");
        o.payProcess = (int) num(p.get("payProcess"));
        o.combination = p.get("combination");
        o.amount = num(p.containsKey("bmbAmount") && !"recharge".equals(kind) ? p.get("bmbAmount") : p.get("totalAmount"));
        o.cardId = num(p.get("userRefCardId"));
        o.cardAmount = num(p.get("cardAmount"));
        o.voucherId = num(p.get("userRefVoucherId"));
        o.coins = "5".equals(p.get("payProcess")) && p.get("gameOrderNo") != null ? num(p.get("bmbAmount")) : 0;
        if (o.amount <= 0) {
            return status(0, "金额不正确");
        }
        orders.add(o);
        return ok(orderContent(o));
    }

    private static Map<String, Object> orderContent(Order o) {
        return map("bmbOrderNo", o.bmbOrderNo, "orderNo", o.orderNo, "notifyUrl", PAY_DOMAIN + "notify",
                "appId", String.valueOf(o.userId), "signature", Long.toHexString(o.orderNo.hashCode() & 0xffffffffL),
                "attach", o.kind, "amount", String.valueOf(o.amount));
    }

    /**
     * consume/pay, priced as the pay screen shows it: the coin due is what the chosen card (its
     * balance, up to the total) or voucher (type 1: that percentage of the total; type 4: its
     * amount; others: its face amount) leaves. payProcess 5 orders the top-up of a game order:
     * the due less the balance (a direct charge: the whole due), which once paid pays the order
     * from the balance; payProcess 4 orders a purchase paid with money through the pay plug-in.
     * Both start unpaid. Otherwise the purchase is paid at once from the balance.
     */
    private static Object consume(Account a, Map<String, String> p) {
        long total = num(p.get("totalAmount"));
        long cardId = num(p.get("userRefCardId")), voucherId = num(p.get("userRefVoucherId"));
        Map<String, Object> card = cardId == 0 ? null : item(a.cards, String.valueOf(cardId));
        Map<String, Object> voucher = voucherId == 0 ? null : item(a.vouchers, String.valueOf(voucherId));
        if ((cardId != 0 && (card == null || flag(card) != 1))
                || (voucherId != 0 && (voucher == null || flag(voucher) != 1 || num(voucher.get("requirementAmount")) > total))) {
            return status(0, "卡券不可用");
        }
        long cardAmount = card == null ? 0 : Math.min(num(card.get("balance")), total);
        long due = total - cardAmount;
        if (voucher != null) {
            long type = num(voucher.get("type"));
            due = type == 1 ? total * num(voucher.get("faceAmount")) / 100
                    : total - num(voucher.get(type == 4 ? "amount" : "faceAmount"));
        }
        due = Math.max(0, due);
        if ("5".equals(p.get("payProcess"))) {
            Map<String, String> topUp = new HashMap<>(p);
            boolean direct = "true".equals(p.get("directCharge"));
            topUp.put("totalAmount", String.valueOf(direct || due <= a.balance ? due : due - a.balance));
            topUp.put("bmbAmount", String.valueOf(due));
            topUp.put("cardAmount", String.valueOf(cardAmount));
            return createOrder(a, topUp, "recharge");
        }
        if ("4".equals(p.get("payProcess"))) {
            return createOrder(a, p, "consume");
        }
        if (a.balance < due) {
            return status(0, "余额不足");
        }
        Order o = new Order();
        o.kind = "consume";
        o.userId = a.userId;
        o.bmbOrderNo = "BM" + (nextId++);
        o.orderNo = p.get("gameOrderNo") != null ? p.get("gameOrderNo") : "AP" + (nextId++);
        o.productName = p.get("productName");
        o.payProcess = (int) num(p.get("payProcess"));
        o.combination = p.get("combination");
        o.cardId = cardId;
        o.cardAmount = cardAmount;
        o.voucherId = voucherId;
        o.amount = total;
        o.coins = due;
        o.paid = true;
        orders.add(o);
        a.balance -= due;
        book(a, o, 0);
        return ok(orderContent(o));
    }

    /** Books a paid purchase: card and voucher use, coin flow and consume record. */
    private static void book(Account a, Order o, long rmb) {
        long voucherAmount = 0;
        Map<String, Object> card = o.cardId == 0 ? null : item(a.cards, String.valueOf(o.cardId));
        if (card != null) {
            setCard(card, num(card.get("balance")) - o.cardAmount);
            records(a, CARD_FLOW).add(0, map("relationId", o.cardId, "transType", 2, "transName", o.productName,
                    "transNo", o.bmbOrderNo, "transAmount", o.cardAmount, "transAmountStr", yuan(o.cardAmount),
                    "transAmountNewStr", "-" + yuan(o.cardAmount), "createTime", now()));
        }
        Map<String, Object> voucher = o.voucherId == 0 ? null : item(a.vouchers, String.valueOf(o.voucherId));
        if (voucher != null) {
            voucherAmount = num(voucher.get("faceAmount"));
            voucher.put("flag", 2);
            voucher.put("used", 1);
        }
        if (o.coins > 0) {
            coinRecord(a, 2, "消费", o.coins, o.bmbOrderNo);
        }
        long cardAmount = card == null ? 0 : o.cardAmount;
        long trans = o.coins + rmb + cardAmount + voucherAmount;
        records(a, CONSUME).add(0, map("id", nextId++, "orderNo", o.bmbOrderNo, "userId", a.userId,
                "bmbAmount", o.coins, "bmbAmountStr", yuan(o.coins), "voucherAmount", voucherAmount,
                "voucherAmountStr", yuan(voucherAmount), "bmbCardAmount", cardAmount, "bmbCardAmountStr", yuan(cardAmount),
                "rmbAmount", rmb, "rmbAmountStr", yuan(rmb), "transAmount", trans, "transAmountStr", yuan(trans),
                "payProcess", o.payProcess, "transName", o.productName, "createTime", now(), "remark", "",
                "userRefVoucherId", o.voucherId, "userRefCardId", o.cardId, "combination", o.combination));
    }

    private static void coinRecord(Account a, int type, String name, long amount, String no) {
        records(a, COIN).add(0, map("transType", type, "transFlag", type, "transFlagStr", name, "transName", name,
                "transAmount", amount, "transAmountStr", yuan(amount), "transNo", no, "createTime", now()));
    }

    private static void setCard(Map<String, Object> card, long balance) {
        card.put("balance", balance);
        card.put("balanceStr", yuan(balance));
        if (balance <= 0) {
            card.put("flag", 2);
            card.put("buttonClickableFlag", 0);
        }
    }

    // ---------------------------------------------------------------- pay plug-in server (taurus.*/payment/)

    private static Object plugin(String path, Map<String, String> p) {
        switch (path) {
            case "order/create": {
                Order o = order(p.get("appOrderNo"));
                if (o == null) {
                    return status(0, "订单不存在");
                }
                if (o.paid) {
                    return status(0, "订单已支付");
                }
                o.payOrderNo = "PY" + (nextId++);
                String id = p.get("identification");
                boolean app = id != null && id.startsWith("app");
                return ok(map("orderNo", o.payOrderNo, "payUrl", app ? null : H5_PAY_URL + "?orderNo=" + o.payOrderNo,
                        "payInfo", app ? "out_trade_no=" + o.payOrderNo + "&total_amount=" + yuan(o.amount)
                                + "&subject=" + encode(String.valueOf(o.productName)) : null));
            }
            case "order/query": {
                Order o = order(p.get("orderNo"));
                return o == null ? status(0, "订单不存在") : ok(map("orderNo", p.get("orderNo"), "payStatus", o.paid ? 1 : 0));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Account newAccount(String username, String password, String phone, int usernameStatus) {
        if (byName(username) != null || (!empty(phone) && byPhone(phone) != null)) {
            throw new IllegalArgumentException("account exists: " + username);
        }
        Account a = new Account();
        a.userId = nextId++;
        a.username = username;
        a.password = password;
        a.phone = phone;
        a.nickname = username;
        a.usernameStatus = usernameStatus;
        accounts.put(a.userId, a);
        return a;
    }

    private static Account acc(long userId) {
        Account a = accounts.get(userId);
        if (a == null) {
            throw new IllegalArgumentException("no account " + userId);
        }
        return a;
    }

    private static Account byName(String name) {
        for (Account a : accounts.values()) {
            if (a.username.equals(name) || (!empty(a.phone) && a.phone.equals(name))) {
                return a;
            }
        }
        return null;
    }

    private static Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (!empty(phone) && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The phone if this code is the last one sent to it, else null. */
    private static String smsCodeOwner(String code, String phone) {
        return code != null && code.equals(smsCodes.get(phone)) ? phone : null;
    }

    private static List<String> tokensOf(long userId) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : tokens.entrySet()) {
            if (e.getValue() == userId) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    /** The issued token that the request carries: its token param or its Authorization header. */
    private static String tokenOf(Map<String, String> p, String auth) {
        for (String candidate : new String[]{p.get("token"), auth}) {
            if (!empty(candidate) && tokens.containsKey(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The signed-in account of a request: the account whose issued token it carries. An unknown,
     * missing or expired token gives null, which the callers answer with 40100.
     */
    private static Account session(Map<String, String> p, String auth) {
        String token = tokenOf(p, auth);
        return token == null || tokenExpiry.get(token) < System.currentTimeMillis() ? null : accounts.get(tokens.get(token));
    }

    private static Map<String, Object> detail(Account a) {
        return map("userId", a.userId, "username", a.username, "nickname", a.nickname, "avatar", a.avatar,
                "usernameStatus", a.usernameStatus, "phone", a.phone, "birthday", a.birthday);
    }

    private static Order order(String no) {
        for (Order o : orders) {
            if (no != null && (no.equals(o.bmbOrderNo) || no.equals(o.orderNo) || no.equals(o.payOrderNo))) {
                return o;
            }
        }
        return null;
    }

    private static long seedItem(List<Map<String, Object>> list, Map<String, Object> item) {
        Map<String, Object> m = new LinkedHashMap<>(item);
        long id = nextId++;
        m.putIfAbsent("id", id);
        m.put("relationId", id);
        m.putIfAbsent("flag", 1);
        list.add(m);
        return id;
    }

    private static Map<String, Object> item(List<Map<String, Object>> list, String relationId) {
        for (Map<String, Object> m : list) {
            if (relationId != null && num(m.get("relationId")) == num(relationId)) {
                return m;
            }
        }
        return null;
    }

    private static int flag(Map<String, Object> m) {
        return (int) num(m.get("flag"));
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> list, int flag) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (flag(m) == flag) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> records(Account a, String kind) {
        return a.records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** A page in the shape of the SDK's paged beans: total, content, pages, isLastPage, ... */
    private static Map<String, Object> page(List<Map<String, Object>> all, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize), pages = (all.size() + size - 1) / size;
        List<Map<String, Object>> part = all.subList(Math.min(all.size(), (pageNum - 1) * size), Math.min(all.size(), pageNum * size));
        return map("total", all.size(), "content", new ArrayList<>(part), "pageNum", pageNum, "pageSize", size,
                "size", part.size(), "pages", pages, "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages,
                "hasNextPage", pageNum < pages);
    }

    private static Map<String, Object> ok(Object content) {
        return map("status", 1, "msg", "success", "content", content);
    }

    private static Map<String, Object> status(int status, String msg) {
        return map("status", status, "msg", msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : (long) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
