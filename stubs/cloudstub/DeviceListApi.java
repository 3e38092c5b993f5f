/*
 * Stand-in for the vendor's cloud: the one list of a user's smart-home devices (cmd devList of
 * postSmartHomeRoomAllInfo), which the smart-home tab and the device pickers read. Each part keeps
 * its own devices and gives their rows: the chargers and other registered devices
 * (CloudState.smartDevices, ChargerApi), the boosts (BoostState), the paired smart devices
 * (DeviceState) and the linkage home's meters and devices (LinkageApi.State); so a device added
 * through any part shows at once. Registered before the parts' calls on the same path, it also
 * answers a command none of them takes.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceListApi {

    static void register(CloudServer server) {
        server.route("/smart/postSmartHomeRoomAllInfo", request -> {
            JSONObject body = new JSONObject(request.body);
            if (!"devList".equals(body.optString("cmd"))) {
                return ChargerApi.reply(1, "Unknown command");
            }
            CloudState state = server.state;
            String user = body.optString("userId");
            if (!state.accounts.containsKey(user)) {
                return ChargerApi.reply(501, "Please log in again");
            }
            JSONArray rows = new JSONArray();
            for (JSONArray part : new JSONArray[]{ChargerApi.deviceRows(state, user), BoostApi.deviceRows(state.boost, user),
                    DeviceApi.deviceRows(state.devices, user), LinkageApi.deviceRows(state.linkages, user)}) {
                for (int i = 0; i < part.length(); i++) {
                    rows.put(part.get(i));
                }
            }
            return new JSONObject().put("code", 0).put("filterEnable", state.devices.filterEnable).put("data", rows).toString();
        });
    }
}
