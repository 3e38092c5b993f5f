package com.welbedex.shinephone.bean.v2;

import java.util.List;

/** The tips the plant's scrolling notice shows (posted sticky). */
public class TipViewList {

    private final List<String> tips;

    public TipViewList(List<String> tips) {
        this.tips = tips;
    }

    public List<String> getTips() {
        return tips;
    }
}
