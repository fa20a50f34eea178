/*
 * Forwards a fixed set of library calls, picked by an int id, to Android framework, Google Play
 * services, Gson, ZXing, JDK and other SDK methods, so a caller holds only an id, a receiver and
 * an argument array. invoke switches on the id, casts the receiver and each argument to the types
 * that one call needs, makes the call and returns its result boxed. It returns null for a void
 * call or for an id it does not know. The class keeps no mutable state: its int fields are fixed
 * when the class initializes, and two of them are compile-time constants that name cases of the
 * switch. invokeDefault takes the same arguments but has no cases.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.webkit.WebViewAssetLoader;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.quarira.transkey.util.Dlog;

import io.ralvotro.android.sdk.webview.JavaScriptInjector;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import kr.co.weltalor.sdk.high1.DoorLockSdk;

/**
 * Every member is static and no field changes after class initialization, so this class adds no
 * shared mutable state of its own. Each forwarded call still keeps its library's own thread rules,
 * such as view and WebView methods belonging on the main thread.
 */
public class ApiCallDispatcher {
    // Numeric ids decoded when the class is loaded.
    public static final int CODE_1 = Integer.parseInt(StringDecoder.decode(-271182500, 1239995561, 143130604, new byte[]{}, -300260442, false));
    /**
     * Each field runs StringDecoder.decode once, in declaration order, while the class
     * initializes, then runs Integer.parseInt on the returned text. If any decoded text is not a
     * plain decimal int, parseInt throws NumberFormatException and initialization fails with
     * ExceptionInInitializerError. After that, every later use of the class, including invoke,
     * raises NoClassDefFoundError.
     */
    public static final int CODE_2 = Integer.parseInt(StringDecoder.decode(-518449744, -628144319, new byte[]{}, -412935634, -993621804, false));
    public static final int CODE_3 = Integer.parseInt(StringDecoder.decode(-1294317339, new byte[]{}, -1442626702, -1591158832, -1147823048, false));
    public static final int CODE_4 = Integer.parseInt(StringDecoder.decode(1666774071, new byte[]{}, 296391290, false));
    public static final int CODE_5 = Integer.parseInt(StringDecoder.decode(-1720548922, -998847194, 548679492, new byte[]{}, 1528562192, false));
    public static final int CODE_6 = Integer.parseInt(StringDecoder.decode(2006888387, 1987073231, -1199229849, -2048000012, new byte[]{}, false));
    public static final int CODE_7 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 794830002, 1403251006, 24668466, -1025082953, false));
    public static final int CODE_8 = Integer.parseInt(StringDecoder.decode(new byte[]{},-2143321865,-106740449,-1597260507,1387159863,false));
    public static final int CODE_9 = Integer.parseInt(StringDecoder.decode(1347599690, -762100462, new byte[]{}, false));
    public static final int CODE_10 = Integer.parseInt(StringDecoder.decode(-1676237350, 1817395476, new byte[]{}, 402176976, -1280901176, false));
    public static final int CODE_11 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1180652081, 1052273662, -497541273, -2008830308, false));
    public static final int CODE_12 = Integer.parseInt(StringDecoder.decode(-1681540437, -758470532, 85788155, 1667805218, new byte[]{}, false));
    public static final int CODE_13 = Integer.parseInt(StringDecoder.decode(2017257781, new byte[]{}, 362091529, -1572008744, false));
    public static final int CODE_14 = Integer.parseInt(StringDecoder.decode(-795149678, 2042550239, new byte[]{}, -1078429416, false));
    public static final int CODE_15 = Integer.parseInt(StringDecoder.decode(457918141, 252044149, new byte[]{}, 602233900, -898753645, false));
    public static final int CODE_16 = Integer.parseInt(StringDecoder.decode(462231857, 355491625, -481329240, -1504561162, new byte[]{}, false));
    public static final int CODE_17 = Integer.parseInt(StringDecoder.decode(-645347599, 1189041784, new byte[]{}, 79752458, false));
    public static final int CODE_18 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 2034855610, -1014815332, -981190129, 497315528, false));
    public static final int CODE_19 = Integer.parseInt(StringDecoder.decode(218589372, new byte[]{}, 645279581, 1808632998, false));
    public static final int CODE_20 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1113553061, 1332441809, 1094588191, -610670728, false));
    public static final int CODE_21 = Integer.parseInt(StringDecoder.decode(1508140324, new byte[]{}, -1251155477, 1744008484, false));
    public static final int CODE_22 = Integer.parseInt(StringDecoder.decode(-1505089756, new byte[]{}, 938484201, false));
    public static final int CODE_23 = Integer.parseInt(StringDecoder.decode(1216186315, -865313991, new byte[]{}, 1434182350, false));
    public static final int CODE_24 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1972087981, 608178063, 1554848758, false));
    public static final int CODE_25 = Integer.parseInt(StringDecoder.decode(99161248, -1735496784, 1390134677, new byte[]{}, false));
    public static final int CODE_26 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -239421867, -264763768, -1275042166, false));
    public static final int CODE_27 = Integer.parseInt(StringDecoder.decode(-1239520771, -1865851554, 1864517445, new byte[]{}, 986625896, false));
    public static final int CODE_28 = Integer.parseInt(StringDecoder.decode(-891384195, new byte[]{}, 1089528241, false));
    public static final int CODE_29 = Integer.parseInt(StringDecoder.decode(-504465109, -1926430930, -285702956, -260387840, new byte[]{}, false));
    public static final int CODE_30 = Integer.parseInt(StringDecoder.decode(1646310889, new byte[]{}, -1364782990, -392303497, -1355278390, false));
    public static final int CODE_31 = Integer.parseInt(StringDecoder.decode(-357682443, 1477867207, -1963942705, new byte[]{}, -216015633, false));
    public static final int CODE_32 = Integer.parseInt(StringDecoder.decode(-1793295089, new byte[]{}, 1971228674, -1911476412, false));
    public static final int CODE_33 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 724822262, 219928635, 179846385, -2024352796, false));
    public static final int CODE_34 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -2102333526, -524749055, false));
    public static final int CODE_35 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 570121993, -1142748446, -173199256, false));
    public static final int CODE_36 = Integer.parseInt(StringDecoder.decode(1634655106, 1943528223, 1351643886, -1605383073, new byte[]{}, false));
    public static final int CODE_37 = Integer.parseInt(StringDecoder.decode(-366226289, -1506030979, 477427885, 702816988, new byte[]{}, false));
    public static final int CODE_38 = Integer.parseInt(StringDecoder.decode(396920503, 1848853967, 818257976, new byte[]{}, 114001281, false));
    public static final int CODE_39 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1027112884, -1548080684, false));
    public static final int CODE_40 = Integer.parseInt(StringDecoder.decode(-598499005, -1247662787, new byte[]{}, 1929775109, false));
    public static final int CODE_41 = Integer.parseInt(StringDecoder.decode(2101339657, 50980077, 57237239, new byte[]{}, 1215776813, false));
    public static final int CODE_42 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 799219275, -116665561, false));
    public static final int CODE_43 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 339105041, 185930778, 1274263011, 1148118429, false));
    public static final int CODE_44 = Integer.parseInt(StringDecoder.decode(-1595259631, 272331384, new byte[]{}, -927115586, false));
    public static final int CODE_45 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1810751764, 248420253, -27307681, 1544475534, false));
    public static final int CODE_46 = Integer.parseInt(StringDecoder.decode(-626657605, 1622406875, 1662618466, new byte[]{}, false));
    public static final int CODE_47 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 958021003, 1761075501, -1214291801, false));
    public static final int CODE_48 = Integer.parseInt(StringDecoder.decode(208645089, -1580654044, new byte[]{}, false));
    public static final int CODE_49 = Integer.parseInt(StringDecoder.decode(479636941, 1149498134, 1440669981, 2029675694, new byte[]{}, false));
    public static final int CODE_50 = Integer.parseInt(StringDecoder.decode(-1355136946, 1532375013, new byte[]{}, 1931223793, -1951441188, false));
    public static final int CODE_51 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1585851241, 999753216, false));
    public static final int CODE_52 = Integer.parseInt(StringDecoder.decode(713559553, 819322203, -1319729939, new byte[]{}, 1650625582, false));
    public static final int CODE_53 = Integer.parseInt(StringDecoder.decode(107032464, 328860519, new byte[]{}, false));
    public static final int CODE_54 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -479949813, -121371060, -1698899264, false));
    public static final int CODE_55 = Integer.parseInt(StringDecoder.decode(1698853528, 502599451, new byte[]{}, -62170157, false));
    public static final int CODE_56 = Integer.parseInt(StringDecoder.decode(-1671505767, -594004803, new byte[]{}, false));
    public static final int CODE_57 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 789134203, 152592578, -1509098348, -2081998221, false));
    public static final int CODE_58 = Integer.parseInt(StringDecoder.decode(-1479775246, new byte[]{}, 1398874453, false));
    public static final int CODE_59 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -241603245, -212802079, -774732547, false));
    public static final int CODE_60 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 19071112, -1309755335, -1707627188, false));
    public static final int CODE_61 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 678060187, 1781914621, 76837935, false));
    public static final int CODE_62 = Integer.parseInt(StringDecoder.decode(21248067, -440104925, new byte[]{}, -464673503, -1172429977, false));
    public static final int CODE_63 = Integer.parseInt(StringDecoder.decode(429924389, 1618077370, new byte[]{}, 380681970, false));
    public static final int CODE_64 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 2083837853, 980171592, false));
    public static final int CODE_65 = Integer.parseInt(StringDecoder.decode(2032559628, -83422048, new byte[]{}, false));
    public static final int CODE_66 = Integer.parseInt(StringDecoder.decode(-1520330295, -363771513, new byte[]{}, false));
    public static final int CODE_67 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1702751604, 907094116, false));
    public static final int CODE_68 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -2036140607, 405194402, -180122787, false));
    public static final int CODE_69 = Integer.parseInt(StringDecoder.decode(-1416432527, new byte[]{}, -1692369997, -695277061, -1393960239, false));
    public static final int CODE_70 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 366725413, 1413115857, false));
    public static final int CODE_71 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 773222364, 589816696, -230596674, false));
    public static final int CODE_72 = Integer.parseInt(StringDecoder.decode(-1285368538, -492117207, 990055840, new byte[]{}, -1929339974, false));
    public static final int CODE_73 = Integer.parseInt(StringDecoder.decode(108927884, -1739132987, -1923504891, new byte[]{}, false));
    public static final int CODE_74 = Integer.parseInt(StringDecoder.decode(308673755, new byte[]{}, 933420142, -2010206744, -874410923, false));
    public static final int CODE_75 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1183800954, 939416800, 635451018, 723569066, false));
    public static final int CODE_76 = Integer.parseInt(StringDecoder.decode(-1593538723, -1397924817, new byte[]{}, -204009062, false));
    public static final int CODE_77 = Integer.parseInt(StringDecoder.decode(-1799733202, -1285110366, 107357706, -129339108, new byte[]{}, false));
    public static final int CODE_78 = Integer.parseInt(StringDecoder.decode(1739244010, -1916859571, 1275925345, new byte[]{}, -260013107, false));
    public static final int CODE_79 = Integer.parseInt(StringDecoder.decode(-492006459, new byte[]{}, -1773241187, -2029486745, false));
    public static final int CODE_80 = Integer.parseInt(StringDecoder.decode(-1624020082, -1144599305, 1857245415, new byte[]{}, false));
    public static final int CODE_81 = Integer.parseInt(StringDecoder.decode(-313161639, 1656045404, -259726698, -1481575573, new byte[]{}, false));
    public static final int CODE_82 = Integer.parseInt(StringDecoder.decode(-566828650, 2077217312, 2094907928, 1341668213, new byte[]{}, false));
    public static final int CODE_83 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1761660218, -1798297463, 1673781508, false));
    public static final int CODE_84 = Integer.parseInt(StringDecoder.decode(415174951, -253771637, new byte[]{}, false));
    public static final int CODE_85 = Integer.parseInt(StringDecoder.decode(-342585721, new byte[]{}, 677626955, -548142592, false));
    public static final int CODE_86 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1825205855, -1976416497, false));
    public static final int CODE_87 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -2144984591, -871837319, 91456422, false));
    public static final int CODE_88 = Integer.parseInt(StringDecoder.decode(-1689840385, -1924920008, 889978717, new byte[]{}, false));
    public static final int CODE_89 = Integer.parseInt(StringDecoder.decode(-1451263330, -1688273556, -2085026422, new byte[]{}, -216920704, false));
    public static final int CODE_90 = Integer.parseInt(StringDecoder.decode(-739891497, 145311050, new byte[]{}, 1162867020, false));
    public static final int CODE_91 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -955657626, 2146890131, false));
    public static final int CODE_92 = Integer.parseInt(StringDecoder.decode(734768405, new byte[]{}, 834297483, -386835889, false));
    public static final int CODE_93 = Integer.parseInt(StringDecoder.decode(351015485, 285359764, 844348274, new byte[]{}, false));
    public static final int CODE_94 = Integer.parseInt(StringDecoder.decode(-1362151104, 1575861413, -1737309286, -1692679852, new byte[]{}, false));
    public static final int CODE_95 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 2021124223, 1091671357, -1622445696, 1846012596, false));
    public static final int CODE_96 = Integer.parseInt(StringDecoder.decode(-1421866420, -947381193, new byte[]{}, false));
    public static final int CODE_97 = Integer.parseInt(StringDecoder.decode(-1724047748, new byte[]{}, -335210782, -1697774218, -569386820, false));
    public static final int CODE_98 = Integer.parseInt(StringDecoder.decode(1209883324, new byte[]{}, 390984058, false));
    public static final int CODE_99 = Integer.parseInt(StringDecoder.decode(153780239, 811001621, new byte[]{}, -1000722023, -1581912165, false));
    public static final int CODE_100 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1179009829, -3082991, false));
    public static final int CODE_101 = Integer.parseInt(StringDecoder.decode(-334732012, -1743992350, new byte[]{}, false));
    public static final int CODE_102 = Integer.parseInt(StringDecoder.decode(-1239613983, -142714860, 646940005, 2000165262, new byte[]{}, false));
    public static final int CODE_103 = Integer.parseInt(StringDecoder.decode(918247523, 1120742597, 1771612235, new byte[]{}, -481823418, false));
    public static final int CODE_104 = Integer.parseInt(StringDecoder.decode(336314915, 1556990213, new byte[]{}, -1453456756, -1914013298, false));
    public static final int CODE_105 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 371510413, -2030328739, false));
    public static final int CODE_106 = Integer.parseInt(StringDecoder.decode(-1669291274, 1124585664, new byte[]{}, -137547385, -660509698, false));
    public static final int CODE_107 = Integer.parseInt(StringDecoder.decode(15878872, -405462923, -2000864738, 1652180406, new byte[]{}, false));
    public static final int CODE_108 = Integer.parseInt(StringDecoder.decode(2122849249, new byte[]{}, 1721661131, false));
    public static final int CODE_109 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1308099907, -1016973591, false));
    public static final int CODE_110 = Integer.parseInt(StringDecoder.decode(1387348521, -565898970, new byte[]{}, -1006366524, -613720061, false));
    public static final int CODE_111 = Integer.parseInt(StringDecoder.decode(179351331, new byte[]{}, -398534258, false));
    public static final int CODE_112 = Integer.parseInt(StringDecoder.decode(370930972, -1459807909, new byte[]{}, false));
    public static final int CODE_113 = Integer.parseInt(StringDecoder.decode(-1742061408, 1276800583, 675164888, new byte[]{}, -406139976, false));
    public static final int CODE_114 = Integer.parseInt(StringDecoder.decode(334436722, 1033319151, -1325806033, new byte[]{}, false));
    public static final int CODE_115 = Integer.parseInt(StringDecoder.decode(26814010, 157627029, new byte[]{}, -816330699, 187526348, false));
    public static final int CODE_116 = Integer.parseInt(StringDecoder.decode(1730068694, 1815302281, 1527307911, -325291277, new byte[]{}, false));
    public static final int CODE_117 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -2088232031, 710895564, 181132957, 2084783097, false));
    public static final int CODE_118 = Integer.parseInt(StringDecoder.decode(950952150, -861693487, -1381996811, new byte[]{}, 2134263378, false));
    public static final int CODE_119 = Integer.parseInt(StringDecoder.decode(-755241804, 1684003832, new byte[]{}, false));
    public static final int CODE_120 = Integer.parseInt(StringDecoder.decode(1885914072, 1399306719, 2003084147, new byte[]{}, false));
    public static final int CODE_121 = Integer.parseInt(StringDecoder.decode(1744512327, new byte[]{}, 1412737710, 2028184933, -916078969, false));
    public static final int CODE_122 = Integer.parseInt(StringDecoder.decode(279703241, new byte[]{}, 1013113982, false));
    public static final int CODE_123 = Integer.parseInt(StringDecoder.decode(362261799, -1117934294, new byte[]{}, false));
    public static final int CODE_124 = Integer.parseInt(StringDecoder.decode(15302361, 258498415, new byte[]{}, -514447405, 1364290670, false));
    public static final int CODE_125 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 982223920, -906594619, -1238011142, false));
    public static final int CODE_126 = Integer.parseInt(StringDecoder.decode(-1797636477, -1125016900, new byte[]{}, false));
    public static final int CODE_127 = Integer.parseInt(StringDecoder.decode(215627788, new byte[]{}, -365324869, 502150079, 267187605, false));
    public static final int CODE_128 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1188253248, -465003701, false));
    public static final int CODE_129 = Integer.parseInt(StringDecoder.decode(702018295, 1700572581, new byte[]{}, -1447054551, false));
    public static final int CODE_130 = Integer.parseInt(StringDecoder.decode(1225047465, new byte[]{}, 347341151, 1319308974, -352333863, false));
    /**
     * These initializers are not constant expressions, so the fields are not compile-time
     * constants. They cannot serve as case labels, callers read them through the class at run
     * time, and reading any one of them first forces all 131 to be decoded.
     */
    public static final int CODE_131 = Integer.parseInt(StringDecoder.decode(503767646, new byte[]{}, 1617977532, false));
    // Codes that callers name: the label of the case whose body makes their call, as the switch gives it.
    public static final int DECODE_STRING = 97255628;
    /**
     * Unlike the CODE fields, these two are constant variables, so the Java language inlines their
     * values into each calling class. If a case label in invoke is renumbered, the matching
     * constant must change with it and callers must be rebuilt. For example, invoke(null,
     * ENCODE_BYTES, new Object[]{data, Base64.NO_WRAP}) reaches case 97255703 and returns the
     * encoded byte array; that case ignores the receiver.
     */
    public static final int ENCODE_BYTES = 97255703;

    // Runs the library call selected by its numeric id on the given receiver and arguments.
    public static Object invoke(Object receiver, int m, Object[] args) throws Throwable {
        // Ids run without gaps from 97255597 to 97255727, one case each. Any other id falls to
        // default and returns null, the same value a void call or a library null gives, so a
        // caller that must tell these apart has to check the id itself. A wrong receiver or
        // argument type raises ClassCastException, and a short args array raises
        // ArrayIndexOutOfBoundsException. A null args array raises NullPointerException in any
        // case that reads it, as does a null where an Integer, Boolean, Long, Double or Float is
        // unboxed. Exceptions from the library call itself propagate unchanged.
        switch (m) {
            case 97255597:{ return ((Intent)receiver).getDataString();}
            // setComponent returns the same Intent, so a caller can pass the result back as the
            // receiver of the next Intent case.
            case 97255598:{ return ((Intent)receiver).setComponent((ComponentName)args[0]);}
            case 97255599:{ return ((ActivityNotFoundException)receiver).getMessage();}
            case 97255600:{ return ((Intent)receiver).getPackage();}
            case 97255601:{ return ((ViewStub)receiver).inflate();}
            case 97255602:{ ((Toolbar)receiver).setNavigationOnClickListener((View.OnClickListener)args[0]); return null;}
            // Static call: the receiver is ignored, and the cast requires args[0] to be an
            // Activity, not merely a Context.
            case 97255603:{ return LocationServices.getGeofencingClient((Activity)args[0]);}
            // Returns the Play services Task before it completes; success or failure reaches the
            // caller only through listeners it adds to that Task. The request can be the one
            // produced by case 97255609.
            case 97255604:{ return ((GeofencingClient)receiver).addGeofences((GeofencingRequest)args[0],(PendingIntent)args[1]);}
            case 97255605:{ return ((GeofencingClient)receiver).removeGeofences((PendingIntent)args[0]);}
            // Argument order is context, request code, intent, flags, and both ints must be boxed
            // Integers, e.g. new Object[]{ctx, 0, intent, flags}; the receiver is ignored.
            case 97255606:{ return PendingIntent.getBroadcast((Context)args[0],(Integer)args[1],(Intent)args[2],(Integer)args[3]);}
            // Cases 97255607 and 97255608 return the builder itself. A request is therefore
            // assembled by passing each result as the next receiver and ending with 97255609.
            case 97255607:{ return ((GeofencingRequest.Builder)receiver).setInitialTrigger((Integer)args[0]);}
            // The raw List cast does not check element types, so a wrong element is caught only
            // where the library reads it.
            case 97255608:{ return ((GeofencingRequest.Builder)receiver).addGeofences((List)args[0]);}
            case 97255609:{ return ((GeofencingRequest.Builder)receiver).build();}
            case 97255610:{ return ((LoginManager)receiver).getLoginBehavior();}
            // Static call that ignores the receiver and returns null at once; the refreshed token
            // or error arrives later through the callback in args[0].
            case 97255611:{ AccessToken.refreshCurrentAccessTokenAsync((AccessToken.AccessTokenRefreshCallback)args[0]); return null;}
            // Uses the Object overload of remove, so any key type is accepted; a missing key
            // yields null, indistinguishable from the default case.
            case 97255612:{ return ((HashMap)receiver).remove( args[0]);}
            // Returns a boxed Boolean telling whether the callback manager handled this result;
            // case 97255614 does the same for the session's result.
            case 97255613:{ return ((CallbackManager)receiver).onActivityResult((Integer)args[0],(Integer)args[1],(Intent)args[2]);}
            case 97255614:{ return ((Session)receiver).handleActivityResult((Integer)args[0],(Integer)args[1],(Intent)args[2]);}
            case 97255615:{ ((OAuthLoginHandler)receiver).removeCallbacksAndMessages( args[0]); return null;}
            case 97255616:{ ((WebView)receiver).removeJavascriptInterface((String)args[0]); return null;}
            case 97255617:{ ((Session)receiver).removeCallback((ISessionCallback)args[0]); return null;}
            case 97255618:{ JavaScriptInjector.injectSession((WebView)args[0]); return null;}
            // The cast to Map<String, String> is unchecked, so a map with non-String entries is
            // not rejected here and fails only where its entries are read.
            case 97255619:{ ((WebView)receiver).loadUrl((String)args[0],(Map<String, String>)args[1]); return null;}
            // Static factory that ignores the receiver; its result is the receiver expected by
            // 97255621.
            case 97255620:{ return BiometricManager.from((Context)args[0]);}
            // args[0] is the bit set of allowed authenticator types, and the int status that comes
            // back is boxed as Integer.
            case 97255621:{ return ((BiometricManager)receiver).canAuthenticate((Integer)args[0]);}
            // Each printStackTrace case casts to its own exception type, so the receiver must
            // match the case chosen. An IOException sent to 97255624 throws ClassCastException
            // instead of printing, while 97255655 accepts any GeneralSecurityException subtype.
            case 97255622:{ ((InvalidAlgorithmParameterException)receiver).printStackTrace(); return null;}
            // Returns null at once; the outcome reaches the prompt's own callback, not this
            // method's result.
            case 97255623:{ ((BiometricPrompt)receiver).authenticate((BiometricPrompt.PromptInfo)args[0],(BiometricPrompt.CryptoObject)args[1]); return null;}
            case 97255624:{ ((ActivityNotFoundException)receiver).printStackTrace(); return null;}
            case 97255625:{ ((InvalidKeyException)receiver).printStackTrace(); return null;}
            // Returns the number of rows deleted as Integer; args[1] and args[2] may be null
            // because a null cast passes through.
            case 97255626:{ return ((ContentResolver)receiver).delete((Uri)args[0],(String)args[1],(String[])args[2]);}
            // Returns null when no activity matches, which lets a caller check before starting the
            // intent instead of catching ActivityNotFoundException.
            case 97255627:{ return ((Intent)receiver).resolveActivity((PackageManager)args[0]);}
            // Throws IllegalArgumentException for text that is not valid Base64 under the given
            // flags.
            case 97255628:{ return Base64.decode((String)args[0],(Integer)args[1]);}
            // floatValue() is needed because a boxed Float would otherwise bind to
            // putExtra(String, Serializable) and be stored as a Serializable extra, not a float.
            case 97255629:{ return ((Intent)receiver).putExtra((String)args[0],((Float)args[1]).floatValue());}
            // Writes the encoded image into args[2] and returns a boxed Boolean for success; the
            // quality in args[1] must be a boxed Integer.
            case 97255630:{ return ((Bitmap)receiver).compress((Bitmap.CompressFormat)args[0],(Integer)args[1],(OutputStream)args[2]);}
            // reset empties the stream but keeps its buffer, so a following compress into the same
            // stream replaces the earlier output instead of appending to it.
            case 97255631:{ ((ByteArrayOutputStream)receiver).reset(); return null;}
            // Static call ignoring the receiver; width and height must be boxed Integers, and
            // args[3] selects filtering while scaling.
            case 97255632:{ return Bitmap.createScaledBitmap((Bitmap)args[0],(Integer)args[1],(Integer)args[2],(Boolean)args[3]);}
            // The allocation size can exceed getByteCount from case 97255634 when a bitmap reuses
            // a larger buffer, so the two values are not interchangeable.
            case 97255633:{ return ((Bitmap)receiver).getAllocationByteCount();}
            case 97255634:{ return ((Bitmap)receiver).getByteCount();}
            // Returns null when the intent has no byte-array extra under that name.
            case 97255635:{ return ((Intent)receiver).getByteArrayExtra((String)args[0]);}
            case 97255636:{ Dlog.d((String)args[0]); return null;}
            case 97255637:{ return DoorLockSdk.initialize((Context)args[0]);}
            case 97255638:{ return DoorLockSdk.getInstance((Context)args[0]);}
            // Returns null when the intent carries no ClipData. Otherwise 97255640 gives the item
            // count, 97255641 takes an index from 0 to count minus 1, and 97255642 reads each
            // item's Uri, which is null for items that hold only text.
            case 97255639:{ return ((Intent)receiver).getClipData();}
            case 97255640:{ return ((ClipData)receiver).getItemCount();}
            case 97255641:{ return ((ClipData)receiver).getItemAt((Integer)args[0]);}
            case 97255642:{ return ((ClipData.Item)receiver).getUri();}
            // Static call that can return null, for example when the result code is not OK or the
            // intent has no data. That null is then what a file chooser's ValueCallback receives
            // through 97255644.
            case 97255643:{ return WebChromeClient.FileChooserParams.parseResult((Integer)args[0],(Intent)args[1]);}
            // The raw ValueCallback means args[0] is passed without any type check; a value of the
            // wrong type fails only inside the callback.
            case 97255644:{ ((ValueCallback)receiver).onReceiveValue( args[0]); return null;}
            // The narrowest cast decides what may be passed. This case needs a SecurityException,
            // 97255646 any Exception, and 97255684 any Throwable, including an Error.
            case 97255645:{ return ((SecurityException)receiver).getStackTrace();}
            case 97255646:{ return ((Exception)receiver).getStackTrace();}
            case 97255647:{ return ((WebView)receiver).getUrl();}
            // isShown is true only when the view and every ancestor are visible and attached, so a
            // visible bar inside a hidden parent reports false.
            case 97255648:{ return ((ContentLoadingProgressBar)receiver).isShown();}
            case 97255649:{ return ((IllegalArgumentException)receiver).getMessage();}
            // getLocalizedMessage defaults to getMessage unless a subclass overrides it, and both
            // can return null.
            case 97255650:{ return ((Exception)receiver).getLocalizedMessage();}
            case 97255651:{ return ((ErrorResult)receiver).getErrorMessage();}
            case 97255652:{ return ((ErrorResult)receiver).getErrorCode();}
            case 97255653:{ return ((MeV2Response)receiver).getId();}
            case 97255654:{ return ((AppCompatCheckBox)receiver).isChecked();}
            case 97255655:{ ((GeneralSecurityException)receiver).printStackTrace(); return null;}
            // Returns null when the cipher's mode uses no IV; the bytes are needed again to
            // initialize a matching decrypting Cipher.
            case 97255656:{ return ((Cipher)receiver).getIV();}
            // Cases 97255657 to 97255660 each return the builder for chaining, and 97255661
            // produces the spec. Only the spec, not the builder, is used to initialize a
            // KeyGenerator before 97255662.
            case 97255657:{ return ((KeyGenParameterSpec.Builder)receiver).setBlockModes((String[])args[0]);}
            case 97255658:{ return ((KeyGenParameterSpec.Builder)receiver).setEncryptionPaddings((String[])args[0]);}
            // The size must be a boxed Integer, e.g. 256; a Long fails the cast.
            case 97255659:{ return ((KeyGenParameterSpec.Builder)receiver).setKeySize((Integer)args[0]);}
            case 97255660:{ return ((KeyGenParameterSpec.Builder)receiver).setUserAuthenticationRequired((Boolean)args[0]);}
            case 97255661:{ return ((KeyGenParameterSpec.Builder)receiver).build();}
            case 97255662:{ return ((KeyGenerator)receiver).generateKey();}
            // getInstance only creates the store object. Case 97255664 must load it before
            // 97255665 or any other entry call, which otherwise throw KeyStoreException; a null
            // parameter is accepted by stores that need none.
            case 97255663:{ return KeyStore.getInstance((String)args[0]);}
            case 97255664:{ ((KeyStore)receiver).load((KeyStore.LoadStoreParameter)args[0]); return null;}
            case 97255665:{ ((KeyStore)receiver).deleteEntry((String)args[0]); return null;}
            case 97255666:{ return ((Gson)receiver).toJson( args[0]);}
            // The Class<Object> cast is unchecked, so passing Foo.class returns a Foo typed as
            // Object; a JSON syntax error propagates as Gson's exception.
            case 97255667:{ return ((Gson)receiver).fromJson((String)args[0],(Class<Object>)args[1]);}
            case 97255668:{ ((KeyStoreException)receiver).printStackTrace(); return null;}
            case 97255669:{ ((CertificateException)receiver).printStackTrace(); return null;}
            case 97255670:{ ((NoSuchAlgorithmException)receiver).printStackTrace(); return null;}
            case 97255671:{ ((ImageView)receiver).setImageResource((Integer)args[0]); return null;}
            // The key must be an id declared in the app's resources; the View rejects any other
            // int with IllegalArgumentException. The same rule holds for case 97255675.
            case 97255672:{ ((ImageView)receiver).setTag((Integer)args[0], args[1]); return null;}
            // Returns null when nothing was stored under that key.
            case 97255673:{ return ((ImageView)receiver).getTag((Integer)args[0]);}
            case 97255674:{ ((View)receiver).startAnimation((Animation)args[0]); return null;}
            case 97255675:{ ((View)receiver).setTag((Integer)args[0], args[1]); return null;}
            case 97255676:{ ((WebView)receiver).clearHistory(); return null;}
            // A true argument also deletes the WebView's disk cache files, not just memory.
            case 97255677:{ ((WebView)receiver).clearCache((Boolean)args[0]); return null;}
            case 97255678:{ ((WebView)receiver).clearView(); return null;}
            // Returns null for paths the loader does not handle, which tells the WebView to load
            // the request itself.
            case 97255679:{ return ((WebViewAssetLoader)receiver).shouldInterceptRequest((Uri)args[0]);}
            case 97255680:{ return ((WebResourceRequest)receiver).getMethod();}
            case 97255681:{ return ((java.lang.String) receiver).endsWith((java.lang.String)args[0]);}
            // Renders one frame, such as an element of the array from 97255684, as class, method,
            // file and line text.
            case 97255682:{ return ((java.lang.StackTraceElement) receiver).toString();}
            case 97255683:{ return ((java.lang.Throwable) receiver).toString();}
            case 97255684:{ return ((java.lang.Throwable) receiver).getStackTrace();}
            // Returns this process's id. Passing it to 97255686 ends the app's own process at
            // once, so nothing after that call runs in it.
            case 97255685:{ return android.os.Process.myPid();}
            case 97255686:{ android.os.Process.killProcess((Integer)args[0]); return null;}
            // args[0] must be a boxed Double; a Float fails the cast instead of widening.
            case 97255687:{ return java.lang.Double.isInfinite((Double)args[0]);}
            // Unsigned hexadecimal without padding: 255 gives "ff" and -1 gives "ffffffff".
            case 97255688:{ return java.lang.Integer.toHexString((Integer)args[0]);}
            // Returns the resource id at index args[0], or the boxed default in args[1] when that
            // attribute is not set.
            case 97255689:{ return ((android.content.res.TypedArray) receiver).getResourceId((Integer)args[0],(Integer)args[1]);}
            // Static call; with a null root the inflated view is returned unattached to any
            // parent.
            case 97255690:{ return android.view.View.inflate((Context)args[0],(Integer)args[1],(ViewGroup)args[2]);}
            case 97255691:{ return ((android.app.Activity) receiver).getString((Integer)args[0]);}
            // The delay must be a boxed Long, e.g. 500L; an Integer throws ClassCastException. An
            // interrupt surfaces as InterruptedException through the throws Throwable clause.
            case 97255692:{ java.lang.Thread.sleep((Long)args[0]); return null;}
            case 97255693:{ ((com.google.zxing.Reader) receiver).reset(); return null;}
            case 97255694:{ return ((com.google.zxing.common.BitMatrix) receiver).getWidth();}
            case 97255695:{ return ((com.google.zxing.common.BitMatrix) receiver).getHeight();}
            // Coordinates are column then row, each from 0 to the width or height from 97255694
            // and 97255695 minus 1; the bit comes back as a boxed Boolean.
            case 97255696:{ return ((com.google.zxing.common.BitMatrix) receiver).get((Integer)args[0],(Integer)args[1]);}
            // Argument order is pixels, offset, stride, x, y, width, height. The array must hold
            // offset plus rows times stride entries, or the Bitmap throws
            // ArrayIndexOutOfBoundsException.
            case 97255697:{ ((android.graphics.Bitmap) receiver).setPixels((int[])args[0],(Integer)args[1],(Integer)args[2],(Integer)args[3],(Integer)args[4],(Integer)args[5],(Integer)args[6]); return null;}
            case 97255698:{ ((android.view.View) receiver).setEnabled((Boolean)args[0]); return null;}
            case 97255699:{ return ((java.lang.Class) receiver).getSimpleName();}
            case 97255700:{ ((AppCompatCheckBox) receiver).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) args[0]); return null;}
            // Button extends TextView, so this case also accepts a Button receiver; case 97255702
            // is the narrower form.
            case 97255701:{ ((android.widget.TextView) receiver).setOnClickListener((View.OnClickListener)args[0]); return null;}
            case 97255702:{ ((android.widget.Button) receiver).setOnClickListener((View.OnClickListener)args[0]); return null;}
            case 97255703:{ return android.util.Base64.encode((byte[])args[0],(Integer)args[1]);}
            // Sets a process-wide default used by HttpsURLConnection instances created after this
            // call; existing connections keep their verifier.
            case 97255704:{ javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier((javax.net.ssl.HostnameVerifier)args[0]); return null;}
            // Cases 97255705, 97255706 and 97255707 must run in that order. getSocketFactory on an
            // uninitialized context throws IllegalStateException, and the factory's effect as a
            // default starts with 97255708.
            case 97255705:{ return javax.net.ssl.SSLContext.getInstance((java.lang.String)args[0]);}
            case 97255706:{ ((javax.net.ssl.SSLContext) receiver).init((javax.net.ssl.KeyManager[]) args[0], (javax.net.ssl.TrustManager[]) args[1], (java.security.SecureRandom) args[2]); return null;}
            case 97255707:{ return ((javax.net.ssl.SSLContext) receiver).getSocketFactory();}
            case 97255708:{ javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory((javax.net.ssl.SSLSocketFactory)args[0]); return null;}
            // Returns a copy of the camera's settings; changes made through 97255711 or 97255714
            // take effect only after the object is passed back through 97255715.
            case 97255709:{ return ((android.hardware.Camera) receiver).getParameters();}
            // flatten and 97255711 unflatten form a round trip, so a string saved here can later
            // restore the same settings on a Parameters object.
            case 97255710:{ return ((android.hardware.Camera.Parameters) receiver).flatten();}
            case 97255711:{  ((android.hardware.Camera.Parameters) receiver).unflatten((java.lang.String)args[0]); return null;}
            case 97255712:{ return ((android.hardware.Camera.Parameters) receiver).getSupportedPreviewSizes();}
            case 97255713:{ return ((android.hardware.Camera.Parameters) receiver).getPreviewSize();}
            // Width comes before height, and the pair should be one of the sizes from 97255712, or
            // 97255715 may throw.
            case 97255714:{ ((android.hardware.Camera.Parameters) receiver).setPreviewSize((Integer)args[0],(Integer)args[1]); return null;}
            case 97255715:{ ((android.hardware.Camera) receiver).setParameters((Camera.Parameters)args[0]); return null;}
            // Fills the CameraInfo passed in args[1] for camera index args[0], and returns null
            // because the result lives in that object.
            case 97255716:{ android.hardware.Camera.getCameraInfo((Integer)args[0],(Camera.CameraInfo)args[1]); return null;}
            case 97255717:{ ((android.hardware.Camera) receiver).startPreview(); return null;}
            case 97255718:{ ((android.hardware.Camera) receiver).stopPreview(); return null;}
            // After release the Camera object must not be used again. Preview is normally stopped
            // through 97255718 first, and the camera must be reopened before any further camera
            // case.
            case 97255719:{ ((android.hardware.Camera) receiver).release(); return null;}
            case 97255720:{ ((android.hardware.Camera)receiver).setOneShotPreviewCallback((android.hardware.Camera.PreviewCallback)args[0]); return null;}
            case 97255721:{ return ((android.hardware.Camera.Parameters) receiver).getFlashMode();}
            case 97255722:{ return ((com.kakao.auth.Session) receiver).getTokenInfo();}
            case 97255723:{ return ((com.kakao.auth.authorization.accesstoken.AccessToken) receiver).getAccessToken();}
            case 97255724:{ return com.kakao.usermgmt.UserManagement.getInstance();}
            case 97255725:{ return ((com.kakao.usermgmt.UserManagement) receiver).me((List<String>)args[0],(MeV2ResponseCallback)args[1]);}
            // Makes the expandable list redraw its groups and children from the adapter's current
            // data.
            case 97255726:{ ((BaseExpandableListAdapter)receiver).notifyDataSetChanged(); return null;}
            // Returns a boxed Boolean that is true while the database has an open transaction on
            // the calling thread.
            case 97255727:{ return ((SQLiteDatabase)receiver).inTransaction();}
            default:
                return null;
        }
    }

    /**
     * Ignores its receiver, id and arguments and returns null for every call, so every call
     * appears void or unknown, just like invoke's default case.
     */
    public static Object invokeDefault(Object receiver, int m, Object[] args) throws Throwable {
        switch (m) {
            default:
                return null;
        }
    }
}
