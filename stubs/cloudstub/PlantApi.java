/*
 * Stand-in for the vendor's cloud: a plant's overview, weather and devices, whether a
 * datalogger is online (the app's and the OSS search), the time zones, and the OSS plant editor's
 * load and save. Replies follow PlantState.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Serves a plant's screens from server.state.plantState: each handler looks the plant up by
 * plantId and answers result 0 with "No such plant" when it is absent, otherwise result 1 with its
 * figures. The overview adds up power from inverters that are not lost, plus today's and total
 * energy, then derives CO2 as total × formulaCo2 and trees as CO2 / 18.3; power of 1000 W or more
 * is shown in kW. Numbers go out through number(), which rounds to two decimals and trims trailing
 * zeros, so 2.5 gives "2.5" and 3 gives "3". The editor's save checks, in order, the name, the
 * numeric fields, a type of 0 to 2 with a capacity above zero, a yyyy-MM-dd date and a known time
 * zone, and answers with the first that fails. Only after every check passes does it write the
 * fields. It keeps the old coordinates unless both wd and jd are given.
 */
class PlantApi {

    static void register(CloudServer server) {
        server.route("/app/getPlantOverview", request -> {
            PlantState.Plant plant = plant(server, request.param("plantId"));
            return plant == null ? noPlant() : ok().put("obj", overview(server, plant)).toString();
        });
        server.route("/app/getWeatherByPlantId", request -> {
            PlantState.Plant plant = plant(server, request.param("plantId"));
            if (plant == null) {
                return noPlant();
            }
            JSONArray days = new JSONArray();
            for (PlantState.Day day : plant.weather) {
                days.put(new JSONObject().put("basic", new JSONObject().put("toDay", day.label))
                        .put("now", new JSONObject().put("cond_code", day.condCode).put("cond_txt", day.condTxt)
                                .put("newTmp", day.tmp + "℃").put("fl", day.fl + "℃")));
            }
            return ok().put("data", new JSONObject().put("HeWeather6", days)).toString();
        });
        server.route("/app/getPlantDeviceList", request -> {
            PlantState.Plant plant = plant(server, request.param("plantId"));
            if (plant == null) {
                return noPlant();
            }
            JSONArray datas = new JSONArray();
            for (PlantState.Device device : plant.devices) {
                datas.put(device(device));
            }
            return ok().put("obj", new JSONObject().put("datas", datas)).toString();
        });
        server.route("/app/getDatalogInfo", request -> {
            PlantState.Device device = server.state.plantState.findDevice(request.param("datalogSn"));
            // a datalogger the cloud has never heard from is not online
            return ok().put("datalogSn", request.param("datalogSn")).put("lost", device == null || device.lost).toString();
        });
        server.route("/oss/postOssSearchDevice", request -> {
            PlantState.Device device = server.state.plantState.findDevice(request.param("deviceSn"));
            if (!"0".equals(request.param("deviceType")) || device == null || !"datalog".equals(device.type)) {
                return new JSONObject().put("result", 0).put("msg", "No such datalogger").toString();
            }
            return ok().put("obj", new JSONObject().put("deviceType", 0)
                    .put("datalogList", new JSONArray().put(device(device).put("serverAddr", request.param("serverAddr"))))).toString();
        });
        server.route("/app/getTimeZoneList", request ->
                ok().put("obj", new JSONObject().put("timeZone", new JSONArray(server.state.plantState.timeZones))).toString());
        server.route("/oss/postOssPlantManageGetPlant", request -> {
            PlantState.Plant plant = plant(server, request.param("plantId"));
            return plant == null ? noPlant() : ok().put("obj", record(plant)).toString();
        });
        server.route("/oss/postOssPlantManageEdit", request -> {
            PlantState.Plant plant = plant(server, request.param("plantId"));
            if (plant == null) {
                return noPlant();
            }
            return edit(server.state.plantState, plant, request);
        });
    }

    private static PlantState.Plant plant(CloudServer server, String plantId) {
        return server.state.plantState.plants.get(plantId);
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("result", 1);
    }

    private static String noPlant() throws Exception {
        return new JSONObject().put("result", 0).put("msg", "No such plant").toString();
    }

    private static JSONObject device(PlantState.Device device) throws Exception {
        return new JSONObject().put("deviceSn", device.sn).put("deviceAilas", device.alias).put("deviceType", device.type)
                .put("datalogSn", device.datalogSn == null ? "" : device.datalogSn).put("lost", device.lost)
                .put("power", number(device.lost ? 0 : device.powerW)).put("eToday", number(device.eTodayKwh));
    }

    /** The figures of the plant tab, from the plant's online inverters and its factors. */
    private static JSONObject overview(CloudServer server, PlantState.Plant plant) throws Exception {
        double power = 0;
        double today = 0;
        double total = 0;
        for (PlantState.Device device : plant.devices) {
            if ("inverter".equals(device.type)) {
                power += device.lost ? 0 : device.powerW;
                today += device.eTodayKwh;
                total += device.eTotalKwh;
            }
        }
        double co2 = total * plant.formulaCo2;
        JSONArray events = new JSONArray();
        for (PlantState.Event event : plant.events) {
            events.put(place(plant).put("eventName", event.name).put("time", event.time));
        }
        JSONObject weather = new JSONObject().put("success", !plant.weather.isEmpty());
        if (plant.weather.isEmpty()) {
            weather.put("msg", "No weather data");
        } else {
            PlantState.Day now = plant.weather.get(0);
            weather.put("cond_code", now.condCode).put("cond_txt", now.condTxt).put("tmp", String.valueOf(now.tmp))
                    .put("newTmp", now.tmp + "℃");
        }
        int plants = 0;
        for (CloudState.Account account : server.state.accounts.values()) {
            for (CloudState.Plant p : account.plants) {
                if (p.plantId.equals(plant.plantId)) {
                    plants = account.plants.size();
                }
            }
        }
        return new JSONObject().put("plantBean", place(plant).put("plantId", plant.plantId))
                .put("weatherMap", weather)
                .put("powerValue", power >= 1000 ? number(power / 1000) + " kW" : number(power) + " W")
                .put("powerValueStr", "Current power")
                .put("plantNumber", plants)
                .put("todayValue", number(today)).put("todayStr", "kWh")
                .put("monthValue", number(plant.eMonthKwh)).put("monthStr", "kWh")
                .put("yearValue", number(plant.eYearKwh)).put("yearStr", "kWh")
                .put("totalValue", number(total)).put("totalStr", "kWh")
                .put("formulaCoalValue", number(total * plant.formulaCoal)).put("formulaCoalStr", "kg")
                .put("formulaCo2Vlue", number(co2)).put("formulaCo2Str", "kg")
                .put("treeValue", number(co2 / 18.3)).put("treeStr", "")
                .put("nominalPowerValue", number(plant.nominalPowerKw)).put("nominalPowerStr", "kW")
                .put("alarmValue", plant.events.size())
                .put("eventMessBeanList", events);
    }

    /** The plant's name and place, as a plant event carries them. */
    private static JSONObject place(PlantState.Plant plant) throws Exception {
        return new JSONObject().put("plantName", plant.plantName).put("country", plant.country).put("city", plant.city)
                .put("plantAddress", plant.address).put("plant_lat", plant.lat).put("plant_lng", plant.lng);
    }

    private static JSONObject record(PlantState.Plant plant) throws Exception {
        return new JSONObject().put("plantType", plant.plantType).put("plantName", plant.plantName)
                .put("createDateText", plant.createDate).put("nominalPower", number(plant.nominalPowerKw))
                .put("formulaMoney", number(plant.formulaMoney)).put("formulaMoneyUnitId", plant.moneyUnit)
                .put("formulaCoal", number(plant.formulaCoal)).put("formulaCo2", number(plant.formulaCo2))
                .put("formulaSo2", number(plant.formulaSo2)).put("timezone", plant.timezone)
                .put("country", plant.country).put("city", plant.city).put("plant_lat", plant.lat)
                .put("plant_lng", plant.lng).put("plantAddress", plant.address);
    }

    /** Saves the editor's fields when they are sound; the answer names the first one that is not. */
    private static String edit(PlantState state, PlantState.Plant plant, CloudServer.Request request) throws Exception {
        String name = request.param("plantName").trim();
        if (name.isEmpty()) {
            return fail("Plant name cannot be empty");
        }
        double power, money, coal, co2, so2;
        int type;
        try {
            type = Integer.parseInt(request.param("plantType"));
            power = Double.parseDouble(request.param("designPower"));
            money = Double.parseDouble(request.param("zjsy"));
            coal = Double.parseDouble(request.param("coal"));
            co2 = Double.parseDouble(request.param("co2"));
            so2 = Double.parseDouble(request.param("so2"));
        } catch (NumberFormatException e) {
            return fail("Numbers expected: " + e.getMessage());
        }
        if (type < 0 || type > 2 || power <= 0) {
            return fail("Plant type or capacity out of range");
        }
        if (!request.param("addDate").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return fail("Installation date expected as yyyy-MM-dd");
        }
        if (!state.timeZones.contains(request.param("timezone"))) {
            return fail("Unknown time zone");
        }
        plant.plantName = name;
        plant.plantType = type;
        plant.alias = request.param("alias");
        plant.createDate = request.param("addDate");
        plant.nominalPowerKw = power;
        plant.formulaMoney = money;
        plant.moneyUnit = request.param("zjsy_uint");
        plant.formulaCoal = coal;
        plant.formulaCo2 = co2;
        plant.formulaSo2 = so2;
        plant.timezone = request.param("timezone");
        plant.country = request.param("country");
        plant.city = request.param("city");
        plant.address = request.param("plantAddress");
        if (!request.param("wd").isEmpty() && !request.param("jd").isEmpty()) {
            plant.lat = request.param("wd");
            plant.lng = request.param("jd");
        }
        for (String file : new String[]{"file1", "file2"}) {
            if (request.files.containsKey(file)) {
                plant.photos.put(file, request.files.get(file));
            }
        }
        return ok().put("msg", "Saved").toString();
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("result", 0).put("msg", msg).toString();
    }

    /** A number as text, without a trailing ".0" and with at most two decimals. */
    private static String number(double value) {
        String text = String.format(Locale.ROOT, "%.2f", value);
        return text.replaceAll("\\.?0+$", "");
    }
}
