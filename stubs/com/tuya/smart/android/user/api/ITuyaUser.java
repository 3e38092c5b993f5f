/*
 * Stand-in for the Tuya Home SDK's user service (TuyaHomeSdk.getUserInstance()): accounts by uid
 * with a password and a country code, and the session of the signed-in account.
 */
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ITuyaUser {
    /** Signs in an existing account; an unknown uid or a wrong password is an error. */
    void loginWithUid(String countryCode, String uid, String passwd, ILoginCallback callback);

    /** Creates the account; a uid already taken is an error. */
    void registerAccountWithUid(String countryCode, String uid, String passwd, IRegisterCallback callback);

    /** Signs in, creating the account first when the uid is new. */
    void loginOrRegisterWithUid(String countryCode, String uid, String passwd, ILoginCallback callback);

    boolean isLogin();

    /** The signed-in account, or null. */
    User getUser();

    void logout(ILogoutCallback callback);
}
