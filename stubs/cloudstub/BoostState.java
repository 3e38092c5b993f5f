/*
 * Stand-in for the vendor's cloud: the boost devices (load controllers) it holds. Each
 * device has its owner, address, version, connection, load type and meters, and its loads as the
 * app's LoadBean JSON objects (name, icon, what the device reports: status, power, temperature,
 * sensor, maximum temperature; and the settings the app saves: mode, priority, linkage, rules,
 * guarantee periods, smart timing). Each load has a daily energy (kWh, and the part of it that
 * came from the plant's own PV); a day's power curve follows that day's energy, and today counts
 * only up to now.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BoostState {

    /** Samples of a day's power curve: one each quarter hour. */
    public static final int SAMPLES = 96;

    public static final class Device {
        public final String devId;
        /** The name the user's device list shows. */
        public String name = "";
        public String boostId;
        /** Account name of the user the device belongs to. */
        public String owner;
        public String address = "";
        public String version = "";
        public boolean lost;
        public String loadType = "";
        public int restarts;
        public final List<String> meters = new ArrayList<>();
        public final List<JSONObject> loads = new ArrayList<>();

        Device(String devId) {
            this.devId = devId;
        }

        public JSONObject load(String loadId) {
            for (JSONObject load : loads) {
                if (load.optString("devId").equals(loadId)) {
                    return load;
                }
            }
            return null;
        }
    }

    /** Load types the devices know: name shown and value stored. */
    public final Map<String, String> loadTypes = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** Per load id: per day, {energy kWh, self-used kWh} of the whole day. */
    public final Map<String, TreeMap<LocalDate, double[]>> energy = new LinkedHashMap<>();
    /** Uploaded load pictures, by their number in the address the upload answered. */
    public final List<byte[]> icons = new ArrayList<>();

    public BoostState() {
        loadTypes.put("Water heater", "1");
        loadTypes.put("Heat pump", "2");
        loadTypes.put("Other", "3");
        try {
            addDemoBoost();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The demo account's boost BST0001 on its meters MT0001 and MT0002 (the linkage part's demo
     * meters): three loads, two in PV linkage and one in smart mode.
     */
    public Device addDemoBoost() throws JSONException {
        Device device = new Device("BST0001");
        device.boostId = "B1001";
        device.name = "Boost";
        device.owner = "demo";
        device.address = "1 Demo Street";
        device.version = "V1.0.3";
        device.loadType = "1";
        device.meters.add("MT0001");
        device.meters.add("MT0002");
        JSONObject heater = load("BST0001_1", "1", "Water heater", "0", "1", "1200", "52", "1", "75");
        heater.put("loadMode", "0").put("linkageName", "Demo linkage").put("linkageEnabled", "1")
                .put("meter", "MT0001").put("startTime", "08:00").put("endTime", "18:00")
                .put("cycleText", "1_1_1_1_1_1_1_1").put("cycleWay", "1")
                .put("linkageList", new JSONObject()
                        .put("powerBeans", new JSONArray()
                                .put(rule("500", "0", "1", "60", "1440", "0"))
                                .put(rule("0", "1", "0", "0", "0", "0")))
                        .put("guaranteeBeans", new JSONArray().put(new JSONObject().put("stime", "18:00")
                                .put("etime", "20:00").put("enabled", "1").put("minTemp", "45"))));
        JSONObject pump = load("BST0001_2", "2", "Heat pump", "1", "1", "800", "", "0", "0");
        pump.put("loadMode", "0").put("linkageName", "Demo linkage").put("linkageEnabled", "1")
                .put("meter", "MT0001").put("startTime", "08:00").put("endTime", "18:00")
                .put("cycleText", "1_1_1_1_1_1_1_1").put("cycleWay", "1")
                .put("linkageList", new JSONObject().put("powerBeans", new JSONArray()).put("guaranteeBeans", new JSONArray()));
        JSONObject rail = load("BST0001_3", "3", "Towel rail", "2", "0", "0", "", "0", "0");
        rail.put("loadMode", "1").put("linkageEnabled", "2").put("powerEnabled", "0").put("timingEnabled", "1")
                .put("timingList", new JSONArray().put(new JSONObject().put("stime", "06:00").put("etime", "07:30")
                        .put("temp", "0").put("cycle", "1_1_1_1_1_1_0_0").put("enable", "1")));
        for (JSONObject load : new JSONObject[]{heater, pump, rail}) {
            load.put("priority", "1_2_0");
            device.loads.add(load);
        }
        devices.put(device.devId, device);
        seedEnergy(device, LocalDate.now());
        return device;
    }

    private static JSONObject load(String devId, String num, String name, String icon, String status, String power,
                                   String temp, String tempSensor, String maxtemp) throws JSONException {
        return new JSONObject().put("devId", devId).put("loadNum", num).put("loadName", name).put("iconUrl", icon)
                .put("status", status).put("power", power).put("temp", temp).put("tempSensor", tempSensor)
                .put("maxtemp", maxtemp).put("timingList", new JSONArray());
    }

    private static JSONObject rule(String power, String powerType, String status, String temp, String time, String timeEnable) throws JSONException {
        return new JSONObject().put("power", power).put("powerType", powerType).put("status", status).put("temp", temp)
                .put("type", "greater").put("time", time).put("timeEnable", timeEnable);
    }

    /** About two and a half years of days up to today: each load's energy follows the seasons. */
    private void seedEnergy(Device device, LocalDate today) {
        for (int n = 0; n < device.loads.size(); n++) {
            TreeMap<LocalDate, double[]> days = new TreeMap<>();
            for (LocalDate day = today.minusDays(900); !day.isAfter(today); day = day.plusDays(1)) {
                double season = Math.sin(2 * Math.PI * (day.getDayOfYear() - 80) / 365.0);
                double kWh = Math.round((3 + 2 * n + 2 * season + (day.getDayOfMonth() % 5) * 0.3) * 10) / 10.0;
                days.put(day, new double[]{kWh, Math.round(kWh * (0.55 + 0.3 * season) * 10) / 10.0});
            }
            energy.put(device.loads.get(n).optString("devId"), days);
        }
    }

    /** The boosts an account owns. */
    public List<Device> devicesOf(String accountName) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.owner.equals(accountName)) {
                list.add(device);
            }
        }
        return list;
    }

    /** The loads an id names: a boost's loads, or that one load. */
    public List<String> loadIds(String devId) {
        List<String> ids = new ArrayList<>();
        Device device = devices.get(devId);
        for (Device each : devices.values()) {
            for (JSONObject load : each.loads) {
                String id = load.optString("devId");
                if (each == device || id.equals(devId)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** A day's energy of the loads (kWh, or its self-used part): the whole day, today up to now. */
    public double energy(List<String> loadIds, LocalDate day, boolean selfUsed) {
        double sum = 0;
        for (String id : loadIds) {
            double[] value = energy.containsKey(id) ? energy.get(id).get(day) : null;
            if (value != null) {
                sum += value[selfUsed ? 1 : 0];
            }
        }
        double share = 1;
        if (day.equals(LocalDate.now())) {
            LocalDateTime now = LocalDateTime.now();
            int done = (now.getHour() * 60 + now.getMinute()) / 15 + 1;
            share = 0;
            for (int i = 0; i < done; i++) {
                share += weight(i);
            }
            share /= totalWeight();
        }
        return sum * share;
    }

    /** Power (W) of sample i (00:00 + 15 min * i) of a day whose whole energy is kWh. */
    public static double power(double kWh, int i) {
        return kWh * 1000 / (totalWeight() * 0.25) * weight(i);
    }

    /** How much of a day's energy falls in sample i: a bell from 06:00 to 18:00, plus a little at night. */
    static double weight(int i) {
        double day = Math.sin(Math.PI * (i - 24) / 48.0);
        return (i >= 24 && i <= 72 ? day : 0) + 0.05;
    }

    static double totalWeight() {
        double sum = 0;
        for (int i = 0; i < SAMPLES; i++) {
            sum += weight(i);
        }
        return sum;
    }

    /**
     * The PV linkages of an account's boosts, as the linkage list shows them in its boostLink[]
     * (the smart-linkage list, cmd selectLinkages): one for each boost with loads in linkage mode.
     */
    public JSONArray boostLinks(String accountName) throws JSONException {
        JSONArray links = new JSONArray();
        for (Device device : devicesOf(accountName)) {
            JSONObject first = null;
            int count = 0;
            double power = 0;
            boolean working = false;
            for (JSONObject load : device.loads) {
                if ("0".equals(load.optString("loadMode"))) {
                    first = first == null ? load : first;
                    count++;
                    power += load.optDouble("power", 0);
                    working |= "1".equals(load.optString("status"));
                }
            }
            if (first == null) {
                continue;
            }
            JSONArray rules = first.optJSONObject("linkageList") == null ? null
                    : first.optJSONObject("linkageList").optJSONArray("powerBeans");
            String linkPower = rules == null || rules.length() == 0 ? "0" : rules.getJSONObject(0).optString("power");
            links.put(new JSONObject().put("id", device.boostId).put("devId", device.devId).put("userId", device.owner)
                    .put("linkName", first.optString("linkageName")).put("linkageEnabled", first.optString("linkageEnabled"))
                    .put("startTime", first.optString("startTime")).put("endTime", first.optString("endTime"))
                    .put("devCount", String.valueOf(count)).put("devPower", String.valueOf(Math.round(power)))
                    .put("linkPower", linkPower)
                    .put("workStatus", working && "1".equals(first.optString("linkageEnabled")) ? "1" : "0"));
        }
        return links;
    }
}
