/*
 * Converts Date values to and from ISO 8601 text in UTC as a Gson serializer and deserializer. Two
 * SimpleDateFormat instances, with and without milliseconds, are built lazily and cached in static
 * fields. Parsing picks a format by string length. Both directions pick a pattern by API level,
 * because the ISO 'X' zone letter is only available from Android N, and older devices use 'Z' with
 * a rewritten suffix.
 */
package kr.co.weltalor.sdk.high1;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {
  private static final String UTC = "UTC";
  private static final String Z_GENERAL = "Z";
  private static final String Z_TIME = "+0000";

  /**
   * Created on first use and then reused by every call.
   */
  private static SimpleDateFormat sIso8601Date;
  private static SimpleDateFormat sIso8601DateEx;

  @Override
  public Date deserialize(JsonElement json, Type t, JsonDeserializationContext c) {
    return fromIsoDate(json.getAsJsonPrimitive().getAsString());
  }

  @Override
  public JsonElement serialize(Date src, Type t, JsonSerializationContext c) {
    return new JsonPrimitive(toIsoDate(src));
  }

  static Date fromIsoDate(String dateString) {
    // A string with a literal Z suffix and no milliseconds is 20 characters, while the same string
    // with ".SSS" is 24. So only strings longer than 20 get the millisecond pattern.
    DateFormat format = dateString.length() > 20 ?
        getIso8601Date() : getIso8601DateEx();

    try {
      // Before N the 'Z' pattern reads only numeric offsets such as +0000, so a trailing "Z" is
      // rewritten into that form first.
      return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
          format.parse(dateString) : format.parse(dateString.replace(Z_GENERAL, Z_TIME));
    } catch (ParseException e) {
      // Text that does not match the chosen pattern yields null rather than an exception.
      return null;
    }
  }

  private static SimpleDateFormat getIso8601Date() {
    if (sIso8601Date == null) {
      sIso8601Date = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.getDefault()) :
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
      // UTC makes formatting emit a zero offset, which toIsoDate relies on when it swaps "+0000"
      // for "Z".
      sIso8601Date.setTimeZone(TimeZone.getTimeZone(UTC));
    }

    return sIso8601Date;
  }

  private static SimpleDateFormat getIso8601DateEx() {
    if (sIso8601DateEx == null) {
      sIso8601DateEx = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.getDefault()) :
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
      sIso8601DateEx.setTimeZone(TimeZone.getTimeZone(UTC));
    }

    return sIso8601DateEx;
  }

  /**
   * Formatting always uses the millisecond pattern. A null date gives null.
   */
  static String toIsoDate(Date date) {
    if (date == null) {
      return null;
    } else {
      return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
          getIso8601Date().format(date) :
          getIso8601Date().format(date).replace(Z_TIME, Z_GENERAL);
    }
  }
}
