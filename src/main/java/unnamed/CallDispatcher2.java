/*
 * Makes one library call from Android, Google Play services, Firebase, a map library, a card and
 * ID detection SDK or core Java, chosen by a numeric id, and hands back its result as an Object. A
 * caller passes a receiver, an int id and an argument array to invokeSdkCall. That method casts
 * the receiver and arguments to the types the id expects, makes exactly one call, and returns the
 * result boxed, or null for void calls and unknown ids. Loading the class also fills the CONST_
 * fields by parsing strings from StringDecoder. No mutable state is kept, so a multi-step sequence
 * such as a builder, editor or iterator works only if the caller feeds each returned object back
 * in as the next receiver.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsania.mi.creditcard.DetectionInfo;
import com.norsania.mi.ocrsdk.OcrConfigSDK;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.daum.mf.map.api.MapCircle;
import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds only static members and no mutable fields, so this class puts no limit on which thread
 * calls it. The Android calls it forwards still keep their own thread rules; for example, view,
 * dialog, toast and WebView cases belong on the main thread, and nothing here switches threads for
 * the caller.
 */
public class CallDispatcher2 {
    /**
     * Each CONST_ field is filled once, when the class is initialized, by parsing the string that
     * StringDecoder returns. The fields are evaluated top to bottom in declaration order. If any
     * returned string is not a plain decimal int, Integer.parseInt throws NumberFormatException.
     * Because that happens inside static initialization, it surfaces as
     * ExceptionInInitializerError, and every later use of the class fails with
     * NoClassDefFoundError. That includes calls to invokeSdkCall that have nothing to do with the
     * constants.
     */
    public static final int CONST_1 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-1334674191, new byte[]{}, -300812724, -745829905, false));

    /**
     * Same pattern as CONST_1, with a different argument order and arity for StringDecoder.
     * Reading any CONST_ field from another class forces this class, and every other CONST_
     * initializer, to run first.
     */
    public static final int CONST_2 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-683207221, -2110741262, new byte[]{}, -2059491387, false));

    public static final int CONST_3 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-1829858565, -1581251217, -1266459021, new byte[]{}, false));

    public static final int CONST_4 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(1382275432, 2037330313, 1541196330, 1435601073, new byte[]{}, false));

    public static final int CONST_5 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 852622853, 1917308288, 54917297, -577917106, false));

    public static final int CONST_6 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 605856996, 967092382, 1377196833, false));

    public static final int CONST_7 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(228283702, -926506789, new byte[]{}, 1404871889, -753107855, false));

    public static final int CONST_8 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -1164165797, -2046064152, -1113364251, 1824713034, false));

    public static final int CONST_9 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(612988319, new byte[]{}, -1046999832, -137046927, false));

    public static final int CONST_10 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-1379455280, new byte[]{}, -1724782893, 1739661333, 1443136586, false));

    public static final int CONST_11 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(-1116841065, 1905722341, -544860113, -1678378716, new byte[]{}, false));

    public static final int CONST_12 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 178062506, 1511717891, false));

    public static final int CONST_13 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(-310640075, -307774541, 1881359085, new byte[]{}, 1151605209, false));

    public static final int CONST_14 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 459257323, 1188311896, false));

    public static final int CONST_15 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-1282387474, new byte[]{}, -314158150, -161332937, -1482865745, false));

    public static final int CONST_16 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 688837129, -1935859846, 1437983234, false));

    public static final int CONST_17 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 786772991, 1995674228, 1426314524, 757684465, false));

    public static final int CONST_18 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1856091670, new byte[]{}, -951023851, false));

    public static final int CONST_19 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(62504822, -382619432, -1626960753, 1058246145, new byte[]{}, false));

    public static final int CONST_20 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 1318846195, -81910580, false));

    public static final int CONST_21 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 1277752609, -713619691, 1791491036, 1128887762, false));

    public static final int CONST_22 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(412162771, 1852419018, 1535020380, new byte[]{}, -1916994429, false));

    public static final int CONST_23 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(-2091579534, 182675104, 1693991135, new byte[]{}, 568963973, false));

    public static final int CONST_24 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(1061677976, new byte[]{}, 889384951, 1316224651, false));

    public static final int CONST_25 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-1730695770, -240098913, -211825788, new byte[]{}, false));

    public static final int CONST_26 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 2030066530, -273852802, 420598837, -1409704688, false));

    public static final int CONST_27 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-789993750, new byte[]{}, 1958605885, -2036822145, -1075364564, false));

    public static final int CONST_28 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-2053724202, new byte[]{}, 1053205139, -211985157, 2060607793, false));

    public static final int CONST_29 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 381413102, 1214069855, 1024746941, false));

    public static final int CONST_30 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, -636056852, 2077414121, -1185652705, false));

    public static final int CONST_31 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 289557195, 992734955, 660827112, -504021029, false));

    public static final int CONST_32 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-1157663976, 1362691587, new byte[]{}, -988912389, false));

    public static final int CONST_33 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-314255158, 1285042181, 828567475, new byte[]{}, false));

    public static final int CONST_34 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-1822529697, new byte[]{}, 1184299610, -982156684, -1863179039, false));

    public static final int CONST_35 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 1910765512, -1273034297, false));

    public static final int CONST_36 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-2143446898, -467949859, new byte[]{}, 1922149541, false));

    public static final int CONST_37 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-1325363657, new byte[]{}, 289802947, 1120513216, -588097466, false));

    public static final int CONST_38 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(2082411885, 98634246, new byte[]{}, 446842766, -857943395, false));

    public static final int CONST_39 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1534872976, -1230092083, new byte[]{}, false));

    public static final int CONST_40 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(-834993517, 1170605592, 1518631941, -1304884901, new byte[]{}, false));

    public static final int CONST_41 = Integer.parseInt(StringDecoder.decodeIntBytesInt(605365807, new byte[]{}, 1147870860, false));

    public static final int CONST_42 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(2065481450, -1505400496, -483954955, 1017013886, new byte[]{}, false));

    public static final int CONST_43 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(45334446, 1724650940, -1781538885, new byte[]{}, false));

    public static final int CONST_44 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(1289164374, new byte[]{}, -716924777, 263960369, false));

    public static final int CONST_45 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1915213891, 778029224, new byte[]{}, false));

    public static final int CONST_46 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-1264881934, new byte[]{}, 1730894076, 1552233186, -1976728211, false));

    public static final int CONST_47 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-160723020, new byte[]{}, 412110774, false));

    public static final int CONST_48 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(685901450, -951648464, -1480376060, new byte[]{}, -1131916193, false));

    public static final int CONST_49 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(2009819906, new byte[]{}, 790366799, 1491991394, -406272293, false));

    public static final int CONST_50 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(1732958400, new byte[]{}, -1825701856, -1973080312, false));

    public static final int CONST_51 = Integer.parseInt(StringDecoder.decodeIntBytesInt(654801925, new byte[]{}, 1146044294, false));

    public static final int CONST_52 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, -1937495296, -1481269838, false));

    public static final int CONST_53 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(747322555, -1161621465, 849499753, new byte[]{}, false));

    public static final int CONST_54 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(1994661967, 1018606517, new byte[]{}, -841706533, 1798811411, false));

    public static final int CONST_55 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1411807106, new byte[]{}, -736371297, false));

    public static final int CONST_56 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 1821996905, -1958867282, -325971001, false));

    public static final int CONST_57 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(770936766, 674694352, new byte[]{}, -2017610427, false));

    public static final int CONST_58 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(199426201, -487059071, new byte[]{}, 1818968012, 1852093880, false));

    public static final int CONST_59 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(831419907, -1120974793, new byte[]{}, -210401261, false));

    public static final int CONST_60 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -323134288, -1697753003, -746612217, 251839146, false));

    public static final int CONST_61 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-1859117241, new byte[]{}, -624620333, -739172839, false));

    public static final int CONST_62 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1148323163, new byte[]{}, 933020970, false));

    public static final int CONST_63 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(-1251821492, -919922380, new byte[]{}, -970035085, 110724255, false));

    public static final int CONST_64 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 943401240, -689728837, false));

    public static final int CONST_65 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-707536256, new byte[]{}, 1439578042, 1105567617, false));

    public static final int CONST_66 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(1716053117, new byte[]{}, 1903916591, -1751216719, 1841386296, false));

    public static final int CONST_67 = Integer.parseInt(StringDecoder.decodeIntBytesInt(417805824, new byte[]{}, 1116425542, false));

    public static final int CONST_68 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, -419066381, 1919130532, 2093576368, false));

    public static final int CONST_69 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-1222951819, new byte[]{}, 111362770, 1903084625, false));

    public static final int CONST_70 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(880881135, new byte[]{}, 499932243, 1551071513, false));

    public static final int CONST_71 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-544224769, new byte[]{}, -1370690865, false));

    public static final int CONST_72 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(967842080, new byte[]{}, 1842485856, 62256804, false));

    public static final int CONST_73 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 1346939855, -561974775, -537735728, false));

    public static final int CONST_74 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(1174751928, 1803371664, new byte[]{}, 1736105669, 1263184026, false));

    public static final int CONST_75 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(1690523281, 264452180, -791916500, new byte[]{}, -390468872, false));

    public static final int CONST_76 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(1930313788, 100780315, 2140178894, new byte[]{}, false));

    public static final int CONST_77 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -1750912882, -1565530567, -2112571484, 1559024992, false));

    public static final int CONST_78 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(178239389, 542820934, new byte[]{}, 1207685970, 1265032675, false));

    public static final int CONST_79 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 818706062, -178055784, -1576745080, false));

    public static final int CONST_80 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-1102182283, 207088509, 1888434394, new byte[]{}, false));

    public static final int CONST_81 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 926063629, 760937239, -1647276023, 924811318, false));

    public static final int CONST_82 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(1898137408, -1453527721, 2044933728, 739313435, new byte[]{}, false));

    public static final int CONST_83 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-697935888, new byte[]{}, -1765956443, -503815554, false));

    public static final int CONST_84 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-1963216792, new byte[]{}, -413754440, -1583848389, false));

    public static final int CONST_85 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-1463046176, -286814961, 983632799, new byte[]{}, false));

    public static final int CONST_86 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(1881904091, -40671311, -1672451411, new byte[]{}, -407220027, false));

    public static final int CONST_87 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(1592249891, 713166583, -191164921, new byte[]{}, -1264246742, false));

    public static final int CONST_88 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(825211909, 12491326, 992110750, new byte[]{}, -83034907, false));

    public static final int CONST_89 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 2022099291, -2022385366, false));

    public static final int CONST_90 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-864237653, new byte[]{}, 294782728, 1728823056, false));

    public static final int CONST_91 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(1936581083, new byte[]{}, -1562993691, -2110059548, false));

    public static final int CONST_92 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1772413153, new byte[]{}, -463820796, false));

    public static final int CONST_93 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-1058913943, new byte[]{}, -297851364, -141760693, false));

    public static final int CONST_94 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(1722522214, 1648690624, new byte[]{}, -864069675, 1439381531, false));

    public static final int CONST_95 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 1241871246, 1049473679, false));

    public static final int CONST_96 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-1967276516, -637067171, 1752376876, new byte[]{}, false));

    public static final int CONST_97 = Integer.parseInt(StringDecoder.decodeIntIntBytes(-1038812859, -830918534, new byte[]{}, false));

    public static final int CONST_98 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 1673024311, -90431305, -1440484152, 1282520725, false));

    public static final int CONST_99 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, -620831756, -980712626, -502584259, false));

    /**
     * Built the same way as the fields around it. Its value is fixed for the life of the process
     * once initialization succeeds, because the field is final and is assigned only here.
     */
    public static final int CONST_100 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(1036388697, 40862057, 573599942, -537634833, new byte[]{}, false));

    public static final int CONST_101 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 1753308307, -15313001, -1759465146, -1689809347, false));

    public static final int CONST_102 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(2123993002, -309776502, new byte[]{}, -1994101567, -334319649, false));

    public static final int CONST_103 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-254496681, new byte[]{}, 1569754653, 1468697209, false));

    public static final int CONST_104 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(-81829014, 999803053, -1531858110, new byte[]{}, 2007493194, false));

    public static final int CONST_105 = Integer.parseInt(StringDecoder.decodeIntIntBytes(-809364753, 412675047, new byte[]{}, false));

    public static final int CONST_106 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-863442584, -1719627268, 876868446, new byte[]{}, false));

    public static final int CONST_107 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(1352498816, 398094951, -513233215, new byte[]{}, 94201671, false));

    public static final int CONST_108 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -622827473, 101665482, -1638153092, -1958064046, false));

    public static final int CONST_109 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1640475345, 343375602, new byte[]{}, false));

    public static final int CONST_110 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -416516592, -994230156, -438693232, 2146368143, false));

    public static final int CONST_111 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, -99999457, 1984748079, 576534156, false));

    public static final int CONST_112 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-1265645148, -2073448502, 1602504143, new byte[]{}, false));

    public static final int CONST_113 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-2025442860, 1249799232, 583499887, new byte[]{}, false));

    public static final int CONST_114 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1683534061, -62624408, new byte[]{}, false));

    public static final int CONST_115 = Integer.parseInt(StringDecoder.decodeIntBytesInt(350083229, new byte[]{}, 465726425, false));

    public static final int CONST_116 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 1566976271, 928365261, 782163266, false));

    public static final int CONST_117 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1429751803, new byte[]{}, -398300622, false));

    public static final int CONST_118 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1986363861, new byte[]{}, 669836077, false));

    public static final int CONST_119 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-1315916655, -1946371341, new byte[]{}, -1702777735, false));

    public static final int CONST_120 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(306040623, -1930998668, new byte[]{}, 1685319670, 1157038258, false));

    public static final int CONST_121 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(-1847552017, 1425998506, new byte[]{}, 494517865, 630446711, false));

    public static final int CONST_122 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, -1745766504, -744493913, false));

    public static final int CONST_123 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(66425634, -1732710259, new byte[]{}, 1765460326, -1136694264, false));

    public static final int CONST_124 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-1296916433, new byte[]{}, -132610120, 1937477492, false));

    public static final int CONST_125 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-521760096, 1083692974, new byte[]{}, -572724969, false));

    public static final int CONST_126 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 2097664669, 1901375355, -263741142, false));

    public static final int CONST_127 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1199284763, new byte[]{}, -96814478, false));

    public static final int CONST_128 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 1166562845, -2044993534, -1354168000, 567746820, false));

    public static final int CONST_129 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(708208163, new byte[]{}, -2017866714, -1361084675, 2090117965, false));

    public static final int CONST_130 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(481415652, 827070380, -1548836865, -1511167707, new byte[]{}, false));

    public static final int CONST_131 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 79414910, 144725420, false));

    public static final int CONST_132 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1524404756, new byte[]{}, 1593861866, false));

    public static final int CONST_133 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-1209538183, 1091510210, 1573606487, new byte[]{}, false));

    public static final int CONST_134 = Integer.parseInt(StringDecoder.decodeIntIntBytes(-1568686319, -2080080133, new byte[]{}, false));

    public static final int CONST_135 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(1320512437, -1848965558, new byte[]{}, -306159573, -1047078015, false));

    public static final int CONST_136 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1867911542, new byte[]{}, -122873732, false));

    public static final int CONST_137 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, -506892184, -1924091449, 2077085457, false));

    public static final int CONST_138 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(687718661, new byte[]{}, 90875643, -976956601, -379148703, false));

    public static final int CONST_139 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1674320428, 2069605367, new byte[]{}, false));

    public static final int CONST_140 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1069756201, 74351286, new byte[]{}, false));

    public static final int CONST_141 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 516712089, -748552342, -1871849660, 1404889846, false));

    public static final int CONST_142 = Integer.parseInt(StringDecoder.decodeIntIntBytes(-303324267, -497244497, new byte[]{}, false));

    public static final int CONST_143 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 1036509749, 932580287, 1190833271, false));

    public static final int CONST_144 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(1725151389, new byte[]{}, 287530784, 1460342619, -915506174, false));

    public static final int CONST_145 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -1760843362, -1109989567, -1231694000, 144821551, false));

    public static final int CONST_146 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(1049815279, -1599609647, -645288973, 1971099395, new byte[]{}, false));

    public static final int CONST_147 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(496330398, -723343437, 1062245811, -252983866, new byte[]{}, false));

    public static final int CONST_148 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(434905543, 552244340, new byte[]{}, -1403512050, false));

    public static final int CONST_149 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 1554162340, 1616096455, false));

    public static final int CONST_150 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(1711661320, 1990807236, -280142180, new byte[]{}, -520917833, false));

    public static final int CONST_151 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(649015317, -1033116125, -1922450478, 2113777441, new byte[]{}, false));

    public static final int CONST_152 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(288656462, 80799713, new byte[]{}, 1711408479, 581571064, false));

    public static final int CONST_153 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(-125905729, -1102033251, new byte[]{}, -724408603, -1071577347, false));

    public static final int CONST_154 = Integer.parseInt(StringDecoder.decodeIntIntBytes(2049199776, -1021688227, new byte[]{}, false));

    public static final int CONST_155 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(1171003026, -290628447, 74141806, new byte[]{}, false));

    public static final int CONST_156 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1697517039, 1818875623, new byte[]{}, false));

    public static final int CONST_157 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(806447223, 852763910, 392095484, new byte[]{}, false));

    public static final int CONST_158 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(-1904924983, -1053829205, new byte[]{}, 440099099, -1599906907, false));

    public static final int CONST_159 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(2033510788, 1261177095, 793934536, new byte[]{}, -1575691651, false));

    public static final int CONST_160 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(814123308, new byte[]{}, -1203515532, 261750422, -1868207457, false));

    public static final int CONST_161 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(-1662566070, -174856102, new byte[]{}, -2059387528, 2039367072, false));

    public static final int CONST_162 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(87971260, -550210717, new byte[]{}, -598381679, -1747866023, false));

    public static final int CONST_163 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 136009805, 1118980869, 948690718, 508436033, false));

    public static final int CONST_164 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 77299068, -1215764624, -1921674763, false));

    public static final int CONST_165 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -728199896, -498709678, 1965672628, 1854141955, false));

    public static final int CONST_166 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -2032313387, 298358002, 1269216236, 1784931416, false));

    public static final int CONST_167 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(1620776210, -678740458, new byte[]{}, -300079223, -2020228292, false));

    public static final int CONST_168 = Integer.parseInt(StringDecoder.decodeIntIntBytes(274911203, 1118683503, new byte[]{}, false));

    public static final int CONST_169 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-1215883355, -1623237888, new byte[]{}, -1302027470, false));

    public static final int CONST_170 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, -1656956082, 1263170994, false));

    public static final int CONST_171 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -786736632, 499012926, -933122254, 694841994, false));

    public static final int CONST_172 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-494550989, new byte[]{}, -1060967709, -1844210848, false));

    public static final int CONST_173 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 1769698073, -1554770549, false));

    public static final int CONST_174 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, 420649945, -1105576603, -169876152, 128904994, false));

    public static final int CONST_175 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(1708637190, -347172852, 988694626, new byte[]{}, false));

    public static final int CONST_176 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, 312523889, 528510471, false));

    public static final int CONST_177 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -1663815361, 1368253875, -1485494480, 76174763, false));

    public static final int CONST_178 = Integer.parseInt(StringDecoder.decodeIntIntBytes(1003017606, 2100375632, new byte[]{}, false));

    public static final int CONST_179 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, -1706985408, -345245197, false));

    public static final int CONST_180 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(1321398664, 1092489322, 1541272176, new byte[]{}, 2081613194, false));

    public static final int CONST_181 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(-463874888, -798350005, -1503546828, new byte[]{}, 1656747568, false));

    public static final int CONST_182 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, 1382416132, -973243329, -777845330, false));

    public static final int CONST_183 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(1128562212, -265112753, 215749804, new byte[]{}, -1998449281, false));

    public static final int CONST_184 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(226563562, new byte[]{}, 1657686144, 90984827, -193365033, false));

    public static final int CONST_185 = Integer.parseInt(StringDecoder.decodeIntBytesIntInt(-421149307, new byte[]{}, -872933561, -854074360, false));

    public static final int CONST_186 = Integer.parseInt(StringDecoder.decodeIntBytesIntIntInt(-1609456644, new byte[]{}, 836113425, -1387818504, 2099179740, false));

    public static final int CONST_187 = Integer.parseInt(StringDecoder.decodeIntIntBytes(-276563024, 1405802061, new byte[]{}, false));

    public static final int CONST_188 = Integer.parseInt(StringDecoder.decodeIntIntBytesIntInt(-413704012, -969906459, new byte[]{}, 1935089969, -518919809, false));

    public static final int CONST_189 = Integer.parseInt(StringDecoder.decodeBytesIntIntInt(new byte[]{}, -868241673, -319114952, -1039327231, false));

    public static final int CONST_190 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-901993631, 11842858, new byte[]{}, -1732975097, false));

    public static final int CONST_191 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, -1386671270, 580633139, false));

    public static final int CONST_192 = Integer.parseInt(StringDecoder.decodeBytesIntInt(new byte[]{}, -1145933541, 386054955, false));

    public static final int CONST_193 = Integer.parseInt(StringDecoder.decodeIntIntBytesInt(-218470604, 695298009, new byte[]{}, 217947330, false));

    public static final int CONST_194 = Integer.parseInt(StringDecoder.decodeIntBytesInt(700821670, new byte[]{}, -635301036, false));

    public static final int CONST_195 = Integer.parseInt(StringDecoder.decodeIntIntIntBytes(-98345418, -1363028167, -1009993924, new byte[]{}, false));

    public static final int CONST_196 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(-1691175596, -1661684918, 2123524267, 854257740, new byte[]{}, false));

    public static final int CONST_197 = Integer.parseInt(StringDecoder.decodeIntIntIntIntBytes(362780669, -1006971257, -375278256, 563742284, new byte[]{}, false));

    public static final int CONST_198 = Integer.parseInt(StringDecoder.decodeBytesIntIntIntInt(new byte[]{}, -956633564, -882997765, -994764017, 1381057583, false));

    public static final int CONST_199 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(-2101041689, 1300088241, -499844854, new byte[]{}, 294859665, false));

    /**
     * Last of the parsed constants. Since initialization runs in order, a parse failure here only
     * shows up after CONST_1 through CONST_199 have already been computed. The class is then still
     * marked as failed, so none of those values can be read afterwards.
     */
    public static final int CONST_200 = Integer.parseInt(StringDecoder.decodeIntIntIntBytesInt(-1347350561, 1568233610, -288093424, new byte[]{}, -199080462, false));
    // Codes that callers name: the label of the case whose body makes their call, as the switch gives it.
    public static final int GET_STRING = 97254766;
    /**
     * Maps to String.equals. It is written as a literal constant expression, unlike the CONST_
     * fields. Reading GET_STRING, STRING_EQUALS, EXCEPTION_MESSAGE, appendCode or toStringCode
     * from another class therefore uses the inlined value and does not trigger the CONST_ parsing;
     * only calling a method or reading a CONST_ field does. GET_STRING maps to
     * Resources.getString(int).
     */
    public static final int STRING_EQUALS = 97254602;
    /**
     * Maps to the case that casts the receiver to Exception. An Error or a bare Throwable passed
     * as receiver fails that cast with ClassCastException instead of yielding a message, and a
     * null message comes back as null.
     */
    public static final int EXCEPTION_MESSAGE = 97254728;
    /**
     * Maps to StringBuilder.append(String). A typical chain is: call appendCode on a new
     * StringBuilder with {"id="}, then 97254598 with {7}, then toStringCode; the result is "id=7".
     * Each append returns the same builder, which becomes the next receiver.
     */
    public static final int appendCode = 97254599;
    /**
     * Maps to StringBuilder.toString. The receiver must really be a StringBuilder; a StringBuffer
     * needs 97254658, and any object at all can use 97254697.
     */
    public static final int toStringCode = 97254600;

    // Performs the library call selected by callId on receiver with args; unknown ids return null.
    public static Object invokeSdkCall(Object receiver, int callId, Object[] args) throws Throwable {
        // Each case casts receiver and args[i] to fixed types. A mismatched type throws
        // ClassCastException, a null receiver throws NullPointerException, and too short an args
        // array throws ArrayIndexOutOfBoundsException. A null boxed number or Boolean throws
        // NullPointerException when it is unboxed. Primitive results come back autoboxed, so a
        // caller gets Integer, Long, Double or Boolean and must cast them back. Void calls and
        // unknown ids both return null, and a call whose own result is null does too, so null
        // alone says nothing about which case ran. Checked exceptions from the library pass
        // through unwrapped because the method declares Throwable.
        switch (callId) {
            case 97254597:
                ((TextView) receiver).setText((CharSequence) args[0]);
                return null;
            case 97254598:
                // Unboxing to int selects the append(int) overload. Passing a Long here fails the
                // cast, and that value needs 97254662 instead; an Integer 5 appends "5".
                return ((StringBuilder) receiver).append(((Integer) args[0]).intValue());
            case 97254599:
                return ((StringBuilder) receiver).append((String) args[0]);
            case 97254600:
                return ((StringBuilder) receiver).toString();
            case 97254601:
                // Works on any receiver type but throws NullPointerException when the receiver is
                // null.
                return receiver.getClass();
            case 97254602:
                // Returns a boxed Boolean. A null args[0] gives false rather than an exception,
                // but a null receiver throws.
                return ((String) receiver).equals(args[0]);
            case 97254603:
                ((ArrayList<?>) receiver).clear();
                return null;
            case 97254604:
                return ((ArrayList<?>) receiver).size();
            case 97254605:
                ((InputStream) receiver).close();
                return null;
            case 97254606:
                // The receiver is ignored, so null may be passed. For example, "42" yields Integer
                // 42, while "4.2", "" or null throw NumberFormatException.
                return Integer.parseInt((String) args[0]);
            case 97254607:
                ((XmlPullParser) receiver).require((Integer) args[0], (String) args[1], (String) args[2]);
                return null;
            case 97254608:
                // Skips whitespace text and returns START_TAG or END_TAG as a boxed Integer. Any
                // other content makes it throw.
                return ((XmlPullParser) receiver).nextTag();
            case 97254609:
                return ((XmlPullParser) receiver).getEventType();
            case 97254610:
                // Advances the parser and returns the new event type. After it returns
                // END_DOCUMENT, 97254611 and 97254612 return null.
                return ((XmlPullParser) receiver).next();
            case 97254611:
                return ((XmlPullParser) receiver).getName();
            case 97254612:
                return ((XmlPullParser) receiver).getText();
            case 97254613:
                // The index is unboxed from Integer. Outside 0 to size minus 1, where size comes
                // from 97254604, it throws IndexOutOfBoundsException.
                return ((ArrayList<?>) receiver).get((Integer) args[0]);
            case 97254614:
                // Reads args[0] rather than the receiver, so the receiver is ignored. 97254615 is
                // the variant that unboxes the receiver itself.
                return ((Double) args[0]).doubleValue();
            case 97254615:
                return ((Double) receiver).doubleValue();
            case 97254616:
                // Gives the same text as 97254745; for example, Integer 7 becomes "7".
                return Integer.toString(((Integer) args[0]).intValue());
            case 97254617:
                // Returns the value the key held before, or null when the key was new. HashMap
                // accepts null keys and values, unlike the Hashtable case 97254694.
                return ((HashMap) receiver).put(args[0], args[1]);
            case 97254618:
                // Static call, so the receiver is ignored. On a device without Bluetooth the
                // platform returns null here, and feeding that null into 97254619 or 97254620
                // throws NullPointerException.
                return BluetoothAdapter.getDefaultAdapter();
            case 97254619:
                return ((BluetoothAdapter) receiver).isEnabled();
            case 97254620:
                // The scanner can be null while Bluetooth is off, so a caller checks 97254619
                // before using this.
                return ((BluetoothAdapter) receiver).getBluetoothLeScanner();
            case 97254621:
                ((Timer) receiver).cancel();
                return null;
            case 97254622:
                ((Handler) receiver).removeCallbacks((Runnable) args[0]);
                return null;
            case 97254623:
                ((BluetoothLeScanner) receiver).stopScan((ScanCallback) args[0]);
                return null;
            case 97254624:
                ((BluetoothAdapter) receiver).stopLeScan((BluetoothAdapter.LeScanCallback) args[0]);
                return null;
            case 97254625:
                ((Timer) receiver).schedule((TimerTask) args[0], (Date) args[1], ((Long) args[2]).longValue());
                return null;
            case 97254626:
                return Looper.getMainLooper();
            case 97254627:
                // Returns the calling thread's Looper, or null on a thread that never prepared
                // one. 97254626 always gives the main thread's Looper.
                return Looper.myLooper();
            case 97254628:
                // Begins a three-step loop with 97254629 and 97254630. Calling 97254630 when
                // 97254629 returned false throws NoSuchElementException.
                return ((ArrayList<?>) receiver).iterator();
            case 97254629:
                return ((Iterator<?>) receiver).hasNext();
            case 97254630:
                return ((Iterator<?>) receiver).next();
            case 97254631:
                return FirebaseMessaging.getInstance();
            case 97254632:
                // Returns a Task right away; the token itself arrives later through the listener
                // attached with 97254633.
                return ((FirebaseMessaging) receiver).getToken();
            case 97254633:
                return ((Task) receiver).addOnCompleteListener((OnCompleteListener) args[0]);
            case 97254634:
                return ((Context) receiver).getPackageName();
            case 97254635:
                return ((Intent) receiver).setAction((String) args[0]);
            case 97254636:
                // Unboxing is not involved, so only the String-valued putExtra overload can be
                // reached. It returns the same Intent for chaining.
                return ((Intent) receiver).putExtra((String) args[0], (String) args[1]);
            case 97254637:
                return ((Intent) receiver).addFlags((Integer) args[0]);
            case 97254638:
                // The arguments are, in order, the Context, the request code, the Intent and the
                // flags. Both ints are unboxed from Integer, and the receiver is ignored.
                return PendingIntent.getActivity((Context) args[0], ((Integer) args[1]).intValue(), (Intent) args[2],
                        ((Integer) args[3]).intValue());
            case 97254639:
                ((RemoteViews) receiver).setOnClickPendingIntent((Integer) args[0], (PendingIntent) args[1]);
                return null;
            case 97254640:
                ((AppWidgetManager) receiver).updateAppWidget(((Integer) args[0]).intValue(), (RemoteViews) args[1]);
                return null;
            case 97254641:
                return ((Intent) receiver).getAction();
            case 97254642:
                return AppWidgetManager.getInstance((Context) args[0]);
            case 97254643:
                ((AppWidgetManager) receiver).updateAppWidget((ComponentName) args[0], (RemoteViews) args[1]);
                return null;
            case 97254644:
                // This overload takes a resource id; 97254767 takes literal text. Each builder
                // case returns the builder, so a caller chains title, message and buttons and then
                // ends with 97254647 or 97254769.
                return ((AlertDialog.Builder) receiver).setTitle(((Integer) args[0]).intValue());
            case 97254645:
                return ((AlertDialog.Builder) receiver).setMessage(((Integer) args[0]).intValue());
            case 97254646:
                return ((AlertDialog.Builder) receiver).setPositiveButton(((Integer) args[0]).intValue(), (DialogInterface.OnClickListener) args[1]);
            case 97254647:
                // Creates and shows the dialog in one step and returns it. 97254769 plus 97254770
                // split the same work into two calls.
                return ((AlertDialog.Builder) receiver).show();
            case 97254648:
                return ((AlertDialog.Builder) receiver).setMessage((CharSequence) args[0]);
            case 97254649:
                return ((AlertDialog.Builder) receiver).setNeutralButton(((Integer) args[0]).intValue(), (DialogInterface.OnClickListener) args[1]);
            case 97254650:
                return ((AlertDialog.Builder) receiver).setNegativeButton(((Integer) args[0]).intValue(), (DialogInterface.OnClickListener) args[1]);
            case 97254651:
                // Static call, so the receiver and args are unused and both may be null. The
                // result is a boxed Long of milliseconds since boot, not counting deep sleep.
                return SystemClock.uptimeMillis();
            case 97254652:
                return ((File) receiver).exists();
            case 97254653:
                // Returns false when the directory already exists as well as on failure, so a
                // caller checks 97254652 first to tell the cases apart.
                return ((File) receiver).mkdirs();
            case 97254654:
                return ((Date) receiver).toString();
            case 97254655:
                // Replaces every literal occurrence without treating the pattern as a regex.
                // 97254746 is the regex variant.
                return ((String) receiver).replace((CharSequence) args[0], (CharSequence) args[1]);
            case 97254656:
                return ((OcrConfigSDK.ScannerType) receiver).getValue();
            case 97254657:
                ((IOException) receiver).printStackTrace();
                return null;
            case 97254658:
                return ((StringBuffer) receiver).toString();
            case 97254659:
                // Both this case and 97254661 read from the same DetectionInfo type; the receiver
                // must be that SDK's result object.
                return ((DetectionInfo) receiver).getCardNumber();
            case 97254660:
                return ((String) receiver).toString();
            case 97254661:
                return ((DetectionInfo) receiver).getIDNumber();
            case 97254662:
                return ((StringBuilder) receiver).append(((Long) args[0]).longValue());
            case 97254663:
                return ((JSONObject) receiver).toString();
            case 97254664:
                // Returns an int permission state as a boxed Integer. On Android,
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1.
                return ActivityCompat.checkSelfPermission((Context) args[0], (String) args[1]);
            case 97254665:
                ((ActivityResultLauncher) receiver).launch(args[0]);
                return null;
            case 97254666:
                // Returns null when the current layout has no view with that id. The next case
                // that casts it as a receiver then throws NullPointerException.
                return ((Activity) receiver).findViewById((Integer) args[0]);
            case 97254667:
                return ((Activity) receiver).getIntent();
            case 97254668:
                return ((Intent) receiver).getParcelableExtra((String) args[0]);
            case 97254669:
                ((View) receiver).setOnClickListener((View.OnClickListener) args[0]);
                return null;
            case 97254670:
                ((View) receiver).setVisibility((Integer) args[0]);
                return null;
            case 97254671:
                // Static setting on MapView, so the receiver is ignored.
                MapView.setMapTilePersistentCacheEnabled((Boolean) args[0]);
                return null;
            case 97254672:
                ((MapView) receiver).setMapViewEventListener((MapView.MapViewEventListener) args[0]);
                return null;
            case 97254673:
                ((MapView) receiver).zoomIn((Boolean) args[0]);
                return null;
            case 97254674:
                ((MapView) receiver).zoomOut((Boolean) args[0]);
                return null;
            case 97254675:
                ((MapView) receiver).setZoomLevel((Integer) args[0], (Boolean) args[1]);
                return null;
            case 97254676:
                // Together with 97254677 this returns a boxed Double. That boxed value can be
                // passed straight into args of 97254678 without conversion.
                return ((Location) receiver).getLatitude();
            case 97254677:
                return ((Location) receiver).getLongitude();
            case 97254678:
                // Builds a point from latitude in args[0] and longitude in args[1]; swapping them
                // places the point elsewhere. The receiver is ignored.
                return MapPoint.mapPointWithGeoCoord((Double) args[0], (Double) args[1]);
            case 97254679:
                ((MapView) receiver).removePOIItem((MapPOIItem) args[0]);
                return null;
            case 97254680:
                ((MapPOIItem) receiver).setItemName((String) args[0]);
                return null;
            case 97254681:
                ((MapPOIItem) receiver).setMapPoint((MapPoint) args[0]);
                return null;
            case 97254682:
                ((MapPOIItem) receiver).setMarkerType((MapPOIItem.MarkerType) args[0]);
                return null;
            case 97254683:
                ((MapPOIItem) receiver).setSelectedMarkerType((MapPOIItem.MarkerType) args[0]);
                return null;
            case 97254684:
                ((MapView) receiver).addPOIItem((MapPOIItem) args[0]);
                return null;
            case 97254685:
                ((MapPOIItem) receiver).setTag((Integer) args[0]);
                return null;
            case 97254686:
                ((MapPOIItem) receiver).setCustomImageResourceId((Integer) args[0]);
                return null;
            case 97254687:
                ((MapPOIItem) receiver).setShowDisclosureButtonOnCalloutBalloon((Boolean) args[0]);
                return null;
            case 97254688:
                ((MapView) receiver).setMapCenterPoint((MapPoint) args[0], (Boolean) args[1]);
                return null;
            case 97254689:
                ((MapView) receiver).addCircle((MapCircle) args[0]);
                return null;
            case 97254690:
                ((MapView) receiver).selectPOIItem((MapPOIItem) args[0], (Boolean) args[1]);
                return null;
            case 97254691:
                // Resolves to append(Object), which appends String.valueOf of the argument; a null
                // argument appends "null".
                return ((StringBuilder) receiver).append(args[0]);
            case 97254692:
                ((Activity) receiver).setResult(((Integer) args[0]).intValue());
                return null;
            case 97254693:
                ((Activity) receiver).finish();
                return null;
            case 97254694:
                // Unlike the HashMap case, a null key or value throws NullPointerException.
                return ((Hashtable) receiver).put(args[0], args[1]);
            case 97254695:
                // Unboxes and reboxes, so the result equals args[0]. The case mainly enforces that
                // args[0] is an Integer; 97254696 does the same for Long.
                return ((Integer) args[0]).intValue();
            case 97254696:
                return ((Long) args[0]).longValue();
            case 97254697:
                return receiver.toString();
            case 97254698:
                ((Activity) receiver).runOnUiThread((Runnable) args[0]);
                return null;
            case 97254699:
                return ((Intent) receiver).getStringExtra((String) args[0]);
            case 97254700:
                // Takes literal text, while 97254710 takes a resource id. Neither case displays
                // anything until 97254701 is called on the returned Toast.
                return Toast.makeText((Context) args[0], (CharSequence) args[1], ((Integer) args[2]).intValue());
            case 97254701:
                ((Toast) receiver).show();
                return null;
            case 97254702:
                return ((MapView) receiver).getPOIItems();
            case 97254703:
                // The separator is a regex, so "a,b" split on "," gives ["a", "b"], but splitting
                // on "." needs "\\." to match a literal dot.
                return ((String) receiver).split((String) args[0]);
            case 97254704:
                // Returns the stored value, or args[1] only when the key is absent. A key present
                // with a null value returns null, not args[1].
                return ((Map) receiver).getOrDefault(args[0], args[1]);
            case 97254705:
                return ((Map) receiver).get(args[0]);
            case 97254706:
                return ((Boolean) receiver).booleanValue();
            case 97254707:
                // Static call taking the activity in args[0]; the receiver is ignored.
                return ActivityCompat.shouldShowRequestPermissionRationale((Activity) args[0], (String) args[1]);
            case 97254708:
                // Resolves a string resource through the Context. An unknown id throws
                // Resources.NotFoundException.
                return ((Context) receiver).getString(((Integer) args[0]).intValue());
            case 97254709:
                return ((Context) receiver).getApplicationContext();
            case 97254710:
                return Toast.makeText((Context) args[0], ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
            case 97254711:
                return ((Context) receiver).getPackageManager();
            case 97254712:
                // Checks a feature name string such as the one for Bluetooth LE before the
                // Bluetooth cases are used.
                return ((PackageManager) receiver).hasSystemFeature((String) args[0]);
            case 97254713:
                return ((ActivityResult) receiver).getResultCode();
            case 97254714:
                ((CompoundButton) receiver).setChecked((Boolean) args[0]);
                return null;
            case 97254715:
                return Calendar.getInstance();
            case 97254716:
                ((Calendar) receiver).setTime((Date) args[0]);
                return null;
            case 97254717:
                ((Calendar) receiver).add((Integer) args[0], (Integer) args[1]);
                return null;
            case 97254718:
                return ((Calendar) receiver).getTime();
            case 97254719:
                // Returns epoch milliseconds as a boxed Long, which 97254755 and Timer scheduling
                // compare against.
                return ((Date) receiver).getTime();
            case 97254720:
                ((Camera) receiver).setPreviewDisplay((SurfaceHolder) args[0]);
                return null;
            case 97254721:
                ((Camera) receiver).setPreviewTexture((SurfaceTexture) args[0]);
                return null;
            case 97254722:
                ((JSONException) receiver).printStackTrace();
                return null;
            case 97254723:
                return Uri.parse((String) args[0]);
            case 97254724:
                // The mode is an int unboxed from args[1], commonly Context.MODE_PRIVATE, which is
                // 0. Repeated calls with the same name return the same preferences object.
                return ((Context) receiver).getSharedPreferences((String) args[0], ((Integer) args[1]).intValue());
            case 97254725:
                return ((SharedPreferences) receiver).edit();
            case 97254726:
                // Edits stay on the editor until 97254727 or 97254739 runs, and readers through
                // 97254733 see nothing before that. Each put returns the editor for chaining.
                return ((SharedPreferences.Editor) receiver).putString((String) args[0], (String) args[1]);
            case 97254727:
                ((SharedPreferences.Editor) receiver).apply();
                return null;
            case 97254728:
                return ((Exception) receiver).getMessage();
            case 97254729:
                return ((SharedPreferences.Editor) receiver).putInt((String) args[0], (Integer) args[1]);
            case 97254730:
                // The value must be a Long. An Integer 5 fails the cast here even though putInt
                // would accept it.
                return ((SharedPreferences.Editor) receiver).putLong((String) args[0], (Long) args[1]);
            case 97254731:
                return ((SharedPreferences.Editor) receiver).putBoolean((String) args[0], (Boolean) args[1]);
            case 97254732:
                return ((SharedPreferences.Editor) receiver).putFloat((String) args[0], (Float) args[1]);
            case 97254733:
                return ((SharedPreferences) receiver).getString((String) args[0], (String) args[1]);
            case 97254734:
                // The default must be an Integer. If the stored value under that key has another
                // type, SharedPreferences throws ClassCastException.
                return ((SharedPreferences) receiver).getInt((String) args[0], (Integer) args[1]);
            case 97254735:
                return ((SharedPreferences) receiver).getLong((String) args[0], (Long) args[1]);
            case 97254736:
                return ((SharedPreferences) receiver).getBoolean((String) args[0], (Boolean) args[1]);
            case 97254737:
                return ((SharedPreferences) receiver).getFloat((String) args[0], (Float) args[1]);
            case 97254738:
                return ((SharedPreferences.Editor) receiver).remove((String) args[0]);
            case 97254739:
                return ((SharedPreferences.Editor) receiver).commit();
            case 97254740:
                // Marks everything for removal. On commit or apply the clear runs before any puts
                // made on the same editor.
                return ((SharedPreferences.Editor) receiver).clear();
            case 97254741:
                return ((SharedPreferences) receiver).contains((String) args[0]);
            case 97254742:
                return LocationServices.getFusedLocationProviderClient((Activity) args[0]);
            case 97254743:
                // The returned Task may complete with a null Location when the device has no last
                // fix. A listener attached by 97254744 therefore checks for null before 97254676.
                return ((FusedLocationProviderClient) receiver).getLastLocation();
            case 97254744:
                // This overload ties the listener to the activity in args[0], so it is dropped
                // when that activity stops.
                return ((Task) receiver).addOnCompleteListener((Activity) args[0], (OnCompleteListener) args[1]);
            case 97254745:
                return String.valueOf(((Integer) args[0]).intValue());
            case 97254746:
                return ((String) receiver).replaceAll((String) args[0], (String) args[1]);
            case 97254747:
                return ((ArrayList<Object>) receiver).add(args[0]);
            case 97254748:
                // Returns an int status as a boxed Integer, where 0 means services are available.
                return GooglePlayServicesUtil.isGooglePlayServicesAvailable((Context) args[0]);
            case 97254749:
                return Log.isLoggable((String) args[0], (Integer) args[1]);
            case 97254750:
                // The delay must be a Long. Returns a boxed Boolean, false when the Handler's
                // looper is quitting.
                return ((Handler) receiver).postDelayed((Runnable) args[0], ((Long) args[1]).longValue());
            case 97254751:
                return ((Calendar) receiver).get((Integer) args[0]);
            case 97254752:
                return ((RuntimeException) receiver).getMessage();
            case 97254753:
                return ((SimpleDateFormat) receiver).format((Date) args[0]);
            case 97254754:
                return ((ParseException) receiver).getMessage();
            case 97254755:
                // Returns a negative, zero or positive Integer as the receiver is before, equal to
                // or after args[0].
                return ((Date) receiver).compareTo((Date) args[0]);
            case 97254756:
                return ((String) receiver).length();
            case 97254757:
                // Returns years since 1900. 97254758 returns the month from 0 to 11 and 97254759
                // the day of month from 1 to 31.
                return ((Date) receiver).getYear();
            case 97254758:
                return ((Date) receiver).getMonth();
            case 97254759:
                return ((Date) receiver).getDate();
            case 97254760:
                // Takes year minus 1900, a 0-based month, then day, hour, minute and second, all
                // as Integer. Returns UTC milliseconds as a boxed Long.
                return Date.UTC((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3], (Integer) args[4], (Integer) args[5]);
            case 97254761:
                return CharBuffer.wrap((CharSequence) args[0]);
            case 97254762:
                // Can throw CharacterCodingException for unmappable input. The ByteBuffer it
                // returns is read through 97254763 and 97254764.
                return ((CharsetEncoder) receiver).encode((CharBuffer) args[0]);
            case 97254763:
                // The backing array can be longer than the encoded data. Only the bytes from index
                // 0 up to the limit from 97254764 are valid.
                return ((ByteBuffer) receiver).array();
            case 97254764:
                return ((ByteBuffer) receiver).limit();
            case 97254765:
                return ((WebView) receiver).getContext();
            case 97254766:
                // Reached through the GET_STRING constant. An unknown id throws
                // Resources.NotFoundException.
                return ((Resources) receiver).getString(((Integer) args[0]).intValue());
            case 97254767:
                return ((AlertDialog.Builder) receiver).setTitle((CharSequence) args[0]);
            case 97254768:
                return ((AlertDialog.Builder) receiver).setCancelable((Boolean) args[0]);
            case 97254769:
                return ((AlertDialog.Builder) receiver).create();
            case 97254770:
                ((AlertDialog) receiver).show();
                return null;
            case 97254771:
                return ((Intent) receiver).addCategory((String) args[0]);
            case 97254772:
                return ((Intent) receiver).setType((String) args[0]);
            case 97254773:
                // Static call; the receiver is ignored. The returned Intent wraps args[0] and
                // shows args[1] as the title.
                return Intent.createChooser((Intent) args[0], (CharSequence) args[1]);
            case 97254774:
                return ((SecurityException) receiver).getMessage();
            case 97254775:
                return ((WebView) receiver).getSettings();
            case 97254776:
                ((WebSettings) receiver).setJavaScriptEnabled((Boolean) args[0]);
                return null;
            case 97254777:
                ((WebSettings) receiver).setJavaScriptCanOpenWindowsAutomatically((Boolean) args[0]);
                return null;
            case 97254778:
                ((WebSettings) receiver).setSupportMultipleWindows((Boolean) args[0]);
                return null;
            case 97254779:
                ((Dialog) receiver).setContentView((View) args[0]);
                return null;
            case 97254780:
                ((Dialog) receiver).show();
                return null;
            case 97254781:
                ((Dialog) receiver).setOnKeyListener((DialogInterface.OnKeyListener) args[0]);
                return null;
            case 97254782:
                ((WebView) receiver).setWebViewClient((WebViewClient) args[0]);
                return null;
            case 97254783:
                ((WebView) receiver).setWebChromeClient((WebChromeClient) args[0]);
                return null;
            case 97254784:
                ((WebView.WebViewTransport) receiver).setWebView((WebView) args[0]);
                return null;
            case 97254785:
                ((Message) receiver).sendToTarget();
                return null;
            case 97254786:
                ((WebView) receiver).setVisibility((Integer) args[0]);
                return null;
            case 97254787:
                ((WebView) receiver).destroy();
                return null;
            case 97254788:
                ((JsResult) receiver).cancel();
                return null;
            case 97254789:
                ((JsResult) receiver).confirm();
                return null;
            case 97254790:
                // The default in args[1] must be a Double and is returned when the extra is
                // missing.
                return ((Intent) receiver).getDoubleExtra((String) args[0], (Double) args[1]);
            case 97254791:
                return ((Intent) receiver).getIntExtra((String) args[0], (Integer) args[1]);
            case 97254792:
                ((MapView) receiver).setPOIItemEventListener((MapView.POIItemEventListener) args[0]);
                return null;
            case 97254793:
                ((ImageView) receiver).setVisibility((Integer) args[0]);
                return null;
            case 97254794:
                ((Animation) receiver).setFillAfter((Boolean) args[0]);
                return null;
            case 97254795:
                ((Animation) receiver).setDuration((Long) args[0]);
                // The duration must be a Long, in milliseconds.
                return null;
            case 97254796:
                ((View) receiver).setAnimation((Animation) args[0]);
                return null;
            default:
                // Covers any id outside 97254597 to 97254796 and does nothing.
                return null;
        }
    }

    // Always returns null.
    public static Object invokeNoOp(Object receiver, int callId, Object[] args) throws Throwable {
        // Never reads its arguments, so any receiver, id or args array, including null, is
        // accepted and nothing is thrown.
        return null;
    }
}
