/*
 * Builds a lookup table from subscriber classes to the event-handler methods each class declares,
 * so an EventBus instance given this index can find handlers by name and parameter type instead of
 * scanning every method by reflection. The static initializer runs once when the class loads,
 * creates the map and fills it through putIndex with one SimpleSubscriberInfo per class, and after
 * that the map is only read. getSubscriberInfo is the only read path: the bus passes a class it is
 * registering and gets back that class's entry or null. Each entry lists method names with their
 * single parameter type, a ThreadMode, and for some methods an explicit priority and sticky flag.
 */
package com.welbedex.shinephone.eventbus;

import com.welbedex.shinephone.activity.AddPlantV2Activity;
import com.welbedex.shinephone.activity.DatalogConfig5GConfig4Activity;
import com.welbedex.shinephone.activity.DatalogConfig5GToolActivity;
import com.welbedex.shinephone.activity.DatalogStep1NumActivity;
import com.welbedex.shinephone.activity.DatalogStep2ModActivity;
import com.welbedex.shinephone.activity.DatalogStep3ApConnetActivity;
import com.welbedex.shinephone.activity.DatalogStep3ApGuideActivity;
import com.welbedex.shinephone.activity.DatalogStep3StandardConnetActivity;
import com.welbedex.shinephone.activity.DatalogStep3StandardGuideActivity;
import com.welbedex.shinephone.activity.InverterDetailActivity;
import com.welbedex.shinephone.activity.InverterDetailDevice3Activity;
import com.welbedex.shinephone.activity.InverterdpsOtherActivity;
import com.welbedex.shinephone.activity.MainActivity;
import com.welbedex.shinephone.activity.MessageImportActivity;
import com.welbedex.shinephone.activity.MessageImportDetailActivity;
import com.welbedex.shinephone.activity.MessageMonthActivity;
import com.welbedex.shinephone.activity.MessageMonthDetailActivity;
import com.welbedex.shinephone.activity.MessageQuestionActivity;
import com.welbedex.shinephone.activity.MessageUpdateActivity;
import com.welbedex.shinephone.activity.MessageWarmActivity;
import com.welbedex.shinephone.activity.MixDetailActivity;
import com.welbedex.shinephone.activity.NewInverterdevicedataOtherActivity;
import com.welbedex.shinephone.activity.OverViewEventOtherActivity;
import com.welbedex.shinephone.activity.RegisterAddlloggerV2Activity;
import com.welbedex.shinephone.activity.ServerPlantManagerActivity;
import com.welbedex.shinephone.activity.Spa3000DetailActivity;
import com.welbedex.shinephone.activity.Spa3000ParamsActivity;
import com.welbedex.shinephone.activity.StorageDetailActivity;
import com.welbedex.shinephone.activity.TLXDNBDCetailActivity;
import com.welbedex.shinephone.activity.TLXDetailActivity;
import com.welbedex.shinephone.activity.TLXHDetailActivity;
import com.welbedex.shinephone.activity.TLXHUsDetailActivity;
import com.welbedex.shinephone.activity.TlxhUsNoBdcDetialActivity;
import com.welbedex.shinephone.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.activity.flow.FlowOrderDeticalActivity;
import com.welbedex.shinephone.activity.flow.FlowPayMainActivity;
import com.welbedex.shinephone.activity.mintool.TLXHBDCActivity;
import com.welbedex.shinephone.activity.mintool.TLXHBattryActivity;
import com.welbedex.shinephone.activity.mintool.TLXHLiwangActivity;
import com.welbedex.shinephone.activity.mintool.TLXHToolAutoTestReportActivity;
import com.welbedex.shinephone.activity.mix.MixParamsActivity;
import com.welbedex.shinephone.activity.mixtool.MixBatteryActivity;
import com.welbedex.shinephone.activity.mixtool.MixBattryActivity;
import com.welbedex.shinephone.activity.mixtool.MixBdcActivity;
import com.welbedex.shinephone.activity.mixtool.MixLiwangActivity;
import com.welbedex.shinephone.activity.newset.NewSet4EdittextActivity;
import com.welbedex.shinephone.activity.newset.NewSet6EdittextActivity;
import com.welbedex.shinephone.activity.newset.NewSetOneEditSelectActivity;
import com.welbedex.shinephone.activity.newset.NewSetOneEdittextActivity;
import com.welbedex.shinephone.activity.newset.NewSetOneSelectActivity;
import com.welbedex.shinephone.activity.newset.NewSetTimeActivity;
import com.welbedex.shinephone.activity.newset.NewSetTwoEdittextActivity;
import com.welbedex.shinephone.activity.newset.NewSetTwoSelectActivity;
import com.welbedex.shinephone.activity.newset.NewSetUsTimeActivity;
import com.welbedex.shinephone.activity.newset.TimerSetActivity;
import com.welbedex.shinephone.activity.smarthome.AddLinkageActivity;
import com.welbedex.shinephone.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.activity.smarthome.AirConditionNewActivity;
import com.welbedex.shinephone.activity.smarthome.AirConditionPreTempActivity;
import com.welbedex.shinephone.activity.smarthome.AirConditionSetActivity;
import com.welbedex.shinephone.activity.smarthome.BoostLinkageActivity;
import com.welbedex.shinephone.activity.smarthome.BoostLoadDetailActivity;
import com.welbedex.shinephone.activity.smarthome.BoostModeChoiseActivity;
import com.welbedex.shinephone.activity.smarthome.BoostSmartActivity;
import com.welbedex.shinephone.activity.smarthome.BoostTaskActivity;
import com.welbedex.shinephone.activity.smarthome.BulbActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeApHostConnetActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeApPileSettingActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeConfigMethodActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeConfigModeActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeConnetActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeItemSettingActivity;
import com.welbedex.shinephone.activity.smarthome.ChargePVLinkageActvity;
import com.welbedex.shinephone.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.activity.smarthome.ChargeSettingActivity;
import com.welbedex.shinephone.activity.smarthome.ChargingAuthorizationActivity;
import com.welbedex.shinephone.activity.smarthome.ChargingDurationActivity;
import com.welbedex.shinephone.activity.smarthome.ChargingParamsActivity;
import com.welbedex.shinephone.activity.smarthome.ChargingSetActivity;
import com.welbedex.shinephone.activity.smarthome.CustomSceneActivity;
import com.welbedex.shinephone.activity.smarthome.DevQuickSettingActivity;
import com.welbedex.shinephone.activity.smarthome.DeviceLightStatusActivity;
import com.welbedex.shinephone.activity.smarthome.DeviceSettingActivity;
import com.welbedex.shinephone.activity.smarthome.DeviceTimingListActivity;
import com.welbedex.shinephone.activity.smarthome.EditMyScenesActivity;
import com.welbedex.shinephone.activity.smarthome.ElectricMeterDetailActivity;
import com.welbedex.shinephone.activity.smarthome.GroBoostActivity;
import com.welbedex.shinephone.activity.smarthome.GroChargeActivity;
import com.welbedex.shinephone.activity.smarthome.HeatingActivity;
import com.welbedex.shinephone.activity.smarthome.HomeRoomAddActivity;
import com.welbedex.shinephone.activity.smarthome.HomeRoomAddDeviceActivity;
import com.welbedex.shinephone.activity.smarthome.HomeRoomDetailActivity;
import com.welbedex.shinephone.activity.smarthome.HomeRoomEditActivity;
import com.welbedex.shinephone.activity.smarthome.HomeRoomImgActivity;
import com.welbedex.shinephone.activity.smarthome.HomeRoomTransferActivity;
import com.welbedex.shinephone.activity.smarthome.HoomRoomNameActivity;
import com.welbedex.shinephone.activity.smarthome.HostPostGuideActivity;
import com.welbedex.shinephone.activity.smarthome.LinakgeLoadActivity;
import com.welbedex.shinephone.activity.smarthome.LinkageDetailV2Activity;
import com.welbedex.shinephone.activity.smarthome.LinkageListActivity;
import com.welbedex.shinephone.activity.smarthome.LinkageTaskListActivity;
import com.welbedex.shinephone.activity.smarthome.MyAllDeviceActivity;
import com.welbedex.shinephone.activity.smarthome.PriorityActivity;
import com.welbedex.shinephone.activity.smarthome.ResetDeviceActivity;
import com.welbedex.shinephone.activity.smarthome.ScenecsAddConditionActivity;
import com.welbedex.shinephone.activity.smarthome.ScenecsAddQuickActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesConditionDetailActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesDetailActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesListActivity;
import com.welbedex.shinephone.activity.smarthome.ScenesQuickDetailActivity;
import com.welbedex.shinephone.activity.smarthome.SelectPlantListActivity;
import com.welbedex.shinephone.activity.smarthome.SmartDeviceTimeListActivity;
import com.welbedex.shinephone.activity.smarthome.SwitchTimingActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaDeviceSettingActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaPaddleActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaPanelActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaSocketActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaThemostatNewActivity;
import com.welbedex.shinephone.activity.smarthome.TuyaTherMostatActivity;
import com.welbedex.shinephone.activity.smarthome.WiFiConfigActivity;
import com.welbedex.shinephone.activity.tigo.TigoAddActivity;
import com.welbedex.shinephone.activity.tigo.TigoAddInvActivity;
import com.welbedex.shinephone.activity.tigo.TigoChartActivity;
import com.welbedex.shinephone.activity.tigo.TigoInvActivity;
import com.welbedex.shinephone.activity.tigo.TigoLayoutSetActivity;
import com.welbedex.shinephone.activity.tigo.TigoMaterialLayoutActivity;
import com.welbedex.shinephone.activity.tigo.TigoToolActivity;
import com.welbedex.shinephone.activity.tigo.TigoToolConfigActivity;
import com.welbedex.shinephone.activity.v2.ErrDialogActivity;
import com.welbedex.shinephone.activity.v2.PlantAdminV2Activity;
import com.welbedex.shinephone.bean.EventJumpBean;
import com.welbedex.shinephone.bean.NoticeExtraBean;
import com.welbedex.shinephone.bean.OssAddDatalogV2Bean;
import com.welbedex.shinephone.bean.OssDeviceAllBean;
import com.welbedex.shinephone.bean.OssUserDetailJumpBean;
import com.welbedex.shinephone.bean.OtherInvParamBean;
import com.welbedex.shinephone.bean.SPA3000ParamsBean;
import com.welbedex.shinephone.bean.SessionBean;
import com.welbedex.shinephone.bean.WarrantyBean;
import com.welbedex.shinephone.bean.WifiConfig5GBean;
import com.welbedex.shinephone.bean.eventbus.AddThirdDataloggerMsg;
import com.welbedex.shinephone.bean.eventbus.AutoConfigSuccessMsg;
import com.welbedex.shinephone.bean.eventbus.BoostAddTaskMsg;
import com.welbedex.shinephone.bean.eventbus.BoostDelTiming;
import com.welbedex.shinephone.bean.eventbus.BoostDeleteLoadMsg;
import com.welbedex.shinephone.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.bean.eventbus.BoostLinkMode;
import com.welbedex.shinephone.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.bean.eventbus.DeleteDeviceMsg;
import com.welbedex.shinephone.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.bean.eventbus.DeviceEditRemarkSucessMsg;
import com.welbedex.shinephone.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.bean.eventbus.FreshAuthMsg;
import com.welbedex.shinephone.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.bean.eventbus.FreshScenesMsg;
import com.welbedex.shinephone.bean.eventbus.FreshTimingMsg;
import com.welbedex.shinephone.bean.eventbus.HomeRoomImgBean;
import com.welbedex.shinephone.bean.eventbus.HomeRoomStatusBean;
import com.welbedex.shinephone.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.bean.eventbus.MessageImportBean;
import com.welbedex.shinephone.bean.eventbus.MessageMainEventBean;
import com.welbedex.shinephone.bean.eventbus.MessageMonthBean;
import com.welbedex.shinephone.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.bean.eventbus.MessageQuestionBean;
import com.welbedex.shinephone.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.bean.eventbus.MessageUpdateBean;
import com.welbedex.shinephone.bean.eventbus.MessageWarmBean;
import com.welbedex.shinephone.bean.eventbus.MsgEditdeviceStatusBean;
import com.welbedex.shinephone.bean.eventbus.OssUserPhotoMsg;
import com.welbedex.shinephone.bean.eventbus.PanelSubNameBean;
import com.welbedex.shinephone.bean.eventbus.PhotoEditBean;
import com.welbedex.shinephone.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.bean.eventbus.SearchDevMsg;
import com.welbedex.shinephone.bean.eventbus.SelectTimeResultMsg;
import com.welbedex.shinephone.bean.eventbus.ShineBoostEditMsg;
import com.welbedex.shinephone.bean.eventbus.SmartTimingMsg;
import com.welbedex.shinephone.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.bean.flow.FlowOrderRecordBean;
import com.welbedex.shinephone.bean.max.MaxDataBean;
import com.welbedex.shinephone.bean.messagecenter.MessageBean;
import com.welbedex.shinephone.bean.mix.MixParamsBean;
import com.welbedex.shinephone.bean.ossv3.EventOssDeviceSearchBean;
import com.welbedex.shinephone.bean.ossv3.OssJKDeviceSearchBean;
import com.welbedex.shinephone.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.bean.ossv3.OssJKUserSearchBean;
import com.welbedex.shinephone.bean.ossv3.OssNewSetJumpBean;
import com.welbedex.shinephone.bean.smarthome.AirConditionMatchBean;
import com.welbedex.shinephone.bean.smarthome.BoostLoadListActivity;
import com.welbedex.shinephone.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.bean.smarthome.DelSwitchBean;
import com.welbedex.shinephone.bean.smarthome.DeleteTaskBean;
import com.welbedex.shinephone.bean.smarthome.HomeRoomEvent;
import com.welbedex.shinephone.bean.smarthome.IncomeBean;
import com.welbedex.shinephone.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.bean.smarthome.SwitchTimingBean;
import com.welbedex.shinephone.bean.tigo.TigoAddAuthBean;
import com.welbedex.shinephone.bean.tigo.TigoJumpBean;
import com.welbedex.shinephone.bean.tool.TLXHAutoTestReportBean;
import com.welbedex.shinephone.bean.v2.NewSetJumpBean;
import com.welbedex.shinephone.bean.v2.TLXHChargePriorityBean;
import com.welbedex.shinephone.bean.v2.TipViewList;
import com.welbedex.shinephone.fragment.Fragment1V2;
import com.welbedex.shinephone.fragment.Fragment1V3;
import com.welbedex.shinephone.fragment.HomeFragmentV2;
import com.welbedex.shinephone.fragment.KefuMenuFragment;
import com.welbedex.shinephone.fragment.MineFragment;
import com.welbedex.shinephone.fragment.NavigationViewFragment;
import com.welbedex.shinephone.fragment.PlantListFragment;
import com.welbedex.shinephone.message.MessageCenterActivity;
import com.welbedex.shinephone.message.MessageDetailActivity;
import com.welbedex.shinephone.message.MessageManagerActivity;
import com.welbedex.shinephone.oss.ChangeEmailActivity;
import com.welbedex.shinephone.oss.ChangePhoneActivity;
import com.welbedex.shinephone.oss.ChooiseTypeActivity;
import com.welbedex.shinephone.oss.OssUserCenterActivity;
import com.welbedex.shinephone.ossactivity.OSSSetNew1Activity;
import com.welbedex.shinephone.ossactivity.OssAddDatalogActivity;
import com.welbedex.shinephone.ossactivity.OssDeviceDeticalTotalV2Activity;
import com.welbedex.shinephone.ossactivity.OssDeviceEditActivity;
import com.welbedex.shinephone.ossactivity.OssDeviceListV2Activity;
import com.welbedex.shinephone.ossactivity.OssJKDeviceDeticalTotalV2Activity;
import com.welbedex.shinephone.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.ossactivity.WarrantySearchActivity;
import com.welbedex.shinephone.ossactivity.v2.OssPlantManagerActivity;
import com.welbedex.shinephone.ossactivity.v2.OssUserManagerActivity;
import com.welbedex.shinephone.ossactivity.v3.OssBackFlowActivity;
import com.welbedex.shinephone.ossactivity.v3.OssDeviceOneTextActivity;
import com.welbedex.shinephone.ossactivity.v3.OssJKDeviceList3Activity;
import com.welbedex.shinephone.ossactivity.v3.OssJKDeviceSearchActivity;
import com.welbedex.shinephone.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.ossactivity.v3.OssNewPVRateActivity;
import com.welbedex.shinephone.ossactivity.v3.OssNewSetOneEditSelectActivity;
import com.welbedex.shinephone.ossactivity.v3.OssNewSetOneEdittextActivity;
import com.welbedex.shinephone.ossactivity.v3.OssNewSetOneSelectActivity;
import com.welbedex.shinephone.ossactivity.v3.OssNewSetTimeActivity;
import com.welbedex.shinephone.ossactivity.v3.OssPVRateMemoryActivity;
import com.welbedex.shinephone.ossactivity.v3.OssPlantSearchActivity;
import com.welbedex.shinephone.ossactivity.v3.OssTLXCustomPFActivity;
import com.welbedex.shinephone.ossactivity.v3.OssUserSearchActivity;
import com.welbedex.shinephone.util.pay.alipay.PayResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Fulfils the library's SubscriberInfoIndex contract, whose only method is getSubscriberInfo;
 * instances hold no state of their own, so every instance answers from the one static map below.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object of each subscriber, not by event type; a HashMap lookup
     * matches on that class alone, so a subclass finds nothing under its parent's key and needs
     * its own entry to be indexed.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Filled only inside this static block; because HashMap.put replaces an existing key, a
        // second putIndex for a class already listed would silently discard the earlier method
        // list instead of merging the two.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Pattern for every entry: SimpleSubscriberInfo(subscriber class, true, methods), where
        // true marks the superclass chain as one to check as well. Each SubscriberMethodInfo is
        // turned into a live method with getDeclaredMethod(name, eventType), so the class must
        // itself declare a method of exactly this name taking exactly one parameter of exactly
        // this type, or registering an instance throws an EventBusException. The three-argument
        // form used here means priority 0 and not sticky. DatalogConfigfinish reaches seven
        // classes in this map, each through onEventConfigFinish.
        putIndex(new SimpleSubscriberInfo(DatalogStep3StandardConnetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // CharConfigSuccessMsg is handled by onEventClose in four classes; with all four at
        // priority 0, a single post reaches whichever of them are registered at that moment, in
        // the order they registered, because equal-priority subscriptions are appended to the end
        // of the bus's list.
        putIndex(new SimpleSubscriberInfo(ChargeApHostConnetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        // MessagePlantEventBean reaches five classes. With ThreadMode.MAIN, a post made on the
        // main thread invokes each handler before post() returns, while a post from a background
        // thread is queued to the main looper and runs later, so the poster cannot assume the
        // handlers have finished.
        putIndex(new SimpleSubscriberInfo(SelectPlantListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        // The fifth argument true makes this a sticky subscription: when the class registers, the
        // bus immediately delivers the most recent instance of this event type posted with
        // postSticky. If register() is called on the main thread, the handler runs inside that
        // call before it returns, so any field the handler touches must already be set. Four
        // classes share this sticky type and all see the same retained instance until it is
        // replaced or removed.
        putIndex(new SimpleSubscriberInfo(TigoChartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The fourth argument is the priority; it must be written out to reach the sticky flag,
        // and 0 here equals the default used by the three-argument entries, so only stickiness
        // differs from them.
        putIndex(new SimpleSubscriberInfo(MessageUpdateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateBean", MessageUpdateBean.class, ThreadMode.MAIN, 0, true),
        }));

        // MessageBean fans out to seven classes, four activities and three fragments, mostly
        // through onEventUpdataMsg. The bus hands the same object reference to every handler, so a
        // handler that changes the bean changes what the handlers invoked after it receive.
        putIndex(new SimpleSubscriberInfo(MessageManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        // SelectTimeResultMsg reaches five classes, each through onEventPeriod; a time picked for
        // one screen is delivered to every other registered one too, so each handler sees
        // selections regardless of which screen they were made for.
        putIndex(new SimpleSubscriberInfo(ChargeApPileSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        // Three subscriptions, two of them overloads sharing the name editName; getDeclaredMethod
        // separates them by parameter type, so both overloads must exist with these exact types. A
        // DeleteDiviceMsg post invokes only the overload taking DeleteDiviceMsg, never the
        // DeviceEditNameSucessMsg one.
        putIndex(new SimpleSubscriberInfo(Fragment1V2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // MessageMainEventBean is sticky for three classes: this one, MainActivity and
        // OssJKV2Activity, each of which receives the last stickily posted instance the moment it
        // registers.
        putIndex(new SimpleSubscriberInfo(OssKeFuActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageMainEventBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The editName pair for DeviceEditNameSucessMsg and DeleteDiviceMsg recurs across many
        // detail screens in this map; each DeviceEditNameSucessMsg post reaches fourteen
        // subscriber classes in all, counting the three that use onEventEdit.
        putIndex(new SimpleSubscriberInfo(MixDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // NewSetJumpBean is sticky for nine classes. Example: a caller that posts a NewSetJumpBean
        // with postSticky and then opens this screen gets it delivered to onEventNewSet during
        // register, although the post came first; a plain post made before registration would
        // reach nobody here.
        putIndex(new SimpleSubscriberInfo(NewSetOneEditSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // MaxDataBean is sticky for seven classes, all through onEventMin; opening any of these
        // screens after a sticky post delivers the same retained instance.
        putIndex(new SimpleSubscriberInfo(MixBdcActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The handler name aa is bound as it stands; RefreshRateMsg reaches four classes, three
        // through aa and GroChargeActivity through freshRate, since only the name in each entry
        // ties it to its class.
        putIndex(new SimpleSubscriberInfo(ChargeSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("aa", RefreshRateMsg.class, ThreadMode.MAIN),
        }));

        // OssNewSetJumpBean is sticky for nine classes, all through onEventNewSet; it is a
        // different event type from NewSetJumpBean, so the two groups of nine never receive each
        // other's events.
        putIndex(new SimpleSubscriberInfo(OssTLXCustomPFActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TLXHUsDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // FreshLinkageMsg reaches four classes under two names: onEventLinkage here and in
        // MyAllDeviceActivity, onEventLinkageBean in LinkageListActivity and HomeFragmentV2.
        putIndex(new SimpleSubscriberInfo(LinakgeLoadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLinkage", FreshLinkageMsg.class, ThreadMode.MAIN),
        }));

        // Sticky like the other three subscribers of this event type; if the handler is meant to
        // run only once per retained event, nothing in this map prevents each of the four screens
        // from seeing it on every registration.
        putIndex(new SimpleSubscriberInfo(TigoLayoutSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ChargeConnetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(StorageDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // MessageImportBean has only this one subscriber and it is sticky, so the retained
        // instance is delivered every time this screen registers until it is removed or replaced.
        putIndex(new SimpleSubscriberInfo(MessageImportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventImportBean", MessageImportBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TigoAddActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // PayResult reaches two classes, this one and FlowOrderDeticalActivity, both through
        // onEventAliReslut and both non-sticky, so a result posted while neither is registered is
        // not delivered to either.
        putIndex(new SimpleSubscriberInfo(FlowPayMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAliReslut", PayResult.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetTimeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Stickiness is a property of each subscription, not of the event type: HomeRoomImgBean is
        // sticky only here, while HomeRoomEditActivity and HomeRoomAddActivity subscribe without
        // it and see only posts made while they are registered.
        putIndex(new SimpleSubscriberInfo(HomeRoomImgActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomImgBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The two entries carry different event types, so their order within the array has no
        // effect on delivery; TipViewList is sticky here and in three other classes,
        // MessagePlantEventBean is not.
        putIndex(new SimpleSubscriberInfo(Fragment1V3.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        // onEventType here takes EventJumpBean, while two other classes declare onEventType for
        // OtherInvParamBean; the same name binds to a different type in each class.
        putIndex(new SimpleSubscriberInfo(OverViewEventOtherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventType", EventJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(DevQuickSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
        }));

        // One of the seven sticky MaxDataBean subscribers; registering delivers the retained
        // MaxDataBean before any later post.
        putIndex(new SimpleSubscriberInfo(TLXHBattryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // DeviceAddOrDelMsg is the widest non-sticky fan-out in this map: seventeen classes,
        // reached through onEventDevList, deleteDev, deleteDevice or onEventUpdata, so one post
        // can trigger handlers in every registered screen at once.
        putIndex(new SimpleSubscriberInfo(ResetDeviceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // Four subscriptions; freshAll is overloaded for FreshListMsg and ChargeStartFreshMsg.
        // ChargeStartFreshMsg also reaches ChargePresetActivity's freshAll, while FreshListMsg and
        // ChargeModeFresh reach only this class.
        putIndex(new SimpleSubscriberInfo(GroChargeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("freshAll", FreshListMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("freshAll", ChargeStartFreshMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventfreshMode", ChargeModeFresh.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("freshRate", RefreshRateMsg.class, ThreadMode.MAIN),
        }));

        // SmartTimingMsg reaches five classes through onEventSetTime, and ScenesConditionBean
        // reaches three; each handler here must exist with the listed parameter type or
        // registering this screen fails.
        putIndex(new SimpleSubscriberInfo(ScenecsAddConditionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventScenesBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventScenesConditionBean", ScenesConditionBean.class, ThreadMode.MAIN),
        }));

        // WarrantyBean is sticky with this single subscriber, so a search value posted stickily
        // before the screen opens is handed to onEventSearch during registration.
        putIndex(new SimpleSubscriberInfo(WarrantySearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSearch", WarrantyBean.class, ThreadMode.MAIN, 0, true),
        }));

        // MessageUpdataUser is handled by onEventUpdate in four classes; one post reaches every
        // registered one.
        putIndex(new SimpleSubscriberInfo(ChangeEmailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssPVRateMemoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Same editName overload pair as the other device detail screens; both overloads must be
        // present in this class.
        putIndex(new SimpleSubscriberInfo(InverterDetailDevice3Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // NoticeExtraBean is sticky here and in MessageImportDetailActivity, under different
        // method names, so both screens receive the same retained notice instance when they
        // register.
        putIndex(new SimpleSubscriberInfo(MessageMonthDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMonthBean", NoticeExtraBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OssNewPVRateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The event type is the raw List interface. With the bus's default event inheritance,
        // posting any ArrayList matches because List is among its supertypes, whatever its
        // elements, since generic types are erased at runtime. Five classes subscribe to List,
        // three sticky and two not, so a list posted for one reaches every registered one.
        putIndex(new SimpleSubscriberInfo(TigoInvActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(NewSet4EdittextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // OssDeviceAllBean is sticky for four classes; OssDeviceEditActivity takes it through
        // onOssEditEvent and the other three through onMessageEvent.
        putIndex(new SimpleSubscriberInfo(OSSSetNew1Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
        }));

        // SPA3000ParamsBean is sticky with only this subscriber; the method name onEventMixBean is
        // shared with MixParamsActivity, but that class binds it to MixParamsBean, so the two
        // never cross.
        putIndex(new SimpleSubscriberInfo(Spa3000ParamsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMixBean", SPA3000ParamsBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OssJKDeviceList3Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSearch", OssJKDeviceSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers for three types; TransferDevMsg reaches ten classes through
        // onEventDevTransferBean, and DevEditNameBean twelve.
        putIndex(new SimpleSubscriberInfo(AirConditionSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
        }));

        // Mixes a non-sticky PayResult handler with a sticky FlowOrderRecordBean one: at
        // registration only the retained order record is delivered, and payment results arrive
        // only for posts made afterwards.
        putIndex(new SimpleSubscriberInfo(FlowOrderDeticalActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAliReslut", PayResult.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventOrderBean", FlowOrderRecordBean.class, ThreadMode.MAIN, 0, true),
        }));

        // DeviceTimingMsg reaches two classes under different names, onEventTimingList here and
        // onEventUpdata in DeviceTimingListActivity.
        putIndex(new SimpleSubscriberInfo(SmartDeviceTimeListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTimingList", DeviceTimingMsg.class, ThreadMode.MAIN),
        }));

        // OssJKUserSearchBean is sticky for two classes, this one and OssUserSearchActivity, both
        // through onEventSearch.
        putIndex(new SimpleSubscriberInfo(OssUserManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSearch", OssJKUserSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OssDeviceOneTextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventRoomBean is overloaded for HomeRoomEvent and HomeRoomImgBean, and
        // getDeclaredMethod tells them apart by parameter type; neither is sticky here, unlike the
        // HomeRoomEvent subscription in HoomRoomNameActivity.
        putIndex(new SimpleSubscriberInfo(HomeRoomEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomImgBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // The only nonzero priority in the map. The bus keeps each event type's subscriptions
        // sorted with higher priority first, so this priority-2 handler is placed ahead of the
        // five priority-0 FreshScenesMsg subscribers whatever the registration order: posted on
        // the main thread it completes before they start, and posted from a background thread it
        // is queued first. The explicit false keeps it non-sticky.
        putIndex(new SimpleSubscriberInfo(ScenesListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN, 2, false),
        }));

        putIndex(new SimpleSubscriberInfo(MessageWarmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventWarmBean", MessageWarmBean.class, ThreadMode.MAIN, 0, true),
        }));

        // BoostSwitchMode reaches six classes, every one through a method named showDeviceStatus.
        putIndex(new SimpleSubscriberInfo(BoostModeChoiseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
        }));

        // Five subscriptions on one screen, using four different handler names; DelSwitchBean and
        // PanelSubNameBean have no other subscriber in this map.
        putIndex(new SimpleSubscriberInfo(TuyaPanelActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", DelSwitchBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showEditSubSuccess", PanelSubNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deleteDev", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
        }));

        // Sticky TipViewList subscriber; the four such classes all receive the same retained list
        // when they register.
        putIndex(new SimpleSubscriberInfo(PlantAdminV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MixBatteryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // A non-sticky DatalogConfigfinish handler beside a sticky TipViewList one; only the tip
        // list is delivered at registration.
        putIndex(new SimpleSubscriberInfo(AddPlantV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        // OtherInvParamBean is sticky for two classes, this one and InverterdpsOtherActivity, both
        // through onEventType.
        putIndex(new SimpleSubscriberInfo(NewInverterdevicedataOtherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventType", OtherInvParamBean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventRoomBean here takes HomeRoomStatusBean, which also reaches HomeRoomDetailActivity
        // and HomeFragmentV2 under the same name.
        putIndex(new SimpleSubscriberInfo(HomeRoomAddDeviceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomStatusBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // Shares the sticky OssJKDeviceSearchBean with OssJKDeviceList3Activity, so both screens
        // get the same retained search criteria.
        putIndex(new SimpleSubscriberInfo(OssJKDeviceSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSearch", OssJKDeviceSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(HomeRoomAddActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomImgBean.class, ThreadMode.MAIN),
        }));

        // showDeviceStatus here binds to AddThirdDataloggerMsg, an event type with no other
        // subscriber; the name alone does not connect it to the showDeviceStatus handlers
        // elsewhere.
        putIndex(new SimpleSubscriberInfo(RegisterAddlloggerV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", AddThirdDataloggerMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TlxhUsNoBdcDetialActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // OssAddDatalogV2Bean is sticky with only this subscriber, through onMessageEvent.
        putIndex(new SimpleSubscriberInfo(OssAddDatalogActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", OssAddDatalogV2Bean.class, ThreadMode.MAIN, 0, true),
        }));

        // onEventScenes is overloaded for MessageScenesLinkageBean and ScenesConditionBean.
        // MessageScenesLinkageBean reaches seven classes, ScenesConditionBean three.
        putIndex(new SimpleSubscriberInfo(MyAllDeviceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventScenes", MessageScenesLinkageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventScenes", ScenesConditionBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventLinkage", FreshLinkageMsg.class, ThreadMode.MAIN),
        }));

        // FreshTimingMsg has only this subscriber, through fresh; a post while this screen is not
        // registered is dropped.
        putIndex(new SimpleSubscriberInfo(ChargingDurationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("fresh", FreshTimingMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ScenesQuickDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DatalogStep1NumActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // aa here binds to FreshAuthMsg, not RefreshRateMsg as in the charge settings screens; the
        // type in each entry decides which events reach it.
        putIndex(new SimpleSubscriberInfo(ChargingAuthorizationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("aa", FreshAuthMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetOneEdittextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // One of the four onEventClose subscribers of CharConfigSuccessMsg.
        putIndex(new SimpleSubscriberInfo(ChargeConfigModeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DatalogStep3StandardGuideActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // MixParamsBean is sticky with only this subscriber, through onEventMixBean.
        putIndex(new SimpleSubscriberInfo(MixParamsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMixBean", MixParamsBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers, each for an event type also delivered to several other classes:
        // BoostSwitchMode to six, DevEditNameBean to twelve, TransferDevMsg to ten.
        putIndex(new SimpleSubscriberInfo(BoostLoadDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChangePhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        // Sticky MaxDataBean subscriber, same as the other six onEventMin screens.
        putIndex(new SimpleSubscriberInfo(MixLiwangActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetTwoSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetTwoEdittextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // LinkageTaskBean and DeleteTaskBean each reach three classes, this one,
        // LinkageDetailV2Activity and LinkageTaskListActivity, through onEventAddTask and
        // onEventDelete.
        putIndex(new SimpleSubscriberInfo(AddLinkageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAddTask", LinkageTaskBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDelete", DeleteTaskBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
        }));

        // AirConditionMatchBean has only this subscriber; the other two types are shared widely.
        putIndex(new SimpleSubscriberInfo(AirConditionNewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMatch", AirConditionMatchBean.class, ThreadMode.MAIN),
        }));

        // Two handlers; FreshScenesMsg here is priority 0, so ScenesListActivity's priority-2
        // handler runs before this one.
        putIndex(new SimpleSubscriberInfo(TuyaDeviceSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TuyaSocketActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deleteDev", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
        }));

        // Same three handler names and event types as AddLinkageActivity, so both screens react to
        // every such post while registered.
        putIndex(new SimpleSubscriberInfo(LinkageDetailV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAddTask", LinkageTaskBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDelete", DeleteTaskBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CustomSceneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
        }));

        // Fragments are looked up by their class exactly like activities; PhotoEditBean has only
        // this subscriber, while MessageBean is shared with six other classes.
        putIndex(new SimpleSubscriberInfo(MineFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventPhotoBean", PhotoEditBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ScenecsAddQuickActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventScenesBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TigoMaterialLayoutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventJumpBean", TigoJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // freshAll here binds only to ChargeStartFreshMsg, so FreshListMsg posts reach
        // GroChargeActivity but not this class.
        putIndex(new SimpleSubscriberInfo(ChargePresetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("freshAll", ChargeStartFreshMsg.class, ThreadMode.MAIN),
        }));

        // OssJKPlantSearchBean is sticky for two classes, this one and OssPlantSearchActivity.
        putIndex(new SimpleSubscriberInfo(OssPlantManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSearch", OssJKPlantSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TLXHBDCActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers; UpdataLinkageMsg and PvLinkageBean are each shared only with
        // HomeFragmentV2.
        putIndex(new SimpleSubscriberInfo(LinkageListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLinkageBean", FreshLinkageMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventLinkageUpdata", UpdataLinkageMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showDeviceStatus", PvLinkageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NavigationViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        // A single TransferDevMsg handler.
        putIndex(new SimpleSubscriberInfo(DeviceSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TuyaThemostatNewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deleteDev", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
        }));

        // One of the seven onEventConfigFinish subscribers; every registered step screen receives
        // the same DatalogConfigfinish post.
        putIndex(new SimpleSubscriberInfo(DatalogStep3ApGuideActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TLXHDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // onEventUpdata here takes DeviceTimingMsg, whereas BulbActivity's onEventUpdata takes
        // DeviceAddOrDelMsg; each entry binds its own type.
        putIndex(new SimpleSubscriberInfo(DeviceTimingListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdata", DeviceTimingMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssNewSetOneEditSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky List subscriber; any List retained with postSticky is delivered on registration,
        // including one stickily posted with other screens in mind.
        putIndex(new SimpleSubscriberInfo(TigoToolConfigActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TLXHLiwangActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Four handlers; onEventRoomBean is overloaded for HomeRoomEvent and HomeRoomStatusBean
        // and resolved by parameter type.
        putIndex(new SimpleSubscriberInfo(HomeRoomDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomStatusBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // Shares SelectTimeResultMsg with four other classes through onEventPeriod.
        putIndex(new SimpleSubscriberInfo(ChargePVLinkageActvity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssNewSetOneEdittextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OssUserSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSearch", OssJKUserSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        // BoostSwitchMode subscriber under showDeviceStatus, like the other five.
        putIndex(new SimpleSubscriberInfo(BoostLoadListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(InverterDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // onEventUpdataScenes takes the raw List and is not sticky, so it receives every List
        // posted while this screen is registered, including lists meant for the other four List
        // subscribers.
        putIndex(new SimpleSubscriberInfo(BulbActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataScenes", List.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventUpdata", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // A non-sticky MessageBean handler and a sticky MessageMainEventBean handler; only the
        // second is delivered during registration.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", MessageMainEventBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ChooiseTypeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        // AutoConfigSuccessMsg has only this subscriber.
        putIndex(new SimpleSubscriberInfo(DatalogConfig5GConfig4Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomEventBean", AutoConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetOneSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Shares the sticky OssJKPlantSearchBean with OssPlantManagerActivity.
        putIndex(new SimpleSubscriberInfo(OssPlantSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSearch", OssJKPlantSearchBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(WiFiConfigActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // onOssEditEvent is sticky, so the retained OssDeviceAllBean arrives during registration,
        // as in three other classes that use onMessageEvent for the same type.
        putIndex(new SimpleSubscriberInfo(OssDeviceEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOssEditEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
        }));

        // SearchDevMsg has only this subscriber, through searchFresh.
        putIndex(new SimpleSubscriberInfo(ChargingSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("searchFresh", SearchDevMsg.class, ThreadMode.MAIN),
        }));

        // The only sticky subscriber of HomeRoomEvent; the other three classes see only
        // HomeRoomEvent posts made while they are registered.
        putIndex(new SimpleSubscriberInfo(HoomRoomNameActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(NewSetUsTimeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // The name onEventMin matches the MaxDataBean screens but binds here to
        // TLXHAutoTestReportBean, sticky with only this subscriber.
        putIndex(new SimpleSubscriberInfo(TLXHToolAutoTestReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", TLXHAutoTestReportBean.class, ThreadMode.MAIN, 0, true),
        }));

        // BoostDelTiming reaches two classes, this one and HeatingActivity, both through
        // showDeviceStatus.
        putIndex(new SimpleSubscriberInfo(BoostSmartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostDelTiming.class, ThreadMode.MAIN),
        }));

        // The largest entry: eighteen subscriptions for eighteen different event types.
        // showDeviceStatus has four overloads, and onEventRoomBean, onEventLinkageBean and
        // onEventDevList two each, all resolved by parameter type. Removing any of these methods
        // from the fragment without removing its entry here makes registration throw.
        putIndex(new SimpleSubscriberInfo(HomeFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDelBoost", DeleteBoostMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDelLoad", BoostDeleteLoadMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRoomBean", IncomeBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRoomBean", HomeRoomStatusBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRoomEventBean", HomeRoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventAllDevice", BoostEditMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventLinkageBean", FreshLinkageMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventLinkageUpdata", UpdataLinkageMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevList", DeleteDeviceMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventLinkageBean", ShineBoostEditMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevTransferBean", TransferDevMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showDeviceStatus", MsgEditdeviceStatusBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showDeviceStatus", PvLinkageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showDeviceStatus", SessionBean.class, ThreadMode.MAIN),
        }));

        // Same editName overload pair as the other device detail screens.
        putIndex(new SimpleSubscriberInfo(TLXDNBDCetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HeatingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostDelTiming.class, ThreadMode.MAIN),
        }));

        // DevEditNameBean and DeviceAddOrDelMsg both fan out widely, so this screen reacts to
        // posts made by many other screens.
        putIndex(new SimpleSubscriberInfo(TuyaPaddleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deleteDev", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(KefuMenuFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        // Sticky OssNewSetJumpBean subscriber.
        putIndex(new SimpleSubscriberInfo(OssNewSetTimeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // updataDevice and deleteDevice bind DevEditNameBean and DeviceAddOrDelMsg, types other
        // screens handle under different names.
        putIndex(new SimpleSubscriberInfo(ElectricMeterDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updataDevice", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deleteDevice", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // OssUserDetailJumpBean is sticky with only this subscriber.
        putIndex(new SimpleSubscriberInfo(OssUserDeticalTotalV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", OssUserDetailJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OssNewSetOneSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(DatalogStep3ApConnetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        // Two handlers; RefreshRateMsg goes through aa as in ChargeSettingActivity.
        putIndex(new SimpleSubscriberInfo(ChargingParamsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("aa", RefreshRateMsg.class, ThreadMode.MAIN),
        }));

        // Six handlers; onEventDevList is overloaded for DeleteBoostMsg and DeleteDeviceMsg, and
        // both types also reach HomeFragmentV2, where DeleteBoostMsg is handled by onEventDelBoost
        // instead.
        putIndex(new SimpleSubscriberInfo(GroBoostActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDevList", DeleteBoostMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDelLoad", BoostDeleteLoadMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updataDevice", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDevList", DeleteDeviceMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventLinkageBean", ShineBoostEditMsg.class, ThreadMode.MAIN),
        }));

        // A sticky OssDeviceAllBean handler plus non-sticky edit and delete handlers; only the
        // device bean is delivered during registration.
        putIndex(new SimpleSubscriberInfo(OssJKDeviceDeticalTotalV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventEdit", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editDelete", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // TigoAddAuthBean is sticky with only this subscriber, through onEventLableList.
        putIndex(new SimpleSubscriberInfo(TigoAddInvActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventLableList", TigoAddAuthBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(TLXDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // MessageMonthBean is sticky with only this subscriber.
        putIndex(new SimpleSubscriberInfo(MessageMonthActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMonthBean", MessageMonthBean.class, ThreadMode.MAIN, 0, true),
        }));

        // HomeRoomTransBean is sticky with only this subscriber.
        putIndex(new SimpleSubscriberInfo(HomeRoomTransferActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTransRoomBean", HomeRoomTransBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Three handlers matching those of ScenecsAddConditionActivity, except that
        // MessageScenesLinkageBean goes through onEventRoomBean here.
        putIndex(new SimpleSubscriberInfo(ScenesConditionDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSetTime", SmartTimingMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventScenesConditionBean", ScenesConditionBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssUserCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdate", MessageUpdataUser.class, ThreadMode.MAIN),
        }));

        // MessageQuestionBean is sticky with only this subscriber.
        putIndex(new SimpleSubscriberInfo(MessageQuestionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventQuestionBean", MessageQuestionBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ServerPlantManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        // One of seven MessageBean subscribers.
        putIndex(new SimpleSubscriberInfo(MessageDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MixBattryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMin", MaxDataBean.class, ThreadMode.MAIN, 0, true),
        }));

        // DeviceAddOrDelMsg subscriber through onEventDevList.
        putIndex(new SimpleSubscriberInfo(HostPostGuideActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // Two sticky handlers; OssUserPhotoMsg has no other subscriber, and MessageMainEventBean
        // is shared with MainActivity and OssKeFuActivity.
        putIndex(new SimpleSubscriberInfo(OssJKV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", MessageMainEventBean.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onPhotoEvent", OssUserPhotoMsg.class, ThreadMode.MAIN, 0, true),
        }));

        // BoostLinkMode has only this subscriber.
        putIndex(new SimpleSubscriberInfo(BoostTaskActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostLinkMode.class, ThreadMode.MAIN),
        }));

        // WifiConfig5GBean is sticky here and in DatalogStep2ModActivity, both through
        // onEventBean.
        putIndex(new SimpleSubscriberInfo(DatalogConfig5GToolActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", WifiConfig5GBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(LinkageTaskListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAddTask", LinkageTaskBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDelete", DeleteTaskBean.class, ThreadMode.MAIN),
        }));

        // MessageBean subscriber through onEventUpdataMsg.
        putIndex(new SimpleSubscriberInfo(MessageCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdataMsg", MessageBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ErrDialogActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTip", TipViewList.class, ThreadMode.MAIN, 0, true),
        }));

        // BoostAddTaskMsg has only this subscriber.
        putIndex(new SimpleSubscriberInfo(BoostLinkageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostAddTaskMsg.class, ThreadMode.MAIN),
        }));

        // Same two event types as ChargingParamsActivity, listed in the opposite order; since the
        // types differ, the order has no effect.
        putIndex(new SimpleSubscriberInfo(ChargeItemSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("aa", RefreshRateMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PriorityActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showDeviceStatus", BoostSwitchMode.class, ThreadMode.MAIN),
        }));

        // Sticky OtherInvParamBean subscriber through onEventType.
        putIndex(new SimpleSubscriberInfo(InverterdpsOtherActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventType", OtherInvParamBean.class, ThreadMode.MAIN, 0, true),
        }));

        // SwitchTimingBean has only this subscriber.
        putIndex(new SimpleSubscriberInfo(SwitchTimingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTimingList", SwitchTimingBean.class, ThreadMode.MAIN),
        }));

        // onEventEdit is overloaded for DeviceEditNameSucessMsg and DeviceEditRemarkSucessMsg; the
        // remark type has no other subscriber in this map.
        putIndex(new SimpleSubscriberInfo(OssDeviceDeticalTotalV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", OssDeviceAllBean.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventEdit", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventEdit", DeviceEditRemarkSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editDelete", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewSet6EdittextActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", NewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ChargeConfigMethodActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", CharConfigSuccessMsg.class, ThreadMode.MAIN),
        }));

        // Three handlers; EventOssDeviceSearchBean is sticky with only this subscriber, while the
        // edit and delete handlers are not sticky.
        putIndex(new SimpleSubscriberInfo(OssDeviceListV2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventEdit", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSearchContent", EventOssDeviceSearchBean.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("editDelete", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // Non-sticky raw List subscriber; with event inheritance it also receives lists posted for
        // the other List subscribers.
        putIndex(new SimpleSubscriberInfo(FlowMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventFlowMainBeans", List.class, ThreadMode.MAIN),
        }));

        // onEventImportBean here binds to NoticeExtraBean, while MessageImportActivity binds the
        // same name to MessageImportBean.
        putIndex(new SimpleSubscriberInfo(MessageImportDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventImportBean", NoticeExtraBean.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ScenesDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoomBean", MessageScenesLinkageBean.class, ThreadMode.MAIN),
        }));

        // DevEditNameBean and DeviceAddOrDelMsg handlers, as on the other device control screens.
        putIndex(new SimpleSubscriberInfo(TuyaTherMostatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showEditSuccess", DevEditNameBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deleteDev", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(Spa3000DetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("editName", DeviceEditNameSucessMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("editName", DeleteDiviceMsg.class, ThreadMode.MAIN),
        }));

        // A sticky WifiConfig5GBean handler and a non-sticky DatalogConfigfinish one; only the
        // first is delivered during registration.
        putIndex(new SimpleSubscriberInfo(DatalogStep2ModActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", WifiConfig5GBean.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventConfigFinish", DatalogConfigfinish.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AirConditionPreTempActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPeriod", SelectTimeResultMsg.class, ThreadMode.MAIN),
        }));

        // FreshScenesMsg at priority 0, behind ScenesListActivity's priority-2 handler.
        putIndex(new SimpleSubscriberInfo(EditMyScenesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSceneseBean", FreshScenesMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OssBackFlowActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventNewSet", OssNewSetJumpBean.class, ThreadMode.MAIN, 0, true),
        }));

        // DeviceAddOrDelMsg subscriber through onEventDevList.
        putIndex(new SimpleSubscriberInfo(DeviceLightStatusActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AddhomeDeviceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDevList", DeviceAddOrDelMsg.class, ThreadMode.MAIN),
        }));

        // One of five MessagePlantEventBean subscribers.
        putIndex(new SimpleSubscriberInfo(PlantListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPlantMsg", MessagePlantEventBean.class, ThreadMode.MAIN),
        }));

        // TLXHChargePriorityBean is sticky with only this subscriber.
        putIndex(new SimpleSubscriberInfo(TimerSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPriorityBean", TLXHChargePriorityBean.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky raw List subscriber. With event inheritance, registration checks every retained
        // sticky event whose class is assignable to List, so a sticky ArrayList posted for either
        // of the other two sticky List subscribers is delivered here too.
        putIndex(new SimpleSubscriberInfo(TigoToolActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBean", List.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Keys the entry by info.getSubscriberClass(), the class passed first to SimpleSubscriberInfo,
     * so the key and its entry always name the same class; it is called only from the static
     * block.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * The bus calls this with each class it scans while registering a subscriber. A null return
     * means no entry, and the bus then falls back to reflection for that class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The map is unsynchronized, but every write happens during class initialization, which
        // the JVM finishes before another thread can use the class, so this read sees the complete
        // map.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return exactly what get produced, so the result is the plain lookup: the
        // entry for this exact class, or null when it has none.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
