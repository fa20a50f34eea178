/*
 * Turns an integer id into one fixed call on an Android, Java or library object, so a caller can
 * reach many different methods through the single entry point invokeApi. Each case casts instance
 * to the receiver type, takes positional arguments out of parameterArray with casts, makes the
 * call and returns its result boxed, or null when the call returns void. Case ids run from
 * 97255397 to 97255596, and the named int constants hold some of those ids for callers. The class
 * keeps no mutable state; the only work outside calls is the class initialiser, which computes
 * every CODE_n field before any method can run. invokeStub takes the same arguments and always
 * answers null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.nhn.android.naverlogin.OAuthLogin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import kr.co.fenvalix.doorlock.service.LocalBroadcastManagerEx;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;

public class ApiInvoker { 
        /**
         * Each CODE_n is set once during class initialisation, in declaration order starting with
         * CODE_1, by passing the string an STLcca method returns to Integer.parseInt. If any
         * returned string is not a plain decimal int, for example "12a" or a value past
         * 2147483647, parseInt throws NumberFormatException. Class initialisation then fails with
         * ExceptionInInitializerError, and every later use of ApiInvoker fails with
         * NoClassDefFoundError. Because they are computed at run time, these fields are not
         * compile-time constants and cannot serve as case labels.
         */
        public static final int CODE_1 = Integer.parseInt(STLcca.STLccq(new byte[] {},254094926, 715064759, -701923049, false)); 
        public static final int CODE_2 = Integer.parseInt(STLcca.STLccv(1075680297,new byte[] {},-671872953, -2029304201, 1792306937, false)); 
        public static final int CODE_3 = Integer.parseInt(STLcca.STLccn(new byte[] {},1021746350, 2135161949, false)); 
        public static final int CODE_4 = Integer.parseInt(STLcca.STLccp(-1792534225, 552405367, new byte[] {}, false)); 
        public static final int CODE_5 = Integer.parseInt(STLcca.STLccs(1939581240, 1213776411, new byte[] {}, 779839965, false)); 
        public static final int CODE_6 = Integer.parseInt(STLcca.STLccn(new byte[] {},2044149711, -397057328, false)); 
        public static final int CODE_7 = Integer.parseInt(STLcca.STLccv(1643011335,new byte[] {},793331904, -1558577138, 2012359743, false)); 
        public static final int CODE_8 = Integer.parseInt(STLcca.STLccr(1720307816,new byte[] {},16212820, -1716536049, false)); 
        public static final int CODE_9 = Integer.parseInt(STLcca.STLccs(-1912540628, 1943294234, new byte[] {}, -797787229, false)); 
        public static final int CODE_10 = Integer.parseInt(STLcca.STLccx(-898036822, 1434210701, -435883283, new byte[] {}, 1654682293, false)); 
        public static final int CODE_11 = Integer.parseInt(STLcca.STLccp(-898003, -2093645206, new byte[] {}, false)); 
        public static final int CODE_12 = Integer.parseInt(STLcca.STLccx(-2108423146, -165775370, -925021036, new byte[] {}, -655885923, false)); 
        public static final int CODE_13 = Integer.parseInt(STLcca.STLccy(95444646, 106307184, -1483315405, 370629061, new byte[] {}, false)); 
        public static final int CODE_14 = Integer.parseInt(STLcca.STLccs(-1970714336, -660194669, new byte[] {}, -1772707089, false)); 
        public static final int CODE_15 = Integer.parseInt(STLcca.STLccu(new byte[] {},-823096744, -1985480398, -2110284270, -2039679091, false)); 
        public static final int CODE_16 = Integer.parseInt(STLcca.STLccs(95216911, -692886783, new byte[] {}, 1378672806, false)); 
        public static final int CODE_17 = Integer.parseInt(STLcca.STLccy(-474484556, -1214110897, -327733592, 743785534, new byte[] {}, false)); 
        public static final int CODE_18 = Integer.parseInt(STLcca.STLccp(-1441298996, -169999047, new byte[] {}, false)); 
        public static final int CODE_19 = Integer.parseInt(STLcca.STLccx(-927042165, -1845460220, 1031751156, new byte[] {}, 1704446006, false)); 
        public static final int CODE_20 = Integer.parseInt(STLcca.STLccq(new byte[] {},-773647564, 1888618796, 536223685, false)); 
        public static final int CODE_21 = Integer.parseInt(STLcca.STLcct(1425531403, 563001688, -737129725, new byte[] {}, false)); 
        public static final int CODE_22 = Integer.parseInt(STLcca.STLccw(1849055634, -1266535115, new byte[] {}, -1613166615, 1907810151, false)); 
        public static final int CODE_23 = Integer.parseInt(STLcca.STLccs(960531046, 1178441201, new byte[] {}, -1862046149, false)); 
        public static final int CODE_24 = Integer.parseInt(STLcca.STLccx(2146167870, 505790718, 895961772, new byte[] {}, 1353456015, false)); 
        public static final int CODE_25 = Integer.parseInt(STLcca.STLccx(-2096849410, 1623762368, 1806985586, new byte[] {}, -353639325, false)); 
        public static final int CODE_26 = Integer.parseInt(STLcca.STLccx(-627369113, -384596768, -1472177957, new byte[] {}, -2094168765, false)); 
        public static final int CODE_27 = Integer.parseInt(STLcca.STLccv(-45438425,new byte[] {},-1627680974, -1454188822, 1340087630, false)); 
        public static final int CODE_28 = Integer.parseInt(STLcca.STLcct(-1851146302, -1433592981, -477778838, new byte[] {}, false)); 
        public static final int CODE_29 = Integer.parseInt(STLcca.STLccq(new byte[] {},-728419933, 1914736890, 1518817628, false)); 
        public static final int CODE_30 = Integer.parseInt(STLcca.STLccv(-1914335552,new byte[] {},926536281, 1745714877, -1128255210, false)); 
        public static final int CODE_31 = Integer.parseInt(STLcca.STLccr(917786799,new byte[] {},1548736869, -1787364698, false)); 
        public static final int CODE_32 = Integer.parseInt(STLcca.STLccn(new byte[] {},1483073159, 1363300626, false)); 
        public static final int CODE_33 = Integer.parseInt(STLcca.STLccp(1261024876, 2032492696, new byte[] {}, false)); 
        public static final int CODE_34 = Integer.parseInt(STLcca.STLcco(-1481425345,new byte[] {},859392140, false)); 
        public static final int CODE_35 = Integer.parseInt(STLcca.STLccv(445079846,new byte[] {},-911565418, 1942615086, -893619751, false)); 
        public static final int CODE_36 = Integer.parseInt(STLcca.STLcct(835577224, -1303942874, 1634240051, new byte[] {}, false)); 
        public static final int CODE_37 = Integer.parseInt(STLcca.STLcct(-513300014, 1758883716, 708916855, new byte[] {}, false)); 
        public static final int CODE_38 = Integer.parseInt(STLcca.STLccp(-1045821184, 501174329, new byte[] {}, false)); 
        public static final int CODE_39 = Integer.parseInt(STLcca.STLccv(812794129,new byte[] {},742062733, -694298479, 1957890774, false)); 
        public static final int CODE_40 = Integer.parseInt(STLcca.STLcct(148881211, 1274561011, 1545667891, new byte[] {}, false)); 
        public static final int CODE_41 = Integer.parseInt(STLcca.STLccx(1737894698, -672835413, 2041952051, new byte[] {}, 470286181, false)); 
        public static final int CODE_42 = Integer.parseInt(STLcca.STLccv(1699973919,new byte[] {},505987517, -519570989, -205344966, false)); 
        public static final int CODE_43 = Integer.parseInt(STLcca.STLccv(-331979613,new byte[] {},-171071626, 1001404454, -1397116153, false)); 
        public static final int CODE_44 = Integer.parseInt(STLcca.STLccn(new byte[] {},-374111567, -311501500, false)); 
        public static final int CODE_45 = Integer.parseInt(STLcca.STLccr(-1930212992,new byte[] {},-956503340, -1472052555, false)); 
        public static final int CODE_46 = Integer.parseInt(STLcca.STLccy(-108559300, -934703281, -986940873, -1519912515, new byte[] {}, false)); 
        public static final int CODE_47 = Integer.parseInt(STLcca.STLccx(400628563, 475761401, -1605650686, new byte[] {}, 1424032899, false)); 
        public static final int CODE_48 = Integer.parseInt(STLcca.STLccv(1341995955,new byte[] {},-1832031759, -926228634, 358582258, false)); 
        public static final int CODE_49 = Integer.parseInt(STLcca.STLccw(542706904, -828995792, new byte[] {}, -2010531501, -204411929, false)); 
        public static final int CODE_50 = Integer.parseInt(STLcca.STLccr(745365023,new byte[] {},-1840113253, -1867558194, false)); 
        public static final int CODE_51 = Integer.parseInt(STLcca.STLccx(980601936, 1571500800, 2009767169, new byte[] {}, -890406441, false)); 
        public static final int CODE_52 = Integer.parseInt(STLcca.STLccw(-1934395679, 657798241, new byte[] {}, 737179804, 1940629412, false)); 
        public static final int CODE_53 = Integer.parseInt(STLcca.STLccp(226519253, 1013465009, new byte[] {}, false)); 
        public static final int CODE_54 = Integer.parseInt(STLcca.STLcct(-1059383323, -1673193644, 1986718955, new byte[] {}, false)); 
        public static final int CODE_55 = Integer.parseInt(STLcca.STLccq(new byte[] {},2065263305, -1020431374, 2031020716, false)); 
        public static final int CODE_56 = Integer.parseInt(STLcca.STLccv(-651743495,new byte[] {},-662758304, -1666326909, -1643955264, false)); 
        public static final int CODE_57 = Integer.parseInt(STLcca.STLcco(-695681759,new byte[] {},478210064, false)); 
        public static final int CODE_58 = Integer.parseInt(STLcca.STLccs(303026241, 850730344, new byte[] {}, 2109820715, false)); 
        public static final int CODE_59 = Integer.parseInt(STLcca.STLccq(new byte[] {},1759161892, 1055749918, -813093414, false)); 
        public static final int CODE_60 = Integer.parseInt(STLcca.STLccn(new byte[] {},224985541, -374196124, false)); 
        public static final int CODE_61 = Integer.parseInt(STLcca.STLccr(-1721058706,new byte[] {},174250752, 2098891880, false)); 
        public static final int CODE_62 = Integer.parseInt(STLcca.STLccu(new byte[] {},-1182625841, 658692961, -423617448, 1125983917, false)); 
        public static final int CODE_63 = Integer.parseInt(STLcca.STLccv(-576200332,new byte[] {},347815669, 551490843, 936921301, false)); 
        public static final int CODE_64 = Integer.parseInt(STLcca.STLccs(-915220418, -1159299907, new byte[] {}, -1834520696, false)); 
        public static final int CODE_65 = Integer.parseInt(STLcca.STLccv(-1656624211,new byte[] {},1847322605, 1455391094, 1204408193, false)); 
        public static final int CODE_66 = Integer.parseInt(STLcca.STLccn(new byte[] {},1860903609, -1231352174, false)); 
        public static final int CODE_67 = Integer.parseInt(STLcca.STLcct(-95434923, 1587849997, 1298350785, new byte[] {}, false)); 
        public static final int CODE_68 = Integer.parseInt(STLcca.STLccn(new byte[] {},702558496, -702640845, false)); 
        public static final int CODE_69 = Integer.parseInt(STLcca.STLccq(new byte[] {},-19326682, -306113472, 1950620953, false)); 
        public static final int CODE_70 = Integer.parseInt(STLcca.STLccp(-53625758, -1524645980, new byte[] {}, false)); 
        public static final int CODE_71 = Integer.parseInt(STLcca.STLccv(-856320639,new byte[] {},-791903961, 346350494, -574497807, false)); 
        public static final int CODE_72 = Integer.parseInt(STLcca.STLccp(735119470, -929786426, new byte[] {}, false)); 
        public static final int CODE_73 = Integer.parseInt(STLcca.STLccx(10088370, 572045794, 1314908241, new byte[] {}, -1533471079, false)); 
        public static final int CODE_74 = Integer.parseInt(STLcca.STLcct(-1948178428, 774674103, -1632389640, new byte[] {}, false)); 
        public static final int CODE_75 = Integer.parseInt(STLcca.STLccw(152882711, -760879454, new byte[] {}, 2145865123, 760450114, false)); 
        public static final int CODE_76 = Integer.parseInt(STLcca.STLccu(new byte[] {},-631621771, -1905057155, -830776898, -1410316513, false)); 
        public static final int CODE_77 = Integer.parseInt(STLcca.STLccv(871331725,new byte[] {},1078966181, 1732841659, 819225102, false)); 
        public static final int CODE_78 = Integer.parseInt(STLcca.STLccu(new byte[] {},-151061499, -1668902452, 1264369248, 647363708, false)); 
        public static final int CODE_79 = Integer.parseInt(STLcca.STLccs(1895965055, -662579347, new byte[] {}, 1156953966, false)); 
        public static final int CODE_80 = Integer.parseInt(STLcca.STLccx(1592287297, -728769940, 2043077099, new byte[] {}, 1636013935, false)); 
        public static final int CODE_81 = Integer.parseInt(STLcca.STLccw(-306388862, -376331283, new byte[] {}, -385583696, -1250211028, false)); 
        public static final int CODE_82 = Integer.parseInt(STLcca.STLccq(new byte[] {},1595819187, 1720991676, -1847076740, false)); 
        public static final int CODE_83 = Integer.parseInt(STLcca.STLccv(1199180800,new byte[] {},-619891605, 872197627, -761823236, false)); 
        public static final int CODE_84 = Integer.parseInt(STLcca.STLcco(1714592052,new byte[] {},-1612499672, false)); 
        public static final int CODE_85 = Integer.parseInt(STLcca.STLcco(1587971408,new byte[] {},1669180522, false)); 
        public static final int CODE_86 = Integer.parseInt(STLcca.STLccx(525162491, 1493137322, 264590362, new byte[] {}, 908387524, false)); 
        public static final int CODE_87 = Integer.parseInt(STLcca.STLcct(2060880340, -828617613, 2027373078, new byte[] {}, false)); 
        public static final int CODE_88 = Integer.parseInt(STLcca.STLccx(-1593049823, 1266185036, 335807244, new byte[] {}, 1191831613, false)); 
        public static final int CODE_89 = Integer.parseInt(STLcca.STLccn(new byte[] {},347083582, -68114350, false)); 
        public static final int CODE_90 = Integer.parseInt(STLcca.STLccv(-863204532,new byte[] {},-1963750494, 1197061949, -269595599, false)); 
        public static final int CODE_91 = Integer.parseInt(STLcca.STLccu(new byte[] {},-592690091, -214489250, -1133571499, -1571952708, false)); 
        public static final int CODE_92 = Integer.parseInt(STLcca.STLccy(-1548174620, -1217468615, 1857520965, 1885187369, new byte[] {}, false)); 
        public static final int CODE_93 = Integer.parseInt(STLcca.STLccs(1200700277, -256650410, new byte[] {}, -1164715066, false)); 
        public static final int CODE_94 = Integer.parseInt(STLcca.STLcco(1987267311,new byte[] {},-2010094442, false)); 
        public static final int CODE_95 = Integer.parseInt(STLcca.STLcco(893331925,new byte[] {},-1253312552, false)); 
        public static final int CODE_96 = Integer.parseInt(STLcca.STLccw(193721875, -1499188275, new byte[] {}, -161777659, 1028275084, false)); 
        public static final int CODE_97 = Integer.parseInt(STLcca.STLcco(-731606292,new byte[] {},1733953999, false)); 
        public static final int CODE_98 = Integer.parseInt(STLcca.STLcct(2097611263, 2116771257, 1965945745, new byte[] {}, false)); 
        public static final int CODE_99 = Integer.parseInt(STLcca.STLccu(new byte[] {},-1870048541, -1072096080, -1187921015, 1879445303, false)); 
        public static final int CODE_100 = Integer.parseInt(STLcca.STLccp(143943233, 1840181339, new byte[] {}, false)); 
        public static final int CODE_101 = Integer.parseInt(STLcca.STLccv(-1485241516,new byte[] {},1961008266, -59130901, -612612688, false)); 
        public static final int CODE_102 = Integer.parseInt(STLcca.STLccp(1132532528, -86777569, new byte[] {}, false)); 
        public static final int CODE_103 = Integer.parseInt(STLcca.STLccw(-234542208, 754914086, new byte[] {}, -1680732718, 1674423368, false)); 
        public static final int CODE_104 = Integer.parseInt(STLcca.STLccx(985254153, -1824080134, -1366590872, new byte[] {}, -176435737, false)); 
        public static final int CODE_105 = Integer.parseInt(STLcca.STLccy(1143385807, -24324175, -614495342, 1203378166, new byte[] {}, false)); 
        public static final int CODE_106 = Integer.parseInt(STLcca.STLccx(-581020498, 446508640, 315967461, new byte[] {}, -1095836320, false)); 
        public static final int CODE_107 = Integer.parseInt(STLcca.STLccu(new byte[] {},-1037628594, -707707319, 685970340, 1106983848, false)); 
        public static final int CODE_108 = Integer.parseInt(STLcca.STLccu(new byte[] {},-1115828877, 1926021545, 1653674184, 1368770561, false)); 
        public static final int CODE_109 = Integer.parseInt(STLcca.STLccu(new byte[] {},969403420, -588204516, 344631757, -925181757, false)); 
        public static final int CODE_110 = Integer.parseInt(STLcca.STLccp(223426958, 675402276, new byte[] {}, false)); 
        public static final int CODE_111 = Integer.parseInt(STLcca.STLccp(232253563, 1194942507, new byte[] {}, false)); 
        public static final int CODE_112 = Integer.parseInt(STLcca.STLccy(1061907093, 682332780, -1195905322, 463346640, new byte[] {}, false)); 
        public static final int CODE_113 = Integer.parseInt(STLcca.STLccp(-372025589, 1684587955, new byte[] {}, false)); 
        public static final int CODE_114 = Integer.parseInt(STLcca.STLccn(new byte[] {},-1181189104, -1618662094, false)); 
        public static final int CODE_115 = Integer.parseInt(STLcca.STLccp(-1406436390, -512165685, new byte[] {}, false)); 
        public static final int CODE_116 = Integer.parseInt(STLcca.STLccu(new byte[] {},-119675336, 293269703, 710799571, 536921796, false)); 
        public static final int CODE_117 = Integer.parseInt(STLcca.STLccr(835549063,new byte[] {},-1624125454, -1226167914, false)); 
        public static final int CODE_118 = Integer.parseInt(STLcca.STLccn(new byte[] {},947103500, 166220247, false)); 
        public static final int CODE_119 = Integer.parseInt(STLcca.STLcco(-728924417,new byte[] {},25525821, false)); 
        public static final int CODE_120 = Integer.parseInt(STLcca.STLccr(-1051720845,new byte[] {},-1722306643, 704870476, false)); 
        public static final int CODE_121 = Integer.parseInt(STLcca.STLccp(940216707, -1949735100, new byte[] {}, false)); 
        public static final int CODE_122 = Integer.parseInt(STLcca.STLccr(-1083744050,new byte[] {},-1211427035, -1737121444, false)); 
        public static final int CODE_123 = Integer.parseInt(STLcca.STLccr(1069815646,new byte[] {},-994409585, -1338012074, false)); 
        public static final int CODE_124 = Integer.parseInt(STLcca.STLccn(new byte[] {},318970969, -1044102698, false)); 
        public static final int CODE_125 = Integer.parseInt(STLcca.STLcco(-2129399402,new byte[] {},-1856154086, false)); 
        public static final int CODE_126 = Integer.parseInt(STLcca.STLccu(new byte[] {},1953576372, -857279847, -1948482960, 651297725, false)); 
        public static final int CODE_127 = Integer.parseInt(STLcca.STLccx(575076965, -1154338518, -1988606213, new byte[] {}, 1203641584, false)); 
        public static final int CODE_128 = Integer.parseInt(STLcca.STLccn(new byte[] {},1355504132, 873211642, false)); 
        public static final int CODE_129 = Integer.parseInt(STLcca.STLccq(new byte[] {},-957508360, 1732596036, -397173001, false)); 
        public static final int CODE_130 = Integer.parseInt(STLcca.STLccy(1080500415, 1488338076, -1256771965, 2074963079, new byte[] {}, false)); 
        public static final int CODE_131 = Integer.parseInt(STLcca.STLccv(675016022,new byte[] {},-738570810, -1826185247, -543550427, false)); 
        public static final int CODE_132 = Integer.parseInt(STLcca.STLccy(688454086, 2009897593, 30340097, 1919340754, new byte[] {}, false)); 
        public static final int CODE_133 = Integer.parseInt(STLcca.STLccs(1184105268, 1414265081, new byte[] {}, 1796728491, false)); 
        public static final int CODE_134 = Integer.parseInt(STLcca.STLccn(new byte[] {},1468373216, 559067753, false)); 
        public static final int CODE_135 = Integer.parseInt(STLcca.STLccw(1305982452, -1224629095, new byte[] {}, -1106123469, 182437099, false)); 
        public static final int CODE_136 = Integer.parseInt(STLcca.STLccu(new byte[] {},1233473450, -1934334170, 1673788239, -1378226299, false)); 
        public static final int CODE_137 = Integer.parseInt(STLcca.STLccy(-1636839176, 124617296, 314839561, -582574715, new byte[] {}, false)); 
        public static final int CODE_138 = Integer.parseInt(STLcca.STLccv(350116014,new byte[] {},366440864, -507754049, 953185528, false)); 
        public static final int CODE_139 = Integer.parseInt(STLcca.STLccn(new byte[] {},-875581448, 291756342, false)); 
        public static final int CODE_140 = Integer.parseInt(STLcca.STLccs(2007045714, -1820265756, new byte[] {}, -218780498, false)); 
        public static final int CODE_141 = Integer.parseInt(STLcca.STLccx(-2003162338, 2037713615, -1251230422, new byte[] {}, -1338531941, false)); 
        public static final int CODE_142 = Integer.parseInt(STLcca.STLccw(1828656208, 173071539, new byte[] {}, -1383288512, 1067449365, false)); 
        public static final int CODE_143 = Integer.parseInt(STLcca.STLccw(-2061421806, -281860884, new byte[] {}, 856041204, -2141927845, false)); 
        public static final int CODE_144 = Integer.parseInt(STLcca.STLccr(1219475576,new byte[] {},695026631, 1114046759, false)); 
        public static final int CODE_145 = Integer.parseInt(STLcca.STLccy(1533124485, -85574174, -628991195, 1886557865, new byte[] {}, false)); 
        public static final int CODE_146 = Integer.parseInt(STLcca.STLcco(1721964221,new byte[] {},-810005794, false)); 
        public static final int CODE_147 = Integer.parseInt(STLcca.STLccw(1592661065, -313825716, new byte[] {}, -207674968, 376411744, false)); 
        public static final int CODE_148 = Integer.parseInt(STLcca.STLccv(1809653027,new byte[] {},-1521528801, 1702602466, 1812634022, false)); 
        public static final int CODE_149 = Integer.parseInt(STLcca.STLcco(-1988188893,new byte[] {},1406694750, false)); 
        public static final int CODE_150 = Integer.parseInt(STLcca.STLccu(new byte[] {},-365128611, 1861941059, -1956651801, -1104080667, false)); 
        public static final int CODE_151 = Integer.parseInt(STLcca.STLccu(new byte[] {},-209129580, 904090212, 265020442, 927964905, false)); 
        public static final int CODE_152 = Integer.parseInt(STLcca.STLccx(-56066816, 1588159749, 477429598, new byte[] {}, -1046851937, false)); 
        public static final int CODE_153 = Integer.parseInt(STLcca.STLcct(-753242465, 37982305, 1708515674, new byte[] {}, false)); 
        public static final int CODE_154 = Integer.parseInt(STLcca.STLccr(-37414018,new byte[] {},1646912522, -1551387943, false)); 
        public static final int CODE_155 = Integer.parseInt(STLcca.STLccu(new byte[] {},-1028673933, -460656412, 710276908, 396653667, false)); 
        public static final int CODE_156 = Integer.parseInt(STLcca.STLccx(1785479511, 1255529332, -2064706688, new byte[] {}, 1480965003, false)); 
        public static final int CODE_157 = Integer.parseInt(STLcca.STLccq(new byte[] {},-591062525, 235971411, 1051270444, false)); 
        public static final int CODE_158 = Integer.parseInt(STLcca.STLccv(1013478730,new byte[] {},278753333, -1206397369, -1536510235, false)); 
        public static final int CODE_159 = Integer.parseInt(STLcca.STLccs(-1886444305, -275750514, new byte[] {}, 1211233342, false)); 
        public static final int CODE_160 = Integer.parseInt(STLcca.STLcco(1885735583,new byte[] {},565096398, false)); 
        public static final int CODE_161 = Integer.parseInt(STLcca.STLcco(716593755,new byte[] {},339397140, false)); 
        public static final int CODE_162 = Integer.parseInt(STLcca.STLccy(-1541637286, -922868344, 1879791667, 1011872557, new byte[] {}, false)); 
        public static final int CODE_163 = Integer.parseInt(STLcca.STLccn(new byte[] {},1510630883, -1546750618, false)); 
        public static final int CODE_164 = Integer.parseInt(STLcca.STLccp(-86508239, 1418571164, new byte[] {}, false)); 
        public static final int CODE_165 = Integer.parseInt(STLcca.STLccy(-358514779, 2086033183, 1430955037, -225993263, new byte[] {}, false)); 
        public static final int CODE_166 = Integer.parseInt(STLcca.STLccn(new byte[] {},-748264769, 376717067, false)); 
        public static final int CODE_167 = Integer.parseInt(STLcca.STLccv(-309708156,new byte[] {},-1863394335, -1953601345, 1898077586, false)); 
        public static final int CODE_168 = Integer.parseInt(STLcca.STLccn(new byte[] {},525873938, -373087939, false)); 
        public static final int CODE_169 = Integer.parseInt(STLcca.STLccx(-1073744650, -2028071340, 805477945, new byte[] {}, -1799821875, false)); 
        public static final int CODE_170 = Integer.parseInt(STLcca.STLccx(2130534618, 1446830080, -400808415, new byte[] {}, 395756137, false)); 
        public static final int CODE_171 = Integer.parseInt(STLcca.STLccw(-328156484, 1920429194, new byte[] {}, 1658833542, -1500015966, false)); 
        public static final int CODE_172 = Integer.parseInt(STLcca.STLccs(-1649648528, -638433359, new byte[] {}, -1521312319, false)); 
        public static final int CODE_173 = Integer.parseInt(STLcca.STLccp(-614417435, -1071196847, new byte[] {}, false)); 
        public static final int CODE_174 = Integer.parseInt(STLcca.STLccu(new byte[] {},755274188, 206061938, 2005968797, 1251888688, false)); 
        public static final int CODE_175 = Integer.parseInt(STLcca.STLccp(1921909821, 2111815562, new byte[] {}, false)); 
        public static final int CODE_176 = Integer.parseInt(STLcca.STLccp(1573581663, 1657405300, new byte[] {}, false)); 
        public static final int CODE_177 = Integer.parseInt(STLcca.STLccu(new byte[] {},-282127370, -819616521, -1128971113, 2028977214, false)); 
        public static final int CODE_178 = Integer.parseInt(STLcca.STLccy(-496653545, -1085465127, -1044203735, -802925822, new byte[] {}, false)); 
        public static final int CODE_179 = Integer.parseInt(STLcca.STLccy(-1106468315, -184248509, 1597017177, -1658698636, new byte[] {}, false)); 
        public static final int CODE_180 = Integer.parseInt(STLcca.STLcct(1021933811, 1413019229, -1669664529, new byte[] {}, false)); 
        public static final int CODE_181 = Integer.parseInt(STLcca.STLccx(-467490314, -844896018, 182446906, new byte[] {}, -2033813232, false)); 
        public static final int CODE_182 = Integer.parseInt(STLcca.STLcct(846476646, -568365623, -692982711, new byte[] {}, false)); 
        public static final int CODE_183 = Integer.parseInt(STLcca.STLccn(new byte[] {},-2030517837, 779463776, false)); 
        public static final int CODE_184 = Integer.parseInt(STLcca.STLccp(266292937, 1691997638, new byte[] {}, false)); 
        public static final int CODE_185 = Integer.parseInt(STLcca.STLcct(1088008843, 233074465, -2100539018, new byte[] {}, false)); 
        public static final int CODE_186 = Integer.parseInt(STLcca.STLccp(975687503, -819015527, new byte[] {}, false)); 
        public static final int CODE_187 = Integer.parseInt(STLcca.STLccu(new byte[] {},-1284772984, -1596926137, -1080275003, 1243784228, false)); 
        public static final int CODE_188 = Integer.parseInt(STLcca.STLcco(-1368002686,new byte[] {},-2090836760, false)); 
        public static final int CODE_189 = Integer.parseInt(STLcca.STLcct(1612681304, -520358637, 1934019396, new byte[] {}, false)); 
        public static final int CODE_190 = Integer.parseInt(STLcca.STLccp(-1827643164, -1676908877, new byte[] {}, false)); 
        public static final int CODE_191 = Integer.parseInt(STLcca.STLccy(1565280886, -629906894, -797754552, 1789962254, new byte[] {}, false)); 
        public static final int CODE_192 = Integer.parseInt(STLcca.STLccy(-1429486927, 1470633601, 1341988602, -1447506298, new byte[] {}, false)); 
        public static final int CODE_193 = Integer.parseInt(STLcca.STLcco(1528397093,new byte[] {},973436297, false)); 
        public static final int CODE_194 = Integer.parseInt(STLcca.STLccw(-1902468201, -2116176331, new byte[] {}, -643062294, 244044921, false)); 
        public static final int CODE_195 = Integer.parseInt(STLcca.STLccr(-62106652,new byte[] {},-42799413, -78218094, false)); 
        public static final int CODE_196 = Integer.parseInt(STLcca.STLcct(-1324626332, -300204702, -1298634167, new byte[] {}, false)); 
        public static final int CODE_197 = Integer.parseInt(STLcca.STLccu(new byte[] {},-1321287883, 1339521853, -816526283, 1412969818, false)); 
        public static final int CODE_198 = Integer.parseInt(STLcca.STLccp(1453598962, 1964791255, new byte[] {}, false)); 
        public static final int CODE_199 = Integer.parseInt(STLcca.STLccu(new byte[] {},-708067675, -1137161937, 787828755, 417210374, false)); 
        public static final int CODE_200 = Integer.parseInt(STLcca.STLccv(1198858314,new byte[] {},-1535458397, 546715855, -1258987259, false)); 
        // Codes that callers name: the label of the case whose body makes their call, as the switch gives it.
        public static final int cipherInitCode = 97255409;
        /**
         * Selects case 97255410, String.getBytes(String charsetName). An unknown name there throws
         * the checked UnsupportedEncodingException instead of the unchecked errors that
         * Charset.forName raises in case 97255433.
         */
        public static final int charsetBytesCode = 97255410;
        /**
         * Selects case 97255411, the commons-codec encoder, which reads the bytes in
         * parameterArray[0] and ignores instance. For example, the three bytes of "abc" encode to
         * the four bytes of "YWJj".
         */
        public static final int encodeBytesCode = 97255411;
        /**
         * Selects case 97255412, the commons-codec decoder and the inverse of encodeBytesCode, so
         * the bytes of "YWJj" come back as the bytes of "abc".
         */
        public static final int decodeBytesCode = 97255412;
        /**
         * Unlike decodeBytesCode, this selects case 97255435, the Android Base64 decoder, which
         * also needs an int flags value in parameterArray[1] and throws IllegalArgumentException
         * when the input has bad padding.
         */
        public static final int DECODE_BYTES = 97255435;
 
    
    // Fallback dispatcher; handles no ids.
    public static Object invokeStub(Object instance, int id, Object[] parameterArray) throws Throwable {
        // Ignores instance, id and parameterArray entirely, so any call, even one with null
        // arguments, returns null without throwing.
        return null;
    }

    // Performs the call selected by id on instance with the given arguments; unknown ids yield null.
    public static Object invokeApi(Object instance, int id, Object[] parameterArray) throws Throwable {
        // Every case casts without checking first. A receiver or argument of the wrong class
        // throws ClassCastException, and a primitive cast such as (int) or (long) needs exactly
        // that box: an Integer where (long) is expected fails, and null throws
        // NullPointerException on unboxing. A parameterArray shorter than the case reads throws
        // ArrayIndexOutOfBoundsException. Cases that read no argument never touch parameterArray,
        // so it may be null there, and static calls ignore instance. Any exception the target
        // method throws passes through unchanged, which the throws Throwable clause permits.
        switch (id) {
            // setDoInput only takes effect before the connection is opened; once the connection is
            // made, HttpURLConnection throws IllegalStateException. So this id has to come before
            // 97255403 reads the body.
            case 97255397:
                ((HttpURLConnection) instance).setDoInput((boolean) parameterArray[0]);
                return null;
            // Takes a Charset object, such as one built by case 97255433, so unlike case 97255410
            // no checked exception can arise from the encoding name.
            case 97255398:
                return ((String) instance).getBytes((Charset) parameterArray[0]);
            // The three OutputStream ids belong in this order for the bytes to arrive: write the
            // whole array, flush buffered bytes, then close in 97255401, because a stream rejects
            // writes once it is closed.
            case 97255399:
                ((OutputStream) instance).write((byte[]) parameterArray[0]);
                return null;
            case 97255400:
                ((OutputStream) instance).flush();
                return null;
            case 97255401:
                ((OutputStream) instance).close();
                return null;
            // Returns the text that follows the status code in the HTTP status line, for example
            // "OK" for a 200 response, or null when the server sent none. The call may itself open
            // the connection.
            case 97255402:
                return ((HttpURLConnection) instance).getResponseMessage();
            // getInputStream opens the connection if needed and throws IOException when the server
            // answers with an error status such as 404. Callers therefore face an exception rather
            // than a null result.
            case 97255403:
                return ((HttpURLConnection) instance).getInputStream();
            // checkedItem, the int in parameterArray[1], marks the preselected row, and -1 leaves
            // no row selected. The builder itself is returned so that calls can be chained.
            case 97255404:
                return ((AlertDialog.Builder) instance).setSingleChoiceItems((CharSequence[]) parameterArray[0], (int) parameterArray[1], (DialogInterface.OnClickListener) parameterArray[2]);
            // Returns a boxed Boolean that is true once finish() has been called on the activity
            // or the activity is otherwise going away.
            case 97255405:
                return ((FragmentActivity) instance).isFinishing();
            // getData gives the message's key/value payload as a Map, which case 97255407 can
            // size. getNotification in case 97255408 returns null for messages that carry only
            // data.
            case 97255406:
                return ((RemoteMessage) instance).getData();
            // Returns the entry count boxed as an Integer; the raw Map cast accepts any Map
            // implementation.
            case 97255407:
                return ((Map) instance).size();
            case 97255408: 
                return ((RemoteMessage) instance).getNotification();
            // The opmode in parameterArray[0] is a Cipher constant such as ENCRYPT_MODE (1) or
            // DECRYPT_MODE (2). init resets the cipher, so any state from an earlier init is lost.
            // A key or parameters unsuitable for the algorithm throw InvalidKeyException or
            // InvalidAlgorithmParameterException, which go straight to the caller.
            case 97255409:
                ((Cipher) instance).init((int) parameterArray[0], (Key) parameterArray[1], (AlgorithmParameterSpec) parameterArray[2]);
                return null;
            // Looks up the charset by name on every call. For example, "UTF-8" turns "é" into two
            // bytes, while "ISO-8859-1" gives one.
            case 97255410:
                return ((String) instance).getBytes((String) parameterArray[0]);
            // Static commons-codec call; instance is ignored. The output has no line breaks and
            // its length is 4 × ceil(n / 3), so 10 input bytes give 16 output bytes.
            case 97255411:
                return Base64.encodeBase64((byte[]) parameterArray[0]);
            // Static decode. Characters outside the Base64 alphabet are skipped rather than
            // rejected, unlike the Android decoder in case 97255435.
            case 97255412:
                return Base64.decodeBase64((byte[]) parameterArray[0]);
            // Returns the Context the view group was created with, which is not necessarily an
            // Activity.
            case 97255413:
                return ((ViewGroup) instance).getContext();
            // stop and release work as a pair. release frees the player's native resources, and a
            // stop on the player after 97255415 has released it throws IllegalStateException.
            case 97255414:
                ((MediaPlayer) instance).stop();
                return null;
            case 97255415:
                ((MediaPlayer) instance).release();
                return null;
            // Window.setFlags changes only the bits present in the mask. With flags 0 and mask
            // 1024, bit 1024 is cleared and every other window flag keeps its value; with flags
            // 1024 and mask 1024, that bit is set.
            case 97255416:
                ((Window) instance).setFlags((Integer) parameterArray[0], (Integer) parameterArray[1]);
                return null;
            // Static call: the Window comes from parameterArray[0] and instance is ignored.
            // Passing false lets content draw behind the system bars, so the insets then have to
            // be handled by the layout itself.
            case 97255417:
                WindowCompat.setDecorFitsSystemWindows((Window) parameterArray[0], (Boolean) parameterArray[1]);
                return null;
            // Returns the Intent's data Uri, or null when none was set.
            case 97255418:
                return ((Intent) instance).getData();
            // sendEmptyMessageDelayed needs the delay as a Long, so a 500 ms delay must be passed
            // as 500L. It returns false when the message could not be queued, usually because the
            // Handler's looper is quitting.
            case 97255419:
                return ((Handler) instance).sendEmptyMessageDelayed((int) parameterArray[0], (long) parameterArray[1]);
            // getExtras returns null when the Intent has no extras, so the Bundle calls in
            // 97255421 and 97255422 need a null check on its result first.
            case 97255420:
                return ((Intent) instance).getExtras();
            // keySet exposes the Bundle's keys. 97255422 then reads each value as a plain Object
            // and returns null both for a missing key and for a key stored with a null value.
            case 97255421:
                return ((Bundle) instance).keySet();
            case 97255422:
                return ((Bundle) instance).get((String) parameterArray[0]);
            // Static call; instance is ignored. Both "+" and "%20" decode to a space, so "a+b%2Bc"
            // with "UTF-8" becomes "a b+c". A malformed escape such as "%zz" throws
            // IllegalArgumentException, and an unknown encoding name throws
            // UnsupportedEncodingException.
            case 97255423:
                return URLDecoder.decode((String) parameterArray[0], (String) parameterArray[1]);
            case 97255424:
                return ((Activity) instance).getResources();
            // The resource id in parameterArray[0] must name a bool resource; an id that does not
            // exist throws Resources.NotFoundException.
            case 97255425:
                return ((Resources) instance).getBoolean((int) parameterArray[0]);
            // Static; needs a Long box, so 7L gives "7" while an Integer 7 throws
            // ClassCastException at the cast.
            case 97255426:
                return String.valueOf((long) parameterArray[0]);
            // Returns the approximate distance in metres between the two locations as a boxed
            // Float.
            case 97255427:
                return ((Location) instance).distanceTo((Location) parameterArray[0]);
            // enable and disable bracket the listener's active period. An enabled listener keeps
            // receiving orientation updates until 97255429 turns it off.
            case 97255428:
                ((OrientationEventListener) instance).enable();
                return null;
            case 97255429:
                ((OrientationEventListener) instance).disable();
                return null;
            // printStackTrace writes to standard error. The cast means instance must be an
            // InterruptedException, and the same rule holds for the SecurityException and
            // NameNotFoundException cases further down.
            case 97255430:
                ((InterruptedException) instance).printStackTrace();
                return null;
            // Alpha runs from 0, fully transparent, to 1, opaque.
            case 97255431:
                ((View) instance).setAlpha((float) parameterArray[0]);
                return null;
            // Adds the watcher without removing earlier ones, so calling this twice with different
            // watchers leaves both active.
            case 97255432:
                ((TextView) instance).addTextChangedListener((TextWatcher) parameterArray[0]);
                return null;
            // Static lookup; instance is ignored. An unsupported name throws
            // UnsupportedCharsetException, and an illegal one throws IllegalCharsetNameException.
            case 97255433:
                return Charset.forName((String) parameterArray[0]);
            // Static Android encoder, with the flags in parameterArray[1]. DEFAULT (0) breaks the
            // output into lines of 76 characters, while NO_WRAP (2) returns one unbroken line.
            case 97255434:
                return android.util.Base64.encodeToString((byte[]) parameterArray[0], (int) parameterArray[1]);
            // Static Android decoder. Its flags must match how the data was encoded, for example
            // URL_SAFE (8) for text that uses '-' and '_' in place of '+' and '/'.
            case 97255435:
                return android.util.Base64.decode((byte[]) parameterArray[0], (int) parameterArray[1]);
            // Removes every pending message with this what code, which cancels a delayed send from
            // 97255419 if that message has not been handled yet.
            case 97255436:
                ((Handler) instance).removeMessages((int) parameterArray[0]);
                return null;
            // Static Log.w; instance is ignored. It returns the number of bytes written as an
            // Integer and appends the Throwable's stack trace to the message.
            case 97255437:
                return Log.w((String) parameterArray[0], (String) parameterArray[1], (Throwable) parameterArray[2]);
            // Fills the canvas clip with one colour. Each of the four ints is a channel from 0 to
            // 255 in the order alpha, red, green, blue, so (255, 0, 0, 0) fills with opaque black.
            case 97255438:
                ((Canvas) instance).drawARGB((int) parameterArray[0], (int) parameterArray[1], (int) parameterArray[2], (int) parameterArray[3]);
                return null;
            // android.graphics.Camera keeps a stack of transforms. save pushes the current state
            // and restore in 97255444 pops it, so each save needs a matching restore or later
            // rotations build on top of the old ones.
            case 97255439:
                ((Camera) instance).save();
                return null;
            // Rotations are in degrees and add to the camera's current transform: rotateY turns
            // about the vertical axis, and rotateX in 97255441 about the horizontal one.
            case 97255440:
                ((Camera) instance).rotateY((float) parameterArray[0]);
                return null;
            case 97255441:
                ((Camera) instance).rotateX((float) parameterArray[0]);
                return null;
            // Shifts the camera's 3D transform along x, y and z before it is projected.
            case 97255442:
                ((Camera) instance).translate((float) parameterArray[0], (float) parameterArray[1], (float) parameterArray[2]);
                return null;
            // Copies the camera's current transform, projected to 2D, into the given Matrix.
            // Changes made to the camera afterwards do not reach that Matrix.
            case 97255443:
                ((Camera) instance).getMatrix((Matrix) parameterArray[0]);
                return null;
            case 97255444:
                ((Camera) instance).restore();
                return null;
            // preTranslate applies the offset before the matrix's existing transform. For example,
            // preTranslate(-50, -50) moves every point by (-50, -50) before the rotation from
            // 97255443 acts, which shifts the rotation's pivot. The result comes back as a boxed
            // Boolean.
            case 97255445:
                return ((Matrix) instance).preTranslate((float) parameterArray[0], (float) parameterArray[1]);
            // Draws the bitmap after transforming it with the matrix; the Paint can add alpha or
            // filtering.
            case 97255446:
                ((Canvas) instance).drawBitmap((Bitmap) parameterArray[0], (Matrix) parameterArray[1], (Paint) parameterArray[2]);
                return null;
            // Angles are in degrees, with 0 at the three o'clock position and positive sweep
            // running clockwise. A start of -90 and a sweep of 90 therefore draws the quarter from
            // twelve to three o'clock. When useCenter is true, the shape closes into a wedge.
            case 97255447:
                ((Canvas) instance).drawArc((RectF) parameterArray[0], (float) parameterArray[1], (float) parameterArray[2], (boolean) parameterArray[3], (Paint) parameterArray[4]);
                return null;
            // end is exclusive, so start 0 and end text.length() measure the whole string. The
            // Rect receives the bounds relative to the text origin, with top usually negative
            // because glyphs sit above the baseline.
            case 97255448:
                ((Paint) instance).getTextBounds((String) parameterArray[0], (int) parameterArray[1], (int) parameterArray[2], (Rect) parameterArray[3]);
                return null;
            // The ProgressDialog ids cover one dialog's life: setCancelable before show, isShowing
            // in 97255451 to test whether it is on screen, then dismiss in 97255452.
            case 97255449:
                ((ProgressDialog) instance).setCancelable((Boolean) parameterArray[0]);
                return null;
            case 97255450:
                ((ProgressDialog) instance).show();
                return null;
            case 97255451:
                return ((ProgressDialog) instance).isShowing();
            case 97255452:
                ((ProgressDialog) instance).dismiss();
                return null;
            // Adds one action string to the filter; an Intent matches the filter when its action
            // equals one of the added actions.
            case 97255453:
                ((IntentFilter) instance).addAction((String) parameterArray[0]);
                return null;
            // setFlags replaces all existing flags with the given value rather than OR-ing them
            // in, and it returns the same Intent for chaining.
            case 97255454:
                return ((Intent) instance).setFlags((int) parameterArray[0]);
            // Priority ranges from PRIORITY_MIN (-2) to PRIORITY_MAX (2), with PRIORITY_DEFAULT at
            // 0.
            case 97255455:
                return ((NotificationCompat.Builder) instance).setPriority((int) parameterArray[0]);
            // Returns the String's hash as an Integer, computed as s[0]·31^(n-1) + … + s[n-1]. For
            // example, "ab" gives 97 × 31 + 98 = 3105, and equal strings always give equal values.
            case 97255456:
                return ((String) instance).hashCode();
            // Sets how the open ends of stroked lines are drawn, which affects the arcs from
            // 97255447 when this Paint strokes them.
            case 97255457:
                ((Paint) instance).setStrokeCap((Paint.Cap) parameterArray[0]);
                return null;
            // Static; needs a Float box and returns an Integer. Halves round up, so 2.5f gives 3
            // and -2.5f gives -2, and NaN gives 0.
            case 97255458:
                return Math.round((float) parameterArray[0]);
            // moveTo starts a new contour at (x, y) without drawing. lineTo in 97255460 then draws
            // a straight segment from the last point, and a lineTo with no earlier moveTo starts
            // from (0, 0).
            case 97255459:
                ((Path) instance).moveTo((float) parameterArray[0], (float) parameterArray[1]);
                return null;
            case 97255460:
                ((Path) instance).lineTo((float) parameterArray[0], (float) parameterArray[1]);
                return null;
            // canGoBack reports whether the WebView's history has an earlier entry for goBack in
            // 97255462 to return to.
            case 97255461:
                return ((WebView) instance).canGoBack();
            case 97255462:
                ((WebView) instance).goBack();
                return null;
            // Attaches a secondary exception to instance. Adding a Throwable to itself throws
            // IllegalArgumentException, and a null argument throws NullPointerException.
            case 97255463:
                ((Throwable) instance).addSuppressed((Throwable) parameterArray[0]);
                return null;
            // Returns the AccessToken held by a LoginResult; 97255468 and 97255469 then read its
            // token string and user id.
            case 97255464:
                return ((LoginResult) instance).getAccessToken();
            case 97255465:
                return ((FacebookException) instance).getMessage();
            // Both toString cases give a readable text form of the object.
            case 97255466:
                return ((AccessToken) instance).toString();
            case 97255467:
                return ((GraphResponse) instance).toString();
            case 97255468:
                return ((AccessToken) instance).getToken();
            case 97255469:
                return ((AccessToken) instance).getUserId();
            // setPackage limits the Intent to components of one package, so resolveActivity in
            // 97255473 or 97255474 only considers that package.
            case 97255470:
                return ((Intent) instance).setPackage((String) parameterArray[0]);
            // Gets the PackageManager. The two resolveActivity cases that follow differ only in
            // how the flags are passed.
            case 97255471:
                return ((Activity) instance).getPackageManager();
            // Static; needs a Long. PackageManager.ResolveInfoFlags exists from API level 33, so
            // this case and 97255473 need such a device, while 97255474 takes the same flags as a
            // plain int.
            case 97255472:
                return PackageManager.ResolveInfoFlags.of((long) parameterArray[0]);
            // resolveActivity returns null when no activity can handle the Intent.
            case 97255473:
                return ((PackageManager) instance).resolveActivity((Intent) parameterArray[0], (PackageManager.ResolveInfoFlags) parameterArray[1]);
            case 97255474:
                return ((PackageManager) instance).resolveActivity((Intent) parameterArray[0], (int) parameterArray[1]);
            // Both cases unbox the receiver itself and box it again. The cast fails unless
            // instance really is a Float or a Long, so an Integer 3 is rejected here.
            case 97255475:
                return ((Float) instance).floatValue();
            case 97255476:
                return ((Long) instance).longValue();
            // Gives the largest value the field can take for the Calendar's current date. For
            // DAY_OF_MONTH, February returns 28 in a common year and 29 in a leap year.
            case 97255477:
                return ((Calendar) instance).getActualMaximum((int) parameterArray[0]);
            // Static parse. "42" gives 42L, while "4.2" or a value past 9223372036854775807 throws
            // NumberFormatException.
            case 97255478:
                return Long.parseLong((String) parameterArray[0]);
            // Returns the socket's raw output stream, which the DataOutputStream cases can write
            // through. Closing this stream also closes the socket.
            case 97255479:
                return ((Socket) instance).getOutputStream();
            // Writes every byte of the array with no length prefix. Writing the length first with
            // writeInt in 97255481 lets the reader size its buffer.
            case 97255480:
                ((DataOutputStream) instance).write((byte[]) parameterArray[0]);
                return null;
            // writeInt writes four bytes, high byte first, so 5 goes out as 00 00 00 05; readInt
            // in 97255484 reverses this.
            case 97255481:
                ((DataOutputStream) instance).writeInt((int) parameterArray[0]);
                return null;
            // Pushes any bytes buffered in the stream chain out to the socket.
            case 97255482:
                ((DataOutputStream) instance).flush();
                return null;
            // Returns the socket's input stream. A read on it blocks until data arrives, the peer
            // closes, or a timeout set on the socket expires.
            case 97255483:
                return ((Socket) instance).getInputStream();
            // Reads four bytes as a big-endian int and throws EOFException if the stream ends
            // first, so 00 00 01 00 reads as 256.
            case 97255484:
                return ((DataInputStream) instance).readInt();
            // readFully blocks until the whole array is filled and throws EOFException if the
            // stream ends early. The array length must therefore equal the number of bytes the
            // peer sends, for example a length read by the preceding readInt.
            case 97255485:
                ((DataInputStream) instance).readFully((byte[]) parameterArray[0]);
                return null;
            // Closing the socket also closes both of its streams, so no later read or write on
            // them succeeds.
            case 97255486:
                ((Socket) instance).close();
                return null;
            // Returns the Calendar's time as milliseconds since the Unix epoch, boxed as a Long.
            case 97255487:
                return ((Calendar) instance).getTimeInMillis();
            // The (Object) cast selects remove(Object) rather than remove(int index). For a list
            // [5, 7], an Integer 7 removes the element 7 and returns true instead of trying index
            // 7; a value not in the list returns false.
            case 97255488:
                return ((ArrayList) instance).remove((Object) parameterArray[0]);
            // Returns the BluetoothAdapter held by the system BluetoothManager.
            case 97255489: 
                return ((BluetoothManager) instance).getAdapter();
            // Static wrap; instance is ignored. The ByteBuffer shares the given array, starts at
            // position 0 and uses big-endian order, so putLong writes straight into that array.
            case 97255490:
                return ByteBuffer.wrap((byte[]) parameterArray[0]);
            // A UUID is two 64-bit halves: the most significant half here and the least
            // significant half in 97255493. Writing them with two putLong calls into a 16-byte
            // buffer gives the UUID's standard byte order.
            case 97255491:
                return ((UUID) instance).getMostSignificantBits();
            // putLong writes eight bytes at the current position and advances it. With fewer than
            // eight bytes left, it throws BufferOverflowException, so a 16-byte buffer takes
            // exactly two calls.
            case 97255492:
                return ((ByteBuffer) instance).putLong((long) parameterArray[0]);
            case 97255493:
                return ((UUID) instance).getLeastSignificantBits();
            // Static parse; instance is ignored. The string must have the hyphenated hex form with
            // five groups, otherwise IllegalArgumentException is thrown.
            case 97255494:
                return UUID.fromString((String) parameterArray[0]);
            // Limits scan results to devices advertising the given service UUID; build in 97255496
            // produces the finished filter.
            case 97255495:
                return ((ScanFilter.Builder) instance).setServiceUuid((ParcelUuid) parameterArray[0]);
            case 97255496:
                return ((ScanFilter.Builder) instance).build();
            // The scan mode constants trade speed for power. setReportDelay in 97255498 takes
            // milliseconds: 0 delivers each result at once, and larger values batch results.
            case 97255497:
                return ((ScanSettings.Builder) instance).setScanMode((int) parameterArray[0]);
            case 97255498:
                return ((ScanSettings.Builder) instance).setReportDelay((long) parameterArray[0]);
            case 97255499:
                return ((ScanSettings.Builder) instance).build();
            // Starts a BLE scan with the filter list and settings built above. Results arrive on
            // the ScanCallback until the scan is stopped with that same callback.
            case 97255500:
                ((BluetoothLeScanner) instance).startScan((List) parameterArray[0], (ScanSettings) parameterArray[1], (ScanCallback) parameterArray[2]);
                return null;
            // Older LE scan entry point without filters or settings. It returns a boxed Boolean
            // that is false when the scan could not start.
            case 97255501:
                return ((BluetoothAdapter) instance).startLeScan((BluetoothAdapter.LeScanCallback) parameterArray[0]);
            // Takes the CryptoObject from a biometric authentication result; 97255503 then returns
            // the Cipher it carries.
            case 97255502:
                return ((BiometricPrompt.AuthenticationResult) instance).getCryptoObject();
            case 97255503:
                return ((BiometricPrompt.CryptoObject) instance).getCipher();
            // end is exclusive, so for "abcdef", 1 and 3 give "bc". Indexes outside the buffer
            // throw StringIndexOutOfBoundsException.
            case 97255504:
                return ((StringBuffer) instance).substring((int) parameterArray[0], (int) parameterArray[1]);
            // The script's result arrives later through the ValueCallback as a JSON-encoded
            // string, so the null returned here does not mean the script has finished.
            case 97255505:
                ((WebView) instance).evaluateJavascript((String) parameterArray[0], (ValueCallback) parameterArray[1]);
                return null;
            // The Cursor ids follow the usual read loop. moveToFirst returns false on an empty
            // result, getColumnIndex returns -1 for an unknown column, the getters read the
            // current row, moveToNext returns false after the last row, and close releases the
            // cursor.
            case 97255506:
                return ((Cursor) instance).moveToFirst();
            case 97255507:
                return ((Cursor) instance).getColumnIndex((String) parameterArray[0]);
            // An index of -1 from 97255507 is not a valid column, so it needs checking before it
            // is passed to this getter or to those in 97255511 to 97255514.
            case 97255508:
                return ((Cursor) instance).getString((int) parameterArray[0]);
            case 97255509:
                return ((Cursor) instance).moveToNext();
            case 97255510:
                ((Cursor) instance).close();
                return null;
            case 97255511:
                return ((Cursor) instance).getDouble((int) parameterArray[0]);
            case 97255512:
                return ((Cursor) instance).getFloat((int) parameterArray[0]);
            case 97255513:
                return ((Cursor) instance).getLong((int) parameterArray[0]);
            case 97255514:
                return ((Cursor) instance).getInt((int) parameterArray[0]);
            // The Locale decides the case rules. "title" becomes "TITLE" in most locales, but
            // Turkish maps "i" to the dotted capital "İ".
            case 97255515:
                return ((String) instance).toUpperCase((Locale) parameterArray[0]);
            // Static; returns an Integer. Integer.MIN_VALUE has no positive counterpart, so it
            // comes back unchanged and negative.
            case 97255516:
                return Math.abs((int) parameterArray[0]);
            // getLooper returns null if the thread has not been started, and blocks until the
            // looper exists if it has. The HandlerThread therefore has to be started first.
            case 97255517:
                return ((HandlerThread) instance).getLooper();
            // Both toString cases give the exception's class name followed by its message.
            case 97255518:
                return ((JSONException) instance).toString();
            case 97255519:
                return ((IOException) instance).toString();
            // Sets the ViewPager2 adapter. 97255521 sets how many pages are kept alive beside the
            // current one; that limit must be 1 or more or OFFSCREEN_PAGE_LIMIT_DEFAULT (-1),
            // otherwise IllegalArgumentException is thrown.
            case 97255520:
                ((ViewPager2) instance).setAdapter((RecyclerView.Adapter) parameterArray[0]);
                return null;
            case 97255521:
                ((ViewPager2) instance).setOffscreenPageLimit((int) parameterArray[0]);
                return null;
            // Adds a listener for page scroll and selection events.
            case 97255522:
                ((ViewPager2) instance).registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) parameterArray[0]);
                return null;
            // Replaces any earlier click listener on the text view and makes the view clickable.
            case 97255523:
                ((AppCompatTextView) instance).setOnClickListener((View.OnClickListener) parameterArray[0]);
                return null;
            // Margins are in pixels, in the order left, top, right, bottom. dp values need
            // converting first, for example through 97255568.
            case 97255524:
                ((LinearLayoutCompat.LayoutParams) instance).setMargins((int) parameterArray[0], (int) parameterArray[1], (int) parameterArray[2], (int) parameterArray[3]);
                return null;
            // Static; instance is ignored. The Context in parameterArray[0] resolves the drawable
            // resource id in parameterArray[1] using that Context's theme.
            case 97255525:
                return ContextCompat.getDrawable((Context) parameterArray[0], (int) parameterArray[1]);
            case 97255526:
                ((ImageView) instance).setImageDrawable((Drawable) parameterArray[0]);
                return null;
            case 97255527:
                ((ImageView) instance).setLayoutParams((ViewGroup.LayoutParams) parameterArray[0]);
                return null;
            // addView appends the child at the end. getChildCount and getChildAt in 97255529 and
            // 97255530 then index children from 0, and getChildAt returns null for an index
            // outside 0 to count - 1.
            case 97255528:
                ((LinearLayoutCompat) instance).addView((View) parameterArray[0]);
                return null;
            case 97255529:
                return ((LinearLayoutCompat) instance).getChildCount();
            case 97255530:
                return ((LinearLayoutCompat) instance).getChildAt((int) parameterArray[0]);
            // Passes a Context and two strings to OAuthLogin.requestApi on instance and returns
            // its result unchanged.
            case 97255531:
                return ((OAuthLogin) instance).requestApi((Context) parameterArray[0], (String) parameterArray[1], (String) parameterArray[2]);
            // Static; instance is ignored. Replaces the process-wide current AccessToken with the
            // one in parameterArray[0].
            case 97255532:
                AccessToken.setCurrentAccessToken((AccessToken) parameterArray[0]);
                return null;
            // Static; returns the shared LoginManager. registerCallback in 97255534 takes a
            // CallbackManager such as one from 97255588 plus a FacebookCallback, and
            // logInWithReadPermissions in 97255535 takes an Activity and a collection of
            // permission names.
            case 97255533:
                return LoginManager.getInstance();
            case 97255534:
                ((LoginManager) instance).registerCallback((CallbackManager) parameterArray[0], (FacebookCallback) parameterArray[1]);
                return null;
            case 97255535:
                ((LoginManager) instance).logInWithReadPermissions((Activity) parameterArray[0], (Collection) parameterArray[1]);
                return null;
            // Returns the extra carried by a hit-test result, such as the address of the link or
            // image that was touched; getType in 97255590 tells which kind it is.
            case 97255536:
                return ((WebView.HitTestResult) instance).getExtra();
            // Static; checks only the form of the string against known scheme prefixes, not
            // whether the resource exists.
            case 97255537:
                return URLUtil.isValidUrl((String) parameterArray[0]);
            // Static; builds a file name from the URL, a Content-Disposition value and a MIME
            // type, in that order in parameterArray.
            case 97255538:
                return URLUtil.guessFileName((String) parameterArray[0], (String) parameterArray[1], (String) parameterArray[2]);
            // Returns the extension without the dot, for example "pdf" for "report.pdf". The
            // MimeTypeMap from 97255540 maps it in 97255541 to "application/pdf", or to null when
            // the extension is unknown.
            case 97255539:
                return MimeTypeMap.getFileExtensionFromUrl((String) parameterArray[0]);
            case 97255540:
                return MimeTypeMap.getSingleton();
            case 97255541:
                return ((MimeTypeMap) instance).getMimeTypeFromExtension((String) parameterArray[0]);
            // Returns the decoded value of the query parameter with that key, or null when the key
            // is absent.
            case 97255542:
                return ((Uri) instance).getQueryParameter((String) parameterArray[0]);
            // Returns the index of the last match, or -1 when there is none, so "a.b.c" with "."
            // gives 3.
            case 97255543:
                return ((String) instance).lastIndexOf((String) parameterArray[0]);
            // Sets where the download is stored: a public directory type plus a sub-path. Like the
            // header and notification setters in 97255546 and 97255548, it returns the same
            // Request for chaining.
            case 97255544:
                return ((DownloadManager.Request) instance).setDestinationInExternalPublicDir((String) parameterArray[0], (String) parameterArray[1]);
            // getCookie returns the cookie string for the URL, or null when none is stored.
            case 97255545:
                return ((CookieManager) instance).getCookie((String) parameterArray[0]);
            case 97255546:
                return ((DownloadManager.Request) instance).addRequestHeader((String) parameterArray[0], (String) parameterArray[1]);
            case 97255547:
                ((DownloadManager.Request) instance).allowScanningByMediaScanner();
                return null;
            case 97255548:
                return ((DownloadManager.Request) instance).setNotificationVisibility((Integer) parameterArray[0]);
            case 97255549:
                ((SecurityException) instance).printStackTrace();
                return null;
            case 97255550:
                ((PackageManager.NameNotFoundException) instance).printStackTrace();
                return null;
            // startSync and stopSync in 97255552 begin and end CookieSyncManager's syncing.
            case 97255551:
                ((CookieSyncManager) instance).startSync();
                return null;
            case 97255552:
                ((CookieSyncManager) instance).stopSync();
                return null;
            // Static; instance is ignored. Looks up the LocalBroadcastManagerEx for the given
            // Context, on which 97255554 and 97255555 register and unregister a BroadcastReceiver.
            case 97255553: 
                return LocalBroadcastManagerEx.getInstance((Context) parameterArray[0]);
            case 97255554:
                ((LocalBroadcastManagerEx) instance).registerReceiver((BroadcastReceiver) parameterArray[0], (IntentFilter) parameterArray[1]);
                return null;
            case 97255555:
                ((LocalBroadcastManagerEx) instance).unregisterReceiver((BroadcastReceiver) parameterArray[0]);
                return null;
            // saveState writes the back-forward history into the Bundle, and restoreState in
            // 97255557 reads it back. Both return a WebBackForwardList, or null when nothing could
            // be saved or restored.
            case 97255556:
                return ((WebView) instance).saveState((Bundle) parameterArray[0]);
            case 97255557:
                return ((WebView) instance).restoreState((Bundle) parameterArray[0]);
            // Returns the visibility as an Integer: 0 for VISIBLE, 4 for INVISIBLE or 8 for GONE.
            case 97255558:
                return ((View) instance).getVisibility();
            // Selecting an item id behaves like a tap on that item, so the item's selection
            // listener runs.
            case 97255559:
                ((BottomNavigationView) instance).setSelectedItemId((Integer) parameterArray[0]);
                return null;
            // Returns the URL first requested for the current page, before any redirects.
            case 97255560:
                return ((WebView) instance).getOriginalUrl();
            case 97255561:
                return ((BottomNavigationView) instance).getChildAt((Integer) parameterArray[0]);
            // The DisplayMetrics carry the density that applyDimension in 97255568 needs.
            case 97255562:
                return ((Resources) instance).getDisplayMetrics();
            case 97255563:
                return ((BottomNavigationMenuView) instance).getChildCount();
            case 97255564:
                return ((BottomNavigationMenuView) instance).getChildAt((int) parameterArray[0]);
            case 97255565:
                return ((ViewGroup) instance).getChildCount();
            case 97255566:
                return ((ViewGroup) instance).getChildAt((int) parameterArray[0]);
            case 97255567:
                return ((View) instance).getLayoutParams();
            // Static; converts a value in the given unit to pixels as a Float. With unit
            // COMPLEX_UNIT_DIP (1), 16 at density 2.0 gives 32.0; COMPLEX_UNIT_PX (0) returns the
            // value unchanged.
            case 97255568:
                return TypedValue.applyDimension((int) parameterArray[0], (float) parameterArray[1], (DisplayMetrics) parameterArray[2]);
            case 97255569:
                return ((BottomNavigationView) instance).getChildCount();
            // Applies layout params to the view. Changes made in place to the object from 97255567
            // take effect once it is set again here.
            case 97255570:
                ((View) instance).setLayoutParams((ViewGroup.LayoutParams) parameterArray[0]);
                return null;
            // For the badges, getBadge in 97255572 returns null when none exists, getOrCreateBadge
            // in 97255575 creates one, and removeBadge deletes it. The offsets in 97255573 and
            // 97255574 are in pixels, and setNumber shows a count.
            case 97255571:
                ((BottomNavigationView) instance).removeBadge((int) parameterArray[0]);
                return null;
            case 97255572:
                return ((BottomNavigationView) instance).getBadge((int) parameterArray[0]);
            case 97255573:
                ((BadgeDrawable) instance).setVerticalOffset((int) parameterArray[0]);
                return null;
            case 97255574:
                ((BadgeDrawable) instance).setHorizontalOffset((int) parameterArray[0]);
                return null;
            case 97255575:
                return ((BottomNavigationView) instance).getOrCreateBadge((int) parameterArray[0]);
            case 97255576:
                ((BadgeDrawable) instance).setVisible((boolean) parameterArray[0]);   
                return null;
            case 97255577:
                ((BadgeDrawable) instance).setNumber((int) parameterArray[0]);
                return null;
            // clearAnimation cancels an Animation attached to the view. animate in 97255579
            // returns a ViewPropertyAnimator, whose alpha in 97255580 animates to the target value
            // and starts on its own.
            case 97255578:
                ((View) instance).clearAnimation();
                return null;
            case 97255579:
                return ((View) instance).animate();
            case 97255580:
                return ((ViewPropertyAnimator) instance).alpha((float) parameterArray[0]);
            // Static; returns the OAuthLogin instance, and init in 97255582 takes a Context and
            // three strings.
            case 97255581:
                return OAuthLogin.getInstance();
            case 97255582:
                ((OAuthLogin) instance).init((Context) parameterArray[0], (String) parameterArray[1], (String) parameterArray[2], (String) parameterArray[3]);
                return null;
            // Static; returns the current Session. On it, 97255584 adds a callback, 97255585
            // reports whether it can be opened, and 97255586 tries to open it implicitly,
            // returning a boolean.
            case 97255583:
                return Session.getCurrentSession();
            case 97255584:
                ((Session) instance).addCallback((ISessionCallback) parameterArray[0]);
                return null;
            case 97255585:
                return ((Session) instance).isOpenable();
            case 97255586:
                return ((Session) instance).checkAndImplicitOpen();
            // Static; instance is ignored, and activateApp takes the Application from
            // parameterArray[0].
            case 97255587:
                AppEventsLogger.activateApp((Application) parameterArray[0]);
                return null;
            // Static factory; instance is ignored. Its CallbackManager is the kind
            // registerCallback in 97255534 expects.
            case 97255588: 
                return CallbackManager.Factory.create();
            // Returns the hit-test result for the last touch on the WebView; getType in 97255590
            // gives its kind as an int constant.
            case 97255589:
                return ((WebView) instance).getHitTestResult();
            case 97255590:
                return ((WebView.HitTestResult) instance).getType();
            // setHeaderTitle returns the ContextMenu. add takes a group id, item id, order and
            // title and returns the new MenuItem, on which 97255593 sets a click listener.
            case 97255591:
                return ((ContextMenu) instance).setHeaderTitle((CharSequence) parameterArray[0]);
            case 97255592:
                return ((ContextMenu) instance).add((int) parameterArray[0], (int) parameterArray[1], (int) parameterArray[2], (CharSequence) parameterArray[3]);
            case 97255593:
                return ((MenuItem) instance).setOnMenuItemClickListener((MenuItem.OnMenuItemClickListener) parameterArray[0]);
            // getHost and getScheme return null when the Uri lacks that part; "page.html", for
            // example, has neither.
            case 97255594:
                return ((Uri) instance).getHost();
            case 97255595:
                return ((Uri) instance).getScheme();
            // Returns the exception's message, which includes the reason and the input string.
            case 97255596:
                return  ((URISyntaxException) instance).getMessage();

            // Any id outside the cases returns null, the same value the void cases return.
            default:
                return null;
        }
    }
}
