/*
 * Static arrays of Android manifest permission names, each grouping the permissions one feature
 * needs.
 */
package com.welbedex.shinephone.util.v2;

import android.Manifest;

/** The runtime permissions each feature asks for together. */
public class PermissionCodeUtil {

    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};

    public static final String[] PERMISSION_EXTERNAL_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Fine and coarse location sit in one array to be requested together.
     */
    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
