package unnamed;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class CallDispatcher {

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
    public static Object invoke(Object receiver, int dispatchCode, Object[] a) throws Throwable {
        switch (dispatchCode) {
            case 97255197: {
                return ((HttpURLConnection) receiver).getHeaderFields();
            }
            case 97255198: {
                return ((HttpURLConnection) receiver).getHeaderFieldDate((String) a[0], (long) a[1]);
            }
            case 97255199: {
                return ((HttpURLConnection) receiver).getHeaderFieldInt((String) a[0], (int) a[1]);
            }
            case 97255200: {
                return ((java.util.List) receiver).toArray((Object[]) a[0]);
            }
            case 97255201: {
                return java.util.Collections.emptyMap();
            }
            case 97255202: {
                return ((java.lang.String) receiver).indexOf((int) (int) a[0], (int) (int) a[1]);
            }
            case 97255203: {
                return ((java.util.Map<java.lang.Object, java.lang.Object>) receiver).put(a[0], a[1]);
            }
            case 97255204: {
                ((HttpURLConnection) receiver).setUseCaches((boolean) (boolean) a[0]);
                return null;
            }
            case 97255205: {
                ((HttpURLConnection) receiver).setIfModifiedSince((long) (long) a[0]);
                return null;
            }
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
                return ((HttpURLConnection) receiver).getOutputStream();
            }
            case 97255210: {
                return ((java.nio.charset.CharsetEncoder) receiver).charset();
            }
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
                return ((java.security.GeneralSecurityException) receiver).getMessage();
            }
            case 97255216: {
                return ((java.io.UnsupportedEncodingException) receiver).getMessage();
            }
            case 97255217: {
                return ((android.os.Handler) receiver).sendEmptyMessage((int) (int) a[0]);
            }
            case 97255218: {
                ((androidx.core.widget.ContentLoadingProgressBar) receiver).show();
                return null;
            }
            case 97255219: {
                io.ralvotro.android.sdk.log.IMQALog.info((java.lang.String) a[0], (java.lang.String) a[1]);
                return null;
            }
            case 97255220: {
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).start((android.app.PendingIntent) a[0]);
            }
            case 97255221: {
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).stop();
            }
            case 97255222: {
                return ((kr.co.weltalor.sdk.high1.DoorLockSdk) receiver).issued();
            }
            case 97255223: {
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
            case 97255230: {
                ((com.google.gson.JsonObject) receiver).addProperty((java.lang.String) a[0], (java.lang.String) a[1]);
                return null;
            }
            case 97255231: {
                ((com.google.gson.JsonObject) receiver).addProperty((java.lang.String) a[0], (java.lang.Number) a[1]);
                return null;
            }
            case 97255232: {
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
                return ((com.kakao.usermgmt.LoginButton) receiver).performClick();
            }
            case 97255236: {
                return java.lang.Math.sin((java.lang.Double) a[0]);
            }
            case 97255237: {
                return java.lang.Math.cos((java.lang.Double) a[0]);
            }
            case 97255238: {
                return java.lang.Math.sqrt((java.lang.Double) a[0]);
            }
            case 97255239: {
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
                return ((android.widget.CompoundButton) receiver).getId();
            }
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
            case 97255251: {
                ((androidx.viewpager.widget.ViewPager) receiver).addOnPageChangeListener((androidx.viewpager.widget.ViewPager.OnPageChangeListener) a[0]);
                return null;
            }
            case 97255252: {
                return ((androidx.appcompat.app.AppCompatActivity) receiver).getSupportFragmentManager();
            }
            case 97255253: {
                ((androidx.viewpager.widget.ViewPager) receiver).setAdapter((androidx.viewpager.widget.PagerAdapter) a[0]);
                return null;
            }
            case 97255254: {
                return ((android.widget.CompoundButton) receiver).isChecked();
            }
            case 97255255: {
                ((androidx.appcompat.app.AppCompatActivity) receiver).overridePendingTransition((int) (int) a[0], (int) (int) a[1]);
                return null;
            }
            case 97255256: {
                return ((android.view.View) receiver).getContext();
            }
            case 97255257: {
                return ((android.os.Handler) receiver).obtainMessage((int) (int) a[0], (java.lang.Object) a[1]);
            }
            case 97255258: {
                return ((java.util.concurrent.ExecutorService) receiver).submit((java.util.concurrent.Callable<java.lang.Object>) a[0]);
            }
            case 97255259: {
                return ((java.io.IOException) receiver).getMessage();
            }
            case 97255260: {
                return javax.crypto.Cipher.getInstance((java.lang.String) a[0]);
            }
            case 97255261: {
                ((javax.crypto.Cipher) receiver).init((int) (int) a[0], (java.security.Key) a[1]);
                return null;
            }
            case 97255262: {
                return ((javax.crypto.Cipher) receiver).doFinal((byte[]) (byte[]) a[0]);
            }
            case 97255263: {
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
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (double) a[1]);
            }
            case 97255269: {
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (int) (int) a[1]);
            }
            case 97255270: {
                return java.lang.Float.compare((float) a[0], (float) a[1]);
            }
            case 97255271: {
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (byte[]) (byte[]) a[1]);
            }
            case 97255272: {
                return ((java.util.Map<java.lang.String, java.lang.Object>) receiver).containsKey((java.lang.Object) a[0]);
            }
            case 97255273: {
                return ((java.lang.Number) receiver).intValue();
            }
            case 97255274: {
                return ((android.app.Activity) receiver).getWindow();
            }
            case 97255275: {
                return ((android.os.Bundle) receiver).getInt((java.lang.String) a[0], (int) (int) a[1]);
            }
            case 97255276: {
                return ((android.content.Intent) receiver).hasExtra((java.lang.String) a[0]);
            }
            case 97255277: {
                return ((android.content.Intent) receiver).getLongExtra((java.lang.String) a[0], (long) (long) a[1]);
            }
            case 97255278: {
                return ((android.content.Context) receiver).getResources();
            }
            case 97255279: {
                return ((android.content.res.Resources) receiver).getConfiguration();
            }
            case 97255280: {
                ((android.app.Activity) receiver).setRequestedOrientation((int) (int) a[0]);
                return null;
            }
            case 97255281: {
                return androidx.core.content.ContextCompat.checkSelfPermission((android.content.Context) a[0], (java.lang.String) a[1]);
            }
            case 97255282: {
                androidx.core.app.ActivityCompat.requestPermissions((android.app.Activity) a[0], (java.lang.String[]) a[1], (int) a[2]);
                return null;
            }
            case 97255283: {
                return ((android.content.Intent) receiver).putExtra((java.lang.String) a[0], (boolean) (boolean) a[1]);
            }
            case 97255284: {
                ((android.app.Activity) receiver).setResult((int) (int) a[0], (android.content.Intent) a[1]);
                return null;
            }
            case 97255285: {
                ((android.os.Handler) receiver).removeCallbacksAndMessages((java.lang.Object) a[0]);
                return null;
            }
            case 97255286: {
                return ((android.app.Activity) receiver).isFinishing();
            }
            case 97255287: {
                return ((java.lang.String) receiver).isEmpty();
            }
            case 97255288: {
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
                return ((android.bluetooth.le.ScanResult) receiver).getDevice();
            }
            case 97255293: {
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
                return ((java.util.ArrayList<java.lang.String>) receiver).remove((int) (int) a[0]);
            }
            case 97255299: {
                return ((java.util.ArrayList<java.lang.String>) receiver).contains((java.lang.Object) a[0]);
            }
            case 97255300: {
                ((android.widget.TextView) receiver).setText((int) (int) a[0]);
                return null;
            }
            case 97255301: {
                return ((android.view.SurfaceView) receiver).getHolder();
            }
            case 97255302: {
                return ((android.view.TextureView) receiver).getSurfaceTexture();
            }
            case 97255303: {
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
                return ((android.content.Context) receiver).obtainStyledAttributes((android.util.AttributeSet) a[0], (int[]) (int[]) a[1]);
            }
            case 97255310: {
                return ((android.content.res.TypedArray) receiver).getDimension((int) (int) a[0], (float) (float) a[1]);
            }
            case 97255311: {
                return ((android.content.res.TypedArray) receiver).getBoolean((int) (int) a[0], (boolean) (boolean) a[1]);
            }
            case 97255312: {
                return ((android.content.res.TypedArray) receiver).getInteger((int) (int) a[0], (int) (int) a[1]);
            }
            case 97255313: {
                ((android.content.res.TypedArray) receiver).recycle();
                return null;
            }
            case 97255314: {
                ((android.graphics.Matrix) receiver).setScale((float) (float) a[0], (float) (float) a[1]);
                return null;
            }
            case 97255315: {
                return ((android.graphics.Matrix) receiver).postTranslate((float) a[0], (float) a[1]);
            }
            case 97255316: {
                return ((android.view.View) receiver).getWidth();
            }
            case 97255317: {
                ((android.view.View) receiver).layout((int) (int) a[0], (int) (int) a[1], (int) (int) a[2], (int) (int) a[3]);
                return null;
            }
            case 97255318: {
                ((android.view.TextureView) receiver).layout((int) (int) a[0], (int) (int) a[1], (int) (int) a[2], (int) (int) a[3]);
                return null;
            }
            case 97255319: {
                return ((android.view.TextureView) receiver).isAvailable();
            }
            case 97255320: {
                ((android.view.SurfaceHolder) receiver).removeCallback((android.view.SurfaceHolder.Callback) a[0]);
                return null;
            }
            case 97255321: {
                return (long) System.nanoTime();
            }
            case 97255322: {
                return ((android.graphics.Rect) receiver).intersect((android.graphics.Rect) a[0]);
            }
            case 97255323: {
                return java.lang.Math.max((int) a[0], (int) a[1]);
            }
            case 97255324: {
                ((android.graphics.Rect) receiver).inset((int) (int) a[0], (int) (int) a[1]);
                return null;
            }
            case 97255325: {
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
                return ((android.os.Bundle) receiver).getParcelable((java.lang.String) a[0]);
            }
            case 97255329: {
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
                return ((retrofit2.Call<Object>) receiver).execute();
            }
            case 97255333: {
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
                com.norsania.mi.crypto.AES256.decryptPersonalInfo((com.norsania.mi.creditcard.DetectionInfo) a[0], (byte[]) (byte[]) a[1], (boolean) (boolean) a[2]);
                return null;
            }
            case 97255339: {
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
            case 97255346: {
                ((android.graphics.Canvas) receiver).drawRect((float) a[0], (float) a[1], (float) a[2], (float) a[3], (android.graphics.Paint) a[4]);
                return null;
            }
            case 97255347: {
                ((android.graphics.Paint) receiver).setAlpha((int) (int) a[0]);
                return null;
            }
            case 97255348: {
                ((android.graphics.Canvas) receiver).drawBitmap((android.graphics.Bitmap) a[0], (android.graphics.Rect) a[1], (android.graphics.Rect) a[2], (android.graphics.Paint) a[3]);
                return null;
            }
            case 97255349: {
                ((android.graphics.Canvas) receiver).drawCircle((float) a[0], (float) a[1], (float) a[2], (android.graphics.Paint) a[3]);
                return null;
            }
            case 97255350: {
                ((java.util.List) receiver).clear();
                return null;
            }
            case 97255351: {
                ((android.view.View) receiver).postInvalidateDelayed((long) (long) a[0], (int) (int) a[1], (int) (int) a[2], (int) (int) a[3], (int) (int) a[4]);
                return null;
            }
            case 97255352: {
                ((android.graphics.Bitmap) receiver).recycle();
                return null;
            }
            case 97255353: {
                return ((java.net.URL) receiver).openConnection();
            }
            case 97255354: {
                return ((java.net.URL) receiver).openConnection((java.net.Proxy) a[0]);
            }
            case 97255355: {
                ((java.util.Calendar) receiver).set((int) (int) a[0], (int) (int) a[1], (int) (int) a[2]);
                return null;
            }
            case 97255356: {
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
            case 97255359: {
                ((android.database.sqlite.SQLiteDatabase) receiver).beginTransaction();
                return null;
            }
            case 97255360: {
                ((android.database.sqlite.SQLiteDatabase) receiver).endTransaction();
                return null;
            }
            case 97255361: {
                return com.bumptech.glide.Glide.with((android.content.Context) a[0]);
            }
            case 97255362: {
                return ((com.bumptech.glide.RequestManager) receiver).load((java.lang.String) a[0]);
            }
            case 97255363: {
                return ((com.bumptech.glide.DrawableTypeRequest) receiver).into((android.widget.ImageView) a[0]);
            }
            case 97255364: {
                ((java.util.EnumMap) receiver).putAll((java.util.Map<?, ?>) a[0]);
                return null;
            }
            case 97255365: {
                return ((java.util.AbstractMap<Object, Object>) (java.util.EnumMap) receiver).put((java.lang.Object) a[0], (java.lang.Object) a[1]);
            }
            case 97255366: {
                ((com.google.zxing.MultiFormatReader) receiver).setHints((java.util.Map<com.google.zxing.DecodeHintType, ?>) a[0]);
                return null;
            }
            case 97255367: {
                ((android.view.View) receiver).setBackgroundResource((int) (int) a[0]);
                return null;
            }
            case 97255368: {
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
                return ((java.lang.Thread) receiver).getStackTrace();
            }
            case 97255373: {
                return ((java.lang.StackTraceElement) receiver).getMethodName();
            }
            case 97255374: {
                return ((java.util.Random) receiver).nextInt((int) (int) a[0]);
            }
            case 97255375: {
                return ((java.lang.Throwable) receiver).getMessage();
            }
            case 97255376: {
                return ((java.net.MalformedURLException) receiver).getMessage();
            }
            case 97255377: {
                return ((android.location.Location) receiver).isMock();
            }
            case 97255378: {
                return ((android.location.Location) receiver).isFromMockProvider();
            }
            case 97255379: {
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
                return ((com.google.android.gms.location.FusedLocationProviderClient) receiver).getCurrentLocation((com.google.android.gms.location.CurrentLocationRequest) a[0], (com.google.android.gms.tasks.CancellationToken) a[1]);
            }
            case 97255384: {
                return ((com.google.android.gms.location.FusedLocationProviderClient) receiver).removeLocationUpdates((com.google.android.gms.location.LocationCallback) a[0]);
            }
            case 97255385: {
                return ((com.google.android.gms.location.LocationAvailability) receiver).isLocationAvailable();
            }
            case 97255386: {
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
                return com.google.android.gms.location.LocationServices.getSettingsClient((android.app.Activity) a[0]);
            }
            case 97255391: {
                return ((com.google.android.gms.location.LocationSettingsRequest.Builder) receiver).build();
            }
            case 97255392: {
                return ((com.google.android.gms.location.SettingsClient) receiver).checkLocationSettings((com.google.android.gms.location.LocationSettingsRequest) a[0]);
            }
            case 97255393: {
                return ((com.google.android.gms.tasks.Task) receiver).addOnSuccessListener((android.app.Activity) a[0], (com.google.android.gms.tasks.OnSuccessListener) a[1]);
            }
            case 97255394: {
                return ((com.google.android.gms.tasks.Task) receiver).addOnFailureListener((android.app.Activity) a[0], (com.google.android.gms.tasks.OnFailureListener) a[1]);
            }
            case 97255395: {
                return ((android.bluetooth.BluetoothDevice) receiver).toString();
            }
            case 97255396: {
                ((HttpURLConnection) receiver).setRequestMethod((String) (java.lang.String) a[0]);
                return null;
            }
        }
        return null;
    }
    public static Object invokeFallback(Object receiver, int dispatchCode, Object[] a) throws Throwable {
        return null;
    }
}
