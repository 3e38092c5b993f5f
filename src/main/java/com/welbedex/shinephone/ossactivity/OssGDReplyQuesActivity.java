package com.welbedex.shinephone.ossactivity;

import com.welbedex.shinephone.activity.DemoBase;

/**
 * A work order and its replies (extras "type", "id"): a screen outside this source, opened by class
 * only.
 */
public class OssGDReplyQuesActivity extends DemoBase {
}
