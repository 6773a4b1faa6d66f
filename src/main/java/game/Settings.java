package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Settings {
	/** Index into GuardedAccess.getTags() that drawStatus shows (GameHelper.getTagIndex; B GuardedAccessors.getTagIndex); nothing sets it. */
	public static int tagIndex;
	/** Read through FieldAccessors.getActions (B StaticFieldAccessors.getActions); nothing fills it. */
	public static ScreenAction[] screenActions;
    /** Called only by the first commit's game.Accessors checkUnitFlag, setSettingsLevel, checkKey and storeName, which nothing calls; no copy holds them. */
    public static boolean checkFlag(Unit2 unit) {
        return false;
    }
    public static void setLevel(int level) {
    }
    public static boolean checkKey(String key) {
        return false;
    }
    public static void storeName(String name) {
    }
	/** Called by FieldAccessors.filterText(String) (PacketHandler 93, a line of text from the server); no copy holds a body, and the line is shown as it came. */
	public static String filterText(String text) {
		return text;
	}
	/** Called by FieldAccessors.applySettings(); no copy holds a body. */
	public static void apply() {
	}
	/** Called by FieldAccessors.isHostile(Unit2); no copy holds a body. */
	public static boolean isHostile(Unit2 unit) {
		return false;
	}
	/** Called by FieldAccessors.isEnabledFor(PlayerState); no copy holds a body. */
	public static boolean isEnabledFor(PlayerState state) {
		return false;
	}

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
	public static CappedTable pendingTask;
	public static boolean flagY;
	public static int targetDirection;
	public static int mode;
	public static boolean borderEnabled;
	public static int inputStyle;
	public static boolean useSlots;
	public static int hpPercent;
	public static int targetY;
	public static boolean soundOn;
	public static boolean vibrateOn;
	public static boolean music;
	public static boolean debugOn;
	public static boolean featureEnabled;
	public static boolean optionFlag;
	public static boolean active;
	public static boolean locked;
	public static boolean paused;
	public static CappedTable cache;
	public static int maxRetries;
	public static int threshold;
	public static long lastSync;
	public static long timestamp;
	public static long elapsed;
	String name;
	String text;
	long time;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public Settings(String name, String text, long time) {
        this.name = name;
        this.text = text;
        this.time = time;
    }

    private static short[] getCodeTable() {
        if (StaticHelpers.computeHash() < 0) {
            return codeTable;
        }
        return null;
    }

    private static short computeSlotLevel() {
        if (Accessors.hashGuard() <= 0) {
            return Geometry.getLevel(Dispatch.getInfo(StaticHelpers.getSelf()));
        }
        return 0;
    }

    private static int[] getSlotIdsB() {
        if (FieldReaders.guard() <= 0) {
            return slotsB;
        }
        return null;
    }

    private static int[] getSlotIdsA() {
        if (StaticHelpers.computeHash() < 0) {
            return slotsE;
        }
        return null;
    }

    private static String describeUnitSkills(PlayerState unit) {
        String type = null;
        if (AudioPlayer.getLevel() < 0) {
            return type;
        }
        boolean hasMagic = false;
        for (int i = 0; i < FieldAccessors.getItems(unit).length; i++) {
            int weapon = GuardedAccess.getValue(FieldAccessors.getItems(unit)[i]);
            if (FieldReaders.guard() <= 0) {
                type = Integer.toString(weapon);
            } else {
                type = null;
            }
            if (StaticHelpers.getKind(GameHelper.getTemplate(FieldAccessors.getItems(unit)[i])) == 107) {
                hasMagic = true;
                break;
            }
        }
        return hasMagic ? type : GuardedAccess.decode(getCodeTable(), 277, 1, 1678);
    }

    private static int[] getSlotIdsD() {
        if (FieldReaders.guard() <= 0) {
            return slotsD;
        }
        return null;
    }

    private static int[] getSlotIdsF() {
        if (AudioPlayer.getLevel() > 0) {
            return slotsF;
        }
        return null;
    }

    private static void scheduleMove(int yy, int xx) {
        if (StaticHelpers.computeHash() <= 0) {
            setActionTarget(yy, xx);
        }
    }

    private static void setActionTarget(int first, int second) {
        StaticHelpers.getSelf().destination = new Point3(first, second);
    }

    private static int[] getSlotIdsG() {
        if (FieldAccessors.computeHashBase() >= 0) {
            return slotsG;
        }
        return null;
    }

    private static int[] buildPath( Object idArray, int targetID) {
        if (AudioPlayer.getLevel() > 0) {
            return findShortestPath((int[]) idArray,targetID);
        }
        return null;
    }

    private static int[] getSlotIdsC2() {
        if (FieldReaders.guard() <= 0) {
            return slotsC;
        }
        return null;
    }

    private static int[] getSlotIdsC() {
        if (AudioPlayer.getLevel() >= 0) {
            return slotsA;
        }
        return null;
    }

    private static int[] getSlotIdsE() {
        if (AudioPlayer.getLevel() >= 0) {
            return slotsH;
        }
        return null;
    }

    public static void cinitclone() {
        codeTable = new short[] { 1428, 1464, 1449, 1529, 1457, 1456, 6942, 1463, 1529, 1453, 7032, 1456, 1507, 1529, 1385, 1349, 1364, 1284, 1351, 7043, 1354, 1284, 1360, 7167, 1357, 1310, 1284, 1621, 484, 409, 924, 975, 989, 979, 2524, 2519, 2512, 2463, 2524, 2512, 2513, 2463, 2222, 5906, 2506, 2463, 2507, 2519, 5912, 2513, 2081, 2082, 2238, 2084, 2093, 2154, 2395, 2219, 2084, 2082, 2154, 2395, 2083, 1019, 989, 7522, 961, 968, 911, 987, 847, 966, 2441, 2489, 1449, 1471, 1454, 2088, 2110, 2095, 2441, 2447, 2460, 2451, 2458, 2525, 2463, 5942, 2525, 2462, 5976, 2445, 855, 849, 834, 845, 836, 771, 833, 7656, 771, 832, 7558, 851, 756, 709, 749, 725, 739, 763, 753, 286, 319, 265, 273, 303, 263, 860, 889, 839, 843, 838, 838, 893, 843, 851, 2905, 1119, 2198, 5749, 2234, 2292, 2501, 2103, 2292, 5643, 2292, 2501, 2102, 2221, 2292, 2214, 5639, 2237, 1089, 1258, 1136, 1065, 1121, 1126, 1257, 1127, 1065, 1149, 1121, 1257, 1127, 1121, 1065, 1127, 1121, 1120, 6862, 1124, 1065, 1151, 6892, 1065, 1149, 1147, 1465, 6866, 1130, 503, 468, 328, 466, 475, 412, 456, 468, 8063, 412, 456, 468, 8013, 479, 412, 468, 469, 8059, 466, 3181, 4750, 3137, 3087, 3148, 3143, 3487, 3150, 3087, 3163, 3143, 4844, 3087, 3390, 4752, 3137, 3087, 3140, 3143, 3162, 3087, 3161, 4830, 3148, 3087, 3137, 3279, 3158, 2330, 6048, 2346, 2409, 2340, 6120, 2343, 2337, 2409, 2361, 2337, 6122, 2336, 2409, 2349, 2297, 6034, 2336, 1284, 1460, 1383, 1323, 7056, 1326, 1383, 1343, 7140, 1342, 1383, 1333, 1318, 556, 527, 659, 521, 512, 583, 531, 651, 522, 583, 531, 527, 7362, 542, 583, 521, 535, 516, 583, 548, 518, 583, 555, 650, 516, 527, 1726, 2742, 2751, 2733, 2742, 2707, 2751, 2734, 1543, 1596, 1552, 1537, 1601, 537, 546, 526, 543, 600, 1962, 1937, 1981, 1964, 2029, 2024, 1446, 1437, 1457, 1440, 1508, 1506, 712, 755, 735, 718, 650, 653, 3013, 3070, 3026, 3011, 2951, 2951, 652, 695, 667, 650, 690, 661, 663, 671, 3021, 3062, 3034, 3019, 2954, 879, 852, 888, 873, 801, 2954, 2993, 2973, 2956, 3021, 3017, 2717, 2726, 2698, 2715, 2777, 414, 421, 393, 408, 465, 1753, 1762, 1742, 1759, 1694, 1689, 722, 745, 709, 724, 663, 2840, 2851, 2831, 2846, 2911, 2911, 1120, 1115, 1143, 1126, 1063, 1057, 2158, 2133, 2169, 2152, 2092, 3089, 3114, 3078, 3095, 3158, 3157, 1439, 1444, 1416, 1433, 1496, 1489, 1291, 1328, 1308, 1293, 1352, 1909, 1870, 1890, 1907, 1842, 1840, 3076, 3135, 3091, 3074, 3136, 3138, 884, 847, 867, 882, 816, 827, 582, 637, 593, 576, 515, 515, 2135, 2156, 2112, 2129, 2066, 2070, 1212, 1159, 1195, 1210, 1273, 1274, 282, 289, 269, 284, 351, 344, 2915, 2904, 2932, 2917, 2854, 2861, 2349, 2326, 2362, 2347, 2409, 2403, 2671, 2644, 2680, 2665, 2602, 2603, 509, 454, 490, 507, 440, 445, 1368, 1379, 1359, 1374, 1308, 1305, 2985, 2962, 3006, 2991, 3052, 3054, 2757, 2814, 2770, 2755, 2688, 2694, 2990, 2965, 3001, 2984, 3054, 2921, 2898, 2942, 2927, 2862, 2863, 1688, 1699, 1679, 1694, 1759, 1751, 1006, 981, 1017, 1000, 938, 940, 2769, 2794, 2758, 2775, 2709, 2706, 2623, 2564, 2600, 2617, 2683, 2687, 2324, 2351, 2307, 2322, 2390, 2389, 1267, 1224, 1252, 1269, 1204, 1204, 1204, 2097, 2058, 2086, 2103, 2162, 2165, 1895, 1884, 1904, 1889, 1833, 1829, 2982, 2973, 2993, 2976, 3041, 3040, 3044, 2632, 2675, 2655, 2638, 2566, 2574, 679, 668, 688, 673, 742, 744, 1510, 1501, 1521, 1504, 1448, 1443, 1996, 2039, 2011, 1994, 1922, 1928, 1716, 1679, 1699, 1714, 1786, 1779, 2859, 2832, 2876, 2861, 2922, 2922, 1329, 1290, 1318, 1335, 1392, 1393, 2359, 2316, 2336, 2353, 2422, 2420, 2296, 2243, 2287, 2302, 2233, 2234, 2180, 2239, 2195, 2178, 2245, 2241, 2712, 2723, 2703, 2718, 2776, 2777, 1803, 1840, 1820, 1805, 1867, 1867, 1704, 1683, 1727, 1710, 1768, 1773, 2645, 2670, 2626, 2643, 2581, 2582, 3059, 3016, 3044, 3061, 2995, 2993, 2467, 2456, 2484, 2469, 2530, 2535, 680, 659, 703, 686, 745, 751, 2525, 2534, 2506, 2523, 2460, 2459, 491, 464, 508, 493, 427, 420, 2268, 2279, 2251, 2266, 2204, 2194, 3039, 3044, 3016, 3033, 2968, 2970, 2968, 1832, 1811, 1855, 1838, 1903, 1901, 1900, 1090, 1145, 1109, 1092, 1029, 1031, 1031, 2194, 2217, 2181, 2196, 2261, 2260, 2262, 1889, 1882, 1910, 1895, 1838, 1829, 1093, 1150, 1106, 1091, 1034, 1024, 602, 609, 589, 604, 533, 536, 875, 848, 892, 877, 804, 811, 579, 632, 596, 581, 524, 514, 719, 756, 728, 713, 640, 641, 1533, 1478, 1514, 1531, 1458, 1458, 1814, 1837, 1793, 1808, 1873, 1872, 1872, 977, 1002, 966, 983, 918, 919, 916, 2507, 2544, 2524, 2509, 2444, 2445, 2440, 1554, 1577, 1541, 1556, 1621, 1620, 1629, 2214, 2205, 2225, 2208, 2273, 2272, 2278, 491, 464, 508, 493, 428, 429, 421, 2470, 2461, 2481, 2464, 2529, 2528, 2535, 3248, 3211, 3239, 3254, 3319, 3319, 3318 };
        FieldAccessors.selectMode(6);
        if (AudioPlayer.getLevel() > 0) {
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
        for (int i = 0; i < GameStateAccessors.getChildren(StaticHelpers.getSelf()).length; i++) {
            PlayerState unit = GameStateAccessors.getChildren(StaticHelpers.getSelf())[i];
            if (unit != null && GameStateAccessors.getId(GuardedAccess.getLayout(unit)) == code) {
                return i;
            }
        }
        return -1;
    }

    public static void refreshInventory() {
        if (GameHelper.screenWidth() > StaticHelpers.getBaseValue() << 1) {
            Options assets;
            GameScreen3.options = assets = new Options();
            GuardedAccess.getGameLabel(assets)[7] = new String[][]{{Collision.emptyText()}};
            GameStateAccessors.stopRows(GameHelper.getMenuScreen());
            FieldAccessors.setDisplay(GameHelper.getMenuScreen());
        }
        Options inv = Accessors.getRoot();
        if (GameHelper.computeHashCheck() <= 0) {
            inv.enterStatsMenu();
        }
        FieldAccessors.setDisplay(Accessors.getRoot());
    }

    public  static void sendCommand(int value) {
        GameStateAccessors.sendSlotAction(GuardedAccess.getGameState(), (byte) 0, (byte) 1, (byte) value, (short) -1);
    }

    // Every pass returns: an exception is reported and ends the action rather than being retried,
    // since a target index out of range would throw on each retry.
    public static void performAction(int cmdCode, int targetID) {
        do {
            if (Geometry.getX(StaticHelpers.getSelf()) == StaticHelpers.getMapHeight() - 35) {
                scheduleMove(StaticHelpers.getMapHeight() + 15, Dispatch.getPosX(StaticHelpers.getSelf()));
            } else if (Geometry.getX(StaticHelpers.getSelf()) == 35) {
                scheduleMove(-15, Dispatch.getPosX(StaticHelpers.getSelf()));
            }
            try {
                if (cmdCode == -1) {
                    Button2 slot = (Button2) StaticHelpers.elementAt(Geometry.getDefaultTarget(), targetID);
                    int hy = Dispatch.getTop(slot);
                    if (Dispatch.getTop(slot) < 50) {
                        hy = -15;
                    } else if (Dispatch.getTop(slot) > StaticHelpers.getMapHeight() - 50) {
                        hy = StaticHelpers.getMapHeight() - 45;
                    }
                    Accessors.showAt(hy + 30, GameStateAccessors.getLabel(slot));
                    if (GameHelper.isSelectable(slot)) {
                        GameStateAccessors.confirm(GuardedAccess.getGameState());
                    } else {
                        StaticHelpers.callDispose(GuardedAccess.getGameState());
                    }
                    return;
                } else {
                    GameHelper.selectAction(GuardedAccess.getGameState(), cmdCode);
                    Dispatch.sendAction(GuardedAccess.getGameState(), (short) cmdCode, (byte) targetID);
                    return;
                }
            } catch (Exception exception) {
                Accessors.reportError(exception);
                return;
            }
        } while (true);
    }

    public static void drawStatus(Graphics2 g) {
        if (GuardedAccess.isShown()) {
            Geometry.fillQuad(g,  0, FieldReaders.screenHeight() / 2 - 27, GameHelper.screenWidth(), 40, 0);
            Renderer.drawText(GameStateAccessors.getDefaultMap(), g, GameStateAccessors.asString(GameStateAccessors.append(new StringBuilder(GuardedAccess.decode(getCodeTable(), 0, 14, 1497)), GameHelper.getStatusText())), GameHelper.screenWidth() / 2, FieldReaders.screenHeight() / 2 - 18, 3);
            Renderer.drawText(GameStateAccessors.getDefaultMap(), g, GameStateAccessors.asString(GameStateAccessors.append(new StringBuilder(GuardedAccess.decode(getCodeTable(), 14, 13, 1316)), GuardedAccess.getTags()[GameHelper.getTagIndex()])), GameHelper.screenWidth() / 2, FieldReaders.screenHeight() / 2 - 6, 3);
        }
    }

    public static void drawUnitInfo(Graphics2 g, PlayerState unit, String cellInfo, int x, int y) {
        Renderer.drawText(Collision.smallFont(), g, GameStateAccessors.asString(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(Geometry.appendCode(new StringBuilder(GuardedAccess.decode(getCodeTable(), 27, 1, 1550)), GameStateAccessors.getId(GuardedAccess.getLayout(unit))), GuardedAccess.decode(getCodeTable(), 28, 2, 441)), GameHelper.normalize(StaticHelpers.getUnitName(GuardedAccess.getLayout(unit)))), cellInfo)), x + 5, y + 1, 0);
        BitmapFont defaultFont = StaticHelpers.getDefaultFont();
        String s = unit != null && StaticHelpers.getKind(GuardedAccess.getLayout(unit)) <= 5 || StaticHelpers.getKind(GuardedAccess.getLayout(unit)) == 32? GameStateAccessors.asString(GameStateAccessors.append(new StringBuilder(GameHelper.normalize(GameHelper.normalize(GameHelper.normalize(describeUnitSkills(unit))))), GuardedAccess.decode(getCodeTable(), 30, 4, 956))): Collision.emptyText();
        Renderer.drawText(defaultFont, g, s, x + 110, y + 1, 0);
    }

    public static void handleChatCommand(String cmd) {
        if (FieldReaders.isFlagged() && GuardedAccess.containsText(FieldReaders.toLowerCase2(cmd), GuardedAccess.decode(getCodeTable(), 34, 16, 2495))) {
            GameHelper.showScreen(Dispatch.getActiveScreen());
        }
        if (FieldReaders.isFlagged() && GuardedAccess.containsText(FieldReaders.toLowerCase2(cmd), GuardedAccess.decode(getCodeTable(), 50, 13, 2122))) {
            Atlas units = new Atlas(Collision.emptyText());
            for (int i = 0; i < Display2.sizeOf(FieldAccessors.getUnits()); i++) {
                Actor2 unit = (Actor2) StaticHelpers.elementAt(FieldAccessors.getUnits(), i);
                if (GuardedAccess.abs(FieldReaders.getScreenY(unit)- Geometry.getX(StaticHelpers.getSelf())) > 350) {
                    StaticHelpers.addItem(units, unit);
                    GameState screen = EventRouter.getClient();
                    ScreenAction action = FieldAccessors.getActions() == null ? null : FieldAccessors.getActions()[0];
                    if (AudioPlayer.getLevel() > 0 && action != null) {
                        screen.handleAction(action);
                    }
                    FieldAccessors.sendList(GuardedAccess.getGameState(), units, new Atlas(Collision.emptyText()), 1);
                }
            }
        }
    }

    public static boolean isValidName(Unit2 user) {
        String name = FieldAccessors.getName(user);
        if (name == null || name.length() == 0 || Geometry.exists(user) || FieldAccessors.isHidden(user)) {
            return false;
        }
        char first = FieldReaders.charAt(FieldAccessors.getName(user), 0);
        boolean upperCase = Geometry.hashState() <= 0 && Character.isUpperCase(first);
        return upperCase && !FieldAccessors.getName(user).equals(GuardedAccess.decode(getCodeTable(), 63, 9, 943)) && !FieldReaders.startsWith2(FieldAccessors.getName(user),GuardedAccess.decode(getCodeTable(), 72, 1, 2474)) && !FieldReaders.startsWith2(FieldAccessors.getName(user),GuardedAccess.decode(getCodeTable(), 73, 1, 2461));
    }

    public static boolean hasSpecialAttack(PlayerState u) {
        for (int i = 0; i < FieldAccessors.getItems(u).length; i++) {
            Slot wpn = FieldAccessors.getItems(u)[i];
            if (StaticHelpers.getKind(GameHelper.getTemplate(wpn)) >= 127 && StaticHelpers.getKind(GameHelper.getTemplate(wpn)) <= 144 || GuardedAccess.containsText(FieldReaders.toLowerCase2(GameStateAccessors.getName(GameHelper.getTemplate(wpn))), GuardedAccess.decode(getCodeTable(), 74, 3, 1498)) || GuardedAccess.containsText(FieldReaders.toLowerCase2(FieldAccessors.getTitle(u)), GuardedAccess.decode(getCodeTable(), 77, 3, 2139)) || GuardedAccess.containsText(FieldReaders.toLowerCase2(GameStateAccessors.getName(GameHelper.getTemplate(wpn))), GuardedAccess.decode(getCodeTable(), 80, 12, 2557)) || GuardedAccess.containsText(FieldReaders.toLowerCase2(FieldAccessors.getTitle(u)), GuardedAccess.decode(getCodeTable(), 92, 12, 803))) {
                return true;
            }
        }
        return false;
    }

    // Depth-first search over the graph table; keeps the shortest path that avoids the excluded steps.
    private static int[] findShortestPath(int[] startNodes, int targetId) {
        Atlas paths = new Atlas(GuardedAccess.decode(getCodeTable(), 104, 7, 642));
        Atlas visitedNodes = new Atlas(GuardedAccess.decode(getCodeTable(), 111, 6, 360));
        for (int i = 0; i < startNodes.length; i++) {
            StaticHelpers.addItem(visitedNodes, new Integer(startNodes[i]));
        }
        if (FieldReaders.readFully2(FieldAccessors.getGraph(), GameStateAccessors.peekLast(visitedNodes)) != null) {
            Atlas neighbors = (Atlas) FieldReaders.readFully2(FieldAccessors.getGraph(), GameStateAccessors.peekLast(visitedNodes));
            for (int i = 0; i < Display2.sizeOf(neighbors); i++) {
                Point3 neighbor = (Point3) StaticHelpers.elementAt(neighbors, i);
                if (targetId == GuardedAccess.getStep(neighbor)) {
                    StaticHelpers.addItem(visitedNodes, GuardedAccess.boxInt(targetId));
                    int[] result = new int[Display2.sizeOf(visitedNodes)];
                    for (int j = 0; j < result.length; j++) {
                        result[j] = StaticHelpers.unbox((Integer) StaticHelpers.elementAt(visitedNodes, j));
                    }
                    return result;
                } else if (!GameHelper.contains(visitedNodes, GuardedAccess.boxInt(GuardedAccess.getStep(neighbor)))) {
                    Atlas newNodes = new Atlas(GuardedAccess.decode(getCodeTable(), 117, 9, 810));
                    for (int j = 0; j < Display2.sizeOf(visitedNodes); j++) {
                        StaticHelpers.addItem(newNodes, StaticHelpers.elementAt(visitedNodes,j));
                    }
                    StaticHelpers.addItem(newNodes, GuardedAccess.boxInt(GuardedAccess.getStep(neighbor)));
                    int[] newNodeIds = new int[Display2.sizeOf(newNodes)];
                    for (int j = 0; j < newNodeIds.length; j++) {
                        newNodeIds[j] = StaticHelpers.unbox((Integer) StaticHelpers.elementAt(newNodes, j));
                    }
                    int[] result = buildPath((Object) newNodeIds, targetId);
                    if (result != null) {
                        for (int j = 0; j < result.length; j++) {
                            StaticHelpers.addItem(paths,result);
                        }
                    }
                }
            }
        }
        int[] shortestPath = null;
        int shortestLength = 10000;
        for (int i = 0; i < Display2.sizeOf(paths); i++) {
            int[] path = (int[]) StaticHelpers.elementAt(paths, i);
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

    public static boolean canAttackTarget(Unit2 target) {
        if (Geometry.getMaxCount() == 113) {
            return target != null && GuardedAccess.getTarget(StaticHelpers.getSelf()) != null && (GuardedAccess.getMode(target) == 5 || GuardedAccess.getMode(target) == 3);
        }
        if (target != null && GuardedAccess.getTarget(StaticHelpers.getSelf()) != null) {
            if (GameHelper.getState(target) != 14 && GameHelper.getState(target) != 5 && FieldAccessors.getZoneType(GuardedAccess.getArea(GuardedAccess.getTarget(StaticHelpers.getSelf()))) != 2) {
                if (StaticHelpers.getGroup(StaticHelpers.getSelf()) == 8 && StaticHelpers.getGroup(target) != 0
                        || StaticHelpers.getGroup(StaticHelpers.getSelf()) != 0 && StaticHelpers.getGroup(target) == 8
                        || StaticHelpers.getGroup(StaticHelpers.getSelf()) != StaticHelpers.getGroup(target) && StaticHelpers.getGroup(StaticHelpers.getSelf()) != 0 && StaticHelpers.getGroup(target) != 0
                        || GuardedAccess.getMode(target) == 3 && GuardedAccess.getMode(StaticHelpers.getSelf()) == 3
                        || GuardedAccess.getMode(StaticHelpers.getSelf()) == 5
                        || GuardedAccess.getMode(target) == 5
                        || GuardedAccess.getMode(StaticHelpers.getSelf()) == 1 && GuardedAccess.getMode(target) == 1
                        || GuardedAccess.getMode(StaticHelpers.getSelf()) == 4 && GuardedAccess.getMode(target) == 4) {
                    return true;
                }
            }
            if (FieldAccessors.getZoneType(GuardedAccess.getArea(GuardedAccess.getTarget(StaticHelpers.getSelf()))) == 2 && GuardedAccess.getMode(target) != 5) {
                return true;
            }
        }
        return false;
    }

    public static int resolveIndex(int indexOrZ) {
        int x;
        try {
            x =  GuardedAccess.parseIntValue(Dispatch.getKeyNames(Accessors.getRoot())[indexOrZ]);
        } catch (NumberFormatException error) {
            x = indexOrZ - 8;
        }
        return x;
    }

    public static boolean hasMagicEffect(PlayerState u) {
        for (int i = 0; i < FieldAccessors.getItems(u).length; i++) {
            if (StaticHelpers.getKind(GameHelper.getTemplate(FieldAccessors.getItems(u)[i])) == 107 ) return true;
        }
        return false;
    }

    public static PlayerState findUnitByCode(short code) {
        for (int i = 0; i < GameStateAccessors.getChildren(StaticHelpers.getSelf()).length; i++) {
            if (GameStateAccessors.getChildren(StaticHelpers.getSelf())[i] != null && GameStateAccessors.getId(GuardedAccess.getLayout(GameStateAccessors.getChildren(StaticHelpers.getSelf())[i])) == code) {
                return GameStateAccessors.getChildren(StaticHelpers.getSelf())[i];
            }
        }

        return null;
    }

    public static void processFieldObjects() {
        for (int i = 0; i < Geometry.sizeOf(Geometry.getObjects()); i++) {
            FieldObject object = (FieldObject) StaticHelpers.elementAt(Geometry.getObjects(), i);
            if (GameHelper.getOwnerId(object) != 0 && !(GameHelper.getOwnerName(object) == null ? FieldAccessors.getName(StaticHelpers.getSelf()) == null : GameHelper.getOwnerName(object).equals(FieldAccessors.getName(StaticHelpers.getSelf())))
                    && FieldReaders.getId(object) != GameHelper.getOwnerId(object)) {
                Geometry.sendTarget(GuardedAccess.getGameState(), GameStateAccessors.getTargetId(object));
                return;
            }
        }
    }

    public static boolean containsKeyword(String describe) {
        String[] words = GameStateAccessors.split(GuardedAccess.getFormatName(), GuardedAccess.decode(getCodeTable(), 126, 1,2914));

        for (int i = 0; i < words.length; i++) {
            if (Accessors.indexOfText(FieldReaders.toLowerCase2(describe), words[i]) != -1) {
                return true;
            }
        }

        return false;
    }

    public static void autoUseItems() {
        try {
            if (Geometry.getMaxCount() == 21 || Geometry.getMaxCount() == 22 || Geometry.getMaxCount() == 23) {
                int sp = 0;
                for (int i = 0; i < GameHelper.getEquipped(StaticHelpers.getSelf()).length; i++) {
                    if (GameHelper.getEquipped(StaticHelpers.getSelf())[i] != null && StaticHelpers.getKind(GuardedAccess.getLayout(GameHelper.getEquipped(StaticHelpers.getSelf())[i])) == 6) {
                        sp += FieldAccessors.getAmount(GameHelper.getEquipped(StaticHelpers.getSelf())[i]);
                    }
                }

                if (sp < 20 && Geometry.getSeed() % 100 == 0) {
                    for (int i = 0; i < GameStateAccessors.getChildren(StaticHelpers.getSelf()).length; i++) {
                        if (GameStateAccessors.getChildren(StaticHelpers.getSelf())[i] != null && StaticHelpers.getKind(GuardedAccess.getLayout(GameStateAccessors.getChildren(StaticHelpers.getSelf())[i])) == 6) {
                            FieldAccessors.useSlot(GuardedAccess.getGameState(), (byte) 1, (byte) i);
                            break;
                        }
                    }
                }

                if (StaticHelpers.countOf(Geometry.getInventory(EventRouter.getClient())) > 0 && (GameHelper.getRemaining() < 10 || sp < 20)
                        && Geometry.getSeed() % 200 == 0) {
                    GameHelper.selectAction(GuardedAccess.getGameState(), 4);
                    StaticHelpers.useItem(GuardedAccess.getGameState(), 4, 0, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void handleTurnEvent(int indexOrZ) {
        if (GameHelper.computeHashCheck() <= 0 && flagY) {
            if (Geometry.hashState() <= 0) {
                indexOrZ = resolveIndex(indexOrZ);
            } else {
                indexOrZ = 0;
            }

            if (indexOrZ >= 0) {
                FieldReaders.clearInput();
                FieldReaders.select(indexOrZ);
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

            (Accessors.getRoot()).nameList = new String[length];
            (Accessors.getRoot()).keyNames = new String[length];

            for (int i = 0; i < length; i++) {
                Accessors.getLabels(Accessors.getRoot())[i] = GuardedAccess.getTags()[res[i]];
                Dispatch.getKeyNames(Accessors.getRoot())[i] = GuardedAccess.getDisplayName(res[i]);
            }

            Dispatch.resize(Accessors.getRoot());
            FieldAccessors.setDisplay(Accessors.getRoot());
            return;
        }

        GameState cmd = GuardedAccess.getGameState();

        PacketBuffer output = null;

        try {
            output = new PacketBuffer(
                    (byte) 165);
            Dispatch.writeInt(Geometry.streamOf(output), indexOrZ);
            PacketConnection channel;
            if (FieldAccessors.computeHashBase() >= 0) {
                channel = cmd.channel;
            } else {
                channel = null;
            }
            GameStateAccessors.send(channel, output);
        } catch (Exception e) {
            Accessors.reportError(e);
        } finally {
            Geometry.release(output);
        }
    }

    public static boolean isInRangeUnit(PlayerState x) {
        return GameStateAccessors.getId(GuardedAccess.getLayout(x)) >= 555 && GameStateAccessors.getId(GuardedAccess.getLayout(x)) <= 567;
    }

    /**
     * The command words startsWithKeyword looks for, as Accessors.getPrefixes gives them: the two
     * words handleChatCommand acts on, joined by the separator startsWithKeyword splits on. No copy
     * holds another list of them.
     */
    public static String commandWords() {
        return GuardedAccess.decode(getCodeTable(), 34, 16, 2495) + GuardedAccess.decode(getCodeTable(), 127, 1, 1124) + GuardedAccess.decode(getCodeTable(), 50, 13, 2122);
    }

    public static boolean startsWithKeyword(String text) {
        String[] prefixes = GameStateAccessors.split(Accessors.getPrefixes(), GuardedAccess.decode(getCodeTable(), 127, 1, 1124));
        for (int i = 0; i < prefixes.length; i++) {
            if (FieldReaders.startsWith2(FieldReaders.toLowerCase2(text), prefixes[i])) {
                return true;
            }
        }
        return false;
    }

    public static void sendMoveRequest(int id) {
        if (id == Geometry.getMaxCount()) {
            Renderer.showMessage(FieldReaders.getMessageBox(), GuardedAccess.decode(getCodeTable(), 128, 16, 2260), 0);
            return;
        }

        if ((id == 84 || id == 104) && computeSlotLevel() <= 15 || id >= 63 && id <= 83
                && computeSlotLevel() <= 21 || id >= 105 && id <= 110 && (computeSlotLevel() <= 21
                || computeSlotLevel() == 23) || id >= 131 && id <= 133 && computeSlotLevel() <= 21 || id >= 92
                && id <= 103 && computeSlotLevel() <= 24) {
            Renderer.showMessage(FieldReaders.getMessageBox(), GuardedAccess.decode(getCodeTable(), 144, 29, 1033), 0);
            return;
        }

        // Both the current id and the requested id must be in the route table.
        int count = 0;

        for (int i = 0; i < getSlotIdsE().length; i++) {
            if (Geometry.getMaxCount() != getSlotIdsE()[i]
                    && id == getSlotIdsE()[i]) {
                count++;
            } else if (Geometry.getMaxCount() == getSlotIdsE()[i]) {
                count++;
            }
        }

        if (count == 2) {
            threadStarted = true;
            PollThread.activeCount = id;
            PollThread.idList = buildPath((Object) new int[] { Geometry.getMaxCount() }, id);
            Dispatch.startThread(new Thread(new PollThread()));
            return;
        }

        Renderer.showMessage(FieldReaders.getMessageBox(), GuardedAccess.decode(getCodeTable(), 173, 19, 444), 0);
        return;
    }

    public static void checkSpecialMessage(String command) {
        if (GuardedAccess.isShown() && (FieldReaders.startsWith2(command, GuardedAccess.decode(getCodeTable(), 192, 28, 3119))
                || FieldReaders.startsWith2(command, GuardedAccess.decode(getCodeTable(), 220, 18, 2377)))) {
            clientFlagB = true;
        }
        if (GuardedAccess.isShown() && FieldReaders.startsWith2(command, GuardedAccess.decode(getCodeTable(), 238, 13, 1351))) {
            clientFlagB = true;
            Renderer.showMessage(FieldReaders.getMessageBox(), GuardedAccess.decode(getCodeTable(), 251, 26, 615), 0);
        }
    }

    public static boolean canActNow() {
        return !Accessors.isPressed(StaticHelpers.getSelf())
                && !FieldReaders.isLoading()
                && !GameHelper.isBusy()
                && !Accessors.isConnected()
                && !Dispatch.isLoading()
                && Dispatch.getCurrentPanel() != FieldReaders.getWaitPanel()
                && Dispatch.getCurrentPanel() != Dispatch.getMainPanel()
                && Dispatch.getCurrentPanel() != FieldReaders.getDialogPanel();
    }

    public static boolean isInRangeUnit2(PlayerState x) {
        return GameStateAccessors.getId(GuardedAccess.getLayout(x)) >= 650 && GameStateAccessors.getId(GuardedAccess.getLayout(x)) <= 662;
    }

    public static void resetMenu() {
        flagY = false;
        Dispatch.resize(Accessors.getRoot());
        FieldAccessors.setDisplay(Accessors.getRoot());
    }

    public static void resetAction() {
        Geometry.setState((byte) 0);
        GuardedAccess.cancel(GuardedAccess.getGameState());
        StaticHelpers.getSelf().moving = false;
    }

    // Fills the graph table: each id maps to the list of ids reachable from it.
    public static void buildMapGraph() {
        pendingTask = new CappedTable(GuardedAccess.decode(getCodeTable(), 278, 7, 2782));
        Atlas edges;

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 285, 5, 1649));
        StaticHelpers.addItem(edges, new Point3(1, -1, 0));
        int cost;
        if (Accessors.getSideIndex(StaticHelpers.getSelf()) == 0) {
            cost = 2;
        } else {
            cost = 1;
        }
        StaticHelpers.addItem(edges, new Point3(42, -1, cost));
        if (Accessors.getSideIndex(StaticHelpers.getSelf()) == 0) {
            StaticHelpers.addItem(edges, new Point3(21, -1, 1));
        }
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(0), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 290, 5, 623));
        StaticHelpers.addItem(edges, new Point3(8, -1, 0));
        if (Accessors.getSideIndex(StaticHelpers.getSelf()) == 1) {
            cost = 2;
        } else {
            cost = 1;
        }
        StaticHelpers.addItem(edges, new Point3(43, -1, cost));
        if (Accessors.getSideIndex(StaticHelpers.getSelf()) == 1) {
            StaticHelpers.addItem(edges, new Point3(22, -1, 1));
        }
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(7), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 295, 6, 2012));
        StaticHelpers.addItem(edges, new Point3(15, -1, 0));
        if (Accessors.getSideIndex(StaticHelpers.getSelf()) == 2) {
            cost = 2;
        } else {
            cost = 1;
        }
        StaticHelpers.addItem(edges, new Point3(44, -1, cost));
        if (Accessors.getSideIndex(StaticHelpers.getSelf()) == 2) {
            StaticHelpers.addItem(edges, new Point3(23, -1, 1));
        }
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(14), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 301, 6, 1488));
        StaticHelpers.addItem(edges, new Point3(0, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(42), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 307, 6, 702));
        StaticHelpers.addItem(edges, new Point3(7, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(43), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 313, 6, 2995));
        StaticHelpers.addItem(edges, new Point3(14, -1, 0));
        StaticHelpers.addItem(edges, new Point3(52, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(44), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 319, 8, 762));
        StaticHelpers.addItem(edges, new Point3(Accessors.getSideIndex(StaticHelpers.getSelf()) * 7, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), new Integer(Accessors.getSideIndex(StaticHelpers.getSelf()) + 21), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 327, 5, 3003));
        StaticHelpers.addItem(edges, new Point3(0, -1, 0));
        StaticHelpers.addItem(edges, new Point3(2, -1, 1));
        StaticHelpers.addItem(edges, new Point3(47, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(1), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 332, 5, 793));
        StaticHelpers.addItem(edges, new Point3(7, -1, 0));
        StaticHelpers.addItem(edges, new Point3(9, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(8), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 337, 6, 3068));
        StaticHelpers.addItem(edges, new Point3(14, -1, 0));
        StaticHelpers.addItem(edges, new Point3(16, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(15), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 343, 5, 2795));
        StaticHelpers.addItem(edges, new Point3(1, -1, 0));
        StaticHelpers.addItem(edges, new Point3(3, -1, 1));
        StaticHelpers.addItem(edges, new Point3(24, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(2), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 348, 5, 488));
        StaticHelpers.addItem(edges, new Point3(8, -1, 0));
        StaticHelpers.addItem(edges, new Point3(11, -1, 1));
        StaticHelpers.addItem(edges, new Point3(25, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(9), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 353, 6, 1711));
        StaticHelpers.addItem(edges, new Point3(15, -1, 0));
        StaticHelpers.addItem(edges, new Point3(17, -1, 1));
        StaticHelpers.addItem(edges, new Point3(26, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(16), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 359, 5, 676));
        StaticHelpers.addItem(edges, new Point3(2, -1, 0));
        StaticHelpers.addItem(edges, new Point3(4, -1, 1));
        StaticHelpers.addItem(edges, new Point3(27, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(3), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 364, 6, 2926));
        StaticHelpers.addItem(edges, new Point3(9, -1, 0));
        StaticHelpers.addItem(edges, new Point3(12, -1, 1));
        StaticHelpers.addItem(edges, new Point3(31, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(11), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 370, 6, 1046));
        StaticHelpers.addItem(edges, new Point3(16, -1, 0));
        StaticHelpers.addItem(edges, new Point3(18, -1, 1));
        StaticHelpers.addItem(edges, new Point3(35, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(17), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 376, 5, 2072));
        StaticHelpers.addItem(edges, new Point3(3, -1, 0));
        StaticHelpers.addItem(edges, new Point3(5, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(4), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 381, 6, 3175));
        StaticHelpers.addItem(edges, new Point3(11, -1, 0));
        StaticHelpers.addItem(edges, new Point3(13, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(12), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 387, 6, 1513));
        StaticHelpers.addItem(edges, new Point3(17, -1, 0));
        StaticHelpers.addItem(edges, new Point3(20, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(18), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 393, 5, 1405));
        StaticHelpers.addItem(edges, new Point3(4, -1, 0));
        StaticHelpers.addItem(edges, new Point3(6, -1, 1));
        StaticHelpers.addItem(edges, new Point3(29, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(5), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 398, 6, 1795));
        StaticHelpers.addItem(edges, new Point3(12, -1, 0));
        StaticHelpers.addItem(edges, new Point3(10, -1, 1));
        StaticHelpers.addItem(edges, new Point3(33, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(13), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 404, 6, 3186));
        StaticHelpers.addItem(edges, new Point3(18, -1, 0));
        StaticHelpers.addItem(edges, new Point3(19, -1, 1));
        StaticHelpers.addItem(edges, new Point3(37, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(20), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 410, 6, 770));
        StaticHelpers.addItem(edges, new Point3(28, -1, 0));
        StaticHelpers.addItem(edges, new Point3(30, -1, 1));
        StaticHelpers.addItem(edges, new Point3(5, -1, 2));
        StaticHelpers.addItem(edges, new Point3(102, 38, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(29), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 416, 6, 560));
        StaticHelpers.addItem(edges, new Point3(32, -1, 0));
        StaticHelpers.addItem(edges, new Point3(13, -1, 1));
        StaticHelpers.addItem(edges, new Point3(34, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(33), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 422, 6, 2081));
        StaticHelpers.addItem(edges, new Point3(20, -1, 0));
        StaticHelpers.addItem(edges, new Point3(38, -1, 1));
        StaticHelpers.addItem(edges, new Point3(36, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(37), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 428, 6, 1226));
        StaticHelpers.addItem(edges, new Point3(29, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(30), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 434, 6, 364));
        StaticHelpers.addItem(edges, new Point3(33, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(34), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 440, 6, 2837));
        StaticHelpers.addItem(edges, new Point3(37, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(38), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 446, 6, 2395));
        StaticHelpers.addItem(edges, new Point3(27, -1, 0));
        StaticHelpers.addItem(edges, new Point3(29, -1, 1));
        StaticHelpers.addItem(edges, new Point3(102, 38, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(28), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 452, 6, 2585));
        StaticHelpers.addItem(edges, new Point3(31, -1, 0));
        StaticHelpers.addItem(edges, new Point3(33, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(32), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 458, 6, 395));
        StaticHelpers.addItem(edges, new Point3(35, -1, 0));
        StaticHelpers.addItem(edges, new Point3(38, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(36), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 464, 6, 1326));
        StaticHelpers.addItem(edges, new Point3(3, -1, 0));
        StaticHelpers.addItem(edges, new Point3(28, -1, 1));
        StaticHelpers.addItem(edges, new Point3(102, 38, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(27), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 470, 6, 3039));
        StaticHelpers.addItem(edges, new Point3(11, -1, 0));
        StaticHelpers.addItem(edges, new Point3(32, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(31), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 476, 6, 2739));
        StaticHelpers.addItem(edges, new Point3(17, -1, 0));
        StaticHelpers.addItem(edges, new Point3(36, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(35), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 482, 5, 3032));
        StaticHelpers.addItem(edges, new Point3(5, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(6), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 487, 6, 2847));
        StaticHelpers.addItem(edges, new Point3(13, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(10), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 493, 6, 1774));
        StaticHelpers.addItem(edges, new Point3(20, -1, 0));
        StaticHelpers.addItem(edges, new Point3(109, 12, 0));
        StaticHelpers.addItem(edges, new Point3(68, 12, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(19), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 499, 6, 920));
        StaticHelpers.addItem(edges, new Point3(2, -1, 0));
        StaticHelpers.addItem(edges, new Point3(25, 10, 0));
        StaticHelpers.addItem(edges, new Point3(26, 10, 1));
        StaticHelpers.addItem(edges, new Point3(84, 10, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(24), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 505, 6, 2727));
        StaticHelpers.addItem(edges, new Point3(9, -1, 0));
        StaticHelpers.addItem(edges, new Point3(24, 11, 0));
        StaticHelpers.addItem(edges, new Point3(26, 11, 1));
        StaticHelpers.addItem(edges, new Point3(84, 11, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(25), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 511, 6, 2633));
        StaticHelpers.addItem(edges, new Point3(16, -1, 0));
        StaticHelpers.addItem(edges, new Point3(24, 12, 0));
        StaticHelpers.addItem(edges, new Point3(25, 12, 1));
        StaticHelpers.addItem(edges, new Point3(84, 12, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(26), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 517, 6, 2402));
        StaticHelpers.addItem(edges, new Point3(1, -1, 1));
        StaticHelpers.addItem(edges, new Point3(111, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(47), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 523, 7, 1157));
        StaticHelpers.addItem(edges, new Point3(47, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(111), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 530, 6, 2119));
        StaticHelpers.addItem(edges, new Point3(44, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(52), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 536, 6, 1809));
        StaticHelpers.addItem(edges, new Point3(104, -1, 0));
        StaticHelpers.addItem(edges, new Point3(Accessors.getSideIndex(StaticHelpers.getSelf()) + 24, 10, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(84), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 542, 7, 3024));
        StaticHelpers.addItem(edges, new Point3(84, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(104), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 549, 6, 2622));
        StaticHelpers.addItem(edges, new Point3(79, -1, 0));
        StaticHelpers.addItem(edges, new Point3(105, -1, 1));
        StaticHelpers.addItem(edges, new Point3(131, 60, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(80), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 555, 6, 721));
        StaticHelpers.addItem(edges, new Point3(83, -1, 0));
        StaticHelpers.addItem(edges, new Point3(80, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(79), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 561, 6, 1424));
        StaticHelpers.addItem(edges, new Point3(82, -1, 0));
        StaticHelpers.addItem(edges, new Point3(79, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(83), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 567, 6, 1978));
        StaticHelpers.addItem(edges, new Point3(81, -1, 0));
        StaticHelpers.addItem(edges, new Point3(83, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(82), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 573, 6, 1730));
        StaticHelpers.addItem(edges, new Point3(82, -1, 0));
        StaticHelpers.addItem(edges, new Point3(77, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(81), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 579, 6, 2909));
        StaticHelpers.addItem(edges, new Point3(76, -1, 0));
        StaticHelpers.addItem(edges, new Point3(81, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(77), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 585, 6, 1351));
        StaticHelpers.addItem(edges, new Point3(75, -1, 0));
        StaticHelpers.addItem(edges, new Point3(77, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(76), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 591, 6, 2369));
        StaticHelpers.addItem(edges, new Point3(74, -1, 0));
        StaticHelpers.addItem(edges, new Point3(76, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(75), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 597, 6, 2190));
        StaticHelpers.addItem(edges, new Point3(73, -1, 0));
        StaticHelpers.addItem(edges, new Point3(75, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(74), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 603, 6, 2290));
        StaticHelpers.addItem(edges, new Point3(74, -1, 0));
        StaticHelpers.addItem(edges, new Point3(67, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(73), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 609, 6, 2798));
        StaticHelpers.addItem(edges, new Point3(66, -1, 0));
        StaticHelpers.addItem(edges, new Point3(73, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(67), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 615, 6, 1917));
        StaticHelpers.addItem(edges, new Point3(63, -1, 0));
        StaticHelpers.addItem(edges, new Point3(67, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(66), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 621, 6, 1758));
        StaticHelpers.addItem(edges, new Point3(65, -1, 0));
        StaticHelpers.addItem(edges, new Point3(66, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(63), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 627, 6, 2595));
        StaticHelpers.addItem(edges, new Point3(64, -1, 0));
        StaticHelpers.addItem(edges, new Point3(63, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(65), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 633, 6, 2949));
        StaticHelpers.addItem(edges, new Point3(65, -1, 0));
        StaticHelpers.addItem(edges, new Point3(72, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(64), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 639, 6, 2517));
        StaticHelpers.addItem(edges, new Point3(71, -1, 0));
        StaticHelpers.addItem(edges, new Point3(64, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(72), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 645, 6, 734));
        StaticHelpers.addItem(edges, new Point3(70, -1, 0));
        StaticHelpers.addItem(edges, new Point3(72, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(71), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 651, 6, 2475));
        StaticHelpers.addItem(edges, new Point3(69, -1, 0));
        StaticHelpers.addItem(edges, new Point3(71, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(70), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 657, 6, 413));
        StaticHelpers.addItem(edges, new Point3(68, -1, 0));
        StaticHelpers.addItem(edges, new Point3(70, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(69), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 663, 6, 2218));
        StaticHelpers.addItem(edges, new Point3(69, -1, 0));
        StaticHelpers.addItem(edges, new Point3(19, 12, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(68), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 669, 7, 2985));
        StaticHelpers.addItem(edges, new Point3(132, -1, 0));
        StaticHelpers.addItem(edges, new Point3(80, 60, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(131), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 676, 7, 1886));
        StaticHelpers.addItem(edges, new Point3(131, -1, 0));
        StaticHelpers.addItem(edges, new Point3(133, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(132), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 683, 7, 1076));
        StaticHelpers.addItem(edges, new Point3(132, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(133), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 690, 7, 2276));
        StaticHelpers.addItem(edges, new Point3(92, -1, 0));
        StaticHelpers.addItem(edges, new Point3(24, 38, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(102), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 697, 6, 1815));
        StaticHelpers.addItem(edges, new Point3(93, -1, 0));
        StaticHelpers.addItem(edges, new Point3(102, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(92), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 703, 6, 1075));
        StaticHelpers.addItem(edges, new Point3(92, -1, 0));
        StaticHelpers.addItem(edges, new Point3(94, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(93), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 709, 6, 556));
        StaticHelpers.addItem(edges, new Point3(93, -1, 0));
        StaticHelpers.addItem(edges, new Point3(96, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(94), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 715, 6, 797));
        StaticHelpers.addItem(edges, new Point3(94, -1, 0));
        StaticHelpers.addItem(edges, new Point3(97, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(96), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 721, 6, 565));
        StaticHelpers.addItem(edges, new Point3(98, -1, 0));
        StaticHelpers.addItem(edges, new Point3(96, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(97), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 727, 6, 697));
        StaticHelpers.addItem(edges, new Point3(97, -1, 0));
        StaticHelpers.addItem(edges, new Point3(99, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(98), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 733, 6, 1419));
        StaticHelpers.addItem(edges, new Point3(98, -1, 0));
        StaticHelpers.addItem(edges, new Point3(100, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(99), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 739, 7, 1888));
        StaticHelpers.addItem(edges, new Point3(99, -1, 0));
        StaticHelpers.addItem(edges, new Point3(103, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(100), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 746, 7, 935));
        StaticHelpers.addItem(edges, new Point3(100, -1, 0));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(103), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 753, 7, 2493));
        StaticHelpers.addItem(edges, new Point3(108, -1, 0));
        StaticHelpers.addItem(edges, new Point3(109, -1, 1));
        StaticHelpers.addItem(edges, new Point3(80, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(105), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 760, 7, 1636));
        StaticHelpers.addItem(edges, new Point3(106, -1, 0));
        StaticHelpers.addItem(edges, new Point3(105, -1, 1));
        StaticHelpers.addItem(edges, new Point3(108, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(109), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 767, 7, 2256));
        StaticHelpers.addItem(edges, new Point3(109, -1, 0));
        StaticHelpers.addItem(edges, new Point3(107, -1, 1));
        StaticHelpers.addItem(edges, new Point3(110, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(106), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 774, 7, 413));
        StaticHelpers.addItem(edges, new Point3(107, -1, 0));
        StaticHelpers.addItem(edges, new Point3(105, -1, 1));
        StaticHelpers.addItem(edges, new Point3(109, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(108), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 781, 7, 2512));
        StaticHelpers.addItem(edges, new Point3(106, -1, 0));
        StaticHelpers.addItem(edges, new Point3(110, -1, 1));
        StaticHelpers.addItem(edges, new Point3(108, -1, 2));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(107), edges);

        edges = new Atlas(GuardedAccess.decode(getCodeTable(), 788, 7, 3270));
        StaticHelpers.addItem(edges, new Point3(107, -1, 0));
        StaticHelpers.addItem(edges, new Point3(106, -1, 1));
        Renderer.store(FieldAccessors.getGraph(), GuardedAccess.boxInt(110), edges);

        slotsB = new int[]{42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30};
        slotsA = new int[]{43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34};
        slotsC = new int[]{52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104};
        slotsD = new int[]{68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80};
        slotsE = new int[]{131, 132, 133};
        slotsF = new int[]{102, 92, 93, 94, 96, 97, 98, 99, 100, 103};
        slotsG = new int[]{105, 109, 106, 108, 107, 110};
        // All ids: the player's home id first, then every group above in order.
        slotsH = new int[]{Accessors.getSideIndex(StaticHelpers.getSelf()) + 21,
                42, 0, 1, 47, 111, 2, 24, 3, 4, 5, 6, 27, 28, 29, 30,
                43, 7, 8, 9, 25, 11, 12, 13, 10, 31, 32, 33, 34,
                52, 44, 14, 15, 16, 26, 17, 18, 20, 19, 35, 36, 37, 38, 84, 104,
                68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80,
                131, 132, 133,
                102, 92, 93, 94, 96, 97, 98, 99, 100, 103,
                105, 109, 106, 108, 107, 110};
    }

}
