/*
 * Stand-in for the vendor's cloud: the chargers' rows of the smart-home device list (DeviceListApi)
 * and the EV chargers' calls (the
 * SmartHomeUrlUtil members under /smart/, JSON bodies): adding a charger, its guns and their state,
 * starting, stopping and reserving charges, charging modes, settings, rates, records and chart
 * data, all from what CloudState holds. Charging calls from a user the cloud does not know answer
 * 501 (the app logs in to the charging service again); the remote-transaction call answers by type.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class ChargerApi {

    private static final String MINUTE = "yyyy-MM-dd HH:mm:ss";

    static void register(CloudServer server) {
        server.route("/smart/postByCmd", request -> byCmd(server.state, new JSONObject(request.body)));
        server.route("/smart/postSmartHomeRoomAllInfo", request -> roomAllInfo(server.state, new JSONObject(request.body)));
        server.route("/smart/postGetChargingList", request -> charging(server.state, new JSONObject(request.body), ChargerApi::chargingList));
        server.route("/smart/postGetChargingGunNew", request -> charging(server.state, new JSONObject(request.body), ChargerApi::gunStatus));
        server.route("/smart/chargeMode", request -> charging(server.state, new JSONObject(request.body), ChargerApi::chargeMode));
        server.route("/smart/postRequestReseerveCharging", request -> transaction(server.state, new JSONObject(request.body)));
        server.route("/smart/postRequestReserveNowList", request -> charging(server.state, new JSONObject(request.body), ChargerApi::reserveNowList));
        server.route("/smart/postUpdateChargingReservelist", request -> charging(server.state, new JSONObject(request.body), ChargerApi::updateReservation));
        server.route("/smart/postRequestChargingParams", request -> charging(server.state, new JSONObject(request.body), ChargerApi::chargingParams));
        server.route("/smart/postSetChargingParams", request -> charging(server.state, new JSONObject(request.body), ChargerApi::setChargingParams));
        server.route("/smart/postUserChargingRecord", request -> charging(server.state, new JSONObject(request.body), ChargerApi::chargingRecords));
        server.route("/smart/postRequestSwitchAp", request -> charging(server.state, new JSONObject(request.body), ChargerApi::switchAp));
        server.route("/smart/postRequestEditDevName", request -> editDevName(server.state, new JSONObject(request.body)));
    }

    interface Call {
        String answer(CloudState state, CloudState.Account user, JSONObject body) throws Exception;
    }

    /** A charging call: 501 unless userId is an account the cloud knows. */
    private static String charging(CloudState state, JSONObject body, Call call) throws Exception {
        CloudState.Account user = state.accounts.get(body.optString("userId"));
        if (user == null) {
            return reply(501, "Please log in again");
        }
        return call.answer(state, user, body);
    }

    static String reply(int code, Object data) throws JSONException {
        return new JSONObject().put("code", code).put("data", data).toString();
    }

    /** The user's charger of that id, or null (none, or someone else's). */
    private static ChargerState.Charger charger(CloudState state, CloudState.Account user, String id) {
        ChargerState.Charger charger = state.chargerState.chargers.get(id);
        return charger != null && user.accountName.equals(charger.owner) ? charger : null;
    }

    // ---------------------------------------------------------------- postByCmd

    private static String byCmd(CloudState state, JSONObject body) throws Exception {
        String cmd = body.optString("cmd");
        switch (cmd) {
            case "shineLogin": {
                CloudState.Account account = state.accounts.get(body.optString("userId"));
                boolean ok = account != null && account.password.equals(body.optString("password"));
                return reply(ok ? 0 : 1, ok ? "Logged in" : "Wrong user name or password");
            }
            case "shineLoginout":
                return reply(0, "Logged out");
            case "register":
                return register(state, body);
            default:
                return charging(state, body, ChargerApi::chargingCmd);
        }
    }

    private static String chargingCmd(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState chargers = state.chargerState;
        switch (body.optString("cmd")) {
            case "noConfig":
                return reply(0, new JSONObject().put("sfield", new JSONArray(chargers.restrictedFields))
                        .put("configWord", Base64.getEncoder().encodeToString(chargers.configPassword.getBytes(StandardCharsets.UTF_8))));
            case "checkConfig":
                return chargers.configPassword.equals(body.optString("password")) ? reply(0, "Verified") : reply(1, "Incorrect password");
            case "selectMoneyUnit": {
                JSONArray units = new JSONArray();
                String[][] all = {{"pound", "£"}, {"dollar", "$"}, {"euro", "€"}, {"baht", "฿"}, {"rmb", "¥"}};
                for (String[] unit : all) {
                    units.put(new JSONObject().put("unit", unit[0]).put("symbol", unit[1]));
                }
                return reply(0, units);
            }
            case "countryList": {
                JSONArray countries = new JSONArray();
                for (String country : new String[]{"United Kingdom", "Germany", "France", "Spain", "Thailand", "China"}) {
                    countries.put(new JSONObject().put("country", country));
                }
                return reply(0, countries);
            }
            case "unlock": {
                ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
                ChargerState.Gun gun = charger == null ? null : charger.gun(body.optInt("connectorId"));
                if (gun == null) {
                    return reply(1, "No such charger");
                }
                gun.elockstate = "unlocked";
                return reply(0, "Unlocked");
            }
            case "chargeData":
                return chargeData(state, user, body);
            case "ReserveRecordList":
                return reserveRecords(state, user, body);
            default:
                return null;  // no charger command
        }
    }

    /** cmd register: a new end-user account (userId, password); an account of that name is refused. */
    private static String register(CloudState state, JSONObject body) throws Exception {
        String name = body.optString("userId");
        if (name.isEmpty() || body.optString("password").isEmpty()) {
            return reply(1, "User name and password are needed");
        }
        if (state.accounts.containsKey(name)) {
            return reply(1, "The user name is taken");
        }
        state.addAccount(name, body.optString("password")).company = body.optString("company");
        return reply(0, "Registered");
    }

    // ---------------------------------------------------------------- devices, adding a charger

    /** The user's chargers and other registered devices as rows of the one device list (DeviceListApi). */
    static JSONArray deviceRows(CloudState state, String user) throws JSONException {
        JSONArray rows = new JSONArray();
        for (SmartDevice device : state.smartDevices) {
            if (user.equals(device.owner)) {
                rows.put(new JSONObject().put("devId", device.devId).put("devType", device.devType)
                        .put("name", device.name).put("road", device.road));
            }
        }
        return rows;
    }

    private static String roomAllInfo(CloudState state, JSONObject body) throws Exception {
        CloudState.Account user = state.accounts.get(body.optString("userId"));
        String cmd = body.optString("cmd");
        if ("addCharger".equals(cmd)) {
            if (user == null) {
                return reply(501, "Please log in again");
            }
            return addCharger(state.chargerState.chargers.get(body.optString("chargeId").trim()), user.accountName);
        }
        // No cmd: a charger (sn) is given to the account just registered for it (userId).
        if (cmd.isEmpty() && !body.optString("sn").isEmpty() && user != null) {
            return addCharger(state.chargerState.chargers.get(body.optString("sn")), user.accountName);
        }
        return null;  // another part's command
    }

    private static String addCharger(ChargerState.Charger charger, String owner) throws JSONException {
        if (charger == null) {
            return reply(1, "No charger has this ID");
        }
        if (owner.equals(charger.owner)) {
            return reply(1, "The charger is already yours");
        }
        if (charger.owner != null) {
            return reply(1, "The charger belongs to another user");
        }
        charger.owner = owner;
        return reply(0, "Added successfully");
    }

    /** Renames a device of the list; another part's device (not in the list) is left to that part. */
    private static String editDevName(CloudState state, JSONObject body) throws Exception {
        String name = body.optString("name").trim();
        for (SmartDevice device : state.smartDevices) {
            if (device.devId.equals(body.optString("devId")) && device.devType.equals(body.optString("devType"))) {
                if (name.isEmpty()) {
                    return reply(1, "The name cannot be empty");
                }
                device.name = name;
                return reply(0, "Renamed");
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- chargers and guns

    private static String chargingList(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        JSONArray list = new JSONArray();
        for (ChargerState.Charger charger : state.chargerState.chargers.values()) {
            if (user.accountName.equals(charger.owner)) {
                list.put(new JSONObject().put("chargeId", charger.devId).put("name", charger.name).put("symbol", charger.symbol)
                        .put("connectors", charger.guns.size()).put("type", charger.type).put("model", charger.model)
                        .put("vendor", charger.vendor).put("priceConf", rates(charger)));
            }
        }
        return reply(0, list);
    }

    private static JSONArray rates(ChargerState.Charger charger) throws JSONException {
        JSONArray rates = new JSONArray();
        for (ChargerState.Rate rate : charger.rates) {
            rates.put(new JSONObject().put("time", rate.time).put("price", rate.price));
        }
        return rates;
    }

    /** A charging gun whose preset is reached has finished. */
    private static void advance(ChargerState.Charger charger, ChargerState.Gun gun, long now) {
        if ("Charging".equals(gun.status) && gun.session != null && gun.session.presetReached(now)) {
            finish(charger, gun, now);
        }
    }

    private static void finish(ChargerState.Charger charger, ChargerState.Gun gun, long now) {
        gun.session.end = now;
        gun.status = "Finishing";
        charger.records.add(gun.session);
    }

    private static String gunStatus(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("sn"));
        ChargerState.Gun gun = charger == null ? null : charger.gun(body.optInt("connectorId"));
        if (gun == null) {
            return reply(1, "No such charger");
        }
        long now = System.currentTimeMillis();
        advance(charger, gun, now);
        ChargerState.Session session = gun.session;
        boolean figures = session != null && !"Available".equals(gun.status);
        boolean running = "Charging".equals(gun.status);
        JSONObject data = new JSONObject().put("status", gun.status).put("connectorId", String.valueOf(gun.connectorId))
                .put("transactionId", String.valueOf(session == null ? 0 : session.transactionId))
                .put("elockstate", gun.elockstate)
                .put("energy", String.valueOf(figures ? session.energy(now) : 0))
                .put("cost", String.valueOf(figures ? session.cost(now) : 0))
                .put("ctime", String.valueOf(figures ? session.minutes(now) : 0))
                .put("rate", String.valueOf(figures ? session.rate : charger.rateNow()))
                .put("current", running ? String.valueOf(Math.round(session.power * 1000 / 230)) : "0")
                .put("voltage", running ? "230" : "0")
                .put("cKey", figures ? session.cKey : "")
                .put("cValue", figures ? session.cValue : "");
        return reply(0, data);
    }

    // ---------------------------------------------------------------- modes

    private static String chargeMode(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
        ChargerState.Gun gun = charger == null ? null : charger.gun(body.optInt("connectorId"));
        if (gun == null) {
            return reply(1, "No such charger");
        }
        if ("update".equals(body.optString("cmd"))) {
            String mode = body.optString("mode");
            if (!mode.equals("fast") && !mode.equals("pvLinkage") && !mode.equals("offPeak")) {
                return reply(1, "Unknown mode");
            }
            for (String key : new String[]{"mode", "boost", "boostType", "config", "importGrid", "G_PeriodTime",
                    "G_ExternalSamplingCurWring", "G_PowerMeterType"}) {
                if (body.has(key)) {
                    gun.mode.put(key, body.optString(key));
                }
            }
            return reply(0, "Set successfully");
        }
        JSONObject data = new JSONObject().put("chargeId", charger.devId).put("connectorId", String.valueOf(gun.connectorId))
                .put("elockstate", gun.elockstate).put("userId", user.accountName).put("cid", String.valueOf(gun.connectorId))
                .put("ctime", gun.session == null ? "0" : String.valueOf(gun.session.minutes(System.currentTimeMillis())));
        for (Map.Entry<String, String> entry : gun.mode.entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }
        JSONArray prices = new JSONArray();
        for (ChargerState.Rate rate : charger.rates) {
            prices.put(new JSONObject().put("price", String.valueOf(rate.price)).put("name", "").put("time", rate.time));
        }
        return new JSONObject().put("code", "0").put("data", data.put("price", prices)).toString();
    }

    // ---------------------------------------------------------------- start, stop, reserve

    /** postRequestReseerveCharging: judged by type (0 accepted), data always a message. */
    private static String transaction(CloudState state, JSONObject body) throws Exception {
        CloudState.Account user = state.accounts.get(body.optString("userId"));
        if (user == null) {
            return typed(501, "Please log in again");
        }
        ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
        ChargerState.Gun gun = charger == null ? null : charger.gun(body.optInt("connectorId"));
        if (gun == null) {
            return typed(1, "No such charger");
        }
        long now = System.currentTimeMillis();
        switch (body.optString("action")) {
            case "remoteStartTransaction": {
                if (!gun.status.equals("Available") && !gun.status.equals("Preparing") && !gun.status.equals("Finishing")
                        && !gun.status.equals("Reserved")) {
                    return typed(1, "The gun cannot start now");
                }
                ChargerState.Session session = new ChargerState.Session(state.chargerState.newTransaction(), gun.connectorId,
                        now, charger.rateNow(), charger.power);
                session.cKey = body.optString("cKey");
                session.cValue = body.optString("cValue");
                session.pvShare = "pvLinkage".equals(gun.mode.get("mode")) ? 1 : 0;
                gun.session = session;
                gun.reservations.clear();
                gun.status = "Charging";
                return typed(0, "Charging started");
            }
            case "remoteStopTransaction": {
                if (gun.status.equals("Finishing")) {
                    gun.status = "Available";
                    gun.session = null;
                    return typed(0, "Charging ended");
                }
                if (gun.session == null || (!gun.status.equals("Charging") && !gun.status.startsWith("Suspended"))) {
                    return typed(1, "The gun is not charging");
                }
                if (!String.valueOf(gun.session.transactionId).equals(body.optString("transactionId"))) {
                    return typed(1, "No such charge");
                }
                finish(charger, gun, now);
                return typed(0, "Charging stopped");
            }
            case "ReserveNow": {
                if (!gun.status.equals("Available") && !gun.status.equals("Reserved")) {
                    return typed(1, "The gun cannot be reserved now");
                }
                String expiryDate = body.optString("expiryDate");
                if (!expiryDate.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}.*")) {
                    return typed(1, "Wrong start time");
                }
                ChargerState.Reservation reservation = new ChargerState.Reservation(state.chargerState.newReservation(), gun.connectorId);
                reservation.expiryDate = expiryDate;
                reservation.loopType = body.optInt("loopType", -1);
                reservation.loopValue = body.optString("loopValue");
                reservation.cKey = body.optString("cKey");
                reservation.cValue = body.optString("cValue");
                gun.reservations.add(reservation);
                charger.reservationRecords.add(reservation);
                gun.status = "Reserved";
                return typed(0, "Reserved");
            }
            default:
                return typed(1, "Unknown action");
        }
    }

    private static String typed(int type, String data) throws JSONException {
        return new JSONObject().put("type", type).put("data", data).toString();
    }

    private static String reserveNowList(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
        ChargerState.Gun gun = charger == null ? null : charger.gun(body.optInt("connectorId"));
        if (gun == null) {
            return reply(1, "No such charger");
        }
        JSONArray list = new JSONArray();
        for (ChargerState.Reservation r : gun.reservations) {
            list.put(new JSONObject().put("reservationId", r.reservationId).put("connectorId", String.valueOf(r.connectorId))
                    .put("cKey", r.cKey).put("cValue", r.cValue).put("cValue2", r.cValue).put("expiryDate", r.expiryDate)
                    .put("loopType", r.loopType).put("loopValue", r.loopValue).put("rate", charger.rateNow())
                    .put("symbol", charger.symbol));
        }
        return reply(0, list);
    }

    /** postUpdateChargingReservelist: ctype 2 cancels the reservation; the gun is free again when none is left. */
    private static String updateReservation(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("sn"));
        ChargerState.Gun gun = charger == null ? null : charger.gun(body.optInt("connectorId"));
        if (gun == null) {
            return reply(1, "No such charger");
        }
        if (!"2".equals(body.optString("ctype"))) {
            return reply(1, "Unknown change");
        }
        Iterator<ChargerState.Reservation> it = gun.reservations.iterator();
        while (it.hasNext()) {
            ChargerState.Reservation r = it.next();
            if (r.reservationId == body.optInt("reservationId")) {
                it.remove();
                r.userStatus = "2";
                r.status = "Cancelled";
                if (gun.reservations.isEmpty() && gun.status.equals("Reserved")) {
                    gun.status = "Available";
                }
                return reply(0, "Cancelled");
            }
        }
        return reply(1, "No such reservation");
    }

    // ---------------------------------------------------------------- settings

    private static String chargingParams(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("sn"));
        if (charger == null) {
            return reply(1, "No such charger");
        }
        JSONObject data = new JSONObject().put("chargeId", charger.devId).put("name", charger.name).put("symbol", charger.symbol);
        for (Map.Entry<String, Object> entry : charger.params.entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }
        return reply(0, data);
    }

    /** postSetChargingParams: each known key sent is kept; name renames the charger, unit sets the currency, priceConf the rates. */
    private static String setChargingParams(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
        if (charger == null) {
            return reply(1, "No such charger");
        }
        boolean changed = false;
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = body.get(key);
            switch (key) {
                case "chargeId":
                case "userId":
                case "lan":
                case "symbol":
                    continue;
                case "name":
                    if (String.valueOf(value).trim().isEmpty()) {
                        return reply(1, "The name cannot be empty");
                    }
                    charger.name = String.valueOf(value).trim();
                    break;
                case "unit":
                    charger.params.put("unit", String.valueOf(value));
                    charger.symbol = body.optString("symbol", charger.symbol);
                    break;
                case "priceConf": {
                    JSONArray rates = body.getJSONArray("priceConf");
                    charger.rates.clear();
                    for (int i = 0; i < rates.length(); i++) {
                        JSONObject rate = rates.getJSONObject(i);
                        charger.setRate(rate.getString("time"), rate.getDouble("price"));
                    }
                    break;
                }
                case "LightIntensity": {
                    int light = body.optInt(key, -1);
                    if (light < 0 || light > 100) {
                        return reply(1, "Out of range: 0-100");
                    }
                    charger.params.put(key, String.valueOf(light));
                    break;
                }
                case "G_NetworkMode":
                    charger.params.put("netMode", String.valueOf(value));
                    break;
                default:
                    if (!charger.params.containsKey(key)) {
                        return reply(1, "Unknown setting " + key);
                    }
                    charger.params.put(key, value);
                    break;
            }
            changed = true;
        }
        return changed ? reply(0, "Set successfully") : reply(1, "Nothing to set");
    }

    private static String switchAp(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
        if (charger == null) {
            return reply(1, "No such charger");
        }
        charger.apMode = true;
        return reply(0, "The charger opens its hotspot");
    }

    // ---------------------------------------------------------------- records and charts

    /** One page (page from 1, psize a page) of a list. */
    private static <T> List<T> page(List<T> all, JSONObject body) {
        int size = Math.max(1, body.optInt("psize", 30));
        int from = Math.max(0, body.optInt("page", 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String chargingRecords(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("sn"));
        if (charger == null) {
            return reply(1, "No such charger");
        }
        List<ChargerState.Session> newestFirst = new ArrayList<>(charger.records);
        newestFirst.sort((a, b) -> Long.compare(b.start, a.start));
        SimpleDateFormat format = new SimpleDateFormat(MINUTE, Locale.ROOT);
        JSONArray list = new JSONArray();
        for (ChargerState.Session s : page(newestFirst, body)) {
            double energy = s.energy(s.end);
            list.put(new JSONObject().put("name", charger.name).put("chargeId", charger.devId).put("connectorId", s.connectorId)
                    .put("starttime", format.format(new Date(s.start))).put("endtime", format.format(new Date(s.end)))
                    .put("ctime", s.end - s.start).put("energy", energy).put("cost", s.cost(s.end)).put("symbol", charger.symbol)
                    .put("pvEnergy", String.valueOf(Math.round(energy * s.pvShare * 100) / 100.0)).put("consume", String.valueOf(energy)));
        }
        return reply(0, list);
    }

    private static String reserveRecords(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
        if (charger == null) {
            return reply(1, "No such charger");
        }
        List<ChargerState.Reservation> newestFirst = new ArrayList<>(charger.reservationRecords);
        newestFirst.sort((a, b) -> Integer.compare(b.reservationId, a.reservationId));
        JSONArray list = new JSONArray();
        for (ChargerState.Reservation r : page(newestFirst, body)) {
            list.put(new JSONObject().put("cKey", r.cKey).put("cValue2", r.cValue).put("connectorId", String.valueOf(r.connectorId))
                    .put("expiryDate", r.expiryDate).put("status", r.status).put("user_status", r.userStatus).put("symbol", charger.symbol));
        }
        return reply(0, list);
    }

    /**
     * cmd chargeData: the finished charges of the period, summed by day of the month (timeType 0,
     * time yyyy-MM), month of the year (1, yyyy) or year (2): energy and cost (requestType 0), or PV
     * energy and its share in % (requestType 1); t is the day, month or year.
     */
    private static String chargeData(CloudState state, CloudState.Account user, JSONObject body) throws Exception {
        ChargerState.Charger charger = charger(state, user, body.optString("chargeId"));
        if (charger == null) {
            return reply(1, "No such charger");
        }
        String timeType = body.optString("timeType");
        String time = body.optString("time");
        String pattern = "0".equals(timeType) ? "yyyy-MM" : "yyyy";
        if (!"2".equals(timeType)) {
            try {
                SimpleDateFormat strict = new SimpleDateFormat(pattern, Locale.ROOT);
                strict.setLenient(false);
                if (time.length() != pattern.length()) {
                    throw new ParseException(time, 0);
                }
                strict.parse(time);
            } catch (ParseException e) {
                return reply(1, "Wrong date");
            }
        }
        int field = "0".equals(timeType) ? Calendar.DAY_OF_MONTH : "1".equals(timeType) ? Calendar.MONTH : Calendar.YEAR;
        Map<Integer, double[]> sums = new TreeMap<>();
        for (ChargerState.Session s : charger.records) {
            String day = new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(s.start));
            if (!"2".equals(timeType) && !day.equals(time)) {
                continue;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(s.start);
            int t = calendar.get(field) + (field == Calendar.MONTH ? 1 : 0);
            double[] sum = sums.computeIfAbsent(t, k -> new double[3]);
            double energy = s.energy(s.end);
            sum[0] += energy;
            sum[1] += s.cost(s.end);
            sum[2] += energy * s.pvShare;
        }
        boolean costs = "0".equals(body.optString("requestType"));
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, double[]> entry : sums.entrySet()) {
            double[] sum = entry.getValue();
            JSONObject point = new JSONObject().put("t", entry.getKey());
            if (costs) {
                point.put("energy", round(sum[0])).put("cost", round(sum[1]));
            } else {
                point.put("pvEnergy", round(sum[2])).put("rate", sum[0] == 0 ? 0 : round(sum[2] * 100 / sum[0]));
            }
            list.put(point);
        }
        return reply(0, list);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
