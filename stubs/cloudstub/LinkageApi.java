/*
 * Stand-in for the vendor's cloud: the smart-home linkage and scene calls. Each user's
 * home (State.Home) holds its meters and the devices it gives the one device list (DeviceListApi),
 * the PV linkages (answered in run-level order, after the boosts' linkages the boost part holds)
 * with their on/off status, linked device and conditions, and the scenes with their actions,
 * conditions and icons. The task endpoint's commands of this part are answered from it; answerTask
 * and answerPanel return null or a refusal for a command or device that is not this part's.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LinkageApi {

    /** The linkages' and scenes' state: each user's home, and the load types linked devices can drive. */
    public static final class State {
        public final Map<String, Home> homes = new LinkedHashMap<>();
        /** Device type to its load types: {deviceName, devicePower, loadType ("" = fixed power)}. */
        public final Map<String, JSONArray> loadTypes = new LinkedHashMap<>();
        private int nextId = 1;

        public State() {
            JSONArray socketLoads = new JSONArray();
            socketLoads.put(load("Water heater", "2000", "1"));
            socketLoads.put(load("Heater", "1500", "2"));
            socketLoads.put(load("Lamp", "60", ""));
            loadTypes.put("socket", socketLoads);
        }

        public Home home(String user) {
            return homes.computeIfAbsent(user, name -> new Home());
        }

        String newId(String prefix) {
            return prefix + nextId++;
        }

        /**
         * A demo home: two meters, a plug, a two-road switch, a thermostat; two linkages (the first
         * on and running, the second on the user's charger CH0001, which the charger part keeps), a
         * one-tap scene and a condition scene. The user's boost and its linkage are the boost part's.
         */
        public Home addDemoHome(String user) {
            Home home = home(user);
            home.devices.add(new Device("MT0001", "ameter", "Grid meter"));
            home.devices.add(new Device("MT0002", "ameter", "Garage meter"));
            home.devices.add(new Device("SK01", "socket", "Water heater plug"));
            Device wall = new Device("SW01", "switch", "Living room switch");
            wall.roadNames.add("Ceiling");
            wall.roadNames.add("Wall lamp");
            home.devices.add(wall);
            home.devices.add(new Device("TH01", "thermostat", "Bedroom thermostat"));
            try {
                home.linkages.add(new JSONObject().put("cid", newId("L")).put("name", "Heat water with surplus")
                        .put("mainId", "MT0001").put("status", "0").put("runStatus", "1").put("runLevel", "0")
                        .put("startTime", "08:00").put("endTime", "18:00")
                        .put("conf", new JSONArray().put(new JSONObject().put("devId", "SK01").put("devName", "Water heater plug")
                                .put("devType", "socket").put("loadPower", "2000").put("linkagePower", "1500")
                                .put("minTime", "10").put("maxTime", "120")
                                .put("condition", new JSONArray().put(new JSONObject().put("id", "0").put("flag", "1")
                                        .put("type", "greater").put("power", "1500").put("onoff", "1").put("setType", "2")
                                        .put("road", "1"))))));
                home.linkages.add(new JSONObject().put("cid", newId("L")).put("name", "Charge the car")
                        .put("mainId", "MT0002").put("status", "1").put("runStatus", "0").put("runLevel", "1")
                        .put("startTime", "10:00").put("endTime", "16:00")
                        .put("conf", new JSONArray().put(new JSONObject().put("devId", "CH0001").put("devName", "Garage")
                                .put("devType", "charger").put("loadPower", "7000").put("linkagePower", "3000")
                                .put("condition", new JSONArray().put(new JSONObject().put("id", "0").put("flag", "1")
                                        .put("type", "greater").put("power", "3000").put("onoff", "1").put("setType", "2")
                                        .put("connectorId", "12").put("gunName", "A Connector"))))));
                home.scenes.add(new JSONObject().put("cid", newId("S")).put("name", "Leave home").put("icon", "leave")
                        .put("status", "1").put("isCondition", "0")
                        .put("conf", new JSONArray().put(new JSONObject().put("devId", "SK01").put("devType", "socket")
                                .put("devName", "Water heater plug").put("linkType", "open"))));
                home.scenes.add(new JSONObject().put("cid", newId("S")).put("name", "Cool the bedroom").put("icon", "sleep")
                        .put("status", "0").put("isCondition", "1").put("conditionType", "0")
                        .put("conf", new JSONArray().put(new JSONObject().put("devId", "TH01").put("devType", "thermostat")
                                .put("devName", "Bedroom thermostat").put("linkType", "set").put("linkValue", 24.0)))
                        .put("condition", new JSONArray().put(new JSONObject().put("devId", "SK01").put("devType", "socket")
                                .put("devName", "Water heater plug").put("linkType", "open"))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return home;
        }

        private static JSONObject load(String name, String power, String type) {
            try {
                return new JSONObject().put("deviceName", name).put("devicePower", power).put("loadType", type);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The device with this id in any home, or null. */
        Device device(String devId) {
            for (Home home : homes.values()) {
                for (Device device : home.devices) {
                    if (device.devId.equals(devId)) {
                        return device;
                    }
                }
            }
            return null;
        }
    }

    /** A user's home: devices, linkages (in stored order), scenes, the power last set for a load. */
    public static final class Home {
        public final List<Device> devices = new ArrayList<>();
        public final List<JSONObject> linkages = new ArrayList<>();
        public final List<JSONObject> scenes = new ArrayList<>();
        public String loadPower;

        public JSONObject linkage(String cid) {
            return find(linkages, "cid", cid);
        }

        public JSONObject scene(String cid) {
            return find(scenes, "cid", cid);
        }
    }

    /**
     * A smart device: id, type and name; a switch's road names; what it is doing (onoff "1" on;
     * setTemp; a switch's "code<n>" per road, "1" on).
     */
    public static final class Device {
        public final String devId;
        public final String devType;
        public final String name;
        public final List<String> roadNames = new ArrayList<>();
        public final Map<String, String> values = new LinkedHashMap<>();

        public Device(String devId, String devType, String name) {
            this.devId = devId;
            this.devType = devType;
            this.name = name;
            values.put("onoff", "0");
        }
    }

    static void register(CloudServer server) {
        server.route("/smart/postGetDevTimingTask", request -> orUnknown(answerTask(server.state.linkages, server.state.boost, request)));
        server.route("/smart/postRequestPanelInfo", request -> answerPanel(server.state.linkages, request));
    }

    private static String orUnknown(String answer) throws Exception {
        return answer != null ? answer : reply(1, "Unknown command");
    }

    static String reply(int code, Object data) throws Exception {
        return new JSONObject().put("code", code).put("data", data).toString();
    }

    /**
     * The task endpoint's commands of linkages and scenes, or null for another command. The list of
     * linkages carries the user's boosts' linkages as the boost part holds them.
     */
    public static String answerTask(State state, BoostState boost, CloudServer.Request request) throws Exception {
        JSONObject body = new JSONObject(request.body);
        String cmd = body.optString("cmd");
        Home home = state.home(body.optString("userId"));
        switch (cmd) {
            case "selectLinkages":
                List<JSONObject> byLevel = new ArrayList<>(home.linkages);
                byLevel.sort(Comparator.comparingInt(linkage -> Integer.parseInt(linkage.optString("runLevel", "0"))));
                return new JSONObject().put("code", 0).put("data", new JSONArray(byLevel.toString()))
                        .put("boostLink", boost.boostLinks(body.optString("userId"))).toString();
            case "updateLinkage":
                return updateLinkage(state, home, body);
            case "deleteLinkage":
                return home.linkages.remove(home.linkage(body.optString("cid"))) ? reply(0, "Deleted") : reply(1, "No such linkage");
            case "updateSmartLinkageRunLevel":
                return setRunLevels(state, body.getJSONArray("runLevels"));
            case "loadTypeList":
                JSONArray loads = state.loadTypes.get(body.optString("deviceType"));
                return reply(0, loads == null ? new JSONArray() : loads);
            case "setLoadPower":
                String power = body.optString("loadPower");
                if (!power.matches("\\d+") || Integer.parseInt(power) <= 0) {
                    return reply(1, "Power not set");
                }
                state.home(body.optString("uid")).loadPower = power;
                return reply(0, "Saved");
            case "deviceLoadList":
                String type = body.optString("deviceType");
                return reply(0, new JSONArray().put(new JSONObject().put("deviceType", type)
                        .put("isHaveLoad", state.loadTypes.containsKey(type) ? 1 : 0)));
            case "selectScene":
                return reply(0, new JSONArray(home.scenes.toString()));
            case "selectSceneByDevId":
                JSONArray found = new JSONArray();
                for (JSONObject scene : home.scenes) {
                    if (scene.toString().contains("\"devId\":" + JSONObject.quote(body.optString("devId")))) {
                        found.put(scene);
                    }
                }
                return reply(0, found);
            case "updateScene":
                return updateScene(state, home, body);
            case "deleteScene":
                return home.scenes.remove(home.scene(body.optString("cid"))) ? reply(0, "Deleted") : reply(1, "No such scene");
            default:
                return null;
        }
    }

    /** A new linkage (no cid: last in run level) or a change of one; its name and linked device are needed. */
    private static String updateLinkage(State state, Home home, JSONObject body) throws Exception {
        JSONObject linkage;
        if (body.has("cid")) {
            linkage = home.linkage(body.getString("cid"));
            if (linkage == null) {
                return reply(1, "No such linkage");
            }
        } else {
            linkage = new JSONObject().put("runStatus", "0").put("runLevel", String.valueOf(home.linkages.size()));
        }
        JSONArray conf = body.has("conf") ? body.getJSONArray("conf") : linkage.optJSONArray("conf");
        if ((body.has("name") ? body.getString("name") : linkage.optString("name")).trim().isEmpty()) {
            return reply(1, "Linkage name not set");
        }
        if (conf == null || conf.length() == 0 || conf.getJSONObject(0).optString("devId").isEmpty()) {
            return reply(1, "Linkage device cannot be empty");
        }
        for (String key : new String[]{"name", "mainId", "mainHost", "status", "startTime", "endTime", "loopType", "loopValue", "conf"}) {
            if (body.has(key)) {
                linkage.put(key, key.equals("status") ? String.valueOf(body.get(key)) : body.get(key));
            }
        }
        if (!linkage.has("cid")) {
            linkage.put("cid", state.newId("L"));
            home.linkages.add(linkage);
        }
        return reply(0, "Saved");
    }

    /** New run levels by cid; rows without a cid (the boosts') have none. */
    private static String setRunLevels(State state, JSONArray levels) throws Exception {
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.getJSONObject(i);
            if (!level.has("cid")) {
                continue;
            }
            JSONObject linkage = null;
            for (Home home : state.homes.values()) {
                linkage = linkage != null ? linkage : home.linkage(level.getString("cid"));
            }
            if (linkage == null) {
                return reply(1, "No such linkage");
            }
            linkage.put("runLevel", level.getString("runLevel"));
        }
        return reply(0, "Saved");
    }

    /**
     * A new scene (no cid) or a change of one; a name is needed. A one-tap scene switched on
     * (status from other than "0" to "0") runs: its actions are done to the devices.
     */
    private static String updateScene(State state, Home home, JSONObject body) throws Exception {
        JSONObject scene = body.has("cid") ? home.scene(body.getString("cid")) : new JSONObject();
        if (scene == null) {
            return reply(1, "No such scene");
        }
        String name = body.has("name") ? body.getString("name").trim() : scene.optString("name");
        if (name.isEmpty()) {
            return reply(1, "Scene name not set");
        }
        String was = scene.optString("status");
        for (String key : new String[]{"name", "icon", "status", "isCondition", "conditionType", "conf"}) {
            if (body.has(key)) {
                scene.put(key, key.equals("conf") ? body.get(key) : String.valueOf(body.get(key)));
            }
        }
        if (body.has("conditionconf")) {
            scene.put("condition", body.get("conditionconf"));
        }
        if (!scene.has("cid")) {
            scene.put("cid", state.newId("S"));
            home.scenes.add(scene);
            return reply(0, "Saved");
        }
        if ("0".equals(scene.optString("isCondition")) && "0".equals(scene.optString("status")) && !"0".equals(was)) {
            run(state, scene);
            return reply(0, "Scene run");
        }
        return reply(0, "Saved");
    }

    /**
     * Does a scene's actions on the home's devices: open switches a device on, shut off, set also
     * sets its temperature; a switch's roads "1" on, "0" off, "2" untouched.
     */
    private static void run(State state, JSONObject scene) {
        JSONArray conf = scene.optJSONArray("conf");
        for (int i = 0; conf != null && i < conf.length(); i++) {
            JSONObject action = conf.optJSONObject(i);
            Device device = state.device(action.optString("devId"));
            if (device == null) {
                continue;
            }
            String parts = "switch".equals(device.devType) ? action.optString("road") : "";
            for (int n = 0; n < parts.length(); n++) {
                if (parts.charAt(n) != '2') {
                    device.values.put("code" + (n + 1), String.valueOf(parts.charAt(n)));
                }
            }
            if (parts.isEmpty()) {
                device.values.put("onoff", "shut".equals(action.optString("linkType")) ? "0" : "1");
            }
            if ("set".equals(action.optString("linkType"))) {
                device.values.put("setTemp", String.valueOf(action.optDouble("linkValue")));
            }
        }
    }

    /** The user's devices as rows of the one device list (DeviceListApi). */
    static JSONArray deviceRows(State state, String user) throws Exception {
        JSONArray data = new JSONArray();
        for (Device device : state.home(user).devices) {
            JSONObject item = new JSONObject().put("devId", device.devId).put("devType", device.devType).put("name", device.name)
                    .put("road", device.roadNames.size());
            for (int n = 1; n <= device.roadNames.size(); n++) {
                item.put("code" + n, device.values.containsKey("code" + n) ? device.values.get("code" + n) : "0");
                item.put("name" + n, device.roadNames.get(n - 1));
            }
            data.put(item.put("onoff", device.values.get("onoff")));
        }
        return data;
    }

    /** A switch panel: its roads' names and states ("code<n>" "1" on). */
    static String answerPanel(State state, CloudServer.Request request) throws Exception {
        Device device = state.device(new JSONObject(request.body).optString("devId"));
        if (device == null || !"switch".equals(device.devType)) {
            return reply(1, "No such switch");
        }
        JSONObject data = new JSONObject().put("devId", device.devId).put("name", device.name)
                .put("onoff", Integer.parseInt(device.values.get("onoff"))).put("online", 1);
        for (int n = 1; n <= device.roadNames.size(); n++) {
            data.put("code" + n, device.values.containsKey("code" + n) ? device.values.get("code" + n) : "0");
            data.put("name" + n, device.roadNames.get(n - 1));
        }
        return reply(0, data);
    }

    static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list) {
            if (item.optString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }
}
