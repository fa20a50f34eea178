package unnamed;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.GeofencingEvent;
import com.norsania.mi.creditcard.DetectionInfo;
import com.norsania.mi.ocr.OcrConfig;

import java.io.BufferedReader;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.Locale;

public class CallDispatcher {
    // Integer values decoded from encoded strings when the class is loaded.
    public static final int CONST_1 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -870239723, -748608260, -1647435869, 1635303218, false));
    public static final int CONST_2 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1258725129, 1273591855, false));
    public static final int CONST_3 = Integer.parseInt(StringDecoder.decode(-1403606787, new byte[]{}, -217237566, -1555962982, false));
    public static final int CONST_4 = Integer.parseInt(StringDecoder.decode(841953525, -415164911, -1367499327, new byte[]{}, false));
    public static final int CONST_5 = Integer.parseInt(StringDecoder.decode(1063321933, -933861993, new byte[]{}, 74974867, false));
    public static final int CONST_6 = Integer.parseInt(StringDecoder.decode(325766861, -1014517555, new byte[]{}, -1264224392, 739393221, false));
    public static final int CONST_7 = Integer.parseInt(StringDecoder.decode(721979412, new byte[]{}, 572742047, -505628262, false));
    public static final int CONST_8 = Integer.parseInt(StringDecoder.decode(647992734, 1219914497, new byte[]{}, false));
    public static final int CONST_9 = Integer.parseInt(StringDecoder.decode(-1765334018, 561286622, 2098463338, 509125153, new byte[]{}, false));
    public static final int CONST_10 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -967612036, 1048879915, false));
    public static final int CONST_11 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1608399945, 630489721, false));
    public static final int CONST_12 = Integer.parseInt(StringDecoder.decode(-28793460, new byte[]{}, -364893153, false));
    public static final int CONST_13 = Integer.parseInt(StringDecoder.decode(-395742472, -98684689, new byte[]{}, false));
    public static final int CONST_14 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1085339341, -1004097228, -1547031604, 1273532573, false));
    public static final int CONST_15 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1583400944, 1478708970, 1867440241, false));
    public static final int CONST_16 = Integer.parseInt(StringDecoder.decode(1398046431, 2018926329, -1079560239, new byte[]{}, false));
    public static final int CONST_17 = Integer.parseInt(StringDecoder.decode(-1944781586, new byte[]{}, -1661148340, -1649008890, 1430954482, false));
    public static final int CONST_18 = Integer.parseInt(StringDecoder.decode(-755494716, new byte[]{}, 295808948, false));
    public static final int CONST_19 = Integer.parseInt(StringDecoder.decode(-475397854, new byte[]{}, -1924011435, false));
    public static final int CONST_20 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1755036184, -327146262, false));
    public static final int CONST_21 = Integer.parseInt(StringDecoder.decode(1995016773, new byte[]{}, -1327896812, false));
    public static final int CONST_22 = Integer.parseInt(StringDecoder.decode(-742076313, -266045861, -440595249, new byte[]{}, -1530147626, false));
    public static final int CONST_23 = Integer.parseInt(StringDecoder.decode(267095444, -1457580680, new byte[]{}, false));
    public static final int CONST_24 = Integer.parseInt(StringDecoder.decode(-1431610708, new byte[]{}, -590795009, false));
    public static final int CONST_25 = Integer.parseInt(StringDecoder.decode(-331171340, -222672338, new byte[]{}, 1109937526, 498964917, false));
    public static final int CONST_26 = Integer.parseInt(StringDecoder.decode(54260299, 1812124990, new byte[]{}, false));
    public static final int CONST_27 = Integer.parseInt(StringDecoder.decode(1980210542, new byte[]{}, -477341301, false));
    public static final int CONST_28 = Integer.parseInt(StringDecoder.decode(-470698089, 2271608, -914381352, new byte[]{}, -1927876860, false));
    public static final int CONST_29 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1055098906, 1622912294, false));
    public static final int CONST_30 = Integer.parseInt(StringDecoder.decode(658775382, -1961563562, new byte[]{}, -1427217464, false));
    public static final int CONST_31 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1718347703, -700950281, 1909077960, false));
    public static final int CONST_32 = Integer.parseInt(StringDecoder.decode(878488846, -1301402072, new byte[]{}, false));
    public static final int CONST_33 = Integer.parseInt(StringDecoder.decode(-1109725503, -806820317, -1148005934, 513901071, new byte[]{}, false));
    public static final int CONST_34 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 428511926, -1160673676, 979175823, -1856021904, false));
    public static final int CONST_35 = Integer.parseInt(StringDecoder.decode(-600403248, 1258661015, -1252181658, -1797976059, new byte[]{}, false));
    public static final int CONST_36 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1652493062, -1528066725, false));
    public static final int CONST_37 = Integer.parseInt(StringDecoder.decode(2098796475, -1090592242, new byte[]{}, -2131557975, false));
    public static final int CONST_38 = Integer.parseInt(StringDecoder.decode(-1710072272, -2145749390, new byte[]{}, false));
    public static final int CONST_39 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1581824861, 1391485778, 92019165, false));
    public static final int CONST_40 = Integer.parseInt(StringDecoder.decode(-648923466, new byte[]{}, -1347173622, false));
    public static final int CONST_41 = Integer.parseInt(StringDecoder.decode(-910169521, new byte[]{}, -1973505873, false));
    public static final int CONST_42 = Integer.parseInt(StringDecoder.decode(1360914489, new byte[]{}, 2059052937, 1261625875, false));
    public static final int CONST_43 = Integer.parseInt(StringDecoder.decode(2002684599, -1044429684, new byte[]{}, -1102980058, -781988255, false));
    public static final int CONST_44 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 368554790, -786649597, false));
    public static final int CONST_45 = Integer.parseInt(StringDecoder.decode(-1894847365, new byte[]{}, 1637169942, 1964707454, 1358981505, false));
    public static final int CONST_46 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1309848292, -1838081376, 89154551, -100108021, false));
    public static final int CONST_47 = Integer.parseInt(StringDecoder.decode(1218551356, -1478444641, new byte[]{}, 91406672, -2133031534, false));
    public static final int CONST_48 = Integer.parseInt(StringDecoder.decode(-543216346, -1014020545, new byte[]{}, 1187712102, false));
    public static final int CONST_49 = Integer.parseInt(StringDecoder.decode(2097859237, 2114346492, new byte[]{}, false));
    public static final int CONST_50 = Integer.parseInt(StringDecoder.decode(-1683366720, new byte[]{}, -826681914, false));
    public static final int CONST_51 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1662444626, -1109050829, false));
    public static final int CONST_52 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 218979814, 54542573, false));
    public static final int CONST_53 = Integer.parseInt(StringDecoder.decode(-1157320039, -92914012, 1883577299, new byte[]{}, false));
    public static final int CONST_54 = Integer.parseInt(StringDecoder.decode(-1362890860, -1383270280, 95134975, -1161865614, new byte[]{}, false));
    public static final int CONST_55 = Integer.parseInt(StringDecoder.decode(-1932166965, 481036254, -1396043893, new byte[]{}, 2018536403, false));
    public static final int CONST_56 = Integer.parseInt(StringDecoder.decode(-597937819, 142018164, new byte[]{}, 271897499, -1023049628, false));
    public static final int CONST_57 = Integer.parseInt(StringDecoder.decode(-1444865751, new byte[]{}, -1291759699, 1874713368, -1164506693, false));
    public static final int CONST_58 = Integer.parseInt(StringDecoder.decode(-1872204685, 1260152123, new byte[]{}, 2005312140, false));
    public static final int CONST_59 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 691525868, -1331974110, false));
    public static final int CONST_60 = Integer.parseInt(StringDecoder.decode(-821773329, -175550086, -711169678, new byte[]{}, -2035074220, false));
    public static final int CONST_61 = Integer.parseInt(StringDecoder.decode(-1643462103, -1211186918, -362886088, new byte[]{}, -819143577, false));
    public static final int CONST_62 = Integer.parseInt(StringDecoder.decode(412402585, 1340559802, new byte[]{}, -318254594, 1456078859, false));
    public static final int CONST_63 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1903007258, -2026835655, -1800499655, 576078247, false));
    public static final int CONST_64 = Integer.parseInt(StringDecoder.decode(-179017521, -1004069787, 1681974813, -1906163558, new byte[]{}, false));
    public static final int CONST_65 = Integer.parseInt(StringDecoder.decode(2071299712, -2039300199, new byte[]{}, 1541371461, false));
    public static final int CONST_66 = Integer.parseInt(StringDecoder.decode(385697306, 64658803, new byte[]{}, 1573877768, -1296216437, false));
    public static final int CONST_67 = Integer.parseInt(StringDecoder.decode(-1181293304, 1056162582, new byte[]{}, -1129633091, false));
    public static final int CONST_68 = Integer.parseInt(StringDecoder.decode(1217154301, -1383004113, 1466995210, new byte[]{}, -217009604, false));
    public static final int CONST_69 = Integer.parseInt(StringDecoder.decode(1919487891, 1139095581, new byte[]{}, -996358774, false));
    public static final int CONST_70 = Integer.parseInt(StringDecoder.decode(-425402600, new byte[]{}, -1049326323, -907822330, -1646709218, false));
    public static final int CONST_71 = Integer.parseInt(StringDecoder.decode(1256257486, 984408067, new byte[]{}, 123103716, -1005272354, false));
    public static final int CONST_72 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1299658866, 1879098690, false));
    public static final int CONST_73 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1331193716, 1315180647, false));
    public static final int CONST_74 = Integer.parseInt(StringDecoder.decode(428906276, new byte[]{}, -1979812304, 1090786123, 1302025548, false));
    public static final int CONST_75 = Integer.parseInt(StringDecoder.decode(2093036459, new byte[]{}, -123287173, false));
    public static final int CONST_76 = Integer.parseInt(StringDecoder.decode(-711243042, -1273408995, new byte[]{}, 162905695, false));
    public static final int CONST_77 = Integer.parseInt(StringDecoder.decode(-1819019621, new byte[]{}, -451084655, 1635038208, 1542962119, false));
    public static final int CONST_78 = Integer.parseInt(StringDecoder.decode(1556392257, -1072841962, 282365511, 846345081, new byte[]{}, false));
    public static final int CONST_79 = Integer.parseInt(StringDecoder.decode(146318143, new byte[]{}, -1601090111, -1223359164, false));
    public static final int CONST_80 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1191797855, -903811888, -1229754148, false));
    public static final int CONST_81 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1139519070, -37092355, -1947742089, -229733891, false));
    public static final int CONST_82 = Integer.parseInt(StringDecoder.decode(-183254583, 1500795197, new byte[]{}, 792700774, false));
    public static final int CONST_83 = Integer.parseInt(StringDecoder.decode(1387635079, new byte[]{}, 783979628, 531115313, 1723696005, false));
    public static final int CONST_84 = Integer.parseInt(StringDecoder.decode(-2140969365, 1996153434, 818731595, new byte[]{}, false));
    public static final int CONST_85 = Integer.parseInt(StringDecoder.decode(2087755073, -919358197, -22319866, new byte[]{}, false));
    public static final int CONST_86 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 989399831, 185865590, 1581173199, false));
    public static final int CONST_87 = Integer.parseInt(StringDecoder.decode(536006251, new byte[]{}, 447485045, 1330043961, false));
    public static final int CONST_88 = Integer.parseInt(StringDecoder.decode(-1871784389, 559502006, -560577190, new byte[]{}, 1911157600, false));
    public static final int CONST_89 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1488727403, -451039171, 1364026169, 580060876, false));
    public static final int CONST_90 = Integer.parseInt(StringDecoder.decode(-1814157420, 1212045721, new byte[]{}, 1314479418, 901966086, false));
    public static final int CONST_91 = Integer.parseInt(StringDecoder.decode(967659769, new byte[]{}, -141491164, -371483984, -263248287, false));
    public static final int CONST_92 = Integer.parseInt(StringDecoder.decode(409687633, -1434721997, new byte[]{}, 718781350, false));
    public static final int CONST_93 = Integer.parseInt(StringDecoder.decode(-1534392198, -1208319437, -1598081605, new byte[]{}, 354894788, false));
    public static final int CONST_94 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 128100167, -188054410, false));
    public static final int CONST_95 = Integer.parseInt(StringDecoder.decode(1182694395, -394766705, -2048960391, new byte[]{}, 1368653966, false));
    public static final int CONST_96 = Integer.parseInt(StringDecoder.decode(855460448, 822254645, 1632759821, new byte[]{}, false));
    public static final int CONST_97 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 277992091, 331859865, -1153093168, false));
    public static final int CONST_98 = Integer.parseInt(StringDecoder.decode(1337248398, -1368135700, 173214357, -818034676, new byte[]{}, false));
    public static final int CONST_99 = Integer.parseInt(StringDecoder.decode(1555846618, 742314180, new byte[]{}, 1778383890, false));
    public static final int CONST_100 = Integer.parseInt(StringDecoder.decode(-146265673, 889622591, -228570672, new byte[]{}, false));
    public static final int CONST_101 = Integer.parseInt(StringDecoder.decode(-646617725, 1949867817, -171847707, 1638081905, new byte[]{}, false));
    public static final int CONST_102 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -557341701, 22758273, -1977948772, false));
    public static final int CONST_103 = Integer.parseInt(StringDecoder.decode(-1711271091, -1934155368, -1923679733, 348828144, new byte[]{}, false));
    public static final int CONST_104 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1926863494, 444898039, false));
    public static final int CONST_105 = Integer.parseInt(StringDecoder.decode(201856937, new byte[]{}, 1726060108, 1387445128, -2063538978, false));
    public static final int CONST_106 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1737152999, -360674437, false));
    public static final int CONST_107 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 465842983, -1219169350, 2101900841, false));
    public static final int CONST_108 = Integer.parseInt(StringDecoder.decode(1747215273, 217545229, 675045952, -1318986899, new byte[]{}, false));
    public static final int CONST_109 = Integer.parseInt(StringDecoder.decode(2072726037, -1586958514, new byte[]{}, false));
    public static final int CONST_110 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -312605991, -2131900464, 1420897607, false));
    public static final int CONST_111 = Integer.parseInt(StringDecoder.decode(-387709225, 155596518, new byte[]{}, -220722935, 107015251, false));
    public static final int CONST_112 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1182636349, -1377454914, 1398416605, 1077705093, false));
    public static final int CONST_113 = Integer.parseInt(StringDecoder.decode(-2090233809, new byte[]{}, -1650953498, -920774963, false));
    public static final int CONST_114 = Integer.parseInt(StringDecoder.decode(-1720398953, 62754633, 179553232, new byte[]{}, false));
    public static final int CONST_115 = Integer.parseInt(StringDecoder.decode(-2122995720, 1024270132, new byte[]{}, -607656581, -50655261, false));
    public static final int CONST_116 = Integer.parseInt(StringDecoder.decode(657807710, 610206447, -1553113165, new byte[]{}, false));
    public static final int CONST_117 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1003588598, -1717965549, 610680024, -272122089, false));
    public static final int CONST_118 = Integer.parseInt(StringDecoder.decode(63744300, new byte[]{}, -1405767826, 1533457750, -594140326, false));
    public static final int CONST_119 = Integer.parseInt(StringDecoder.decode(-313919250, 501385474, -363698190, new byte[]{}, 176337421, false));
    public static final int CONST_120 = Integer.parseInt(StringDecoder.decode(-752293145, new byte[]{}, -1376747944, 689879971, 1133654535, false));
    public static final int CONST_121 = Integer.parseInt(StringDecoder.decode(-593361642, -1247314214, -62534842, -1818364138, new byte[]{}, false));
    public static final int CONST_122 = Integer.parseInt(StringDecoder.decode(2067853415, new byte[]{}, -1886146763, -1623029386, 1035444810, false));
    public static final int CONST_123 = Integer.parseInt(StringDecoder.decode(-500884473, 19559062, new byte[]{}, -800498777, -891080082, false));
    public static final int CONST_124 = Integer.parseInt(StringDecoder.decode(301257535, -828858865, new byte[]{}, 65018503, false));
    public static final int CONST_125 = Integer.parseInt(StringDecoder.decode(-964264665, new byte[]{}, 1828690500, -2075254620, -1657999703, false));
    public static final int CONST_126 = Integer.parseInt(StringDecoder.decode(-1109614682, new byte[]{}, 440471851, 401580252, false));
    public static final int CONST_127 = Integer.parseInt(StringDecoder.decode(417901192, -2126483306, 35703163, 2075198778, new byte[]{}, false));
    public static final int CONST_128 = Integer.parseInt(StringDecoder.decode(605038647, new byte[]{}, -39763893, -1370885266, false));
    public static final int CONST_129 = Integer.parseInt(StringDecoder.decode(628319109, 1926523218, 2015162216, new byte[]{}, false));
    public static final int CONST_130 = Integer.parseInt(StringDecoder.decode(-806265830, 822059414, -1428855912, new byte[]{}, 1958805431, false));
    public static final int CONST_131 = Integer.parseInt(StringDecoder.decode(-1975992530, new byte[]{}, -1278001848, 1312701654, false));
    public static final int CONST_132 = Integer.parseInt(StringDecoder.decode(16927147, 778602391, new byte[]{}, 16923663, 1955111487, false));
    public static final int CONST_133 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -754650326, 220635427, -1681158895, false));
    public static final int CONST_134 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -481536587, 1946574672, -342436095, 2097467012, false));
    public static final int CONST_135 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -459625016, -1047902649, -189642677, false));
    public static final int CONST_136 = Integer.parseInt(StringDecoder.decode(-1047341754, -180491310, new byte[]{}, false));
    public static final int CONST_137 = Integer.parseInt(StringDecoder.decode(288516595, 373936717, new byte[]{}, -1975931093, -871189261, false));
    public static final int CONST_138 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -205568188, 40553094, 603012127, 2086731002, false));
    public static final int CONST_139 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 880667741, -310852841, 183857930, -889707905, false));
    public static final int CONST_140 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1740795125, 1491521906, false));
    public static final int CONST_141 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 2143819939, -1356024795, false));
    public static final int CONST_142 = Integer.parseInt(StringDecoder.decode(-1776684657, -1417728943, new byte[]{}, false));
    public static final int CONST_143 = Integer.parseInt(StringDecoder.decode(1966859112, 2130201097, -2140739229, new byte[]{}, 899508798, false));
    public static final int CONST_144 = Integer.parseInt(StringDecoder.decode(-95151753, -1214328186, 1385653916, new byte[]{}, 559707426, false));
    public static final int CONST_145 = Integer.parseInt(StringDecoder.decode(2072663703, new byte[]{}, 1132613626, false));
    public static final int CONST_146 = Integer.parseInt(StringDecoder.decode(1690525816, new byte[]{}, -174044528, false));
    public static final int CONST_147 = Integer.parseInt(StringDecoder.decode(706432587, 287921109, 105957236, new byte[]{}, false));
    public static final int CONST_148 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1684607021, 474368518, -934784691, 637440825, false));
    public static final int CONST_149 = Integer.parseInt(StringDecoder.decode(850689924, -335093483, new byte[]{}, 1450339667, -1918602661, false));
    public static final int CONST_150 = Integer.parseInt(StringDecoder.decode(223848611, -1332808208, new byte[]{}, false));
    public static final int CONST_151 = Integer.parseInt(StringDecoder.decode(-992212756, new byte[]{}, 1790356463, false));
    public static final int CONST_152 = Integer.parseInt(StringDecoder.decode(979302947, 1957223241, -1982801950, new byte[]{}, false));
    public static final int CONST_153 = Integer.parseInt(StringDecoder.decode(433542134, -2047646025, -1754420472, new byte[]{}, false));
    public static final int CONST_154 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1735991162, 465902415, -529617358, 384119200, false));
    public static final int CONST_155 = Integer.parseInt(StringDecoder.decode(560635886, new byte[]{}, -2057779258, 1010895828, 853842700, false));
    public static final int CONST_156 = Integer.parseInt(StringDecoder.decode(1253559079, new byte[]{}, -653014935, false));
    public static final int CONST_157 = Integer.parseInt(StringDecoder.decode(-248648864, 1504165620, new byte[]{}, -807322644, 17567996, false));
    public static final int CONST_158 = Integer.parseInt(StringDecoder.decode(1935699399, new byte[]{}, 152074930, 255630755, -1717459413, false));
    public static final int CONST_159 = Integer.parseInt(StringDecoder.decode(1935813265, 555634334, new byte[]{}, 368728429, 220363633, false));
    public static final int CONST_160 = Integer.parseInt(StringDecoder.decode(1677573498, -1495527068, -314103905, new byte[]{}, false));
    public static final int CONST_161 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -105692689, 1218725980, 1792673081, 494994418, false));
    public static final int CONST_162 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1786598375, 955345746, -520895493, false));
    public static final int CONST_163 = Integer.parseInt(StringDecoder.decode(770817602, 1804713989, new byte[]{}, 1535453841, -580916978, false));
    public static final int CONST_164 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 541235397, -586615463, 570638632, false));
    public static final int CONST_165 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 54345923, 1212941344, 527237235, -823853064, false));
    public static final int CONST_166 = Integer.parseInt(StringDecoder.decode(1298583615, new byte[]{}, -1896449525, false));
    public static final int CONST_167 = Integer.parseInt(StringDecoder.decode(1676878575, new byte[]{}, 418109088, false));
    public static final int CONST_168 = Integer.parseInt(StringDecoder.decode(702667053, new byte[]{}, -1298108484, 1779310026, false));
    public static final int CONST_169 = Integer.parseInt(StringDecoder.decode(-928198015, new byte[]{}, -278100137, -1930125059, false));
    public static final int CONST_170 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -556683024, -839628800, -411172611, 2010987130, false));
    public static final int CONST_171 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 721586770, 1288765189, 1924378932, false));
    public static final int CONST_172 = Integer.parseInt(StringDecoder.decode(-623238199, new byte[]{}, -1604178901, 35085147, -1005608385, false));
    public static final int CONST_173 = Integer.parseInt(StringDecoder.decode(530748325, new byte[]{}, 389080747, false));
    public static final int CONST_174 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -324884016, -1352959704, 1395772045, false));
    public static final int CONST_175 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1937879358, -712700483, -1614647431, 1034363142, false));
    public static final int CONST_176 = Integer.parseInt(StringDecoder.decode(583709915, 867670502, new byte[]{}, false));
    public static final int CONST_177 = Integer.parseInt(StringDecoder.decode(-1478320544, 245136790, -2138124090, new byte[]{}, -1554695175, false));
    public static final int CONST_178 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1153425676, 1709339035, 1093996589, -1853335001, false));
    public static final int CONST_179 = Integer.parseInt(StringDecoder.decode(1612220521, 1607818001, new byte[]{}, -599873069, false));
    public static final int CONST_180 = Integer.parseInt(StringDecoder.decode(-1211139287, 737714413, -1388925431, new byte[]{}, false));
    public static final int CONST_181 = Integer.parseInt(StringDecoder.decode(-1249301468, new byte[]{}, 1165714822, 29563450, false));
    public static final int CONST_182 = Integer.parseInt(StringDecoder.decode(1987550346, -483561347, 1817782056, new byte[]{}, 2124167063, false));
    public static final int CONST_183 = Integer.parseInt(StringDecoder.decode(1111114337, -1998041250, new byte[]{}, 799349541, false));
    public static final int CONST_184 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -1556244145, 1738051672, 311397880, -371511269, false));
    public static final int CONST_185 = Integer.parseInt(StringDecoder.decode(-786606985, -755649606, new byte[]{}, false));
    public static final int CONST_186 = Integer.parseInt(StringDecoder.decode(-1584408386, new byte[]{}, -834190900, 652182224, 442914441, false));
    public static final int CONST_187 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 1352398487, 1715019998, false));
    public static final int CONST_188 = Integer.parseInt(StringDecoder.decode(487353340, 1803553194, new byte[]{}, false));
    public static final int CONST_189 = Integer.parseInt(StringDecoder.decode(114964469, -2036867331, -1651069738, new byte[]{}, false));
    public static final int CONST_190 = Integer.parseInt(StringDecoder.decode(-1835765829, new byte[]{}, -1399340375, 2061610765, false));
    public static final int CONST_191 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -607168722, 1721019848, 2032176017, false));
    public static final int CONST_192 = Integer.parseInt(StringDecoder.decode(new byte[]{}, 320104717, 1128794661, 1933617815, false));
    public static final int CONST_193 = Integer.parseInt(StringDecoder.decode(938717637, -1724155635, new byte[]{}, false));
    public static final int CONST_194 = Integer.parseInt(StringDecoder.decode(2040139126, new byte[]{}, -241822459, false));
    public static final int CONST_195 = Integer.parseInt(StringDecoder.decode(1786759875, new byte[]{}, -697588937, false));
    public static final int CONST_196 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -255615786, 1913167887, false));
    public static final int CONST_197 = Integer.parseInt(StringDecoder.decode(860385718, 725722434, new byte[]{}, -1327790760, 1019122447, false));
    public static final int CONST_198 = Integer.parseInt(StringDecoder.decode(-52699517, new byte[]{}, 477761590, -49694472, false));
    public static final int CONST_199 = Integer.parseInt(StringDecoder.decode(368840058, 997173521, new byte[]{}, false));
    public static final int CONST_200 = Integer.parseInt(StringDecoder.decode(1913805981, 976262, new byte[]{}, 290139339, false));

    // Performs the library call selected by code on target with args; void calls return null.
    public static Object invokeByCode(Object target, int code, Object[] args) throws Throwable {
        switch (code) {
            case 97254797:
                ((android.location.Location) target).setLongitude(((Double) args[0]).doubleValue());
                return null;
            case 97254798:
                ((android.location.Location) target).setLatitude(((Double) args[0]).doubleValue());
                return null;
            case 97254799:
                ((net.daum.mf.map.api.MapView) target).removeAllPOIItems();
                return null;
            case 97254800:
                return Integer.valueOf(((android.view.View) target).getId());
            case 97254801:
                return ((net.daum.mf.map.api.MapPOIItem) target).getItemName();
            case 97254802: {
                Object key = args[0];
                return ((java.util.Hashtable) target).get(key);
            }
            case 97254803:
                return ((android.app.Activity) target).getWindowManager();
            case 97254804:
                return ((android.view.WindowManager) target).getDefaultDisplay();
            case 97254805:
                ((android.view.Display) target).getMetrics((android.util.DisplayMetrics) args[0]);
                return null;
            case 97254806:
                ((android.os.Bundle) target).putStringArrayList(
                        (String) args[0],
                        (java.util.ArrayList<String>) args[1]
                );
                return null;
            case 97254807:
                ((android.os.Bundle) target).putInt(
                        (String) args[0],
                        ((Integer) args[1]).intValue()
                );
                return null;
            case 97254808:
                ((androidx.fragment.app.Fragment) target).setArguments((android.os.Bundle) args[0]);
                return null;
            case 97254809:
                return ((androidx.fragment.app.Fragment) target).getArguments();
            case 97254810:
                return ((android.os.Bundle) target).getStringArrayList((String) args[0]);
            case 97254811:
                return Integer.valueOf(
                        ((android.os.Bundle) target).getInt((String) args[0])
                );
            case 97254812:
                return ((android.view.LayoutInflater) target).inflate(
                        ((Integer) args[0]).intValue(),
                        (android.view.ViewGroup) args[1],
                        ((Boolean) args[2]).booleanValue()
                );
            case 97254813:
                ((Throwable) target).printStackTrace();
                return null;
            case 97254814:
                return Double.valueOf(
                        Math.pow(
                                ((Double) args[0]).doubleValue(),
                                ((Double) args[1]).doubleValue()
                        )
                );
            case 97254815:
                return Integer.valueOf(((java.util.List) target).size());
            case 97254816:
                return ((java.util.List) target).iterator();
            case 97254817:
                return ((com.google.zxing.Result) target).getResultPoints();
            case 97254818:
                return Arrays.asList((Object[]) args[0]);
            case 97254819:
                return Boolean.valueOf(((java.util.List) target).isEmpty());
            case 97254820:
                return Integer.valueOf(((android.graphics.Bitmap) target).getWidth());
            case 97254821:
                return Integer.valueOf(((android.graphics.Bitmap) target).getHeight());
            case 97254822:
                return android.graphics.Bitmap.createBitmap(
                        ((Integer) args[0]).intValue(),
                        ((Integer) args[1]).intValue(),
                        (android.graphics.Bitmap.Config) args[2]
                );
            case 97254823:
                ((android.graphics.Canvas) target).drawBitmap(
                        (android.graphics.Bitmap) args[0],
                        ((Float) args[1]).floatValue(),
                        ((Float) args[2]).floatValue(),
                        (android.graphics.Paint) args[3]
                );
                return null;
            case 97254824:
                ((android.graphics.Paint) target).setColor(
                        ((Integer) args[0]).intValue()
                );
                return null;
            case 97254825:
                ((android.graphics.Paint) target).setStrokeWidth(
                        ((Float) args[0]).floatValue()
                );
                return null;
            case 97254826:
                return ((java.util.List) target).get(
                        ((Integer) args[0]).intValue()
                );
            case 97254827:
                return Float.valueOf(((com.google.zxing.ResultPoint) target).getX());
            case 97254828:
                return Float.valueOf(((com.google.zxing.ResultPoint) target).getY());
            case 97254829:
                ((android.graphics.Canvas) target).drawLine(
                        ((Float) args[0]).floatValue(),
                        ((Float) args[1]).floatValue(),
                        ((Float) args[2]).floatValue(),
                        ((Float) args[3]).floatValue(),
                        (android.graphics.Paint) args[4]
                );
                return null;
            case 97254830:
                return ((com.google.zxing.Result) target).getBarcodeFormat();
            case 97254831:
                ((android.graphics.Canvas) target).drawPoint(
                        ((Float) args[0]).floatValue(),
                        ((Float) args[1]).floatValue(),
                        (android.graphics.Paint) args[2]
                );
                return null;
            case 97254832:
                return ((com.google.zxing.Result) target).getText();
            case 97254833:
                return ((com.google.zxing.Result) target).getRawBytes();
            case 97254834:
                return ((com.google.zxing.Result) target).getResultMetadata();
            case 97254835:
                return Long.valueOf(((com.google.zxing.Result) target).getTimestamp());
            case 97254836:
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setRequestId((String) args[0]);
            case 97254837:
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setTransitionTypes(((Integer) args[0]).intValue());
            case 97254838:
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setCircularRegion(
                                ((Double) args[0]).doubleValue(),
                                ((Double) args[1]).doubleValue(),
                                ((Float) args[2]).floatValue()
                        );
            case 97254839:
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setExpirationDuration(
                                ((Long) args[0]).longValue()
                        );
            case 97254840:
                return ((com.google.android.gms.location.Geofence.Builder) target).build();
            case 97254841:
                return ((androidx.work.Constraints.Builder) target)
                        .setRequiredNetworkType(
                                (androidx.work.NetworkType) args[0]
                        );
            case 97254842:
                return ((androidx.work.Constraints.Builder) target).build();
            case 97254843:
                return ((androidx.work.Data.Builder) target)
                        .putString(
                                (String) args[0],
                                (String) args[1]
                        );
            case 97254844:
                return ((androidx.work.Data.Builder) target)
                        .putInt(
                                (String) args[0],
                                ((Integer) args[1]).intValue()
                        );
            case 97254845:
                return ((androidx.work.Data.Builder) target).build();
            case 97254846:
                return ((androidx.work.OneTimeWorkRequest.Builder) target)
                        .setInputData(
                                (androidx.work.Data) args[0]
                        );
            case 97254847:
                return ((androidx.work.OneTimeWorkRequest.Builder) target)
                        .setConstraints(
                                (androidx.work.Constraints) args[0]
                        );
            case 97254848:
                return ((androidx.work.OneTimeWorkRequest.Builder) target).build();
            case 97254849:
                return androidx.work.WorkManager.getInstance(
                        (android.content.Context) args[0]
                );
            case 97254850:
                return ((androidx.work.WorkManager) target).enqueue(
                        (androidx.work.WorkRequest) args[0]
                );
            case 97254851:
                return ((androidx.work.Data) target)
                        .getString(
                                (String) args[0]
                        );
            case 97254852:
                return Integer.valueOf(
                        ((androidx.work.Data) target).getInt(
                                (String) args[0],
                                ((Integer) args[1]).intValue()
                        )
                );
            case 97254853:
                return Boolean.valueOf(
                        TextUtils.isEmpty(
                                (CharSequence) args[0]
                        )
                );
            case 97254854:
                return ((String) target).toUpperCase();
            case 97254855:
                return ((String) target).toLowerCase();
            case 97254856:
                return Long.valueOf(System.currentTimeMillis());
            case 97254857:
                return RingtoneManager.getDefaultUri(
                        ((Integer) args[0]).intValue()
                );
            case 97254858:
                return ((android.content.Context) target).getSystemService(
                        (String) args[0]
                );
            case 97254859:
                ((android.app.NotificationChannel) target).setDescription(
                        (String) args[0]
                );
                return null;
            case 97254860:
                ((android.app.NotificationChannel) target).enableVibration(
                        ((Boolean) args[0]).booleanValue()
                );
                return null;
            case 97254861:
                ((android.app.NotificationChannel) target).setLockscreenVisibility(
                        ((Integer) args[0]).intValue()
                );
                return null;
            case 97254862:
                ((android.app.NotificationManager) target).createNotificationChannel(
                        (android.app.NotificationChannel) args[0]
                );
                return null;
            case 97254863:
                return ((androidx.core.app.NotificationCompat.Builder) target)
                        .setSmallIcon(
                                ((Integer) args[0]).intValue()
                        );
            case 97254864:
                return ((androidx.core.app.NotificationCompat.Builder) target)
                        .setColor(
                                ((Integer) args[0]).intValue()
                        );
            case 97254865:
                return ((androidx.core.app.NotificationCompat.Builder) target)
                        .setContentTitle(
                                (CharSequence) args[0]
                        );
            case 97254866:
                return ((androidx.core.app.NotificationCompat.Builder) target)
                        .setContentText(
                                (CharSequence) args[0]
                        );
            case 97254867:
                return ((androidx.core.app.NotificationCompat.Builder) target)
                        .setAutoCancel(
                                ((Boolean) args[0]).booleanValue()
                        );
            case 97254868:
                return ((androidx.core.app.NotificationCompat.Builder) target)
                        .setSound(
                                (android.net.Uri) args[0]
                        );
            case 97254869:
                return ((androidx.core.app.NotificationCompat.Builder) target)
                        .setContentIntent(
                                (PendingIntent) args[0]
                        );
            case 97254870:
                return ((androidx.core.app.NotificationCompat.Builder) target).build();
            case 97254871:
                ((android.app.NotificationManager) target).notify(
                        ((Integer) args[0]).intValue(),
                        (android.app.Notification) args[1]
                );
                return null;
            case 97254872:
                return androidx.work.ListenableWorker.Result.success();
            case 97254873:
                return androidx.work.ListenableWorker.Result.failure();
            case 97254874:
                return Integer.valueOf(
                        ((java.io.Reader) target).read(
                                (char[]) args[0]
                        )
                );
            case 97254875:
                ((java.io.Writer) target).write(
                        (char[]) args[0],
                        ((Integer) args[1]).intValue(),
                        ((Integer) args[2]).intValue()
                );
                return null;
            case 97254876:
                return Integer.valueOf(
                        ((java.io.InputStream) target).read(
                                (byte[]) args[0]
                        )
                );
            case 97254877:
                ((java.io.OutputStream) target).write(
                        (byte[]) args[0],
                        ((Integer) args[1]).intValue(),
                        ((Integer) args[2]).intValue()
                );
                return null;
            case 97254878:
                ((java.io.PrintStream) target).println((String) args[0]);
                return null;
            case 97254879:
                ((Exception) target).printStackTrace();
                return null;
            case 97254880:
                return ((android.os.Bundle) target)
                        .getString(
                                (String) args[0]
                        );
            case 97254881:
                return ((android.view.View) target)
                        .findViewById(
                                ((Integer) args[0]).intValue()
                        );
            case 97254882:
                ((android.widget.ImageView) target)
                        .setOnClickListener(
                                (android.view.View.OnClickListener) args[0]
                        );
                return null;
            case 97254883:
                ((android.webkit.WebView) target).loadData(
                        (String) args[0],
                        (String) args[1],
                        (String) args[2]
                );
                return null;
            case 97254884:
                ((android.webkit.WebView) target)
                        .loadUrl((String) args[0]);
                return null;
            case 97254885:
                return Enum.valueOf(
                        (Class) args[0],
                        (String) args[1]
                );
            case 97254886:
                return CharBuffer.allocate(
                        ((Integer) args[0]).intValue()
                );
            case 97254887:
                return Integer.valueOf(
                        ((BufferedReader) target)
                                .read((CharBuffer) args[0])
                );
            case 97254888:
                return ((Buffer) (CharBuffer) target)
                        .rewind();
            case 97254889:
                return ((Appendable) target).append(
                        (CharSequence) args[0],
                        ((Integer) args[1]).intValue(),
                        ((Integer) args[2]).intValue()
                );
            case 97254890:
                return java.lang.System.setProperty(
                        (String) args[0],
                        (String) args[1]
                );
            case 97254891:
                return java.lang.System.clearProperty((String) args[0]);
            case 97254892:
                return GeofencingEvent.fromIntent(
                        (android.content.Intent) args[0]
                );
            case 97254893:
                return Boolean.valueOf(((GeofencingEvent) target).hasError());
            case 97254894:
                return Integer.valueOf(((GeofencingEvent) target).getErrorCode());
            case 97254895:
                return
                        Integer.valueOf(
                                ((GeofencingEvent) target).getGeofenceTransition());
            case 97254896:
                return ((GeofencingEvent) target).getTriggeringGeofences();
            case 97254897:
                return ((com.google.android.gms.location.Geofence) target).getRequestId();
            case 97254898:
                return ((android.content.Context) target).getString(
                        ((Integer) args[0]).intValue(),
                        (Object[]) args[1]
                );
            case 97254899:
                return TextUtils.join(
                        (CharSequence) args[0],
                        (Iterable) args[1]
                );
            case 97254900:
                return Integer.valueOf(((android.graphics.Rect) target).width());
            case 97254901:
                return Integer.valueOf(((android.graphics.Rect) target).height());
            case 97254902:
                ((android.graphics.Rect) target).offset(
                        ((Integer) args[0]).intValue(),
                        ((Integer) args[1]).intValue()
                );
                return null;
            case 97254903:
                ((android.view.View) target).requestLayout();
                return null;
            case 97254904:
                return
                        Boolean.valueOf(
                                ((android.graphics.YuvImage) target).compressToJpeg(
                                (android.graphics.Rect) args[0],
                                ((Integer) args[1]).intValue(),
                                (java.io.OutputStream) args[2]));
            case 97254905:
                return
                        ((java.io.ByteArrayOutputStream) target).toByteArray();
            case 97254906:
                return
                        android.graphics.BitmapFactory.decodeByteArray(
                                (byte[]) args[0],
                                ((Integer) args[1]).intValue(),
                                ((Integer) args[2]).intValue(),
                                (android.graphics.BitmapFactory.Options) args[3]
                        );
            case 97254907:
                return ((android.graphics.Matrix) target).postRotate(
                        ((Float) args[0]).floatValue()
                );
            case 97254908:
                return
                        android.graphics.Bitmap.createBitmap(
                                (android.graphics.Bitmap) args[0],
                                ((Integer) args[1]).intValue(),
                                ((Integer) args[2]).intValue(),
                                ((Integer) args[3]).intValue(),
                                ((Integer) args[4]).intValue(),
                                (android.graphics.Matrix) args[5],
                                ((Boolean) args[6]).booleanValue()
                        );
            case 97254909:
                ((android.content.DialogInterface) target).dismiss();
                return null;
            case 97254910: {
                android.os.Handler handler = (android.os.Handler) args[0];
                int what = ((Integer) args[1]).intValue();
                Object obj = args[2];
                return
                        android.os.Message.obtain(
                                handler,
                                what,
                                obj
                        );
            }
            case 97254911:
                ((android.os.Message) target).setData(
                        (android.os.Bundle) args[0]
                );
                return null;
            case 97254912:
                return android.os.Message.obtain(
                        (android.os.Handler) args[0],
                        ((Integer) args[1]).intValue()
                );
            case 97254913:
                ((android.view.View) target).invalidate();
                return null;
            case 97254914:
                return
                        Integer.valueOf(((android.view.Display) target).getRotation());
            case 97254915:
                return ContextCompat.getMainExecutor(
                        (android.content.Context) args[0]
                );
            case 97254916:
                return ((AppCompatActivity) target).getString(
                        ((Integer) args[0]).intValue()
                );
            case 97254917:
                return ((androidx.biometric.BiometricPrompt.PromptInfo.Builder) target)
                        .setTitle(
                                (CharSequence) args[0]
                        );
            case 97254918:
                return
                        ((androidx.biometric.BiometricPrompt.PromptInfo.Builder) target)
                                .setConfirmationRequired(
                                        ((Boolean) args[0]).booleanValue()
                                );
            case 97254919:
                return
                        ((androidx.biometric.BiometricPrompt.PromptInfo.Builder) target)
                                .setNegativeButtonText(
                                        (CharSequence) args[0]
                                );
            case 97254920:
                return
                        ((androidx.biometric.BiometricPrompt.PromptInfo.Builder) target)
                                .build();
            case 97254921:
                return
                        Boolean.valueOf(
                                ((android.webkit.WebView) target).post(
                                        (Runnable) args[0]
                                )
                        );
            case 97254922:
                return
                        Boolean.valueOf(((android.os.Handler) target).post(
                                (Runnable) args[0]));
            case 97254923:
                return
                        Integer.valueOf(((android.view.MenuItem) target).getItemId());
            case 97254924:
                return java.lang.String.format(
                        (String) args[0],
                        (Object[]) args[1]
                );
            case 97254925:
                return
                        Boolean.valueOf(
                                ((android.content.Intent) target).getBooleanExtra(
                                        (String) args[0],
                                        ((Boolean) args[1]).booleanValue()
                                )
                        );
            case 97254926:
                return
                        Float.valueOf(
                                ((android.content.Intent) target).getFloatExtra(
                                        (String) args[0],
                                        ((Float) args[1]).floatValue()
                                )
                        );
            case 97254927:
                return
                        ((StringBuilder) target).append(
                                ((Float) args[0]).floatValue()
                        );
            case 97254928:
                ((OcrConfig) target).setEncryptPersonalInfo(
                        ((Boolean) args[0]).booleanValue(),
                        (byte[]) args[1],
                        ((Boolean) args[2]).booleanValue()
                );
                return null;
            case 97254929:
                return android.graphics.BitmapFactory.decodeResource(
                        (android.content.res.Resources) args[0],
                        ((Integer) args[1]).intValue()
                );
            case 97254930:
                return Boolean.valueOf(((Boolean) args[0]).booleanValue());
            case 97254931:
                return ((Exception) target).toString();
            case 97254932:
                return java.lang.System.getProperty(
                        (String) args[0]
                );
            case 97254933:
                return Boolean.valueOf(
                        ((String) target).contains((CharSequence) args[0])
                );
            case 97254934:
                ((android.view.Display) target).getSize((android.graphics.Point) args[0]);
                return null;
            case 97254935:
                return Integer.valueOf(
                        Math.min(
                                ((Integer) args[0]).intValue(),
                                ((Integer) args[1]).intValue()
                        )
                );
            case 97254936:
                return Integer.valueOf(((android.view.Display) target).getWidth());
            case 97254937:
                return Integer.valueOf(((android.view.Display) target).getHeight());
            case 97254938:
                ((android.widget.Toast) target).setGravity(
                        ((Integer) args[0]).intValue(),
                        ((Integer) args[1]).intValue(),
                        ((Integer) args[2]).intValue()
                );
                return null;
            case 97254939:
                return
                        ((android.view.Window) target).getDecorView();
            case 97254940:
                ((android.view.View) target).setSystemUiVisibility(
                        ((Integer) args[0]).intValue());
                return null;
            case 97254941:
                ((androidx.appcompat.app.ActionBar) target).hide();
                return null;
            case 97254942:
                ((androidx.appcompat.app.ActionBar) target)
                        .setDisplayHomeAsUpEnabled(
                                ((Boolean) args[0]).booleanValue()
                        );
                return null;
            case 97254943:
                return Html.fromHtml(
                        (String) args[0]);
            case 97254944:
                ((androidx.appcompat.app.ActionBar) target).setTitle(
                        (CharSequence) args[0]
                );
                return null;
            case 97254945:
                return
                        android.util.Log.e(
                                (String) args[0],
                                (String) args[1],
                                (Throwable) args[2]
                        );
            case 97254946:
                ((android.view.Window) target)
                        .addFlags(
                                ((Integer) args[0]).intValue()
                        );
                return null;
            case 97254947:
                return
                        ((com.norsania.mi.ocr.OcrScanner) target).pauseScan();
            case 97254948:
                return
                        ((com.norsania.mi.ocr.OcrScanner) target).endScan();
            case 97254949:
                return
                        ((android.view.LayoutInflater) target).inflate(
                                ((Integer) args[0]).intValue(),
                                (android.view.ViewGroup) args[1]
                        );
            case 97254950:
                return
                        ((androidx.appcompat.app.AlertDialog.Builder) target)
                                .setView(
                                        (android.view.View) args[0]
                                );
            case 97254951:
                ((android.widget.EditText) target)
                        .setText(
                                (CharSequence) args[0]
                        );
                return null;
            case 97254952:
                ((android.widget.EditText) target)
                        .setGravity(
                                ((Integer) args[0]).intValue()
                        );
                return null;
            case 97254953:
                ((android.widget.ImageView) target)
                        .setImageBitmap(
                                (android.graphics.Bitmap) args[0]
                        );
                return null;
            case 97254954:
                return
                        ((androidx.appcompat.app.AlertDialog.Builder) target)
                                .setPositiveButton(
                                        (CharSequence) args[0],
                                        (DialogInterface.OnClickListener) args[1]
                                );
            case 97254955:
                ((DetectionInfo) target)
                        .clearAllPrivacyData();
                return null;
            case 97254956:
                ((android.widget.Button) target).setEnabled(
                        ((Boolean) args[0]).booleanValue()
                );
                return null;
            case 97254957:
                return
                        ((android.graphics.Bitmap) target).getConfig();
            case 97254958:
                return
                        ((android.graphics.Bitmap) target).copy(
                                (android.graphics.Bitmap.Config) args[0],
                                ((Boolean) args[1]).booleanValue()
                        );
            case 97254959:
                ((android.graphics.Paint) target)
                        .setStyle(
                                (android.graphics.Paint.Style) args[0]
                        );
                return null;
            case 97254960:
                ((android.graphics.Paint) target)
                        .setAntiAlias(
                                ((Boolean) args[0]).booleanValue()
                        );
                return null;
            case 97254961:
                ((android.graphics.Paint) target)
                        .setFilterBitmap(
                                ((Boolean) args[0]).booleanValue());
                return null;
            case 97254962:
                ((android.graphics.Paint) target)
                        .setDither(
                                ((Boolean) args[0]).booleanValue());
                return null;
            case 97254963:
                ((android.graphics.Canvas) target).drawRect(
                        (android.graphics.Rect) args[0],
                        (android.graphics.Paint) args[1]
                );
                return null;
            case 97254964:
                return ((DetectionInfo) target)
                        .getIdLicenseTypeByPriority();
            case 97254965:
                return ((DetectionInfo) target)
                        .getIDLicenseNumberByToken();
            case 97254966:
                ((android.widget.LinearLayout) target).setVisibility(
                        ((Integer) args[0]).intValue()
                );
                return null;
            case 97254967:
                return Float.valueOf(((Float) args[0]).floatValue());
            case 97254968:
                DetectionInfo.clearPrivacyData((StringBuffer) args[0]);
                return null;
            case 97254969:
                return
                        ((androidx.appcompat.app.AlertDialog) target).getButton(
                                ((Integer) args[0]).intValue()
                        );
            case 97254970:
                ((Thread) target).start();
                return null;
            case 97254971:
                return
                        android.graphics.Color.parseColor(
                                (String) args[0]
                        );
            case 97254972:
                ((android.widget.TextView) target).setTextColor(
                        ((Integer) args[0]).intValue());
                return null;
            case 97254973:
                return
                        Integer.valueOf(((StringBuffer) target).length());
            case 97254974:
                return
                        Locale.getDefault();
            case 97254975:
                return
                        android.view.LayoutInflater.from(
                                (android.content.Context) args[0]
                        );
            case 97254976:
                ((android.widget.LinearLayout) target)
                        .addView(
                                (android.view.View) args[0]
                        );
                return null;
            case 97254977:
                return
                        ((androidx.appcompat.app.AlertDialog.Builder) target)
                                .setNegativeButton((CharSequence) args[0],
                                        (DialogInterface.OnClickListener) args[1]);
            case 97254978:
                return
                        Boolean.valueOf(
                                ((java.io.File) target).delete()
                        );
            case 97254979:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                return null;
            case 97254980:
                return ((NullPointerException) target).getMessage();
            case 97254981:
                return
                        ((android.app.Activity) target).getSystemService((String) args[0]);
            case 97254982:
                return
                        Boolean.valueOf(((android.location.LocationManager) target)
                                .isProviderEnabled((String) args[0]));
            case 97254983:
                ((android.app.Activity) target).startActivityForResult(
                        (android.content.Intent) args[0],
                        ((Integer) args[1]).intValue()
                );
                return null;
            case 97254984:
                ((android.content.Context) target).startActivity((android.content.Intent) args[0]);
                return null;
            case 97254985:
                return java.lang.String.format(
                        (Locale) args[0],
                        (String) args[1],
                        (Object[]) args[2]
                );
            case 97254986:
                ((android.widget.TextView) target)
                        .setTranslationY(
                                ((Float) args[0]).floatValue()
                        );
                return null;
            case 97254987:
                ((android.app.Dialog) target).dismiss();
                return null;
            case 97254988:
                ((Dialog) target)
                        .setContentView(
                                ((Integer) args[0]).intValue()
                        );
                return null;
            case 97254989:
                return ((Dialog) target).findViewById(
                        ((Integer) args[0]).intValue()
                );
            case 97254990:
                ((android.widget.ImageButton) target).setAlpha(
                        ((Float) args[0]).floatValue()
                );
                return null;
            case 97254991:
                ((android.widget.Button) target).setVisibility(
                        ((Integer) args[0]).intValue()
                );
                return null;
            case 97254992:
                ((android.graphics.Path) target).setFillType(
                        (android.graphics.Path.FillType) args[0]
                );
                return null;
            case 97254993:
                ((android.graphics.Path) target).addRect(
                        (android.graphics.RectF) args[0],
                        (android.graphics.Path.Direction) args[1]
                );
                return null;
            case 97254994:
                Arrays.fill(
                        (float[]) args[0],
                        ((Float) args[1]).floatValue()
                );
                return null;
            case 97254995:
                ((android.graphics.Path) target).addRoundRect(
                        (android.graphics.RectF) args[0],
                        (float[]) args[1],
                        (android.graphics.Path.Direction) args[2]
                );
                return null;
            case 97254996:
                ((android.graphics.Path) target).close();
                return null;
            default:
                return null;
        }
    }

    public static Object noOp(Object target, int code, Object[] args) throws Throwable {
        return null;
    }
}
