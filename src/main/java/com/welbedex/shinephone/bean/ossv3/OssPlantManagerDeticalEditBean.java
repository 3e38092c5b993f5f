/*
 * Holds one plant's editable details for display or editing. It has getters only, so values arrive
 * through reflection and nothing here checks or converts them. Numbers and coordinates are
 * strings, so callers must parse them and handle null or non-numeric text.
 */
package com.welbedex.shinephone.bean.ossv3;

/** A plant as the OSS plant editor loads it (read with Gson). */
public class OssPlantManagerDeticalEditBean {

    /**
     * This is an int, so a reply without this key leaves 0, which looks the same as a sent 0.
     */
    private int plantType;
    private String plantName;
    private String createDateText;
    private String nominalPower;
    private String formulaMoney;
    private String formulaMoneyUnitId;
    private String formulaCoal;
    private String formulaCo2;
    private String formulaSo2;
    private String timezone;
    private String country;
    private String city;
    private String plant_lat;
    private String plant_lng;
    private String plantAddress;

    public int getPlantType() {
        return plantType;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public String getNominalPower() {
        return nominalPower;
    }

    public String getFormulaMoney() {
        return formulaMoney;
    }

    public String getFormulaMoneyUnitId() {
        return formulaMoneyUnitId;
    }

    public String getFormulaCoal() {
        return formulaCoal;
    }

    public String getFormulaCo2() {
        return formulaCo2;
    }

    public String getFormulaSo2() {
        return formulaSo2;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getPlant_lat() {
        return plant_lat;
    }

    public String getPlant_lng() {
        return plant_lng;
    }

    public String getPlantAddress() {
        return plantAddress;
    }
}
