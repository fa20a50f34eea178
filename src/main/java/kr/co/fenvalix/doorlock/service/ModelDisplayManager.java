/*
 * Maps numeric lock model codes to model names for display. The codes live in a SparseArray that
 * the constructor fills once. getModel(String) parses its argument and delegates to getModel(int),
 * which formats the name together with its code. Several codes share one name, and any code with
 * no entry falls back to ERROR.
 */
package kr.co.fenvalix.doorlock.service;

import android.util.SparseArray;

import java.util.Locale;

public class ModelDisplayManager {

    /**
     * Fallback name for any code that has no entry in the map.
     */
    private static final String ERROR = "WeltaLor";

    /**
     * Int keys avoid boxing; after the constructor the map is only read.
     */
    final private SparseArray<String> mModelMap = new SparseArray<>();

    public ModelDisplayManager() {
        mModelMap.put(1, "IG200");
        mModelMap.put(2, "IG200");
        mModelMap.put(3, "IG200");
        mModelMap.put(4, "IG200");
        mModelMap.put(60, "IG404");
        mModelMap.put(71, "IG3000");
        mModelMap.put(72, "IG301");
        mModelMap.put(73, "IG302");
        mModelMap.put(74, "IG400");
        mModelMap.put(75, "IG400");
        mModelMap.put(76, "IG400");
        mModelMap.put(81, "IG300A/B");
        mModelMap.put(82, "IG301");
        mModelMap.put(83, "IG302");
        mModelMap.put(84, "IG400");
        mModelMap.put(85, "IG400");
        mModelMap.put(86, "IG402");
        mModelMap.put(87, "IG700");
        mModelMap.put(88, "IG701");
        mModelMap.put(89, "IG403");
        mModelMap.put(90, "IG101M");
        mModelMap.put(91, "IG303");
        mModelMap.put(92, "IG404");
        mModelMap.put(93, "IG720");
        mModelMap.put(94, "IG304");
        mModelMap.put(111, "IG330A/B");
        mModelMap.put(112, "IG331");
        mModelMap.put(113, "IG332");
        mModelMap.put(114, "IG430");
        mModelMap.put(115, "IG430");
        mModelMap.put(116, "IG432");
        mModelMap.put(119, "IG433");
        mModelMap.put(121, "IG333");
        mModelMap.put(122, "IG434");
        mModelMap.put(124, "IG334");
        mModelMap.put(125, "IG435");
        mModelMap.put(128, "IG100M");
        mModelMap.put(129, "IG102M");
        mModelMap.put(130, "IG103M");
        mModelMap.put(131, "IG103M");
        mModelMap.put(140, "IG500");
        mModelMap.put(150, "IG600");
        mModelMap.put(151, "IG600");
        mModelMap.put(160, "IG700");
        mModelMap.put(161, "IG701");
        mModelMap.put(162, "IG720");
        mModelMap.put(170, "IG800");
        mModelMap.put(171, "IG800");
        mModelMap.put(172, "IG501");
        mModelMap.put(173, "IG501");
        mModelMap.put(174, "IG704");
        mModelMap.put(175, "IG704");
        mModelMap.put(176, "IG703");
        mModelMap.put(177, "IG703");
        mModelMap.put(178, "IG807");
        mModelMap.put(179, "IG807");
        mModelMap.put(180, "IG808");
        mModelMap.put(181, "IG808");
        mModelMap.put(182, "IG830");

        // Multi Family
        mModelMap.put(190, "IG500MF");
        // The multi-family codes run from 190 to 208, and some pairs of codes share one name.
        mModelMap.put(191, "IG600MF");
        mModelMap.put(192, "IG600MF");
        mModelMap.put(193, "IG700MF");
        mModelMap.put(194, "IG701MF");
        mModelMap.put(195, "IG720MF");
        mModelMap.put(196, "IG800MF");
        mModelMap.put(197, "IG800MF");
        mModelMap.put(198, "IG501MF");
        mModelMap.put(199, "IG501MF");
        mModelMap.put(200, "IG704MF");
        mModelMap.put(201, "IG704MF");
        mModelMap.put(202, "IG803MF");
        mModelMap.put(203, "IG803MF");
        mModelMap.put(204, "IG807MF");
        mModelMap.put(205, "IG807MF");
        mModelMap.put(206, "IG808MF");
        mModelMap.put(207, "IG808MF");
        mModelMap.put(208, "IG830MF");
    }

    /**
     * A non-numeric or null code (Integer.valueOf throws NumberFormatException for both) is shown
     * as code 0. 0 is not in the map, so the result is "WeltaLor (0)".
     */
    public String getModel(String model) {
        try {
            // Parses as a decimal integer, so "081" gives 81, while "0x51" throws and is shown as
            // code 0.
            return getModel(Integer.valueOf(model));
        } catch (NumberFormatException e) {
            return getModel(0);
        }
    }

    /**
     * Always keeps the numeric code next to the name, e.g. 81 gives "IG300A/B (81)" and an unknown
     * 999 gives "WeltaLor (999)".
     */
    public String getModel(int model) {
        // SparseArray.get with a default returns ERROR for any code not in the map.
        return String.format(Locale.getDefault(), "%s (%d)", mModelMap.get(model, ERROR), model);
    }

}
