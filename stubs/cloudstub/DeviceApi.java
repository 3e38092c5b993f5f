/*
 * Stand-in for the vendor's cloud, smart devices: the smart-home calls of the device
 * screens, answered from server.state.devices (DeviceState): the Tuya region code of a country,
 * the smart home opened, the charger demo code, devices added, renamed, moved and deleted, their
 * rows of the one device list (DeviceListApi), a switch panel's roads, timers (the task commands
 * of postGetDevTimingTask) and the air conditioner's temperatures (postAirConditionDetail). A
 * call that is another part's (another cmd, a charger, a device this part does not hold) answers
 * null and goes to the earlier route.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DeviceApi {

    private static final String SMART = "/smart/";
    private static final List<String> TYPES = List.of("socket", "switch", "thermostat", "bulb", "strip", "wukong");
    private static final String TIME = "([01]\\d|2[0-3]):[0-5]\\d";

    static void register(CloudServer server) {
        server.route(SMART + "getCodeByCountry", request -> {
            String code = server.state.devices.tuyaCodes.get(body(request).optString("country"));
            return code == null ? reply(1, "Unknown country") : reply(0, code);
        });
        server.route(SMART + "postRegistTuyaSuccess", request -> {
            if (request.param("accountName").isEmpty()) {
                return reply(1, "accountName is required");
            }
            server.state.devices.tuyaRegistered.add(request.param("accountName"));
            return reply(0, "ok");
        });
        server.route(SMART + "postGetDemoCode", request -> {
            String code = server.state.devices.chargerDemoCode;
            return code != null && code.equals(body(request).optString("code")) ? reply(0, "ok") : reply(1, "Wrong password");
        });
        server.route(SMART + "postAddDeviceSuccess", request -> addDevice(server.state.devices, body(request)));
        server.route(SMART + "postRequestEditDevName", request -> {
            JSONObject body = body(request);
            DeviceState.Device device = server.state.devices.devices.get(body.optString("devId"));
            if (device == null) {
                return null;
            }
            String name = body.optString("name").trim();
            if (name.isEmpty()) {
                return reply(1, "The name is empty");
            }
            device.name = name;
            return reply(0, "Modified");
        });
        server.route(SMART + "postDeleteDeviceSuccess", request -> {
            JSONObject body = body(request);
            DeviceState state = server.state.devices;
            DeviceState.Device device = state.devices.get(body.optString("devId"));
            if (device == null) {
                return null;
            }
            if (!device.uid.equals(body.optString("userId"))) {
                return reply(1, "Not your device");
            }
            state.devices.remove(device.devId);
            state.tasks.values().removeIf(task -> task.devId.equals(device.devId));
            state.airConditions.remove(device.devId);
            return reply(0, "Deleted");
        });
        server.route(SMART + "postSmartHomeRoomAllInfo", request -> {
            JSONObject body = body(request);
            switch (body.optString("cmd")) {
                case "transferDev":
                    return transfer(server.state.devices, body);
                default:
                    return null;
            }
        });
        server.route(SMART + "postRequestPanelInfo", request -> {
            DeviceState.Device device = server.state.devices.devices.get(body(request).optString("devId"));
            if (device == null) {
                return null;
            }
            JSONObject data = new JSONObject().put("devId", device.devId).put("name", device.name).put("online", 1)
                    .put("road", device.roadNames.size());
            int on = 0;
            for (int i = 0; i < device.roadNames.size(); i++) {
                data.put("name" + (i + 1), device.roadNames.get(i)).put("onoff" + (i + 1), device.roadOnoff.get(i));
                on |= device.roadOnoff.get(i);
            }
            return new JSONObject().put("code", 0).put("data", data.put("onoff", on)).toString();
        });
        server.route(SMART + "postGetDevTimingTask", request -> {
            JSONObject body = body(request);
            DeviceState state = server.state.devices;
            switch (body.optString("cmd")) {
                case "searchTimeTask":
                    return searchTasks(state, body);
                case "addTimeTask":
                    return addTask(state, body);
                case "updateTimeTask":
                    return updateTask(state, body);
                case "deleteTimeTask":
                    return deleteTask(state, body);
                default:
                    return null;
            }
        });
        server.route(SMART + "postAirConditionDetail", request -> airCondition(server.state.devices, body(request)));
    }

    private static JSONObject body(CloudServer.Request request) throws Exception {
        return request.body.trim().startsWith("{") ? new JSONObject(request.body) : new JSONObject();
    }

    private static String reply(int code, Object data) throws Exception {
        return new JSONObject().put("code", code).put("data", data).toString();
    }

    // ---- devices

    /** A paired device joins the user's home; a switch panel's pid ends in its number of roads (else 1). */
    private static String addDevice(DeviceState state, JSONObject body) throws Exception {
        String devId = body.optString("devId");
        String devType = body.optString("devType");
        String uid = body.optString("uid");
        if (devId.isEmpty() || uid.isEmpty() || !TYPES.contains(devType)) {
            return reply(1, "Add failed");
        }
        DeviceState.Device known = state.devices.get(devId);
        if (known != null && !known.uid.equals(uid)) {
            return reply(1, "The device belongs to another user");
        }
        String pid = body.optString("pid");
        int roads = 1;
        if (!pid.isEmpty() && Character.isDigit(pid.charAt(pid.length() - 1))) {
            roads = Math.max(1, pid.charAt(pid.length() - 1) - '0');
        }
        String name = known != null ? known.name : com.tuya.smart.home.sdk.TuyaStandInCloud.nameOf(devId);
        DeviceState.Device device = state.addDevice(uid, devId, devType, name == null ? devId : name, roads);
        device.pid = pid;
        if (body.has("roomId")) {
            device.roomId = body.getInt("roomId");
            device.roomName = com.tuya.smart.home.sdk.TuyaStandInCloud.roomNameOf(device.roomId);
        }
        return reply(0, "Added successfully");
    }

    /** The user's devices as rows of the one device list (DeviceListApi). */
    static JSONArray deviceRows(DeviceState state, String userId) throws Exception {
        JSONArray data = new JSONArray();
        for (DeviceState.Device device : state.devices.values()) {
            if (!device.uid.equals(userId)) {
                continue;
            }
            JSONObject item = new JSONObject().put("devId", device.devId).put("devType", device.devType)
                    .put("name", device.name).put("online", 1).put("road", device.roadNames.size());
            if (device.roomId != null) {
                item.put("roomId", device.roomId).put("roomName", device.roomName);
            }
            for (int i = 0; i < device.roadNames.size(); i++) {
                // each road's state before its name, as the device pickers count a switch's roads
                item.put("code" + (i + 1), String.valueOf(device.roadOnoff.get(i))).put("name" + (i + 1), device.roadNames.get(i));
            }
            data.put(item);
        }
        return data;
    }

    private static String transfer(DeviceState state, JSONObject body) throws Exception {
        DeviceState.Device device = state.devices.get(body.optString("devId"));
        if (device == null || !device.uid.equals(body.optString("userId"))) {
            return reply(1, "Device not found");
        }
        if (!body.has("roomId") || body.optString("roomName").isEmpty()) {
            return reply(1, "Choose a room");
        }
        device.roomId = body.getInt("roomId");
        device.roomName = body.getString("roomName");
        return reply(0, "Transferred");
    }

    // ---- timers

    private static String searchTasks(DeviceState state, JSONObject body) throws Exception {
        DeviceState.Device device = state.devices.get(body.optString("devId"));
        if (device == null) {
            return null;
        }
        JSONArray data = new JSONArray();
        for (DeviceState.Task task : state.tasks.values()) {
            if (!task.devId.equals(device.devId)) {
                continue;
            }
            JSONObject item = new JSONObject().put("cid", task.cid).put("status", task.status)
                    .put("timeValue", task.timeValue).put("cKey", task.cKey).put("loopType", task.loopType)
                    .put("loopValue", task.loopValue).put("name", device.name);
            if (task.cValue != null) {
                item.put("cValue", task.cValue);
            }
            if (task.road != null) {
                item.put("road", task.road);
            }
            JSONArray conf = new JSONArray();
            for (Map<String, String> road : task.conf) {
                conf.put(new JSONObject(road));
            }
            data.put(item.put("conf", conf));
        }
        return new JSONObject().put("code", 0).put("data", data).toString();
    }

    private static String addTask(DeviceState state, JSONObject body) throws Exception {
        DeviceState.Device device = state.devices.get(body.optString("devId"));
        if (device == null) {
            return null;
        }
        DeviceState.Task task = new DeviceState.Task(state.nextCid(), device.devId);
        String refused = fill(task, device, body);
        if (refused != null) {
            return reply(1, refused);
        }
        task.userId = body.optString("userId");
        state.tasks.put(task.cid, task);
        return reply(0, "Added successfully");
    }

    private static String updateTask(DeviceState state, JSONObject body) throws Exception {
        DeviceState.Task task = state.tasks.get(body.optString("cid"));
        if (task == null) {
            return state.devices.containsKey(body.optString("devId")) ? reply(1, "Timer not found") : null;
        }
        DeviceState.Task changed = new DeviceState.Task(task.cid, task.devId);
        changed.status = task.status;
        changed.timeValue = task.timeValue;
        changed.cKey = task.cKey;
        changed.cValue = task.cValue;
        changed.loopType = task.loopType;
        changed.loopValue = task.loopValue;
        changed.road = task.road;
        changed.conf.addAll(task.conf);
        String refused = fill(changed, state.devices.get(task.devId), body);
        if (refused != null) {
            return reply(1, refused);
        }
        changed.userId = task.userId;
        state.tasks.put(task.cid, changed);
        return reply(0, "Modified successfully");
    }

    private static String deleteTask(DeviceState state, JSONObject body) throws Exception {
        DeviceState.Task task = state.tasks.get(body.optString("taskId"));
        if (task == null || !task.devId.equals(body.optString("devId"))) {
            return state.devices.containsKey(body.optString("devId")) ? reply(1, "Timer not found") : null;
        }
        state.tasks.remove(task.cid);
        return reply(0, "Deleted successfully");
    }

    /**
     * Copies a request's timer fields into the task and checks them: a time "HH:mm", a repeat
     * (-1 once, 0 every day, 1 weekly with a 7-character mask holding a day), an action (open,
     * shut, or set with a temperature); a switch panel's timer needs at least one timed road of
     * the panel (conf). Returns why it is refused, or null. An update keeps what it does not send.
     */
    private static String fill(DeviceState.Task task, DeviceState.Device device, JSONObject body) {
        task.status = body.optInt("status", task.status);
        task.timeValue = body.optString("timeValue", task.timeValue);
        task.cKey = body.optString("cKey", task.cKey);
        task.cValue = "shut".equals(body.optString("cKey")) ? null : body.optString("cValue", task.cValue);
        task.loopType = body.optString("loopType", task.loopType);
        task.loopValue = body.optString("loopValue", task.loopValue);
        task.road = body.optString("road", task.road);
        if ("switch".equals(device.devType)) {
            JSONArray conf = body.optJSONArray("conf");
            if (conf != null) {
                task.conf.clear();
                for (int i = 0; i < conf.length(); i++) {
                    JSONObject entry = conf.optJSONObject(i);
                    Map<String, String> road = new LinkedHashMap<>();
                    for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        road.put(key, entry.optString(key));
                    }
                    String refused = checkRoad(device, road);
                    if (refused != null) {
                        return refused;
                    }
                    task.conf.add(road);
                }
            }
            if (task.conf.isEmpty()) {
                return "No road has a timer";
            }
            return task.timeValue != null && !task.timeValue.matches(TIME) ? "Wrong time" : null;
        }
        return checkTimer(task.timeValue, task.loopType, task.loopValue, task.cKey, task.cValue);
    }

    private static String checkRoad(DeviceState.Device device, Map<String, String> road) {
        int number;
        try {
            number = Integer.parseInt(road.get("road"));
        } catch (NumberFormatException e) {
            return "Wrong road";
        }
        if (number < 1 || number > device.roadNames.size()) {
            return "Wrong road";
        }
        return checkTimer(road.get("timeValue"), road.get("loopType"), road.get("loopValue"), road.get("cKey"), road.get("cValue"));
    }

    private static String checkTimer(String time, String loopType, String loopValue, String cKey, String cValue) {
        if (time == null || !time.matches(TIME)) {
            return "Timer not set";
        }
        if (!List.of("-1", "0", "1").contains(String.valueOf(loopType))
                || "1".equals(loopType) && (loopValue == null || !loopValue.matches("[01]{7}") || !loopValue.contains("1"))) {
            return "Repeat type not set";
        }
        if (!List.of("open", "shut", "set").contains(String.valueOf(cKey))) {
            return "No task set";
        }
        if ("set".equals(cKey)) {
            try {
                Double.parseDouble(cValue);
            } catch (RuntimeException e) {
                return "No temperature set";
            }
        }
        return null;
    }

    // ---- air conditioners

    /** cmd setTmp (the power-on temperature, 16 to 30; without one it is only read), getPreTmp, setPreTmp. */
    private static String airCondition(DeviceState state, JSONObject body) throws Exception {
        DeviceState.Device device = state.devices.get(body.optString("devId"));
        if (device == null || !"wukong".equals(device.devType)) {
            return reply(1, "Device not found");
        }
        DeviceState.AirCondition ac = state.airConditions.computeIfAbsent(device.devId, id -> new DeviceState.AirCondition());
        switch (body.optString("cmd")) {
            case "setTmp": {
                if (body.has("setTmp")) {
                    Double temp = number(body.optString("setTmp"));
                    if (temp == null || temp < 16 || temp > 30) {
                        return reply(1, "The temperature must be 16 to 30");
                    }
                    ac.setTmp = String.valueOf(temp);
                }
                JSONObject data = new JSONObject().put("onoff", body.optString("onoff"));
                if (ac.setTmp != null) {
                    data.put("setTmp", ac.setTmp);
                }
                return new JSONObject().put("code", 0).put("data", data).toString();
            }
            case "getPreTmp":
                return new JSONObject().put("code", 0).put("data", new JSONObject(ac.preset)).toString();
            case "setPreTmp": {
                String refused = checkPreset(body);
                if (refused != null) {
                    return reply(1, refused);
                }
                ac.preset.clear();
                for (String key : List.of("onoff", "startTime", "endTime", "loopType", "loopValue", "temp")) {
                    ac.preset.put(key, body.getString(key));
                }
                ac.preset.put("mode", body.getInt("mode"));
                return new JSONObject().put("code", 0).put("data", new JSONObject(ac.preset)).toString();
            }
            default:
                return reply(1, "Unknown command");
        }
    }

    private static String checkPreset(JSONObject body) {
        String start = body.optString("startTime");
        String end = body.optString("endTime");
        if (!start.matches(TIME) || !end.matches(TIME) || start.equals(end)) {
            return "Set a start and an end time";
        }
        int mode = body.optInt("mode", -1);
        if (mode < 0 || mode > 4) {
            return "Choose a mode";
        }
        String loopType = body.optString("loopType");
        String loopValue = body.optString("loopValue");
        if (!List.of("-1", "0", "1").contains(loopType) || !loopValue.matches("[01]{7}")
                || "1".equals(loopType) && !loopValue.contains("1")) {
            return "Repeat type not set";
        }
        Double temp = number(body.optString("temp"));
        if (temp == null || temp < 16 || temp > 30) {
            return "The temperature must be 16 to 30";
        }
        return List.of("0", "1").contains(body.optString("onoff")) ? null : "Switch it on or off";
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
