package com.welbedex.shinephone.util;

import com.welbedex.shinephone.R;

/** Helpers of the plant overview. */
public class MyUtilsV2 {

    /**
     * The icon of a weather condition code: 100 sunny, 101-104 cloudy, 300-399 rain, 400-499 snow,
     * 500-515 fog, haze or dust; anything else (or not a number) the unknown-weather icon.
     */
    public static int getWeatherIconByCondCode(String condCode) {
        int code;
        try {
            code = Integer.parseInt(condCode.trim());
        } catch (Exception e) {
            return R.drawable.weather_unknown;
        }
        if (code == 100) {
            return R.drawable.weather_sunny;
        } else if (code >= 101 && code <= 104) {
            return R.drawable.weather_cloudy;
        } else if (code >= 300 && code < 400) {
            return R.drawable.weather_rain;
        } else if (code >= 400 && code < 500) {
            return R.drawable.weather_snow;
        } else if (code >= 500 && code <= 515) {
            return R.drawable.weather_fog;
        }
        return R.drawable.weather_unknown;
    }
}
