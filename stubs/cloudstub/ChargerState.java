/*
 * Stand-in for the vendor's cloud: what it holds of the EV chargers it commands. Each charger
 * keeps its guns with their state (Available, Preparing, Charging, SuspendedEV, SuspendedEVSE,
 * Finishing, Reserved, Faulted, Unavailable), the running session, the reservations, the charging
 * mode of each gun, its settings and rates, and the sessions it has finished. The cloud moves a gun
 * between states when the app starts, stops, reserves or cancels; a plain stand-in for a server that
 * commands chargers, so a session's figures follow from its length at the charger's power.
 */
package cloudstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChargerState {

    /** The settings that need the configuration password (noConfig's sfield). */
    public final List<String> restrictedFields = new ArrayList<>(List.of("G_MaxCurrent", "G_ExternalLimitPowerEnable",
            "G_ExternalLimitPower", "G_ChargerLanguage", "G_RCDProtection", "ip", "host"));
    /** The chargers' configuration password (noConfig's configWord carries it in Base64). */
    public String configPassword = "121212";

    public final Map<String, Charger> chargers = new LinkedHashMap<>();
    private final List<SmartDevice> devices;
    private int nextTransaction = 1;
    private int nextReservation = 1;

    /** The chargers the cloud knows: CH0001 (the demo user's, two guns), CH0002 and CH0003 (no one's yet). */
    ChargerState(List<SmartDevice> devices) {
        this.devices = devices;
        addCharger("CH0001", 2, "demo").name = "Garage";
        addCharger("CH0002", 1, null).setStatus("Unavailable");
        addCharger("CH0003", 1, null);
    }

    public Charger addCharger(String id, int guns, String owner) {
        Charger charger = new Charger(id, guns, owner);
        chargers.put(id, charger);
        devices.add(charger);
        return charger;
    }

    int newTransaction() {
        return nextTransaction++;
    }

    int newReservation() {
        return nextReservation++;
    }

    /** A charger: its guns, rates, settings held for it and finished sessions. */
    public static final class Charger extends SmartDevice {
        public String symbol = "£";
        public String model = "ac";
        public String vendor = "welbedex";
        /** 1: the user may look but not change. */
        public int type;
        /** Power of a charge, kW. */
        public double power = 7.36;
        /** Rate periods: time span "HH:mm-HH:mm" and price. */
        public final List<Rate> rates = new ArrayList<>();
        public final List<Gun> guns = new ArrayList<>();
        /** Settings held for the charger, by the app's keys (postRequestChargingParams). */
        public final Map<String, Object> params = new LinkedHashMap<>();
        public final List<Session> records = new ArrayList<>();
        /** Every reservation made, cancelled ones too (ReserveRecordList). */
        public final List<Reservation> reservationRecords = new ArrayList<>();
        /** Set when the app asked the charger to open its hotspot. */
        public boolean apMode;

        Charger(String id, int guns, String owner) {
            super(id, "charger", "", owner, guns);
            for (int i = 1; i <= guns; i++) {
                this.guns.add(new Gun(i));
            }
            setRate("00:00-07:00", 0.10);
            setRate("07:00-24:00", 0.30);
            params.put("country", "United Kingdom");
            params.put("version", "V1.2.0");
            params.put("site", "");
            params.put("unit", "pound");
            params.put("G_ChargerMode", "1");
            params.put("G_AutoChargeTime", "00:00-23:59");
            params.put("UnlockConnectorOnEVSideDisconnect", "false");
            params.put("G_MaxCurrent", "32");
            params.put("G_LCDCloseEnable", "Enable");
            params.put("LightIntensity", "50");
            params.put("G_ExternalSamplingCurWring", 0);
            params.put("G_PowerMeterType", "");
            params.put("G_ExternalLimitPowerEnable", 0);
            params.put("G_ExternalLimitPower", "");
            params.put("G_NetType", "wifi");
            params.put("netMode", "DHCP");
            params.put("G_WifiSSID", "Home");
            params.put("G_WifiPassword", "");
            params.put("gateway", "192.168.1.1");
            params.put("mask", "255.255.255.0");
            params.put("dns", "8.8.8.8");
        }

        public void setRate(String time, double price) {
            rates.add(new Rate(time, price));
        }

        public Gun gun(int connectorId) {
            return connectorId >= 1 && connectorId <= guns.size() ? guns.get(connectorId - 1) : null;
        }

        /** Every gun in the given state. */
        public void setStatus(String status) {
            for (Gun gun : guns) {
                gun.status = status;
            }
        }

        /** The price now (the rate period the hour falls in; the first period when none). */
        public double rateNow() {
            String now = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
            for (Rate rate : rates) {
                String[] span = rate.time.split("-");
                if (span.length == 2 && now.compareTo(span[0]) >= 0 && now.compareTo(span[1]) < 0) {
                    return rate.price;
                }
            }
            return rates.isEmpty() ? 0 : rates.get(0).price;
        }
    }

    public static final class Rate {
        public final String time;
        public final double price;

        public Rate(String time, double price) {
            this.time = time;
            this.price = price;
        }
    }

    /** A gun: its state, lock, charging mode, reservations and the session it runs or finished. */
    public static final class Gun {
        public final int connectorId;
        public String status = "Available";
        public String elockstate = "locked";
        /** The running (or just finished) session; null when none. */
        public Session session;
        public final List<Reservation> reservations = new ArrayList<>();
        /** Charging mode (chargeMode select/update): mode, boost, boostType, config, importGrid, G_PeriodTime, ... */
        public final Map<String, String> mode = new LinkedHashMap<>();

        Gun(int connectorId) {
            this.connectorId = connectorId;
            mode.put("mode", "fast");
            mode.put("boost", "0");
            mode.put("boostType", "smart");
            mode.put("config", "");
            mode.put("importGrid", "");
            mode.put("G_PeriodTime", "");
            mode.put("G_ExternalSamplingCurWring", "0");
            mode.put("G_PowerMeterType", "");
        }
    }

    /** A charging session: when it ran, what it charged to (cKey, cValue) and, once over, its totals. */
    public static final class Session {
        public final int transactionId;
        public final int connectorId;
        public long start;
        public long end;
        public String cKey = "";
        public String cValue = "";
        public double rate;
        public double power;
        /** Share of the energy from PV (0..1), from the gun's mode when it started. */
        public double pvShare;

        public Session(int transactionId, int connectorId, long start, double rate, double power) {
            this.transactionId = transactionId;
            this.connectorId = connectorId;
            this.start = start;
            this.rate = rate;
            this.power = power;
        }

        /** Minutes charged until now (or until its end). */
        public long minutes(long now) {
            return Math.max(0, ((end > 0 ? end : now) - start) / 60000);
        }

        public double energy(long now) {
            return Math.round(power * minutes(now) / 60.0 * 100) / 100.0;
        }

        public double cost(long now) {
            return Math.round(energy(now) * rate * 100) / 100.0;
        }

        /** Whether the preset it charges to is reached. */
        public boolean presetReached(long now) {
            if (cValue == null || cValue.isEmpty()) {
                return false;
            }
            double target;
            try {
                target = Double.parseDouble(cValue);
            } catch (NumberFormatException e) {
                return false;
            }
            switch (cKey) {
                case "G_SetAmount":
                    return cost(now) >= target;
                case "G_SetEnergy":
                    return energy(now) >= target;
                case "G_SetTime":
                    return minutes(now) >= target;
                default:
                    return false;
            }
        }
    }

    /** A reservation: the gun, its start (expiryDate), daily (loopType 0) or once (-1), and what it charges to. */
    public static final class Reservation {
        public final int reservationId;
        public final int connectorId;
        public String cKey = "";
        public String cValue = "";
        public String expiryDate;
        public int loopType;
        public String loopValue;
        /** The charger's answer ("Accepted", "work" once it charges, "Cancelled"). */
        public String status = "Accepted";
        /** "1" kept, "2" cancelled. */
        public String userStatus = "1";

        public Reservation(int reservationId, int connectorId) {
            this.reservationId = reservationId;
            this.connectorId = connectorId;
        }
    }
}
