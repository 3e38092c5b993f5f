/*
 * Stand-in for the vendor's cloud: a smart-home device of a user, of any kind. devType tells the
 * kind as the app's device list reads it ("charger", "shineBoot" for a boost, "switch", "socket",
 * "thermostat", "bulb", "strip", "wukong"); road is a charger's number of guns (a switch's roads).
 */
package cloudstub;

public class SmartDevice {

    public final String devId;
    public final String devType;
    public String name;
    /** The account it belongs to (its accountName); null while it belongs to none. */
    public String owner;
    public int road;

    public SmartDevice(String devId, String devType, String name, String owner, int road) {
        this.devId = devId;
        this.devType = devType;
        this.name = name;
        this.owner = owner;
        this.road = road;
    }
}
