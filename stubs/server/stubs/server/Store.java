// Stand-in for the company's REST server, which can't be had: the in-memory store behind it.
// Items are kept as JSON in the shape the app's DTOs read, per REST family (e.g. apt/config/carrier),
// loaded from the seed file /stubs/seed.json with its dates made relative to today.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final ObjectMapper JSON = new ObjectMapper();
    static final JsonNodeFactory NODES = JsonNodeFactory.instance;
    static final int PAGE_SIZE = 10;

    /** The @JsonFormat dates of the DTOs carry no time zone, so Jackson reads and writes them as UTC. */
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** Views and management paths that serve the items of another family. */
    private static final Map<String, String> FAMILY_ALIASES = Map.of(
            "apt/mgmt/cysanor", "apt/config/flightturnaround",
            "qst/mgmt/audit", "qst/config/audit",
            "org/mgmt/taldavo", "org/config/staffdailyavailability",
            "apt/config/carrierallcodeview", "apt/config/carrier",
            "apt/config/bcicompanyview", "apt/config/bci",
            "apt/config/aircraftstandardmodelallcodeview", "apt/config/aircraftstandardmodel",
            "qst/config/auditformcompanyview", "qst/config/auditform",
            "qst/config/workordercompanyview", "qst/config/workorder",
            "org/config/fullstaffview", "org/config/staff");

    /** Filter and order properties that name no JSON path of the item (family:property -> paths, any may match). */
    private static final Map<String, String[]> PROPERTY_ALIASES = Map.of(
            "apt/config/flightturnaround:arrivalCarrierOid", new String[]{"arrivalFlightDTO.carrierDTO.oid"},
            "apt/config/flightturnaround:departureCarrierOid", new String[]{"departureFlightDTO.carrierDTO.oid"},
            "apt/config/flightturnaround:flightNumber", new String[]{"arrivalFlightDTO.flightNumber", "departureFlightDTO.flightNumber"},
            "apt/config/flightturnaround:flightTime", new String[]{"arrivalFlightDTO.scheduleTs", "departureFlightDTO.scheduleTs"});

    /** Reference fields whose entity their name doesn't end with ("" for none the store holds). */
    private static final Map<String, String> FIELD_FAMILIES = Map.of(
            "auditorDTO", "plaf/config/user",
            "handlingAgentDTO", "acnt/config/customersupplier",
            "courseDTO", "qst/config/auditform",
            "serviceInstanceSkillDTO", "srv/config/serviceinstanceitem",
            "serviceInstanceWareDTO", "srv/config/serviceinstanceitem",
            "plannedAbsenceDTO", "");

    private final Map<String, List<ObjectNode>> families = new LinkedHashMap<>();
    private final Map<String, String> familyByEntity = new HashMap<>();
    private long nextOid = 900000;

    Store() throws Exception {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/seed.json")) {
            if (in == null) throw new IllegalStateException("seed file /stubs/seed.json not on the class path");
            JsonNode seed = JSON.readTree(in);
            seed.fields().forEachRemaining(e -> {
                if (e.getKey().startsWith("_")) return;
                List<ObjectNode> items = new ArrayList<>();
                for (JsonNode item : e.getValue()) {
                    if (item.has("@eachDayOfMonth")) {
                        YearMonth month = YearMonth.now();
                        for (int d = 1; d <= month.lengthOfMonth(); d++)
                            items.add((ObjectNode) expand(dayOverrides((ObjectNode) item, month.atDay(d)), month.atDay(d)));
                    } else {
                        items.add((ObjectNode) expand(item, null));
                    }
                }
                families.put(e.getKey(), items);
                familyByEntity.put(e.getKey().substring(e.getKey().lastIndexOf('/') + 1), e.getKey());
            });
        }
    }

    // ---------------------------------------------------------------- seed loading

    private static final Pattern TOKEN = Pattern.compile("\\{(d|ms|m|day|oid|year|month) ?([+-]?\\d+)?(?: (\\d\\d):(\\d\\d))?\\}");

    /** A day template takes the fields of "@days" entries whose key names its weekday (sat,sun) or day number. */
    private static ObjectNode dayOverrides(ObjectNode template, LocalDate day) {
        ObjectNode out = template.deepCopy();
        out.remove("@eachDayOfMonth");
        out.remove("@days");
        String weekday = day.getDayOfWeek().name().substring(0, 3).toLowerCase(Locale.ROOT);
        template.path("@days").fields().forEachRemaining(e -> {
            for (String k : e.getValue().isObject() ? e.getKey().split(",") : new String[0])
                if (k.trim().equals(weekday) || k.trim().equals(String.valueOf(day.getDayOfMonth())))
                    e.getValue().fields().forEachRemaining(f -> {
                        if (f.getValue().isNull()) out.remove(f.getKey()); else out.set(f.getKey(), f.getValue().deepCopy());
                    });
        });
        return out;
    }

    /**
     * Expands the date tokens of the seed: {d+N} a day N days from today, {d+N HH:mm} a time that day,
     * {ms+N HH:mm} the same as epoch millis (dates the DTOs don't format), {m+D ...} day D of this
     * month, {year-N} and {month-N} the year and month N months back; in a day template
     * ("@eachDayOfMonth") {day ...} is its day and {oid N} is N plus its day number.
     */
    private static JsonNode expand(JsonNode n, LocalDate templateDay) {
        if (n.isObject()) {
            ObjectNode o = (ObjectNode) n;
            o.fields().forEachRemaining(e -> e.setValue(expand(e.getValue(), templateDay)));
        } else if (n.isArray()) {
            for (int i = 0; i < n.size(); i++) ((ArrayNode) n).set(i, expand(n.get(i), templateDay));
        } else if (n.isTextual()) {
            Matcher m = TOKEN.matcher(n.asText());
            if (m.matches()) {
                int offset = m.group(2) != null ? Integer.parseInt(m.group(2)) : 0;
                if (m.group(1).equals("oid")) return NODES.numberNode((long) offset + templateDay.getDayOfMonth());
                if (m.group(1).equals("year")) return NODES.numberNode(YearMonth.now().plusMonths(offset).getYear());
                if (m.group(1).equals("month")) return NODES.numberNode(YearMonth.now().plusMonths(offset).getMonthValue());
                LocalDate day = m.group(1).equals("day") ? templateDay
                        : m.group(1).equals("m") ? YearMonth.now().atDay(offset) : LocalDate.now().plusDays(offset);
                if (m.group(3) == null) return NODES.textNode(DAY.format(day));
                Instant at = day.atTime(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))).atZone(ZoneId.systemDefault()).toInstant();
                return m.group(1).equals("ms") ? NODES.numberNode(at.toEpochMilli()) : NODES.textNode(TS.format(at));
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- items

    static String canonical(String family) {
        return FAMILY_ALIASES.getOrDefault(family, family);
    }

    List<ObjectNode> items(String family) {
        return families.computeIfAbsent(canonical(family), k -> new ArrayList<>());
    }

    ObjectNode find(String family, Long oid) {
        if (oid != null)
            for (ObjectNode item : items(family))
                if (oid.equals(oidOf(item))) return item;
        return null;
    }

    /** The items of a family whose path (e.g. "flightDTO.oid") equals the value. */
    List<ObjectNode> where(String family, String path, Object value) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode item : items(family)) {
            JsonNode v = resolve(item, path);
            if (v != null && value != null && value.toString().equals(v.asText())) out.add(item);
        }
        return out;
    }

    /** Stores an item the app sent: a new oid when it has none, otherwise it replaces the stored one. */
    ObjectNode save(String family, ObjectNode item) {
        stripIds(item);
        Long oid = oidOf(item);
        List<ObjectNode> items = items(family);
        if (oid == null) {
            item.put("oid", nextOid++);
            items.add(item);
        } else {
            ObjectNode old = find(family, oid);
            if (old != null) items.set(items.indexOf(old), item); else items.add(item);
        }
        item.put("dirtyData", false);
        return item;
    }

    boolean delete(String family, Long oid) {
        return items(family).remove(find(family, oid));
    }

    static Long oidOf(JsonNode n) {
        return n != null && n.path("oid").isIntegralNumber() ? n.get("oid").asLong() : null;
    }

    static ObjectNode ref(Long oid) {
        return NODES.objectNode().put("oid", oid);
    }

    // ---------------------------------------------------------------- reading the app's JSON

    /** Jackson writes a repeated object once and then its @id only: puts the object back in place. */
    static JsonNode parse(String json) throws Exception {
        JsonNode root = JSON.readTree(json == null || json.isEmpty() ? "null" : json);
        Map<String, JsonNode> byId = new HashMap<>();
        collectIds(root, byId);
        return byId.isEmpty() ? root : restoreRefs(root, byId);
    }

    private static void collectIds(JsonNode n, Map<String, JsonNode> byId) {
        if (n.isObject() && n.path("@id").isTextual()) byId.putIfAbsent(n.get("@id").asText(), n);
        if (n.isContainerNode()) n.forEach(c -> collectIds(c, byId));
    }

    private static JsonNode restoreRefs(JsonNode n, Map<String, JsonNode> byId) {
        if (n.isObject()) {
            n.fields().forEachRemaining(e -> {
                if (!e.getKey().equals("@id")) e.setValue(restoreRefs(e.getValue(), byId));
            });
        } else if (n.isArray()) {
            for (int i = 0; i < n.size(); i++) ((ArrayNode) n).set(i, restoreRefs(n.get(i), byId));
        } else if (n.isTextual() && byId.containsKey(n.asText())) {
            return byId.get(n.asText()).deepCopy();
        }
        return n;
    }

    private static void stripIds(JsonNode n) {
        if (n.isObject()) ((ObjectNode) n).remove("@id");
        if (n.isContainerNode()) n.forEach(Store::stripIds);
    }

    /** A typed value as DTOFilter/RestExtraParamWrapper carry it: ["java.lang.Long", 5], ["java.util.Date", ms], or plain. */
    static Object value(JsonNode n) {
        if (n == null || n.isNull() || n.isMissingNode()) return null;
        if (n.isArray() && n.size() == 2 && n.get(0).isTextual() && n.get(0).asText().contains(".")) {
            String type = n.get(0).asText();
            JsonNode v = n.get(1);
            if (type.endsWith("Date") || type.endsWith("Timestamp")) return new Date(v.asLong());
            if (type.endsWith("Calendar")) return new Date(v.isObject() ? v.path("timeInMillis").asLong() : v.asLong());
            if (v.isArray()) {
                List<Object> list = new ArrayList<>();
                v.forEach(e -> list.add(value(e)));
                return list;
            }
            return value(v);
        }
        if (n.isObject()) return n.path("@class").asText().endsWith("DTOFilter") ? n : oidOf(n);
        if (n.isBoolean()) return n.asBoolean();
        if (n.isIntegralNumber()) return n.asLong();
        if (n.isNumber()) return n.asDouble();
        return n.asText();
    }

    static List<Object> params(String extraParamQueryList) throws Exception {
        List<Object> out = new ArrayList<>();
        for (JsonNode w : parse(extraParamQueryList)) out.add(value(w.has("param") ? w.get("param") : w));
        return out;
    }

    // ---------------------------------------------------------------- answers

    /** The JSON sent back: stored references filled in from their families, @id on each DTO, no passwords. */
    JsonNode out(String family, JsonNode n) {
        JsonNode copy = n.deepCopy();
        if (copy.isObject()) copy = hydrate(family, (ObjectNode) copy);
        else if (copy.isArray()) for (int i = 0; i < copy.size(); i++)
            if (copy.get(i).isObject()) ((ArrayNode) copy).set(i, hydrate(family, (ObjectNode) copy.get(i)));
        return mark(copy);
    }

    ObjectNode hydrate(String family, ObjectNode item) {
        Set<String> path = new HashSet<>();
        path.add(canonical(family) + oidOf(item));
        return hydrate(item, path, 0);
    }

    private JsonNode mark(JsonNode n) {
        if (n.isObject()) {
            ObjectNode o = (ObjectNode) n;
            o.remove("password");
            o.fields().forEachRemaining(e -> e.setValue(mark(e.getValue())));
            if (o.has("oid")) {
                ObjectNode head = NODES.objectNode();
                if (o.has("@class")) head.set("@class", o.get("@class"));
                head.put("@id", UUID.randomUUID().toString());
                head.setAll(o);
                return head;
            }
        } else if (n.isArray()) {
            for (int i = 0; i < n.size(); i++) ((ArrayNode) n).set(i, mark(n.get(i)));
        }
        return n;
    }

    /** The family that holds the entity a field names: carrierDTO, arrivalFlightDTO -> .../flight, startUserDTO -> .../user. */
    String familyOfField(String field) {
        if (FIELD_FAMILIES.containsKey(field)) return FIELD_FAMILIES.get(field).isEmpty() ? null : FIELD_FAMILIES.get(field);
        if (!field.endsWith("DTO")) return null;
        String[] words = field.substring(0, field.length() - 3).split("(?=[A-Z])");
        for (int i = 0; i < words.length; i++) {
            String family = familyByEntity.get(String.join("", List.of(words).subList(i, words.length)).toLowerCase(Locale.ROOT));
            if (family != null) return family;
        }
        return null;
    }

    /** Item copies with their references made whole, up to three levels and never twice on one path. */
    ObjectNode hydrate(ObjectNode item, Set<String> path, int depth) {
        Iterator<Map.Entry<String, JsonNode>> it = item.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode v = e.getValue();
            if (v.isObject()) {
                String family = familyOfField(e.getKey());
                Long oid = oidOf(v);
                ObjectNode stored = family != null ? find(family, oid) : null;
                if (stored != null && depth < 3 && !path.contains(family + oid)) {
                    Set<String> next = new HashSet<>(path);
                    next.add(family + oid);
                    e.setValue(hydrate(stored.deepCopy(), next, depth + 1));
                } else if (stored != null) {
                    ObjectNode r = ref(oid).put("dirtyData", true);
                    if (stored.has("@class")) r.set("@class", stored.get("@class"));
                    e.setValue(r);
                } else {
                    e.setValue(hydrate((ObjectNode) v, path, depth));
                }
            } else if (v.isArray()) {
                for (int i = 0; i < v.size(); i++)
                    if (v.get(i).isObject()) ((ArrayNode) v).set(i, hydrate((ObjectNode) v.get(i), path, depth));
            }
        }
        Long oid = oidOf(item);
        if (oid != null && item.has("flightNumber") && item.has("operativeDate")) {
            // a flight tells which of its tabs have something
            item.put("bciPresent", !where("apt/config/flightbci", "flightDTO.oid", oid).isEmpty());
            item.put("commentPresent", !where("apt/config/flightcomment", "flightDTO.oid", oid).isEmpty());
            item.put("delayPresent", !where("apt/config/flightdelay", "flightDTO.oid", oid).isEmpty());
            item.put("loadPresent", !where("apt/config/flightload", "flightDTO.oid", oid).isEmpty());
            item.put("messagePresent", !where("apt/config/flightmessage", "flightDTO.oid", oid).isEmpty());
            item.put("servicePresent", !where("apt/config/flightservice", "flightDTO.oid", oid).isEmpty());
        }
        if (oid != null && item.has("auditFormDTO") && item.has("refDate")) {
            // an audit counts its answers in the "false" range of their answer type
            int negative = 0;
            for (ObjectNode answer : where("qst/config/auditanswer", "auditDTO.oid", oid)) {
                ObjectNode question = find("qst/config/questionform", oidOf(answer.get("questionFormDTO")));
                ObjectNode type = question == null ? null : find("qst/config/answertype", oidOf(question.get("answerTypeDTO")));
                int value = answer.path("answerTypeValue").asInt(Integer.MIN_VALUE);
                if (type != null && value >= type.path("falseFrom").asInt() && value <= type.path("falseTo").asInt()) negative++;
            }
            item.put("totalNegativeAnswer", negative);
        }
        return item;
    }

    // ---------------------------------------------------------------- lists

    /** The hydrated items of a family that pass the filters and the list's extra parameters, in order. */
    List<ObjectNode> select(String family, String filterList, String extraParamQueryList, String orderCond) throws Exception {
        String canonical = canonical(family);
        JsonNode filters = parse(filterList);
        List<Object> params = params(extraParamQueryList);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode stored : items(canonical)) {
            ObjectNode item = hydrate(canonical, stored.deepCopy());
            boolean ok = extraParamsMatch(canonical, item, params);
            for (JsonNode f : filters) ok = ok && matches(canonical, item, f);
            if (ok) out.add(item);
        }
        if (orderCond != null && !orderCond.trim().isEmpty()) {
            Comparator<ObjectNode> order = null;
            for (String part : orderCond.split(",")) {
                String[] words = part.trim().split("\\s+");
                Comparator<ObjectNode> c = Comparator.comparing(i -> sortKey(first(canonical, i, words[0])), Store::compareKeys);
                if (words.length > 1 && words[1].equalsIgnoreCase("desc")) c = c.reversed();
                order = order == null ? c : order.thenComparing(c);
            }
            out.sort(order);
        }
        return out;
    }

    /**
     * The positional extra parameters of the lists that send one. The flight watch (turnarounds) sends
     * the company oid, the day (several times over for the server's query), the company again, the day
     * twice more and the certified-only flag: a turnaround of that company with a flight on that day.
     */
    private boolean extraParamsMatch(String family, ObjectNode item, List<Object> params) {
        if (family.equals("apt/config/flightturnaround") && params.size() >= 9) {
            if (params.get(0) != null && !params.get(0).equals(oidOf(item.path("companyDTO")))) return false;
            LocalDate day = dayOf(params.get(1));
            boolean onDay = day == null;
            for (String leg : new String[]{"arrivalFlightDTO", "departureFlightDTO"})
                onDay = onDay || day.equals(dayOf(item.path(leg).path("scheduleTs")));
            return onDay && (!Boolean.TRUE.equals(params.get(8)) || item.path("certified").asBoolean());
        }
        return true;
    }

    private List<JsonNode> values(String family, ObjectNode item, String property) {
        String[] paths = PROPERTY_ALIASES.getOrDefault(family + ":" + property, new String[]{property});
        List<JsonNode> out = new ArrayList<>();
        for (String p : paths) out.add(resolve(item, p));
        return out;
    }

    private JsonNode first(String family, ObjectNode item, String property) {
        for (JsonNode v : values(family, item, property)) if (!isNull(v)) return v;
        return null;
    }

    /** A bean path of the server's queries: "companyOid" is companyDTO.oid, "d." the document. */
    static JsonNode resolve(JsonNode node, String path) {
        for (String seg : path.split("\\.")) {
            if (node == null) return null;
            if (seg.equals("d") && !node.has("d")) seg = "documentDTO";
            if (node.has(seg)) node = node.get(seg);
            else if (seg.endsWith("Oid") && node.has(seg.substring(0, seg.length() - 3) + "DTO"))
                node = node.get(seg.substring(0, seg.length() - 3) + "DTO").get("oid");
            else return null;
        }
        return node;
    }

    private static boolean isNull(JsonNode v) {
        return v == null || v.isNull() || v.isMissingNode() || (v.isObject() && oidOf(v) == null);
    }

    /** One DTOFilter, with the meaning of each filterType constant of com.garsavan.db.dao.DTOFilter. */
    private boolean matches(String family, ObjectNode item, JsonNode f) {
        int type = f.path("filterType").asInt();
        if (type == 14) { // IN_OR_DTO_FILTER: either of the two filters it holds
            for (String p : new String[]{"paramOne", "paramTwo"})
                if (f.path(p).isObject() && matches(family, item, f.get(p))) return true;
            return false;
        }
        String property = f.path("propertyFilter").asText("");
        for (JsonNode v : values(family, item, property.isEmpty() ? "oid" : property))
            if (test(type, v, f)) return true;
        return false;
    }

    private static boolean test(int type, JsonNode v, JsonNode f) {
        if (type == 12) return isNull(v);
        if (type == 13) return !isNull(v);
        if (isNull(v)) return f.path("includeNull").asBoolean();
        Object one = value(f.get("paramOne"));
        Integer c = compare(v, one);
        switch (type) {
            case 0: case 16: { // DTOENTITY_IN_FILTER, NOT_DTO_FILTER
                Long oid = v.isObject() ? oidOf(v) : Long.valueOf(v.asLong());
                boolean in = false;
                for (JsonNode dto : f.path("filterDTOList")) in = in || oid.equals(oidOf(dto));
                return type == 0 ? in : !in;
            }
            case 2: return c != null && c > 0;
            case 3: return c != null && c >= 0;
            case 4: return c != null && c < 0;
            case 5: return c != null && c <= 0;
            case 6: { // LIKE, case-insensitive, % and _
                String regex = ("\\Q" + String.valueOf(one) + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                return Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text(v)).matches();
            }
            case 7: case 8: { // full-text: all words, or any word
                boolean all = true, any = false;
                for (String w : String.valueOf(one).toLowerCase(Locale.ROOT).split("\\s+")) {
                    boolean has = text(v).toLowerCase(Locale.ROOT).contains(w);
                    all &= has;
                    any |= has;
                }
                return type == 7 ? all : any;
            }
            case 9: return c != null && c == 0;
            case 11: {
                Integer c2 = compare(v, value(f.get("paramTwo")));
                return c != null && c >= 0 && c2 != null && c2 <= 0;
            }
            case 15: {
                if (!(one instanceof List)) return c != null && c == 0;
                for (Object o : (List<?>) one) if (Integer.valueOf(0).equals(compare(v, o))) return true;
                return false;
            }
            default: return true;
        }
    }

    private static String text(JsonNode v) {
        return v.isObject() ? String.valueOf(oidOf(v)) : v.asText();
    }

    /** Compares a stored value with a filter value; dates by the day (the app sends days as UTCDate). */
    static Integer compare(JsonNode v, Object p) {
        if (p == null || isNull(v)) return null;
        if (p instanceof Date || (p instanceof String && dayOf(p) != null && dayOf(v) != null)) {
            LocalDate a = dayOf(v), b = dayOf(p);
            return a == null || b == null ? null : a.compareTo(b);
        }
        if (p instanceof Number) {
            JsonNode n = v.isObject() ? v.get("oid") : v;
            if (n.isNumber()) return Double.compare(n.asDouble(), ((Number) p).doubleValue());
            try { return Double.compare(Double.parseDouble(n.asText()), ((Number) p).doubleValue()); }
            catch (NumberFormatException e) { return null; }
        }
        if (p instanceof Boolean) return Boolean.compare(v.asBoolean(), (Boolean) p);
        return text(v).compareToIgnoreCase(p.toString());
    }

    /**
     * The calendar day of a value: a "dd/MM/yyyy" text is that day, a "dd/MM/yyyy HH:mm" text (UTC) or
     * epoch millis is its local day, and a filter Date is a UTCDate (local midnight moved to UTC midnight).
     */
    static LocalDate dayOf(Object o) {
        try {
            if (o instanceof Date) return Instant.ofEpochMilli(((Date) o).getTime()).atZone(ZoneOffset.UTC).toLocalDate();
            Instant at = instantOf(o);
            if (at != null) return at.atZone(ZoneId.systemDefault()).toLocalDate();
            String s = o instanceof JsonNode ? ((JsonNode) o).asText() : String.valueOf(o);
            return s.matches("\\d\\d/\\d\\d/\\d{4}") ? LocalDate.parse(s, DAY) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The instant of a "dd/MM/yyyy HH:mm" text (UTC) or of epoch millis, else null. */
    static Instant instantOf(Object o) {
        if (o instanceof JsonNode && ((JsonNode) o).isIntegralNumber()) return Instant.ofEpochMilli(((JsonNode) o).asLong());
        String s = o instanceof JsonNode ? ((JsonNode) o).asText() : String.valueOf(o);
        if (s.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d")) return LocalDateTime.parse(s, TS).toInstant(ZoneOffset.UTC);
        if (s.matches("\\d{10,}")) return Instant.ofEpochMilli(Long.parseLong(s));
        return null;
    }

    private static Comparable<?> sortKey(JsonNode v) {
        if (isNull(v)) return null;
        if (v.isObject()) return oidOf(v).doubleValue();
        if (v.isNumber()) return v.asDouble();
        Instant at = instantOf(v);
        if (at != null) return (double) at.toEpochMilli();
        LocalDate day = dayOf(v);
        if (day != null) return (double) day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return v.asText().toLowerCase(Locale.ROOT);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareKeys(Comparable a, Comparable b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        if (a.getClass() != b.getClass()) return a.toString().compareTo(b.toString());
        return a.compareTo(b);
    }
}
