/*
 * STAND-IN for the Topili app's own REST server, which can't be had. It is not part of the app:
 * a small HTTP server (JDK HttpServer + Gson) answering every call of the app's Retrofit
 * interfaces, com.raldario.topiliV02.auth.AuthService and com.raldario.topiliV02.resource.
 * ResourceService, at the paths and with the JSON keys declared there and in the app's DTOs.
 * State lives in memory, seeded from stubs/topili-stub-seed.json; every answer is computed from
 * it. SMS texts (activation codes, password-reset codes, new passwords) are printed on stdout.
 *
 * Run: java -cp target/classes:$(cat target/cp.txt) stub.TopiliStubServer [port [seed.json]]
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class TopiliStubServer {

    static final int PAGE_SIZE = 30;
    static final String PENDING = "A vérifier";
    static final String DONE = "Validé";
    static final String CANCELLED = "Annulé";
    static final int GAMES_ACCOUNT = -1;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    // ---- state (field names are the seed file's keys) ----

    static final class Vendor {
        int id;
        String name, username, password, phone, activationCode;
        boolean enabled, blocked;
        List<String> roles = new ArrayList<>();
        Integer parent;
        double commission, normal;
        Map<Integer, Double> accounts = new LinkedHashMap<>();
        String address, commune, storeImage;
        Integer idWilaya;
        Double latitude, longitude;
    }

    static final class Product {
        int id;
        String name, operator, category, expiry;
        double price;
        Integer account;
        int stock;
        transient Deque<Voucher> vouchers = new ArrayDeque<>();
    }

    static final class Voucher {
        int id, amount;
        String code, serial, expiry;
    }

    static final class Game {
        int id;
        String name, description, createdDate, logo;
    }

    static final class TopUp {
        long id;
        int vendor, product;
        String idOperation, phone, date, status, motif;
        double amount;
    }

    static final class Sale {
        long id;
        int vendor, product;
        String idOperation, date;
        double amount;
        List<Voucher> vouchers;
    }

    static final class Transfer {
        long id;
        int parent, child, account;
        double amount;
        String type, date;
        Double parentAfter, childAfter;
    }

    static final class ComplaintType {
        int id;
        String type;
    }

    static final class Complaint {
        long id;
        int vendor, type;
        String description, date;
    }

    static final class Popup {
        int id;
        String title, body, image;
    }

    static final class Otp {
        String code;
        long expiresAt;
        int failures;
    }

    static final class Seed {
        List<String> operatorsDown = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Game> games = new ArrayList<>();
        List<Vendor> vendors = new ArrayList<>();
        List<TopUp> topUps = new ArrayList<>();
        List<Transfer> transfers = new ArrayList<>();
        List<ComplaintType> complaintTypes = new ArrayList<>();
        List<Popup> popups = new ArrayList<>();
        Map<String, String> logos = new HashMap<>();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed state;
    private final List<Sale> sales = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Random random = new Random();
    private long nextId;
    private HttpServer server;

    private TopiliStubServer(Seed seed) {
        this.state = seed;
        String today = LocalDate.now().format(DAY);
        seed.topUps.forEach(t -> t.date = t.date.replace("today", today));
        seed.transfers.forEach(t -> t.date = t.date.replace("today", today));
        int voucherId = 1;
        for (Product p : seed.products) {
            Random codes = new Random(p.id);
            for (int i = 1; i <= p.stock; i++) {
                Voucher v = new Voucher();
                v.id = voucherId++;
                v.amount = (int) p.price;
                v.serial = String.format("%d%08d", p.id, i);
                v.code = String.format("%07d%07d", codes.nextInt(10_000_000), codes.nextInt(10_000_000));
                v.expiry = p.expiry;
                p.vouchers.add(v);
            }
        }
        nextId = 1000;
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port), seeded from the given file. */
    public static TopiliStubServer start(int port, Path seedFile) throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        TopiliStubServer stub = new TopiliStubServer(seed);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/topili-stub-seed.json");
        TopiliStubServer stub = start(port, seed);
        System.out.println("Topili server stand-in on http://127.0.0.1:" + stub.port() + "/ (seed " + seed + ")");
    }

    // ---- HTTP ----

    record Reply(int status, Object body) {
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path, parseForm(exchange.getRequestURI().getRawQuery()),
                        body, exchange.getRequestHeaders());
            }
        } catch (RuntimeException e) {
            reply = new Reply(400, map("error", "bad_request", "msg", "Requête invalide : " + e.getMessage()));
        }
        byte[] bytes = gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String method, String path, Map<String, String> query, String body, Headers headers) {
        String[] seg = path.split("/");
        switch (method + " " + path) {
            case "POST auth/login": return login(parseForm(body));
            case "POST auth/activation/resend": return resendActivation(parseForm(body));
            case "POST auth/activate": return activate(json(body));
            case "POST auth/password/forgot": return forgotPassword(parseForm(body));
            case "POST auth/password/reset": return resetPassword(json(body));
            default: break;
        }
        String auth = headers.getFirst("Authorization");
        Integer vendorId = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
        if (vendorId == null) {
            return new Reply(401, map("error", "invalid_token", "error_description", "Session expirée, reconnectez-vous"));
        }
        Vendor me = vendor(vendorId);
        if (!me.enabled) {
            return new Reply(403, map("error", "account_disabled", "error_description", "Compte non activé"));
        }
        int page = Math.max(0, query.containsKey("page") ? Integer.parseInt(query.get("page")) : 0);
        switch (method + " " + path) {
            case "GET account": return ok(vendorJson(me));
            case "POST account/password": return changePassword(me, json(body));
            case "GET account/products": return ok(soldJson(me));
            case "GET account/day-totals": return ok(dayTotals(me));
            case "GET products": return ok(products(p -> !"Game".equals(p.category)));
            case "GET games": return ok(state.games.stream().map(this::gameJson).collect(Collectors.toList()));
            case "GET games/products": return ok(products(p -> "Game".equals(p.category) && matches(p, query.get("name"))));
            case "POST games/vouchers": return buyVouchers(me, json(body), "Game");
            case "POST vouchers": return buyVouchers(me, json(body), "Quantite");
            case "GET vouchers/history": return ok(pageOf(mine(sales, s -> s.vendor == me.id), page).stream().map(this::saleJson).collect(Collectors.toList()));
            case "POST topups": return topUp(me, json(body));
            case "GET topups": return ok(topUpHistory(me, page));
            case "GET transfers/received": return ok(transferHistory(me, page, false));
            case "GET transfers/sent": return ok(transferHistory(me, page, true));
            case "POST transfers": return transfer(me, json(body), false);
            case "POST transfers/corrections": return transfer(me, json(body), true);
            case "GET vendors": return ok(state.vendors.stream().filter(v -> Objects.equals(v.parent, me.id)).map(this::childJson).collect(Collectors.toList()));
            case "POST vendors": return addVendor(me, json(body));
            case "GET complaints/types": return ok(state.complaintTypes.stream().map(t -> map("idComplaintType", t.id, "type", t.type)).collect(Collectors.toList()));
            case "POST complaints": return complain(me, json(body));
            case "GET popups/last": return lastPopup(me, Integer.parseInt(query.getOrDefault("lastId", "-1")));
            default: break;
        }
        if (method.equals("GET") && seg.length == 3 && path.startsWith("vouchers/history/")) return voucherDetails(me, Long.parseLong(seg[2]));
        if (method.equals("GET") && seg.length == 2 && seg[0].equals("topups")) return checkTopUp(me, seg[1]);
        if (method.equals("GET") && seg.length == 2 && seg[0].equals("logos")) return logo(seg[1]);
        return new Reply(404, map("error", "not_found", "error_description", method + " /" + path));
    }

    // ---- sign-in (AuthService) ----

    private Reply login(Map<String, String> form) {
        Vendor v = state.vendors.stream().filter(x -> x.username.equals(form.get("username"))).findFirst().orElse(null);
        if (v == null || !v.password.equals(form.get("password"))) {
            return new Reply(400, map("error", "Nom d'utilisateur ou mot de passe incorrect", "error_description", "Bad credentials"));
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, v.id);
        List<Object> roles = v.roles.stream().map(r -> map("authority", r)).collect(Collectors.toList());
        return ok(map("access_token", token, "token_type", "bearer", "refresh_token", UUID.randomUUID().toString(),
                "expires_in", 86400, "username", v.username, "enable", v.enabled, "Roles", roles));
    }

    private Reply resendActivation(Map<String, String> form) {
        Vendor v = state.vendors.stream().filter(x -> x.username.equals(form.get("username"))).findFirst().orElse(null);
        if (v == null) return new Reply(400, map("msg", "Utilisateur inconnu", "error", "Utilisateur inconnu"));
        sms(v.phone, "Votre code d'activation Topili : " + v.activationCode);
        return ok(map("msg", "ACTIVATION_CODE_SENT"));
    }

    private Reply activate(JsonObject body) {
        Integer vendorId = sessions.get(str(body, "tokenValue"));
        if (vendorId == null) return new Reply(400, map("code", -1, "error", "invalid_token"));
        Vendor v = vendor(vendorId);
        if (!v.activationCode.equals(str(body, "code"))) return ok(map("code", 1));
        v.enabled = true;
        return ok(map("code", 0));
    }

    private Reply forgotPassword(Map<String, String> form) {
        Vendor v = byPhone(form.get("phone"));
        if (v == null) return ok(map("msg", "INVALID_PHONE_NUMBER"));
        if (v.blocked) return ok(map("msg", "MAX_ATTEMPTS_PHONE_IS_BLOCKED"));
        if (!v.enabled) return ok(map("msg", "CAN_NOT_CHANGE_PASSWORD"));
        Otp pending = otps.get(v.phone);
        if (pending != null && pending.expiresAt > System.currentTimeMillis()) return ok(map("msg", "UNABLE_GENERATE_OTP"));
        Otp otp = new Otp();
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.expiresAt = System.currentTimeMillis() + 5 * 60_000;
        otps.put(v.phone, otp);
        sms(v.phone, "Code de réinitialisation Topili : " + otp.code);
        return ok(map("msg", "SUCCESS_OTP_SENT"));
    }

    private Reply resetPassword(JsonObject body) {
        Vendor v = byPhone(str(body, "phone"));
        if (v == null) return ok(map("msg", "INVALID_PHONE_NUMBER"));
        if (v.blocked) return ok(map("msg", "MAX_ATTEMPTS_PHONE_IS_BLOCKED"));
        Otp otp = otps.get(v.phone);
        if (otp == null || otp.expiresAt < System.currentTimeMillis()) return ok(map("msg", "OTP_EXPIRED_OR_NOT_EXIST"));
        if (!otp.code.equals(str(body, "otpCode"))) {
            if (++otp.failures >= 3) {
                v.blocked = true;
                otps.remove(v.phone);
                return ok(map("msg", "MAX_ATTEMPTS_PHONE_IS_BLOCKED"));
            }
            return ok(map("msg", "OTP_NOT_MATCH"));
        }
        otps.remove(v.phone);
        v.password = String.format("%08d", random.nextInt(100_000_000));
        sms(v.phone, "Votre nouveau mot de passe Topili : " + v.password);
        return ok(map("msg", "SUCCESS_PASSWORD_CHANGED"));
    }

    // ---- account ----

    private Reply changePassword(Vendor me, JsonObject body) {
        if (!me.password.equals(str(body, "oldPassword"))) return fail(me, 400, "Mot de passe actuel incorrect");
        String newPassword = str(body, "newPassword");
        if (newPassword == null || newPassword.isBlank()) return fail(me, 400, "Nouveau mot de passe invalide");
        me.password = newPassword;
        return ok(map("msg", "SUCCESS_PASSWORD_CHANGED"));
    }

    private Map<String, Object> soldJson(Vendor me) {
        List<Object> accounts = state.products.stream().filter(p -> "Montant".equals(p.category))
                .map(p -> map("productName", p.name, "account", balance(me, p.id), "idProduct", String.valueOf(p.id)))
                .collect(Collectors.toList());
        return map("products", accounts, "normal", me.normal);
    }

    private List<Object> dayTotals(Vendor me) {
        String today = LocalDate.now().format(DAY);
        Map<String, Map<String, Object>> totals = new LinkedHashMap<>();
        for (TopUp t : state.topUps) {
            if (t.vendor == me.id && t.date.startsWith(today) && !CANCELLED.equals(t.status)) addTotal(totals, product(t.product), "Recharge", t.amount);
        }
        for (Sale s : sales) {
            if (s.vendor == me.id && s.date.startsWith(today)) addTotal(totals, product(s.product), "Bons", s.amount);
        }
        for (Transfer t : state.transfers) {
            if (t.parent == me.id && t.date.startsWith(today)) {
                String name = accountName(t.account);
                totals.computeIfAbsent(t.type + name, k -> map("product", name, "operator", null, "amount", 0.0, "type", t.type))
                        .merge("amount", t.amount, (a, b) -> (Double) a + (Double) b);
            }
        }
        return new ArrayList<>(totals.values());
    }

    private static void addTotal(Map<String, Map<String, Object>> totals, Product p, String type, double amount) {
        totals.computeIfAbsent(type + p.id, k -> map("product", p.name, "operator", p.operator, "amount", 0.0, "type", type))
                .merge("amount", amount, (a, b) -> (Double) a + (Double) b);
    }

    private Reply lastPopup(Vendor me, int lastId) {
        Popup newest = state.popups.stream().max(Comparator.comparingInt(p -> p.id)).orElse(null);
        if (newest == null || newest.id <= lastId) return fail(me, 400, "Aucune nouvelle annonce");
        return ok(map("id", newest.id, "title", newest.title, "body", newest.body, "image", newest.image));
    }

    // ---- sales ----

    private Reply topUp(Vendor me, JsonObject body) {
        Product p = product(str(body, "idProduct"));
        if (p == null || !"Montant".equals(p.category)) return fail(me, 400, "Produit introuvable");
        String phone = normalizePhone(str(body, "phoneNumber"));
        if (phone == null || !phone.matches("0[567]\\d{8}")) return fail(me, 400, "Numéro de téléphone invalide");
        Double amount = amount(str(body, "amount"));
        if (amount == null || amount <= 0) return fail(me, 400, "Montant invalide");
        String idOperation = str(body, "idOperation");
        if (idOperation == null || idOperation.isEmpty()) idOperation = "T" + System.currentTimeMillis();
        if (topUpByOperation(me, idOperation) != null) return fail(me, 400, "Opération déjà traitée");
        if (balance(me, account(p)) < amount) return fail(me, 400, "Solde insuffisant");
        addBalance(me, account(p), -amount);
        TopUp t = new TopUp();
        t.id = nextId++;
        t.vendor = me.id;
        t.idOperation = idOperation;
        t.phone = phone;
        t.product = p.id;
        t.amount = amount;
        t.date = LocalDateTime.now().format(DATE_TIME);
        t.status = state.operatorsDown.contains(p.operator) ? PENDING : DONE;
        state.topUps.add(t);
        if (PENDING.equals(t.status)) {
            return new Reply(400, topUpJson(me, t, "Réseau perturbé! La recharge de " + money(amount) + " DA vers " + phone + " est en attente de vérification"));
        }
        return ok(topUpJson(me, t, "Recharge de " + money(amount) + " DA vers " + phone + " effectuée"));
    }

    /** A pending top-up is confirmed with the operator on a check: it becomes Validé. */
    private Reply checkTopUp(Vendor me, String idOperation) {
        TopUp t = topUpByOperation(me, idOperation);
        if (t == null) return fail(me, 400, "Opération introuvable");
        if (PENDING.equals(t.status)) t.status = DONE;
        String verb = DONE.equals(t.status) ? "validée" : "annulée";
        return ok(topUpJson(me, t, "Recharge " + verb + " : " + money(t.amount) + " DA vers " + t.phone));
    }

    private Map<String, Object> topUpHistory(Vendor me, int page) {
        List<TopUp> all = mine(state.topUps, t -> t.vendor == me.id);
        List<Object> rows = pageOf(all, page).stream().map(t -> map("id_transaction", t.id, "phoneNumber", t.phone,
                "product", product(t.product).name, "ammount", t.amount, "date", t.date, "status", t.status,
                "idOperation", t.idOperation)).collect(Collectors.toList());
        return map("list", rows, "count", all.size());
    }

    private Reply buyVouchers(Vendor me, JsonObject body, String category) {
        Product p = product(str(body, "idProduct"));
        if (p == null || !category.equals(p.category)) return fail(me, 400, "Produit introuvable");
        Double quantity = amount(str(body, "quantity"));
        if (quantity == null || quantity < 1 || quantity != Math.floor(quantity)) return fail(me, 400, "Quantité invalide");
        int count = quantity.intValue();
        String idOperation = str(body, "idOperation");
        if (idOperation != null && sales.stream().anyMatch(s -> s.vendor == me.id && idOperation.equals(s.idOperation))) {
            return fail(me, 400, "Opération déjà traitée");
        }
        if (p.vouchers.size() < count) return fail(me, 400, "Stock insuffisant : " + p.vouchers.size() + " bon(s) disponible(s)");
        double total = p.price * count;
        if (balance(me, account(p)) < total) return fail(me, 400, "Solde insuffisant");
        addBalance(me, account(p), -total);
        Sale s = new Sale();
        s.id = nextId++;
        s.vendor = me.id;
        s.idOperation = idOperation;
        s.product = p.id;
        s.amount = total;
        s.date = LocalDateTime.now().format(DATE_TIME);
        s.vouchers = new ArrayList<>();
        for (int i = 0; i < count; i++) s.vouchers.add(p.vouchers.poll());
        sales.add(s);
        return ok(map("vendor", vendorJson(me), "vouchers", vouchersJson(s.vouchers), "productName", p.name,
                "msg", count + " bon(s) " + p.name + " délivré(s)"));
    }

    private Reply voucherDetails(Vendor me, long id) {
        Sale s = sales.stream().filter(x -> x.id == id && x.vendor == me.id).findFirst().orElse(null);
        if (s == null) return fail(me, 400, "Commande introuvable");
        Product p = product(s.product);
        return ok(map("vouchers", vouchersJson(s.vouchers), "operator", p.operator, "productName", p.name));
    }

    private Reply logo(String name) {
        String base64 = state.logos.get(name.toLowerCase());
        if (base64 == null) return new Reply(404, map("error", "not_found", "error_description", "logo " + name));
        return ok(Base64.getDecoder().decode(base64));
    }

    // ---- distributor ----

    private Reply transfer(Vendor me, JsonObject body, boolean correction) {
        if (!me.roles.contains(correction ? "CORRECTION_PRIVILEGE" : "VERSEMENT_PRIVILEGE")) return fail(me, 403, "Opération non autorisée");
        Vendor child = state.vendors.stream().filter(v -> String.valueOf(v.id).equals(str(body, "idChild"))).findFirst().orElse(null);
        if (child == null || !Objects.equals(child.parent, me.id)) return fail(me, 400, "Client introuvable");
        Double amount = amount(str(body, "amount"));
        if (amount == null || amount <= 0) return fail(me, 400, "Montant invalide");
        Product p = product(str(body, "idProduct"));
        Integer account = String.valueOf(GAMES_ACCOUNT).equals(str(body, "idProduct")) ? Integer.valueOf(GAMES_ACCOUNT)
                : p != null && "Montant".equals(p.category) ? Integer.valueOf(p.id) : null;
        if (account == null) return fail(me, 400, "Produit introuvable");
        Vendor from = correction ? child : me;
        Vendor to = correction ? me : child;
        if (balance(from, account) < amount) return fail(me, 400, correction ? "Solde du client insuffisant" : "Solde insuffisant");
        addBalance(from, account, -amount);
        addBalance(to, account, amount);
        Transfer t = new Transfer();
        t.id = nextId++;
        t.parent = me.id;
        t.child = child.id;
        t.account = account;
        t.amount = amount;
        t.type = correction ? "correction" : "versement";
        t.date = LocalDateTime.now().format(DATE_TIME);
        t.parentAfter = balance(me, account);
        t.childAfter = balance(child, account);
        state.transfers.add(t);
        String msg = (correction ? "Correction de " + money(amount) + " DA sur le compte de " : "Versement de " + money(amount) + " DA à ")
                + child.name + " (" + accountName(account) + ") effectué" + (correction ? "e" : "");
        return ok(map("globalAccount", global(me), "soldeEnInstant", onHold(me), "msg", msg));
    }

    /** sent: the caller's payments (it is the parent); else what it received (it is the child). */
    private Map<String, Object> transferHistory(Vendor me, int page, boolean sent) {
        List<Transfer> all = mine(state.transfers, t -> (sent ? t.parent : t.child) == me.id);
        List<Object> rows = pageOf(all, page).stream().map(t -> map("idTransaction", t.id,
                "nameVendor", vendor(sent ? t.child : t.parent).name, "type", t.type, "product", accountName(t.account),
                "amount", t.amount, "date", t.date, "afterTransactionAmount", sent ? t.parentAfter : t.childAfter))
                .collect(Collectors.toList());
        return map("list", rows, "count", all.size());
    }

    private Reply addVendor(Vendor me, JsonObject body) {
        if (!me.roles.contains("VERSEMENT_PRIVILEGE") && !me.roles.contains("CORRECTION_PRIVILEGE")) return fail(me, 403, "Opération non autorisée");
        String username = str(body, "username");
        String password = str(body, "password");
        String phone = normalizePhone(str(body, "phoneNumber"));
        if (username == null || username.isBlank() || password == null || password.isBlank() || phone == null || phone.isBlank()) {
            return fail(me, 400, "Nom d'utilisateur, mot de passe et téléphone sont obligatoires");
        }
        if (state.vendors.stream().anyMatch(v -> v.username.equals(username))) return fail(me, 400, "Nom d'utilisateur déjà utilisé");
        Vendor v = new Vendor();
        v.id = state.vendors.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        v.name = str(body, "fullName");
        v.username = username;
        v.password = password;
        v.phone = phone;
        v.activationCode = String.format("%04d", random.nextInt(10_000));
        v.parent = me.id;
        if (body.has("idClientCategory") && body.get("idClientCategory").getAsInt() == 2) v.roles.add("VERSEMENT_PRIVILEGE");
        state.products.stream().filter(p -> "Montant".equals(p.category)).forEach(p -> v.accounts.put(p.id, 0.0));
        v.address = str(body, "address");
        v.commune = str(body, "commune");
        v.idWilaya = body.has("idWilaya") ? body.get("idWilaya").getAsInt() : null;
        v.latitude = body.has("latitude") ? body.get("latitude").getAsDouble() : null;
        v.longitude = body.has("longitude") ? body.get("longitude").getAsDouble() : null;
        v.storeImage = str(body, "storeImage");
        state.vendors.add(v);
        sms(v.phone, "Bienvenue sur Topili, " + v.username + ". Code d'activation : " + v.activationCode);
        return ok(map("msg", "Vendeur " + v.name + " créé", "id", v.id));
    }

    private Reply complain(Vendor me, JsonObject body) {
        int type = body.has("idComplaintType") ? body.get("idComplaintType").getAsInt() : 0;
        if (state.complaintTypes.stream().noneMatch(t -> t.id == type)) return fail(me, 400, "Type de réclamation inconnu");
        String description = str(body, "description");
        if (description == null || description.isBlank()) return fail(me, 400, "Description obligatoire");
        Complaint c = new Complaint();
        c.id = nextId++;
        c.vendor = me.id;
        c.type = type;
        c.description = description;
        c.date = LocalDateTime.now().format(DATE_TIME);
        complaints.add(c);
        return ok(map("msg", "Réclamation enregistrée", "id", c.id));
    }

    // ---- JSON shapes (keys of the app's DTOs) ----

    private Map<String, Object> vendorJson(Vendor v) {
        return map("commissionAccount", v.commission, "globalAccount", global(v), "idVendor", v.id,
                "nameVendor", v.name, "soldeEnInstant", onHold(v));
    }

    private Map<String, Object> childJson(Vendor v) {
        return map("idVendor", v.id, "nameVendor", v.name, "userName", v.username, "globalAccount", global(v));
    }

    private Map<String, Object> topUpJson(Vendor me, TopUp t, String msg) {
        return map("msg", msg, "id", t.id, "vendor", vendorJson(me), "soldeEnInstant", onHold(me), "motif", t.motif);
    }

    private Map<String, Object> productJson(Product p) {
        return map("idProduct", p.id, "nameOperator", p.operator, "productName", p.name, "productPrice", p.price,
                "availableQuantity", "Montant".equals(p.category) ? null : p.vouchers.size(), "categoryName", p.category);
    }

    private Map<String, Object> gameJson(Game g) {
        return map("idGamesAndCards", g.id, "name", g.name, "description", g.description, "createdDate", g.createdDate, "logo", g.logo);
    }

    private Map<String, Object> saleJson(Sale s) {
        Product p = product(s.product);
        return map("idTransaction", s.id, "idOperartion", s.idOperation, "operator", p.operator,
                "logoName", p.operator.toLowerCase(), "product", productJson(p), "amountTransaction", s.amount,
                "dateTransaction", s.date);
    }

    private static List<Object> vouchersJson(List<Voucher> vouchers) {
        return vouchers.stream().map(v -> map("idVoucher", v.id, "rechargeCode", v.code, "serialNumber", v.serial,
                "expirationDate", v.expiry, "montant", v.amount)).collect(Collectors.toList());
    }

    /** A refused operation: the message under every key the app reads, and the caller's balances. */
    private Reply fail(Vendor me, int status, String msg) {
        return new Reply(status, map("msg", msg, "error", msg, "vendor", vendorJson(me), "globalAccount", global(me),
                "soldeEnInstant", onHold(me)));
    }

    // ---- helpers ----

    private List<Object> products(Predicate<Product> filter) {
        return state.products.stream().filter(filter).map(this::productJson).collect(Collectors.toList());
    }

    private static boolean matches(Product p, String name) {
        return name == null || p.operator.equalsIgnoreCase(name) || p.name.toLowerCase().contains(name.toLowerCase());
    }

    private static int account(Product p) {
        return p.account != null ? p.account : p.id;
    }

    private String accountName(int account) {
        return account == GAMES_ACCOUNT ? "Jeux et Cartes" : product(account).name;
    }

    private static double balance(Vendor v, int account) {
        return account == GAMES_ACCOUNT ? v.normal : v.accounts.getOrDefault(account, 0.0);
    }

    private static void addBalance(Vendor v, int account, double delta) {
        if (account == GAMES_ACCOUNT) v.normal += delta;
        else v.accounts.merge(account, delta, Double::sum);
    }

    private static double global(Vendor v) {
        return v.accounts.values().stream().mapToDouble(Double::doubleValue).sum() + v.normal;
    }

    /** Top-ups waiting for a check: already taken from the balance, shown as on hold. */
    private double onHold(Vendor v) {
        return state.topUps.stream().filter(t -> t.vendor == v.id && PENDING.equals(t.status)).mapToDouble(t -> t.amount).sum();
    }

    private Vendor vendor(int id) {
        return state.vendors.stream().filter(v -> v.id == id).findFirst().orElseThrow();
    }

    private Vendor byPhone(String phone) {
        String normalized = normalizePhone(phone);
        return state.vendors.stream().filter(v -> v.phone.equals(normalized)).findFirst().orElse(null);
    }

    private Product product(int id) {
        return state.products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    private Product product(String id) {
        return state.products.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst().orElse(null);
    }

    private TopUp topUpByOperation(Vendor me, String idOperation) {
        return state.topUps.stream().filter(t -> t.vendor == me.id && t.idOperation.equals(idOperation)).findFirst().orElse(null);
    }

    /** Newest first (records are appended in time order). */
    private static <T> List<T> mine(List<T> all, Predicate<T> filter) {
        List<T> list = all.stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private static <T> List<T> pageOf(List<T> list, int page) {
        int from = Math.min(list.size(), page * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private static String normalizePhone(String phone) {
        if (phone == null) return null;
        String p = phone.replace(" ", "");
        return p.startsWith("+213") ? "0" + p.substring(4) : p;
    }

    private static Double amount(String text) {
        try {
            return text == null ? null : Double.valueOf(text.replace(" ", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(double amount) {
        return amount == Math.floor(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    private static void sms(String phone, String text) {
        System.out.println("[SMS to " + phone + "] " + text);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject json(String body) {
        return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) return form;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
