package com.welbedex.shinephone.util.smarthome;

/**
 * Commands of the smart-home task, scene and linkage calls: each goes into the request body as
 * key (always "cmd") and value (the command).
 */
public enum SmartTaskEnum {
    /** Add a timed task of a device. */
    ADDTIMGTASK("addTimeTask"),
    /** Change a timed task (or switch it on or off). */
    UPDATESMARTASK("updateTimeTask"),
    DELETESMARTTASK("deleteTimeTask"),
    /** The timed tasks of a device. */
    SEARCHTIMGTASK("searchTimeTask"),
    SELECTSCENE("selectScene"),
    /** The scenes a device takes part in. */
    SELECTSCENEBYDEVID("selectSceneByDevId"),
    /** Add or change a scene. */
    UPDATESCENE("updateScene"),
    SELECTLINKAGES("selectLinkages"),
    /** Add or change a linkage. */
    UPDATELINKAGE("updateLinkage"),
    /** Delete a linkage (by its cid). */
    DELETELINKAGE("deleteLinkage"),
    /** Delete a scene (by its cid). */
    DELETESCENE("deleteScene");

    private final String value;

    SmartTaskEnum(String value) {
        this.value = value;
    }

    public String getKey() {
        return "cmd";
    }

    public String getValue() {
        return value;
    }
}
