/*
 * These tests check that `MyUtils` number texts use a dot even under a German locale, with
 * rounding and trailing zeros handled per method. They also check number parsing, and that
 * `appendParams` URL-encodes each value and adds it to a query that may already exist.
 */
package com.welbedex.shinephone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Number texts that screens parse back, and the query builder. */
public class MyUtilsTest {

    @Test
    public void numberTextsIgnoreTheLocale() {
        Locale before = Locale.getDefault();
        // German formatting uses a decimal comma, so a dot in the results shows the locale is
        // ignored.
        Locale.setDefault(Locale.GERMANY);
        try {
            // "35" drops the decimals, while `roundDouble2String` keeps "3.50", and 3.455 rounds
            // up to "3.46".
            assertEquals("35", MyUtils.double2String(35.0, 2));
            assertEquals("3.46", MyUtils.double2String(3.455, 2));
            assertEquals("3.50", MyUtils.roundDouble2String(3.5, 2));
            // A float 0.1 gives "0.1", not its longer double form.
            assertEquals("0.1", MyUtils.double2String(0.1f, 1));
        } finally {
            // The default locale is restored even if an assert fails.
            Locale.setDefault(before);
        }
        assertTrue(MyUtils.isNumber("-12.5"));
        // A trailing dot with no digits after it is not a number.
        assertFalse(MyUtils.isNumber("12."));
    }

    @Test
    public void appendParamsKeepsAnExistingQuery() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("accountName", "demo user");
        params.put("timezone", "GMT+08:00");
        // A space is encoded as "+", and "+" and ":" as %2B and %3A.
        assertEquals("http://h/app/x?accountName=demo+user&timezone=GMT%2B08%3A00", MyUtils.appendParams("http://h/app/x", params));
        // With a query already present, the new pairs follow "&".
        assertEquals("http://h/app/x?a=1&accountName=demo+user&timezone=GMT%2B08%3A00", MyUtils.appendParams("http://h/app/x?a=1", params));
    }
}
