package game2;

import app.main2.FieldAccessor;
import app.main2.GameCanvas;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class Flags {

	public static boolean threadStarted;
	public static boolean clientFlagB;
	public static boolean flagC;
	public static boolean flagD;
	public static boolean flagE;
	public static int stateA;
	public static int stateB;
	public static long timeA;
	public static long timeB;
	public static long timeC;
	private static int[] slotsA;
	private static int[] slotsB;
	private static int[] slotsC;
	private static int[] slotsD;
	private static int[] slotsE;
	private static int[] slotsF;
	private static int[] slotsG;
	private static int[] slotsH;
	public static boolean flagF;
	public static boolean flagG;
	public static boolean flagH;
	public static boolean flagI;
	public static boolean flagJ;
	public static boolean flagK;
	public static boolean flagL;
	public static boolean flagM;
	public static boolean flagN;
	public static boolean flagO;
	public static boolean flagP;
	public static boolean flagQ;
	public static boolean flagR;
	public static boolean flagS;
	public static long timeD;
	public static boolean flagT;
	public static boolean flagU;
	public static long timeE;
	public static boolean flagV;
	private static short[] codeTable;
	public static boolean flagW;
	public static boolean flagX;
	public static SyncTable pendingTask;
	public static boolean flagY;
	String name;
	String text;
	long time;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public Flags(String name, String text, long time) {
        this.name = name;
        this.text = text;
        this.time = time;
    }

    private static short[] getCodeTable() {
        if (ConfigAccess.getSpecialKey() < 0) {
            return codeTable;
        }
        return null;
    }

    private static short computeSlotLevel() {
        if (GuardedAccess.getGuardLevel() <= 0) {
            return CommandRouter.getLevel(GameAccessors.getInfo(ConfigAccess.getPlayer()));
        }
        return 0;
    }

    private static int[] getSlotIdsB() {
        if (FieldAccessor.guardHash() <= 0) {
            return slotsB;
        }
        return null;
    }

    private static int[] getSlotIdsA() {
        if (ConfigAccess.getSpecialKey() < 0) {
            return slotsE;
        }
        return null;
    }

    private static String describeUnitSkills(Actor3 unit) {
        String type = null;
        if (Platform.hashKey() < 0) {
            return type;
        }
        boolean hasMagic = false;
        for (int i = 0; i < StaticFieldAccessors.getItems(unit).length; i++) {
            int weapon = ValueAccessors.getValue(StaticFieldAccessors.getItems(unit)[i]);
            if (FieldAccessor.guardHash() <= 0) {
                type = Integer.toString(weapon);
            } else {
                type = null;
            }
            if (ConfigAccess.getKind(GuardedAccessors.getTemplate(StaticFieldAccessors.getItems(unit)[i])) == 107) {
                hasMagic = true;
                break;
            }
        }
        return hasMagic ? type : GuardedAccessors.decode(getCodeTable(), 277, 1, 1678);
    }

    private static int[] getSlotIdsD() {
        if (FieldAccessor.guardHash() <= 0) {
            return slotsD;
        }
        return null;
    }

    private static int[] getSlotIdsF() {
        if (Platform.hashKey() > 0) {
            return slotsF;
        }
        return null;
    }

    private static void scheduleMove(int yy, int xx) {
        if (ConfigAccess.getSpecialKey() <= 0) {
            setActionTarget(yy, xx);
        }
    }

    private static void setActionTarget(int first, int second) {
        ConfigAccess.getPlayer().moveTarget = new TargetPoint(first, second);
    }

    private static int[] getSlotIdsG() {
        if (StaticFieldAccessors.stateCode() >= 0) {
            return slotsG;
        }
        return null;
    }

    private static int[] buildPath( Object idArray, int targetID) {
        if (Platform.hashKey() > 0) {
            return findShortestPath((int[]) idArray,targetID);
        }
        return null;
    }

    private static int[] getSlotIdsC2() {
        if (FieldAccessor.guardHash() <= 0) {
            return slotsC;
        }
        return null;
    }

    private static int[] getSlotIdsC() {
        if (Platform.hashKey() >= 0) {
            return slotsA;
        }
        return null;
    }

    private static int[] getSlotIdsE() {
        if (Platform.hashKey() >= 0) {
            return slotsH;
        }
        return null;
    }

    public static void cinitclone() {
        codeTable = new short[] { 1428, 1464, 1449, 1529, 1457, 1456, 6942, 1463, 1529, 1453, 7032, 1456, 1507, 1529, 1385, 1349, 1364, 1284, 1351, 7043, 1354, 1284, 1360, 7167, 1357, 1310, 1284, 1621, 484, 409, 924, 975, 989, 979, 2524, 2519, 2512, 2463, 2524, 2512, 2513, 2463, 2222, 5906, 2506, 2463, 2507, 2519, 5912, 2513, 2081, 2082, 2238, 2084, 2093, 2154, 2395, 2219, 2084, 2082, 2154, 2395, 2083, 1019, 989, 7522, 961, 968, 911, 987, 847, 966, 2441, 2489, 1449, 1471, 1454, 2088, 2110, 2095, 2441, 2447, 2460, 2451, 2458, 2525, 2463, 5942, 2525, 2462, 5976, 2445, 855, 849, 834, 845, 836, 771, 833, 7656, 771, 832, 7558, 851, 756, 709, 749, 725, 739, 763, 753, 286, 319, 265, 273, 303, 263, 860, 889, 839, 843, 838, 838, 893, 843, 851, 2905, 1119, 2198, 5749, 2234, 2292, 2501, 2103, 2292, 5643, 2292, 2501, 2102, 2221, 2292, 2214, 5639, 2237, 1089, 1258, 1136, 1065, 1121, 1126, 1257, 1127, 1065, 1149, 1121, 1257, 1127, 1121, 1065, 1127, 1121, 1120, 6862, 1124, 1065, 1151, 6892, 1065, 1149, 1147, 1465, 6866, 1130, 503, 468, 328, 466, 475, 412, 456, 468, 8063, 412, 456, 468, 8013, 479, 412, 468, 469, 8059, 466, 3181, 4750, 3137, 3087, 3148, 3143, 3487, 3150, 3087, 3163, 3143, 4844, 3087, 3390, 4752, 3137, 3087, 3140, 3143, 3162, 3087, 3161, 4830, 3148, 3087, 3137, 3279, 3158, 2330, 6048, 2346, 2409, 2340, 6120, 2343, 2337, 2409, 2361, 2337, 6122, 2336, 2409, 2349, 2297, 6034, 2336, 1284, 1460, 1383, 1323, 7056, 1326, 1383, 1343, 7140, 1342, 1383, 1333, 1318, 556, 527, 659, 521, 512, 583, 531, 651, 522, 583, 531, 527, 7362, 542, 583, 521, 535, 516, 583, 548, 518, 583, 555, 650, 516, 527, 1726, 2742, 2751, 2733, 2742, 2707, 2751, 2734, 1543, 1596, 1552, 1537, 1601, 537, 546, 526, 543, 600, 1962, 1937, 1981, 1964, 2029, 2024, 1446, 1437, 1457, 1440, 1508, 1506, 712, 755, 735, 718, 650, 653, 3013, 3070, 3026, 3011, 2951, 2951, 652, 695, 667, 650, 690, 661, 663, 671, 3021, 3062, 3034, 3019, 2954, 879, 852, 888, 873, 801, 2954, 2993, 2973, 2956, 3021, 3017, 2717, 2726, 2698, 2715, 2777, 414, 421, 393, 408, 465, 1753, 1762, 1742, 1759, 1694, 1689, 722, 745, 709, 724, 663, 2840, 2851, 2831, 2846, 2911, 2911, 1120, 1115, 1143, 1126, 1063, 1057, 2158, 2133, 2169, 2152, 2092, 3089, 3114, 3078, 3095, 3158, 3157, 1439, 1444, 1416, 1433, 1496, 1489, 1291, 1328, 1308, 1293, 1352, 1909, 1870, 1890, 1907, 1842, 1840, 3076, 3135, 3091, 3074, 3136, 3138, 884, 847, 867, 882, 816, 827, 582, 637, 593, 576, 515, 515, 2135, 2156, 2112, 2129, 2066, 2070, 1212, 1159, 1195, 1210, 1273, 1274, 282, 289, 269, 284, 351, 344, 2915, 2904, 2932, 2917, 2854, 2861, 2349, 2326, 2362, 2347, 2409, 2403, 2671, 2644, 2680, 2665, 2602, 2603, 509, 454, 490, 507, 440, 445, 1368, 1379, 1359, 1374, 1308, 1305, 2985, 2962, 3006, 2991, 3052, 3054, 2757, 2814, 2770, 2755, 2688, 2694, 2990, 2965, 3001, 2984, 3054, 2921, 2898, 2942, 2927, 2862, 2863, 1688, 1699, 1679, 1694, 1759, 1751, 1006, 981, 1017, 1000, 938, 940, 2769, 2794, 2758, 2775, 2709, 2706, 2623, 2564, 2600, 2617, 2683, 2687, 2324, 2351, 2307, 2322, 2390, 2389, 1267, 1224, 1252, 1269, 1204, 1204, 1204, 2097, 2058, 2086, 2103, 2162, 2165, 1895, 1884, 1904, 1889, 1833, 1829, 2982, 2973, 2993, 2976, 3041, 3040, 3044, 2632, 2675, 2655, 2638, 2566, 2574, 679, 668, 688, 673, 742, 744, 1510, 1501, 1521, 1504, 1448, 1443, 1996, 2039, 2011, 1994, 1922, 1928, 1716, 1679, 1699, 1714, 1786, 1779, 2859, 2832, 2876, 2861, 2922, 2922, 1329, 1290, 1318, 1335, 1392, 1393, 2359, 2316, 2336, 2353, 2422, 2420, 2296, 2243, 2287, 2302, 2233, 2234, 2180, 2239, 2195, 2178, 2245, 2241, 2712, 2723, 2703, 2718, 2776, 2777, 1803, 1840, 1820, 1805, 1867, 1867, 1704, 1683, 1727, 1710, 1768, 1773, 2645, 2670, 2626, 2643, 2581, 2582, 3059, 3016, 3044, 3061, 2995, 2993, 2467, 2456, 2484, 2469, 2530, 2535, 680, 659, 703, 686, 745, 751, 2525, 2534, 2506, 2523, 2460, 2459, 491, 464, 508, 493, 427, 420, 2268, 2279, 2251, 2266, 2204, 2194, 3039, 3044, 3016, 3033, 2968, 2970, 2968, 1832, 1811, 1855, 1838, 1903, 1901, 1900, 1090, 1145, 1109, 1092, 1029, 1031, 1031, 2194, 2217, 2181, 2196, 2261, 2260, 2262, 1889, 1882, 1910, 1895, 1838, 1829, 1093, 1150, 1106, 1091, 1034, 1024, 602, 609, 589, 604, 533, 536, 875, 848, 892, 877, 804, 811, 579, 632, 596, 581, 524, 514, 719, 756, 728, 713, 640, 641, 1533, 1478, 1514, 1531, 1458, 1458, 1814, 1837, 1793, 1808, 1873, 1872, 1872, 977, 1002, 966, 983, 918, 919, 916, 2507, 2544, 2524, 2509, 2444, 2445, 2440, 1554, 1577, 1541, 1556, 1621, 1620, 1629, 2214, 2205, 2225, 2208, 2273, 2272, 2278, 491, 464, 508, 493, 428, 429, 421, 2470, 2461, 2481, 2464, 2529, 2528, 2535, 3248, 3211, 3239, 3254, 3319, 3319, 3318 };
        StaticFieldAccessors.selectMode(6);
        if (Platform.hashKey() > 0) {
        }
    }

    public static void clears() {
        threadStarted = false;
        clientFlagB = false;
        flagC = false;
        flagD = false;
        flagE = false;
        stateA = 0;
        stateB = 0;
        timeA = 0;
        timeB = 0;
        timeC = 0;
        slotsA = null;
        slotsB = null;
        slotsC = null;
        slotsD = null;
        slotsE = null;
        slotsF = null;
        slotsG = null;
        slotsH = null;
        flagF = false;
        flagG = false;
        flagH = false;
        flagI = false;
        flagJ = false;
        flagK = false;
        flagL = false;
        flagM = false;
        flagN = false;
        flagO = false;
        flagP = false;
        flagQ = false;
        flagR = false;
        flagS = false;
        timeD = 0;
        flagT = false;
        flagU = false;
        timeE = 0;
        flagV = false;
        codeTable = null;
        flagW = false;
        flagX = false;
        pendingTask = null;
        flagY = false;
    }

    public static int findUnitIndex(short code) {
        for (int i = 0; i < StateAccessors.getChildren(ConfigAccess.getPlayer()).length; i++) {
            Actor3 unit = StateAccessors.getChildren(ConfigAccess.getPlayer())[i];
            if (unit != null && StateAccessors.getCode(ValueAccessors.getLayout(unit)) == code) {
                return i;
            }
        }
        return -1;
    }

    public static void refreshInventory() {
        if (ConfigAccess.getCounter() > ConfigAccess.getBaseValue() << 1) {
            Assets assets;
            GameCanvas.currentAssets = assets = new Assets();
            ValueAccessors.getGrid(assets)[7] = new String[][]{{GuardedAccess.getEmptyString()}};
            StateAccessors.stopRows(GuardedAccessors.getMenuScreen());
            StaticFieldAccessors.setDisplay(GuardedAccessors.getMenuScreen());
        }
        Assets inv = GuardedAccess.getRoot();
        if (GuardedAccessors.checkState() <= 0) {
            inv.enterStatsMenu();
        }
        StaticFieldAccessors.setDisplay(GuardedAccess.getRoot());
    }

    public  static void sendCommand(int value) {
        StateAccessors.sendSlotAction(ValueAccessors.newInstance(), (byte) 0, (byte) 1, (byte) value, (short) -1);
    }

    // Every pass returns: an exception is reported and ends the action rather than being retried,
    // since a target index out of range would throw on each retry.
    public static void performAction(int cmdCode, int targetID) {
        do {
            if (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) == ConfigAccess.getMapHeight() - 35) {
                scheduleMove(ConfigAccess.getMapHeight() + 15, GameAccessors.getPosX(ConfigAccess.getPlayer()));
            } else if (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) == 35) {
                scheduleMove(-15, GameAccessors.getPosX(ConfigAccess.getPlayer()));
            }
            try {
                if (cmdCode == -1) {
                    SlotWidget slot = (SlotWidget) ConfigAccess.elementAt(CommandRouter.getDefaultTarget(), targetID);
                    int hy = GameAccessors.getTop(slot);
                    if (GameAccessors.getTop(slot) < 50) {
                        hy = -15;
                    } else if (GameAccessors.getTop(slot) > ConfigAccess.getMapHeight() - 50) {
                        hy = ConfigAccess.getMapHeight() - 45;
                    }
                    GuardedAccess.showAt(hy + 30, StateAccessors.getLabel(slot));
                    if (GuardedAccessors.isSelectable(slot)) {
                        StateAccessors.confirm(ValueAccessors.newInstance());
                    } else {
                        ConfigAccess.callDispose(ValueAccessors.newInstance());
                    }
                    return;
                } else {
                    GuardedAccessors.selectAction(ValueAccessors.newInstance(), cmdCode);
                    GameAccessors.sendAction(ValueAccessors.newInstance(), (short) cmdCode, (byte) targetID);
                    return;
                }
            } catch (Exception exception) {
                GuardedAccess.printTrace(exception);
                return;
            }
        } while (true);
    }

    public static void drawStatus(GameGraphics g) {
        if (ValueAccessors.isShown()) {
            CommandRouter.fillQuad(g,  0, FieldAccessor.getViewHeight() / 2 - 27, ConfigAccess.getCounter(), 40, 0);
            GuardedAccessors.drawString(StateAccessors.getDefaultMap(), g, StateAccessors.asString(ValueAccessors.append(new StringBuilder(StateAccessors.decodeShorts(getCodeTable(), 0, 14, 1497)), GuardedAccessors.getStatusText())), ConfigAccess.getCounter() / 2, FieldAccessor.getViewHeight() / 2 - 18, 3);
            GuardedAccessors.drawString(StateAccessors.getDefaultMap(), g, StateAccessors.asString(ValueAccessors.append(new StringBuilder(ValueAccessors.xorToString(getCodeTable(), 14, 13, 1316)), ValueAccessors.getTags()[GuardedAccessors.getTagIndex()])), ConfigAccess.getCounter() / 2, FieldAccessor.getViewHeight() / 2 - 6, 3);
        }
    }

    public static void drawUnitInfo(GameGraphics g, Actor3 unit, String cellInfo, int x, int y) {
        GuardedAccessors.drawString(GuardedAccess.getDefaultBorder(), g, StateAccessors.asString(ValueAccessors.append(ValueAccessors.append(ValueAccessors.append(CommandRouter.appendCode(new StringBuilder(Platform.decode(getCodeTable(), 27, 1, 1550)), StateAccessors.getCode(ValueAccessors.getLayout(unit))), FieldAccessor.decode(getCodeTable(), 28, 2, 441)), GuardedAccessors.normalize(ConfigAccess.getUnitName(ValueAccessors.getLayout(unit)))), cellInfo)), x + 5, y + 1, 0);
        GlyphFont defaultFont = GuardedAccessors.getDefaultFont();
        String s = unit != null && ConfigAccess.getKind(ValueAccessors.getLayout(unit)) <= 5 || ConfigAccess.getKind(ValueAccessors.getLayout(unit)) == 32? StateAccessors.asString(ValueAccessors.append(new StringBuilder(GuardedAccessors.normalize(GuardedAccessors.normalize(GuardedAccessors.normalize(describeUnitSkills(unit))))), Platform.decode(getCodeTable(), 30, 4, 956))): GuardedAccess.getEmptyString();
        GuardedAccessors.drawString(defaultFont, g, s, x + 110, y + 1, 0);
    }

    public static void handleChatCommand(String cmd) {
        if (FieldAccessor.isFlagged() && ValueAccessors.containsText(FieldAccessor.toLowerCase2(cmd), GameAccessors.decode(getCodeTable(), 34, 16, 2495))) {
            GuardedAccessors.showScreen(CommandRouter.getCurrentScreen());
        }
        if (FieldAccessor.isFlagged() && ValueAccessors.containsText(FieldAccessor.toLowerCase2(cmd), ValueAccessors.xorToString(getCodeTable(), 50, 13, 2122))) {
            ItemList units = new ItemList(GuardedAccess.getEmptyString());
            for (int i = 0; i < ConfigAccess.sizeOf(StaticFieldAccessors.getUnits()); i++) {
                Actor4 unit = (Actor4) ConfigAccess.elementAt(StaticFieldAccessors.getUnits(), i);
                if (ValueAccessors.abs(FieldAccessor.getY(unit)- CommandRouter.getHeightHint(ConfigAccess.getPlayer())) > 350) {
                    ConfigAccess.addItem(units, unit);
                    Screen screen = CommandRouter.getCurrentScreen();
                    ScreenAction action = StaticFieldAccessors.getActions()[0];
                    if (Platform.hashKey() > 0) {
                        screen.handleAction(action);
                    }
                    StaticFieldAccessors.sendList(ValueAccessors.newInstance(), units, new ItemList(GuardedAccess.getEmptyString()), 1);
                }
            }
        }
    }

    public static boolean isValidName(Actor2 user) {
        String name = StaticFieldAccessors.getName(user);
        if (name == null || name.length() == 0 || CommandRouter.isActive(user) || StaticFieldAccessors.isHidden(user)) {
            return false;
        }
        char first = FieldAccessor.charAt2(StaticFieldAccessors.getName(user), 0);
        boolean upperCase = CommandRouter.computeMask() <= 0 && Character.isUpperCase(first);
        return upperCase && !StaticFieldAccessors.getName(user).equals(GuardedAccess.xorToString(getCodeTable(), 63, 9, 943)) && !FieldAccessor.startsWith2(StaticFieldAccessors.getName(user),GuardedAccessors.decode(getCodeTable(), 72, 1, 2474)) && !FieldAccessor.startsWith2(StaticFieldAccessors.getName(user),Platform.decode(getCodeTable(), 73, 1, 2461));
    }

    public static boolean hasSpecialAttack(Actor3 u) {
        for (int i = 0; i < StaticFieldAccessors.getItems(u).length; i++) {
            ItemEntry wpn = StaticFieldAccessors.getItems(u)[i];
            if (ConfigAccess.getKind(GuardedAccessors.getTemplate(wpn)) >= 127 && ConfigAccess.getKind(GuardedAccessors.getTemplate(wpn)) <= 144 || ValueAccessors.containsText(FieldAccessor.toLowerCase2(FieldAccessor.getName(GuardedAccessors.getTemplate(wpn))), Platform.decode(getCodeTable(), 74, 3, 1498)) || ValueAccessors.containsText(FieldAccessor.toLowerCase2(StaticFieldAccessors.getTitle(u)), GuardedAccessors.decode(getCodeTable(), 77, 3, 2139)) || ValueAccessors.containsText(FieldAccessor.toLowerCase2(FieldAccessor.getName(GuardedAccessors.getTemplate(wpn))), Platform.decode(getCodeTable(), 80, 12, 2557)) || ValueAccessors.containsText(FieldAccessor.toLowerCase2(StaticFieldAccessors.getTitle(u)), CommandRouter.decodeXorChars(getCodeTable(), 92, 12, 803))) {
                return true;
            }
        }
        return false;
    }

    // Depth-first search over the graph table; keeps the shortest path that avoids the excluded steps.
    private static int[] findShortestPath(int[] startNodes, int targetId) {
        ItemList paths = new ItemList(Platform.decode(getCodeTable(), 104, 7, 642));
        ItemList visitedNodes = new ItemList(GuardedAccess.xorToString(getCodeTable(), 111, 6, 360));
        for (int i = 0; i < startNodes.length; i++) {
            ConfigAccess.addItem(visitedNodes, new Integer(startNodes[i]));
        }
        if (FieldAccessor.readFully2(StaticFieldAccessors.getGraph(), StateAccessors.peekLast(visitedNodes)) != null) {
            ItemList neighbors = (ItemList) FieldAccessor.readFully2(StaticFieldAccessors.getGraph(), StateAccessors.peekLast(visitedNodes));
            for (int i = 0; i < ConfigAccess.sizeOf(neighbors); i++) {
                Coordinate neighbor = (Coordinate) ConfigAccess.elementAt(neighbors, i);
                if (targetId == ValueAccessors.getStep(neighbor)) {
                    ConfigAccess.addItem(visitedNodes, ValueAccessors.boxInt(targetId));
                    int[] result = new int[ConfigAccess.sizeOf(visitedNodes)];
                    for (int j = 0; j < result.length; j++) {
                        result[j] = ConfigAccess.unbox((Integer) ConfigAccess.elementAt(visitedNodes, j));
                    }
                    return result;
                } else if (!GuardedAccessors.contains(visitedNodes, ValueAccessors.boxInt(ValueAccessors.getStep(neighbor)))) {
                    ItemList newNodes = new ItemList(FieldAccessor.decode(getCodeTable(), 117, 9, 810));
                    for (int j = 0; j < ConfigAccess.sizeOf(visitedNodes); j++) {
                        ConfigAccess.addItem(newNodes, ConfigAccess.elementAt(visitedNodes,j));
                    }
                    ConfigAccess.addItem(newNodes, ValueAccessors.boxInt(ValueAccessors.getStep(neighbor)));
                    int[] newNodeIds = new int[ConfigAccess.sizeOf(newNodes)];
                    for (int j = 0; j < newNodeIds.length; j++) {
                        newNodeIds[j] = ConfigAccess.unbox((Integer) ConfigAccess.elementAt(newNodes, j));
                    }
                    int[] result = buildPath((Object) newNodeIds, targetId);
                    if (result != null) {
                        for (int j = 0; j < result.length; j++) {
                            ConfigAccess.addItem(paths,result);
                        }
                    }
                }
            }
        }
        int[] shortestPath = null;
        int shortestLength = 10000;
        for (int i = 0; i < ConfigAccess.sizeOf(paths); i++) {
            int[] path = (int[]) ConfigAccess.elementAt(paths, i);
            boolean hasCombined = false;
            for (int j = path.length - 1; j >= 2; j--) {
                if (path[j] == 24 && path[j - 1] == 102 && (path[j - 2] == 27 || path[j - 2] == 28 || path[j - 2] == 29)) {
                    hasCombined = true;
                    break;
                } else if (path[j] == 80 && path[j - 1] == 105 && computeSlotLevel() <= 30) {
                    hasCombined = true;
                    break;
                }
            }
            if (path.length < shortestLength && !hasCombined) {
                shortestPath = path;
                shortestLength = path.length;
            }
        }
        return shortestPath;
    }

    public static boolean canAttackTarget(Actor2 target) {
        if (CommandRouter.getMaxCount() == 113) {
            return target != null && ValueAccessors.getBounds(ConfigAccess.getPlayer()) != null && (ValueAccessors.getMode(target) == 5 || ValueAccessors.getMode(target) == 3);
        }
        if (target != null && ValueAccessors.getBounds(ConfigAccess.getPlayer()) != null) {
            if (GuardedAccessors.getState(target) != 14 && GuardedAccessors.getState(target) != 5 && StaticFieldAccessors.getZoneType(ValueAccessors.getArea(ValueAccessors.getBounds(ConfigAccess.getPlayer()))) != 2) {
                if (ConfigAccess.getGroup(ConfigAccess.getPlayer()) == 8 && ConfigAccess.getGroup(target) != 0
                        || ConfigAccess.getGroup(ConfigAccess.getPlayer()) != 0 && ConfigAccess.getGroup(target) == 8
                        || ConfigAccess.getGroup(ConfigAccess.getPlayer()) != ConfigAccess.getGroup(target) && ConfigAccess.getGroup(ConfigAccess.getPlayer()) != 0 && ConfigAccess.getGroup(target) != 0
                        || ValueAccessors.getMode(target) == 3 && ValueAccessors.getMode(ConfigAccess.getPlayer()) == 3
                        || ValueAccessors.getMode(ConfigAccess.getPlayer()) == 5
                        || ValueAccessors.getMode(target) == 5
                        || ValueAccessors.getMode(ConfigAccess.getPlayer()) == 1 && ValueAccessors.getMode(target) == 1
                        || ValueAccessors.getMode(ConfigAccess.getPlayer()) == 4 && ValueAccessors.getMode(target) == 4) {
                    return true;
                }
            }
            if (StaticFieldAccessors.getZoneType(ValueAccessors.getArea(ValueAccessors.getBounds(ConfigAccess.getPlayer()))) == 2 && ValueAccessors.getMode(target) != 5) {
                return true;
            }
        }
        return false;
    }

    public static int resolveIndex(int indexOrZ) {
        int x;
        try {
            x =  ValueAccessors.parseCount(GameAccessors.getKeyNames(GuardedAccess.getRoot())[indexOrZ]);
        } catch (NumberFormatException error) {
            x = indexOrZ - 8;
        }
        return x;
    }

    public static boolean hasMagicEffect(Actor3 u) {
        for (int i = 0; i < StaticFieldAccessors.getItems(u).length; i++) {
            if (ConfigAccess.getKind(GuardedAccessors.getTemplate(StaticFieldAccessors.getItems(u)[i])) == 107 ) return true;
        }
        return false;
    }

    public static Actor3 findUnitByCode(short code) {
        for (int i = 0; i < StateAccessors.getChildren(ConfigAccess.getPlayer()).length; i++) {
            if (StateAccessors.getChildren(ConfigAccess.getPlayer())[i] != null && StateAccessors.getCode(ValueAccessors.getLayout(StateAccessors.getChildren(ConfigAccess.getPlayer())[i])) == code) {
                return StateAccessors.getChildren(ConfigAccess.getPlayer())[i];
            }
        }

        return null;
    }

    public static void processFieldObjects() {
        for (int i = 0; i < ConfigAccess.sizeOf(CommandRouter.getObjects()); i++) {
            FieldObject object = (FieldObject) ConfigAccess.elementAt(CommandRouter.getObjects(), i);
            if (GuardedAccessors.getOwnerId(object) != 0 && (GuardedAccessors.getOwnerName(object) == null ? StaticFieldAccessors.getName(ConfigAccess.getPlayer()) != null : !GuardedAccessors.getOwnerName(object).equals(StaticFieldAccessors.getName(ConfigAccess.getPlayer())))
                    && FieldAccessor.getId(object) != GuardedAccessors.getOwnerId(object)) {
                CommandRouter.sendTarget(ValueAccessors.newInstance(), StateAccessors.getTargetId(object));
                return;
            }
        }
    }

    public static boolean containsKeyword(String describe) {
        String[] words = StateAccessors.split(ValueAccessors.getFormatName(), GuardedAccessors.decode(getCodeTable(), 126, 1,2914));

        for (int i = 0; i < words.length; i++) {
            if (GuardedAccess.indexOfText(FieldAccessor.toLowerCase2(describe), words[i]) != -1) {
                return true;
            }
        }

        return false;
    }

    public static void autoUseItems() {
        try {
            if (CommandRouter.getMaxCount() == 21 || CommandRouter.getMaxCount() == 22 || CommandRouter.getMaxCount() == 23) {
                int sp = 0;
                for (int i = 0; i < GuardedAccessors.getEquipped(ConfigAccess.getPlayer()).length; i++) {
                    if (GuardedAccessors.getEquipped(ConfigAccess.getPlayer())[i] != null && ConfigAccess.getKind(ValueAccessors.getLayout(GuardedAccessors.getEquipped(ConfigAccess.getPlayer())[i])) == 6) {
                        sp += StaticFieldAccessors.getAmount(GuardedAccessors.getEquipped(ConfigAccess.getPlayer())[i]);
                    }
                }

                if (sp < 20 && CommandRouter.getSeed() % 100 == 0) {
                    for (int i = 0; i < StateAccessors.getChildren(ConfigAccess.getPlayer()).length; i++) {
                        if (StateAccessors.getChildren(ConfigAccess.getPlayer())[i] != null && ConfigAccess.getKind(ValueAccessors.getLayout(StateAccessors.getChildren(ConfigAccess.getPlayer())[i])) == 6) {
                            StaticFieldAccessors.useSlot(ValueAccessors.newInstance(), (byte) 1, (byte) i);
                            break;
                        }
                    }
                }

                if (ConfigAccess.countOf(CommandRouter.getInventory(CommandRouter.getCurrentScreen())) > 0 && (GuardedAccessors.getRemaining() < 10 || sp < 20)
                        && CommandRouter.getSeed() % 200 == 0) {
                    GuardedAccessors.selectAction(ValueAccessors.newInstance(), 4);
                    ConfigAccess.useItem(ValueAccessors.newInstance(), 4, 0, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void handleTurnEvent(int indexOrZ) {
        if (GuardedAccessors.checkState() <= 0 && flagY) {
            if (CommandRouter.computeMask() <= 0) {
                indexOrZ = resolveIndex(indexOrZ);
            } else {
                indexOrZ = 0;
            }

            if (indexOrZ >= 0) {
                FieldAccessor.resetSelection();
                FieldAccessor.select(indexOrZ);
                return;
            }

            int length = 0;

            if (indexOrZ == -7)
                length = getSlotIdsB().length;
            else if (indexOrZ == -6)
                length = getSlotIdsC().length;
            else if (indexOrZ == -5)
                length = getSlotIdsC2().length;
            else if (indexOrZ == -4)
                length = getSlotIdsD().length;
            else if (indexOrZ == -3)
                length = getSlotIdsA().length;
            else if (indexOrZ == -2)
                length = getSlotIdsF().length;
            else
                length = getSlotIdsG().length;

            int res[];

            if (indexOrZ == -7)
                res = getSlotIdsB();
            else if (indexOrZ == -6)
                res = getSlotIdsC();
            else if (indexOrZ == -5)
                res = getSlotIdsC2();
            else if (indexOrZ == -4)
                res = getSlotIdsD();
            else if (indexOrZ == -3)
                res = getSlotIdsA();
            else if (indexOrZ == -2)
                res = getSlotIdsF();
            else
                res = getSlotIdsG();

            (GuardedAccess.getRoot()).nameList = new String[length];
            (GuardedAccess.getRoot()).keyNames = new String[length];

            for (int i = 0; i < length; i++) {
                GuardedAccess.getLabels(GuardedAccess.getRoot())[i] = ValueAccessors.getTags()[res[i]];
                GameAccessors.getKeyNames(GuardedAccess.getRoot())[i] = ValueAccessors.formatInt(res[i]);
            }

            GameAccessors.rebuild(GuardedAccess.getRoot());
            StaticFieldAccessors.setDisplay(GuardedAccess.getRoot());
            return;
        }

        Command3 cmd = ValueAccessors.newInstance();

        BinaryBuffer output = null;

        try {
            output = new BinaryBuffer(
                    (byte) 165);
            GuardedAccessors.writeInt(CommandRouter.openOutput(output), indexOrZ);
            OutputChannel channel;
            if (StaticFieldAccessors.stateCode() >= 0) {
                channel = cmd.channel;
            } else {
                channel = null;
            }
            StateAccessors.send(channel, output);
        } catch (Exception e) {
            GuardedAccess.printTrace(e);
        } finally {
            CommandRouter.closeQuietly(output);
        }
    }

    public static boolean isInRangeUnit(Actor3 x) {
        return StateAccessors.getCode(ValueAccessors.getLayout(x)) >= 555 && StateAccessors.getCode(ValueAccessors.getLayout(x)) <= 567;
    }

    public static boolean startsWithKeyword(String text) {
        String[] prefixes = StateAccessors.split(GuardedAccess.getPrefixes(), StateAccessors.decodeShorts(getCodeTable(), 127, 1, 1124));
        for (int i = 0; i < prefixes.length; i++) {
            if (FieldAccessor.startsWith2(FieldAccessor.toLowerCase2(text), prefixes[i])) {
                return true;
            }
        }
        return false;
    }

    public static void sendMoveRequest(int id) {
        if (id == CommandRouter.getMaxCount()) {
            GuardedAccessors.showMessage(FieldAccessor.getMessageBox(), StaticFieldAccessors.decode(getCodeTable(), 128, 16, 2260), 0);
            return;
        }

        if ((id == 84 || id == 104) && computeSlotLevel() <= 15 || id >= 63 && id <= 83
                && computeSlotLevel() <= 21 || id >= 105 && id <= 110 && (computeSlotLevel() <= 21
                || computeSlotLevel() == 23) || id >= 131 && id <= 133 && computeSlotLevel() <= 21 || id >= 92
                && id <= 103 && computeSlotLevel() <= 24) {
            GuardedAccessors.showMessage(FieldAccessor.getMessageBox(), StaticFieldAccessors.decode(getCodeTable(), 144, 29, 1033), 0);
            return;
        }

        // Both the current id and the requested id must be in the route table.
        int count = 0;

        for (int i = 0; i < getSlotIdsE().length; i++) {
            if (CommandRouter.getMaxCount() != getSlotIdsE()[i]
                    && id == getSlotIdsE()[i]) {
                count++;
            } else if (CommandRouter.getMaxCount() == getSlotIdsE()[i]) {
                count++;
            }
        }

        if (count == 2) {
            threadStarted = true;
            StatusPoller.activeCount = id;
            StatusPoller.idList = buildPath((Object) new int[] { CommandRouter.getMaxCount() }, id);
            GameAccessors.startThread(new Thread(new StatusPoller()));
            return;
        }

        GuardedAccessors.showMessage(FieldAccessor.getMessageBox(), GuardedAccess.xorToString(getCodeTable(), 173, 19, 444), 0);
        return;
    }

    public static void checkSpecialMessage(String command) {
        if (ValueAccessors.isShown() && (FieldAccessor.startsWith2(command, GuardedAccess.xorToString(getCodeTable(), 192, 28, 3119))
                || FieldAccessor.startsWith2(command, Platform.decode(getCodeTable(), 220, 18, 2377)))) {
            clientFlagB = true;
        }
        if (ValueAccessors.isShown() && FieldAccessor.startsWith2(command, ValueAccessors.xorToString(getCodeTable(), 238, 13, 1351))) {
            clientFlagB = true;
            GuardedAccessors.showMessage(FieldAccessor.getMessageBox(), FieldAccessor.decode(getCodeTable(), 251, 26, 615), 0);
        }
    }

    public static boolean canActNow() {
        return !GuardedAccess.isPressed(ConfigAccess.getPlayer())
                && !FieldAccessor.isActive()
                && !GuardedAccessors.isBusy()
                && !GuardedAccess.isConnected()
                && !GameAccessors.isLoading()
                && GameAccessors.getCurrentPanel() != FieldAccessor.getWaitPanel()
                && GameAccessors.getCurrentPanel() != GameAccessors.getMainPanel()
                && GameAccessors.getCurrentPanel() != FieldAccessor.getDialogPanel();
    }

    public static boolean isInRangeUnit2(Actor3 x) {
        return StateAccessors.getCode(ValueAccessors.getLayout(x)) >= 650 && StateAccessors.getCode(ValueAccessors.getLayout(x)) <= 662;
    }

    public static void resetMenu() {
        flagY = false;
        GameAccessors.rebuild(GuardedAccess.getRoot());
        StaticFieldAccessors.setDisplay(GuardedAccess.getRoot());
    }

    public static void resetAction() {
        CommandRouter.setState((byte) 0);
        ValueAccessors.cancel(ValueAccessors.newInstance());
        Actor2.moving = false;
    }

    // Fills the graph table: each id maps to the list of ids reachable from it.
    public static void buildMapGraph() {
        pendingTask = new SyncTable(GuardedAccessors.decode(getCodeTable(), 278, 7, 2782));
        ItemList edges;

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 285, 5, 1649));
        ConfigAccess.addItem(edges, new Coordinate(1, -1, 0));
        int cost;
        if (GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) == 0) {
            cost = 2;
        } else {
            cost = 1;
        }
        ConfigAccess.addItem(edges, new Coordinate(42, -1, cost));
        if (GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) == 0) {
            ConfigAccess.addItem(edges, new Coordinate(21, -1, 1));
        }
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(0), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 290, 5, 623));
        ConfigAccess.addItem(edges, new Coordinate(8, -1, 0));
        if (GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) == 1) {
            cost = 2;
        } else {
            cost = 1;
        }
        ConfigAccess.addItem(edges, new Coordinate(43, -1, cost));
        if (GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) == 1) {
            ConfigAccess.addItem(edges, new Coordinate(22, -1, 1));
        }
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(7), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 295, 6, 2012));
        ConfigAccess.addItem(edges, new Coordinate(15, -1, 0));
        if (GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) == 2) {
            cost = 2;
        } else {
            cost = 1;
        }
        ConfigAccess.addItem(edges, new Coordinate(44, -1, cost));
        if (GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) == 2) {
            ConfigAccess.addItem(edges, new Coordinate(23, -1, 1));
        }
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(14), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 301, 6, 1488));
        ConfigAccess.addItem(edges, new Coordinate(0, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(42), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 307, 6, 702));
        ConfigAccess.addItem(edges, new Coordinate(7, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(43), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 313, 6, 2995));
        ConfigAccess.addItem(edges, new Coordinate(14, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(52, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(44), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 319, 8, 762));
        ConfigAccess.addItem(edges, new Coordinate(GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) * 7, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), new Integer(GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) + 21), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 327, 5, 3003));
        ConfigAccess.addItem(edges, new Coordinate(0, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(2, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(47, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(1), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 332, 5, 793));
        ConfigAccess.addItem(edges, new Coordinate(7, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(9, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(8), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 337, 6, 3068));
        ConfigAccess.addItem(edges, new Coordinate(14, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(16, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(15), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 343, 5, 2795));
        ConfigAccess.addItem(edges, new Coordinate(1, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(3, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(24, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(2), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 348, 5, 488));
        ConfigAccess.addItem(edges, new Coordinate(8, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(11, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(25, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(9), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 353, 6, 1711));
        ConfigAccess.addItem(edges, new Coordinate(15, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(17, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(26, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(16), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 359, 5, 676));
        ConfigAccess.addItem(edges, new Coordinate(2, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(4, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(27, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(3), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 364, 6, 2926));
        ConfigAccess.addItem(edges, new Coordinate(9, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(12, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(31, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(11), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 370, 6, 1046));
        ConfigAccess.addItem(edges, new Coordinate(16, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(18, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(35, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(17), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 376, 5, 2072));
        ConfigAccess.addItem(edges, new Coordinate(3, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(5, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(4), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 381, 6, 3175));
        ConfigAccess.addItem(edges, new Coordinate(11, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(13, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(12), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 387, 6, 1513));
        ConfigAccess.addItem(edges, new Coordinate(17, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(20, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(18), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 393, 5, 1405));
        ConfigAccess.addItem(edges, new Coordinate(4, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(6, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(29, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(5), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 398, 6, 1795));
        ConfigAccess.addItem(edges, new Coordinate(12, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(10, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(33, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(13), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 404, 6, 3186));
        ConfigAccess.addItem(edges, new Coordinate(18, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(19, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(37, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(20), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 410, 6, 770));
        ConfigAccess.addItem(edges, new Coordinate(28, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(30, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(5, -1, 2));
        ConfigAccess.addItem(edges, new Coordinate(102, 38, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(29), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 416, 6, 560));
        ConfigAccess.addItem(edges, new Coordinate(32, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(13, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(34, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(33), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 422, 6, 2081));
        ConfigAccess.addItem(edges, new Coordinate(20, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(38, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(36, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(37), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 428, 6, 1226));
        ConfigAccess.addItem(edges, new Coordinate(29, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(30), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 434, 6, 364));
        ConfigAccess.addItem(edges, new Coordinate(33, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(34), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 440, 6, 2837));
        ConfigAccess.addItem(edges, new Coordinate(37, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(38), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 446, 6, 2395));
        ConfigAccess.addItem(edges, new Coordinate(27, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(29, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(102, 38, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(28), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 452, 6, 2585));
        ConfigAccess.addItem(edges, new Coordinate(31, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(33, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(32), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 458, 6, 395));
        ConfigAccess.addItem(edges, new Coordinate(35, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(38, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(36), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 464, 6, 1326));
        ConfigAccess.addItem(edges, new Coordinate(3, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(28, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(102, 38, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(27), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 470, 6, 3039));
        ConfigAccess.addItem(edges, new Coordinate(11, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(32, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(31), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 476, 6, 2739));
        ConfigAccess.addItem(edges, new Coordinate(17, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(36, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(35), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 482, 5, 3032));
        ConfigAccess.addItem(edges, new Coordinate(5, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(6), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 487, 6, 2847));
        ConfigAccess.addItem(edges, new Coordinate(13, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(10), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 493, 6, 1774));
        ConfigAccess.addItem(edges, new Coordinate(20, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(109, 12, 0));
        ConfigAccess.addItem(edges, new Coordinate(68, 12, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(19), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 499, 6, 920));
        ConfigAccess.addItem(edges, new Coordinate(2, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(25, 10, 0));
        ConfigAccess.addItem(edges, new Coordinate(26, 10, 1));
        ConfigAccess.addItem(edges, new Coordinate(84, 10, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(24), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 505, 6, 2727));
        ConfigAccess.addItem(edges, new Coordinate(9, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(24, 11, 0));
        ConfigAccess.addItem(edges, new Coordinate(26, 11, 1));
        ConfigAccess.addItem(edges, new Coordinate(84, 11, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(25), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 511, 6, 2633));
        ConfigAccess.addItem(edges, new Coordinate(16, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(24, 12, 0));
        ConfigAccess.addItem(edges, new Coordinate(25, 12, 1));
        ConfigAccess.addItem(edges, new Coordinate(84, 12, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(26), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 517, 6, 2402));
        ConfigAccess.addItem(edges, new Coordinate(1, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(111, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(47), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 523, 7, 1157));
        ConfigAccess.addItem(edges, new Coordinate(47, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(111), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 530, 6, 2119));
        ConfigAccess.addItem(edges, new Coordinate(44, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(52), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 536, 6, 1809));
        ConfigAccess.addItem(edges, new Coordinate(104, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) + 24, 10, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(84), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 542, 7, 3024));
        ConfigAccess.addItem(edges, new Coordinate(84, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(104), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 549, 6, 2622));
        ConfigAccess.addItem(edges, new Coordinate(79, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(105, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(131, 60, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(80), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 555, 6, 721));
        ConfigAccess.addItem(edges, new Coordinate(83, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(80, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(79), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 561, 6, 1424));
        ConfigAccess.addItem(edges, new Coordinate(82, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(79, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(83), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 567, 6, 1978));
        ConfigAccess.addItem(edges, new Coordinate(81, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(83, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(82), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 573, 6, 1730));
        ConfigAccess.addItem(edges, new Coordinate(82, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(77, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(81), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 579, 6, 2909));
        ConfigAccess.addItem(edges, new Coordinate(76, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(81, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(77), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 585, 6, 1351));
        ConfigAccess.addItem(edges, new Coordinate(75, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(77, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(76), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 591, 6, 2369));
        ConfigAccess.addItem(edges, new Coordinate(74, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(76, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(75), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 597, 6, 2190));
        ConfigAccess.addItem(edges, new Coordinate(73, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(75, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(74), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 603, 6, 2290));
        ConfigAccess.addItem(edges, new Coordinate(74, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(67, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(73), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 609, 6, 2798));
        ConfigAccess.addItem(edges, new Coordinate(66, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(73, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(67), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 615, 6, 1917));
        ConfigAccess.addItem(edges, new Coordinate(63, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(67, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(66), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 621, 6, 1758));
        ConfigAccess.addItem(edges, new Coordinate(65, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(66, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(63), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 627, 6, 2595));
        ConfigAccess.addItem(edges, new Coordinate(64, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(63, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(65), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 633, 6, 2949));
        ConfigAccess.addItem(edges, new Coordinate(65, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(72, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(64), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 639, 6, 2517));
        ConfigAccess.addItem(edges, new Coordinate(71, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(64, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(72), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 645, 6, 734));
        ConfigAccess.addItem(edges, new Coordinate(70, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(72, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(71), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 651, 6, 2475));
        ConfigAccess.addItem(edges, new Coordinate(69, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(71, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(70), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 657, 6, 413));
        ConfigAccess.addItem(edges, new Coordinate(68, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(70, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(69), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 663, 6, 2218));
        ConfigAccess.addItem(edges, new Coordinate(69, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(19, 12, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(68), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 669, 7, 2985));
        ConfigAccess.addItem(edges, new Coordinate(132, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(80, 60, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(131), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 676, 7, 1886));
        ConfigAccess.addItem(edges, new Coordinate(131, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(133, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(132), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 683, 7, 1076));
        ConfigAccess.addItem(edges, new Coordinate(132, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(133), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 690, 7, 2276));
        ConfigAccess.addItem(edges, new Coordinate(92, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(24, 38, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(102), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 697, 6, 1815));
        ConfigAccess.addItem(edges, new Coordinate(93, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(102, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(92), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 703, 6, 1075));
        ConfigAccess.addItem(edges, new Coordinate(92, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(94, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(93), edges);

        edges = new ItemList(GuardedAccessors.decode(getCodeTable(), 709, 6, 556));
        ConfigAccess.addItem(edges, new Coordinate(93, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(96, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(94), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 715, 6, 797));
        ConfigAccess.addItem(edges, new Coordinate(94, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(97, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(96), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 721, 6, 565));
        ConfigAccess.addItem(edges, new Coordinate(98, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(96, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(97), edges);

        edges = new ItemList(FieldAccessor.decode(getCodeTable(), 727, 6, 697));
        ConfigAccess.addItem(edges, new Coordinate(97, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(99, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(98), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 733, 6, 1419));
        ConfigAccess.addItem(edges, new Coordinate(98, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(100, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(99), edges);

        edges = new ItemList(StaticFieldAccessors.decode(getCodeTable(), 739, 7, 1888));
        ConfigAccess.addItem(edges, new Coordinate(99, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(103, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(100), edges);

        edges = new ItemList(GameAccessors.decode(getCodeTable(), 746, 7, 935));
        ConfigAccess.addItem(edges, new Coordinate(100, -1, 0));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(103), edges);

        edges = new ItemList(CommandRouter.decodeXorChars(getCodeTable(), 753, 7, 2493));
        ConfigAccess.addItem(edges, new Coordinate(108, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(109, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(80, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(105), edges);

        edges = new ItemList(ValueAccessors.xorToString(getCodeTable(), 760, 7, 1636));
        ConfigAccess.addItem(edges, new Coordinate(106, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(105, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(108, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(109), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 767, 7, 2256));
        ConfigAccess.addItem(edges, new Coordinate(109, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(107, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(110, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(106), edges);

        edges = new ItemList(GuardedAccess.xorToString(getCodeTable(), 774, 7, 413));
        ConfigAccess.addItem(edges, new Coordinate(107, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(105, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(109, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(108), edges);

        edges = new ItemList(Platform.decode(getCodeTable(), 781, 7, 2512));
        ConfigAccess.addItem(edges, new Coordinate(106, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(110, -1, 1));
        ConfigAccess.addItem(edges, new Coordinate(108, -1, 2));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(107), edges);

        edges = new ItemList(StateAccessors.decodeShorts(getCodeTable(), 788, 7, 3270));
        ConfigAccess.addItem(edges, new Coordinate(107, -1, 0));
        ConfigAccess.addItem(edges, new Coordinate(106, -1, 1));
        GuardedAccessors.put(StaticFieldAccessors.getGraph(), ValueAccessors.boxInt(110), edges);

        slotsB = new int[]{42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30};
        slotsA = new int[]{43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34};
        slotsC = new int[]{52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104};
        slotsD = new int[]{68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80};
        slotsE = new int[]{131, 132, 133};
        slotsF = new int[]{102, 92, 93, 94, 96, 97, 98, 99, 100, 103};
        slotsG = new int[]{105, 109, 106, 108, 107, 110};
        // All ids: the player's home id first, then every group above in order.
        slotsH = new int[]{GuardedAccess.getSideIndex(ConfigAccess.getPlayer()) + 21,
                42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30,
                43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34,
                52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104,
                68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80,
                131, 132, 133,
                102, 92, 93, 94, 96, 97, 98, 99, 100, 103,
                105, 109, 106, 108, 107, 110};
    }

}
