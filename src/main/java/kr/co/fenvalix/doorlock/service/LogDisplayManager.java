/*
 * Turns raw door-lock log records into readable one-line text. Each record arrives as an integer
 * event type plus a comma-separated field string. getType names the type, and getMessage picks the
 * matching formatter lambda from DisplayMap, which splits the fields and rebuilds them with
 * labels, translating codes through the lookup tables filled in the constructor. Every formatter
 * passes a trailing RTC flag field and an optional extra field through RtcReset. The boot
 * formatter also asks ModelDisplayManager for a model name. Any formatter failure falls back to
 * returning the raw field string.
 */
package kr.co.fenvalix.doorlock.service;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import kr.co.fenvalix.api.StringBuilderHelper;

public class LogDisplayManager {


    /**
     * Used both to split the incoming fields and to join the labelled output, so the output stays
     * comma-separated too.
     */
    private static final String SPLIT = ",";
    /**
     * Minute-precision pattern in the default locale and time zone, used only by type 78 for its
     * start and end times; one instance is shared by every call.
     */
    final private SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Keys are event type numbers, the same keys DisplayMap uses; -1 marks debug entries.
     */
    final private HashMap<Integer, String> TypeMap = new HashMap<>();
    /**
     * Keys are field strings, both decimal result codes and "C"-prefixed key kinds, read by type
     * 70 and type 71. A key that is not present gives null, which String.format prints as "null".
     */
    final private HashMap<String, String> ResultMap;
    /**
     * Holds two kinds of key: four-character mode strings and two-character pairs built from
     * characters 0 and 2 of a state field.
     */
    final private HashMap<String, String> StateMap;
    /**
     * Keys are two-character card type strings, read by type 71 and type 77.
     */
    final private HashMap<String, String> CardMap;
    final private HashMap<String, String> ResetReason;
    /**
     * Keys are bit indexes 0 to 7 of the boot reset byte.
     */
    final private HashMap<Integer, String> ResetType;
    /**
     * Keys are the type 78 length values above 0xF0, which mark a deletion instead of a length.
     */
    final private HashMap<Integer, String> PinCodeDeleteType;
    final private HashMap<Integer, DisplayFormatter> DisplayMap;

    /**
     * Assigned at the end of the constructor. The lambdas read this field only when they run, so
     * it is already set by the time getMessage can call them.
     */
    private ModelDisplayManager mModelDisplayManager;

    public LogDisplayManager(Context context) {
        //상수 선언
        TypeMap.put(64, "Booting (64)");
        TypeMap.put(65, "Set Time (65)");
        TypeMap.put(66, "Set TimeZone (66)");
        TypeMap.put(67, "MobileKey Add (67)");
        TypeMap.put(68, "MobileKey Delete (68)");
        TypeMap.put(69, "MobileKey Delete All (69)");
        TypeMap.put(70, "MobileKey Authorization (70)");
        TypeMap.put(71, "Card Authorization (71)");
        TypeMap.put(72, "Key Authorization (72)");
        TypeMap.put(73, "PinCode Authorization (73)");
        TypeMap.put(74, "UserCode Authorization (74)");
        TypeMap.put(75, "Change State (75)");
        TypeMap.put(76, "Metal Touch Detected (76)");
        TypeMap.put(77, "Setup Card (77)");
        TypeMap.put(78, "PinCode Authorization (78)");
        TypeMap.put(79, "Operation Fail (79)");
        TypeMap.put(-1, "Debug");

        ResultMap = new HashMap<>();
        ResultMap.put("0", "None");
        ResultMap.put("1", "Success");
        ResultMap.put("2", "Error_Reservation");
        ResultMap.put("3", "Error_Time");
        ResultMap.put("4", "Error_MobileKey");
        ResultMap.put("5", "Error_No MobileKey Found");
        ResultMap.put("6", "Error_Sequence Error");
        ResultMap.put("7", "Error_Thumb Turn Locked");
        ResultMap.put("8", "Error");
        ResultMap.put("9", "Error_Emergency");
        ResultMap.put("10", "Error_Blocking");
        ResultMap.put("11", "Error_Construction");
        ResultMap.put("17", "Error_Disallowed");
        ResultMap.put("C1", "1 MobileKey");
        ResultMap.put("C2", "2 MobileKey");
        ResultMap.put("C3", "3 Master MobileKey");
        ResultMap.put("C4", "4 Staff MobileKey");
        ResultMap.put("C5", "5 Master MobileKey");
        ResultMap.put("C6", "6 Staff MobileKey");

        StateMap = new HashMap<>();
        StateMap.put("0000", "Normal Mode");
        StateMap.put("0001", "Emergency Mode");
        StateMap.put("0010", "Blocking Mode");
        StateMap.put("0100", "Construction Mode");
        StateMap.put("1000", "Invalid Mode");
        StateMap.put("00", "_Closed_UnLocked");
        StateMap.put("10", "_Opened_UnLocked");
        StateMap.put("01", "_Closed_Locked");
        StateMap.put("11", "_Opened_Locked");

        CardMap = new HashMap<>();
        CardMap.put("00", "Key Fob");
        CardMap.put("10", "Guest Card");
        CardMap.put("20", "Staff Building Card");
        CardMap.put("21", "Staff Floor Card");
        CardMap.put("22", "Staff Group A Card");
        CardMap.put("23", "Staff Group B Card");
        CardMap.put("24", "Staff Maintenance Card");
        CardMap.put("30", "Master Supervisor Card");
        CardMap.put("31", "Master Emergence Card");
        CardMap.put("32", "Master Blocking Card");
        CardMap.put("33", "Master Open Card");
        CardMap.put("34", "Master Prohibit Card");
        CardMap.put("40", "Setup Room Card");
        CardMap.put("41", "Setup Access Card");
        CardMap.put("42", "Setup CommonRoom Card");
        CardMap.put("43", "Setup Group Card");
        CardMap.put("44", "Setup BLE Card");
        CardMap.put("45", "Setup DateTime Card");
        CardMap.put("46", "Setup DoorParam Card");
        CardMap.put("47", "Setup Touch Card");
        CardMap.put("48", "Setup Elevator Card");
        CardMap.put("49", "Setup Elevator Card");
        CardMap.put("4A", "Setup Elevator Card");
        CardMap.put("4B", "Setup Card");
        CardMap.put("4C", "Setup Card");
        CardMap.put("4D", "Setup Card");
        CardMap.put("FF", "Setup Card");
        CardMap.put("E7", "Factory Reset Card");
        CardMap.put("E9", "Factory Reset Card");
        CardMap.put("E1", "Clean Done Card");
        CardMap.put("80", "Setup Mobile");

        ResetReason = new HashMap<>();
        ResetReason.put("0", "Normal");
        ResetReason.put("1", "Dfu");
        ResetReason.put("2", "Master");
        ResetReason.put("3", "Tenant");

        ResetType = new HashMap<>();
        ResetType.put(0, "POWER");
        ResetType.put(1, "WATCHDOG");
        ResetType.put(2, "SOFT");
        ResetType.put(3, "CPU");
        ResetType.put(4, "GPIO");
        ResetType.put(5, "LPCOMP");
        ResetType.put(6, "DEBUG");
        ResetType.put(7, "NRF");

        PinCodeDeleteType = new HashMap<>();
        PinCodeDeleteType.put(0xF1, "Card");
        PinCodeDeleteType.put(0xF2, "MobileKey");
        PinCodeDeleteType.put(0xF4, "PinCode");
        PinCodeDeleteType.put(0xF8, "Etc");

        // 출력 포멧
        // Boot
        DisplayMap = new HashMap<>();
        // Boot record with fields version, model code and RTC flag. More than five fields selects
        // the long form, which also reads fields 3 to 8.
        DisplayMap.put(64, s -> {
            String[] array = s.split(SPLIT);
            String reset = "Unknown";
            if (array.length > 5) {
                try {
                    // Field 7 is parsed as a decimal signed byte (-128 to 127), and each set bit i
                    // adds ResetType i. For example, "5" sets bits 0 and 2 and gives
                    // ",POWER|SOFT". A parse failure leaves "Unknown".
                    BitSet bits = BitSet.valueOf(new byte[]{Byte.parseByte(array[7])});
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 8; i++) {
                        if (bits.get(i)) {
                            // The first name gets a leading comma and later names get "|", so the
                            // result can be appended straight after the reset reason.
                            if (builder.length() > 0) {
                                builder.append("|");
                            } else {
                                builder.append(SPLIT);
                            }
                            builder.append(ResetType.get(i));
                        }
                    }
                    reset = builder.toString();
                } catch (Exception ignored) {
                }
                // RtcReset and reset both start with a comma of their own, so the "%s%s" pairs
                // join them to the model and the reset reason without adding a separator.
                return String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "%s%s" + SPLIT + "%s" + SPLIT + "%s" + SPLIT + "%s%s" + SPLIT + "%s"
                        , array[0]
                        , mModelDisplayManager.getModel(array[1])
                        , RtcReset(array[2], array[3])
                        , array[4]
                        , array[5]
                        , ResetReason.get(array[6])
                        , reset
                        , array[8]);
            } else {
                // Short form: field 2 is the RTC flag and field 3, when present, is the extra.
                return String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "%s", array[0], mModelDisplayManager.getModel(array[1])) + RtcReset(array[2], array.length > 3 ? array[3] : null);
            }
        });
        // Set Time
        DisplayMap.put(65, s -> {
            String[] array = s.split(SPLIT);
            // Picks the index of the RTC flag, with the extra at the next index. With 4 fields the
            // flag is field 2 and the extra is field 3; with 5 fields the flag is field 3 and the
            // extra is field 4.
            int count = 2;
            if (array.length > 4) {
                count++;
            }
            // The 'T' date-time separator becomes a space, and a space is put before any '+'
            // offset.
            return String.format(Locale.getDefault(), "User (%s)" + SPLIT + "Time (%s)", array[0], array[1].replace('T', ' ').replace("+", " +")) + RtcReset(array[count], array.length > 3 ? array[count + 1] : null);
        });
        // Set Time Zone
        DisplayMap.put(66, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "User (%s)" + SPLIT + "Time Zone (%s)", array[0], array[1]) + RtcReset(array[2], array.length > 3 ? array[3] : null);
        });
        // MobileKey Add
        DisplayMap.put(67, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "User (%s)" + SPLIT + "Id (%s)", array[0], array[1]) + RtcReset(array[2], array.length > 3 ? array[3] : null);
        });
        // MobileKey Delete
        DisplayMap.put(68, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "User (%s)" + SPLIT + "Id (%s)", array[0], array[1]) + RtcReset(array[2], array.length > 3 ? array[3] : null);
        });
        // MobileKey Delete All
        DisplayMap.put(69, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "User (%s)" + SPLIT + "Size (%s)", array[0], array[1]) + RtcReset(array[2], array.length > 3 ? array[3] : null);
        });
        // MobileKey Auth
        DisplayMap.put(70, s -> {
            String[] array = s.split(SPLIT);
            // Result reads field 3 and Auth reads field 2, both through ResultMap. State prints
            // raw field 4 followed by the pair decoded from its characters 0 and 2. For example,
            // "101" gives key "11" and "_Opened_Locked".
            return String.format(Locale.getDefault(), "Result (%s)" + SPLIT + "User (%s)" + SPLIT + "Id (%s)" + SPLIT + "Auth (%s)" + SPLIT + "State (%s%s)" + SPLIT + "Mode (%s)", ResultMap.get(array[3]), array[0], array[1], ResultMap.get(array[2]), array[4], StateMap.get("" + array[4].charAt(0) + array[4].charAt(2)), StateMap.get(array[5])) + RtcReset(array[6], array.length > 7 ? array[7] : null);
        });
        // Card Auth
        DisplayMap.put(71, s -> {
            String[] array = s.split(SPLIT);
            // Same layout as type 70, with the card number in field 0 and its type decoded from
            // field 1 through CardMap.
            return String.format(Locale.getDefault(), "Result (%s)" + SPLIT + "Card (%s)" + SPLIT + "Type (%s)" + SPLIT + "State (%s%s)" + SPLIT + "Mode (%s)", ResultMap.get(array[2]), array[0], CardMap.get(array[1]), array[3], StateMap.get("" + array[3].charAt(0) + array[3].charAt(2)), StateMap.get(array[4])) + RtcReset(array[5], array.length > 6 ? array[6] : null);
        });
        // Key Auth
        DisplayMap.put(72, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "State (%s%s)" + SPLIT + "Mode (%s)", array[0], StateMap.get("" + array[0].charAt(0) + array[0].charAt(2)), StateMap.get(array[1])) + RtcReset(array[2], array.length > 3 ? array[3] : null);
        });
        // PinCode Auth
        DisplayMap.put(73, s -> {
            String[] array = s.split(SPLIT);
            // Carries only the RTC flag and an optional extra, so the output is either empty or
            // starts with a comma.
            return RtcReset(array[0], array.length > 1 ? array[1] : null);
        });
        // User Code Auth
        DisplayMap.put(74, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "Code (%s)", array[0]) + RtcReset(array[1], array.length > 2 ? array[2] : null);
        });
        // Change State
        DisplayMap.put(75, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "State (%s%s)" + SPLIT + "Mode (%s)", array[0], StateMap.get("" + array[0].charAt(0) + array[0].charAt(2)), StateMap.get(array[1])) + RtcReset(array[2], array.length > 3 ? array[3] : null);
        });
        // Metal Touch Detected
        DisplayMap.put(76, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "State (%s%s)" + SPLIT + "Mode (%s)", array[0], StateMap.get("" + array[0].charAt(0) + array[0].charAt(2)), StateMap.get(array[1])) + RtcReset(array[2], array.length > 3 ? array[3] : null);
        });
        // Setup Card
        DisplayMap.put(77, s -> {
            String[] array = s.split(SPLIT);
            // Field 2 equal to "0" shows Erase, and any other value shows Write.
            return String.format(Locale.getDefault(), "Setup (%s)" + SPLIT + "User (%s)" + SPLIT + "Type (%s)" + SPLIT + "State (%s%s)" + SPLIT + "Mode (%s)", (array[2].equals("0") ? "Erase" : "Write"), array[0], CardMap.get(array[1]), array[3], StateMap.get("" + array[3].charAt(0) + array[3].charAt(2)), StateMap.get(array[4])) + RtcReset(array[5], array.length > 6 ? array[6] : null);
        });
        // PinCode Auth
        DisplayMap.put(78, s -> {
            String[] array = s.split(SPLIT);

            // More than seven fields selects the long form, with hex start and end times in fields
            // 5 and 6.
            if (array.length > 7) {
                Calendar calendar = Calendar.getInstance();
                // Field 5 holds hex seconds since the epoch, scaled to milliseconds. For example,
                // "3C" is 60 seconds.
                calendar.setTimeInMillis(Long.parseLong(array[5], 16) * 1000);
                String start = DateFormat.format(calendar.getTime());
                String end = null;
                long time = Long.parseLong(array[6], 16);
                // An end value of 0 means there is no end time, so end stays null and the
                // start-only format is chosen.
                if (time > 0) {
                    calendar.setTimeInMillis(time * 1000);
                    end = DateFormat.format(calendar.getTime());
                }
                int length = Integer.parseInt(array[1]);
                String log;
                // Field 1 is decimal. Values 1 to 240 are shown as a length, values above 240 as a
                // deletion kind, and 0 or below as Disallowed.
                if (length > 0 && length <= 0xF0) {
                    if (end == null) {
                        log = String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "Length (%d)" + SPLIT + "CodeBook (%s)" + SPLIT + "Sequence (%s)" + SPLIT + "PinCode (%s)" + SPLIT + "Start (%s)", array[0], length, array[2], array[3], array[4], start);
                    } else {
                        log = String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "Length (%d)" + SPLIT + "CodeBook (%s)" + SPLIT + "Sequence (%s)" + SPLIT + "PinCode (%s)" + SPLIT + "Start (%s), End (%s)", array[0], length, array[2], array[3], array[4], start, end);
                    }
                } else if (length > 0xF0) {
                    // For example, 241 (0xF1) shows "Delete (Card)"; a value with no entry prints
                    // null.
                    log = String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "Delete (%s)" + SPLIT + "CodeBook (%s)" + SPLIT + "Sequence (%s)" + SPLIT + "PinCode (%s)" + SPLIT + "Start (%s)", array[0], PinCodeDeleteType.get(length), array[2], array[3], array[4], start);
                } else {
                    log = String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "Disallowed" + SPLIT + "CodeBook (%s)" + SPLIT + "Sequence (%s)" + SPLIT + "PinCode (%s)" + SPLIT + "Start (%s), End (%s)", array[0], array[2], array[3], array[4], start, end);
                }
                // In the long form, field 7 is the RTC flag and field 8 is the optional extra.
                return StringBuilderHelper.newStringBuilder(log).append(RtcReset(array[7], array.length > 8 ? array[8] : null)).toString();
            } else {
                // Short form without times; field 1 decides Length or Disallowed, and the length
                // prints as the raw string.
                int length = Integer.parseInt(array[1]);
                if (length > 0) {
                    return String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "Length (%s)" + SPLIT + "CodeBook (%s)" + SPLIT + "PinCode (%s)", array[0], array[1], array[2], array[3]) + RtcReset(array[4], array.length > 5 ? array[5] : null);
                } else {
                    return String.format(Locale.getDefault(), "Version (%s)" + SPLIT + "Disallowed" + SPLIT + "CodeBook (%s)" + SPLIT + "PinCode (%s)", array[0], array[2], array[3]) + RtcReset(array[4], array.length > 5 ? array[5] : null);
                }
            }
        });
        // Operation Fail
        DisplayMap.put(79, s -> {
            String[] array = s.split(SPLIT);
            return String.format(Locale.getDefault(), "Command (%s)" + SPLIT + "Code (%s)" + SPLIT + "Id (%s)", array[0], array[1], array[2]) + RtcReset(array[3], array.length > 4 ? array[4] : null);
        });
        // Debug
        DisplayMap.put(-1, s -> {
            String[] array = s.split(SPLIT);
            // The debug text in field 0 is printed unchanged.
            return String.format(Locale.getDefault(), "%s", array[0]) + RtcReset(array[1], array.length > 2 ? array[2] : null);
        });

        mModelDisplayManager = new ModelDisplayManager();
    }

    /**
     * The flag counts as set only when str equals "1", ignoring case. Examples: ("1", null) gives
     * ",RTC RESET"; ("0", null) gives ""; ("0", "x") gives ",x"; ("1", "x") gives ",x(RTC RESET)".
     */
    private static String RtcReset(String str, String extra) {
        if (extra == null) {
            if (str.equalsIgnoreCase("1")) {
                return ",RTC RESET";
            }
            return "";
        }
        if (str.equalsIgnoreCase("1")) {
            return String.format(",%s(RTC RESET)", extra);
        }
        return String.format(",%s", extra);
    }

    /**
     * Returns str unchanged when no formatter is registered for key.
     */
    public String getMessage(int key, String str) {
        DisplayFormatter formatter = DisplayMap.get(key);
        if (formatter == null) {
            return str;
        } else {
            // Any exception, such as too few fields, a bad number or a state field shorter than
            // three characters, is printed and the raw str is returned instead.
            try {
                return formatter.format(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str;
        }
    }

    /**
     * Unknown commands are shown in hex without a prefix. For example, 80 gives "50" and -2 gives
     * "-2".
     */
    public String getType(int command) {
        String type = TypeMap.get(command);
        if (type == null) {
            return Integer.toString(command, 16);
        } else {
            return type;
        }
    }

    /**
     * One formatter per event type, taking the raw comma-separated field string.
     */
    private interface DisplayFormatter {

        String format(String str);

    }

}
