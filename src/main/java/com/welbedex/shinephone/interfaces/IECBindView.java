/*
 * Callbacks that the pairing screen implements; ECBindPresenter calls them from its SDK and
 * timeout callbacks, and failures carry the mode (1 for EZ).
 */
package com.welbedex.shinephone.interfaces;

/** What ECBindPresenter tells the pairing screen: the steps reached, the progress, the outcome. */
public interface IECBindView {
    void showMainPage();

    void hideMainPage();

    void showSubPage();

    void hideSubPage();

    void setAddDeviceName(String deviceName);

    void showConnectPage();

    void showBindDeviceSuccessTip();

    void showDeviceFindTip(String totalTime);

    void showSuccessPage(String devId, String productId, String displayName);

    void showConfigSuccessTip();

    /**
     * Progress goes to 10 at start, 40 when the device is found, 80 when it is bound and 100 on
     * success; timeMs is 1000 for the first three steps and 500 for the last.
     */
    void setConnectProgress(float progress, int timeMs);

    void getTokenFail(String code, String msg);

    void showConfigFail(String code, String msg, int mode);

    void showNetWorkFailurePage(int mode);

    void showFailurePage(int mode);

    void showBindDeviceSuccessFinalTip();
}
