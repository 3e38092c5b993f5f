/*
 * Works on an OssDeviceManagerBean whose pagers each hold one server's device list and counters.
 * setUserUrl and getAllDevice stamp every device with its pager's server id, getAllDevice also
 * with the server url, and getAllDevice flattens them into one list. getAllDeviceBeanByServerId
 * merges a second bean's devices into the first, pager by pager, and getAllNums adds up the
 * counters of all pagers.
 */
package com.welbedex.shinephone.util.v2;

import com.welbedex.shinephone.bean.ossv3.OssDeviceManagerBean;

import java.util.ArrayList;
import java.util.List;

public class OssDeviceManagerUtils {

    /**
     * Changes the devices in place and returns the same bean; null comes back unchanged.
     */
    public static OssDeviceManagerBean setUserUrl(OssDeviceManagerBean dataBean){
        if (dataBean == null){
            return dataBean;
        }
        List<OssDeviceManagerBean.Pager> pagers = dataBean.getPagers();
        if (pagers != null) {
            for (OssDeviceManagerBean.Pager pager : pagers) {
                int serverId = pager.getServerId();
                List<OssDeviceManagerBean.Pager.Data> datas = pager.getDatas();
                if (datas != null){
                    for (OssDeviceManagerBean.Pager.Data data : datas) {
                        data.setServerDataId(serverId);
                    }
                }
            }
        }
        return dataBean;
    }

    public static List<OssDeviceManagerBean.Pager.Data> getAllDevice(OssDeviceManagerBean dataBean){
        if (dataBean == null){
            return null;
        }
        List<OssDeviceManagerBean.Pager> pagers = dataBean.getPagers();
        List<OssDeviceManagerBean.Pager.Data> allDatas = new ArrayList<>();
        if (pagers != null) {
            for (OssDeviceManagerBean.Pager pager : pagers) {
                int serverId = pager.getServerId();
                List<OssDeviceManagerBean.Pager.Data> datas = pager.getDatas();
                if (datas != null){
                    for (OssDeviceManagerBean.Pager.Data data : datas) {
                        data.setServerDataId(serverId);
                        data.setServerUrl(pager.getServerUrl());
                    }
                    // The device objects themselves are added, so later edits to an entry show in
                    // both the flat list and its pager.
                    allDatas.addAll(datas);
                }
            }
        }

        // A bean with null pagers yields an empty list, while a null bean yields null.
        return allDatas;
    }

    /**
     * Merges by position: pager i of dataBean2 is appended into pager i of dataBean1, which is
     * changed in place and returned. pagers2 needs at least as many pagers as pagers1, and datas1
     * must exist whenever the matching pager of dataBean2 has devices.
     */
    public static OssDeviceManagerBean getAllDeviceBeanByServerId(OssDeviceManagerBean dataBean1,OssDeviceManagerBean dataBean2){
        if (dataBean1 == null){
            return dataBean2;
        }
        if (dataBean2 == null){
            return dataBean1;
        }
        List<OssDeviceManagerBean.Pager> pagers1 = dataBean1.getPagers();
        List<OssDeviceManagerBean.Pager> pagers2 = dataBean2.getPagers();

        for (int i = 0; i < pagers1.size(); i++) {
            OssDeviceManagerBean.Pager pager1 = pagers1.get(i);
            List<OssDeviceManagerBean.Pager.Data> datas1 = pager1.getDatas();

            OssDeviceManagerBean.Pager pager2 = pagers2.get(i);
            List<OssDeviceManagerBean.Pager.Data> datas2 = pager2.getDatas();

            if (datas2 != null && datas2.size() > 0){
                datas1.addAll(datas2);
            }

        }

        return dataBean1;
    }

    /**
     * Adds each counter of every pager onto a fresh Nums, e.g. online counts 3 and 5 give 8;
     * pagers and each pager's nums must be non-null.
     */
    public static OssDeviceManagerBean.Pager.Nums getAllNums(OssDeviceManagerBean dataBean){
        if (dataBean == null){
            return null;
        }
        List<OssDeviceManagerBean.Pager> pagers = dataBean.getPagers();
        OssDeviceManagerBean.Pager.Nums allNums = new OssDeviceManagerBean.Pager.Nums();
        for (OssDeviceManagerBean.Pager pager : pagers) {
            OssDeviceManagerBean.Pager.Nums nums = pager.getNums();
            allNums.setFaultNum(nums.getFaultNum() + allNums.getFaultNum());
            allNums.setLostNum(nums.getLostNum() + allNums.getLostNum());
            allNums.setOnlineNum(nums.getOnlineNum() + allNums.getOnlineNum());
            allNums.setWaitNum(nums.getWaitNum() + allNums.getWaitNum());
            allNums.setTotalNum(nums.getTotalNum() + allNums.getTotalNum());
            allNums.setChargeNum(nums.getChargeNum() + allNums.getChargeNum());
            allNums.setDischargeNum(nums.getDischargeNum() + allNums.getDischargeNum());
            allNums.setOfflineNum(nums.getOfflineNum() + allNums.getOfflineNum());
            allNums.setNullNum(nums.getNullNum() + allNums.getNullNum());
        }
        return allNums;
    }



}
