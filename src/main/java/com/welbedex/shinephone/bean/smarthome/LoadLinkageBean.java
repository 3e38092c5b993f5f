/*
 * The PV-linkage settings of one boost load: its power rules and its heating-guarantee periods.
 * Both lists start empty, so a load whose linkage the cloud sent without one of them reads as
 * having none.
 */
package com.welbedex.shinephone.bean.smarthome;

import java.util.ArrayList;
import java.util.List;

public class LoadLinkageBean {

    private List<LoadPowerBean> powerBeans = new ArrayList<>();
    private List<LoadGuaranteeBean> guaranteeBeans = new ArrayList<>();

    public List<LoadPowerBean> getPowerBeans() {
        return powerBeans;
    }

    public void setPowerBeans(List<LoadPowerBean> powerBeans) {
        this.powerBeans = powerBeans;
    }

    public List<LoadGuaranteeBean> getGuaranteeBeans() {
        return guaranteeBeans;
    }

    public void setGuaranteeBeans(List<LoadGuaranteeBean> guaranteeBeans) {
        this.guaranteeBeans = guaranteeBeans;
    }
}
