/*
 * Builds beans of per-server pagers holding blank devices and checks the OSS helpers: getAllDevice
 * flattens devices in pager order and stamps each with its server's id and URL,
 * getAllDeviceBeanByServerId appends another bean's devices into the first bean's pager of the
 * same server id and returns the first bean, and getAllNums sums the pagers' counts.
 */
package com.welbedex.shinephone.util.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.welbedex.shinephone.bean.ossv3.OssDeviceManagerBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** OSS device lists of several servers: stamped, flattened, merged, counted. */
public class OssDeviceManagerUtilsTest {

    /**
     * The total count equals the devices made; the online count is set independently.
     */
    private static OssDeviceManagerBean.Pager pager(int serverId, int devices, int online) {
        OssDeviceManagerBean.Pager pager = new OssDeviceManagerBean.Pager();
        pager.setServerId(serverId);
        pager.setServerUrl("server" + serverId);
        List<OssDeviceManagerBean.Pager.Data> datas = new ArrayList<>();
        for (int i = 0; i < devices; i++) {
            datas.add(new OssDeviceManagerBean.Pager.Data());
        }
        pager.setDatas(datas);
        OssDeviceManagerBean.Pager.Nums nums = new OssDeviceManagerBean.Pager.Nums();
        nums.setOnlineNum(online);
        nums.setTotalNum(devices);
        pager.setNums(nums);
        return pager;
    }

    private static OssDeviceManagerBean bean(OssDeviceManagerBean.Pager... pagers) {
        OssDeviceManagerBean bean = new OssDeviceManagerBean();
        bean.setPagers(new ArrayList<>(Arrays.asList(pagers)));
        return bean;
    }

    @Test
    public void devicesAreStampedWithTheirServerFlattenedMergedAndCounted() {
        OssDeviceManagerBean first = bean(pager(1, 2, 1), pager(2, 1, 1));
        List<OssDeviceManagerBean.Pager.Data> all = OssDeviceManagerUtils.getAllDevice(first);
        assertEquals(3, all.size());
        // Index 2 is server 2's one device, after server 1's two.
        assertEquals(2, all.get(2).getServerDataId());
        assertEquals("server2", all.get(2).getServerUrl());

        OssDeviceManagerBean merged = OssDeviceManagerUtils.getAllDeviceBeanByServerId(first, bean(pager(1, 3, 0), pager(2, 0, 0)));
        assertSame(first, merged);
        // Server 1 now holds its own 2 devices plus the 3 merged in.
        assertEquals(5, merged.getPagers().get(0).getDatas().size());

        // Counts come from each pager's Nums, not from list sizes: 1 + 1 online and 2 + 1 total,
        // though the merge left six devices.
        OssDeviceManagerBean.Pager.Nums nums = OssDeviceManagerUtils.getAllNums(first);
        assertEquals(2, nums.getOnlineNum());
        assertEquals(3, nums.getTotalNum());
    }
}
