package com.welbedex.shinephone.manager;

import com.welbedex.shinephone.R;

/** Pictures of a bulb. */
public class DeviceBulb {

    private static final int[] OPEN_ICONS = {R.drawable.bulb_open};

    /** The lit bulb's picture for the colour mode at index. */
    public static int getOpenIcon(int index) {
        return OPEN_ICONS[Math.abs(index) % OPEN_ICONS.length];
    }
}
