/*
 * Stand-in for the vendor's cloud: what it holds, in memory.
 */
package cloudstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudState {

    public static final class Plant {
        public final String plantId;
        public final String plantName;

        public Plant(String plantId, String plantName) {
            this.plantId = plantId;
            this.plantName = plantName;
        }
    }

    public static final class Account {
        public final String id;
        public final String accountName;
        public String password;
        public String company = "";
        /** The account's country (it gives the Tuya region code). */
        public String country = "";
        public final List<Plant> plants = new ArrayList<>();

        Account(String id, String accountName, String password) {
            this.id = id;
            this.accountName = accountName;
            this.password = password;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();

    // ---- linkages and scenes: each user's smart home as the linkage and scene calls see it (LinkageApi)
    public final LinkageApi.State linkages = new LinkageApi.State();
    /** Smart devices: devices, their timers and air conditioners. */
    public final DeviceState devices = new DeviceState();
    // plant and datalogger: the plants' records, devices, energy, alarms and weather (PlantApi)
    public final PlantState plantState = new PlantState();
    private int nextId = 1;
    /** Account and messages: OSS accounts, the session, messages, codes sent, photos. */
    public final AccountCentreState accountCentre = new AccountCentreState();

    // ---- Smart-home devices and EV chargers (charger part, ChargerApi)
    /** The smart-home devices of all users, of every kind (SmartDevice.devType); chargers among them. */
    public final List<SmartDevice> smartDevices = new ArrayList<>();
    /** The chargers the cloud commands: their guns, sessions, reservations, modes and settings. */
    public final ChargerState chargerState = new ChargerState(smartDevices);

    public Account addAccount(String accountName, String password) {
        Account account = new Account(String.valueOf(nextId++), accountName, password);
        accounts.put(accountName, account);
        return account;
    }

    /**
     * The demo account the start logs in with: demo / 123456, one plant, and its smart home: the
     * charger CH0001 (ChargerState), the boost BST0001 (BoostState), and the meters, plug, switch,
     * thermostat, linkages and scenes of the linkage part's demo home.
     */
    public Account addDemoAccount() {
        Account account = addAccount("demo", "123456");
        account.company = "Demo Solar Ltd";
        account.country = "United Kingdom";
        account.plants.add(new Plant(String.valueOf(nextId++), "Demo plant"));
        plantState.addDemo(account.plants.get(0));
        linkages.addDemoHome(account.accountName);
        return account;
    }

    // ---- boost: the boost devices, their loads and energy
    public final BoostState boost = new BoostState();
}
