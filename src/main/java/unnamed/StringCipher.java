/*
 * Wraps a symmetric javax.crypto Cipher keyed from one string. The constructor sets ivText and
 * secretKey, and both methods read them, so construction has to succeed before either method is
 * called. Each method builds a fresh Cipher from a decoded transformation, initializes it with a
 * mode, the key and an IV made from ivText, then runs one doFinal. decrypt turns the input
 * characters into bytes and passes the cipher output through an encoder, while decryptEncoded
 * decodes its input first and builds the result String with the decoded charset. Cipher defines
 * ENCRYPT_MODE as 1 and DECRYPT_MODE as 2, so the decoded numbers that pick each mode decide the
 * direction.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {
  public String ivText;
  public Key secretKey;

  public StringCipher(String publicKey) throws UnsupportedEncodingException {
    // substring throws StringIndexOutOfBoundsException when publicKey has fewer than 16
    // characters.
    ivText = publicKey.substring(0,16);
    byte[] sdata = new byte[16];
    // An unsupported decoded charset name raises UnsupportedEncodingException out of the
    // constructor.
    byte[] udata = publicKey.getBytes(StringDecoder.decodeTwoKeysDataKey(-47010962, 219822789, new byte[] {}, -141465412, false));
    // The key is always 16 bytes long. An encoding shorter than 16 bytes leaves the tail as zeros,
    // and a longer one is cut to its first 16 bytes.
    int getU = udata.length <= 16 ? udata.length : 16;
    System.arraycopy(udata, 0, sdata, 0, getU);
    secretKey = new SecretKeySpec(sdata, StringDecoder.decodeTwoKeysData(-1852541855, -1983088652, new byte[] {}, false));
  }

  public String decrypt(String eData) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException {
    try {
      String transformation = StringDecoder.decodeThreeKeysDataKey(1419977368, -2062221033, -419972488, new byte[] {}, 653151302, false);
      Object[] instanceArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(644752252, 229787504, new byte[] { (byte) 0x7b }, 1745315042, -344169868, false)) > 0 ? 1 : 0];
      instanceArgs[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0] = transformation;
      // The dispatched call receives the decoded transformation, and its result is cast to Cipher,
      // so anything else throws ClassCastException.
      Cipher ciph = (Cipher) CallDispatcher.invoke(null, CallDispatcher.dispatchCode29, instanceArgs);

      int mode = Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(644752252, 229787504, new byte[] { (byte) 0x7b }, 1745315042, -344169868, false)) > 0 ? 1 : 0;
      Key key = secretKey;
      // The IV comes from ivText at every call, and the args array holds only null entries, with a
      // length of 1 or 0.
      IvParameterSpec ivSpec = new IvParameterSpec((byte[]) LibraryCallDispatcher.invokeLibrary(ivText, LibraryCallDispatcher.STRING_TO_BYTES,
          new Object[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0]));
      // Mode, key and IV each land at a slot picked from a decoded number, and cipherInitCode
      // receives whatever ends up in each position. The three picks therefore need to be distinct
      // for all three values to arrive.
      Object[] initArgs = new Object[Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] { (byte) 0x60 }, -775755487, 956827085, false)) <= 4 ? 3 : 4];
      initArgs[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0] = mode;
      initArgs[Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(644752252, 229787504, new byte[] { (byte) 0x7b }, 1745315042, -344169868, false)) > 0 ? 1 : 0] = key;
      initArgs[Integer.parseInt(StringDecoder.decodeKeyDataTwoKeys(876600822, new byte[] { (byte) 0xfa }, 865265740, -399080947, false)) <= 3 ? 2 : 3] = ivSpec;
      ApiInvoker.invokeApi(ciph, ApiInvoker.cipherInitCode, initArgs);

      String charsetName = StringDecoder.decodeTwoKeysDataKey(-47010962, 219822789, new byte[] {}, -141465412, false);
      Object[] bytesArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(644752252, 229787504, new byte[] { (byte) 0x7b }, 1745315042, -344169868, false)) > 0 ? 1 : 0];
      bytesArgs[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0] = charsetName;
      // eData is turned into bytes with the same decoded charset that built the key.
      byte[] input = (byte[]) ApiInvoker.invokeApi(eData, ApiInvoker.charsetBytesCode, bytesArgs);
      byte[] output = (byte[]) CallDispatcher.invoke(ciph, CallDispatcher.doFinalCode, new Object[] {input});
      // The cipher output is passed through encodeBytesCode before becoming a String, using the
      // default charset.
      return new String((byte[]) ApiInvoker.invokeApi(null, ApiInvoker.encodeBytesCode, new Object[] {output}));
    } catch (Throwable thrown) {
      // Exceptions from the dispatched calls leave unchanged whatever their declared type.
      throw sneakyThrow(thrown);
    }
  }

  public String decryptEncoded(String plain) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException {
    try {
      String transformation = StringDecoder.decodeThreeKeysDataKey(1419977368, -2062221033, -419972488, new byte[] {}, 653151302, false);
      Object[] instanceArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(644752252, 229787504, new byte[] { (byte) 0x7b }, 1745315042, -344169868, false)) > 0 ? 1 : 0];
      instanceArgs[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0] = transformation;
      Cipher ciph = (Cipher) CallDispatcher.invoke(null, CallDispatcher.dispatchCode29, instanceArgs);

      // The mode here is 2 or 1, while decrypt picks 1 or 0.
      int mode = Integer.parseInt(StringDecoder.decodeKeyDataTwoKeys(876600822, new byte[] { (byte) 0xfa }, 865265740, -399080947, false)) > 1 ? 2 : 1;
      Key key = secretKey;
      IvParameterSpec ivSpec = new IvParameterSpec((byte[]) LibraryCallDispatcher.invokeLibrary(ivText, LibraryCallDispatcher.STRING_TO_BYTES,
          new Object[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0]));
      Object[] initArgs = new Object[Integer.parseInt(StringDecoder.decodeDataTwoKeys(new byte[] { (byte) 0x60 }, -775755487, 956827085, false)) > 2 ? 3 : 2];
      initArgs[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0] = mode;
      initArgs[Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(644752252, 229787504, new byte[] { (byte) 0x7b }, 1745315042, -344169868, false)) > 0 ? 1 : 0] = key;
      // The IV's slot depends on a different decoded number than in decrypt, so the two methods
      // can order their init arguments differently.
      initArgs[Integer.parseInt(StringDecoder.decodeKeyDataTwoKeys(876600822, new byte[] { (byte) 0xfa }, 865265740, -399080947, false)) <= 1 ? 1 : 2] = ivSpec;
      ApiInvoker.invokeApi(ciph, ApiInvoker.cipherInitCode, initArgs);

      // Input bytes come from the STRING_TO_BYTES dispatch, not the decoded charset that decrypt
      // uses.
      byte[] input = (byte[]) LibraryCallDispatcher.invokeLibrary(plain, LibraryCallDispatcher.STRING_TO_BYTES,
          new Object[Integer.parseInt(StringDecoder.decodeThreeKeysDataKey(729433978, 148019137, 126914487, new byte[] {}, 937544699, false)) > 1 ? 1 : 0]);
      Object[] decodeArgs = new Object[Integer.parseInt(StringDecoder.decodeTwoKeysDataTwoKeys(644752252, 229787504, new byte[] { (byte) 0x7b }, 1745315042, -344169868, false)) > 0 ? 1 : 0];
      decodeArgs[0] = input;
      // The bytes are decoded before reaching the cipher, the reverse of decrypt, which encodes
      // after the cipher.
      byte[] decoded = (byte[]) ApiInvoker.invokeApi(null, ApiInvoker.decodeBytesCode, decodeArgs);
      // The plaintext is built with the decoded charset rather than the platform default.
      return new String((byte[]) CallDispatcher.invoke(ciph, CallDispatcher.doFinalCode, new Object[] {decoded}),
          StringDecoder.decodeTwoKeysDataKey(-47010962, 219822789, new byte[] {}, -141465412, false));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the throwable is rethrown unchanged without any
    // declaration.
    throw (T) thrown;
  }
}
