/*
 * Routes single library and framework calls through integer codes. A caller passes a receiver
 * object, a code and an Object array of arguments to invoke or invokeByCode. The matching case
 * casts the receiver and arguments to the types that call needs, makes the call and returns its
 * result, boxed when primitive. The two dispatchers use separate label ranges, 97255197 to
 * 97255396 for invoke and 97254797 to 97254996 for invokeByCode, so a code works only with the
 * method whose switch holds it; anywhere else it returns null, just as void calls do. Static calls
 * ignore the receiver. All state is static final ints: many are parsed from StringDecoder output
 * while the class loads, and three name particular cases.
 */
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
import java.net.HttpURLConnection;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The class has no instances and no mutable state, so callers reach every member through the class
 * name. Arguments arrive by position in an Object array and are cast inside each case. A wrong
 * count or type therefore fails only when the call is made, as ArrayIndexOutOfBoundsException,
 * ClassCastException or, when a primitive cast meets null, NullPointerException. These errors
 * propagate because the methods declare throws Throwable. Any exception thrown by the called
 * library method also passes through unchanged.
 */
public class CallDispatcher {

    /**
     * Each dispatchCode field is computed once while the class initializes. A StringDecoder
     * overload turns its int and byte array arguments into text, and Integer.parseInt reads that
     * text as a signed decimal int. If any decoded text is not such a number, parseInt throws
     * NumberFormatException and class initialization fails with ExceptionInInitializerError. Later
     * uses of the class then throw NoClassDefFoundError, so one bad field disables every
     * dispatcher. Static fields initialize in textual order, so this block runs before the CONST
     * block further down.
     */
    public static final int dispatchCode1 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-1934293837, -571697025, new byte[]{}, -2029560015, false));
    public static final int dispatchCode2 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(1600739422, 1409117938, 1699047211, 1016410300, new byte[]{}, false));
    public static final int dispatchCode3 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-419836370, -1914406775, new byte[]{}, -146162264, 1944247874, false));
    public static final int dispatchCode4 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 394156830, -292693157, false));
    public static final int dispatchCode5 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 269420239, -965449354, -700657955, -2059293138, false));
    public static final int dispatchCode6 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(3190418, new byte[]{}, -1621475334, 929455352, false));
    public static final int dispatchCode7 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-1788791262, new byte[]{}, -929266181, -2079365813, -1029101730, false));
    public static final int dispatchCode8 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(1893964376, 1180208401, -615250027, new byte[]{}, false));
    public static final int dispatchCode9 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 1296555773, -211218100, -989529531, 483712048, false));
    public static final int dispatchCode10 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(281254508, 1700894273, new byte[]{}, false));
    public static final int dispatchCode11 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -913427726, -135601428, false));
    public static final int dispatchCode12 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(-1435039277, -530460788, -1219226579, new byte[]{}, false));
    public static final int dispatchCode13 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(766053755, 75453039, -665630441, new byte[]{}, false));
    public static final int dispatchCode14 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 1308997028, 241113890, false));
    public static final int dispatchCode15 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(-1426950325, 118446680, -2065236057, new byte[]{}, false));
    public static final int dispatchCode16 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-445926630, 1552165106, new byte[]{}, 524888628, -1886159683, false));
    public static final int dispatchCode17 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-1285464714, 449619466, -1664528076, new byte[]{}, -2087241457, false));
    public static final int dispatchCode18 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-804870975, -1102372562, -845779726, 2116594575, new byte[]{}, false));
    public static final int dispatchCode19 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-1460658185, new byte[]{}, 2134089960, 296858190, -829743224, false));
    public static final int dispatchCode20 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(1577123398, -993586590, new byte[]{}, false));
    public static final int dispatchCode21 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-72011640, -2120388452, new byte[]{}, 709892952, -1649066801, false));
    public static final int dispatchCode22 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-888127156, 2022888954, new byte[]{}, false));
    public static final int dispatchCode23 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(986882218, 935820509, new byte[]{}, false));
    public static final int dispatchCode24 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(-1690721696, new byte[]{}, -968986461, 1837451016, false));
    public static final int dispatchCode25 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 1717898723, -264542328, false));
    public static final int dispatchCode26 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1188828190, new byte[]{}, 339246197, false));
    public static final int dispatchCode27 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-345472597, 14137664, new byte[]{}, false));
    public static final int dispatchCode28 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(1165012378, 1443261127, new byte[]{}, false));
    public static final int dispatchCode29 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 1915068930, 1689506573, 1965158844, -1564236074, false));
    public static final int dispatchCode30 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 308250492, -547894024, 2035796131, false));
    public static final int dispatchCode31 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 187045074, -1779131783, -253295923, false));
    public static final int dispatchCode32 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -1184518578, -780109837, 1543024419, 1650283586, false));
    public static final int dispatchCode33 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-562926996, -281004033, new byte[]{}, false));
    public static final int dispatchCode34 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(1345637531, new byte[]{}, 672431635, 853559493, -1212989528, false));
    public static final int dispatchCode35 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(1031433529, new byte[]{}, 1241265907, 2018766171, false));
    public static final int dispatchCode36 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(1252355852, 1990075041, 1717411450, new byte[]{}, 1502698381, false));
    public static final int dispatchCode37 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -185853746, -1617643726, -246596639, false));
    public static final int dispatchCode38 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(4340188, -254410740, new byte[]{}, -1870092319, 103980508, false));
    public static final int dispatchCode39 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -249120417, -1338155498, 1604248403, false));
    public static final int dispatchCode40 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 112751513, 1408896829, false));
    public static final int dispatchCode41 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-809736102, -1797358288, new byte[]{}, 1591504895, -1614937994, false));
    public static final int dispatchCode42 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(1575418674, 1371835445, new byte[]{}, -1571571923, 641650303, false));
    public static final int dispatchCode43 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(1910945233, new byte[]{}, -1939376767, 1639550815, -1678377820, false));
    public static final int dispatchCode44 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-571070595, new byte[]{}, 193489948, false));
    public static final int dispatchCode45 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -1143728315, -1562835501, -291867215, -312817366, false));
    public static final int dispatchCode46 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-1409354961, 1249919976, -94599179, new byte[]{}, -2064456485, false));
    public static final int dispatchCode47 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(1809546829, -268676537, new byte[]{}, false));
    public static final int dispatchCode48 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1182324106, new byte[]{}, 1750674187, false));
    public static final int dispatchCode49 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-474876095, new byte[]{}, -1405022329, -2097927464, -433701803, false));
    public static final int dispatchCode50 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-4400897, new byte[]{}, 1507240071, false));
    public static final int dispatchCode51 = Integer.parseInt(StringDecoder.decodeIntBytesInt(352002120, new byte[]{}, -318868239, false));
    public static final int dispatchCode52 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-1713957778, 1431513074, -138149094, -1658329378, new byte[]{}, false));
    public static final int dispatchCode53 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-13621894, -1533937352, new byte[]{}, -1838175859, false));
    public static final int dispatchCode54 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(950923792, -1394164542, -825421777, -725896102, new byte[]{}, false));
    public static final int dispatchCode55 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(807706802, new byte[]{}, -1520077835, 1109385829, 1855330815, false));
    public static final int dispatchCode56 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -1217488264, -1095227667, -502969003, 167772989, false));
    public static final int dispatchCode57 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-506053828, new byte[]{}, -483391398, false));
    public static final int dispatchCode58 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(-522604728, new byte[]{}, -810063985, 1334226674, false));
    public static final int dispatchCode59 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(1563364421, 386627720, new byte[]{}, 999137343, 1377970564, false));
    public static final int dispatchCode60 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-384403736, -1839693699, -1372602928, new byte[]{}, 890234637, false));
    public static final int dispatchCode61 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-1385031231, 73730178, new byte[]{}, 2046063758, 1383752729, false));
    public static final int dispatchCode62 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-774601241, -1632383827, 738673136, -585455916, new byte[]{}, false));
    public static final int dispatchCode63 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -2111261505, 1815213865, false));
    public static final int dispatchCode64 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 2038605633, -1434485271, -2124987024, false));
    public static final int dispatchCode65 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-1685453184, new byte[]{}, 2108367810, 449327012, 489748596, false));
    public static final int dispatchCode66 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -674624677, 862138477, 1409148079, false));
    public static final int dispatchCode67 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-355132489, 154090955, 1131833512, new byte[]{}, 2094617771, false));
    public static final int dispatchCode68 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(1844103115, -1997009230, new byte[]{}, 334028467, -1834051088, false));
    public static final int dispatchCode69 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 480299246, 321631233, 998874188, 1241840269, false));
    public static final int dispatchCode70 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(1564841800, new byte[]{}, -1087081755, -673910552, false));
    public static final int dispatchCode71 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(1475448838, 953769327, -1328734545, -1634976263, new byte[]{}, false));
    public static final int dispatchCode72 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-559635010, 485067123, new byte[]{}, -1490473230, 1199956396, false));
    public static final int dispatchCode73 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(-538214075, new byte[]{}, -1976234773, -544126497, false));
    public static final int dispatchCode74 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(356015902, new byte[]{}, 1810339157, 741320543, false));
    public static final int dispatchCode75 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1159717039, 324010624, -1128072562, false));
    public static final int dispatchCode76 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-350941265, new byte[]{}, 1612259231, -1609677523, 1082636703, false));
    public static final int dispatchCode77 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-801469431, 755002492, new byte[]{}, 714842717, false));
    public static final int dispatchCode78 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(414071288, 671881804, 1568053724, new byte[]{}, false));
    public static final int dispatchCode79 = Integer.parseInt(StringDecoder.decodeIntBytesInt(17089249, new byte[]{}, 1047182349, false));
    public static final int dispatchCode80 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-40689967, 137913140, -1816134921, -1620209896, new byte[]{}, false));
    public static final int dispatchCode81 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(-204207782, new byte[]{}, -601025182, 1757168272, false));
    public static final int dispatchCode82 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(116024042, -1123195832, new byte[]{}, false));
    public static final int dispatchCode83 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-1297571368, 1241476135, new byte[]{}, false));
    public static final int dispatchCode84 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1901544003, new byte[]{}, -715966626, false));
    public static final int dispatchCode85 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(678142442, -75513837, -1470473723, new byte[]{}, false));
    public static final int dispatchCode86 = Integer.parseInt(StringDecoder.decodeIntBytesInt(927640622, new byte[]{}, 1885661969, false));
    public static final int dispatchCode87 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 858279900, 1952707743, 987227315, false));
    public static final int dispatchCode88 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(1375727147, 2100303902, 355972948, new byte[]{}, 1842260043, false));
    public static final int dispatchCode89 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1032778744, new byte[]{}, -799216167, false));
    public static final int dispatchCode90 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(1253440510, -648494376, new byte[]{}, 803068126, -222304863, false));
    public static final int dispatchCode91 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-867077582, 1629418568, new byte[]{}, -1904688301, false));
    public static final int dispatchCode92 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-471350057, 1563491044, new byte[]{}, false));
    public static final int dispatchCode93 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-727452779, 461554755, 1281849526, 1666246079, new byte[]{}, false));
    public static final int dispatchCode94 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1333668013, -872115989, -1921206688, false));
    public static final int dispatchCode95 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(1004521041, new byte[]{}, 783086708, -1424135380, false));
    public static final int dispatchCode96 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-706753095, -1980224114, new byte[]{}, false));
    public static final int dispatchCode97 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(735355522, 1298822136, -1846397724, 622410005, new byte[]{}, false));
    public static final int dispatchCode98 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-576721980, new byte[]{}, 1393212375, -447971526, -716851345, false));
    public static final int dispatchCode99 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -1656392664, 1457791490, false));
    public static final int dispatchCode100 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(819597665, 712563244, new byte[]{}, 2046001210, 1317444424, false));
    public static final int dispatchCode101 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 992727720, -508186791, false));
    public static final int dispatchCode102 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1810493430, -1083749416, -1831805918, false));
    public static final int dispatchCode103 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -1065365545, -1993564118, false));
    public static final int dispatchCode104 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(681449226, 1695880265, new byte[]{}, -448416052, false));
    public static final int dispatchCode105 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 723237866, 788933519, -912912545, false));
    public static final int dispatchCode106 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 1757569231, 2058591595, false));
    public static final int dispatchCode107 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-1197217794, 1962773676, new byte[]{}, false));
    public static final int dispatchCode108 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(-1953437552, new byte[]{}, -641417855, 1356202516, false));
    public static final int dispatchCode109 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -323922321, 926476831, false));
    public static final int dispatchCode110 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-1602784356, 1230415980, new byte[]{}, 1997482969, false));
    public static final int dispatchCode111 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(56241338, new byte[]{}, -627621234, 1346842125, false));
    public static final int dispatchCode112 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-1221610050, -1649906464, -1558405603, new byte[]{}, -698467888, false));
    public static final int dispatchCode113 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1946401625, new byte[]{}, -900882774, false));
    public static final int dispatchCode114 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 800226533, -1098725103, false));
    public static final int dispatchCode115 = Integer.parseInt(StringDecoder.decodeIntBytesInt(2006272180, new byte[]{}, -159618861, false));
    public static final int dispatchCode116 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(654482069, -191961491, -1594891520, new byte[]{}, 605232500, false));
    public static final int dispatchCode117 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(33314590, 1408816348, new byte[]{}, -1647788669, false));
    public static final int dispatchCode118 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 1521315560, 1282435733, 220802748, 1751841678, false));
    public static final int dispatchCode119 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-1740882633, new byte[]{}, -1680822695, 1654927012, 913326555, false));
    public static final int dispatchCode120 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -1278487155, 1771908959, false));
    public static final int dispatchCode121 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 326492976, -643349985, false));
    public static final int dispatchCode122 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(872283137, 1255934113, 1896548512, new byte[]{}, false));
    public static final int dispatchCode123 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(1943224616, new byte[]{}, 1881882026, -810441000, -908128505, false));
    public static final int dispatchCode124 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1951857251, new byte[]{}, -762371206, false));
    public static final int dispatchCode125 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(579465168, new byte[]{}, 341039996, -2000718408, false));
    public static final int dispatchCode126 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-1650147067, -218086165, new byte[]{}, 2070541001, -1977301046, false));
    public static final int dispatchCode127 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(439237087, 558833074, new byte[]{}, -153783997, false));
    public static final int dispatchCode128 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 673146804, -1423325191, false));
    public static final int dispatchCode129 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(1206701664, -297191628, 1181465258, -982585152, new byte[]{}, false));
    public static final int dispatchCode130 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -365751722, 566094201, false));
    public static final int dispatchCode131 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-597233985, 1734746510, new byte[]{}, 1351251698, 77073761, false));
    public static final int dispatchCode132 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-591684727, new byte[]{}, 1252693130, 773812549, 753698364, false));
    public static final int dispatchCode133 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -1320502983, -665364333, 501632767, -1547980595, false));
    public static final int dispatchCode134 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(315650385, 1699142140, -1255607681, new byte[]{}, -270349717, false));
    public static final int dispatchCode135 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -7164661, 1898659636, -948593429, -93333408, false));
    public static final int dispatchCode136 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(-1562590104, new byte[]{}, -1958479780, 1772798286, -1706621291, false));
    public static final int dispatchCode137 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(211309879, new byte[]{}, 2134635351, -325964547, false));
    public static final int dispatchCode138 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(-199739612, -667533006, -697550259, new byte[]{}, false));
    public static final int dispatchCode139 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(-1603424948, new byte[]{}, -55591395, -222748764, false));
    public static final int dispatchCode140 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -1991665577, 2021616299, false));
    public static final int dispatchCode141 = Integer.parseInt(StringDecoder.decodeIntBytesThreeInts(1762419157, new byte[]{}, -929476719, 504914559, -1864251579, false));
    public static final int dispatchCode142 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1998567043, new byte[]{}, 949870359, false));
    public static final int dispatchCode143 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(-1191750964, 672711160, 1042519910, new byte[]{}, false));
    public static final int dispatchCode144 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 726298843, -2034452721, -785089513, 822962328, false));
    public static final int dispatchCode145 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(227553255, -205829150, new byte[]{}, 411153226, 17648909, false));
    public static final int dispatchCode146 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(-1079220526, -1539763776, new byte[]{}, 682400693, -628721800, false));
    public static final int dispatchCode147 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-1470121132, 1038490970, new byte[]{}, false));
    public static final int dispatchCode148 = Integer.parseInt(StringDecoder.decodeIntBytesInt(1197383470, new byte[]{}, -1662679327, false));
    public static final int dispatchCode149 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 1438949958, -1014038997, -693864208, -424794132, false));
    public static final int dispatchCode150 = Integer.parseInt(StringDecoder.decodeIntBytesInt(110175864, new byte[]{}, 841328016, false));
    public static final int dispatchCode151 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-1301190805, 1606247217, -295212412, -1468657641, new byte[]{}, false));
    public static final int dispatchCode152 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(300812191, -1008891941, new byte[]{}, 237734263, -1049373585, false));
    public static final int dispatchCode153 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-379921214, -983571405, new byte[]{}, 981256890, false));
    public static final int dispatchCode154 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, -554291470, -656524730, false));
    public static final int dispatchCode155 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1521826732, 1015763467, 519441130, false));
    public static final int dispatchCode156 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(740362728, -1599020275, -2122644815, 877131413, new byte[]{}, false));
    public static final int dispatchCode157 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(885687166, -1533996730, -930014501, new byte[]{}, false));
    public static final int dispatchCode158 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-1183888982, -1033019991, -721983017, new byte[]{}, -1444343367, false));
    public static final int dispatchCode159 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(357226774, -1474314636, -169962989, 1922158022, new byte[]{}, false));
    public static final int dispatchCode160 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-976379563, 2142183191, 1221405574, 1534821834, new byte[]{}, false));
    public static final int dispatchCode161 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 170637998, -758890656, false));
    public static final int dispatchCode162 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(1208985015, new byte[]{}, -803251948, -179536899, false));
    public static final int dispatchCode163 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-456423903, -450402454, new byte[]{}, -1566048379, false));
    public static final int dispatchCode164 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(587497275, new byte[]{}, -1385083337, 509950856, false));
    public static final int dispatchCode165 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(1826473535, -1615335943, -1757558450, new byte[]{}, false));
    public static final int dispatchCode166 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(-1845541346, new byte[]{}, 1441343927, 204141254, false));
    public static final int dispatchCode167 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -610157181, -2058166642, -462518505, -1745156489, false));
    public static final int dispatchCode168 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 618477317, -1657730479, -2136456000, false));
    public static final int dispatchCode169 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-1476331321, 354157297, new byte[]{}, false));
    public static final int dispatchCode170 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(73885366, new byte[]{}, 1748916833, -1913955799, false));
    public static final int dispatchCode171 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(1380106839, new byte[]{}, -1556021927, -1646505252, false));
    public static final int dispatchCode172 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(1265035668, 136472228, -1490206961, -280656922, new byte[]{}, false));
    public static final int dispatchCode173 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(138619783, 1142505741, new byte[]{}, 316799456, 705502533, false));
    public static final int dispatchCode174 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1018962455, 133451764, -1042728089, false));
    public static final int dispatchCode175 = Integer.parseInt(StringDecoder.decodeThreeIntsBytes(-1466870453, 2025338269, 1289997496, new byte[]{}, false));
    public static final int dispatchCode176 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 204348605, -2082064133, -1314668097, false));
    public static final int dispatchCode177 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -1343857079, 999551364, -1742310683, -32701337, false));
    public static final int dispatchCode178 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-348912597, -1657372583, 1136860687, new byte[]{}, 1058114701, false));
    public static final int dispatchCode179 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-1911358894, -945717138, 1697537536, 344538649, new byte[]{}, false));
    public static final int dispatchCode180 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(-55005059, 2142672501, new byte[]{}, -661796543, false));
    public static final int dispatchCode181 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 1436081415, 2023048804, false));
    public static final int dispatchCode182 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 1890159212, 280440854, -1975568639, false));
    public static final int dispatchCode183 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(1734475503, -1759449414, 331026879, 1064426706, new byte[]{}, false));
    public static final int dispatchCode184 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesTwoInts(1315306535, 1837921211, new byte[]{}, -812113561, 2052609062, false));
    public static final int dispatchCode185 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(599730611, 2135384941, new byte[]{}, -1955582453, false));
    public static final int dispatchCode186 = Integer.parseInt(StringDecoder.decodeBytesTwoInts(new byte[]{}, 265230210, -1410773899, false));
    public static final int dispatchCode187 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-1937528753, 1221690474, -1997803536, new byte[]{}, -259602558, false));
    public static final int dispatchCode188 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, -919639564, 2034326611, -1937416506, -1388267050, false));
    public static final int dispatchCode189 = Integer.parseInt(StringDecoder.decodeBytesFourInts(new byte[]{}, 879866497, 892430433, -1253178280, -21719837, false));
    public static final int dispatchCode190 = Integer.parseInt(StringDecoder.decodeIntBytesInt(307658358, new byte[]{}, 66819154, false));
    public static final int dispatchCode191 = Integer.parseInt(StringDecoder.decodeFourIntsBytes(-1948661857, -2038436934, 1294886276, 263824537, new byte[]{}, false));
    public static final int dispatchCode192 = Integer.parseInt(StringDecoder.decodeIntBytesTwoInts(553227538, new byte[]{}, -171368504, 516442153, false));
    public static final int dispatchCode193 = Integer.parseInt(StringDecoder.decodeTwoIntsBytes(-504913553, 1206981218, new byte[]{}, false));
    public static final int dispatchCode194 = Integer.parseInt(StringDecoder.decodeThreeIntsBytesInt(-1252701052, 283573260, -953460641, new byte[]{}, -15532821, false));
    public static final int dispatchCode195 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-649539802, new byte[]{}, -1378797104, false));
    public static final int dispatchCode196 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1863421810, new byte[]{}, -1225417183, false));
    public static final int dispatchCode197 = Integer.parseInt(StringDecoder.decodeTwoIntsBytesInt(2108820612, 502410671, new byte[]{}, -2042766677, false));
    public static final int dispatchCode198 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-778017370, new byte[]{}, -2126408751, false));
    public static final int dispatchCode199 = Integer.parseInt(StringDecoder.decodeIntBytesInt(-1438674249, new byte[]{}, -317539342, false));
    public static final int dispatchCode200 = Integer.parseInt(StringDecoder.decodeBytesThreeInts(new byte[]{}, 525247206, -434827287, 1118054022, false));
    /**
     * Looks up dispatchCode among the case labels and performs that one call with receiver and a.
     * Primitive results come back autoboxed: the int from getHeaderFieldInt, for instance, becomes
     * an Integer. A code with no label skips the whole switch and yields null, as void calls do,
     * so a null result alone does not tell whether anything ran. A cast such as (long) a[1] on an
     * Object unboxes through Long, so the array must hold that exact wrapper. Integer 0 where a
     * long is expected throws ClassCastException rather than widening.
     */
    public static Object invoke(Object receiver, int dispatchCode, Object[] a) throws Throwable {
        switch (dispatchCode) {
            case 97255197: {
                // Reading response headers makes the connection connect and send its request if it
                // has not already done so. Any setup through the setter cases below must therefore
                // happen first. In the returned map the status line sits under a null key, next to
                // the named headers.
                return ((HttpURLConnection) receiver).getHeaderFields();
            }
            case 97255198: {
                // Parses the named header as a date and returns epoch milliseconds boxed as a
                // Long. When the header is missing or cannot be parsed, the default a[1] is
                // returned instead. a[1] must be a Long such as 0L, because the cast rejects an
                // Integer.
                return ((HttpURLConnection) receiver).getHeaderFieldDate((String) a[0], (long) a[1]);
            }
            case 97255199: {
                // Returns the named header parsed as an int, or the Integer default a[1] when the
                // header is absent or not a number.
                return ((HttpURLConnection) receiver).getHeaderFieldInt((String) a[0], (int) a[1]);
            }
            case 97255200: {
                // If a[0] is at least as long as the list, toArray fills that array and returns
                // it, writing null just after the last element when there is room. If a[0] is
                // shorter, toArray returns a new array of the same runtime component type. For a
                // three-element list and new String[0], the result is a fresh String[3].
                return ((java.util.List) receiver).toArray((Object[]) a[0]);
            }
            case 97255201: {
                // This is a static call, so receiver and a are ignored. The returned map is
                // immutable: a put on it through 97255203 throws UnsupportedOperationException.
                return java.util.Collections.emptyMap();
            }
            case 97255202: {
                // Both arguments must be Integer boxes, and the first is a character code. For the
                // receiver "a,b", a[0] = Integer 44 (the code of ',') and a[1] = 0 yield Integer
                // 1, while a Character ',' in a[0] throws ClassCastException. The result is -1
                // when the character does not occur at or after the start index.
                return ((java.lang.String) receiver).indexOf((int) (int) a[0], (int) (int) a[1]);
            }
            case 97255203: {
                // Returns the value previously stored under a[0], or null when the key was new.
                // That null looks the same as the result of an unmatched code.
                return ((java.util.Map<java.lang.Object, java.lang.Object>) receiver).put(a[0], a[1]);
            }
            // The request-setup cases that follow (caching, if-modified-since, fixed-length
            // streaming, output, redirects, SSL socket factory and, at the end, request method)
            // take effect only before the connection connects. setUseCaches, setDoOutput and
            // setFixedLengthStreamingMode throw IllegalStateException once it has connected.
            case 97255204: {
                ((HttpURLConnection) receiver).setUseCaches((boolean) (boolean) a[0]);
                return null;
            }
            case 97255205: {
                ((HttpURLConnection) receiver).setIfModifiedSince((long) (long) a[0]);
                return null;
            }
            // setFixedLengthStreamingMode takes the exact body length in bytes. If the body
            // written to the stream from 97255209 is longer or shorter than a[0], the write or the
            // close fails with an IOException.
            case 97255206: {
                ((HttpURLConnection) receiver).setFixedLengthStreamingMode((int) (int) a[0]);
                return null;
            }
            case 97255207: {
                ((HttpURLConnection) receiver).setDoOutput((boolean) (boolean) a[0]);
                return null;
            }
            case 97255208: {
                return ((HttpURLConnection) receiver).getRequestProperty((java.lang.String) a[0]);
            }
            case 97255209: {
                // getOutputStream requires setDoOutput(true) from 97255207 first; otherwise it
                // throws ProtocolException. Getting the stream connects the request, after which
                // the setter cases above no longer apply.
                return ((HttpURLConnection) receiver).getOutputStream();
            }
            case 97255210: {
                // Returns the Charset the encoder was created for.
                return ((java.nio.charset.CharsetEncoder) receiver).charset();
            }
            // The receiver must be an HttpsURLConnection, so a plain http connection throws
            // ClassCastException here. The other connection cases accept any HttpURLConnection.
            case 97255211: {
                ((HttpsURLConnection) receiver).setSSLSocketFactory((SSLSocketFactory) a[0]);
                return null;
            }
            case 97255212: {
                return ((HttpURLConnection) receiver).getURL();
            }
            case 97255213: {
                return ((HttpURLConnection) receiver).getRequestMethod();
            }
            case 97255214: {
                ((HttpURLConnection) receiver).setInstanceFollowRedirects((boolean) (boolean) a[0]);
                return null;
            }
            case 97255215: {
                // Several cases read getMessage, each through its own exception class:
                // GeneralSecurityException here, UnsupportedEncodingException in 97255216,
                // IOException in 97255259, MalformedURLException in 97255376 and any Throwable in
                // 97255375. Each cast fails for an object of another class, and the message may be
                // null.
                return ((java.security.GeneralSecurityException) receiver).getMessage();
            }
            case 97255216: {
                return ((java.io.UnsupportedEncodingException) receiver).getMessage();
            }
            case 97255217: {
                // Queues a Message whose only set field is what = a[0]. The Boolean result is
                // false when the handler's looper is quitting and the message was not queued.
                return ((android.os.Handler) receiver).sendEmptyMessage((int) (int) a[0]);
            }
            // show here and hide in 97255229 honour ContentLoadingProgressBar's minimum delay and
            // minimum display time. The bar may therefore appear or vanish somewhat after the call
            // returns.
            case 97255218: {
                ((androidx.core.widget.ContentLoadingProgressBar) receiver).show();
                return null;
            }
            case 97255219: {
                // A static call that passes a[0] and a[1] as two strings; the receiver is ignored
                // and the case returns null.
                io.ralvotro.android.sdk.log.IMQALog.info((java.lang.String) a[0], (java.lang.String) a[1]);
                return null;
            }
            case 97255220: {
                // The DoorLockSdk and MobileKey cases return whatever those methods return, boxed
                // when primitive. a[0] must be a PendingIntent here and a String for
                // checkMobileKey and cancel.
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).start((android.app.PendingIntent) a[0]);
            }
            case 97255221: {
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).stop();
            }
            case 97255222: {
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).issued();
            }
            case 97255223: {
                // JSONArray.put returns the same array, so callers can chain further puts on the
                // result. toString in 97255233 serializes the array as JSON text.
                return ((org.json.JSONArray) receiver).put((java.lang.Object) a[0]);
            }
            case 97255224: {
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).checkMobileKey((java.lang.String) a[0]);
            }
            case 97255225: {
                return ((kr.co.weltalor.sdk.high1.MobileKey) receiver).getId();
            }
            case 97255226: {
                return ((kr.co.weltalor.sdk.high1.MobileKey) receiver).getCheckIn();
            }
            case 97255227: {
                return ((kr.co.weltalor.sdk.high1.MobileKey) receiver).getCheckOut();
            }
            case 97255228: {
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).cancel((java.lang.String) a[0]);
            }
            case 97255229: {
                ((androidx.core.widget.ContentLoadingProgressBar) receiver).hide();
                return null;
            }
            // The cast on a[1] picks the overload: addProperty(String, String) here and
            // addProperty(String, Number) in 97255231. A String value sent to 97255231 throws
            // ClassCastException. Adding a name that already exists replaces its earlier value.
            case 97255230: {
                ((com.google.gson.JsonObject) receiver).addProperty((java.lang.String) a[0], (java.lang.String) a[1]);
                return null;
            }
            case 97255231: {
                ((com.google.gson.JsonObject) receiver).addProperty((java.lang.String) a[0], (java.lang.Number) a[1]);
                return null;
            }
            case 97255232: {
                // Serializes the object as compact JSON, with no whitespace between members.
                return ((com.google.gson.JsonObject) receiver).toString();
            }
            case 97255233: {
                return ((org.json.JSONArray) receiver).toString();
            }
            case 97255234: {
                ((com.nhn.android.naverlogin.OAuthLogin) receiver).startOauthLoginActivity((android.app.Activity) a[0], (com.nhn.android.naverlogin.OAuthLoginHandler) a[1]);
                return null;
            }
            case 97255235: {
                // performClick runs the button's click listener and returns Boolean true when a
                // listener was set, false otherwise.
                return ((com.kakao.usermgmt.LoginButton) receiver).performClick();
            }
            case 97255236: {
                // The sin, cos and sqrt cases take Double boxes, and the angle is in radians, so
                // 90 degrees must be passed as about 1.5708. A Float or Integer in a[0] throws
                // ClassCastException. sqrt of a negative number gives NaN instead of throwing.
                return java.lang.Math.sin((java.lang.Double) a[0]);
            }
            case 97255237: {
                return java.lang.Math.cos((java.lang.Double) a[0]);
            }
            case 97255238: {
                return java.lang.Math.sqrt((java.lang.Double) a[0]);
            }
            case 97255239: {
                // Argument order is y first, then x. a[0] = 1.0 with a[1] = 1.0 gives about 0.785
                // (pi/4). a[0] = 1.0 with a[1] = -1.0 gives about 2.356, a quadrant that a plain
                // arctangent of y/x would miss.
                return java.lang.Math.atan2((java.lang.Double) a[0], (java.lang.Double) a[1]);
            }
            case 97255240: {
                ((android.widget.CheckBox) receiver).setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) a[0]);
                return null;
            }
            case 97255241: {
                ((android.widget.RelativeLayout) receiver).setOnClickListener((android.view.View.OnClickListener) a[0]);
                return null;
            }
            case 97255242: {
                // Returns the view id as an Integer, which is View.NO_ID (-1) when none was
                // assigned.
                return ((android.widget.CompoundButton) receiver).getId();
            }
            // isChecked is reached through three casts: CheckBox here, SwitchCompat in 97255244
            // and CompoundButton in 97255254. The CompoundButton case accepts either widget, while
            // the others reject the other widget type.
            case 97255243: {
                return ((android.widget.CheckBox) receiver).isChecked();
            }
            case 97255244: {
                return ((androidx.appcompat.widget.SwitchCompat) receiver).isChecked();
            }
            case 97255245: {
                ((android.os.Bundle) receiver).putString((java.lang.String) a[0], (java.lang.String) a[1]);
                return null;
            }
            case 97255246: {
                return ((androidx.fragment.app.FragmentActivity) receiver).getSupportFragmentManager();
            }
            // setChecked calls any OnCheckedChangeListener set through 97255240 or 97255249 when
            // the state actually changes. Setting a value from code can therefore re-enter that
            // listener.
            case 97255247: {
                ((android.widget.CheckBox) receiver).setChecked((boolean) (boolean) a[0]);
                return null;
            }
            case 97255248: {
                ((androidx.appcompat.widget.SwitchCompat) receiver).setChecked((boolean) (boolean) a[0]);
                return null;
            }
            case 97255249: {
                ((androidx.appcompat.widget.SwitchCompat) receiver).setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) a[0]);
                return null;
            }
            case 97255250: {
                ((androidx.appcompat.widget.SwitchCompat) receiver).setEnabled((boolean) (boolean) a[0]);
                return null;
            }
            // addOnPageChangeListener adds to a list rather than replacing. Registering the same
            // listener twice makes it fire twice per event.
            case 97255251: {
                ((androidx.viewpager.widget.ViewPager) receiver).addOnPageChangeListener((androidx.viewpager.widget.ViewPager.OnPageChangeListener) a[0]);
                return null;
            }
            case 97255252: {
                // Makes the same call as 97255246, cast through AppCompatActivity.
                // AppCompatActivity extends FragmentActivity, so either code works for such a
                // receiver.
                return ((androidx.appcompat.app.AppCompatActivity) receiver).getSupportFragmentManager();
            }
            case 97255253: {
                ((androidx.viewpager.widget.ViewPager) receiver).setAdapter((androidx.viewpager.widget.PagerAdapter) a[0]);
                return null;
            }
            case 97255254: {
                return ((android.widget.CompoundButton) receiver).isChecked();
            }
            // a[0] and a[1] are the enter and exit animation resource ids. They take effect only
            // when called right after starting an activity or finishing one.
            case 97255255: {
                ((androidx.appcompat.app.AppCompatActivity) receiver).overridePendingTransition((int) (int) a[0], (int) (int) a[1]);
                return null;
            }
            case 97255256: {
                return ((android.view.View) receiver).getContext();
            }
            case 97255257: {
                // Takes a recycled Message from the global pool, with the handler as target, what
                // = a[0] and obj = a[1]. The message is not sent here.
                return ((android.os.Handler) receiver).obtainMessage((int) (int) a[0], (java.lang.Object) a[1]);
            }
            case 97255258: {
                // Returns a Future for the Callable in a[0]. An exception thrown by the Callable
                // surfaces later from Future.get, wrapped in ExecutionException.
                return ((java.util.concurrent.ExecutorService) receiver).submit((java.util.concurrent.Callable<java.lang.Object>) a[0]);
            }
            case 97255259: {
                return ((java.io.IOException) receiver).getMessage();
            }
            case 97255260: {
                // This is a static call, so the receiver is ignored and a[0] is the transformation
                // name. The cipher cases run in this order: getInstance here, init on the returned
                // Cipher in 97255261, then doFinal through the code held in doFinalCode.
                // getInstance throws NoSuchAlgorithmException or NoSuchPaddingException for an
                // unsupported transformation. doFinal before init throws IllegalStateException.
                return javax.crypto.Cipher.getInstance((java.lang.String) a[0]);
            }
            // a[0] is the mode, for example Cipher.ENCRYPT_MODE (1) or Cipher.DECRYPT_MODE (2),
            // and a[1] is the key. init discards any state left from earlier use of the same
            // cipher.
            case 97255261: {
                ((javax.crypto.Cipher) receiver).init((int) (int) a[0], (java.security.Key) a[1]);
                return null;
            }
            case 97255262: {
                // Processes the whole input a[0] and returns the output bytes. The cipher then
                // resets to the state of its last init, so the same key and mode can process
                // another input.
                return ((javax.crypto.Cipher) receiver).doFinal((byte[]) (byte[]) a[0]);
            }
            case 97255263: {
                // Returns the live Editable, not a copy, so later edits to the field show through
                // it. A caller that wants a fixed value must take toString from it.
                return ((android.widget.EditText) receiver).getText();
            }
            case 97255264: {
                ((com.google.android.material.textfield.TextInputEditText) receiver).setOnEditorActionListener((android.widget.TextView.OnEditorActionListener) a[0]);
                return null;
            }
            case 97255265: {
                ((android.widget.AbsListView) receiver).setOnScrollListener((android.widget.AbsListView.OnScrollListener) a[0]);
                return null;
            }
            case 97255266: {
                ((android.widget.AdapterView) receiver).setOnItemClickListener((android.widget.AdapterView.OnItemClickListener) a[0]);
                return null;
            }
            case 97255267: {
                ((android.widget.BaseAdapter) receiver).notifyDataSetInvalidated();
                return null;
            }
            case 97255268: {
                // The cast on a[1] picks the putExtra overload and so the stored type. Here a
                // Double stores a double; 97255269 stores an int, 97255271 a byte array, 97255283
                // a boolean and 97255342 a Serializable. Reading back with a getter for another
                // type, such as getIntExtra on a double extra, returns that getter's default. Each
                // putExtra returns the same Intent.
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (double) a[1]);
            }
            case 97255269: {
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (int) (int) a[1]);
            }
            case 97255270: {
                // Both arguments must be Float boxes. Float.compare(1.0f, 2.0f) gives -1 and equal
                // values give 0. Unlike the < operator, it orders -0.0f below 0.0f and puts NaN
                // above every other value.
                return java.lang.Float.compare((float) a[0], (float) a[1]);
            }
            case 97255271: {
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (byte[]) (byte[]) a[1]);
            }
            case 97255272: {
                return ((java.util.Map<java.lang.String, java.lang.Object>) receiver).containsKey((java.lang.Object) a[0]);
            }
            case 97255273: {
                // intValue narrows toward zero or wraps. Double 3.9 becomes 3, and Long 4294967297
                // (2^32 + 1) keeps only its low 32 bits and becomes 1.
                return ((java.lang.Number) receiver).intValue();
            }
            case 97255274: {
                return ((android.app.Activity) receiver).getWindow();
            }
            case 97255275: {
                // Returns the stored int, or the default a[1] when the key is missing or maps to a
                // value of another type.
                return ((android.os.Bundle) receiver).getInt((java.lang.String) a[0], (int) (int) a[1]);
            }
            case 97255276: {
                return ((android.content.Intent) receiver).hasExtra((java.lang.String) a[0]);
            }
            case 97255277: {
                // The default a[1] must be a Long. The stored long comes back boxed, or the
                // default when the extra is absent.
                return ((android.content.Intent) receiver).getLongExtra((java.lang.String) a[0], (long) (long) a[1]);
            }
            case 97255278: {
                return ((android.content.Context) receiver).getResources();
            }
            case 97255279: {
                return ((android.content.res.Resources) receiver).getConfiguration();
            }
            // Changing the requested orientation can trigger a configuration change, which
            // recreates the activity unless it handles that change itself.
            case 97255280: {
                ((android.app.Activity) receiver).setRequestedOrientation((int) (int) a[0]);
                return null;
            }
            case 97255281: {
                // This is a static call, so the receiver is ignored and the context is a[0].
                // Returns Integer 0 (PackageManager.PERMISSION_GRANTED) or -1
                // (PackageManager.PERMISSION_DENIED).
                return androidx.core.content.ContextCompat.checkSelfPermission((android.content.Context) a[0], (java.lang.String) a[1]);
            }
            case 97255282: {
                // A static call with the activity in a[0], the permission names in a[1] and an
                // Integer request code in a[2]. The user's answer arrives later in that activity's
                // onRequestPermissionsResult with the same request code; this case itself returns
                // null.
                androidx.core.app.ActivityCompat.requestPermissions((android.app.Activity) a[0], (java.lang.String[]) a[1], (int) a[2]);
                return null;
            }
            case 97255283: {
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (boolean) (boolean) a[1]);
            }
            // The result code and data reach the starting activity only if setResult runs before
            // the activity finishes.
            case 97255284: {
                ((android.app.Activity) receiver).setResult((int) (int) a[0], (android.content.Intent) a[1]);
                return null;
            }
            // With a null a[0], this removes every pending callback and message of the handler.
            // With a non-null token, it removes only those posted with that object.
            case 97255285: {
                ((android.os.Handler) receiver).removeCallbacksAndMessages((java.lang.Object) a[0]);
                return null;
            }
            case 97255286: {
                return ((android.app.Activity) receiver).isFinishing();
            }
            case 97255287: {
                // Returns true only for length 0, so " " gives false. A null receiver throws
                // NullPointerException.
                return ((java.lang.String) receiver).isEmpty();
            }
            case 97255288: {
                // Each builder case returns the same builder for chaining, and the int in a[0] is
                // a string resource id. show in 97255290 creates and displays the dialog and
                // returns it.
                return ((android.app.AlertDialog.Builder) receiver).setPositiveButton((int) (int) a[0], (android.content.DialogInterface.OnClickListener) a[1]);
            }
            case 97255289: {
                return ((android.app.AlertDialog.Builder) receiver).setOnCancelListener((android.content.DialogInterface.OnCancelListener) a[0]);
            }
            case 97255290: {
                return ((android.app.AlertDialog.Builder) receiver).show();
            }
            case 97255291: {
                return ((android.bluetooth.le.ScanResult) receiver).toString();
            }
            case 97255292: {
                // The scan cases read one ScanResult. getDevice leads to getName or getAddress,
                // getRssi gives signal strength in dBm as an Integer, and getScanRecord leads to
                // getBytes for the raw advertisement. getScanRecord may return null.
                return ((android.bluetooth.le.ScanResult) receiver).getDevice();
            }
            case 97255293: {
                // Returns null when the device has advertised no name. From Android 12, reading
                // the name needs the BLUETOOTH_CONNECT permission or throws SecurityException.
                return ((android.bluetooth.BluetoothDevice) receiver).getName();
            }
            case 97255294: {
                return ((android.bluetooth.le.ScanResult) receiver).getRssi();
            }
            case 97255295: {
                return ((android.bluetooth.BluetoothDevice) receiver).getAddress();
            }
            case 97255296: {
                return ((android.bluetooth.le.ScanResult) receiver).getScanRecord();
            }
            case 97255297: {
                return ((android.bluetooth.le.ScanRecord) receiver).getBytes();
            }
            case 97255298: {
                // The (int) cast binds ArrayList.remove(int index), not remove(Object). For ["x",
                // "y"], a[0] = Integer 1 removes and returns "y". An index outside 0 to size-1
                // throws IndexOutOfBoundsException.
                return ((java.util.ArrayList<java.lang.String>) receiver).remove((int) (int) a[0]);
            }
            case 97255299: {
                return ((java.util.ArrayList<java.lang.String>) receiver).contains((java.lang.Object) a[0]);
            }
            // The int is taken as a string resource id, not as a value to show. A plain number
            // such as 5 that is no resource throws Resources.NotFoundException instead of
            // displaying "5".
            case 97255300: {
                ((android.widget.TextView) receiver).setText((int) (int) a[0]);
                return null;
            }
            case 97255301: {
                return ((android.view.SurfaceView) receiver).getHolder();
            }
            case 97255302: {
                // Returns null until the texture view's surface exists. isAvailable in 97255319
                // reports when it does.
                return ((android.view.TextureView) receiver).getSurfaceTexture();
            }
            case 97255303: {
                // Width and height are 0 until the view has been laid out.
                return ((android.view.TextureView) receiver).getWidth();
            }
            case 97255304: {
                return ((android.view.TextureView) receiver).getHeight();
            }
            case 97255305: {
                ((android.view.TextureView) receiver).setTransform((android.graphics.Matrix) a[0]);
                return null;
            }
            case 97255306: {
                ((android.view.TextureView) receiver).setSurfaceTextureListener((android.view.TextureView.SurfaceTextureListener) a[0]);
                return null;
            }
            case 97255307: {
                ((android.view.ViewGroup) receiver).addView((android.view.View) a[0]);
                return null;
            }
            case 97255308: {
                ((android.view.SurfaceHolder) receiver).addCallback((android.view.SurfaceHolder.Callback) a[0]);
                return null;
            }
            case 97255309: {
                // Starts the styled-attribute sequence. The returned TypedArray is read with
                // getDimension, getBoolean or getInteger, each of which returns its default when
                // the attribute is unset. The sequence ends with recycle in 97255313.
                return ((android.content.Context) receiver).obtainStyledAttributes((android.util.AttributeSet) a[0], (int[]) (int[]) a[1]);
            }
            case 97255310: {
                // The dimension comes back in pixels, already scaled by display density, as a
                // Float; the default a[1] must be a Float too.
                return ((android.content.res.TypedArray) receiver).getDimension((int) (int) a[0], (float) (float) a[1]);
            }
            case 97255311: {
                return ((android.content.res.TypedArray) receiver).getBoolean((int) (int) a[0], (boolean) (boolean) a[1]);
            }
            case 97255312: {
                return ((android.content.res.TypedArray) receiver).getInteger((int) (int) a[0], (int) (int) a[1]);
            }
            // After recycle the TypedArray goes back to a shared pool. Reading it afterwards is
            // invalid, so every read case must run first.
            case 97255313: {
                ((android.content.res.TypedArray) receiver).recycle();
                return null;
            }
            // setScale replaces the whole matrix with a scale about the origin, and postTranslate
            // in 97255315 appends a translation applied after it. setScale(2, 2) then
            // postTranslate(10, 0) maps x = 5 to 5 * 2 + 10 = 20. In the reverse order, setScale
            // discards the translation and x = 5 maps to 10.
            case 97255314: {
                ((android.graphics.Matrix) receiver).setScale((float) (float) a[0], (float) (float) a[1]);
                return null;
            }
            case 97255315: {
                // The float arguments must be Float boxes; the boolean result comes back as a
                // Boolean.
                return ((android.graphics.Matrix) receiver).postTranslate((float) a[0], (float) a[1]);
            }
            case 97255316: {
                return ((android.view.View) receiver).getWidth();
            }
            // layout takes left, top, right and bottom in the parent's coordinates. layout(0, 0,
            // 100, 50) gives width 100 and height 50.
            case 97255317: {
                ((android.view.View) receiver).layout((int) (int) a[0], (int) (int) a[1], (int) (int) a[2], (int) (int) a[3]);
                return null;
            }
            case 97255318: {
                ((android.view.TextureView) receiver).layout((int) (int) a[0], (int) (int) a[1], (int) (int) a[2], (int) (int) a[3]);
                return null;
            }
            case 97255319: {
                // Becomes true once the surface texture has been created, so the other texture
                // cases can use it from then on.
                return ((android.view.TextureView) receiver).isAvailable();
            }
            case 97255320: {
                ((android.view.SurfaceHolder) receiver).removeCallback((android.view.SurfaceHolder.Callback) a[0]);
                return null;
            }
            case 97255321: {
                // nanoTime is meaningful only as a difference between two readings. (t2 - t1) /
                // 1_000_000 gives elapsed milliseconds.
                return (long) System.nanoTime();
            }
            case 97255322: {
                // If the rectangles overlap, intersect shrinks the receiver to the overlap and
                // returns true; otherwise it returns false and leaves the receiver unchanged.
                // (0,0,10,10) with (5,5,20,20) turns the receiver into (5,5,10,10).
                return ((android.graphics.Rect) receiver).intersect((android.graphics.Rect) a[0]);
            }
            case 97255323: {
                return java.lang.Math.max((int) a[0], (int) a[1]);
            }
            // inset moves each side inward by dx or dy, so (0,0,10,10).inset(2, 3) becomes
            // (2,3,8,7). Negative values grow the rectangle.
            case 97255324: {
                ((android.graphics.Rect) receiver).inset((int) (int) a[0], (int) (int) a[1]);
                return null;
            }
            case 97255325: {
                // Both arguments must be Double boxes. The result is NaN if either one is NaN, and
                // -0.0 counts as smaller than 0.0.
                return java.lang.Math.min((java.lang.Double) a[0], (java.lang.Double) a[1]);
            }
            case 97255326: {
                ((android.os.Bundle) receiver).putParcelable((java.lang.String) a[0], (android.os.Parcelable) a[1]);
                return null;
            }
            case 97255327: {
                ((android.os.Bundle) receiver).putBoolean((java.lang.String) a[0], (boolean) (boolean) a[1]);
                return null;
            }
            case 97255328: {
                // Returns null when the key is missing.
                return ((android.os.Bundle) receiver).getParcelable((java.lang.String) a[0]);
            }
            case 97255329: {
                // Without a default argument, a missing key reads as false, the same as a stored
                // false.
                return ((android.os.Bundle) receiver).getBoolean((java.lang.String) a[0]);
            }
            case 97255330: {
                return ((android.view.View) receiver).getBackground();
            }
            case 97255331: {
                ((android.view.View) receiver).setBackgroundColor((int) (int) a[0]);
                return null;
            }
            case 97255332: {
                // execute runs the HTTP request synchronously on the calling thread, and a Call
                // can execute only once; a second execute throws IllegalStateException. body in
                // 97255333 is null for non-2xx statuses, whose content is read through errorBody
                // in 97255334 instead. code in 97255335 gives the status, such as 200 or 404, as
                // an Integer.
                return ((retrofit2.Call<Object>) receiver).execute();
            }
            case 97255333: {
                // Null when the status was not successful, as described for 97255332.
                return ((retrofit2.Response<Object>) receiver).body();
            }
            case 97255334: {
                return ((retrofit2.Response<Object>) receiver).errorBody();
            }
            case 97255335: {
                return ((retrofit2.Response<Object>) receiver).code();
            }
            case 97255336: {
                ((com.norsania.mi.ocr.OverlayView) receiver).onCardScannerReady();
                return null;
            }
            case 97255337: {
                ((com.norsania.mi.ocr.OverlayView) receiver).onCardScannerInit();
                return null;
            }
            case 97255338: {
                // This is a static call, so the receiver is ignored. a[0] must be a DetectionInfo,
                // a[1] a byte array and a[2] a Boolean.
                com.norsania.mi.crypto.AES256.decryptPersonalInfo((com.norsania.mi.creditcard.DetectionInfo) a[0], (byte[]) (byte[]) a[1], (boolean) (boolean) a[2]);
                return null;
            }
            case 97255339: {
                // Returns the app's private files directory. getPath in 97255340 turns the File
                // into its path string.
                return ((android.content.Context) receiver).getFilesDir();
            }
            case 97255340: {
                return ((java.io.File) receiver).getPath();
            }
            case 97255341: {
                ((com.norsania.mi.creditcard.DetectionInfo) receiver).setSerializableInfo((java.lang.String) a[0]);
                return null;
            }
            case 97255342: {
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (java.io.Serializable) a[1]);
            }
            case 97255343: {
                ((androidx.appcompat.widget.AppCompatButton) receiver).setOnClickListener((android.view.View.OnClickListener) a[0]);
                return null;
            }
            case 97255344: {
                return ((android.graphics.Canvas) receiver).getWidth();
            }
            case 97255345: {
                return ((android.graphics.Canvas) receiver).getHeight();
            }
            // All four coordinates must be Float boxes, in the order left, top, right, bottom; a
            // Double throws ClassCastException.
            case 97255346: {
                ((android.graphics.Canvas) receiver).drawRect((float) a[0], (float) a[1], (float) a[2], (float) a[3], (android.graphics.Paint) a[4]);
                return null;
            }
            // Alpha runs from 0 (fully transparent) to 255 (opaque).
            case 97255347: {
                ((android.graphics.Paint) receiver).setAlpha((int) (int) a[0]);
                return null;
            }
            // Scales the source rectangle a[1] of the bitmap into the destination rectangle a[2];
            // a null source rectangle means the whole bitmap.
            case 97255348: {
                ((android.graphics.Canvas) receiver).drawBitmap((android.graphics.Bitmap) a[0], (android.graphics.Rect) a[1], (android.graphics.Rect) a[2], (android.graphics.Paint) a[3]);
                return null;
            }
            case 97255349: {
                ((android.graphics.Canvas) receiver).drawCircle((float) a[0], (float) a[1], (float) a[2], (android.graphics.Paint) a[3]);
                return null;
            }
            // clear throws UnsupportedOperationException on a fixed-size list, such as one made by
            // Arrays.asList in 97254818.
            case 97255350: {
                ((java.util.List) receiver).clear();
                return null;
            }
            // Takes a delay in milliseconds, as a Long, followed by the left, top, right and
            // bottom of the area to redraw. It may be called from any thread.
            case 97255351: {
                ((android.view.View) receiver).postInvalidateDelayed((long) (long) a[0], (int) (int) a[1], (int) (int) a[2], (int) (int) a[3], (int) (int) a[4]);
                return null;
            }
            // After recycle, drawing the bitmap or reading its pixels throws an exception, so
            // recycle must come after every other use.
            case 97255352: {
                ((android.graphics.Bitmap) receiver).recycle();
                return null;
            }
            case 97255353: {
                // openConnection only creates the connection object; it does not connect yet. The
                // connection cases above cast the result to HttpURLConnection. 97255361 passes a
                // Proxy, and Proxy.NO_PROXY there bypasses any default proxy.
                return ((java.net.URL) receiver).openConnection();
            }
            case 97255354: {
                return ((java.net.URL) receiver).openConnection((java.net.Proxy) a[0]);
            }
            // Sets year, month and day, where the month index starts at 0. In the default lenient
            // mode, a month index of 1 with day 30 rolls over into month index 2.
            case 97255355: {
                ((java.util.Calendar) receiver).set((int) (int) a[0], (int) (int) a[1], (int) (int) a[2]);
                return null;
            }
            case 97255356: {
                // DateFormat instances are not synchronized, so a receiver shared across threads
                // can produce garbled output.
                return ((java.text.DateFormat) receiver).format((java.util.Date) a[0]);
            }
            case 97255357: {
                ((android.widget.BaseAdapter) receiver).notifyDataSetChanged();
                return null;
            }
            case 97255358: {
                ((android.widget.ListView) receiver).smoothScrollToPosition((int) (int) a[0]);
                return null;
            }
            // endTransaction in 97255360 commits only if setTransactionSuccessful was called on
            // the same database in between; otherwise it rolls back. Each beginTransaction needs a
            // matching endTransaction.
            case 97255359: {
                ((android.database.sqlite.SQLiteDatabase) receiver).beginTransaction();
                return null;
            }
            case 97255360: {
                ((android.database.sqlite.SQLiteDatabase) receiver).endTransaction();
                return null;
            }
            case 97255361: {
                // Glide.with(a[0]) returns a RequestManager tied to that context's lifecycle. load
                // in 97255362 takes a model string, and into in 97255363 starts the request for
                // the given ImageView. The receiver of 97255363 must be the object returned by
                // load.
                return com.bumptech.glide.Glide.with((android.content.Context) a[0]);
            }
            case 97255362: {
                return ((com.bumptech.glide.RequestManager) receiver).load((java.lang.String) a[0]);
            }
            case 97255363: {
                return ((com.bumptech.glide.DrawableTypeRequest) receiver).into((android.widget.ImageView) a[0]);
            }
            // Every key in a[0] must belong to the EnumMap's enum type; otherwise putAll throws
            // ClassCastException, and a null key throws NullPointerException.
            case 97255364: {
                ((java.util.EnumMap) receiver).putAll((java.util.Map<?, ?>) a[0]);
                return null;
            }
            case 97255365: {
                // Reaches EnumMap.put through an AbstractMap cast and returns the value previously
                // mapped to a[0], or null.
                return ((java.util.AbstractMap<Object, Object>) (java.util.EnumMap) receiver).put((java.lang.Object) a[0], (java.lang.Object) a[1]);
            }
            case 97255366: {
                ((com.google.zxing.MultiFormatReader) receiver).setHints((java.util.Map<com.google.zxing.DecodeHintType, ?>) a[0]);
                return null;
            }
            // A resource id of 0 removes the background.
            case 97255367: {
                ((android.view.View) receiver).setBackgroundResource((int) (int) a[0]);
                return null;
            }
            case 97255368: {
                // The date picker taken here is then bounded by setMaxDate in 97255369 and
                // setMinDate in 97255370, both in epoch milliseconds passed as Longs.
                return ((android.app.DatePickerDialog) receiver).getDatePicker();
            }
            case 97255369: {
                ((android.widget.DatePicker) receiver).setMaxDate((long) (long) a[0]);
                return null;
            }
            case 97255370: {
                ((android.widget.DatePicker) receiver).setMinDate((long) (long) a[0]);
                return null;
            }
            case 97255371: {
                return java.lang.Thread.currentThread();
            }
            case 97255372: {
                // The array starts with frames for the stack-reading calls themselves. Which index
                // holds a given caller depends on the runtime and on the dispatch frame that
                // invoke adds, so getMethodName in 97255373 must be applied to the element at the
                // right index.
                return ((java.lang.Thread) receiver).getStackTrace();
            }
            case 97255373: {
                return ((java.lang.StackTraceElement) receiver).getMethodName();
            }
            case 97255374: {
                // bound must be positive, and the result lies between 0 and bound-1. nextInt(6)
                // gives 0 to 5, while a bound of 0 throws IllegalArgumentException.
                return ((java.util.Random) receiver).nextInt((int) (int) a[0]);
            }
            case 97255375: {
                return ((java.lang.Throwable) receiver).getMessage();
            }
            case 97255376: {
                return ((java.net.MalformedURLException) receiver).getMessage();
            }
            case 97255377: {
                // Location.isMock exists only from Android API level 31 and throws
                // NoSuchMethodError on older devices. 97255378 reads isFromMockProvider, which
                // serves the earlier levels.
                return ((android.location.Location) receiver).isMock();
            }
            case 97255378: {
                // Reports whether the location came from a mock provider; this form works on API
                // levels below 31.
                return ((android.location.Location) receiver).isFromMockProvider();
            }
            case 97255379: {
                // The builder cases set granularity, duration in milliseconds and priority, each
                // returning the builder; build comes last in 97255382. getCurrentLocation in
                // 97255383 then returns a Task whose Location may be null.
                return ((com.google.android.gms.location.CurrentLocationRequest.Builder) receiver).setGranularity((int) (int) a[0]);
            }
            case 97255380: {
                return ((com.google.android.gms.location.CurrentLocationRequest.Builder) receiver).setDurationMillis((long) (long) a[0]);
            }
            case 97255381: {
                return ((com.google.android.gms.location.CurrentLocationRequest.Builder) receiver).setPriority((int) (int) a[0]);
            }
            case 97255382: {
                return ((com.google.android.gms.location.CurrentLocationRequest.Builder) receiver).build();
            }
            case 97255383: {
                // a[1] is a CancellationToken that cancels the request when triggered; the
                // returned Task must be given listeners to receive the result.
                return ((com.google.android.gms.location.FusedLocationProviderClient) receiver).getCurrentLocation((com.google.android.gms.location.CurrentLocationRequest) a[0], (com.google.android.gms.tasks.CancellationToken) a[1]);
            }
            case 97255384: {
                return ((com.google.android.gms.location.FusedLocationProviderClient) receiver).removeLocationUpdates((com.google.android.gms.location.LocationCallback) a[0]);
            }
            case 97255385: {
                return ((com.google.android.gms.location.LocationAvailability) receiver).isLocationAvailable();
            }
            case 97255386: {
                // Returns the newest Location in the result.
                return ((com.google.android.gms.location.LocationResult) receiver).getLastLocation();
            }
            case 97255387: {
                return ((com.google.android.gms.location.LocationSettingsRequest.Builder) receiver).setNeedBle((boolean) (boolean) a[0]);
            }
            case 97255388: {
                return ((com.google.android.gms.location.LocationSettingsRequest.Builder) receiver).setAlwaysShow((boolean) (boolean) a[0]);
            }
            case 97255389: {
                return ((com.google.android.gms.location.LocationSettingsRequest.Builder) receiver).addLocationRequest((com.google.android.gms.location.LocationRequest) a[0]);
            }
            case 97255390: {
                // This is a static call, so the receiver is ignored. The settings sequence builds
                // a LocationSettingsRequest with 97255387 to 97255391 and checks it with 97255392,
                // which returns a Task.
                return com.google.android.gms.location.LocationServices.getSettingsClient((android.app.Activity) a[0]);
            }
            case 97255391: {
                return ((com.google.android.gms.location.LocationSettingsRequest.Builder) receiver).build();
            }
            case 97255392: {
                return ((com.google.android.gms.location.SettingsClient) receiver).checkLocationSettings((com.google.android.gms.location.LocationSettingsRequest) a[0]);
            }
            case 97255393: {
                // Listeners added with an activity are removed automatically when that activity
                // stops, so they do not outlive it. The failure listener in 97255394 behaves the
                // same way.
                return ((com.google.android.gms.tasks.Task) receiver).addOnSuccessListener((android.app.Activity) a[0], (com.google.android.gms.tasks.OnSuccessListener) a[1]);
            }
            case 97255394: {
                return ((com.google.android.gms.tasks.Task) receiver).addOnFailureListener((android.app.Activity) a[0], (com.google.android.gms.tasks.OnFailureListener) a[1]);
            }
            case 97255395: {
                return ((android.bluetooth.BluetoothDevice) receiver).toString();
            }
            // setRequestMethod throws ProtocolException once the connection has connected or for a
            // verb HttpURLConnection does not support, such as PATCH.
            case 97255396: {
                ((HttpURLConnection) receiver).setRequestMethod((String) (java.lang.String) a[0]);
                return null;
            }
        }
        // Reached only when no label matched, since every case returns on its own.
        return null;
    }
    /**
     * Takes the same parameters as invoke but reads none of them and returns null for every input,
     * including codes that invoke handles.
     */
    public static Object invokeFallback(Object receiver, int dispatchCode, Object[] a) throws Throwable {
        return null;
    }

    // Integer values decoded from encoded strings when the class is loaded.
    public static final int CONST_1 = Integer.parseInt(StringDecoder.decode(new byte[]{}, -870239723, -748608260, -1647435869, 1635303218, false));
    /**
     * As with the dispatchCode block, each value depends on one StringDecoder.decode overload.
     * Java picks that overload at compile time from where the byte array and ints sit in the
     * argument list. An exception from any of these parses stops class initialization just as it
     * does above.
     */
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
    // Codes that callers name: the label of the case whose body makes their call, as the switch gives it.
    public static final int doFinalCode = 97255262;
    /**
     * This labels String.format(String, Object[]) in invokeByCode, while doFinalCode above labels
     * Cipher.doFinal in invoke. Passing a code to the other dispatcher finds no case and yields
     * null. All three named codes are compile-time constants, so classes compiled against them
     * hold copies; changing a value here also requires recompiling those classes.
     */
    public static final int formatCode = 97254924;
    /**
     * Labels the invokeByCode case that casts the target to NullPointerException before calling
     * getMessage. Any other Throwable type throws ClassCastException there, whereas 97255375 in
     * invoke accepts any Throwable.
     */
    public static final int THROWABLE_MESSAGE = 97254980;

    // Performs the library call selected by code on target with args; void calls return null.
    public static Object invokeByCode(Object target, int code, Object[] args) throws Throwable {
        // Works like invoke over the lower label range, but unboxes arguments explicitly, for
        // example ((Integer) args[1]).intValue(), and boxes primitive results with valueOf. A null
        // in any unboxed slot throws NullPointerException, and a wrong wrapper type throws
        // ClassCastException, because nothing converts between Integer, Long, Float and Double.
        // Codes without a case reach default and return null, as void calls do.
        switch (code) {
            // Each coordinate setter needs a Double in args[0]; a Float throws ClassCastException
            // even though it holds a valid number.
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
            // Hashtable rejects null keys, so a null args[0] throws NullPointerException. An
            // absent key returns null.
            case 97254802: {
                Object key = args[0];
                return ((java.util.Hashtable) target).get(key);
            }
            case 97254803:
                // Callers chain getWindowManager, getDefaultDisplay in 97254804 and getMetrics in
                // 97254805. getMetrics writes into the DisplayMetrics passed as args[0] and
                // returns null, so the caller keeps that object to read the sizes from it.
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
            // setArguments throws IllegalStateException once the fragment's state has been saved,
            // so it belongs before the fragment is added.
            case 97254808:
                ((androidx.fragment.app.Fragment) target).setArguments((android.os.Bundle) args[0]);
                return null;
            case 97254809:
                // Null when no arguments were ever set.
                return ((androidx.fragment.app.Fragment) target).getArguments();
            case 97254810:
                return ((android.os.Bundle) target).getStringArrayList((String) args[0]);
            // Without a default, a missing key reads as 0, the same as a stored 0.
            case 97254811:
                return Integer.valueOf(
                        ((android.os.Bundle) target).getInt((String) args[0])
                );
            case 97254812:
                // With args[2] true, the inflated view is attached to the root args[1] and the
                // root is returned. With false, the new view is returned unattached but with
                // layout parameters taken from the root.
                return ((android.view.LayoutInflater) target).inflate(
                        ((Integer) args[0]).intValue(),
                        (android.view.ViewGroup) args[1],
                        ((Boolean) args[2]).booleanValue()
                );
            // Prints the stack trace to standard error, which on Android ends up in the system
            // log.
            case 97254813:
                ((Throwable) target).printStackTrace();
                return null;
            case 97254814:
                // Both operands must be Double boxes; pow(2.0, 10.0) gives Double 1024.0.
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
                // The result points feed the drawing cases below: each point's getX and getY
                // (97254827 and 97254828) supply coordinates for drawLine or drawPoint.
                return ((com.google.zxing.Result) target).getResultPoints();
            case 97254818:
                // args[0] must be an Object array, so a primitive int[] fails the cast. The list
                // is a fixed-size view backed by that array: set writes through, and add, remove
                // or clear throw UnsupportedOperationException.
                return Arrays.asList((Object[]) args[0]);
            case 97254819:
                return Boolean.valueOf(((java.util.List) target).isEmpty());
            case 97254820:
                return Integer.valueOf(((android.graphics.Bitmap) target).getWidth());
            case 97254821:
                return Integer.valueOf(((android.graphics.Bitmap) target).getHeight());
            case 97254822:
                // Width and height must be positive or createBitmap throws
                // IllegalArgumentException. With ARGB_8888, a 100 by 50 bitmap takes 100 * 50 * 4
                // = 20000 bytes.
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
            // The colour is a packed ARGB int, so 0xFF000000 is opaque black; a colour with alpha
            // 0 draws nothing.
            case 97254824:
                ((android.graphics.Paint) target).setColor(
                        ((Integer) args[0]).intValue()
                );
                return null;
            // A stroke width of 0 draws a one-pixel hairline whatever the canvas scale.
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
                // Coordinates come back as Float boxes, ready to pass as the Float arguments of
                // 97254829 and 97254831.
                return Float.valueOf(((com.google.zxing.ResultPoint) target).getX());
            case 97254828:
                return Float.valueOf(((com.google.zxing.ResultPoint) target).getY());
            // Takes start x, start y, end x and end y as Float boxes, then the paint.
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
                // Raw bytes and metadata in 97254834 may be null when the decoded format provides
                // none.
                return ((com.google.zxing.Result) target).getRawBytes();
            case 97254834:
                return ((com.google.zxing.Result) target).getResultMetadata();
            case 97254835:
                return Long.valueOf(((com.google.zxing.Result) target).getTimestamp());
            case 97254836:
                // The geofence builder cases each return the builder for chaining. build in
                // 97254840 throws IllegalArgumentException when the request id, transition types,
                // circular region or expiration duration is missing.
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setRequestId((String) args[0]);
            case 97254837:
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setTransitionTypes(((Integer) args[0]).intValue());
            case 97254838:
                // Takes latitude and longitude as Doubles and a radius in metres as a Float.
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setCircularRegion(
                                ((Double) args[0]).doubleValue(),
                                ((Double) args[1]).doubleValue(),
                                ((Float) args[2]).floatValue()
                        );
            case 97254839:
                // The duration is in milliseconds as a Long; Geofence.NEVER_EXPIRE (-1) keeps the
                // geofence until it is removed.
                return ((com.google.android.gms.location.Geofence.Builder) target)
                        .setExpirationDuration(
                                ((Long) args[0]).longValue()
                        );
            case 97254840:
                return ((com.google.android.gms.location.Geofence.Builder) target).build();
            case 97254841:
                // The work sequence runs in a fixed order. It builds Constraints here and in
                // 97254842, and builds input Data with putString, putInt and build in 97254843 to
                // 97254845. It then builds a OneTimeWorkRequest with setInputData, setConstraints
                // and build, and finally gets WorkManager.getInstance(context) and enqueues the
                // request.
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
                // build throws IllegalStateException when the serialized data exceeds
                // Data.MAX_DATA_BYTES (10240 bytes).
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
                // enqueue returns an Operation that tracks the scheduling; the work itself runs
                // later, under its constraints.
                return ((androidx.work.WorkManager) target).enqueue(
                        (androidx.work.WorkRequest) args[0]
                );
            case 97254851:
                // Returns null when the key is missing; getInt in 97254852 returns its Integer
                // default args[1] in that case.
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
                // True for null and for "", false for " ".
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
                // Wall-clock time in milliseconds, which can jump when the device clock changes,
                // unlike the nanoTime case 97255321.
                return Long.valueOf(System.currentTimeMillis());
            case 97254857:
                // args[0] is a RingtoneManager type such as TYPE_NOTIFICATION (2); the result is
                // the default sound's Uri.
                return RingtoneManager.getDefaultUri(
                        ((Integer) args[0]).intValue()
                );
            case 97254858:
                // Returns the named service as an Object that the caller casts, or null for an
                // unknown name.
                return ((android.content.Context) target).getSystemService(
                        (String) args[0]
                );
            // Channel settings must be made before createNotificationChannel in 97254862. After
            // creation the app can still change the name and description, but not vibration or
            // lockscreen visibility.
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
                // The notification builder cases return the builder for chaining, and build in
                // 97254870 produces the Notification. Posting a notification without a valid small
                // icon from setSmallIcon throws IllegalArgumentException.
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
                // The built Notification is posted by 97254871.
                return ((androidx.core.app.NotificationCompat.Builder) target).build();
            // Posting with an id already in use replaces that notification instead of adding a
            // second one.
            case 97254871:
                ((android.app.NotificationManager) target).notify(
                        ((Integer) args[0]).intValue(),
                        (android.app.Notification) args[1]
                );
                return null;
            case 97254872:
                // These two static cases return the worker results for success and failure; the
                // target is ignored.
                return androidx.work.ListenableWorker.Result.success();
            case 97254873:
                return androidx.work.ListenableWorker.Result.failure();
            case 97254874:
                // read returns the number of chars placed in args[0], or -1 at end of stream. A
                // copy loop passes that count to write in 97254875, so a read of 3 leads to
                // write(buf, 0, 3). The byte-stream cases 97254876 and 97254877 work the same way.
                return Integer.valueOf(
                        ((java.io.Reader) target).read(
                                (char[]) args[0]
                        )
                );
            // Takes the buffer, an offset and a length; the offset plus the length must stay
            // within the buffer.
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
                // Returns null when the key is missing.
                return ((android.os.Bundle) target)
                        .getString(
                                (String) args[0]
                        );
            case 97254881:
                // Returns null when no view with that id is in the target's hierarchy.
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
            // Takes the data, the MIME type and the encoding. Unless the encoding is "base64",
            // characters such as '#' and '%' in the data must be percent-encoded.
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
                // The name must match a constant exactly; otherwise Enum.valueOf throws
                // IllegalArgumentException, and a null name throws NullPointerException.
                return Enum.valueOf(
                        (Class) args[0],
                        (String) args[1]
                );
            case 97254886:
                // The three CharBuffer cases chain. allocate(8) gives position 0 and limit 8. A
                // read of 5 chars in 97254887 moves the position to 5. rewind in 97254888 sets the
                // position back to 0 and leaves the limit at 8.
                return CharBuffer.allocate(
                        ((Integer) args[0]).intValue()
                );
            case 97254887:
                // Returns the number of chars read, or -1 at end of stream.
                return Integer.valueOf(
                        ((BufferedReader) target)
                                .read((CharBuffer) args[0])
                );
            case 97254888:
                // The call goes through Buffer so that it binds to Buffer.rewind, which returns
                // Buffer; that method exists on every Java runtime.
                return ((Buffer) (CharBuffer) target)
                        .rewind();
            case 97254889:
                // Appends args[0].subSequence(start, end). For a CharBuffer, that range counts
                // from its current position, so after a rewind, append(buf, 0, 5) adds the five
                // chars just read.
                return ((Appendable) target).append(
                        (CharSequence) args[0],
                        ((Integer) args[1]).intValue(),
                        ((Integer) args[2]).intValue()
                );
            case 97254890:
                // Returns the previous value of the property, or null. clearProperty in 97254891
                // returns the removed value in the same way.
                return java.lang.System.setProperty(
                        (String) args[0],
                        (String) args[1]
                );
            case 97254891:
                return java.lang.System.clearProperty((String) args[0]);
            case 97254892:
                // Geofence events are read in steps. fromIntent builds the event from args[0].
                // hasError and getErrorCode report failures. getGeofenceTransition gives ENTER
                // (1), EXIT (2) or DWELL (4). The triggering geofences then give their request ids
                // through 97254897.
                return GeofencingEvent.fromIntent(
                        (android.content.Intent) args[0]
                );
            case 97254893:
                return Boolean.valueOf(((GeofencingEvent) target).hasError());
            case 97254894:
                return Integer.valueOf(((GeofencingEvent) target).getErrorCode());
            case 97254895:
                // Compare the transition with the Geofence constants only after hasError in
                // 97254893 has returned false.
                return
                        Integer.valueOf(
                                ((GeofencingEvent) target).getGeofenceTransition());
            case 97254896:
                return ((GeofencingEvent) target).getTriggeringGeofences();
            case 97254897:
                return ((com.google.android.gms.location.Geofence) target).getRequestId();
            case 97254898:
                // Formats the string resource with args[1], which must be an Object array, using
                // the current locale.
                return ((android.content.Context) target).getString(
                        ((Integer) args[0]).intValue(),
                        (Object[]) args[1]
                );
            case 97254899:
                // TextUtils.join(", ", ["a", "b"]) gives "a, b", and an empty Iterable gives "".
                return TextUtils.join(
                        (CharSequence) args[0],
                        (Iterable) args[1]
                );
            case 97254900:
                return Integer.valueOf(((android.graphics.Rect) target).width());
            case 97254901:
                return Integer.valueOf(((android.graphics.Rect) target).height());
            // offset moves the rectangle without resizing it. (0,0,10,10).offset(3, 4) becomes
            // (3,4,13,14), and width in 97254900 stays 10.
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
                // Starts the image sequence. compressToJpeg writes the region args[0] at quality
                // args[1] (0 to 100) into the stream args[2]. toByteArray in 97254905 takes the
                // bytes, decodeByteArray turns them into a Bitmap, postRotate prepares a matrix,
                // and createBitmap with that matrix produces the rotated copy.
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
                // Takes the bytes, an offset and a length, often 0 and bytes.length; it returns
                // null when the bytes cannot be decoded.
                return
                        android.graphics.BitmapFactory.decodeByteArray(
                                (byte[]) args[0],
                                ((Integer) args[1]).intValue(),
                                ((Integer) args[2]).intValue(),
                                (android.graphics.BitmapFactory.Options) args[3]
                        );
            case 97254907:
                // The angle is in degrees, rotating about the origin after any earlier transform;
                // the boolean result is boxed.
                return ((android.graphics.Matrix) target).postRotate(
                        ((Float) args[0]).floatValue()
                );
            case 97254908:
                // The region from x, y with the given width and height must lie inside the source,
                // or createBitmap throws IllegalArgumentException. Rotating a 640 by 480 region by
                // 90 degrees yields a 480 by 640 bitmap. args[6] enables filtering when the matrix
                // scales or rotates.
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
                // Takes a pooled Message with target handler, what and obj, but does not send it.
                // setData in 97254911 can attach a Bundle before sending.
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
                // The two-argument obtain sets only target and what.
                return android.os.Message.obtain(
                        (android.os.Handler) args[0],
                        ((Integer) args[1]).intValue()
                );
            // invalidate must run on the thread that owns the view. postInvalidateDelayed in
            // 97255351 is the form usable from other threads.
            case 97254913:
                ((android.view.View) target).invalidate();
                return null;
            case 97254914:
                // Returns Surface.ROTATION_0 through ROTATION_270, which are the ints 0 to 3.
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
                // The PromptInfo builder cases chain, and build in 97254920 finishes the chain.
                // build throws IllegalArgumentException when the title is empty, or when the
                // negative button text is empty and device-credential fallback is not allowed.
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
                // The Boolean is false when the runnable could not be queued, for example while
                // the looper is quitting.
                return
                        Boolean.valueOf(((android.os.Handler) target).post(
                                (Runnable) args[0]));
            case 97254923:
                return
                        Integer.valueOf(((android.view.MenuItem) target).getItemId());
            case 97254924:
                // Uses the default locale. format("%d-%s", new Object[]{7, "a"}) gives "7-a". A
                // specifier that does not match its argument throws an IllegalFormatException, and
                // extra arguments are ignored.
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
                // Appends the float the way String.valueOf does, so 1.5f adds "1.5", and returns
                // the same builder.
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
                // Returns null when the resource cannot be decoded; the bitmap is scaled to the
                // device's density.
                return android.graphics.BitmapFactory.decodeResource(
                        (android.content.res.Resources) args[0],
                        ((Integer) args[1]).intValue()
                );
            case 97254930:
                // Returns a Boolean equal to args[0] and ignores the target. A null args[0] throws
                // NullPointerException, and 97254967 does the same for Float.
                return Boolean.valueOf(((Boolean) args[0]).booleanValue());
            case 97254931:
                // Gives the class name, followed by ": " and the message when the message is not
                // null.
                return ((Exception) target).toString();
            case 97254932:
                return java.lang.System.getProperty(
                        (String) args[0]
                );
            case 97254933:
                return Boolean.valueOf(
                        ((String) target).contains((CharSequence) args[0])
                );
            // getSize fills the Point passed in args[0] and returns null, like getMetrics in
            // 97254805.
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
            // The offsets are in pixels. For text toasts, apps targeting API level 30 or later
            // have setGravity ignored.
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
            // The flags are OR-ed into one int, and the call replaces the decor view's previous
            // flags rather than adding to them.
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
                // The one-argument fromHtml returns a Spanned, the styled text parsed from the
                // HTML.
                return Html.fromHtml(
                        (String) args[0]);
            case 97254944:
                ((androidx.appcompat.app.ActionBar) target).setTitle(
                        (CharSequence) args[0]
                );
                return null;
            case 97254945:
                // Returns the number of bytes written to the log as an Integer; args[2] may be
                // null to log no stack trace.
                return
                        android.util.Log.e(
                                (String) args[0],
                                (String) args[1],
                                (Throwable) args[2]
                        );
            // addFlags ORs args[0] into the window's current flags and leaves the others set.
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
                // The two-argument inflate attaches the new view to args[1] whenever args[1] is
                // not null, and then returns that root.
                return
                        ((android.view.LayoutInflater) target).inflate(
                                ((Integer) args[0]).intValue(),
                                (android.view.ViewGroup) args[1]
                        );
            case 97254950:
                // The dialog builder cases return the builder for chaining. getButton in 97254969
                // returns null until the dialog has been shown, and dismiss in 97254979 closes it.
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
                // Returns a new bitmap in the requested config, or null if the copy fails. Passing
                // true for args[1] makes the copy mutable, so a Canvas can draw on it.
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
            // Visibility values are View.VISIBLE (0), INVISIBLE (4) and GONE (8). Only GONE also
            // frees the view's layout space.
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
                // args[0] is a button constant such as DialogInterface.BUTTON_POSITIVE (-1).
                return
                        ((androidx.appcompat.app.AlertDialog) target).getButton(
                                ((Integer) args[0]).intValue()
                        );
            // A Thread can be started only once; a second start throws
            // IllegalThreadStateException.
            case 97254970:
                ((Thread) target).start();
                return null;
            case 97254971:
                // Parses "#RRGGBB" or "#AARRGGBB" into an int, so "#FF0000" becomes 0xFFFF0000,
                // which is -65536. An unknown format throws IllegalArgumentException.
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
                // delete returns false instead of throwing when the file cannot be removed,
                // including a directory that is not empty.
                return
                        Boolean.valueOf(
                                ((java.io.File) target).delete()
                        );
            case 97254979:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                return null;
            case 97254980:
                // This is the case that THROWABLE_MESSAGE names; the message may be null.
                return ((NullPointerException) target).getMessage();
            case 97254981:
                return
                        ((android.app.Activity) target).getSystemService((String) args[0]);
            case 97254982:
                // The manager comes from getSystemService in 97254981, called with
                // Context.LOCATION_SERVICE ("location"). args[0] is a provider name such as
                // LocationManager.GPS_PROVIDER ("gps").
                return
                        Boolean.valueOf(((android.location.LocationManager) target)
                                .isProviderEnabled((String) args[0]));
            // The result comes back to onActivityResult only for a request code of 0 or more; a
            // negative code makes the call behave like startActivity.
            case 97254983:
                ((android.app.Activity) target).startActivityForResult(
                        (android.content.Intent) args[0],
                        ((Integer) args[1]).intValue()
                );
                return null;
            // When the target is not an Activity, the intent needs FLAG_ACTIVITY_NEW_TASK, or the
            // start fails with an exception.
            case 97254984:
                ((android.content.Context) target).startActivity((android.content.Intent) args[0]);
                return null;
            case 97254985:
                // The explicit locale fixes decimal separators. String.format(Locale.US, "%.2f",
                // 1.5) gives "1.50", while Locale.GERMANY gives "1,50".
                return java.lang.String.format(
                        (Locale) args[0],
                        (String) args[1],
                        (Object[]) args[2]
                );
            // Shifts the view vertically by args[0] pixels as drawn, without changing its layout
            // position.
            case 97254986:
                ((android.widget.TextView) target)
                        .setTranslationY(
                                ((Float) args[0]).floatValue()
                        );
                return null;
            case 97254987:
                ((android.app.Dialog) target).dismiss();
                return null;
            // setContentView must run before findViewById in 97254989, which otherwise returns
            // null.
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
            // The Float box selects View.setAlpha(float), whose range runs from 0.0 (transparent)
            // to 1.0 (opaque).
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
            // The path cases build a rectangle with rounded corners. setFillType comes first, and
            // addRect or addRoundRect adds the outline. Arrays.fill in 97254994 can give every
            // corner the same radius, and close in 97254996 ends the contour.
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
                // Writes the Float args[1] into every slot of the array, for example a float[8]
                // filled with 12f so that all four corners get radius 12 in x and y.
                Arrays.fill(
                        (float[]) args[0],
                        ((Float) args[1]).floatValue()
                );
                return null;
            // The radii array holds x and y pairs for the four corners, starting at the top-left,
            // and must have at least 8 values.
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
            // Codes outside the listed labels return null, the same value the void cases return.
            default:
                return null;
        }
    }

    /**
     * Takes the same parameters as invokeByCode but reads none of them and returns null for every
     * input.
     */
    public static Object noOp(Object target, int code, Object[] args) throws Throwable {
        return null;
    }
}
