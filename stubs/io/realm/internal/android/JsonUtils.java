// Stand-in for the Realm runtime: turns the strings of a JSON import into dates and bytes.
package io.realm.internal.android;

import java.time.OffsetDateTime;
import java.util.Base64;
import java.util.Date;

public class JsonUtils {

    /**
     * A string of digits is milliseconds since the epoch; anything else is read as an ISO 8601
     * date and time with an offset, such as 2015-06-01T10:00:00Z.
     */
    public static Date stringToDate(String date) {
        if (date.matches("\\d+")) {
            return new Date(Long.parseLong(date));
        }
        return Date.from(OffsetDateTime.parse(date).toInstant());
    }

    /**
     * Decodes Base64.
     */
    public static byte[] stringToBytes(String str) {
        return Base64.getDecoder().decode(str);
    }
}
