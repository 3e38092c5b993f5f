/*
 * Stand-in for the vendor's cloud: the boost (load controller) calls under /smart/. They
 * read and change server.state.boost (BoostState): a device's information and loads, its day
 * power curve and its month, year and total energy, the plant's self-use, the load types, restart,
 * delete, the loads' settings, the PV linkage's switch (from the linkage list) and uploaded load
 * pictures. BoostState.boostLinks gives the boosts' part of the smart-linkage list, deviceRows
 * the boosts' rows of the one device list (DeviceListApi).
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class BoostApi {

    /** What the app may change of a load; the rest is what the device reports. */
    private static final List<String> SETTINGS = Arrays.asList("loadName", "iconUrl", "loadMode", "priority",
            "linkageName", "linkageEnabled", "meter", "startTime", "endTime", "cycleText", "cycleWay", "linkageList",
            "powerEnabled", "workPower", "timingEnabled", "timingList");

    static void register(CloudServer server) {
        server.route("/smart/getBoostInfoBySn", request -> {
            BoostState.Device device = server.state.boost.devices.get(request.param("devId"));
            if (device == null) {
                return fail("No such device");
            }
            return new JSONObject().put("result", "1").put("obj", info(server.state.boost, device)).toString();
        });
        server.route("/smart/getBoostDayChartData", request -> {
            BoostState state = server.state.boost;
            List<String> loads = state.loadIds(request.param("devId"));
            LocalDate day = date(request.param("date"));
            if (loads.isEmpty() || day == null) {
                return fail("No such device");
            }
            JSONObject curve = new JSONObject();
            LocalDateTime now = LocalDateTime.now();
            for (int i = 0; i < BoostState.SAMPLES; i++) {
                LocalDateTime at = day.atStartOfDay().plusMinutes(15L * i);
                if (at.isAfter(now)) {
                    break;
                }
                double watts = 0;
                for (String id : loads) {
                    double[] kWh = state.energy.get(id).get(day);
                    watts += kWh == null ? 0 : BoostState.power(kWh[0], i);
                }
                curve.put(String.format(Locale.ROOT, "%s %02d:%02d:00", day, at.getHour(), at.getMinute()), round(watts));
            }
            return new JSONObject().put("result", 1).put("obj", curve).toString();
        });
        server.route("/smart/getBoostMonthChartData", request -> bars(server.state.boost, request, 0));
        server.route("/smart/getBoostYearChartData", request -> bars(server.state.boost, request, 1));
        server.route("/smart/getBoostTotalChartData", request -> bars(server.state.boost, request, 2));
        server.route("/smart/getSpontaneousUseProfitByPlantId", request -> {
            CloudState.Account owner = null;
            for (CloudState.Account account : server.state.accounts.values()) {
                for (CloudState.Plant plant : account.plants) {
                    if (plant.plantId.equals(request.param("plantId"))) {
                        owner = account;
                    }
                }
            }
            LocalDate day = date(request.param("time"));
            if (owner == null || day == null) {
                return fail("No such plant");
            }
            List<String> loads = new ArrayList<>();
            for (BoostState.Device device : server.state.boost.devicesOf(owner.accountName)) {
                loads.addAll(server.state.boost.loadIds(device.devId));
            }
            int kind = request.param("timeType").isEmpty() ? 0 : Integer.parseInt(request.param("timeType"));
            TreeMap<Integer, double[]> sums = sums(server.state.boost, loads, day, kind);
            JSONArray chartData = new JSONArray();
            for (Map.Entry<Integer, double[]> entry : sums.entrySet()) {
                double consume = entry.getValue()[0];
                chartData.put(new JSONObject().put("t", entry.getKey()).put("consume", round(consume))
                        .put("rate", consume == 0 ? 0 : round(100 * entry.getValue()[1] / consume)));
            }
            return new JSONObject().put("result", 1).put("obj", new JSONObject().put("chartData", chartData)).toString();
        });
        server.route("/smart/getBoostLoadType", request -> {
            JSONArray types = new JSONArray();
            for (Map.Entry<String, String> type : server.state.boost.loadTypes.entrySet()) {
                types.put(new JSONObject().put(type.getKey(), type.getValue()));
            }
            return new JSONObject().put("result", 1).put("obj", types).toString();
        });
        server.route("/smart/boostRestart", request -> {
            BoostState.Device device = server.state.boost.devices.get(request.param("devId"));
            if (device == null || device.lost) {
                return fail("The device is offline");
            }
            device.restarts++;
            return new JSONObject().put("result", "1").toString();
        });
        server.route("/smart/delBoostLoad", request -> {
            BoostState.Device device = server.state.boost.devices.get(request.param("devId"));
            if (device == null || !"shineBoot".equals(request.param("devType"))) {
                return fail("No such device");
            }
            server.state.boost.devices.remove(device.devId);
            return new JSONObject().put("result", "1").toString();
        });
        server.route("/smart/updateBoostSetInfo", request -> update(server.state.boost, request));
        server.route("/smart/setLinkageEnabled", request -> {
            BoostState.Device device = server.state.boost.devices.get(request.param("devId"));
            String enabled = request.param("linkageEnabled");
            if (device == null) {
                return null;  // not a boost of this state: another part's linkage (LinkageApi)
            }
            if (!("0".equals(enabled) || "1".equals(enabled))) {
                return new JSONObject().put("result", 0).put("data", "Not a switch value").toString();
            }
            for (JSONObject load : device.loads) {
                if ("0".equals(load.optString("loadMode"))) {
                    load.put("linkageEnabled", enabled);
                }
            }
            return new JSONObject().put("result", 1).put("data", "Set successfully").toString();
        });
        server.route("/smart/getBoostIcon", request -> {
            byte[] picture = request.files.get("imagefile");
            if (picture == null || picture.length == 0) {
                return new JSONObject().put("code", 1).put("data", "No picture").toString();
            }
            server.state.boost.icons.add(picture);
            String url = server.url() + "/smart/boostIconFile?id=" + (server.state.boost.icons.size() - 1);
            return new JSONObject().put("code", 0).put("data", url).toString();
        });
    }

    /** The user's boosts as rows of the one device list (DeviceListApi). */
    static JSONArray deviceRows(BoostState state, String user) throws Exception {
        JSONArray rows = new JSONArray();
        for (BoostState.Device device : state.devicesOf(user)) {
            rows.put(new JSONObject().put("devId", device.devId).put("devType", "shineBoot").put("name", device.name)
                    .put("online", device.lost ? 0 : 1));
        }
        return rows;
    }

    private static JSONObject info(BoostState state, BoostState.Device device) throws Exception {
        double power = 0;
        JSONArray loads = new JSONArray();
        for (JSONObject load : device.loads) {
            if ("1".equals(load.optString("status"))) {
                power += load.optDouble("power", 0);
            }
            loads.put(new JSONObject(load.toString()));
        }
        double today = state.energy(state.loadIds(device.devId), LocalDate.now(), false);
        return new JSONObject().put("devId", device.devId).put("boostId", device.boostId)
                .put("address", device.address).put("version", device.version)
                .put("lost", String.valueOf(device.lost)).put("loadType", device.loadType)
                .put("power", device.lost ? "0" : String.valueOf(Math.round(power)))
                .put("today", String.format(Locale.ROOT, "%.1f", today))
                .put("meterList", new JSONArray(device.meters)).put("loadList", loads);
    }

    /** Month (kind 0): kWh per day; year (1): per month; total (2): per year. */
    private static String bars(BoostState state, CloudServer.Request request, int kind) throws Exception {
        List<String> loads = state.loadIds(request.param("devId"));
        LocalDate day = date(request.param("date"));
        if (loads.isEmpty() || day == null) {
            return fail("No such device");
        }
        JSONObject bars = new JSONObject();
        for (Map.Entry<Integer, double[]> entry : sums(state, loads, day, kind).entrySet()) {
            bars.put(String.valueOf(entry.getKey()), round(entry.getValue()[0]));
        }
        return new JSONObject().put("result", 1).put("obj", bars).toString();
    }

    /** {energy, self-used} of the loads per day of day's month, month of its year, or year. */
    private static TreeMap<Integer, double[]> sums(BoostState state, List<String> loads, LocalDate day, int kind) {
        TreeMap<Integer, double[]> sums = new TreeMap<>();
        TreeMap<LocalDate, double[]> days = state.energy.get(loads.get(0));
        if (days == null) {
            return sums;
        }
        for (LocalDate each : days.keySet()) {
            boolean in = kind == 2 || each.getYear() == day.getYear() && (kind == 1 || each.getMonthValue() == day.getMonthValue());
            if (in) {
                int key = kind == 0 ? each.getDayOfMonth() : kind == 1 ? each.getMonthValue() : each.getYear();
                double[] sum = sums.computeIfAbsent(key, k -> new double[2]);
                sum[0] += state.energy(loads, each, false);
                sum[1] += state.energy(loads, each, true);
            }
        }
        return sums;
    }

    /**
     * The loads' settings (param1, every load of the device as JSON) for one of the modes: PV
     * linkage needs a load in linkage mode (loadMode "0"); smart mode and a load's own settings
     * take them as they are.
     */
    private static String update(BoostState state, CloudServer.Request request) throws Exception {
        BoostState.Device device = state.devices.get(request.param("devId"));
        String type = request.param("type");
        if (device == null) {
            return fail("No such device");
        }
        if (!Arrays.asList("linkage_mode", "intelligent_mode", "load_info").contains(type)) {
            return fail("Unknown setting " + type);
        }
        JSONArray loads = new JSONArray(request.param("param1"));
        boolean linked = false;
        for (int i = 0; i < loads.length(); i++) {
            JSONObject load = loads.getJSONObject(i);
            if (device.load(load.optString("devId")) == null) {
                return fail("No such load " + load.optString("devId"));
            }
            linked |= "0".equals(load.optString("loadMode"));
        }
        if ("linkage_mode".equals(type) && !linked) {
            return fail("No load in PV linkage");
        }
        for (int i = 0; i < loads.length(); i++) {
            JSONObject load = loads.getJSONObject(i);
            JSONObject stored = device.load(load.optString("devId"));
            for (String key : SETTINGS) {
                if (load.has(key)) {
                    stored.put(key, load.get(key));
                }
            }
        }
        return new JSONObject().put("result", "1").put("msg", "").toString();
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("result", "0").put("msg", msg).toString();
    }
}
