/*
 * Stand-in for the vendor's cloud: what it holds about plants: each plant's record (as
 * the OSS plant editor edits it), its devices (dataloggers and the inverters reporting through
 * them), its energy, alarms and weather; and the time zones it offers.
 */
package cloudstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlantState {

    /** A device of a plant. An inverter reports through its datalogger: offline while that one is. */
    public static final class Device {
        public final String sn;
        public final String type;
        public final String datalogSn;
        public String alias = "";
        public boolean lost = true;
        public double powerW;
        public double eTodayKwh;
        public double eTotalKwh;

        public Device(String sn, String type, String datalogSn) {
            this.sn = sn;
            this.type = type;
            this.datalogSn = datalogSn;
        }
    }

    /** An alarm of a plant. */
    public static final class Event {
        public final String name;
        public final String time;

        public Event(String name, String time) {
            this.name = name;
            this.time = time;
        }
    }

    /** A day of a plant's weather (HeWeather condition code). */
    public static final class Day {
        public final String label;
        public final String condCode;
        public final String condTxt;
        public final int tmp;
        public final int fl;

        public Day(String label, String condCode, String condTxt, int tmp, int fl) {
            this.label = label;
            this.condCode = condCode;
            this.condTxt = condTxt;
            this.tmp = tmp;
            this.fl = fl;
        }
    }

    /** A plant: its record and what belongs to it. */
    public static final class Plant {
        public final String plantId;
        public String plantName;
        public String alias = "";
        public String userName = "";
        public int plantType;
        public String createDate = "";
        public double nominalPowerKw;
        public double formulaMoney;
        public String moneyUnit = "";
        public double formulaCoal;
        public double formulaCo2;
        public double formulaSo2;
        public String timezone = "8";
        public String country = "";
        public String city = "";
        public String address = "";
        public String lat = "";
        public String lng = "";
        public double eMonthKwh;
        public double eYearKwh;
        public final Map<String, byte[]> photos = new LinkedHashMap<>();
        public final List<Device> devices = new ArrayList<>();
        public final List<Event> events = new ArrayList<>();
        public final List<Day> weather = new ArrayList<>();

        Plant(String plantId, String plantName) {
            this.plantId = plantId;
            this.plantName = plantName;
        }
    }

    public final Map<String, Plant> plants = new LinkedHashMap<>();
    public final List<String> timeZones = new ArrayList<>();

    PlantState() {
        for (int i = -12; i <= 12; i++) {
            timeZones.add(String.valueOf(i));
        }
    }

    /** The record of an account's plant, made empty the first time. */
    public Plant plant(CloudState.Plant plant) {
        return plants.computeIfAbsent(plant.plantId, id -> new Plant(id, plant.plantName));
    }

    public Device findDevice(String sn) {
        for (Plant plant : plants.values()) {
            for (Device device : plant.devices) {
                if (device.sn.equals(sn)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * A datalogger reached the cloud (or lost it): it and the inverters reporting through it are
     * online (or offline). False when the cloud knows no datalogger of that serial.
     */
    public synchronized boolean datalogOnline(String sn, boolean online) {
        Device datalog = findDevice(sn);
        if (datalog == null) {
            return false;
        }
        for (Plant plant : plants.values()) {
            for (Device device : plant.devices) {
                if (device == datalog || sn.equals(device.datalogSn)) {
                    device.lost = !online;
                }
            }
        }
        return true;
    }

    /** The demo account's plant: a datalogger (offline) with an inverter, a year of energy, an alarm, three days of weather. */
    void addDemo(CloudState.Plant demo) {
        Plant plant = plant(demo);
        plant.userName = "demo";
        plant.createDate = "2021-06-18";
        plant.nominalPowerKw = 10;
        plant.formulaMoney = 0.6;
        plant.moneyUnit = "euro";
        plant.formulaCoal = 0.4;
        plant.formulaCo2 = 0.997;
        plant.formulaSo2 = 0.03;
        plant.timezone = "1";
        plant.country = "Germany";
        plant.city = "Freiburg";
        plant.address = "Solarstrasse 1";
        plant.lat = "47.99";
        plant.lng = "7.84";
        plant.eMonthKwh = 512.4;
        plant.eYearKwh = 6034.8;
        Device datalog = new Device("DEMO000001", "datalog", null);
        datalog.alias = "Roof datalogger";
        Device inverter = new Device("INV0000001", "inverter", datalog.sn);
        inverter.alias = "Roof inverter";
        inverter.powerW = 3250;
        inverter.eTodayKwh = 18.6;
        inverter.eTotalKwh = 21567.3;
        plant.devices.add(datalog);
        plant.devices.add(inverter);
        plant.events.add(new Event("Grid voltage high", "2024-05-02 11:20"));
        plant.weather.add(new Day("Today", "100", "Sunny", 24, 25));
        plant.weather.add(new Day("Tomorrow", "101", "Cloudy", 21, 20));
        plant.weather.add(new Day("Day after", "305", "Light rain", 17, 15));
    }
}
