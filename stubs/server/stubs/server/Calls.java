// Stand-in for the company's REST server, which can't be had: the calls outside the CRUD families
// (login and the user's rights, account, audits, staff console, flight services, staff allocation,
// publish console), each computed from the Store.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import stubs.server.StubServer.Failure;
import stubs.server.StubServer.Reply;

/**
 * Answers the REST calls that are not plain CRUD: answer switches on the call path, reads numeric
 * form fields through number (a 400 Failure on text that is not a whole number), and reads or
 * saves JSON items in the shared Store, giving back store.out JSON, a Boolean, a file Reply, or
 * null for a call it does not handle. Absent items raise a 404 Failure through existing, and
 * account, document and holding calls raise 403 when the item is not the signed-in user's. The
 * view, download and sign dates are written on the stored document itself, so signRS succeeds only
 * after a downloadRS of that document.
 */
final class Calls {

    private static final String DTO = "com.garsavan.db.dto.";
    private final Store store;

    Calls(Store store) {
        this.store = store;
    }

    /** The answer of a call outside the CRUD families, or null when the call is a CRUD one. */
    Object answer(String call, Map<String, String> form, ObjectNode user) throws Exception {
        Long userOid = Store.oidOf(user);
        switch (call) {
            case "plaf/config/user/loginRS":
                user.put("lastLoginDate", Store.TS.format(Instant.now()));
                return store.out("plaf/config/user", user);
            case "plaf/config/user/getUserSystemListRS": {
                List<ObjectNode> systems = new ArrayList<>();
                for (ObjectNode app : applications(number(form, "userOid", userOid)))
                    for (ObjectNode system : store.where("plaf/config/system", "oid", Store.oidOf(app.get("systemDTO"))))
                        if (!systems.contains(system)) systems.add(system);
                systems.sort(Comparator.comparing(s -> s.path("orderValue").asInt()));
                return store.out("plaf/config/system", Store.JSON.valueToTree(systems));
            }
            case "plaf/config/user/getUserSystemApplicationListRS": {
                List<ObjectNode> apps = new ArrayList<>();
                for (ObjectNode app : applications(userOid))
                    if (number(form, "systemOid", null).equals(Store.oidOf(app.get("systemDTO")))) apps.add(app);
                return store.out("plaf/config/application", Store.JSON.valueToTree(apps));
            }
            case "plaf/config/user/getUserApplicationPermissionListRS": {
                List<ObjectNode> permissions = new ArrayList<>();
                for (ObjectNode link : store.where("plaf/config/userpermission", "userDTO.oid", userOid)) {
                    ObjectNode permission = store.find("plaf/config/applicationpermission", Store.oidOf(link.get("applicationPermissionDTO")));
                    if (permission != null && number(form, "applicationOid", null).equals(Store.oidOf(permission.get("applicationDTO"))))
                        permissions.add(permission);
                }
                return store.out("plaf/config/applicationpermission", Store.JSON.valueToTree(permissions));
            }
            case "plaf/config/user/getUserCompanyListRS":
                return store.out("org/config/company", Store.JSON.valueToTree(companies(store.find("plaf/config/user", number(form, "userOid", userOid)))));
            case "plaf/config/user/updateAccountRS":
                return updateAccount(form, user);
            case "qst/mgmt/audit/createAuditByApp":
                return createAudit(form, user);
            case "org/mgmt/taldavo/getStaffMonthlyAvailabilityListRS":
                return monthAvailability(form);
            case "org/mgmt/taldavo/getStaffMonthlyAvailabilitySummaryListRS":
                return daySummary(number(form, "staffDailyAvailabilityOid", null));
            case "apt/mgmt/cysanor/getFlightServiceList":
                return store.out("apt/config/flightservice", Store.JSON.valueToTree(
                        store.where("apt/config/flightservice", "flightDTO.oid", number(form, "flightOid", null))));
            case "apt/mgmt/cysanor/getServiceSkillWareList": {
                ObjectNode flightService = existing("apt/config/flightservice", number(form, "flightServiceOid", null));
                return store.out("srv/config/serviceinstanceitem", Store.JSON.valueToTree(store.where("srv/config/serviceinstanceitem",
                        "serviceInstanceDTO.oid", Store.oidOf(flightService.get("serviceInstanceDTO")))));
            }
            case "apt/mgmt/cysanor/addFlightService":
                return addFlightService(Store.parse(form.get("flightServiceRestRequest")), userOid);
            case "srv/config/service/getFlightDefaultItemList":
                return store.out("srv/config/flightdefaultitem", Store.JSON.valueToTree(
                        store.where("srv/config/flightdefaultitem", "serviceDTO.oid", number(form, "serviceOid", null))));
            case "org/solver/getAllocableStaffListRS":
                return allocableStaff(form);
            case "org/solver/assignStaffRS": {
                ObjectNode alloc = existing("org/config/staffskillalloc", number(form, "staffSkillAllocOid", null));
                alloc.set("staffDTO", Store.ref(Store.oidOf(existing("org/config/staff", number(form, "staffOid", null)))));
                return store.out("org/config/staffskillalloc", alloc);
            }
            case "hrvo/mgmt/publishconsole/downloadRS": {
                ObjectNode doc = ownDocument(form, userOid);
                doc.put("userDownloadDate", Store.TS.format(Instant.now()));
                return file(doc);
            }
            case "hrvo/mgmt/publishconsole/downloadHoldingRS": {
                ObjectNode doc = existing("hrvo/config/publishsessiondocumentholding", number(form, "publishSessionDocumentHoldingOid", null));
                for (ObjectNode company : companies(user))
                    if (Objects.equals(Store.oidOf(doc.get("holdingDTO")), Store.oidOf(company.get("holdingDTO")))) return file(doc);
                throw new Failure(403, "The document is not of the user's holding");
            }
            case "hrvo/mgmt/publishconsole/viewRS":
                ownDocument(form, userOid).put("userViewDate", Store.TS.format(Instant.now()));
                return true;
            case "hrvo/mgmt/publishconsole/signRS": {
                ObjectNode doc = ownDocument(form, userOid);
                if (doc.path("userDownloadDate").isTextual()) {
                    doc.put("userSignDate", Store.TS.format(Instant.now()));
                    return true;
                }
                throw new Failure(409, "Download the document before signing it");
            }
            case "hrvo/mgmt/publishconsole/getPublishSessionDocumentByOldestActionRS":
                return oldestWaitingDocument(form);
            default:
                return null;
        }
    }

    static Long number(Map<String, String> form, String field, Long fallback) throws Failure {
        String v = form.get(field);
        try {
            return v == null || v.isEmpty() ? fallback : Long.valueOf(v);
        } catch (NumberFormatException e) {
            throw new Failure(400, "Bad " + field + ": " + v);
        }
    }

    private ObjectNode existing(String family, Long oid) throws Failure {
        ObjectNode item = store.find(family, oid);
        if (item == null) throw new Failure(404, "No item " + oid + " in " + family);
        return item;
    }

    private static String now() {
        return Store.TS.format(Instant.now());
    }

    // ---------------------------------------------------------------- user

    private List<ObjectNode> applications(Long userOid) {
        List<ObjectNode> apps = new ArrayList<>();
        for (ObjectNode link : store.where("plaf/config/userapplication", "userDTO.oid", userOid)) {
            ObjectNode app = store.find("plaf/config/application", Store.oidOf(link.get("applicationDTO")));
            if (app != null) apps.add(app);
        }
        return apps;
    }

    List<ObjectNode> companies(ObjectNode user) {
        List<ObjectNode> companies = new ArrayList<>();
        for (ObjectNode link : store.where("plaf/config/usercompany", "userDTO.oid", Store.oidOf(user))) {
            ObjectNode company = store.find("org/config/company", Store.oidOf(link.get("companyDTO")));
            if (company != null) companies.add(company);
        }
        return companies;
    }

    /** The user's company of that acronym, or null. */
    ObjectNode company(ObjectNode user, String acronym) {
        for (ObjectNode company : companies(user))
            if (company.path("acronym").asText().equals(acronym)) return company;
        return null;
    }

    /** Changes the signed-in user only; a new password needs the old one. */
    private Object updateAccount(Map<String, String> form, ObjectNode user) throws Exception {
        if (!Store.oidOf(user).equals(number(form, "userOid", null))) throw new Failure(403, "Only the signed-in user's account can be changed");
        String newPassword = form.get("newPassword");
        if (newPassword != null && !newPassword.isEmpty()) {
            if (!user.path("password").asText().equals(form.get("oldPassword"))) throw new Failure(400, "The old password is wrong");
            user.put("password", newPassword);
            user.put("lastPasswordUpdateDate", now());
        }
        for (String field : new String[]{"nickName", "email", "mobilePhone"})
            if (form.containsKey(field)) user.put(field, form.get(field));
        if (form.containsKey("policyPrivacy")) user.put("policyPrivacy", Boolean.parseBoolean(form.get("policyPrivacy")));
        return store.out("plaf/config/user", user);
    }

    // ---------------------------------------------------------------- audits

    /** Stores the audit, makes its staff the ones sent and not marked for deletion, stores the answers sent and deletes the listed ones. */
    private Object createAudit(Map<String, String> form, ObjectNode user) throws Exception {
        JsonNode audit = Store.parse(form.get("audit"));
        if (!audit.isObject()) throw new Failure(400, "No audit");
        ObjectNode a = (ObjectNode) audit;
        if (Store.oidOf(a) == null) {
            a.put("creationTs", now());
            if (!a.path("userDTO").isObject()) a.set("userDTO", Store.ref(Store.oidOf(user)));
        }
        Long auditOid = Store.oidOf(store.save("qst/config/audit", a));
        JsonNode staffList = Store.parse(form.get("auditStaffList"));
        List<Long> kept = new ArrayList<>();
        for (JsonNode s : staffList) if (!s.path("deleteMarked").asBoolean()) kept.add(Store.oidOf(s));
        for (ObjectNode old : store.where("qst/config/auditstaff", "auditDTO.oid", auditOid))
            if (!kept.contains(Store.oidOf(old))) store.delete("qst/config/auditstaff", Store.oidOf(old));
        for (JsonNode s : staffList) if (!s.path("deleteMarked").asBoolean()) store.save("qst/config/auditstaff", ((ObjectNode) s).set("auditDTO", Store.ref(auditOid)));
        for (JsonNode answer : Store.parse(form.get("auditAnswerList")))
            store.save("qst/config/auditanswer", ((ObjectNode) answer).set("auditDTO", Store.ref(auditOid)));
        for (JsonNode answer : Store.parse(form.get("auditAnswerDeleteList")))
            store.delete("qst/config/auditanswer", Store.oidOf(answer));
        return store.out("qst/config/audit", store.find("qst/config/audit", auditOid));
    }

    // ---------------------------------------------------------------- staff console

    /** The days of the month of the user's staff; type 0 all of them, 1 the worked ones, 2 the absences. */
    private Object monthAvailability(Map<String, String> form) throws Exception {
        Long userOid = number(form, "userOid", null);
        int year = number(form, "refYear", 0L).intValue(), month = number(form, "refMonth", 0L).intValue();
        long type = number(form, "type", 0L);
        List<ObjectNode> days = new ArrayList<>();
        for (ObjectNode staff : store.where("org/config/staff", "userDTO.oid", userOid))
            for (ObjectNode day : store.where("org/config/staffdailyavailability", "staffDTO.oid", Store.oidOf(staff))) {
                LocalDate ref = Store.dayOf(day.get("refDate"));
                boolean worked = day.path("staffDailyTimestampDTOList").size() > 0;
                boolean absent = Store.oidOf(day.get("absenceDTO")) != null;
                if (ref != null && ref.getYear() == year && ref.getMonthValue() == month
                        && (type == 0 || (type == 1 && worked) || (type == 2 && absent))) days.add(day);
            }
        days.sort(Comparator.comparing(d -> Store.dayOf(d.get("refDate"))));
        return store.out("org/config/staffdailyavailability", Store.JSON.valueToTree(days));
    }

    /**
     * A day's summary: the absence for its planned minutes; the worked minutes between the first enter
     * and the last exit, ordinary up to the planned ones and overtime past them; the leaves.
     */
    private Object daySummary(Long availabilityOid) throws Exception {
        ObjectNode day = store.hydrate("org/config/staffdailyavailability", existing("org/config/staffdailyavailability", availabilityOid).deepCopy());
        JsonNode minutes = Store.resolve(day, "rosterShiftInstanceDTO.shiftDTO.durationMin");
        int planned = minutes != null && minutes.isNumber() ? minutes.asInt() : 480;
        ArrayNode out = Store.NODES.arrayNode();
        if (Store.oidOf(day.get("absenceDTO")) != null)
            out.add(summary(day, out.size(), "StaffDailyAvailabilityAbsenceDTO", planned).put("paid", true).put("worktimeCreated", false)
                    .set("absenceDTO", day.get("absenceDTO")));
        Instant enter = null, exit = null;
        for (JsonNode t : day.path("staffDailyTimestampDTOList")) {
            Instant at = Store.instantOf(t.hasNonNull("variatedRefTs") ? t.get("variatedRefTs") : t.get("refTs"));
            if (at == null) continue;
            if (t.path("enter").asBoolean() && (enter == null || at.isBefore(enter))) enter = at;
            if (!t.path("enter").asBoolean() && (exit == null || at.isAfter(exit))) exit = at;
        }
        if (enter != null && exit != null && exit.isAfter(enter)) {
            int worked = (int) ((exit.toEpochMilli() - enter.toEpochMilli()) / 60000);
            for (ObjectNode worktime : store.items("org/config/worktime")) {
                int value = worktime.path("overtime").asBoolean() ? worked - planned : Math.min(worked, planned);
                if (value > 0)
                    out.add(summary(day, out.size(), "StaffDailyAvailabilityWorktimeDTO", value).put("breakTime", false).set("worktimeDTO", worktime));
            }
        }
        for (String leave : new String[]{"enterLeave", "exitLeave"})
            if (Store.oidOf(day.get(leave + "DTO")) != null && day.path(leave + "Min").asInt() > 0)
                out.add(summary(day, out.size(), "StaffDailyAvailabilityLeaveDTO", day.path(leave + "Min").asInt()).put("paid", true)
                        .put("worktimeCreated", false).set("leaveDTO", day.get(leave + "DTO")));
        return store.out("org/config/staffdailyavailability", out);
    }

    private static ObjectNode summary(ObjectNode day, int index, String type, int totalValue) {
        ObjectNode s = Store.NODES.objectNode().put("@class", DTO + "org." + type).put("oid", Store.oidOf(day) * 10 + index);
        s.set("staffDailyAvailabilityDTO", Store.ref(Store.oidOf(day)));
        return s.put("totalValue", totalValue);
    }

    // ---------------------------------------------------------------- flight services and staff

    /**
     * Adds a service to a flight: its instance (from the first to the last item time), the flight
     * service, the skill/ware items, and one staff or ware allocation still to assign per requested unit.
     */
    private Object addFlightService(JsonNode request, Long userOid) throws Exception {
        ObjectNode flight = existing("apt/config/flight", request.path("flightOid").asLong());
        ObjectNode service = existing("srv/config/service", request.path("serviceOid").asLong());
        String from = null, to = null;
        for (JsonNode item : request.path("serviceInstanceItemDTOList")) {
            if (Store.instantOf(item.get("fromTs")) != null && (from == null || Store.instantOf(item.get("fromTs")).isBefore(Store.instantOf(from))))
                from = item.get("fromTs").asText();
            if (Store.instantOf(item.get("toTs")) != null && (to == null || Store.instantOf(item.get("toTs")).isAfter(Store.instantOf(to))))
                to = item.get("toTs").asText();
        }
        ObjectNode instance = Store.NODES.objectNode().put("@class", DTO + "srv.ServiceInstanceDTO").put("creationTs", now())
                .put("fromTs", from != null ? from : flight.path("scheduleTs").asText(null))
                .put("toTs", to != null ? to : flight.path("scheduleTs").asText(null)).put("manualPrice", false).put("price", 0);
        instance.set("serviceDTO", Store.ref(Store.oidOf(service)));
        instance.set("companyDTO", Store.ref(Store.oidOf(flight.get("companyDTO"))));
        instance.set("serviceTaskModeDTO", Store.NODES.objectNode().put("acronym", "AUTO_FULL"));
        instance.set("serviceTaskStatusDTO", Store.NODES.objectNode().put("acronym", "SCHEDULED"));
        instance.set("userDTO", Store.ref(userOid));
        Long instanceOid = Store.oidOf(store.save("srv/config/serviceinstance", instance));
        ObjectNode flightService = Store.NODES.objectNode();
        flightService.set("flightDTO", Store.ref(Store.oidOf(flight)));
        flightService.set("serviceInstanceDTO", typedRef("srv/config/serviceinstance", instanceOid));
        store.save("apt/config/flightservice", flightService);
        instance.set("flightServiceDTO", Store.ref(Store.oidOf(flightService)));
        for (JsonNode sent : request.path("serviceInstanceItemDTOList")) {
            ObjectNode item = ((ObjectNode) sent).deepCopy();
            item.remove("oid");
            item.set("serviceInstanceDTO", typedRef("srv/config/serviceinstance", instanceOid));
            Long itemOid = Store.oidOf(store.save("srv/config/serviceinstanceitem", item));
            boolean skill = item.path("@class").asText().endsWith("SkillDTO");
            for (long n = Math.max(1, Math.round(item.path("requestValue").asDouble(1))); n > 0; n--) {
                ObjectNode alloc = Store.NODES.objectNode().put("@class", DTO + (skill ? "org.StaffSkillAllocDTO" : "wrhs.WareInstanceAllocDTO"));
                for (String field : new String[]{"fromTs", "toTs", "serviceTaskModeDTO", "serviceTaskStatusDTO"})
                    if (item.has(field)) alloc.set(field, item.get(field).deepCopy());
                alloc.set(skill ? "serviceInstanceSkillDTO" : "serviceInstanceWareDTO", typedRef("srv/config/serviceinstanceitem", itemOid));
                store.save(skill ? "org/config/staffskillalloc" : "wrhs/config/wareinstancealloc", alloc);
            }
        }
        return store.out("apt/config/flightservice", flightService);
    }

    private ObjectNode typedRef(String family, Long oid) {
        ObjectNode ref = Store.ref(oid);
        ObjectNode stored = store.find(family, oid);
        if (stored != null && stored.has("@class")) ref.put("@class", stored.get("@class").asText());
        return ref;
    }

    /** A time the app sends as text: epoch millis, "dd/MM/yyyy HH:mm" (UTC, as the DTOs), or ISO. */
    private static Instant time(String text) {
        if (text == null || text.isEmpty()) return null;
        Instant at = Store.instantOf(text);
        if (at != null) return at;
        try {
            return text.endsWith("Z") ? Instant.parse(text) : LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The company's staff with the skill, each with the share of the time window left free by the
     * allocations already given to them; the freest first.
     */
    private Object allocableStaff(Map<String, String> form) throws Exception {
        Instant from = time(form.get("fromTs")), to = time(form.get("toTs"));
        if (from == null || to == null || !to.isAfter(from)) throw new Failure(400, "Bad time window " + form.get("fromTs") + " - " + form.get("toTs"));
        ObjectNode skill = null;
        for (ObjectNode s : store.where("org/config/skill", "acronym", form.get("skillAcronym"))) skill = s;
        if (skill == null) throw new Failure(404, "No skill " + form.get("skillAcronym"));
        ArrayNode out = Store.NODES.arrayNode();
        for (ObjectNode link : store.where("org/config/staffskill", "skillDTO.oid", Store.oidOf(skill))) {
            ObjectNode staff = store.find("org/config/staff", Store.oidOf(link.get("staffDTO")));
            ObjectNode company = staff == null ? null : store.find("org/config/company", Store.oidOf(staff.get("companyDTO")));
            if (company == null || !company.path("acronym").asText().equals(form.get("companyAcronym"))) continue;
            long busy = 0;
            for (ObjectNode alloc : store.where("org/config/staffskillalloc", "staffDTO.oid", Store.oidOf(staff))) {
                Instant a = Store.instantOf(alloc.get("fromTs")), b = Store.instantOf(alloc.get("toTs"));
                if (a != null && b != null && a.isBefore(to) && b.isAfter(from))
                    busy += Math.min(b.toEpochMilli(), to.toEpochMilli()) - Math.max(a.toEpochMilli(), from.toEpochMilli());
            }
            float free = Math.max(0f, 1f - (float) busy / (to.toEpochMilli() - from.toEpochMilli()));
            ObjectNode row = Store.NODES.objectNode().put("oid", Store.oidOf(staff)).put("fromTs", from.toEpochMilli()).put("toTs", to.toEpochMilli())
                    .put("virtual", true).put("priority", 0).put("busy", busy > 0).put("freeRatio", free).put("freePercentage", Math.round(free * 100) + "%");
            row.set("staffDTO", staff);
            row.set("skillDTO", skill);
            out.add(row);
        }
        List<JsonNode> rows = new ArrayList<>();
        out.forEach(rows::add);
        rows.sort(Comparator.comparing((JsonNode r) -> -r.path("freeRatio").asDouble()).thenComparing(r -> r.path("staffDTO").path("surname").asText()));
        return store.out("org/solver/allocablestaff", Store.JSON.valueToTree(rows));
    }

    // ---------------------------------------------------------------- publish console

    private ObjectNode ownDocument(Map<String, String> form, Long userOid) throws Failure {
        ObjectNode doc = existing("hrvo/config/publishsessiondocument", number(form, "publishSessionDocumentOid", null));
        if (!userOid.equals(Store.oidOf(doc.get("userDTO")))) throw new Failure(403, "The document is not the user's");
        return doc;
    }

    /** The bytes of the stored file of a published document (its DocumentDTO's storageFileFullPath under /stubs/). */
    private Reply file(ObjectNode publishedDocument) throws Exception {
        ObjectNode document = existing("doc/config/document", Store.oidOf(publishedDocument.get("documentDTO")));
        String path = document.path("storageFileFullPath").asText();
        try (InputStream in = Calls.class.getResourceAsStream("/stubs/" + path)) {
            if (in == null) throw new Failure(404, "No stored file " + path);
            String name = document.path("name").asText(path.substring(path.lastIndexOf('/') + 1));
            Reply reply = new Reply(200, name.endsWith(".pdf") ? "application/pdf" : "text/plain; charset=UTF-8", in.readAllBytes());
            reply.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
            return reply;
        }
    }

    /** Needs the document an action still: a mandatory-action type whose required download, view or sign is missing. */
    private boolean waiting(ObjectNode doc) {
        ObjectNode d = store.hydrate("hrvo/config/publishsessiondocument", doc.deepCopy());
        JsonNode type = Store.resolve(d, "publishSessionSourceDTO.publishSessionDTO.publishTypeDTO");
        return type != null && type.path("mandatoryAction").asBoolean()
                && ((type.path("downloadRequired").asBoolean() && !d.path("userDownloadDate").isTextual())
                || (type.path("viewRequired").asBoolean() && !d.path("userViewDate").isTextual())
                || (type.path("signRequired").asBoolean() && !d.path("userSignDate").isTextual()));
    }

    private int month(ObjectNode doc) {
        ObjectNode document = store.find("doc/config/document", Store.oidOf(doc.get("documentDTO")));
        return document == null ? 0 : document.path("refYear").asInt() * 12 + document.path("refMonth").asInt();
    }

    /** The user's oldest document of an earlier month than the given one still waiting for an action; an empty one if none. */
    private Object oldestWaitingDocument(Map<String, String> form) throws Exception {
        Long given = number(form, "publishSessionDocumentOid", null);
        long year = number(form, "refYear", 0L), monthOfYear = number(form, "refMonth", 0L);
        int before = year > 0 ? (int) (year * 12 + monthOfYear) : Integer.MAX_VALUE;
        ObjectNode oldest = null;
        for (ObjectNode doc : store.where("hrvo/config/publishsessiondocument", "userDTO.oid", number(form, "userOid", null)))
            if (!doc.path("oid").asText().equals(String.valueOf(given)) && month(doc) < before && waiting(doc)
                    && (oldest == null || month(doc) < month(oldest))) oldest = doc;
        return oldest == null ? Store.NODES.objectNode() : store.out("hrvo/config/publishsessiondocument", oldest);
    }
}
