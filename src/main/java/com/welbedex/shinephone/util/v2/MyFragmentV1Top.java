/*
 * Orders Fragment1ListBean items by timeId parsed as a long, larger first, e.g. 200 before 100; a
 * timeId that is not a number makes compare throw.
 */
package com.welbedex.shinephone.util.v2;

import com.welbedex.shinephone.bean.v2.Fragment1ListBean;

import java.util.Comparator;

public class MyFragmentV1Top implements Comparator<Fragment1ListBean> {
    @Override
    public int compare(Fragment1ListBean lhs, Fragment1ListBean rhs) {
        Long k1 = Long.valueOf(lhs.getTimeId());
        Long k2 = Long.valueOf(rhs.getTimeId());
        if (k2 != null) {
            return k2.compareTo(k1);
        }
        return 0;
    }
}
