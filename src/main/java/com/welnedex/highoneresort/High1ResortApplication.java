/*
 * Application subclass that stores itself in a static field for global access and, during startup,
 * configures settings and starts several libraries through dispatcher calls. attachBaseContext
 * passes the application to the library dispatcher first. onCreate then reads a string resource
 * into AppConfig.secureKey and stores the value from AppUtil.getImei in AppConfig.serverUrl. It
 * registers a KakaoSessionAdapter, builds and initialises an IMQAOption, and finally passes a user
 * id to SET_STATE, preferring a stored decrypted value over serverUrl. Any throwable in either
 * callback is rethrown unchanged, and onTerminate clears the static reference.
 */
package com.welnedex.highoneresort;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.FileProvider;
import androidx.multidex.MultiDexApplication;
import androidx.startup.InitializationProvider;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.stealien.simpleauth.Core;
import com.stealien.simpleauth.SimpleAuth;
import com.stealien.simpleauth.SimpleAuthReal;

import com.welnedex.highonepoint.common.AppUtil;

import io.ralvotro.android.sdk.core.IMQAOption;

import unnamed.AppSetup;
import unnamed.Store;
import unnamed.TextResolver;
import unnamed.LibraryCallDispatcher;
import unnamed.CallDispatcher2;
import unnamed.Constants;
import unnamed.SecureTokenProvider;
import unnamed.AppConfig;
import unnamed.NavigationHelper;
import unnamed.PushHelper;
import unnamed.SharedPrefsHelper;
import unnamed.KakaoSessionAdapter;

public class High1ResortApplication extends MultiDexApplication {


    /**
     * Assigned in onCreate and cleared in onTerminate, so it holds null outside that span.
     */
    public static High1ResortApplication app;
    public static String appSecret;
    public Core core;
    public Store store;
    public SimpleAuth simpleAuth;
    public SimpleAuthReal simpleAuthReal;

    public SecureTokenProvider.EncodedToken encodedToken;
    public Store.StoreException storeException;

    public NavigationHelper navigationHelper;
    public PushHelper pushHelper;

    public Constants constantsManager;
    public SecureTokenProvider secureTokenProvider;

    public InitializationProvider initializationProvider;
    public FileProvider fileProvider;
    public FirebaseInitProvider firebaseInitProvider;
    public FacebookInitProvider facebookInitProvider;

    /**
     * Returns the static field directly, so a caller running before onCreate assigns it gets null.
     */
    public static High1ResortApplication getHigh1ResortApplicationContext(){
        return app;
    }


    @Override
    public void onCreate() {
        try {
            super.onCreate();

            // argument arrays are sized and indexed through decoded values
            AppSetup.configure(Integer.parseInt(TextResolver.decode(141097098, -250814066, 1686817244, 796772772,
                    new byte[]{107}, false)) > 0);
            AppConfig config = AppConfig.getInstance();
            Resources resources = getResources();
            // The resource id is chosen by comparing a parsed decoded integer with a fixed bound;
            // parseInt throws NumberFormatException on non-numeric text, which the catch rethrows.
            int secureKeyId = Integer.parseInt(TextResolver.decode(1544577145, -2053881684, 1394328056,
                    new byte[]{}, -1207774384, false)) <= 2131886112
                    ? R.string.app_secure_key : R.string.app_update;
            Object[] secureKeyArgs = new Object[Integer.parseInt(TextResolver.decode(141097098, -250814066, 1686817244,
                    796772772, new byte[]{107}, false)) > 0 ? 1 : 0];
            // The index is 0 or 1 from a separate decoded comparison and must stay below the array
            // length chosen above, or an ArrayIndexOutOfBoundsException is rethrown.
            secureKeyArgs[Integer.parseInt(TextResolver.decode(new byte[]{5}, -5131040, 2072088572, -2147368589,
                    -282679479, false)) > 1 ? 1 : 0] = secureKeyId;
            // GET_STRING is dispatched with the resources object as target and the chosen id as
            // its argument; the result is cast to String.
            config.secureKey = (String) CallDispatcher2.invokeSdkCall(resources, CallDispatcher2.GET_STRING,
                    secureKeyArgs);
            app = this;
            // This device value is read back below as the default user id.
            AppConfig.getInstance().serverUrl = AppUtil.getImei(getApplicationContext());

            KakaoSessionAdapter sessionListener = new KakaoSessionAdapter();
            Object[] sessionArgs = new Object[Integer.parseInt(TextResolver.decode(141097098, -250814066, 1686817244,
                    796772772, new byte[]{107}, false)) > 0 ? 1 : 0];
            sessionArgs[Integer.parseInt(TextResolver.decode(new byte[]{5}, -5131040, 2072088572, -2147368589,
                    -282679479, false)) > 1 ? 1 : 0] = sessionListener;
            // The adapter goes to the session registration call with no target object.
            LibraryCallDispatcher.invokeLibrary(null, LibraryCallDispatcher.REGISTER_SESSION, sessionArgs);

            IMQAOption imqaOption = new IMQAOption();
            // No element of this argument array is set; only its length depends on the decoded
            // comparison.
            IMQAOption createdOption = (IMQAOption) LibraryCallDispatcher.invokeLibrary(imqaOption,
                    LibraryCallDispatcher.CREATE_OPTION,
                    new Object[Integer.parseInt(TextResolver.decode(new byte[]{5}, -5131040, 2072088572, -2147368589,
                    -282679479, false)) > 1 ? 1 : 0]);
            String serviceKey = TextResolver.decode(-1193451037,
                    new byte[]{}, 1326134800, -653137676,
                    -126024344, false);
            Object[] serviceKeyArgs = new Object[Integer.parseInt(TextResolver.decode(141097098, -250814066, 1686817244,
                    796772772, new byte[]{107}, false)) > 0 ? 1 : 0];
            serviceKeyArgs[Integer.parseInt(TextResolver.decode(new byte[]{5}, -5131040, 2072088572, -2147368589,
                    -282679479, false)) > 1 ? 1 : 0] = serviceKey;
            // The service key is applied to the same imqaOption instance that INIT_OPTION receives
            // below.
            IMQAOption keyedOption = (IMQAOption) LibraryCallDispatcher.invokeLibrary(imqaOption,
                    LibraryCallDispatcher.SET_SERVICE_KEY, serviceKeyArgs);
            Object[] initArgs = new Object[Integer.parseInt(TextResolver.decode(141097098, -250814066, 1686817244,
                    796772772, new byte[]{107}, false)) > 0 ? 1 : 0];
            // Uses a fixed index 0, so the decoded size must be at least 1.
            initArgs[0] = imqaOption;
            LibraryCallDispatcher.invokeLibrary(null, LibraryCallDispatcher.INIT_OPTION, initArgs);
            Context applicationContext = getApplicationContext();
            // Receives both the application context and this application.
            LibraryCallDispatcher.invokeLibrary(null, LibraryCallDispatcher.INIT_CONTEXT, new Object[]{applicationContext, this});

            String userUUID = AppConfig.getInstance().serverUrl;
            // Reads a stored value by a decoded key with a decoded default; the flag check below
            // runs only when it is non-null.
            String userUUIDEncrypted = SharedPrefsHelper.getString(this,
                    TextResolver.decode(1272478256, -2048639148, 1687303147,
                    new byte[]{}, false),
                    TextResolver.decode(new byte[]{-106}, 962451840, 2129460394, -834756454, false));
            if (userUUIDEncrypted != null) {
                String encryptedFlag = TextResolver.decode(927228228, 223265821, new byte[]{96}, false);
                // The dispatcher result is unboxed to boolean, so a null result throws
                // NullPointerException, which the catch rethrows.
                if ((Boolean) LibraryCallDispatcher.invokeLibrary(userUUIDEncrypted, LibraryCallDispatcher.CHECK_FLAG,
                        new Object[]{encryptedFlag})) {
                    // userUUID, still the serverUrl value, is passed as the third argument.
                    String storedUUID = SharedPrefsHelper.getDecryptedString(this,
                            TextResolver.decode(1029996377, -171173236,
                            new byte[]{}, 1368197598, false), userUUID);
                    if (storedUUID != null) {
                        String emptyValue = TextResolver.decode(781632613, new byte[0], 1213936548, false);
                        // The stored value replaces the default only when it is non-null and
                        // differs from the decoded comparison string.
                        if (!(Boolean) CallDispatcher2.invokeSdkCall(storedUUID, CallDispatcher2.STRING_EQUALS,
                                new Object[]{emptyValue})) {
                            userUUID = storedUUID;
                        }
                    }
                }
            }
            // Receives either the stored value or, by default, the serverUrl value.
            LibraryCallDispatcher.invokeLibrary(null, LibraryCallDispatcher.SET_STATE, new Object[]{userUUID});
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, aborts application start with the original
            // throwable.
            throw rethrow(thrown);
        }
    }

    public void lateInit1() {

    }

    @Override
    public void attachBaseContext(Context base) {
        try {
            // super runs first so the base context is attached before this application is handed
            // to the dispatcher.
            super.attachBaseContext(base);
            Object[] attachArgs = new Object[Integer.parseInt(TextResolver.decode(141097098, -250814066, 1686817244,
                    796772772, new byte[]{107}, false)) > 0 ? 1 : 0];
            // Gives the same 0 or 1 as the index expressions in onCreate, written as the inverse
            // comparison.
            attachArgs[Integer.parseInt(TextResolver.decode(new byte[]{5}, -5131040, 2072088572, -2147368589,
                    -282679479, false)) <= 1 ? 0 : 1] = this;
            LibraryCallDispatcher.invokeLibrary(null, LibraryCallDispatcher.ATTACH_CONTEXT, attachArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // After this the static getter returns null.
        app = null;
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...) so the compiler treats the path as ending.
        throw (T) thrown;
    }

}
