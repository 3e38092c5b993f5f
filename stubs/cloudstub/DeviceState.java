/*
 * Stand-in for the vendor's cloud, smart devices: what the smart-home server holds about
 * smart plugs, switch panels, thermostats, bulbs and air conditioners: each user's devices with
 * their rooms, the devices' timers, the air conditioners' temperatures, and the accounts that have
 * opened the smart home. CloudState holds one of these (field "devices").
 */
package cloudstub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceState {

    /** A device of a user's smart home. A switch panel has roads, each with a name and a state (1 on). */
    public static final class Device {
        public final String devId;
        public String devType;
        public String name;
        public String pid;
        public String uid;
        public Integer roomId;
        public String roomName;
        public final List<String> roadNames = new ArrayList<>();
        public final List<Integer> roadOnoff = new ArrayList<>();

        Device(String devId) {
            this.devId = devId;
        }
    }

    /** A timer of a device; a switch panel's timer holds its timed roads in conf. */
    public static final class Task {
        public final String cid;
        public final String devId;
        public String userId;
        public int status;
        public String timeValue;
        public String cKey;
        public String cValue;
        public String loopType;
        public String loopValue;
        public String road;
        public final List<Map<String, String>> conf = new ArrayList<>();

        Task(String cid, String devId) {
            this.cid = cid;
            this.devId = devId;
        }
    }

    /** An air conditioner's temperatures: at power-on, and its preset (empty until saved). */
    public static final class AirCondition {
        public String setTmp;
        public final Map<String, Object> preset = new LinkedHashMap<>();
    }

    /** Tuya region code of each country the server knows. */
    public final Map<String, String> tuyaCodes = new LinkedHashMap<>();
    /** Accounts that have opened their smart home (registered their Tuya account). */
    public final Set<String> tuyaRegistered = new HashSet<>();
    /** The code that lets a user without the right add a charger; none until set. */
    public String chargerDemoCode;
    /** Sent with the device list: "1" when devices of other brands are filtered out. */
    public String filterEnable = "1";
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, Task> tasks = new LinkedHashMap<>();
    public final Map<String, AirCondition> airConditions = new LinkedHashMap<>();
    private int nextId = 1;

    public DeviceState() {
        tuyaCodes.put("China", "86");
        tuyaCodes.put("United Kingdom", "44");
        tuyaCodes.put("Germany", "49");
        tuyaCodes.put("Netherlands", "31");
        tuyaCodes.put("Australia", "61");
        tuyaCodes.put("United States", "1");
    }

    /** A device of the user; a switch panel gets its roads "1", "2", ... switched off. */
    public Device addDevice(String uid, String devId, String devType, String name, int roads) {
        Device device = new Device(devId);
        device.uid = uid;
        device.devType = devType;
        device.name = name;
        for (int i = 1; "switch".equals(devType) && i <= roads; i++) {
            device.roadNames.add(String.valueOf(i));
            device.roadOnoff.add(0);
        }
        devices.put(devId, device);
        return device;
    }

    String nextCid() {
        return String.valueOf(nextId++);
    }
}
