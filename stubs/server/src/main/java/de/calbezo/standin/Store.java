// Stand-in for the data and business rules of the app's backend (deal search, accounts, tokens,
// bookmarks, raffle) and for the Firebase Remote Config template. Loads standin-data.json and
// remote-config-defaults.json from the class path; all state is in memory.
package de.calbezo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Store {
    static final List<String> REGIONS = List.of("DE", "AT", "CH", "NL", "ES");
    static final Map<String, String> SEARCH_TYPES = Map.of(
            "BASIC", "BasicDeal",
            "TRAVEL_BASIC", "TravelBasicDeal",
            "PACKAGE_TOUR", "PackageTourDeal",
            "FLIGHT", "FlightDeal",
            "ACCOMMODATION", "AccommodationDeal",
            "TRAVEL_COMBINATION", "TravelCombinationDeal",
            "AMADEUS_PACKAGE_TOUR_DEAL", "AmadeusPackageTourDeal");

    private static final DateTimeFormatter WIRE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).withZone(ZoneOffset.UTC);
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_.-]{3,30}$");
    private static final int MAX_LIMIT = 100;

    static final class Deal {
        String id, region, type, slug, title, subtitle, badge, imageId, imageName, currency;
        int color;
        Integer price;
        Instant updateDate, expiryDate;
        boolean pinned;
        List<String> tags = new ArrayList<>();
    }

    static final class User {
        String id, email, username, password;
        Instant activatedAt;
    }

    static final class Bookmark {
        String id, userId, dealId, type;
    }

    static final class Raffle {
        String id;
        boolean active;
        Instant endDate;
        final Set<String> participants = new LinkedHashSet<>(); // user ids
    }

    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();

    private List<Deal> deals;
    private Map<String, List<Map<String, Object>>> highlightTags;
    private Map<String, User> users;              // by id
    private Map<String, String> tokens;           // token -> user id
    private List<Bookmark> bookmarks;             // newest last
    private Map<String, Raffle> raffles;
    private Map<String, String> remoteConfig;
    private int nextUser, nextBookmark;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    String baseUrl() {
        return baseUrl;
    }

    // ---------------------------------------------------------------- loading and reset

    synchronized void reset() {
        JsonObject data = readJson("standin-data.json").getAsJsonObject();
        deals = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("deals")) {
            JsonObject o = e.getAsJsonObject();
            Deal d = new Deal();
            d.id = str(o, "id");
            d.region = str(o, "region");
            d.type = str(o, "type");
            d.slug = str(o, "slug");
            d.title = str(o, "title");
            d.subtitle = str(o, "subtitle");
            d.badge = str(o, "badge");
            if (!o.get("image").isJsonNull()) { // a deal may have no image
                JsonObject img = o.getAsJsonObject("image");
                d.imageId = str(img, "id");
                d.imageName = str(img, "name");
                d.color = Integer.parseInt(str(img, "color").substring(1), 16);
            }
            d.price = o.get("price").isJsonNull() ? null : o.get("price").getAsInt();
            d.currency = str(o, "currency");
            d.updateDate = parseDate(str(o, "updateDate"));
            d.expiryDate = parseDate(str(o, "expiryDate"));
            d.pinned = o.get("pinned").getAsBoolean();
            for (JsonElement t : o.getAsJsonArray("tags")) d.tags.add(t.getAsString());
            if (!SEARCH_TYPES.containsValue(d.type) || !REGIONS.contains(d.region))
                throw new IllegalStateException("bad deal " + d.id);
            deals.add(d);
        }
        highlightTags = new LinkedHashMap<>();
        JsonObject hts = data.getAsJsonObject("highlightTags");
        for (String region : hts.keySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : hts.getAsJsonArray(region)) {
                JsonObject o = e.getAsJsonObject();
                JsonObject tag = o.getAsJsonObject("tag");
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", str(tag, "id"));
                t.put("name", str(tag, "name"));
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", str(o, "id"));
                h.put("tag", t);
                list.add(h);
            }
            highlightTags.put(region, list);
        }
        users = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.email = str(o, "email");
            u.username = str(o, "username");
            u.password = str(o, "password");
            u.activatedAt = parseDate(str(o, "activatedAt"));
            users.put(u.id, u);
        }
        raffles = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("raffles")) {
            JsonObject o = e.getAsJsonObject();
            Raffle r = new Raffle();
            r.id = str(o, "id");
            r.active = o.get("active").getAsBoolean();
            r.endDate = parseDate(str(o, "endDate"));
            raffles.put(r.id, r);
        }
        tokens = new HashMap<>();
        bookmarks = new ArrayList<>();
        nextUser = users.size() + 1;
        nextBookmark = 1;
        resetRemoteConfig();
    }

    synchronized void resetRemoteConfig() {
        JsonObject rc = readJson("remote-config-defaults.json").getAsJsonObject();
        remoteConfig = new LinkedHashMap<>();
        for (String key : rc.keySet()) {
            if (key.startsWith("_")) continue;
            remoteConfig.put(key, rc.get(key).getAsString().replace("{base}", baseUrl));
        }
    }

    private static JsonElement readJson(String resource) {
        try (InputStream in = Store.class.getResourceAsStream("/" + resource)) {
            if (in == null) throw new IllegalStateException("missing class path resource " + resource);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- dates

    static String formatDate(Instant i) {
        return i == null ? null : WIRE.format(i);
    }

    /** Parses yyyy-MM-dd'T'HH:mm:ss'Z' (and, leniently, any ISO-8601 date-time with offset). */
    static Instant parseDate(String s) {
        if (s == null) return null;
        try {
            return WIRE.parse(s, Instant::from);
        } catch (DateTimeParseException e) {
            return OffsetDateTime.parse(s).toInstant();
        }
    }

    // ---------------------------------------------------------------- deals

    /** The GraphQL object of a deal; "__type" drives the union/interface type resolution. */
    Map<String, Object> dealObject(Deal d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__type", d.type);
        m.put("id", d.id);
        m.put("title", d.title);
        m.put("subtitle", d.subtitle);
        m.put("badge", d.badge);
        Map<String, Object> img = null;
        if (d.imageName != null) {
            img = new LinkedHashMap<>();
            img.put("id", d.imageId);
            img.put("url", imageUrl(d));
        }
        m.put("featuredImage", img);
        m.put("expiryDate", d.expiryDate);
        m.put("updateDate", d.updateDate);
        m.put("url", dealUrl(d));
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("value", d.price);
        price.put("currency", d.currency);
        price.put("url", dealUrl(d) + "#angebot");
        m.put("price", price);
        return m;
    }

    String dealUrl(Deal d) {
        return baseUrl + "/deals/" + d.slug;
    }

    /** Null for a deal without image. */
    String imageUrl(Deal d) {
        return d.imageName == null ? null : baseUrl + "/images/" + d.imageName + ".png";
    }

    /** By id or by slug (the last path segment of a deal url); the request's region is preferred. */
    synchronized Deal findDeal(String idOrSlug, String region) {
        if (idOrSlug == null) return null;
        String key = idOrSlug.trim();
        Deal other = null;
        for (Deal d : deals) {
            if (d.id.equals(key) || d.slug.equalsIgnoreCase(key)) {
                if (d.region.equals(region)) return d;
                if (other == null) other = d;
            }
        }
        return other;
    }

    synchronized Deal dealByImageName(String name) {
        for (Deal d : deals) if (name.equals(d.imageName)) return d;
        return null;
    }

    synchronized List<Deal> searchDeals(String region, String sort, Map<String, Object> filter,
                                        Integer limit, Integer offset) {
        int off = offset == null ? 0 : offset;
        int lim = limit == null ? MAX_LIMIT : limit;
        if (off < 0 || lim < 0) throw new ApiError(400, "invalid_pagination", "limit und offset dürfen nicht negativ sein");
        lim = Math.min(lim, MAX_LIMIT);
        if (filter == null) filter = Map.of();

        String term = filter.get("searchTerm") instanceof String ? ((String) filter.get("searchTerm")).trim() : "";
        String termLower = term.toLowerCase(Locale.ROOT);
        Set<String> anyTags = idSet(filter.get("tagIds"));
        Set<String> allTags = idSet(filter.get("tagIdsCombin"));
        Set<String> ids = idSet(filter.get("ids"));
        ids.addAll(idSet(filter.get("dealIds")));
        Set<String> types = new HashSet<>();
        for (String t : idSet(filter.get("types"))) types.add(SEARCH_TYPES.get(t));
        Integer minPrice = null, maxPrice = null;
        if (filter.get("price") instanceof Map) {
            Map<?, ?> p = (Map<?, ?>) filter.get("price");
            minPrice = (Integer) p.get("min");
            maxPrice = (Integer) p.get("max");
        }
        boolean pinnedFirst = Boolean.TRUE.equals(filter.get("pinnedDeals"));

        List<Deal> hits = new ArrayList<>();
        for (Deal d : deals) {
            if (!d.region.equals(region)) continue;
            if (!term.isEmpty() && !contains(d.title, termLower) && !contains(d.subtitle, termLower)) continue;
            if (!anyTags.isEmpty() && d.tags.stream().noneMatch(anyTags::contains)) continue;
            if (!allTags.isEmpty() && !d.tags.containsAll(allTags)) continue;
            if (!ids.isEmpty() && !ids.contains(d.id)) continue;
            if (!types.isEmpty() && !types.contains(d.type)) continue;
            if (minPrice != null && (d.price == null || d.price < minPrice)) continue;
            if (maxPrice != null && (d.price == null || d.price > maxPrice)) continue;
            hits.add(d);
        }
        Comparator<Deal> order = comparator(sort == null ? "DATE_DESC" : sort);
        if (pinnedFirst) order = Comparator.comparing((Deal d) -> !d.pinned).thenComparing(order);
        hits.sort(order);
        if (off >= hits.size()) return List.of();
        return new ArrayList<>(hits.subList(off, Math.min(hits.size(), off + lim)));
    }

    private static boolean contains(String text, String termLower) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(termLower);
    }

    private static Set<String> idSet(Object list) {
        Set<String> s = new LinkedHashSet<>();
        if (list instanceof Collection) for (Object o : (Collection<?>) list) if (o != null) s.add(o.toString());
        return s;
    }

    private static Comparator<Deal> comparator(String sort) {
        Comparator<Deal> byDate = Comparator.comparing((Deal d) -> d.updateDate);
        Comparator<Deal> byPrice = Comparator.comparing((Deal d) -> d.price == null ? Integer.MAX_VALUE : d.price);
        Comparator<Deal> c;
        switch (sort) {
            case "DATE_ASC": case "UPDATE_DATE_ASC": c = byDate; break;
            case "PRICE_ASC": c = byPrice.thenComparing(byDate.reversed()); break;
            case "PRICE_DESC": c = byPrice.reversed().thenComparing(byDate.reversed()); break;
            default: c = byDate.reversed(); break; // DATE_DESC, UPDATE_DATE_DESC
        }
        return c.thenComparing(d -> d.id);
    }

    synchronized List<Map<String, Object>> highlightTags(String region) {
        List<Map<String, Object>> list = highlightTags.get(region);
        return list == null ? List.of() : list;
    }

    // ---------------------------------------------------------------- accounts

    synchronized User userForToken(String token) {
        if (token == null) return null;
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    synchronized User requireUser(String token) {
        User u = userForToken(token);
        if (u == null) throw ApiError.unauthorized();
        return u;
    }

    private User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private static String checkEmail(String email) {
        String e = email == null ? "" : email.trim();
        if (e.isEmpty()) throw new ApiError(400, "email_missing", "Bitte gib deine E-Mail-Adresse ein");
        if (!EMAIL.matcher(e).matches()) throw new ApiError(400, "invalid_email", "Die E-Mail-Adresse ist ungültig");
        return e;
    }

    /** Returns a fresh token; the caller reads activatedAt from the user. */
    synchronized Map<String, Object> login(String email, String password) {
        String e = checkEmail(email);
        User u = userByEmail(e);
        if (u == null || password == null || !u.password.equals(password))
            throw new ApiError(401, "invalid_username_password", "E-Mail-Adresse oder Passwort ist falsch");
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("activatedAt", u.activatedAt);
        return m;
    }

    synchronized User register(String email, String username, String password) {
        String e = checkEmail(email);
        String name = username == null ? "" : username.trim();
        if (!USERNAME.matcher(name).matches())
            throw new ApiError(400, "invalid_username", "Der Benutzername muss 3 bis 30 Zeichen lang sein (Buchstaben, Ziffern, . _ -)");
        if (password == null || password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*"))
            throw new ApiError(400, "invalid_password", "Das Passwort muss mindestens 8 Zeichen mit Buchstaben und Ziffern haben");
        if (userByEmail(e) != null)
            throw new ApiError(409, "email_unavailable", "Diese E-Mail-Adresse ist bereits registriert");
        for (User u : users.values())
            if (u.username != null && u.username.equalsIgnoreCase(name))
                throw new ApiError(409, "username_unavailable", "Dieser Benutzername ist bereits vergeben");
        User u = new User();
        u.id = "u-" + nextUser++;
        u.email = e;
        u.username = name;
        u.password = password;
        u.activatedAt = null; // registered, e-mail not yet verified
        users.put(u.id, u);
        return u;
    }

    synchronized boolean resetPassword(String email) {
        checkEmail(email);
        return true; // the real backend does not tell whether the address is known
    }

    static Map<String, Object> userObject(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("email", u.email);
        m.put("username", u.username);
        return m;
    }

    // ---------------------------------------------------------------- bookmarks

    Map<String, Object> bookmarkObject(Bookmark b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        Deal d = findDeal(b.dealId, null);
        m.put("item", d == null ? null : dealObject(d));
        return m;
    }

    synchronized List<Bookmark> bookmarks(User u, Integer limit, Integer offset) {
        int off = offset == null ? 0 : offset;
        int lim = limit == null ? MAX_LIMIT : limit;
        if (off < 0 || lim < 0) throw new ApiError(400, "invalid_pagination", "limit und offset dürfen nicht negativ sein");
        List<Bookmark> mine = new ArrayList<>();
        for (int i = bookmarks.size() - 1; i >= 0; i--) // newest first
            if (bookmarks.get(i).userId.equals(u.id)) mine.add(bookmarks.get(i));
        if (off >= mine.size()) return List.of();
        return new ArrayList<>(mine.subList(off, Math.min(mine.size(), off + Math.min(lim, MAX_LIMIT))));
    }

    synchronized Bookmark createBookmark(User u, String type, int dealId) {
        Deal d = findDeal(String.valueOf(dealId), null);
        if (d == null || !d.id.equals(String.valueOf(dealId)))
            throw new ApiError(404, "deal_not_found", "Deal nicht gefunden");
        for (Bookmark b : bookmarks)
            if (b.userId.equals(u.id) && b.dealId.equals(d.id)) return b; // already bookmarked
        Bookmark b = new Bookmark();
        b.id = "bm-" + nextBookmark++;
        b.userId = u.id;
        b.dealId = d.id;
        b.type = type;
        bookmarks.add(b);
        return b;
    }

    /** By bookmark id, or by the bookmarked deal's id (the app sends the deal id). */
    synchronized Bookmark deleteBookmark(User u, String id) {
        for (Bookmark b : bookmarks) {
            if (b.userId.equals(u.id) && (b.id.equals(id) || b.dealId.equals(id))) {
                bookmarks.remove(b);
                return b;
            }
        }
        throw new ApiError(404, "bookmark_not_found", "Merkliste-Eintrag nicht gefunden");
    }

    // ---------------------------------------------------------------- raffle

    synchronized Raffle raffle(String id) {
        Raffle r = raffles.get(id);
        if (r == null) throw new ApiError(404, "raffle_not_found", "Gewinnspiel nicht gefunden");
        return r;
    }

    synchronized Raffle participate(User u, String id) {
        Raffle r = raffle(id);
        if (!r.active || (r.endDate != null && r.endDate.isBefore(Instant.now())))
            throw new ApiError(400, "raffle_inactive", "Das Gewinnspiel ist nicht aktiv");
        r.participants.add(u.id);
        return r;
    }

    static Map<String, Object> raffleObject(Raffle r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("active", r.active);
        m.put("endDate", r.endDate);
        return m;
    }

    /** Sets every raffle active or inactive. */
    synchronized void setRaffleActive(boolean active) {
        for (Raffle r : raffles.values()) r.active = active;
    }

    /** E-mail addresses of the users that took part in any raffle, in order of participation. */
    synchronized List<String> raffleParticipants() {
        List<String> emails = new ArrayList<>();
        for (Raffle r : raffles.values())
            for (String uid : r.participants) {
                String email = users.get(uid).email;
                if (!emails.contains(email)) emails.add(email);
            }
        return emails;
    }

    // ---------------------------------------------------------------- remote config

    synchronized Map<String, String> remoteConfig() {
        return new LinkedHashMap<>(remoteConfig);
    }

    synchronized void setRemoteConfig(String key, String value) {
        if (value == null) remoteConfig.remove(key);
        else remoteConfig.put(key, value);
    }

    synchronized void clearRemoteConfig() {
        remoteConfig.clear();
    }

    static Gson gson() {
        return new com.google.gson.GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    }
}
