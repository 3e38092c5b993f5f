package com.welbedex.shinephone.bean.eventbus;

import com.welbedex.shinephone.bean.smarthome.ChargingBean;

import java.util.List;

/** EventBus: a charger's rates were saved (RateSetActivity); the new price periods. */
public class RefreshRateMsg {

    private List<ChargingBean.DataBean.PriceConfBean> priceConfBeanList;

    public RefreshRateMsg(List<ChargingBean.DataBean.PriceConfBean> priceConfBeanList) {
        this.priceConfBeanList = priceConfBeanList;
    }

    public List<ChargingBean.DataBean.PriceConfBean> getPriceConfBeanList() {
        return priceConfBeanList;
    }
}
