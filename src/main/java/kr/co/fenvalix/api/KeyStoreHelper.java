/*
 * Keeps an RSA key pair in the Android Keystore under a fixed alias and uses it for Base64 RSA
 * encryption. initialize creates the 2048-bit pair once if the alias is missing. getInstance then
 * loads the pair and a shared cipher: encrypt(byte[]) and decrypt use the stored pair, and
 * encrypt(String, byte[]) uses a public key supplied as PEM or Base64 text. initialize needs to
 * run before getInstance, because the constructor reads the entry under that alias.
 */
package kr.co.fenvalix.api;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.co.fenvalix.doorlock.L;

public class KeyStoreHelper {

    /**
     * NO_WRAP keeps Base64 output on one line, and decoding uses the same flag so the two sides
     * match.
     */
    private final static int Base64Flags = Base64.NO_WRAP;

    private final static String Alias = "WeltaLor";

    private final static String CipherFormat = "RSA/ECB/PKCS1Padding";

    private static KeyStoreHelper sKeyStoreHelper = null;


    private KeyPair mKeyPair;

    private Cipher mCipher;


    /**
     * On a keystore or cipher exception it only logs, leaving mKeyPair or mCipher null, which
     * getInstance checks before caching.
     */
    private KeyStoreHelper() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(Alias, null);
            mKeyPair = new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());
            mCipher = Cipher.getInstance(CipherFormat);
        } catch (IOException | GeneralSecurityException e) {
            L.e(L.V.S, "KeyStoreHelper : ", e);
        }
    }

    private static void generateKeyPair() {
        L.v(L.V.S, "generateKeyPair : alias = " + Alias);

        Calendar startDate = new GregorianCalendar();
        Calendar endDate = new GregorianCalendar();
        // Key validity runs from now until 100 years later.
        endDate.add(Calendar.YEAR, 100);

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(Alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);

        AlgorithmParameterSpec spec = builder.setDigests(KeyProperties.DIGEST_SHA256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setKeyValidityStart(startDate.getTime())
                .setKeyValidityEnd(endDate.getTime())
                .setKeySize(2048)
                .build();

        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            keyGen.initialize(spec);
            keyGen.generateKeyPair();
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions escape without a throws clause; the provider and
            // algorithm errors raised here are GeneralSecurityException, so initialize catches and
            // logs them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes the Base64 body of an X.509 SubjectPublicKeyInfo into an RSA public key; any failure
     * is printed and null is returned.
     */
    private PublicKey generatePublicKey(String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey.getBytes(), Base64Flags);
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePublic(pubKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A helper whose loading failed is still returned but is not cached, so the next call reads
     * the keystore again instead of keeping a helper with null fields.
     */
    public static KeyStoreHelper getInstance() {
        // Created on the first call and reused afterwards once its keys loaded.
        if (sKeyStoreHelper == null) {
            KeyStoreHelper helper = new KeyStoreHelper();
            if (helper.mKeyPair == null || helper.mCipher == null)
                return helper;
            sKeyStoreHelper = helper;
        }

        return sKeyStoreHelper;
    }

    /**
     * Generates only when the alias is absent, so repeated calls keep the same key pair and
     * earlier ciphertexts stay decryptable.
     */
    public static void initialize() {
        L.v(L.V.S, "KeyStoreHelper.initialize");

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            if (!keyStore.containsAlias(Alias))
                generateKeyPair();
        } catch (IOException | GeneralSecurityException e) {
            L.e(L.V.S, "KeyStoreHelper.initialize : ", e);
        }
    }

    public byte[] decrypt(String data) {
        try {
            // mCipher is shared with encrypt(byte[]), so it is initialised for the right mode on
            // every call.
            mCipher.init(Cipher.DECRYPT_MODE, mKeyPair.getPrivate());

            return mCipher.doFinal(Base64.decode(data, Base64Flags));
        } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            L.e(L.V.S, "KeyStoreHelper.decrypt : data = " + data + "\nExceptino : ", e);
        }

        return null;
    }

    /**
     * Strips the PEM header, footer and newlines, leaving the Base64 body for generatePublicKey. A
     * fresh Cipher is used so the shared mCipher is left alone. With PKCS1 padding a 2048-bit key
     * accepts at most 256 - 11 = 245 bytes of data. Cipher errors are logged and give null.
     */
    public String encrypt(String publicKey, byte[] data) {
        try {
            String strPublicKeyPEM = publicKey.replaceAll("-----BEGIN PUBLIC KEY-----", "")
                    .replaceAll("-----END PUBLIC KEY-----", "")
                    .replaceAll("\n", "");

            Cipher cipher = Cipher.getInstance(CipherFormat);
            cipher.init(Cipher.ENCRYPT_MODE, generatePublicKey(strPublicKeyPEM));

            byte[] result = cipher.doFinal(data);

            return Base64.encodeToString(result, Base64Flags);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            L.e(L.V.S, "KeyStoreHelper.encrypt : PublicKey =  " + publicKey + " : ", e);
        }

        return null;
    }

    /**
     * Returns the X.509-encoded public key as one-line Base64, the same form encrypt(String,
     * byte[]) accepts.
     */
    public String getPublicKey() {
        String publicKey = Base64.encodeToString(mKeyPair.getPublic().getEncoded(), Base64Flags);
        L.d(L.V.S, "KeyStoreHelper.getPublicKey = " + publicKey);
        return publicKey;
    }

    /**
     * Encrypts with this device's public key, so only decrypt, using the stored private key,
     * reverses it.
     */
    public String encrypt(byte[] data) {
        try {
            mCipher.init(Cipher.ENCRYPT_MODE, mKeyPair.getPublic());

            byte[] result = mCipher.doFinal(data);

            return Base64.encodeToString(result, Base64Flags);
        } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            L.e(L.V.S, "KeyStoreHelper.encrypt : data length = " + data.length + "\nExceptino : ", e);
        }

        return null;
    }

    // Rethrows the original throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The unchecked cast is erased at run time, and T is inferred as RuntimeException at the
        // call site, so checked throwables compile without a throws clause; the return type exists
        // only so callers can write throw sneakyThrow(t).
        throw (T) t;
    }

}
