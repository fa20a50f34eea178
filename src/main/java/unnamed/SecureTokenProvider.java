/*
 * Builds token objects by feeding a randomly seeded digest, with four of its bytes overwritten, to
 * a native method along with the static application field, then wrapping the native result in
 * EncodedToken. The static initializer tries to load the native library once and records the
 * outcome in nativeUnavailable, which createGenerator reads to choose between a FallbackStore and
 * a SecureStore whose slot comes from the shared nextIndex counter. EncodedToken Base64-encodes
 * the raw result and later decodes it again to read a status from its nested JSON. When the native
 * methods cannot be linked, generateToken and getToken return fixed decoded strings instead.
 */
package unnamed;

import android.app.Application;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureTokenProvider {
  public static final String SECRET_NAME = StringDecoder.decodeFourKeysData(-113553620, 1351701692, 1946395988, 1923138528, new byte[] {}, false);
  /**
   * Decoded from the same arguments that createGenerator parses to decide its counter step.
   */
  public static final String STEP_TEXT = StringDecoder.decodeThreeKeysData(2120061266, 1925373471, -797179590, new byte[] {}, false);
  public static final int SLOT_NONE = -1;

  static {
    try {
      // Runs once when the class loads. Assigning nativeUnavailable here is legal even though it
      // is declared further down, and because that declaration has no initializer, the value set
      // here is not overwritten afterwards.
      System.loadLibrary(StringDecoder.decodeTwoKeysDataTwoKeys(-1406026395, -2042095575, new byte[] {}, 6718596, 1538023127, false));
      nativeUnavailable = false;
    } catch (UnsatisfiedLinkError ule) {
      // On link failure the error is reported, and the flag makes createGenerator hand out
      // FallbackStore objects instead.
      ErrorReporter.report(StringDecoder.decodeTwoKeysDataTwoKeys(-1406026395, -2042095575, new byte[] {}, 6718596, 1538023127, false), StringDecoder.decodeTwoKeysData(103913188, 798323714, new byte[] {}, false));
      nativeUnavailable = true;
    }
  }

  /**
   * Receives the application reference and the scrambled digest text; its return value becomes the
   * raw string wrapped by EncodedToken.
   */
  private static native String STLdql(Application app, String rndToken);

  private static native String STLdqi();

  private static native Application STLdqj();

  /**
   * Pool from which scramble takes replacement bytes; every random pick is bounded by its length
   * and indexes into it.
   */
  public static final byte[] sourceBytes = {};

  /**
   * Read at call time by generateToken and passed to the native method, so whatever it holds at
   * that moment is what the native side receives.
   */
  public static Application application = null;

  /**
   * scramble has a branch only for these five values; any other index leaves the digest bytes
   * unchanged before formatting.
   */
  public static final int SLOT_ZERO = 0,
      SLOT_ONE = 1,
      SLOT_THREE = 3,
      SLOT_FIVE = 5,
      SLOT_SEVEN = 7;

  /**
   * Shared counter read and advanced by createGenerator; its value modulo 10 becomes the
   * SecureStore slot.
   */
  public static int nextIndex = 0;

  /**
   * The fallback path returns before the counter is touched, so nextIndex advances only while
   * native code is available.
   */
  public static Store createGenerator() {
    int index;
    if (nativeUnavailable) {
      return new FallbackStore();
    } else {
      int startingIndex = nextIndex;
      // The slot uses the value captured before the step. For example, with nextIndex at 12 and a
      // positive decoded number, the store gets 12 % 10 = 2 and nextIndex becomes 13. A decoded
      // text that is not an integer throws NumberFormatException before the counter changes.
      nextIndex += ((Integer.parseInt(StringDecoder.decodeThreeKeysData(2120061266, 1925373471, -797179590, new byte[] {}, false)) > 0) ? 1 : 0);
      index = startingIndex % 10;
      return new SecureStore(index);
    }
  }

  // Overwrites bytes 7, 3, 1 and 5 of the digest with bytes drawn from sourceBytes, then formats every byte.
  private static String scramble(byte[] inData, int index) {
    try {
      // Holds a reference to sourceBytes, not a copy.
      byte[] dataBytes = sourceBytes;

      Random random = new Random();
      // The parsed results are discarded; the only effect these calls can have is a
      // NumberFormatException, which the catch below rethrows.
      Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] {}, -1633351099, 1143307176, false));
      Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] {}, -1633351099, 1143307176, false));
      Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] {}, -1633351099, 1143307176, false));
      Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] {}, -1633351099, 1143307176, false));

      // Each slot number names the digest position that receives a lone picked byte. The other
      // three of positions 1, 3, 5 and 7 get the first pick plus another pick, and position 7 gets
      // the first pick doubled unless the slot is 7. Byte sums wrap, so with a first pick of 0x70
      // in slot 1, position 7 becomes (byte) 0xE0, which is -32.
      if (index == SLOT_ZERO) {
        // With a positive first decoded number and a second decoded number no greater than 1, this
        // builds a one-element array holding dataBytes.length, the same argument the fourth pick
        // builds directly.
        Object[] args0 = new Object[Integer.parseInt(StringDecoder.decodeThreeKeysData(2120061266, 1925373471, -797179590, new byte[] {}, false)) > 0 ? 1 : 0];
        args0[Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] {}, -1633351099, 1143307176, false)) > 1 ? 1 : 0] = dataBytes.length;
        // The dispatched result is used as an index into dataBytes, so it has to lie between 0 and
        // length minus 1, or the array access throws.
        int index0 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, args0);
        Object[] args1 = new Object[Integer.parseInt(StringDecoder.decodeThreeKeysData(2120061266, 1925373471, -797179590, new byte[] {}, false)) > 0 ? 1 : 0];
        args1[Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] {}, -1633351099, 1143307176, false)) > 1 ? 1 : 0] = dataBytes.length;
        int index1 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, args1);
        Object[] args2 = new Object[Integer.parseInt(StringDecoder.decodeThreeKeysData(2120061266, 1925373471, -797179590, new byte[] {}, false)) > 0 ? 1 : 0];
        args2[Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] {}, -1633351099, 1143307176, false)) > 1 ? 1 : 0] = dataBytes.length;
        int index2 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, args2);
        int index3 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        inData[7] = dataBytes[index0];
        inData[3] = dataBytes[index1];
        inData[1] = dataBytes[index2];
        inData[5] = dataBytes[index3];
      } else if (index == SLOT_SEVEN) {
        int index0 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index1 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index2 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index3 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        inData[7] = dataBytes[index0];
        inData[3] = (byte) (dataBytes[index0] + dataBytes[index1]);
        inData[1] = (byte) (dataBytes[index0] + dataBytes[index2]);
        inData[5] = (byte) (dataBytes[index0] + dataBytes[index3]);
      } else if (index == SLOT_THREE) {
        int index0 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index1 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index2 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index3 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        inData[7] = (byte) (dataBytes[index0] + dataBytes[index0]);
        inData[3] = dataBytes[index1];
        inData[1] = (byte) (dataBytes[index0] + dataBytes[index2]);
        inData[5] = (byte) (dataBytes[index0] + dataBytes[index3]);
      } else if (index == SLOT_ONE) {
        int index0 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index1 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index2 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index3 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        inData[7] = (byte) (dataBytes[index0] + dataBytes[index0]);
        inData[3] = (byte) (dataBytes[index0] + dataBytes[index1]);
        inData[1] = dataBytes[index2];
        inData[5] = (byte) (dataBytes[index0] + dataBytes[index3]);
      } else if (index == SLOT_FIVE) {
        int index0 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index1 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index2 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        int index3 = (Integer) CallDispatcher.invoke(random, CallDispatcher.dispatchCode44, new Object[] {dataBytes.length});
        inData[7] = (byte) (dataBytes[index0] + dataBytes[index0]);
        inData[3] = (byte) (dataBytes[index0] + dataBytes[index1]);
        inData[1] = (byte) (dataBytes[index0] + dataBytes[index2]);
        inData[5] = dataBytes[index3];
      }

      StringBuilder builder = new StringBuilder();

      // One formatted part is appended per digest byte, in digest order, so the result's structure
      // follows the digest length.
      for (byte aData : inData) {
        String format = StringDecoder.decodeThreeKeysData(-1727640452, 2087994844, -74517292, new byte[] {}, false);
        Object[] formatArgs = {(Byte) LibraryCallDispatcher.invokeLibrary(null, LibraryCallDispatcher.boxByteCode, new Object[] {aData})};
        String part = (String) CallDispatcher.invokeByCode(null, CallDispatcher.formatCode, new Object[] {format, formatArgs});
        CallDispatcher2.invokeSdkCall(builder, CallDispatcher2.appendCode, new Object[] {part});
      }

      return (String) CallDispatcher2.invokeSdkCall(builder, CallDispatcher2.toStringCode, new Object[0]);
    } catch (Throwable thrown) {
      // Any Throwable, including checked ones raised by the dispatched calls, leaves unchanged;
      // sneakyThrow never returns, and the throw keyword only satisfies the compiler.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * index goes straight to scramble, so only 0, 1, 3, 5 and 7 alter the digest.
   */
  public static EncodedToken generateToken(int index) {
    String token;
    try {
      MessageDigest digest = MessageDigest.getInstance(StringDecoder.decodeFourKeysData(448992546, 1027061265, -2024758293, -1289282455, new byte[] {}, false));

      // 64 fresh bytes from an unseeded Random mean each call hashes different input.
      byte[] bytes = new byte[64];
      new Random().nextBytes(bytes);
      digest.update(bytes);

      // scramble writes positions 1 through 7, so the digest algorithm has to produce at least 8
      // bytes.
      String rndToken = scramble(digest.digest(), index);
      token = STLdql(application, rndToken);
    } catch (UnsatisfiedLinkError ex) {
      // A missing native method and an unknown digest algorithm both yield the same decoded
      // string; any other exception propagates to the caller.
      token = StringDecoder.decodeTwoKeysDataKey(-61518097, 1014239429, new byte[] {}, -1356485585, false);
    } catch (NoSuchAlgorithmException nsae) {
      token = StringDecoder.decodeTwoKeysDataKey(-61518097, 1014239429, new byte[] {}, -1356485585, false);
    }
    return new EncodedToken(token);
  }

  /**
   * Returns the native value directly, or a fixed decoded string when the native method cannot be
   * linked.
   */
  public static String getToken() {
    try {
      return STLdqi();
    } catch (UnsatisfiedLinkError ex) {
      return StringDecoder.decodeTwoKeysDataTwoKeys(2084237616, -1260539746, new byte[] {}, 1066128246, 1181275867, false);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so no check happens. At call sites such as `throw
    // sneakyThrow(thrown)`, T is inferred as RuntimeException, which lets checked throwables pass
    // without a throws clause.
    throw (T) thrown;
  }

  /**
   * Public and non-final, so it can be overwritten after the static initializer has run;
   * createGenerator rereads it on every call.
   */
  public static boolean nativeUnavailable;

  public static class EncodedToken {
    /**
     * getStatusCode returns bare numbers rather than these names. Its literal 65535 equals
     * TOKEN_STATUS_DISABLED, and its final branch yields 65534 or 65533.
     */
    public static final int TOKEN_STATUS_UNKNOWN = 0,
        TOKEN_STATUS_PASS = 1,
        TOKEN_STATUS_FAIL = 2,
        TOKEN_STATUS_FAILSAFE_PASS = 3,
        TOKEN_STATUS_FAILSAFE_FAIL = 4,
        TOKEN_STATUS_IP_UNKNOWN = 65534,
        TOKEN_STATUS_DISABLED = 65535,
        TOKEN_VALUE_TWO = 2, TOKEN_VALUE_THREE = 3,
        TOKEN_VALUE_PASS = 4, TOKEN_VALUE_FAIL = 5,
        TOKEN_VALUE_FAILSAFE_PASS = 6,
        TOKEN_VALUE_FAILSAFE_FAIL = 7,
        TOKEN_VALUE_BAD_HOST_APP = 10,
        TOKEN_VALUE_IP_UNKNOWN = 9, TOKEN_VALUE_DISABLED = 8;

    /**
     * Base64 of the raw string passed to the constructor, with no line breaks because of NO_WRAP.
     */
    public String encoded;
    /**
     * Becomes false only when the nested identity value equals a decoded marker.
     */
    public boolean valid;

    public EncodedToken(String unencoded) {
      valid = true;

      try {
        JSONObject levOneObject = new JSONObject(unencoded);
        // The outer object's field must hold a JSON string that is itself parsed as a second
        // object.
        levOneObject = new JSONObject((String) levOneObject.get(StringDecoder.decodeFourKeysData(1227017965, 2027217515, 2037506592, -376432131, new byte[] {}, false)));
        String encodedIdentity = (String) levOneObject.get(StringDecoder.decodeDataTwoKeys(new byte[] {}, -147134654, -470348822, false));
        if (encodedIdentity.equals(StringDecoder.decodeDataFourKeys(new byte[] {}, -28335135, 558362921, 1035542098, -1849407101, false))) {
          valid = false;
        }
      } catch (Exception e) {
        // Input that cannot be read leaves the token valid.
      }

      // Encoding runs whether or not parsing succeeded, and getBytes uses the platform default
      // charset.
      encoded = new String(Base64.encode(unencoded.getBytes(), Base64.NO_WRAP));
    }

    public boolean isValid() {
      return valid;
    }

    public int getStatusCode() throws Store.StoreException {
      try {
        // Reverses the constructor's encoding. The decode flag is chosen from a decoded number,
        // and the same two-level JSON path is then followed.
        JSONObject idObject = new JSONObject(new String(Base64.decode(this.getEncoded(),
            Integer.parseInt(StringDecoder.decodeDataFourKeys(new byte[] {}, 1616732798, 1861202642, 633012879, 1462339051, false)) > 1 ? Base64.NO_WRAP : Base64.NO_PADDING)));
        JSONObject idObjectStage1 = new JSONObject((String) idObject.get(StringDecoder.decodeFourKeysData(1227017965, 2027217515, 2037506592, -376432131, new byte[] {}, false)));
        // Compares only a slice of the identity value. For example, with bounds 1 and 4, the value
        // "abcde" becomes "bcd". A value shorter than the end bound throws
        // StringIndexOutOfBoundsException, which this method does not catch.
        String tokenValue = ((String) idObjectStage1.get(StringDecoder.decodeDataTwoKeys(new byte[] {}, -147134654, -470348822, false))).substring(
            Integer.parseInt(StringDecoder.decodeKeyDataKey(-1569731710, new byte[] { (byte) 0xa5 }, -68538620, false)) > 1 ? 1 : 0,
            Integer.parseInt(StringDecoder.decodeKeyDataTwoKeys(858580195, new byte[] {}, 1708243506, 1303157350, false)) > 3 ? 4 : 3);

        // The first matching marker decides the code, so the order of these tests matters.
        if (StringDecoder.decodeKeyDataThreeKeys(1704645125, new byte[] {}, 1870157845, -1322522085, -663312027, false).equals(tokenValue)) {
          return Integer.parseInt(StringDecoder.decodeKeyDataKey(-1569731710, new byte[] { (byte) 0xa5 }, -68538620, false)) > 1 ? 1 : 0;
        } else if (StringDecoder.decodeKeyDataThreeKeys(-1169466630, new byte[] {}, -453182650, -1707311455, -1226667303, false).equals(tokenValue)) {
          return Integer.parseInt(StringDecoder.decodeDataThreeKeys(new byte[] {}, -641870039, -412745377, -385100799, false)) > 0 ? 1 : 0;
        } else if (StringDecoder.decodeDataFourKeys(new byte[] {}, -220689886, 1100087805, -485170439, -1338577802, false).equals(tokenValue)) {
          return Integer.parseInt(StringDecoder.decodeDataFourKeys(new byte[] {}, 1616732798, 1861202642, 633012879, 1462339051, false)) > 1 ? 2 : 1;
        } else if (StringDecoder.decodeKeyDataTwoKeys(1810546021, new byte[] {}, -1193783971, 1656813076, false).equals(tokenValue)) {
          return Integer.parseInt(StringDecoder.decodeKeyDataThreeKeys(-324603027, new byte[] {}, 1464432059, 503770536, 1086739591, false)) > 2 ? 3 : 2;
        } else if (StringDecoder.decodeKeyDataTwoKeys(1749410150, new byte[] {}, 458650096, 941237914, false).equals(tokenValue)) {
          return Integer.parseInt(StringDecoder.decodeKeyDataTwoKeys(858580195, new byte[] {}, 1708243506, 1303157350, false)) > 5 ? 5 : 4;
        } else if (StringDecoder.decodeDataThreeKeys(new byte[] {}, 1858443145, 783719079, -1351568697, false).equalsIgnoreCase(tokenValue)) {
          return 65535;
        } else {
          // Reached when the slice matches no marker.
          return Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(1019862398, -265183153, new byte[] {}, 647260154, -1241289695, false)) > 65533 ? 65534 : 65533;
        }
      } catch (JSONException e) {
        // Only JSON failures become StoreException, and the original exception is not attached as
        // the cause.
        throw new Store.StoreException(StringDecoder.decodeKeyDataThreeKeys(-1062552528, new byte[] {}, 948171744, -1110690215, 358235102, false));
      }
    }

    public String getEncoded() {
      return encoded;
    }
  }
}
