package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;

public class R {
	/** Name given to the puzzle screen's units (Accessors.getDefaultAnimation; B GuardedAccess.defaultName); no copy declares it. */
	public static String defaultName;
	/** Label of the text field's key-repeat timer (FieldAccessors.timerLabel; B StaticFieldAccessors.currentScreen); no copy declares it. */
	public static String timerLabel;
	/** Label of the more-games entry (GameHelper.moreGamesLabel; B ConfigAccess.getMoreLabel); no copy declares it. */
	public static String moreLabel;
	public static String registerPrompt;
	public static String registeringLabel;
	public static String sentMessageNotice;
	public static String messageFailedWarning;
	public static String messageDeliveredLabel;
	public static String messageSendErrorLabel;
	public static String sendSuccessMessage;
	public static String sendFailedMessage;
	public static String privatePasswordPrompt;
	public static String selectAccountLabel;
	public static String emailMissingMessage;
	public static String passwordMissingMessage;
	public static String accountNameLengthMessage;
	public static String phoneInvalidMessage;
	public static String emailInvalidMessage;
	public static String registerNewAccountLabel;
	public static String selectServerLabel;
	public static String forgetPasswordLabel;
	public static String passwordLabel;
	public static String messageLabel;
	public static String[] messageTitleParts;
	public static String noMessageLabel;
	public static String recoverAccountHint;
	public static String consignSuccessMessage;
	public static String websiteForumLabel;
	public static String serverLabel;
	public static String[] peopleHairLabels;
	public static String[] raceNames;
	public static String[] actionLabels;
	public static String[][] menuPairsA;
	public static String[][] menuPairsB;
	public static String[][] menuPairsC;
	public static String[][] menuPairsD;
	public static String[] addKeyQLabels;
	public static String[] addKeyNumLabels;
	public static String attackSkillHint;
	public static String senzuEmptyMessage;
	public static String alreadyInZoneMessage;
	public static String[] questFindMessage;
	public static String[] reviveOptions;
	public static String[] tipTexts;
	public static String afterJoinClassMessage;
	public static String serialNumberLabel;
	public static String cardCodeLabel;
	public static String payVinaLabel;
	public static String payCardLabel;
	public static String enterSerialMessage;
	public static String enterCardCodeMessage;
	public static String billionUnit;
	public static String millionUnit;
	public static String phoneNumberLabel;
	public static String emailLabel;
	public static String accShortLabel;
	public static String pwdShortLabel;
	public static String recoverPasswordHint;
	public static String gameTitle;
	public static String characterLabel;
	public static String accountLabel;
	public static String accountServerLabel;
	public static String characterNameMissingMessage;
	public static String characterNameShortMessage;
	public static String characterNameLongMessage;
	public static String characterRenameMessage;
	public static String characterNameLabel;
	public static String loginLabel;
	public static String loginButtonLabel;
	public static String registerLabel;
	public static String pickItemConfirm;
	public static String pleaseWaitLabel;
	public static String connectingLabel;
	public static String downloadingLabel;
	public static String restartErrorMessage;
	public static String errorLabel;
	public static String lostConnectionLabel;
	public static String changeZoneLabel;
	public static String selectZoneLabel;
	public static String equipLabel;
	public static String activePointLabel;
	public static String friendLabel;
	public static String enemyLabel;
	public static String noFriendLabel;
	public static String worldChatLabel;
	public static String changeFlagLabel;
	public static String notificationLabel;
	public static String whoToChooseLabel;
	public static String optionLabel;
	public static String increaseResolutionLabel;
	public static String decreaseResolutionLabel;
	public static String serverNoticeOffLabel;
	public static String serverNoticeOnLabel;
	public static String specialAuraOffLabel;
	public static String specialAuraOnLabel;
	public static String chestLabel;
	public static String[] chestTabs;
	public static String[] inventoryTabs;
	public static String[] combineTabs;
	public static String[] mapTabs;
	public static String[] giveItemTabs;
	public static String[] receiveItemTabs;
	public static String[] zoneTabs;
	public static String zoneLabel;
	public static String mapLabel;
	public static String receiveItemLabel;
	public static String menuLabel;
	public static String closeLabel;
	public static String clearLabel;
	public static String useLabel;
	public static String yesLabel;
	public static String noLabel;
	public static String exitLabel;
	public static String chatLabel;
	public static String revengeLabel;
	public static String okLabel;
	public static String rememberLabel;
	public static String acceptLabel;
	public static String cancelActionLabel;
	public static String selectLabel;
	public static String enterLabel;
	public static String newCharacterLabel;
	public static String backLabel;
	public static String goldLabel;
	public static String gemLabel;
	public static String rubyLabel;
	public static String pkPointPrefix;
	public static String attacksYouSuffix;
	public static String notEnoughKiMessage;
	public static String receivedMessage;
	public static String learntPrefix;
	public static String rankLabel;
	public static String unlockLabel;
	public static String offlineLabel;
	public static String makeFriendLabel;
	public static String chatPlayerLabel;
	public static String chatWithLabel;
	public static String capsuleClanDonate;
	public static String personalCapsuleLabel;
	public static String clanCapsuleLabel;
	public static String giveBeanLabel;
	public static String receiveBeanLabel;
	public static String requestBeanLabel;
	public static String timeSuffix;
	public static String receivedLabel;
	public static String powerLabel;
	public static String joinDateLabel;
	public static String clanLeaderLabel;
	public static String clanColeaderLabel;
	public static String powerPointsLabel;
	public static String memberLabel;
	public static String[] memberTabs;
	public static String[] chatClanTabs;
	public static String[] leaveClanTabs;
	public static String[] createClanTabs;
	public static String[] findClanTabs;
	public static String[] sloganTabs;
	public static String[] iconTabs;
	public static String[] requestBeanTabs;
	public static String receiveLabel;
	public static String receiveAllLabel;
	public static String questMapHint;
	public static String earthOnlyNote;
	public static String namekianOnlyNote;
	public static String saiyanOnlyNote;
	public static String powerRequiredLabel;
	public static String yourPowerLabel;
	public static String usedLabel;
	public static String placeLabel;
	public static String upgradeLabel;
	public static String upgradingLabel;
	public static String addShortcutLabel;
	public static String intoPlaceLabel;
	public static String moveToChestLabel;
	public static String moveToChestLabel2;
	public static String chatAction;
	public static String missLabel;
	public static String donateLabel;
	public static String receiveActionLabel;
	public static String doubleTapLabel;
	public static String canHarvestLabel;
	public static String pressYPrompt;
	public static String pressHashPrompt;
	public static String restartUpdateMessage;
	public static String onlineLabel;
	public static String collectionBookLabel;
	public static String opponentLockedSuffix;
	public static String transactionLockedLabel;
	public static String lockTransactionLabel;
	public static String waitOpponentLockLabel;
	public static String pressDoneLabel;
	public static String doneLabel;
	public static String opponentLabel;
	public static String youLabel;
	public static String lockLabel;
	public static String transactionAmountLabel;
	public static String moveToEquipmentLabel;
	public static String removeLabel;
	public static String useForDiscipleLabel;
	public static String saleLabel;
	public static String enterTradeMoneyPrompt;
	public static String enterMoneyLabel;
	public static String wrongMoneyMessage;
	public static String notEnoughMoneyMessage;
	public static String enterTradeQuantityPrompt;
	public static String enterQuantityLabel;
	public static String wrongQuantityMessage;
	public static String alreadyHaveItemMessage;
	public static String unlockBeforeTradeMessage;
	public static String baseLabel;
	public static String needLowerLabel;
	public static String needLabel;
	public static String clanLevelLabel;
	public static String clanBirthdayLabel;
	public static String clanListLabel;
	public static String notInClanLabel;
	public static String[] clanMemberHints;
	public static String enterClanNameLabel;
	public static String clanNameLabel;
	public static String clanChatLabel;
	public static String enterNewClanNameLabel;
	public static String enterClanSloganLabel;
	public static String joinClanPrompt;
	public static String selectClanIconLabel;
	public static String requestJoinClanLabel;
	public static String viewClanMembersLabel;
	public static String orderLeaderLabel;
	public static String dismissLabel;
	public static String kickMemberLabel;
	public static String enterClanNamePrompt;
	public static String enterClanSloganPrompt;
	public static String clanNotFoundMessage;
	public static String agoLabel;
	public static String findingClanLabel;
	public static String tradeLabel;
	public static String opponentNotLockedMessage;
	public static String transactionNotLockedLabel;
	public static String notEnoughLabel;
	public static String forHpSuffix;
	public static String forKiSuffix;
	public static String forAttackSuffix;
	public static String forArmorSuffix;
	public static String forCriticalSuffix;
	public static String atPrefix;
	public static String potentialFreeUpgradeSuffix;
	public static String uronHintSuffix;
	public static String hpLabel;
	public static String kiLabel;
	public static String attackStatLabel;
	public static String armorStatLabel;
	public static String vitalityLabel;
	public static String criticalLabel;
	public static String levelStatLabel;
	public static String kiConsumeLabel;
	public static String speedLabel;
	public static String millisecondLabel;
	public static String maxLevelMessage;
	public static String nextLevelRequiredPrefix;
	public static String potentialWord;
	public static String notLearntLabel;
	public static String requireLabel;
	public static String learnLabel;
	public static String gain20HpHint;
	public static String gain20MpHint;
	public static String freeLabel;
	public static String selectItemLabel;
	public static String randomLabel;
	public static String helloGreeting;
	public static String buyQuestion;
	public static String learnQuestion;
	public static String tradeConfirmQuestion;
	public static String learnWithLabel;
	public static String buyWithLabel;
	public static String dyingActionMessage;
	public static String useForCombineLabel;
	public static String useForTradeLabel;
	public static String noGemWorldChatMessage;
	public static String worldChatCostLabel;
	public static String tradeRequestSuffix;
	public static String upgradedPrefix;
	public static String upgradedTo;
	public static String potentialPtsLabel;
	public static String potentialPointsLabel;
	public static String achievementPointLabel;
	public static String increaseLowerLabel;
	public static String increaseLabel;
	public static String onlyHavePrefix;
	public static String potentialPtsSuffix;
	public static String useAskPrefix;
	public static String potentialAddSuffix;
	public static String levelLabel;
	public static String noItemsToBuyLabel;
	public static String forumBuyGemsLabel;
	public static String consignMissionMessage;
	public static String accountLostWarning;
	public static String phoneOrEmailPrompt;
	public static String inventoryPasswordLabel;
	public static String securityPasswordPrompt;
	public static String securityPasswordRule;
	public static String speedUpLabel;
	public static String futureGemPrompt;
	public static String downloadDataPrompt;
	public static String cancelLabel;
	public static String downloadLabel;
	public static String dataErrorWarning;
	public static String newGameLabel;
	public static String playAccLabel;
	public static String completeInfoPrompt;
	public static String notRegisteredLabel;
	public static String fusionDanceLabel;
	public static String fusionDanceForever;
	public static String goToLabel;
	public static String gain1PowerHint;
	public static String[][] disciplesNames;
	public static String questPlaceLabel;
	public static String noQuestLabel;
	public static String orderColeaderLabel;
	public static String completeRewardPrefix;
	public static String achievementQuestLabel;
	public static String equipmentLabel;
	public static String whatToDoLabel;
	public static String selectDestinationLabel;
	public static String worldChannelDisableConfirm;
	public static String worldChannelEnableConfirm;
	public static byte languageCode;
	public static String noEnemyLabel;
	public static String consignLabel;
	public static String consignByGoldLabel;
	public static String consignByGemLabel;
	public static String consignGoldLabel;
	public static String consignGemLabel;
	public static String cancelConsignLabel;
	public static String getMoneyLabel;
	public static String sellingLabel;
	public static String soldLabel;
	public static String upTopLabel;
	public static String pageLabel;
	public static String holdDownHint;
	public static String holdUpHint;
	public static String luckyNumberResults;
	public static String autoRebornLabel;
	public static String autoFunctionLabel;
	public static String fusionForeverWarning;
	public static String continueLabel;
	public static String attackLabel;
	public static String protectLabel;
	public static String followLabel;
	public static String statusLabel;
	public static String goHomeLabel;
	public static String discipleLabel;
	public static String connectionLostMessage;
	public static String lowGraphicsLabel;
	private static short[] encodedTable;
	public static String highGraphicsLabel;
	public static String abracadabraText;
	public static String betterLuckMessage;
	public static String buyMoreGems;
	public static String congratsMessage;
	public static String turnOnAnalogLabel;
	public static String turnOffAnalogLabel;
	// Read only by the getCaption..getStatus accessor members of game.Display2 (B ConfigAccess and
	// C SafeAccess read R under the same names); no copy's text table declares or sets them.
	public static String caption, heading, notice, hint, prompt, banner, footer, subtitle, remark, summary;
	public static String legend, warning, greeting, tagline, note, label, message, title, status;
	public static String[] lines, entries;
	public static String[][] table;
	// Read by the first commit's callers and by accessor members under these names; no copy's
	// text table declares or sets them (B and C read R.statusText where MenuItem reads R.cK).
	public static String confirmText, waitText, titleText, statusText, settingsText, sendingText, secondaryLabel;
	public static String restartNotice, readyText, noItemText, hudLabel, helpText, fullText, connectingText, cK;
	public static String aboutText, gameLabel, completionMessage, formatName, altModeLabel, lowAmountMessage;
	public static String unavailableMessage, dialogTitle, specialIcon, suffixText, finalLabel;
	public static String musicOffLabel, musicOnLabel, savedLabel, placeholderText, defaultModeLabel, disableLabel;
	public static String itemsLabel;
	public static String[] tags, screenMenuLabels, alternateMenuLabels;
	// Read by the accessor members of app.main.GuardedAccess and game.Accessors, whose first
	// commit names this table Texts; no copy's text table declares or sets them.
	public static String ok, cancel, back, yes, no, loading, error, retry, exit, next, start, score, level;
	public static String gameOver, victory, paused, options, sound, music, help, about, player, connecting;
	public static String connected, disconnected, waiting, newGame, resume, save, saved, menu, select, time;
	public static String lives, highScores, prefixText, load, versionText, hintText, noticeText, questionText;
	public static String optionText, promptText, captionText, headerText, footerText, cancelText, backText;
	public static String continueText, loadingText, savingText, retryText, exitText, menuText, scoreText, detailText;
	public static String extraText;
	public static String[] tips, menuItems;
	// Read by the accessor members whose first commit names this table Texts or Strings; no copy's
	// text table declares or sets them.
	public static String captionAH, captionAO, captionAZ, captionAl, captionAn, captionAr, captionAs, captionAv;
	public static String captionBE, captionBW, captionBi, captionBy, captionCd, captionCy, captionCz, captionDC;
	public static String captionDK, captionDl, captionEQ, captionEt, captionFd, captionFl, captionK, captionL7;
	public static String captionM, closeText, endText, errorText, eventText, firstSuffix, generalText, groupText;
	public static String keyText, levelSuffix, resultText, shortText, textValue, titleLabel;
	public static String[] captionL2, captionU3, captionW2, labelList, stringList, textArray;

	static {
		Static.regClass(13);
		cinitclone();
	}

	public static void cinitclone() {
		// encoded source for the strings decoded in loadLanguage
		encodedTable = new short[] { 696, 1821, 1793, 1793, 1797, 1871, 1882, 1882, 1819, 1810, 1818, 1814, 1799, 1818, 1819, 1810,
				1818, 1819, 1817, 1820, 1819, 1808, 1883, 1814, 1818, 1816, 1933, 1999, 1987, 1995, 1996, 2027, 1999,
				1987, 1989, 1991, 1933, 1998, 1997, 1989, 1997, 1939, 1932, 2002, 1996, 1989, 1676, 1711, 1710, 1767,
				1701, 1574, 1705, 1767, 1715, 1711, 1575, 1705, 1711, 1767, 1700, 1587, 1705, 1696, 1767, 1716, 6266,
				1767, 1705, 1711, 6250, 1705, 1767, 1707, 6246, 1710, 1767, 1679, 6164, 1705, 1696, 1767, 1673, 1696,
				6154, 1700, 1767, 1708, 1711, 1587, 1705, 1696, 1767, 1719, 1711, 6244, 1710, 1767, 1673, 1696, 6154,
				1700, 1771, 1767, 1701, 6246, 1705, 1767, 1700, 1588, 1767, 1706, 1714, 6166, 1705, 1767, 1715, 1710,
				6264, 1719, 1767, 1715, 6178, 1700, 1767, 1708, 1578, 1767, 1696, 6186, 1710, 1784, 2569, 5303, 2682,
				2622, 5311, 2612, 2621, 772, 7574, 873, 802, 801, 954, 808, 311, 8113, 324, 279, 212, 273, 324, 272,
				8131, 265, 1354, 7081, 1382, 1320, 1379, 1376, 1532, 1382, 1391, 1320, 1049, 7151, 1664, 6255, 1726,
				1774, 1664, 1705, 6147, 1709, 638, 7325, 594, 540, 607, 719, 540, 607, 596, 7315, 607, 540, 593, 585,
				7405, 594, 540, 594, 596, 7307, 584, 540, 586, 7313, 584, 540, 588, 596, 7317, 593, 540, 594, 732, 581,
				540, 599, 596, 712, 594, 603, 540, 515, 2380, 6047, 2390, 2399, 2497, 2541, 2540, 2466, 2545, 5971,
				2466, 2543, 2531, 2555, 2466, 2543, 5933, 2540, 1792, 1835, 6542, 1837, 1891, 1826, 1834, 1891, 1618,
				1953, 1850, 1584, 1548, 1680, 1546, 1539, 1604, 1542, 1669, 1547, 1435, 6974, 1519, 1246, 6934, 1441,
				1448, 1519, 1447, 6940, 1446, 1519, 1468, 1446, 1441, 1447, 1004, 967, 7494, 972, 911, 961, 684, 961,
				968, 911, 974, 986, 987, 960, 2391, 6068, 2427, 2357, 2422, 2534, 2357, 2422, 2429, 6074, 2422, 2357,
				2424, 2400, 6084, 2427, 2357, 2430, 6058, 2401, 2357, 2429, 6134, 2405, 2357, 2403, 2108, 2427, 2429,
				2357, 2403, 2428, 6096, 2427, 2357, 2403, 6094, 2428, 2357, 2052, 6098, 2357, 2401, 6136, 2357, 2422,
				6130, 2420, 2357, 2424, 2553, 2427, 2429, 2357, 2430, 2429, 2529, 2427, 2418, 2346, 2357, 2391, 6068,
				2427, 2357, 2406, 6056, 2357, 2424, 6064, 2401, 2357, 2052, 6098, 2357, 2401, 6136, 2361, 2357, 2401,
				2426, 2549, 2427, 2357, 2423, 6092, 2357, 2406, 6140, 2422, 2357, 2424, 6068, 2427, 2429, 2357, 2422,
				6130, 2420, 2357, 2052, 6098, 2357, 2401, 6136, 2357, 2406, 6056, 2357, 2422, 2429, 2400, 2412, 6102,
				2427, 2357, 2401, 2429, 2549, 2427, 2429, 2357, 2401, 2428, 6100, 2424, 2357, 2427, 2070, 2427, 2418,
				2357, 2422, 6130, 2420, 2357, 2423, 6068, 2427, 1886, 6645, 1894, 1846, 1890, 1918, 6613, 1846, 1888,
				1599, 1912, 1918, 1846, 1888, 1919, 6611, 1912, 1240, 6771, 1248, 1200, 1252, 1272, 6739, 547, 512, 540,
				597, 537, 647, 539, 530, 597, 539, 541, 7384, 517, 597, 868, 7314, 597, 513, 541, 641, 539, 530, 597,
				513, 540, 539, 2867, 2840, 2769, 2841, 2896, 2820, 2841, 5583, 2816, 2700, 5147, 2810, 2740, 2738, 2618,
				2599, 2561, 5330, 2589, 2580, 2643, 2567, 2587, 2706, 2586, 2411, 6042, 2385, 2335, 2396, 2507, 2385,
				2392, 1237, 6708, 1272, 1207, 1249, 6736, 2100, 2381, 2308, 2384, 2380, 2369, 2379, 1008, 7207, 704,
				660, 7181, 2286, 2114, 2266, 2179, 2240, 2251, 5700, 2179, 2263, 5644, 2263, 2179, 2251, 2252, 5652,
				2240, 2179, 2254, 5638, 2263, 2179, 2256, 2128, 2253, 2244, 3151, 4777, 3193, 3116, 3172, 3296, 3170,
				3172, 3078, 3192, 3172, 4777, 3196, 2214, 5696, 2192, 2245, 2189, 2057, 2187, 2189, 2287, 2182, 2180,
				2186, 2904, 5551, 2917, 2860, 2920, 5603, 2860, 2912, 2917, 5579, 2937, 1107, 6832, 1151, 1073, 1138,
				6838, 1151, 1073, 1129, 1250, 1136, 1073, 1125, 1123, 1150, 1151, 1142, 1073, 1125, 1123, 1441, 6860,
				1151, 1142, 1073, 1145, 6898, 1121, 1073, 1138, 1250, 1073, 1149, 6854, 1144, 1073, 1125, 6834, 1144,
				1073, 1141, 6910, 1073, 1149, 1144, 6870, 1124, 1087, 1073, 1114, 1145, 1144, 1073, 1129, 1250, 1136,
				1073, 1129, 1150, 1151, 1142, 1085, 1073, 1139, 6832, 1151, 1073, 1121, 1145, 6834, 1144, 1073, 1125,
				6834, 1144, 1073, 1149, 6832, 1144, 1073, 1125, 1150, 1265, 1151, 1073, 1139, 6856, 1073, 1280, 6866,
				1073, 1138, 1250, 1073, 1125, 1145, 6866, 1073, 1138, 1145, 1456, 1144, 1087, 548, 7307, 533, 961, 994,
				1022, 951, 1019, 869, 1017, 1008, 951, 995, 7476, 1022, 951, 1011, 7544, 951, 1019, 1022, 7504, 994,
				951, 646, 7508, 951, 1012, 1023, 566, 1022, 2915, 3028, 2969, 3035, 3032, 2969, 3029, 3032, 2969, 3009,
				2901, 2969, 3035, 2880, 3032, 2967, 2967, 2967, 1779, 1752, 1610, 1747, 1680, 1757, 6235, 1758, 1751,
				1680, 1747, 1759, 1758, 1680, 1758, 1752, 1625, 1071, 1028, 1174, 1039, 1100, 1039, 1027, 1026, 1100,
				1025, 1037, 1045, 1100, 1025, 6851, 1026, 1100, 1024, 6859, 1026, 1100, 1055, 1037, 1049, 2163, 5776,
				2143, 2065, 2130, 2242, 2065, 2336, 5774, 2143, 2065, 2117, 2433, 2448, 2143, 2134, 2065, 2141, 2128,
				2136, 2065, 2143, 2134, 2128, 2120, 2065, 2131, 2259, 2120, 2065, 2134, 2136, 5868, 2065, 2119, 5866,
				2136, 2065, 2134, 2136, 2256, 2065, 2048, 2065, 2143, 2134, 5884, 2130, 2065, 2138, 2137, 2245, 2143,
				2134, 2065, 2062, 3194, 3373, 3136, 3145, 3086, 3162, 4863, 3149, 595, 7356, 613, 561, 627, 753, 639,
				561, 609, 633, 764, 636, 561, 7346, 638, 1942, 6509, 1974, 2018, 1952, 1826, 1964, 2018, 1970, 1962,
				1839, 1967, 2018, 6497, 1965, 1937, 1855, 2044, 1982, 6527, 1971, 2044, 1962, 6427, 1649, 1623, 6290,
				1615, 1567, 1618, 1756, 1567, 1629, 6300, 1616, 1567, 1609, 6392, 3137, 3311, 3116, 3182, 4783, 3171,
				3116, 3194, 4811, 3116, 3196, 3172, 4783, 3173, 3116, 3183, 3327, 3116, 3357, 4821, 3116, 3176, 3308,
				3173, 3116, 3168, 3308, 3116, 3130, 3116, 3199, 4829, 3106, 1871, 1900, 1904, 1849, 1909, 2027, 1911,
				1918, 1849, 1911, 1905, 6580, 1897, 1849, 1898, 6600, 1849, 1544, 1904, 6622, 1911, 1849, 1901, 1905,
				1910, 6584, 1904, 1849, 1905, 1910, 6574, 1914, 1849, 1544, 6610, 1912, 1849, 1914, 1905, 6608, 1849,
				1916, 1908, 1912, 1904, 1909, 1845, 1898, 1912, 1900, 1849, 1544, 2026, 1849, 1911, 1905, 6580, 1897,
				1849, 1908, 6580, 1901, 1849, 1906, 1905, 6576, 1900, 1849, 1544, 6618, 1849, 1901, 6584, 1910, 1849,
				1901, 2041, 1904, 1849, 1906, 1905, 1910, 6586, 1911, 1849, 1908, 6594, 1904, 1306, 7161, 1334, 1400,
				1323, 7141, 1400, 1333, 7165, 1324, 1400, 1324, 1464, 1329, 1400, 1331, 1328, 1335, 7163, 1334, 1400,
				1097, 1337, 1334, 1343, 1400, 1339, 1328, 1273, 1329, 1400, 1326, 1464, 1400, 1331, 1328, 1452, 1334,
				1343, 1400, 1324, 1328, 7067, 1400, 1331, 1328, 1452, 1329, 1400, 1320, 1328, 7101, 1339, 1400, 1097,
				1256, 7099, 1339, 1400, 1334, 7143, 1325, 1400, 1097, 7053, 1329, 1400, 1324, 1464, 1329, 1400, 1331,
				1328, 1335, 7163, 1334, 1400, 1331, 1328, 1465, 1339, 1396, 1400, 1338, 7161, 1334, 1400, 1339, 1451,
				1400, 1097, 7051, 1334, 1343, 1400, 1445, 1400, 1331, 1328, 1452, 1334, 1343, 1400, 1383, 127, 108, 257,
				264, 335, 260, 386, 335, 126, 8108, 335, 269, 8140, 256, 335, 281, 8104, 335, 283, 399, 262, 335, 260,
				263, 256, 8140, 257, 1106, 6833, 1150, 1072, 1120, 1144, 6835, 1145, 1072, 1144, 1151, 1264, 1150, 1072,
				1124, 1144, 1264, 1150, 1144, 1072, 1150, 1144, 1145, 6871, 1149, 1072, 1126, 6901, 1072, 1124, 1276,
				1149, 1072, 1150, 1143, 6877, 1139, 1072, 1062, 1072, 1123, 1137, 1151, 1072, 1149, 6859, 1145, 1072,
				1139, 1251, 1072, 1124, 1144, 6867, 1072, 1150, 6833, 1120, 1072, 1124, 1145, 6865, 1150, 2482, 2463,
				5939, 2456, 2518, 2279, 2326, 2456, 2518, 2432, 2326, 2518, 2488, 5975, 2438, 2518, 2488, 2449, 5947,
				2453, 2296, 2259, 2315, 2266, 2203, 2264, 2120, 2203, 2253, 5654, 2255, 2203, 2251, 2259, 5650, 2262,
				2203, 2249, 2266, 2260, 2203, 2265, 2138, 2261, 600, 762, 636, 563, 639, 761, 637, 563, 770, 7376, 563,
				624, 7358, 611, 563, 637, 635, 7358, 615, 563, 615, 635, 761, 638, 939, 777, 911, 960, 920, 917, 7473,
				910, 903, 960, 753, 7459, 960, 899, 7501, 912, 960, 910, 904, 7501, 916, 960, 916, 904, 778, 909, 1662,
				1624, 1611, 1604, 1613, 3097, 3132, 3180, 3096, 3107, 3132, 3174, 3269, 3146, 3076, 3142, 4757, 3146,
				3139, 3118, 3154, 3268, 3146, 3139, 3046, 2885, 3018, 2948, 3014, 5397, 3018, 3011, 2990, 3018, 3011,
				5481, 3015, 2309, 2470, 2345, 2407, 2341, 6134, 2345, 2336, 2407, 2353, 2471, 2345, 2336, 427, 264, 391,
				457, 395, 8024, 391, 398, 457, 391, 398, 7972, 394, 635, 7380, 586, 569, 600, 734, 531, 596, 7390, 602,
				2568, 2606, 5355, 2600, 2662, 2610, 2607, 5255, 2600, 1581, 2014, 1821, 1887, 2012, 1875, 1463, 1222,
				1225, 1216, 1159, 1221, 1094, 1225, 1532, 1370, 1431, 1488, 7002, 1502, 2543, 5894, 2505, 2496, 850,
				543, 882, 891, 828, 525, 7621, 882, 891, 1811, 1634, 1645, 1636, 1571, 1810, 1792, 1645, 1636, 1571,
				1640, 1790, 1579, 2008, 1819, 1884, 6614, 1874, 1819, 1871, 1874, 1877, 1819, 1877, 1875, 6548, 1877,
				1815, 1819, 1859, 1874, 1877, 1819, 1880, 1875, 6630, 1819, 1871, 1874, 1877, 1819, 1877, 1875, 6548,
				1877, 1819, 1859, 2010, 1880, 1819, 1877, 1875, 6550, 1877, 1813, 2115, 2144, 2300, 2150, 2159, 2088,
				2172, 2144, 5835, 2088, 2159, 5847, 2145, 2088, 2172, 2145, 2150, 2088, 2150, 2144, 5799, 2150, 2086,
				2088, 2128, 2145, 2150, 2088, 2147, 2145, 5835, 2149, 2088, 2172, 2170, 2153, 2088, 2172, 2145, 5833,
				2150, 2088, 2174, 2280, 2088, 2172, 2144, 5861, 2088, 2147, 2144, 5847, 2145, 2088, 2329, 5841, 2150,
				2159, 2088, 2148, 5801, 2145, 2088, 2159, 2153, 2149, 2157, 2086, 2452, 5950, 2490, 2547, 2471, 2490,
				2493, 2547, 2493, 2491, 6012, 2493, 2547, 2471, 2491, 2355, 2493, 2491, 2547, 2480, 2343, 2493, 2484,
				1797, 1830, 1978, 1824, 1833, 1902, 1850, 1830, 6541, 1902, 1833, 6563, 1831, 1902, 1850, 1831, 1824,
				1902, 1824, 1830, 6625, 1824, 2195, 2232, 2090, 2227, 2288, 2237, 5691, 2238, 2231, 2288, 2226, 5745,
				2238, 2288, 2497, 2099, 2288, 2231, 5647, 2233, 2288, 2212, 2233, 2238, 2288, 2238, 2232, 5759, 2238,
				2288, 2228, 5665, 2288, 2497, 2239, 2097, 2238, 2288, 2212, 2232, 2096, 2238, 2232, 2288, 2227, 2084,
				2238, 2231, 2302, 1499, 1510, 1505, 1455, 1505, 1511, 6944, 1505, 1455, 1512, 7010, 1510, 1455, 1508,
				1511, 1403, 1505, 1512, 1455, 1531, 1511, 1391, 1505, 1511, 1455, 1516, 1403, 1505, 1512, 1441, 593,
				7345, 616, 572, 631, 628, 7349, 617, 572, 620, 628, 7359, 629, 572, 639, 751, 572, 781, 7365, 572, 632,
				764, 629, 572, 624, 764, 572, 554, 572, 631, 737, 572, 616, 7405, 562, 855, 7607, 878, 826, 881, 882,
				7603, 879, 826, 888, 7609, 885, 826, 876, 7645, 826, 889, 882, 7635, 826, 889, 882, 885, 826, 884, 882,
				7607, 874, 826, 873, 7627, 820, 1076, 1042, 6871, 1034, 1114, 1047, 6871, 1038, 1114, 1041, 1042, 6867,
				1039, 1114, 1048, 6873, 1045, 1114, 1036, 6845, 2406, 5795, 2079, 2134, 2050, 2198, 2079, 2134, 2077,
				2078, 2073, 5845, 2072, 1272, 6683, 1236, 1178, 1241, 1234, 1290, 1243, 1178, 1236, 1234, 6679, 1226,
				1178, 1247, 1239, 1243, 1235, 1238, 1178, 1234, 1237, 6669, 1241, 1178, 1225, 6763, 1178, 1246, 1235,
				1178, 1451, 6755, 1236, 1245, 1172, 1838, 6605, 1794, 1868, 1807, 1796, 1756, 1805, 1868, 1794, 1796,
				6593, 1820, 1868, 1793, 6593, 1816, 1868, 1799, 1796, 6597, 1817, 1534, 1344, 1476, 1418, 1502, 1354,
				1475, 1418, 1473, 1474, 1477, 6921, 1476, 1418, 1498, 1474, 6921, 1475, 1418, 1476, 1474, 1475, 7019,
				1503, 1418, 1474, 1035, 1476, 1418, 1439, 1418, 1473, 1367, 1418, 1502, 7003, 942, 7468, 989, 921, 916,
				989, 748, 7460, 915, 922, 989, 918, 917, 777, 915, 922, 989, 917, 7454, 909, 989, 913, 7482, 979, 989,
				933, 916, 915, 989, 915, 917, 7504, 909, 989, 905, 917, 920, 914, 989, 912, 7510, 904, 989, 973, 964,
				972, 975, 974, 969, 968, 971, 970, 965, 989, 917, 914, 7498, 926, 989, 965, 969, 964, 972, 965, 970,
				971, 968, 969, 974, 975, 3106, 3082, 3078, 3086, 3083, 3143, 3084, 3087, 3219, 3081, 3072, 3143, 3087,
				4740, 3095, 3143, 3083, 4768, 3145, 3143, 3135, 3086, 3081, 3143, 3081, 3087, 4810, 3095, 3143, 3091,
				3087, 3074, 3080, 3143, 3082, 4812, 3090, 3143, 3091, 3074, 3081, 3076, 3090, 3078, 3077, 3078, 3081,
				3111, 3102, 3078, 3087, 3080, 3080, 3145, 3076, 3080, 3082, 3143, 3087, 3080, 4816, 3076, 3143, 3091,
				3074, 3081, 3076, 3090, 3078, 3077, 3078, 3081, 3111, 3072, 3082, 3078, 3086, 3083, 3145, 3076, 3080,
				3082, 2281, 2298, 2455, 2462, 2521, 2450, 2308, 2547, 2445, 2329, 2448, 2521, 2450, 2449, 2454, 5978,
				2455, 2547, 2452, 5922, 2448, 2018, 1993, 6508, 1999, 1963, 1996, 1856, 2008, 1921, 1986, 1993, 6470,
				282, 318, 417, 293, 363, 262, 357, 288, 291, 8172, 318, 2804, 5140, 2765, 2713, 2770, 2769, 5136, 2764,
				531, 568, 992, 561, 624, 563, 675, 624, 548, 688, 569, 624, 571, 568, 575, 7411, 574, 624, 552, 569,
				574, 1147, 1136, 6869, 1142, 1080, 1141, 1149, 1142, 1133, 1080, 1289, 1307, 1142, 1151, 1080, 1139,
				1253, 1078, 3169, 3164, 3163, 3093, 3163, 3165, 4762, 3163, 2343, 2330, 2333, 1087, 1081, 6910, 1087,
				2036, 2007, 1867, 2001, 2008, 1951, 2012, 1868, 1951, 1995, 2006, 2001, 1951, 2001, 2007, 6416, 2001,
				808, 7627, 772, 842, 777, 921, 842, 775, 799, 7611, 772, 842, 770, 799, 7581, 842, 777, 770, 7555, 777,
				842, 772, 617, 772, 781, 842, 776, 7625, 773, 842, 796, 7597, 842, 798, 906, 771, 842, 769, 770, 773,
				7625, 772, 842, 769, 770, 926, 772, 781, 842, 853, 791, 821, 7583, 817, 892, 808, 814, 829, 892, 831,
				820, 945, 818, 820, 892, 804, 957, 831, 892, 589, 7583, 892, 816, 7673, 805, 892, 816, 7677, 821, 892,
				589, 748, 7615, 831, 892, 808, 956, 821, 892, 823, 820, 819, 7679, 818, 892, 818, 7651, 809, 892, 815,
				829, 809, 892, 818, 956, 805, 892, 813, 809, 950, 818, 892, 817, 7665, 808, 892, 823, 820, 7669, 809,
				854, 892, 7678, 783, 843, 838, 783, 574, 7670, 833, 840, 1861, 6302, 1588, 1653, 1590, 1597, 6300, 1653,
				1592, 1588, 1596, 1593, 674, 701, 260, 258, 2616, 5611, 2824, 2884, 5517, 2897, 2824, 2884, 5513, 2881,
				2824, 2885, 5509, 2908, 2824, 2883, 2880, 5505, 2909, 2820, 2824, 2896, 2881, 2886, 2824, 2910, 2909,
				2881, 2824, 2884, 3034, 2886, 2895, 2824, 2910, 3016, 2887, 2824, 2911, 2893, 2890, 2907, 2881, 2908,
				2893, 2824, 2880, 2908, 2908, 2904, 2834, 2823, 2823, 2886, 2895, 2887, 2891, 2906, 2887, 2886, 2895,
				2887, 2886, 2884, 2881, 2886, 2893, 2822, 2891, 2887, 2885, 2823, 2885, 2889, 2908, 2883, 2880, 2889,
				2909, 1145, 1104, 6906, 1108, 1047, 1093, 6884, 1113, 1104, 994, 964, 846, 962, 908, 986, 7425, 984,
				818, 902, 783, 838, 781, 782, 777, 7621, 776, 314, 398, 263, 334, 261, 262, 257, 8141, 256, 334, 259,
				399, 279, 334, 269, 262, 8073, 1769, 6154, 1733, 1675, 1736, 1731, 1819, 1738, 1675, 1733, 1731, 6150,
				1755, 1675, 1759, 1601, 1733, 1675, 1733, 1731, 1609, 1733, 1675, 1757, 6150, 1759, 3103, 3233, 3109,
				3179, 3109, 3107, 3241, 3109, 3179, 3133, 4838, 3135, 3179, 3130, 3134, 3242, 3179, 3109, 3116, 4836,
				3109, 3295, 3169, 3301, 3243, 3301, 3299, 3177, 3301, 3243, 3325, 4646, 3327, 3243, 3296, 3299, 3199,
				3301, 3308, 3243, 3482, 3387, 4712, 3304, 3243, 3322, 3326, 3178, 3243, 3258, 3262, 3243, 3296, 3174,
				3243, 3327, 4730, 1666, 1700, 1582, 1698, 1772, 1722, 6241, 1720, 1772, 1711, 6251, 1698, 1772, 2013,
				6169, 1701, 1772, 1720, 1574, 1698, 793, 935, 803, 877, 803, 805, 943, 803, 877, 827, 7648, 825, 577,
				594, 831, 822, 881, 831, 825, 7676, 801, 1135, 1361, 1329, 1303, 7122, 1295, 2955, 2968, 2805, 2812,
				2747, 2800, 2662, 1078, 6841, 1041, 1050, 1106, 1144, 1041, 1050, 1031, 1035, 6833, 1052, 1106, 1030,
				6825, 1051, 3130, 3100, 4813, 3150, 3098, 3078, 3223, 2803, 2754, 2757, 2699, 2760, 2755, 5238, 2427,
				2058, 2053, 2060, 2123, 2048, 5844, 2079, 2123, 2053, 5818, 2050, 2956, 2991, 2867, 2985, 2976, 3047,
				2980, 2868, 3047, 2988, 5500, 3047, 2995, 2991, 2878, 634, 779, 772, 781, 842, 798, 7625, 771, 842, 836,
				1012, 807, 875, 7632, 878, 807, 895, 7588, 894, 807, 885, 870, 811, 807, 895, 878, 873, 807, 881, 882,
				878, 807, 875, 1013, 873, 864, 807, 876, 879, 7640, 878, 807, 534, 7646, 873, 864, 807, 875, 7590, 878,
				807, 864, 870, 874, 866, 809, 916, 804, 1015, 955, 7424, 958, 1015, 943, 7540, 942, 1015, 933, 950,
				1017, 1317, 7117, 1308, 1352, 1283, 7127, 1308, 1352, 1286, 7097, 1281, 1352, 1310, 7091, 1281, 1352,
				1285, 1417, 1297, 1352, 1291, 1280, 7055, 1352, 2145, 6052, 2328, 2385, 2330, 2329, 2308, 2385, 2311,
				6016, 2322, 1318, 1293, 7080, 1291, 1349, 1294, 1293, 1296, 1349, 1299, 7060, 1286, 2091, 2073, 2078,
				2063, 2069, 2056, 2073, 2166, 2072, 2069, 5817, 2066, 2140, 2413, 2204, 2066, 2780, 2672, 2792, 2737,
				2802, 2809, 5238, 3178, 3266, 3148, 3146, 3074, 3158, 3152, 3139, 3148, 3141, 3026, 5472, 3001, 3063,
				2714, 3063, 3070, 647, 698, 7186, 702, 755, 701, 976, 701, 692 };
		FieldAccessors.doNothingWithInt(46);
		if (FieldReaders.guard() <= 0) {
			initStrings();
		}
		// The texts above that no copy's table holds stay empty rather than null, so the screens
		// that draw them run.
		caption = heading = notice = hint = prompt = banner = footer = subtitle = "";
		remark = summary = legend = warning = greeting = tagline = note = label = "";
		message = title = status = confirmText = waitText = titleText = statusText = settingsText = "";
		sendingText = secondaryLabel = restartNotice = readyText = noItemText = hudLabel = helpText = fullText = "";
		connectingText = cK = aboutText = gameLabel = completionMessage = formatName = altModeLabel = lowAmountMessage = "";
		unavailableMessage = dialogTitle = specialIcon = suffixText = finalLabel = musicOffLabel = musicOnLabel = savedLabel = "";
		placeholderText = defaultModeLabel = disableLabel = itemsLabel = ok = cancel = back = yes = "";
		no = loading = error = retry = exit = next = start = score = "";
		level = gameOver = victory = paused = options = sound = music = help = "";
		about = player = connecting = connected = disconnected = waiting = newGame = resume = "";
		save = saved = menu = select = time = lives = highScores = prefixText = "";
		load = versionText = hintText = noticeText = questionText = optionText = promptText = captionText = "";
		headerText = footerText = cancelText = backText = continueText = loadingText = savingText = retryText = "";
		exitText = menuText = scoreText = detailText = extraText = "";
		captionAH = captionAO = captionAZ = captionAl = captionAn = captionAr = captionAs = captionAv = "";
		captionBE = captionBW = captionBi = captionBy = captionCd = captionCy = captionCz = captionDC = "";
		captionDK = captionDl = captionEQ = captionEt = captionFd = captionFl = captionK = captionL7 = "";
		captionM = closeText = endText = errorText = eventText = firstSuffix = generalText = groupText = "";
		keyText = levelSuffix = resultText = shortText = textValue = titleLabel = moreLabel = "";
	}

	private static short[] getEncodedTable() {
		return StaticHelpers.computeHash() > 0 ? null : encodedTable;
	}

	public static void initStrings() {
		consignSuccessMessage = Collision.emptyText();
		equipLabel = Collision.emptyText();
		unlockLabel = Collision.emptyText();
		collectionBookLabel = Collision.emptyText();
		notEnoughLabel = Collision.emptyText();
		buyMoreGems = Collision.emptyText();
		registerPrompt = Collision.emptyText();
		registeringLabel = Collision.emptyText();
		sentMessageNotice = Collision.emptyText();
		messageFailedWarning = Collision.emptyText();
		messageDeliveredLabel = Collision.emptyText();
		messageSendErrorLabel = Collision.emptyText();
		sendSuccessMessage = Collision.emptyText();
		sendFailedMessage = Collision.emptyText();
		Collision.emptyText();
		privatePasswordPrompt = Collision.emptyText();
		Collision.emptyText();
		selectAccountLabel = Collision.emptyText();
		emailMissingMessage = Collision.emptyText();
		passwordMissingMessage = Collision.emptyText();
		accountNameLengthMessage = Collision.emptyText();
		phoneInvalidMessage = Collision.emptyText();
		emailInvalidMessage = Collision.emptyText();
		registerNewAccountLabel = Collision.emptyText();
		selectServerLabel = Collision.emptyText();
		forgetPasswordLabel = Collision.emptyText();
		passwordLabel = Collision.emptyText();
		Collision.emptyText();
		Collision.emptyText();
		messageLabel = Collision.emptyText();
		messageTitleParts = new String[] { Collision.emptyText(), Collision.emptyText() };
		noMessageLabel = Collision.emptyText();
		Collision.emptyText();
		recoverAccountHint = Collision.emptyText();
		phoneNumberLabel = Collision.emptyText();
		emailLabel = Collision.emptyText();
		accShortLabel = Collision.emptyText();
		pwdShortLabel = Collision.emptyText();
		recoverPasswordHint = Collision.emptyText();
		gameTitle = Collision.emptyText();
		characterLabel = Collision.emptyText();
		accountLabel = Collision.emptyText();
		accountServerLabel = Collision.emptyText();
		characterNameMissingMessage = Collision.emptyText();
		characterNameShortMessage = Collision.emptyText();
		characterNameLongMessage = Collision.emptyText();
		characterRenameMessage = Collision.emptyText();
		characterNameLabel = Collision.emptyText();
		loginLabel = Collision.emptyText();
		loginButtonLabel = Collision.emptyText();
		registerLabel = Collision.emptyText();
		pickItemConfirm = Collision.emptyText();
		pleaseWaitLabel = Collision.emptyText();
		connectingLabel = Collision.emptyText();
		downloadingLabel = Collision.emptyText();
		restartErrorMessage = Collision.emptyText();
		errorLabel = Collision.emptyText();
		lostConnectionLabel = Collision.emptyText();
		changeZoneLabel = Collision.emptyText();
		selectZoneLabel = Collision.emptyText();
		websiteForumLabel = Collision.emptyText();
		serverLabel = Collision.emptyText();
		Collision.emptyText();
		Collision.emptyText();
		Collision.emptyText();
		Collision.emptyText();
		Collision.emptyText();
		peopleHairLabels = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText() };
		raceNames = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText() };
		actionLabels = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText() };
		String questFirst = Collision.emptyText();
		String questSecond = Collision.emptyText();
		String[] inventoryPair = { Collision.emptyText(), Collision.emptyText() };
		String skillFirst = Collision.emptyText();
		String skillSecond = Collision.emptyText();
		String functionFirst = Collision.emptyText();
		String functionSecond = Collision.emptyText();
		menuPairsA = new String[][] { { questFirst, questSecond }, inventoryPair, { skillFirst, skillSecond },
				{ functionFirst, functionSecond } };
		String[] clanQuestPair = { Collision.emptyText(), Collision.emptyText() };
		String[] clanInventoryPair = { Collision.emptyText(), Collision.emptyText() };
		String[] clanSkillPair = { Collision.emptyText(), Collision.emptyText() };
		String clanFirst = Collision.emptyText();
		String clanSecond = Collision.emptyText();
		String[] clanFunctionPair = { Collision.emptyText(), Collision.emptyText() };
		menuPairsB = new String[][] { clanQuestPair, clanInventoryPair, clanSkillPair, { clanFirst, clanSecond },
				clanFunctionPair };
		menuPairsC = new String[][] { { Collision.emptyText(), Collision.emptyText() },
				{ Collision.emptyText(), Collision.emptyText() } };
		menuPairsD = new String[][] { { Collision.emptyText(), Collision.emptyText() } };
		addKeyQLabels = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText() };
		addKeyNumLabels = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText() };
		attackSkillHint = Collision.emptyText();
		senzuEmptyMessage = Collision.emptyText();
		alreadyInZoneMessage = Collision.emptyText();
		questFindMessage = new String[] { GuardedAccess.decode(getEncodedTable(), 0, 1, 664),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText() };
		reviveOptions = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText() };
		Collision.emptyText();
		Collision.emptyText();
		Collision.emptyText();
		tipTexts = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText() };
		afterJoinClassMessage = Collision.emptyText();
		serialNumberLabel = Collision.emptyText();
		cardCodeLabel = Collision.emptyText();
		payVinaLabel = Collision.emptyText();
		payCardLabel = Collision.emptyText();
		enterSerialMessage = Collision.emptyText();
		enterCardCodeMessage = Collision.emptyText();
		billionUnit = Collision.emptyText();
		millionUnit = Collision.emptyText();
		menuLabel = Collision.emptyText();
		closeLabel = Collision.emptyText();
		clearLabel = Collision.emptyText();
		useLabel = Collision.emptyText();
		yesLabel = Collision.emptyText();
		noLabel = Collision.emptyText();
		exitLabel = Collision.emptyText();
		chatLabel = Collision.emptyText();
		revengeLabel = Collision.emptyText();
		okLabel = Collision.emptyText();
		rememberLabel = Collision.emptyText();
		acceptLabel = Collision.emptyText();
		cancelActionLabel = Collision.emptyText();
		selectLabel = Collision.emptyText();
		enterLabel = Collision.emptyText();
		newCharacterLabel = Collision.emptyText();
		backLabel = Collision.emptyText();
		goldLabel = Collision.emptyText();
		gemLabel = Collision.emptyText();
		rubyLabel = Collision.emptyText();
		pkPointPrefix = Collision.emptyText();
		attacksYouSuffix = Collision.emptyText();
		notEnoughKiMessage = Collision.emptyText();
		receivedMessage = Collision.emptyText();
		learntPrefix = Collision.emptyText();
		rankLabel = Collision.emptyText();
		activePointLabel = Collision.emptyText();
		friendLabel = Collision.emptyText();
		enemyLabel = Collision.emptyText();
		noFriendLabel = Collision.emptyText();
		worldChatLabel = Collision.emptyText();
		changeFlagLabel = Collision.emptyText();
		notificationLabel = Collision.emptyText();
		whoToChooseLabel = Collision.emptyText();
		optionLabel = Collision.emptyText();
		increaseResolutionLabel = Collision.emptyText();
		decreaseResolutionLabel = Collision.emptyText();
		serverNoticeOffLabel = Collision.emptyText();
		serverNoticeOnLabel = Collision.emptyText();
		specialAuraOffLabel = Collision.emptyText();
		specialAuraOnLabel = Collision.emptyText();
		chestLabel = Collision.emptyText();
		chestTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		inventoryTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		combineTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		mapTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		giveItemTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		receiveItemTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		zoneTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		zoneLabel = Collision.emptyText();
		mapLabel = Collision.emptyText();
		receiveItemLabel = Collision.emptyText();
		receiveLabel = Collision.emptyText();
		receiveAllLabel = Collision.emptyText();
		questMapHint = Collision.emptyText();
		earthOnlyNote = Collision.emptyText();
		namekianOnlyNote = Collision.emptyText();
		saiyanOnlyNote = Collision.emptyText();
		powerRequiredLabel = Collision.emptyText();
		yourPowerLabel = Collision.emptyText();
		usedLabel = Collision.emptyText();
		placeLabel = Collision.emptyText();
		upgradeLabel = Collision.emptyText();
		upgradingLabel = Collision.emptyText();
		addShortcutLabel = Collision.emptyText();
		intoPlaceLabel = Collision.emptyText();
		moveToChestLabel = Collision.emptyText();
		moveToChestLabel2 = Collision.emptyText();
		chatAction = Collision.emptyText();
		missLabel = Collision.emptyText();
		donateLabel = Collision.emptyText();
		receiveActionLabel = Collision.emptyText();
		doubleTapLabel = Collision.emptyText();
		canHarvestLabel = Collision.emptyText();
		pressYPrompt = Collision.emptyText();
		pressHashPrompt = Collision.emptyText();
		restartUpdateMessage = Collision.emptyText();
		onlineLabel = Collision.emptyText();
		offlineLabel = Collision.emptyText();
		makeFriendLabel = Collision.emptyText();
		chatPlayerLabel = Collision.emptyText();
		chatWithLabel = Collision.emptyText();
		capsuleClanDonate = Collision.emptyText();
		personalCapsuleLabel = Collision.emptyText();
		clanCapsuleLabel = Collision.emptyText();
		giveBeanLabel = Collision.emptyText();
		receiveBeanLabel = Collision.emptyText();
		requestBeanLabel = Collision.emptyText();
		timeSuffix = Collision.emptyText();
		receivedLabel = Collision.emptyText();
		powerLabel = Collision.emptyText();
		joinDateLabel = Collision.emptyText();
		clanLeaderLabel = Collision.emptyText();
		clanColeaderLabel = Collision.emptyText();
		powerPointsLabel = Collision.emptyText();
		memberLabel = Collision.emptyText();
		memberTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		chatClanTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		leaveClanTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		createClanTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		findClanTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		sloganTabs = new String[] { Collision.emptyText() };
		iconTabs = new String[] { Collision.emptyText() };
		requestBeanTabs = new String[] { Collision.emptyText(), Collision.emptyText() };
		clanLevelLabel = Collision.emptyText();
		clanBirthdayLabel = Collision.emptyText();
		clanListLabel = Collision.emptyText();
		notInClanLabel = Collision.emptyText();
		clanMemberHints = new String[] { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText(), Collision.emptyText(), Collision.emptyText() };
		enterClanNameLabel = Collision.emptyText();
		clanNameLabel = Collision.emptyText();
		clanChatLabel = Collision.emptyText();
		enterNewClanNameLabel = Collision.emptyText();
		enterClanSloganLabel = Collision.emptyText();
		joinClanPrompt = Collision.emptyText();
		selectClanIconLabel = Collision.emptyText();
		requestJoinClanLabel = Collision.emptyText();
		viewClanMembersLabel = Collision.emptyText();
		orderColeaderLabel = Collision.emptyText();
		orderLeaderLabel = Collision.emptyText();
		dismissLabel = Collision.emptyText();
		kickMemberLabel = Collision.emptyText();
		enterClanNamePrompt = Collision.emptyText();
		enterClanSloganPrompt = Collision.emptyText();
		clanNotFoundMessage = Collision.emptyText();
		agoLabel = Collision.emptyText();
		findingClanLabel = Collision.emptyText();
		tradeLabel = Collision.emptyText();
		opponentNotLockedMessage = Collision.emptyText();
		transactionNotLockedLabel = Collision.emptyText();
		opponentLockedSuffix = Collision.emptyText();
		transactionLockedLabel = Collision.emptyText();
		lockTransactionLabel = Collision.emptyText();
		waitOpponentLockLabel = Collision.emptyText();
		pressDoneLabel = Collision.emptyText();
		doneLabel = Collision.emptyText();
		opponentLabel = Collision.emptyText();
		youLabel = Collision.emptyText();
		lockLabel = Collision.emptyText();
		transactionAmountLabel = Collision.emptyText();
		moveToEquipmentLabel = Collision.emptyText();
		removeLabel = Collision.emptyText();
		useForDiscipleLabel = Collision.emptyText();
		saleLabel = Collision.emptyText();
		enterTradeMoneyPrompt = Collision.emptyText();
		enterMoneyLabel = Collision.emptyText();
		wrongMoneyMessage = Collision.emptyText();
		notEnoughMoneyMessage = Collision.emptyText();
		enterTradeQuantityPrompt = Collision.emptyText();
		enterQuantityLabel = Collision.emptyText();
		wrongQuantityMessage = Collision.emptyText();
		alreadyHaveItemMessage = Collision.emptyText();
		unlockBeforeTradeMessage = Collision.emptyText();
		baseLabel = Collision.emptyText();
		needLowerLabel = Collision.emptyText();
		needLabel = Collision.emptyText();
		freeLabel = Collision.emptyText();
		selectItemLabel = Collision.emptyText();
		randomLabel = Collision.emptyText();
		helloGreeting = Collision.emptyText();
		buyQuestion = Collision.emptyText();
		learnQuestion = Collision.emptyText();
		tradeConfirmQuestion = Collision.emptyText();
		learnWithLabel = Collision.emptyText();
		buyWithLabel = Collision.emptyText();
		dyingActionMessage = Collision.emptyText();
		useForCombineLabel = Collision.emptyText();
		useForTradeLabel = Collision.emptyText();
		noGemWorldChatMessage = Collision.emptyText();
		worldChatCostLabel = Collision.emptyText();
		tradeRequestSuffix = Collision.emptyText();
		upgradedPrefix = Collision.emptyText();
		upgradedTo = Collision.emptyText();
		potentialPtsLabel = Collision.emptyText();
		potentialPointsLabel = Collision.emptyText();
		achievementPointLabel = Collision.emptyText();
		increaseLowerLabel = Collision.emptyText();
		increaseLabel = Collision.emptyText();
		onlyHavePrefix = Collision.emptyText();
		potentialPtsSuffix = Collision.emptyText();
		useAskPrefix = Collision.emptyText();
		potentialAddSuffix = Collision.emptyText();
		forHpSuffix = Collision.emptyText();
		forKiSuffix = Collision.emptyText();
		forAttackSuffix = Collision.emptyText();
		forArmorSuffix = Collision.emptyText();
		forCriticalSuffix = Collision.emptyText();
		atPrefix = Collision.emptyText();
		potentialFreeUpgradeSuffix = Collision.emptyText();
		uronHintSuffix = Collision.emptyText();
		hpLabel = Collision.emptyText();
		kiLabel = Collision.emptyText();
		attackStatLabel = Collision.emptyText();
		armorStatLabel = Collision.emptyText();
		vitalityLabel = Collision.emptyText();
		criticalLabel = Collision.emptyText();
		levelStatLabel = Collision.emptyText();
		kiConsumeLabel = Collision.emptyText();
		speedLabel = Collision.emptyText();
		millisecondLabel = Collision.emptyText();
		maxLevelMessage = Collision.emptyText();
		nextLevelRequiredPrefix = Collision.emptyText();
		potentialWord = Collision.emptyText();
		notLearntLabel = Collision.emptyText();
		requireLabel = Collision.emptyText();
		learnLabel = Collision.emptyText();
		gain20HpHint = Collision.emptyText();
		gain20MpHint = Collision.emptyText();
		gain1PowerHint = Collision.emptyText();
		String[] earthDisciples = { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText() };
		String namekDisciple0 = Collision.emptyText();
		String namekDisciple1 = Collision.emptyText();
		String namekDisciple2 = Collision.emptyText();
		String[] saiyanDisciples = { Collision.emptyText(), Collision.emptyText(),
				Collision.emptyText() };
		disciplesNames = new String[][] { earthDisciples, { namekDisciple0, namekDisciple1, namekDisciple2 },
				saiyanDisciples };
		questPlaceLabel = Collision.emptyText();
		noQuestLabel = Collision.emptyText();
		completeRewardPrefix = Collision.emptyText();
		achievementQuestLabel = Collision.emptyText();
		equipmentLabel = Collision.emptyText();
		whatToDoLabel = Collision.emptyText();
		selectDestinationLabel = Collision.emptyText();
		worldChannelDisableConfirm = Collision.emptyText();
		worldChannelEnableConfirm = Collision.emptyText();
		noEnemyLabel = Collision.emptyText();
		securityPasswordRule = Collision.emptyText();
		notRegisteredLabel = Collision.emptyText();
		StaticHelpers.setState((byte) 1);
	}

	public static void loadLanguage(byte temp) {
		languageCode = (byte) temp;
		switch (temp) {
		case 0: {
			MenuScreen5.pendingMessage = GuardedAccess.decode(getEncodedTable(), 1, 25, 1909);
			GameScreen4.cachedImage = ImageLoader.loadImageSafe(GuardedAccess.decode(encodedTable, 26, 20, 1954));
			consignSuccessMessage = GuardedAccess.decode(encodedTable, 46, 86, 1735);
			equipLabel = GuardedAccess.decode(encodedTable, 132, 7, 2650);
			unlockLabel = GuardedAccess.decode(encodedTable, 139, 7, 841);
			collectionBookLabel = GuardedAccess.decode(encodedTable, 146, 10, 356);
			notEnoughLabel = GuardedAccess.decode(encodedTable, 156, 12, 1288);
			buyMoreGems = GuardedAccess.decode(encodedTable, 168, 8, 1742);
			pickItemConfirm = GuardedAccess.decode(encodedTable, 176, 42, 572);
			levelLabel = GuardedAccess.decode(encodedTable, 218, 4, 2360);
			luckyNumberResults = GuardedAccess.decode(encodedTable, 222, 14, 2434);
			whoToChooseLabel = GuardedAccess.decode(encodedTable, 236, 11, 1859);
			notificationLabel = GuardedAccess.decode(encodedTable, 247, 9, 1636);
			autoRebornLabel = GuardedAccess.decode(encodedTable, 256, 16, 1487);
			autoFunctionLabel = GuardedAccess.decode(encodedTable, 272, 14, 943);
			fusionForeverWarning = GuardedAccess.decode(encodedTable, 286, 139, 2325);
			fusionDanceForever = GuardedAccess.decode(encodedTable, 425, 17, 1814);
			fusionDanceLabel = GuardedAccess.decode(encodedTable, 442, 7, 1168);
			completeInfoPrompt = GuardedAccess.decode(encodedTable, 449, 26, 629);
			continueLabel = GuardedAccess.decode(encodedTable, 475, 9, 2928);
			goHomeLabel = GuardedAccess.decode(encodedTable, 484, 6, 2778);
			statusLabel = GuardedAccess.decode(encodedTable, 490, 10, 2675);
			attackLabel = GuardedAccess.decode(encodedTable, 500, 8, 2367);
			protectLabel = GuardedAccess.decode(encodedTable, 508, 6, 1175);
			followLabel = GuardedAccess.decode(encodedTable, 514, 7, 2340);
			discipleLabel = GuardedAccess.decode(encodedTable, 521, 5, 736);
			connectionLostMessage = GuardedAccess.decode(encodedTable, 526, 25, 2211);
			lowGraphicsLabel = GuardedAccess.decode(encodedTable, 551, 13, 3084);
			highGraphicsLabel = GuardedAccess.decode(encodedTable, 564, 12, 2277);
			downloadLabel = GuardedAccess.decode(encodedTable, 576, 11, 2828);
			dataErrorWarning = GuardedAccess.decode(encodedTable, 587, 103, 1041);
			cancelLabel = GuardedAccess.decode(encodedTable, 690, 3, 620);
			downloadDataPrompt = GuardedAccess.decode(encodedTable, 693, 28, 919);
			abracadabraText = GuardedAccess.decode(encodedTable, 721, 18, 3001);
			congratsMessage = GuardedAccess.decode(encodedTable, 739, 17, 1712);
			betterLuckMessage = GuardedAccess.decode(encodedTable, 756, 24, 1132);
			futureGemPrompt = GuardedAccess.decode(encodedTable, 780, 56, 2097);
			speedUpLabel = GuardedAccess.decode(encodedTable, 836, 8, 3118);
			turnOnAnalogLabel = GuardedAccess.decode(encodedTable, 844, 15, 529);
			turnOffAnalogLabel = GuardedAccess.decode(encodedTable, 859, 15, 1986);
			inventoryPasswordLabel = GuardedAccess.decode(encodedTable, 874, 9, 2012);
			securityPasswordPrompt = GuardedAccess.decode(encodedTable, 883, 14, 1599);
			securityPasswordRule = GuardedAccess.decode(encodedTable, 897, 33, 3084);
			phoneOrEmailPrompt = GuardedAccess.decode(encodedTable, 930, 88, 1817);
			accountLostWarning = GuardedAccess.decode(encodedTable, 1018, 104, 1368);
			registerPrompt = GuardedAccess.decode(encodedTable, 1122, 27, 367);
			consignMissionMessage = GuardedAccess.decode(encodedTable, 1149, 63, 1040);
			forumBuyGemsLabel = GuardedAccess.decode(encodedTable, 1212, 20, 2550);
			noItemsToBuyLabel = GuardedAccess.decode(encodedTable, 1232, 24, 2235);
			holdUpHint = GuardedAccess.decode(encodedTable, 1256, 24, 531);
			holdDownHint = GuardedAccess.decode(encodedTable, 1280, 26, 992);
			pageLabel = GuardedAccess.decode(encodedTable, 1306, 5, 1578);
			upTopLabel = GuardedAccess.decode(encodedTable, 1311, 6, 3148);
			consignByGoldLabel = GuardedAccess.decode(encodedTable, 1317, 13, 3108);
			consignByGemLabel = GuardedAccess.decode(encodedTable, 1330, 13, 2980);
			consignGoldLabel = GuardedAccess.decode(encodedTable, 1343, 13, 2375);
			consignGemLabel = GuardedAccess.decode(encodedTable, 1356, 13, 489);
			cancelConsignLabel = GuardedAccess.decode(encodedTable, 1369, 10, 563);
			getMoneyLabel = GuardedAccess.decode(encodedTable, 1379, 9, 2630);
			soldLabel = GuardedAccess.decode(encodedTable, 1388, 6, 1853);
			sellingLabel = GuardedAccess.decode(encodedTable, 1394, 8, 1191);
			consignLabel = GuardedAccess.decode(encodedTable, 1402, 6, 1463);
			rankLabel = GuardedAccess.decode(encodedTable, 1408, 4, 2471);
			activePointLabel = GuardedAccess.decode(encodedTable, 1412, 9, 796);
			registeringLabel = GuardedAccess.decode(encodedTable, 1421, 12, 1539);
			sentMessageNotice = GuardedAccess.decode(encodedTable, 1433, 43, 1851);
			messageFailedWarning = GuardedAccess.decode(encodedTable, 1476, 68, 2056);
			messageDeliveredLabel = GuardedAccess.decode(encodedTable, 1544, 23, 2515);
			messageSendErrorLabel = GuardedAccess.decode(encodedTable, 1567, 22, 1870);
			sendSuccessMessage = GuardedAccess.decode(encodedTable, 1589, 49, 2256);
			sendFailedMessage = GuardedAccess.decode(encodedTable, 1638, 30, 1423);
			GuardedAccess.decode(encodedTable, 1668, 35, 540);
			privatePasswordPrompt = GuardedAccess.decode(encodedTable, 1703, 32, 794);
			GuardedAccess.decode(encodedTable, 1735, 20, 1146);
			selectAccountLabel = GuardedAccess.decode(encodedTable, 1755, 13, 2166);
			emailMissingMessage = GuardedAccess.decode(encodedTable, 1768, 36, 1210);
			passwordMissingMessage = GuardedAccess.decode(encodedTable, 1804, 22, 1900);
			accountNameLengthMessage = GuardedAccess.decode(encodedTable, 1826, 36, 1450);
			phoneInvalidMessage = GuardedAccess.decode(encodedTable, 1862, 70, 1021);
			emailInvalidMessage = GuardedAccess.decode(encodedTable, 1932, 82, 3175);
			registerNewAccountLabel = GuardedAccess.decode(encodedTable, 2014, 21, 2553);
			selectServerLabel = GuardedAccess.decode(encodedTable, 2035, 12, 1953);
			forgetPasswordLabel = GuardedAccess.decode(encodedTable, 2047, 11, 331);
			passwordLabel = GuardedAccess.decode(encodedTable, 2058, 8, 2745);
			GuardedAccess.decode(encodedTable, 2066, 21, 592);
			GuardedAccess.decode(encodedTable, 2087, 18, 1048);
			messageLabel = GuardedAccess.decode(encodedTable, 2105, 8, 3125);
			messageTitleParts = new String[] { GuardedAccess.decode(encodedTable, 2113, 3, 2419),
					GuardedAccess.decode(encodedTable, 2116, 4, 1105) };
			noMessageLabel = GuardedAccess.decode(encodedTable, 2120, 17, 1983);
			GuardedAccess.decode(encodedTable, 2137, 50, 874);
			recoverAccountHint = GuardedAccess.decode(encodedTable, 2187, 71, 860);
			phoneNumberLabel = GuardedAccess.decode(encodedTable, 2258, 10, 815);
			emailLabel = GuardedAccess.decode(encodedTable, 2268, 12, 1621);
			accShortLabel = GuardedAccess.decode(encodedTable, 2280, 2, 758);
			pwdShortLabel = GuardedAccess.decode(encodedTable, 2282, 2, 329);
			recoverPasswordHint = GuardedAccess.decode(encodedTable, 2284, 79, 2856);
			gameTitle = GuardedAccess.decode(encodedTable, 2363, 9, 1079);
			characterLabel = GuardedAccess.decode(encodedTable, 2372, 8, 940);
			accountLabel = GuardedAccess.decode(encodedTable, 2380, 9, 870);
			accountServerLabel = GuardedAccess.decode(encodedTable, 2389, 17, 366);
			characterNameMissingMessage = GuardedAccess.decode(encodedTable, 2406, 26, 1707);
			characterNameShortMessage = GuardedAccess.decode(encodedTable, 2432, 21, 3147);
			characterNameLongMessage = GuardedAccess.decode(encodedTable, 2453, 36, 3211);
			characterRenameMessage = GuardedAccess.decode(encodedTable, 2489, 20, 1740);
			characterNameLabel = GuardedAccess.decode(encodedTable, 2509, 12, 845);
			loginLabel = GuardedAccess.decode(encodedTable, 2521, 9, 849);
			loginButtonLabel = GuardedAccess.decode(encodedTable, 2530, 6, 1407);
			registerLabel = GuardedAccess.decode(encodedTable, 2536, 7, 2715);
			goToLabel = GuardedAccess.decode(encodedTable, 2543, 16, 1138);
			revengeLabel = GuardedAccess.decode(encodedTable, 2559, 7, 3182);
			pleaseWaitLabel = GuardedAccess.decode(encodedTable, 2566, 7, 2731);
			connectingLabel = GuardedAccess.decode(encodedTable, 2573, 12, 2155);
			noEnemyLabel = GuardedAccess.decode(encodedTable, 2585, 15, 3015);
			downloadingLabel = GuardedAccess.decode(encodedTable, 2600, 9, 874);
			restartErrorMessage = GuardedAccess.decode(encodedTable, 2609, 47, 775);
			errorLabel = GuardedAccess.decode(encodedTable, 2656, 14, 983);
			lostConnectionLabel = GuardedAccess.decode(encodedTable, 2670, 24, 1384);
			changeZoneLabel = GuardedAccess.decode(encodedTable, 2694, 11, 2417);
			selectZoneLabel = GuardedAccess.decode(encodedTable, 2705, 12, 1381);
			websiteForumLabel = GuardedAccess.decode(encodedTable, 2717, 16, 2172);
			serverLabel = GuardedAccess.decode(encodedTable, 2733, 7, 2705);
			GuardedAccess.decode(encodedTable, 2740, 10, 3106);
			GuardedAccess.decode(encodedTable, 2750, 7, 2969);
			GuardedAccess.decode(encodedTable, 2757, 9, 723);
			peopleHairLabels = new String[] { "", "D\u00e2n t\u1ed9c: ", "T\u00f3c: " };
			raceNames = new String[] { "Tr\u00e1i \u0111\u1ea5t", "Nam\u1ebfc", "Xayda" };
			if (ImageLoader.mode == 7) {
				raceNames = new String[] { "R\u1ed3ng \u0111\u1ea5t", "R\u1ed3ng xanh", "R\u1ed3ng \u0111\u1ecf" };
			}
			actionLabels = new String[] { "Th\u00e1ch \u0111\u1ea5u", "Luy\u1ec7n t\u1eadp", "C\u1eebu s\u00e1t",
					"K\u1ebft b\u1ea1n", "M\u1eddi v\u00e0o bang", "Ph\u1ee5c h\u1ed3i", "Xem th\u00f4ng tin",
					"Chat ri\u00eang", "M\u1eddi v\u00e0o t\u1ed9c", "Ch\u1eb7n xin v\u00e0o t\u1ed9c" };
			String[] questTabs = { "Nhi\u1ec7m", "V\u1ee5" };
			String[] skillTabs = { "K\u1ef9", "N\u0103ng" };
			menuPairsA = new String[][] { questTabs, { "H\u00e0nh", "Trang" }, skillTabs, { "Ch\u1ee9c", "N\u0103ng" } };
			String[] functionTabs = { "Ch\u1ee9c", "N\u0103ng" };
			menuPairsB = new String[][] { { "Nhi\u1ec7m", "V\u1ee5" }, { "H\u00e0nh", "Trang" }, { "K\u1ef9", "N\u0103ng" },
					{ "Bang", "H\u1ed9i" }, functionTabs };
			menuPairsC = new String[][] { { "\u0110\u1ec7", "T\u1eed" }, { "Tr\u1ea1ng", "Th\u00e1i" },
					{ "H\u00e0nh", "Trang" } };
			menuPairsD = new String[][] { { "\u0110\u1ec7", "T\u1eed" }, { "Tr\u1ea1ng", "Th\u00e1i" } };
			addKeyQLabels = new String[] { "V\u00e0o\nph\u00edm Q", "V\u00e0o\nph\u00edm W", "V\u00e0o\nph\u00edm E",
					"V\u00e0o\nph\u00edm R", "V\u00e0o\nph\u00edm T" };
			addKeyNumLabels = new String[] { "V\u00e0o\nph\u00edm 7", "V\u00e0o\nph\u00edm 8", "V\u00e0o\nph\u00edm 9",
					"V\u00e0o\nph\u00edm 1", "V\u00e0o\nph\u00edm 3" };
			attackSkillHint = "Chi\u00eau \u0111\u00e1nh hi\u1ec7n t\u1ea1i c\u1ee7a b\u1ea1n ch\u01b0a n\u00e2ng c\u1ea5p \u0111\u1ed9";
			senzuEmptyMessage = "\u0110\u00e3 h\u1ebft \u0111\u1eadu th\u1ea7n. C\u1eadu h\u00e3y v\u1ec1 thu ho\u1ea1ch th\u00eam";
			alreadyInZoneMessage = "B\u1ea1n \u0111ang \u1edf khu v\u1ef1c n\u00e0y";
			questFindMessage = new String[] { "H\u00e3y \u0111i t\u00ecm ", " \u1edf ",
					" \u0111\u1ec3 nh\u1eadn nhi\u1ec7m v\u1ee5.",
					"B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh h\u1ebft nhi\u1ec7m v\u1ee5 phi\u00ean b\u1ea3n n\u00e0y, vui l\u00f2ng ch\u1edd cho \u0111\u1ebfn khi ra phi\u00ean b\u1ea3n ti\u1ebfp theo." };
			reviveOptions = new String[] { "Ki\u1ec7t s\u1ee9c", "Ch\u1edd", "V\u1ec1 nh\u00e0",
					"H\u1ed3i sinh\nngay\n(1 ng\u1ecdc)" };
			tipTexts = new String[] { "\u0110\u1eadu th\u1ea7n d\u00f9ng \u0111\u1ec3 t\u0103ng KI v\u00e0 HP ngay l\u1eadp t\u1ee9c",
					"B\u1ea1n ch\u1ec9 mang theo ng\u01b0\u1eddi \u0111\u01b0\u1ee3c 10 h\u1ea1t \u0111\u1eadu. N\u1ebfu mu\u1ed1n mang nhi\u1ec1u h\u01a1n, h\u00e3y xin t\u1eeb b\u1ea1n b\u00e8 trong Bang",
					"T\u1ea5t c\u1ea3 c\u00e1c s\u00e1ch k\u1ef9 n\u0103ng \u0111\u1ec1u c\u00f3 th\u1ec3 h\u1ecdc mi\u1ec5n ph\u00ed t\u1ea1i Quy L\u00e3o Kame, khi b\u1ea1n c\u00f3 \u0111\u1ee7 \u0111i\u1ec3m ti\u1ec1m n\u0103ng",
					"B\u1ea1n kh\u00f4ng th\u1ec3 bay, d\u00f9ng k\u1ef9 n\u0103ng, n\u1ebfu h\u1ebft KI",
					"T\u1ea5n c\u00f4ng qu\u00e1i v\u1eadt c\u00f9ng b\u1ea1n b\u00e8 trong Bang s\u1ebd mang l\u1ea1i nhi\u1ec1u \u0111i\u1ec3m ti\u1ec1m n\u0103ng h\u01a1n \u0111\u00e1nh m\u1ed9t m\u00ecnh",
					"T\u1eadp luy\u1ec7n v\u1edbi b\u1ea1n b\u00e8 t\u1ea1i khu v\u1ef1c th\u00edch h\u1ee3p s\u1ebd mang l\u1ea1i nhi\u1ec1u \u0111i\u1ec3m ti\u1ec1m n\u0103ng h\u01a1n \u0111\u00e1nh qu\u00e1i v\u1eadt",
					"Khi \u0111\u01b0\u1ee3c n\u00e2ng c\u1ea5p, \u0111\u1eadu th\u1ea7n s\u1ebd ph\u1ee5c h\u1ed3i nhi\u1ec1u HP v\u00e0 KI h\u01a1n",
					"V\u00e0o tr\u00f2 ch\u01a1i \u0111\u1ec1u \u0111\u1eb7n m\u1ed7i ng\u00e0y \u0111\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c Ng\u1ecdc mi\u1ec5n ph\u00ed",
					"\u0110\u00f9i g\u00e0 s\u1ebd ph\u1ee5c h\u1ed3i 100% HP, KI. C\u00e0 chua ph\u1ee5c h\u1ed3i 100% KI. C\u00e0 r\u1ed1t ph\u1ee5c h\u1ed3i 100% HP",
					"C\u00e2y \u0111\u1eadu th\u1ea7n k\u1ebft m\u1ed9t h\u1ea1t sau m\u1ed9t th\u1eddi gian, cho d\u00f9 b\u1ea1n \u0111ang offline",
					"Sau 3 ng\u00e0y kh\u00f4ng tham gia tr\u00f2 ch\u01a1i, b\u1ea1n s\u1ebd b\u1ecb gi\u1ea3m s\u1ee9c m\u1ea1nh do l\u01b0\u1eddi luy\u1ec7n t\u1eadp",
					"B\u1ea1n s\u1ebd gi\u1ea3m th\u1ec3 l\u1ef1c khi \u0111\u00e1nh qu\u00e1i, nh\u01b0ng s\u1ebd t\u0103ng l\u1ea1i th\u1ec3 l\u1ef1c khi kh\u00f4ng \u0111\u00e1nh n\u1eefa",
					"Khi n\u00e0o h\u1ebft ng\u1ecdc, b\u1ea1n h\u00e3y \u0111\u1ebfn ch\u1ed7 B\u00f2 M\u1ed9ng" };
			afterJoinClassMessage = "Sau khi gia nh\u1eadp v\u00e0o l\u1edbp h\u1ecdc, th\u00ec c\u00f3 th\u1ec3 nh\u1eadn nhi\u1ec7m v\u1ee5 t\u1eeb hi\u1ec7u tr\u01b0\u1edfng";
			serialNumberLabel = "S\u1ed1 seri";
			cardCodeLabel = "M\u00e3 th\u1ebb";
			payVinaLabel = "N\u1ea1p th\u1ebb Vina, Mobi, Viettel, Gate";
			payCardLabel = "N\u1ea1p th\u1ebb";
			enterSerialMessage = "Vui l\u00f2ng nh\u1eadp s\u1ed1 serial";
			enterCardCodeMessage = "Vui l\u00f2ng nh\u1eadp m\u00e3 code";
			billionUnit = "T\u1ec9";
			millionUnit = "Tr";
			menuLabel = "Menu";
			closeLabel = "\u0110\u00f3ng";
			clearLabel = "X\u00f3a";
			useLabel = "S\u1eed d\u1ee5ng";
			yesLabel = "C\u00f3";
			noLabel = "Kh\u00f4ng";
			exitLabel = "Tho\u00e1t";
			chatLabel = "Chat";
			okLabel = "OK";
			rememberLabel = "Nh\u1edb";
			acceptLabel = "\u0110\u1ed3ng \u00fd";
			cancelActionLabel = "H\u1ee7y";
			selectLabel = "Ch\u1ecdn";
			enterLabel = "\u0110i v\u00e0o";
			newCharacterLabel = "T\u1ea1o m\u1edbi";
			backLabel = "\u0110\u00f3ng";
			goldLabel = "v\u00e0ng";
			gemLabel = "ng\u1ecdc";
			rubyLabel = "h\u1ed3ng ng\u1ecdc";
			pkPointPrefix = "\u0110i\u1ec3m hi\u1ebfu chi\u1ebfn c\u1ee7a b\u1ea1n hi\u1ec7n t\u1ea1i l\u00e0 ";
			attacksYouSuffix = " b\u1eaft \u0111\u1ea7u c\u1eebu s\u00e1t b\u1ea1n";
			notEnoughKiMessage = "Kh\u00f4ng \u0111\u1ee7 KI \u0111\u1ec3 s\u1eed d\u1ee5ng";
			receivedMessage = "B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c";
			learntPrefix = "B\u1ea1n h\u1ecdc \u0111\u01b0\u1ee3c ";
			friendLabel = "B\u1ea1n b\u00e8";
			enemyLabel = "K\u1ebb th\u00f9";
			noFriendLabel = "Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8";
			worldChatLabel = "Chat th\u1ebf gi\u1edbi";
			changeFlagLabel = "\u0110\u1ed5i c\u1edd";
			optionLabel = "C\u1ea5u h\u00ecnh";
			increaseResolutionLabel = "T\u0103ng \u0111\u1ed3 h\u1ecda (cho m\u00e1y m\u1ea1nh)";
			decreaseResolutionLabel = "Gi\u1ea3m \u0111\u1ed3 h\u1ecda (cho m\u00e1y y\u1ebfu)";
			serverNoticeOffLabel = "T\u1eaft th\u00f4ng b\u00e1o t\u1eeb m\u00e1y ch\u1ee7";
			serverNoticeOnLabel = "B\u1eadt th\u00f4ng b\u00e1o t\u1eeb m\u00e1y ch\u1ee7";
			specialAuraOnLabel = "B\u1eadt h\u00e0o quang \u0111\u1eb7c bi\u1ec7t";
			specialAuraOffLabel = "T\u1eaft h\u00e0o quang \u0111\u1eb7c bi\u1ec7t";
			chestLabel = "R\u01b0\u01a1ng \u0111\u1ed3";
			chestTabs = new String[] { "R\u01b0\u01a1ng", "\u0110\u1ed3" };
			inventoryTabs = new String[] { "H\u00e0nh", "Trang" };
			combineTabs = new String[] { "K\u1ebft", "h\u1ee3p" };
			mapTabs = new String[] { "B\u1ea3n", "\u0111\u1ed3" };
			giveItemTabs = new String[] { "Item", "cho" };
			receiveItemTabs = new String[] { "Item", "nh\u1eadn" };
			zoneTabs = new String[] { "Khu", "V\u1ef1c" };
			zoneLabel = "Khu v\u1ef1c";
			mapLabel = "B\u1ea3n \u0111\u1ed3";
			receiveItemLabel = "Item nh\u1eadn";
			receiveLabel = "Nh\u1eadn";
			receiveAllLabel = "Nh\u1eadn t\u1ea5t";
			questMapHint = "H\u00e3y \u0111\u1ebfn v\u1ecb tr\u00ed ch\u1edbp nh\u00e1y tr\u00ean b\u1ea3n \u0111\u1ed3 \u0111\u1ec3 l\u00e0m nhi\u1ec7m v\u1ee5";
			earthOnlyNote = "D\u00e0nh cho Tr\u00e1i \u0110\u1ea5t\n";
			namekianOnlyNote = "D\u00e0nh cho Nam\u1ebfc\n";
			saiyanOnlyNote = "D\u00e0nh cho Sayda\n";
			powerRequiredLabel = "S\u1ee9c m\u1ea1nh y\u00eau c\u1ea7u";
			yourPowerLabel = "S\u1ee9c m\u1ea1nh c\u1ee7a b\u1ea1n";
			usedLabel = "\u0110\u00e3 d\u00f9ng";
			placeLabel = "\u00f4";
			upgradeLabel = "N\u00e2ng c\u1ea5p";
			upgradingLabel = "\u0110ang n\u00e2ng c\u1ea5p";
			addShortcutLabel = "G\u00e1n \u00f4\nph\u00edm t\u1eaft";
			intoPlaceLabel = "V\u00e0o \u00f4\nth\u1ee9 ";
			moveToChestLabel = "C\u1ea5t v\u00e0o\nr\u01b0\u01a1ng";
			moveToChestLabel2 = "C\u1ea5t v\u00e0o r\u01b0\u01a1ng";
			chatAction = "N\u00f3i chuy\u1ec7n";
			missLabel = "H\u1ee5t";
			donateLabel = "Cho";
			receiveActionLabel = "Nh\u1eadn";
			doubleTapLabel = "Nh\u1ea5n 2 l\u1ea7n";
			canHarvestLabel = "C\u00f3 th\u1ec3 thu ho\u1ea1ch";
			pressYPrompt = "Nh\u1ea5n Y \u0111\u1ec3 \u0111\u1ed3ng \u00fd (";
			pressHashPrompt = "Nh\u1ea5n # \u0111\u1ec3 \u0111\u1ed3ng \u00fd (";
			restartUpdateMessage = "Xin kh\u1edfi \u0111\u1ed9ng l\u1ea1i game \u0111\u1ec3 c\u1eadp nh\u1eadt d\u1eef li\u1ec7u";
			onlineLabel = "\u0110ang online";
			offlineLabel = "\u0110ang offline";
			makeFriendLabel = "K\u1ebft b\u1ea1n";
			chatPlayerLabel = "Chat player";
			chatWithLabel = "Chat v\u1edbi";
			capsuleClanDonate = "Capsule cho bang";
			personalCapsuleLabel = "Capsule c\u00e1 nh\u00e2n";
			clanCapsuleLabel = "Capsule bang";
			giveBeanLabel = "Cho \u0111\u1eadu";
			receiveBeanLabel = "Nh\u1eadn \u0111\u1eadu";
			requestBeanLabel = "Xin \u0111\u1eadu";
			timeSuffix = " l\u1ea7n";
			receivedLabel = "\u0110\u00e3 nh\u1eadn";
			powerLabel = "S\u1ee9c m\u1ea1nh";
			joinDateLabel = "Ng\u00e0y gia nh\u1eadp";
			clanLeaderLabel = "Bang ch\u1ee7";
			clanColeaderLabel = "Ph\u00f3 bang";
			powerPointsLabel = "\u0110i\u1ec3m s\u1ee9c m\u1ea1nh";
			memberLabel = "Th\u00e0nh vi\u00ean";
			memberTabs = new String[] { "Th\u00e0nh", "vi\u00ean" };
			chatClanTabs = new String[] { "Chat", "bang" };
			leaveClanTabs = new String[] { "R\u1eddi", "bang" };
			createClanTabs = new String[] { "L\u1eadp", "bang" };
			findClanTabs = new String[] { "T\u00ecm", "bang" };
			sloganTabs = new String[] { "Kh\u1ea9u", "hi\u1ec7u" };
			iconTabs = new String[] { "Bi\u1ec3u", "t\u01b0\u1ee3ng" };
			requestBeanTabs = new String[] { "Xin", "\u0111\u1eadu" };
			clanLevelLabel = "C\u1ea5p";
			clanBirthdayLabel = "Ng\u00e0y th\u00e0nh l\u1eadp: ";
			clanListLabel = "Danh s\u00e1ch bang";
			notInClanLabel = "Ch\u01b0a v\u00e0o bang";
			clanMemberHints = new String[] { "Hi\u1ec7n t\u1ea1i bang ch\u1ec9 c\u00f3",
					" 1 th\u00e0nh vi\u00ean l\u00e0 b\u1ea1n.",
					" Xin ch\u1edd c\u00f3 ng\u01b0\u1eddi xin v\u00e0o.",
					" B\u1ea1n c\u00f3 th\u1ec3 ch\u1ecdn v\u00e0o nh\u00e2n v\u1eadt",
					" kh\u00e1c \u0111\u1ec3 m\u1eddi h\u1ecd v\u00e0o bang" };
			enterClanNameLabel = "Nh\u1eadp t\u00ean bang";
			clanNameLabel = "T\u00ean bang";
			clanChatLabel = "Chat bang";
			enterNewClanNameLabel = "Nh\u1eadp t\u00ean bang c\u1ea7n t\u1ea1o";
			enterClanSloganLabel = "Nh\u1eadp kh\u1ea9u hi\u1ec7u bang";
			joinClanPrompt = "B\u1ea1n c\u00f3 mu\u1ed1n xin v\u00e0o bang ";
			selectClanIconLabel = "Ch\u1ecdn bi\u1ec3u t\u01b0\u1ee3ng bang";
			requestJoinClanLabel = "Xin v\u00e0o\nbang";
			viewClanMembersLabel = "Xem th\u00e0nh\nvi\u00ean";
			orderColeaderLabel = "Phong\nph\u00f3 bang";
			orderLeaderLabel = "Phong\nch\u1ee7 bang";
			dismissLabel = "C\u1eaft ch\u1ee9c";
			kickMemberLabel = "Lo\u1ea1i th\u00e0nh vi\u00ean";
			enterClanNamePrompt = "B\u1ea1n h\u00e3y nh\u1eadp t\u00ean bang";
			enterClanSloganPrompt = "B\u1ea1n h\u00e3y nh\u1eadp kh\u1ea9u hi\u1ec7u bang";
			clanNotFoundMessage = "Kh\u00f4ng t\u00ecm th\u1ea5y bang";
			agoLabel = "tr\u01b0\u1edbc";
			findingClanLabel = "\u0110ang t\u00ecm bang";
			tradeLabel = "Giao d\u1ecbch";
			opponentNotLockedMessage = " ch\u01b0a kh\u00f3a giao d\u1ecbch";
			transactionNotLockedLabel = "Ch\u01b0a kh\u00f3a giao d\u1ecbch";
			opponentLockedSuffix = " \u0111\u00e3 kh\u00f3a giao d\u1ecbch";
			transactionLockedLabel = "\u0110\u00e3 kh\u00f3a giao d\u1ecbch";
			lockTransactionLabel = "Kh\u00f3a giao d\u1ecbch";
			waitOpponentLockLabel = "Ch\u1edd \u0111\u1ed1i th\u1ee7 kh\u00f3a";
			pressDoneLabel = "Nh\u1ea5t n\u00fat 'Xong'";
			doneLabel = "Xong";
			opponentLabel = "\u0110\u1ed1i ph\u01b0\u01a1ng";
			youLabel = "B\u1ea1n";
			lockLabel = "Kh\u00f3a";
			transactionAmountLabel = "S\u1ed1 ti\u1ec1n giao d\u1ecbch";
			moveToEquipmentLabel = "L\u1ea5y ra";
			removeLabel = "B\u1ecf ra";
			useForDiscipleLabel = "S\u1eed d\u1ee5ng\ncho\n\u0111\u1ec7 t\u1eed";
			saleLabel = "B\u00e1n";
			enterTradeMoneyPrompt = "Nh\u1eadp s\u1ed1 ti\u1ec1n mu\u1ed1n giao d\u1ecbch";
			enterMoneyLabel = "Nh\u1eadp s\u1ed1 ti\u1ec1n";
			wrongMoneyMessage = "Nh\u1eadp sai s\u1ed1 ti\u1ec1n, vui l\u00f2ng nh\u1eadp l\u1ea1i";
			notEnoughMoneyMessage = "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n, vui l\u00f2ng nh\u1eadp l\u1ea1i";
			enterTradeQuantityPrompt = "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng mu\u1ed1n giao d\u1ecbch";
			enterQuantityLabel = "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng";
			wrongQuantityMessage = "Nh\u1eadp sai s\u1ed1 l\u01b0\u1ee3ng, vui l\u00f2ng nh\u1eadp l\u1ea1i";
			alreadyHaveItemMessage = "\u0110\u00e3 c\u00f3 v\u1eadt ph\u1ea9m n\u00e0y";
			unlockBeforeTradeMessage = "Vui l\u00f2ng m\u1edf kh\u00f3a tr\u01b0\u1edbc khi s\u1eed d\u1ee5ng v\u1eadt ph\u1ea9m \u0111\u1ec3 giao d\u1ecbch";
			baseLabel = "g\u1ed1c";
			needLowerLabel = "c\u1ea7n";
			needLabel = "C\u1ea7n";
			freeLabel = "Mi\u1ec5n ph\u00ed";
			selectItemLabel = "Ch\u1ecdn v\u1eadt ph\u1ea9m";
			randomLabel = "B\u1ea5t k\u00ec";
			helloGreeting = "Xin ch\u00e0o!";
			buyQuestion = "C\u1eadu mu\u1ed1n mua g\u00ec?";
			learnQuestion = "Con mu\u1ed1n h\u1ecdc g\u00ec?";
			tradeConfirmQuestion = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n giao d\u1ecbch v\u1edbi nh\u1eefng v\u1eadt ph\u1ea9m tr\u00ean kh\u00f4ng ?";
			learnWithLabel = "H\u1ecdc v\u1edbi";
			buyWithLabel = "Mua b\u1eb1ng";
			dyingActionMessage = "Kh\u00f4ng th\u1ec3 th\u1ef1c hi\u1ec7n khi \u0111ang ki\u1ec7t s\u1ee9c";
			useForCombineLabel = "S\u1eed d\u1ee5ng\n\u0111\u1ec3\nk\u1ebft h\u1ee3p";
			useForTradeLabel = "S\u1eed d\u1ee5ng\n\u0111\u1ec3\ngiao d\u1ecbch";
			noGemWorldChatMessage = "B\u1ea1n kh\u00f4ng \u0111\u1ee7 ng\u1ecdc \u0111\u1ec3 chat k\u00eanh th\u1ebf gi\u1edbi";
			worldChatCostLabel = "Chat k\u00eanh th\u1ebf gi\u1edbi (5 ng\u1ecdc)";
			tradeRequestSuffix = " mu\u1ed1n giao d\u1ecbch v\u1edbi b\u1ea1n, b\u1ea1n c\u00f3 \u0111\u1ed3ng \u00fd kh\u00f4ng ?";
			upgradedPrefix = "B\u1ea1n v\u1eeba n\u00e2ng c\u1ea5p ";
			upgradedTo = " sang c\u1ea5p ";
			potentialPtsLabel = "ti\u1ec1m n\u0103ng \u0111\u1ec3 h\u1ecdc";
			potentialPointsLabel = "\u0110i\u1ec3m ti\u1ec1m n\u0103ng";
			achievementPointLabel = "\u0110i\u1ec3m th\u00e0nh t\u00edch";
			increaseLowerLabel = "t\u0103ng";
			increaseLabel = "T\u0103ng";
			onlyHavePrefix = "B\u1ea1n ch\u1ec9 c\u00f3 ";
			potentialPtsSuffix = " \u0111i\u1ec3m ti\u1ec1m n\u0103ng. H\u00e3y luy\u1ec7n t\u1eadp th\u00eam \u0111\u1ec3 c\u00f3 \u0111\u1ee7 ";
			useAskPrefix = "B\u1ea1n c\u00f3 mu\u1ed1n d\u00f9ng ";
			potentialAddSuffix = " ti\u1ec1m n\u0103ng \u0111\u1ec3 t\u0103ng v\u00e0o ";
			forHpSuffix = " HP kh\u00f4ng?";
			forKiSuffix = " KI kh\u00f4ng?";
			forAttackSuffix = " s\u1ee9c \u0111\u00e1nh kh\u00f4ng?";
			forArmorSuffix = " gi\u00e1p kh\u00f4ng?";
			forCriticalSuffix = " ch\u00ed m\u1ea1ng kh\u00f4ng?";
			atPrefix = "Khi c\u00f3 ";
			potentialFreeUpgradeSuffix = " ti\u1ec1m n\u0103ng, b\u1ea1n s\u1ebd \u0111\u01b0\u1ee3c n\u00e2ng c\u1ea5p mi\u1ec5n ph\u00ed ";
			uronHintSuffix = ". Ngo\u00e0i ra b\u1ea1n c\u00f3 th\u1ec3 mua B\u00ed K\u00edp t\u1eeb Ur\u00f4n \u0111\u1ec3 h\u1ecdc nhanh";
			hpLabel = "HP";
			kiLabel = "KI";
			attackStatLabel = "S\u1ee9c \u0111\u00e1nh";
			armorStatLabel = "Gi\u00e1p";
			vitalityLabel = "Th\u1ec3 l\u1ef1c";
			criticalLabel = "Ch\u00ed m\u1ea1ng";
			levelStatLabel = "C\u1ea5p \u0111\u1ed9";
			kiConsumeLabel = "KI ti\u00eau hao: ";
			speedLabel = "T\u1ed1c \u0111\u1ed9";
			millisecondLabel = "miligi\u00e2y";
			maxLevelMessage = "\u0110\u00e3 \u0111\u1ea1t c\u1ea5p t\u1ed1i \u0111a";
			nextLevelRequiredPrefix = "C\u1ea5p k\u1ebf c\u1ea7n ";
			potentialWord = "ti\u1ec1m n\u0103ng";
			notLearntLabel = "Ch\u01b0a h\u1ecdc";
			requireLabel = "\u0110\u1ec3 h\u1ecdc c\u1ea7n ";
			learnLabel = "H\u1ecdc";
			gain20HpHint = "\u0111\u1ec3 t\u0103ng 20 HP g\u1ed1c";
			gain20MpHint = "\u0111\u1ec3 t\u0103ng 20 MP g\u1ed1c";
			gain1PowerHint = "\u0111\u1ec3 t\u0103ng 1 s\u1ee9c m\u1ea1nh g\u1ed1c";
			String[] saiyanDisciples = { "Ca\u0111ic", "Ra\u0111ic", "Kakalot" };
			disciplesNames = new String[][] { { "Gohan", "Krillin", "Yamcha" }, { "\u1ed0c ti\u00eau", "Pocollo", "Kami" },
					saiyanDisciples };
			if (ImageLoader.mode == 7) {
				String[] namekDisciplesAlt = { "Deden", "Cololo", "Mika" };
				String[] saiyanDisciplesAlt = { "Tageve", "Ditra", "Rotkaka" };
				disciplesNames = new String[][] { { "Hango", "Linkhi", "Chayam" }, namekDisciplesAlt, saiyanDisciplesAlt };
			}
			questPlaceLabel = "\u0110\u1ecba \u0111i\u1ec3m nhi\u1ec7m v\u1ee5";
			noQuestLabel = "Kh\u00f4ng c\u00f3 nhi\u1ec7m v\u1ee5";
			completeRewardPrefix = "Ho\u00e0n th\u00e0nh, th\u01b0\u1edfng ";
			achievementQuestLabel = "Nhi\u1ec7m v\u1ee5 th\u00e0nh t\u00edch";
			equipmentLabel = "Trang b\u1ecb";
			whatToDoLabel = "B\u1ea1n mu\u1ed1n l\u00e0m g\u00ec";
			selectDestinationLabel = "Ch\u1ecdn n\u01a1i mu\u1ed1n \u0111\u1ebfn";
			worldChannelDisableConfirm = "Ch\u1ecdn \u0111\u1ec3 \u1ea9n chat th\u1ebf gi\u1edbi";
			worldChannelEnableConfirm = "Ch\u1ecdn \u0111\u1ec3 hi\u1ec7n chat th\u1ebf gi\u1edbi";
			newGameLabel = "Ch\u01a1i m\u1edbi";
			playAccLabel = "Ch\u01a1i TK";
			notRegisteredLabel = "Ch\u01b0a \u0111\u0103ng k\u00fd";
			return;
		}
		case 1: {
			MenuScreen5.pendingMessage = "http://world.example";
			GameScreen4.cachedImage = ImageLoader.loadImageSafe("/mainImage/logo1E.png");
			consignSuccessMessage = "When selling successfully, you will receive Ruby non Gem. Do you want to continue consign?";
			equipLabel = "Equip";
			unlockLabel = "Unlock";
			collectionBookLabel = "Collection book";
			notEnoughLabel = "Not enough";
			buyMoreGems = "Buy more gems";
			pickItemConfirm = "Are you sure you want to pick this item ?";
			levelLabel = "level";
			luckyNumberResults = "Results lucky number";
			whoToChooseLabel = "Who to choose";
			notificationLabel = "Notification";
			autoRebornLabel = "Auto reborn";
			autoFunctionLabel = "Auto function";
			fusionForeverWarning = "Are you sure you fusion forever with your disciple? You will lost your disciple, all disciple's power will convert to your potential.";
			fusionDanceForever = "Fusion dance forever";
			fusionDanceLabel = "Fusion dance";
			completeInfoPrompt = "Please enter complete information";
			continueLabel = "Continue";
			goHomeLabel = "Go home";
			statusLabel = "Status";
			attackLabel = "Attack";
			protectLabel = "Protect";
			followLabel = "Follow";
			discipleLabel = "Disciple";
			goToLabel = "Go to";
			connectionLostMessage = "Connection lost. Please try again later";
			lowGraphicsLabel = "Low\ngraphics";
			highGraphicsLabel = "High\ngraphics";
			downloadLabel = "Download";
			dataErrorWarning = "When game have data errors, you should delete data. After delete data, you have to download data to play game.";
			cancelLabel = "Cancel";
			downloadDataPrompt = "Please download data to play";
			abracadabraText = "Abracadabra...";
			congratsMessage = "Congratulations my dear";
			betterLuckMessage = "Better luck next time my dear";
			futureGemPrompt = "Do you want go to future now with 1 gem ?";
			speedUpLabel = "Speed up";
			turnOnAnalogLabel = "Turn on analog";
			turnOffAnalogLabel = "Turn off analog";
			inventoryPasswordLabel = "Inventory Password ";
			securityPasswordPrompt = "Enter Security password";
			securityPasswordRule = "Security password must be 6 number.";
			phoneOrEmailPrompt = "Please enter your number phone or email ,then enter your password to create new account";
			accountLostWarning = "You will lost your account forever if you change to another account,do you agree ?";
			registerPrompt = "Register to protect account";
			consignMissionMessage = "You must finish the mission find 6 star dragon ball to recharge";
			forumBuyGemsLabel = "Forum and Buy more gems";
			noItemsToBuyLabel = "No items to buy";
			holdUpHint = "Hold up to get more";
			holdDownHint = "Hold down to get more";
			pageLabel = "Page";
			upTopLabel = "Up top";
			consignByGoldLabel = "Consign by\ngold";
			consignByGemLabel = "Consign by\ngem";
			consignGoldLabel = "Consign by gold";
			consignGemLabel = "Consign by gem";
			cancelConsignLabel = "Cancel\nconsign";
			getMoneyLabel = "Get\nmoney";
			soldLabel = "Sold";
			sellingLabel = "Selling";
			consignLabel = "Consign";
			noEnemyLabel = "No enemy";
			rankLabel = "Rank";
			activePointLabel = "Active point";
			registeringLabel = "Registering";
			sentMessageNotice = "Sent message, please wait for confirmed message.";
			messageFailedWarning = "Message can not be delivered. Please check your account and restart game.";
			useForDiscipleLabel = "User for\ndisciple";
			messageDeliveredLabel = "Message delivered";
			messageSendErrorLabel = "Can not send message";
			sendSuccessMessage = "Congratulation, you have just send predicted message successfully.";
			sendFailedMessage = "Message sending failed.";
			privatePasswordPrompt = "Enter number for private password only.";
			selectAccountLabel = "Select account";
			emailMissingMessage = "You didn't enter you email or phone number.";
			passwordMissingMessage = "You didn't enter password";
			accountNameLengthMessage = "Account name must be longer than 5 character";
			phoneInvalidMessage = "Phone number is invalid. Please enter like these following form: 0912345678 or 84918765432";
			emailInvalidMessage = "Email is invalid. Please enter like these following form: yournamehere@yahoo.com or yournamehere@gmail.com";
			registerNewAccountLabel = "Register\nnew\naccount";
			selectServerLabel = "Select\nserver";
			forgetPasswordLabel = "Forget pwd";
			passwordLabel = "Password";
			messageLabel = "Message";
			messageTitleParts = new String[] { "Message", "" };
			noMessageLabel = "No message";
			recoverAccountHint = "Please check your account information carefully to recover account, in case forgot password\n";
			phoneNumberLabel = "Phone number";
			emailLabel = "Email";
			accShortLabel = "Acc";
			pwdShortLabel = "Pwd";
			recoverPasswordHint = "To recover password, please visit website http://account.example/matkhau";
			gameTitle = "Dragon Ball";
			characterLabel = "Character";
			accountLabel = "Account";
			accountServerLabel = "Account server";
			characterNameMissingMessage = "You didn't enter character name";
			characterNameShortMessage = "Character name can not too short";
			characterNameLongMessage = "Character name can not longer than 15 characters";
			characterRenameMessage = "Character need to change name";
			characterNameLabel = "Character name";
			loginLabel = "Log in";
			loginButtonLabel = "Log in";
			registerLabel = "Register";
			revengeLabel = "Revenge";
			pleaseWaitLabel = "Please wait";
			connectingLabel = "Connecting";
			downloadingLabel = "Downloading ";
			restartErrorMessage = "Error! please restart game.";
			errorLabel = "Error!.";
			lostConnectionLabel = "Lost connection ";
			changeZoneLabel = "Change zone";
			selectZoneLabel = "Select zone";
			websiteForumLabel = "Website\nforum";
			serverLabel = "Server";
			peopleHairLabels = new String[] { "", "People: ", "Hair: " };
			raceNames = new String[] { "Earth", "Namekian", "Saiyan" };
			if (ImageLoader.mode == 7) {
				raceNames = new String[] { "Earth dragon", "Green dragon", "Red dragon" };
			}
			actionLabels = new String[] { "Challenge", "Practice", "PK", "Add friend", "Invite clan", "Recover",
					"Information", "Private chat", "Invite to clan", "Block invite to clan" };
			String[] skillTabs = { "Skill", "" };
			menuPairsA = new String[][] { { "Quest", "" }, { "Inven-", "tory" }, skillTabs, { "Func-", "tion" } };
			String[] clanTabs = { "Clan", "" };
			menuPairsB = new String[][] { { "Quest", "" }, { "Inven-", "tory" }, { "Skill", "" }, clanTabs, { "Func-", "tion" } };
			menuPairsC = new String[][] { { "Dis-", "ciple" }, { "Status", "" }, { "Inven-", "tory" } };
			menuPairsD = new String[][] { { "Dis-", "ciple" }, { "Status", "" } };
			addKeyQLabels = new String[] { "Add\nkey Q", "Add\nkey W", "Add\nkey E" };
			addKeyNumLabels = new String[] { "Add\nkey 7", "Add\nkey 8", "Add\nkey 9" };
			attackSkillHint = "Your current attack skill didn't add points";
			senzuEmptyMessage = "Out of Senzu Bean. Come back and harvest more";
			alreadyInZoneMessage = "You are already in this zone";
			questFindMessage = new String[] { "Find ", " at ", " to receive quest.",
					"You now complete all quests of this version, please wait for upcoming version." };
			reviveOptions = new String[] { "Exhausted", "Wait", "Return home", "Revive\nnow\n(1 gem)" };
			tipTexts = new String[] { "Senzu Bean is used for recovering HP and KI immediately",
					"You can only keep 10 Senzu Beans belong with you. If you want to have more, ask from your clan's friend",
					"All skills can be learnt free at Kame-Sennin, when you have enough potential points",
					"You can not fly or use skill if out of KI",
					"Attack monsters with your clan's friend will bring more potential points than training alone",
					"Training with your friends at appropriate zone will brought more potential points than attack monsters",
					"When upgraded, Senzu Bean will recover more HP and KI", "Login daily to get free Gem",
					"Chicken drumsticks will recover 100% HP and KI. Tomato recover 100% KI. Carrot recover 100% HP",
					"Senzu Bean tree will ripe after a period, even though you are offline",
					"If you don't login in 3 days, you power will decrease because of your laziness",
					"Your strength will decrease when attack monster, but it will increase when you stop",
					"Out of Gem? Go find NPC Bora" };
			afterJoinClassMessage = "After join class, you can receive quest from Head Master";
			serialNumberLabel = "Serial number";
			cardCodeLabel = "Card's code";
			payVinaLabel = "Pay Vina ,Mobi, Viettel, VTC";
			payCardLabel = "Pay card";
			enterSerialMessage = "Please enter serial number";
			enterCardCodeMessage = "Please enter card's code";
			billionUnit = "bil";
			millionUnit = "mil";
			menuLabel = "Menu";
			closeLabel = "Close";
			clearLabel = "Clear";
			useLabel = "Use";
			yesLabel = "Yes";
			noLabel = "No";
			exitLabel = "Exit";
			chatLabel = "Chat";
			okLabel = "OK";
			rememberLabel = "Remember";
			acceptLabel = "Accept";
			cancelActionLabel = "Cancel";
			selectLabel = "Select";
			enterLabel = "Enter";
			newCharacterLabel = "New character";
			backLabel = "Back";
			goldLabel = "gold";
			gemLabel = "gem";
			rubyLabel = "ruby";
			pkPointPrefix = "You PK point is ";
			attacksYouSuffix = " attacks you";
			notEnoughKiMessage = "Not enough KI to use";
			receivedMessage = "You have received";
			learntPrefix = "You have learnt ";
			friendLabel = "Friend";
			enemyLabel = "Enemy";
			noFriendLabel = "No friend";
			worldChatLabel = "World chat";
			changeFlagLabel = "Change flag";
			optionLabel = "Option";
			increaseResolutionLabel = "Increase resolution (strong devices)";
			decreaseResolutionLabel = "Decrease resolution (weak devices)";
			serverNoticeOffLabel = "Turn off server notice";
			serverNoticeOnLabel = "Turn on server notice";
			specialAuraOnLabel = "Turn on special aura";
			specialAuraOffLabel = "Turn off special aura";
			chestLabel = "Chest";
			chestTabs = new String[] { "Chest", "" };
			inventoryTabs = new String[] { "Inven-", "tory" };
			combineTabs = new String[] { "Combine", "" };
			mapTabs = new String[] { "Map", "" };
			giveItemTabs = new String[] { "Give", "item" };
			receiveItemTabs = new String[] { "Receive", "item" };
			zoneTabs = new String[] { "Zone", "" };
			zoneLabel = "Zone";
			mapLabel = "Map";
			receiveItemLabel = "Receive item";
			receiveLabel = "Receive";
			receiveAllLabel = "Receive All";
			questMapHint = "Go to the flashing point on the map for quest";
			earthOnlyNote = "For Earth only\n";
			namekianOnlyNote = "For Namekian Only\n";
			saiyanOnlyNote = "For Saiyan Only\n";
			powerRequiredLabel = "Power required";
			yourPowerLabel = "Your power";
			usedLabel = "Used";
			placeLabel = "place";
			upgradeLabel = "Upgrade";
			upgradingLabel = "Upgrading";
			addShortcutLabel = "Add\nShort cut";
			intoPlaceLabel = "Into\nplace ";
			moveToChestLabel = "Move to\nchest";
			moveToChestLabel2 = "Move to\nchest";
			chatAction = "Chat";
			missLabel = "Miss";
			donateLabel = "Donate";
			receiveActionLabel = "Receive";
			doubleTapLabel = "Double Tap";
			canHarvestLabel = "Can harvest";
			pressYPrompt = "Press Y to accept (";
			pressHashPrompt = "Press # to accept (";
			restartUpdateMessage = "Please restart game to update data";
			onlineLabel = "Online";
			offlineLabel = "Offline";
			makeFriendLabel = "Make friend";
			chatPlayerLabel = "Chat player";
			chatWithLabel = "Chat with";
			capsuleClanDonate = "Capsule Donate";
			personalCapsuleLabel = "Personal Capsule";
			clanCapsuleLabel = "Clan's Capsule";
			giveBeanLabel = "Give bean";
			receiveBeanLabel = "Receive bean";
			requestBeanLabel = "Request bean";
			timeSuffix = " time";
			receivedLabel = "Received";
			powerLabel = "Power";
			joinDateLabel = "Join date";
			clanLeaderLabel = "Clan Leader";
			clanColeaderLabel = "Clan coleader";
			powerPointsLabel = "Power points";
			memberLabel = "Member";
			memberTabs = new String[] { "Member", "" };
			chatClanTabs = new String[] { "Chat", "clan" };
			leaveClanTabs = new String[] { "Leave", "clan" };
			createClanTabs = new String[] { "Create", "clan" };
			findClanTabs = new String[] { "Find", "clan" };
			sloganTabs = new String[] { "Slogan" };
			iconTabs = new String[] { "Icon" };
			requestBeanTabs = new String[] { "Request", "bean" };
			clanLevelLabel = "Level";
			clanBirthdayLabel = "Clan birthday";
			clanListLabel = "Clan list";
			notInClanLabel = "Not joint clan";
			clanMemberHints = new String[] { "You are the only one", " member of this clan.", " Someone may request to join.",
					" You can select other players", " to invite them join clan" };
			enterClanNameLabel = "Enter clan's name";
			clanNameLabel = "Clan's name";
			clanChatLabel = "Clan chat";
			enterNewClanNameLabel = "Enter clan's name you want to create";
			enterClanSloganLabel = "Enter clan's slogan";
			joinClanPrompt = "Do you want to join clan ";
			selectClanIconLabel = "Select clan's icon";
			requestJoinClanLabel = "Request join\nclan";
			viewClanMembersLabel = "View clan's\nmember";
			orderColeaderLabel = "Order\ncoleader";
			orderLeaderLabel = "Order\nleader";
			dismissLabel = "Dismiss";
			kickMemberLabel = "Kick member";
			enterClanNamePrompt = "Please enter clan's name";
			enterClanSloganPrompt = "Please enter clan's slogan";
			clanNotFoundMessage = "Can not find clan";
			agoLabel = "ago";
			findingClanLabel = "Finding clan";
			tradeLabel = "Trade";
			opponentNotLockedMessage = " didn't lock transaction";
			transactionNotLockedLabel = "Transaction is not locked";
			opponentLockedSuffix = " locked transaction";
			transactionLockedLabel = "Transaction is locked";
			lockTransactionLabel = "Lock transaction";
			waitOpponentLockLabel = "Wait opponent to lock transaction";
			pressDoneLabel = "Press 'Done'";
			doneLabel = "Done";
			opponentLabel = "Opponent";
			youLabel = "You";
			lockLabel = "Lock";
			transactionAmountLabel = "Transaction amount";
			moveToEquipmentLabel = "Move to Equipment";
			removeLabel = "Remove";
			saleLabel = "Sale";
			enterTradeMoneyPrompt = "Enter money to trade";
			enterMoneyLabel = "Enter money";
			wrongMoneyMessage = "Enter wrong amount, please try again";
			notEnoughMoneyMessage = "Not enough money, please try again";
			enterTradeQuantityPrompt = "Enter quantity you want to trade";
			enterQuantityLabel = "Enter quantity";
			wrongQuantityMessage = "Enter wrong quantity, please try again";
			alreadyHaveItemMessage = "You already have this item";
			unlockBeforeTradeMessage = "Please unlock before trade this item";
			baseLabel = "Base";
			needLowerLabel = "need";
			needLabel = "Need";
			freeLabel = "Free";
			selectItemLabel = "Select item";
			randomLabel = "Random";
			helloGreeting = "Hello!";
			buyQuestion = "What do you want to buy?";
			learnQuestion = "What do you want to lear?";
			tradeConfirmQuestion = "Are you sure you want to trade with those items?";
			learnWithLabel = "Learn with";
			buyWithLabel = "Buy with";
			dyingActionMessage = "You can not perform this action when dying";
			useForCombineLabel = "Use\nfor\ncombine";
			useForTradeLabel = "Use\nfor\ntrade";
			noGemWorldChatMessage = "You don't have enough gem to chat on world channel";
			worldChatCostLabel = "Chat on world channel (5 gems)";
			tradeRequestSuffix = " want to trade with you, do you accept?";
			upgradedPrefix = "You have just upgrade ";
			upgradedTo = " to ";
			potentialPtsLabel = "potential pts";
			potentialPointsLabel = "Potential points";
			achievementPointLabel = "Achievement point";
			increaseLowerLabel = "increase";
			increaseLabel = "Increase";
			onlyHavePrefix = "You only have ";
			potentialPtsSuffix = " potential pts. Let's practice more to earn ";
			useAskPrefix = "Do you want to use ";
			potentialAddSuffix = " potential pts to add ";
			forHpSuffix = " for HP?";
			forKiSuffix = " for KI?";
			forAttackSuffix = " for attack?";
			forArmorSuffix = " for armor?";
			forCriticalSuffix = " for critical?";
			atPrefix = "At ";
			potentialFreeUpgradeSuffix = " potential points, you can upgrade for free ";
			uronHintSuffix = ". Or see Uron to buy recipes faster.";
			hpLabel = "HP";
			kiLabel = "KI";
			attackStatLabel = "Attack";
			armorStatLabel = "Armor";
			vitalityLabel = "Vitality";
			criticalLabel = "Critical";
			levelStatLabel = "Level";
			kiConsumeLabel = "KI consume: ";
			speedLabel = "Speed";
			millisecondLabel = "millisecond";
			maxLevelMessage = "Maximum level reached";
			nextLevelRequiredPrefix = "Next level required ";
			potentialWord = "potential";
			notLearntLabel = "Not learnt";
			requireLabel = "Require ";
			learnLabel = "Learn";
			gain20HpHint = "to gain 20 HP";
			gain20MpHint = "to gain 20 MP";
			gain1PowerHint = "to gain 1 power point";
			String[] earthDisciples = { "Gohan", "Krillin", "Yamcha" };
			String[] saiyanDisciples = { "Vegeta", "Raditz", "Kakarot" };
			disciplesNames = new String[][] { earthDisciples, { "Dende", "Piccolo", "Kami" }, saiyanDisciples };
			if (ImageLoader.mode == 7) {
				disciplesNames = new String[][] { { "Hango", "Linkhi", "Chayam" }, { "Deden", "Cololo", "Mika" },
						{ "Tageve", "Ditra", "Rotkaka" } };
			}
			questPlaceLabel = "Quest place";
			noQuestLabel = "You don't have quest";
			completeRewardPrefix = "Complete, reward ";
			achievementQuestLabel = "Achievement quest";
			equipmentLabel = "Equipment";
			whatToDoLabel = "What do you want to do";
			selectDestinationLabel = "Select your destination";
			worldChannelDisableConfirm = "OK to disable World Channe";
			worldChannelEnableConfirm = "OK to enable world channel";
			newGameLabel = "New game";
			playAccLabel = "Play acc";
			notRegisteredLabel = "Not register yet";
			return;
		}
		case 2:
			MenuScreen5.pendingMessage = "http://portal.example";
			GameScreen4.cachedImage = ImageLoader.loadImageSafe("/mainImage/logo1E.png");
			GameStrings.initStrings2();
			return;
		default:
			return;
		}
	}

	public static void clears() {
		registerPrompt = null;
		registeringLabel = null;
		sentMessageNotice = null;
		messageFailedWarning = null;
		messageDeliveredLabel = null;
		messageSendErrorLabel = null;
		sendSuccessMessage = null;
		sendFailedMessage = null;
		privatePasswordPrompt = null;
		selectAccountLabel = null;
		emailMissingMessage = null;
		passwordMissingMessage = null;
		accountNameLengthMessage = null;
		phoneInvalidMessage = null;
		emailInvalidMessage = null;
		registerNewAccountLabel = null;
		selectServerLabel = null;
		forgetPasswordLabel = null;
		passwordLabel = null;
		messageLabel = null;
		messageTitleParts = null;
		noMessageLabel = null;
		recoverAccountHint = null;
		consignSuccessMessage = null;
		websiteForumLabel = null;
		serverLabel = null;
		peopleHairLabels = null;
		raceNames = null;
		actionLabels = null;
		menuPairsA = null;
		menuPairsB = null;
		menuPairsC = null;
		menuPairsD = null;
		addKeyQLabels = null;
		addKeyNumLabels = null;
		attackSkillHint = null;
		senzuEmptyMessage = null;
		alreadyInZoneMessage = null;
		questFindMessage = null;
		reviveOptions = null;
		tipTexts = null;
		afterJoinClassMessage = null;
		serialNumberLabel = null;
		cardCodeLabel = null;
		payVinaLabel = null;
		payCardLabel = null;
		enterSerialMessage = null;
		enterCardCodeMessage = null;
		billionUnit = null;
		millionUnit = null;
		phoneNumberLabel = null;
		emailLabel = null;
		accShortLabel = null;
		pwdShortLabel = null;
		recoverPasswordHint = null;
		gameTitle = null;
		characterLabel = null;
		accountLabel = null;
		accountServerLabel = null;
		characterNameMissingMessage = null;
		characterNameShortMessage = null;
		characterNameLongMessage = null;
		characterRenameMessage = null;
		characterNameLabel = null;
		loginLabel = null;
		loginButtonLabel = null;
		registerLabel = null;
		pickItemConfirm = null;
		pleaseWaitLabel = null;
		connectingLabel = null;
		downloadingLabel = null;
		restartErrorMessage = null;
		errorLabel = null;
		lostConnectionLabel = null;
		changeZoneLabel = null;
		selectZoneLabel = null;
		equipLabel = null;
		activePointLabel = null;
		friendLabel = null;
		enemyLabel = null;
		noFriendLabel = null;
		worldChatLabel = null;
		changeFlagLabel = null;
		notificationLabel = null;
		whoToChooseLabel = null;
		optionLabel = null;
		increaseResolutionLabel = null;
		decreaseResolutionLabel = null;
		serverNoticeOffLabel = null;
		serverNoticeOnLabel = null;
		specialAuraOffLabel = null;
		specialAuraOnLabel = null;
		chestLabel = null;
		chestTabs = null;
		inventoryTabs = null;
		combineTabs = null;
		mapTabs = null;
		giveItemTabs = null;
		receiveItemTabs = null;
		zoneTabs = null;
		zoneLabel = null;
		mapLabel = null;
		receiveItemLabel = null;
		menuLabel = null;
		closeLabel = null;
		clearLabel = null;
		useLabel = null;
		yesLabel = null;
		noLabel = null;
		exitLabel = null;
		chatLabel = null;
		revengeLabel = null;
		okLabel = null;
		rememberLabel = null;
		acceptLabel = null;
		cancelActionLabel = null;
		selectLabel = null;
		enterLabel = null;
		newCharacterLabel = null;
		backLabel = null;
		goldLabel = null;
		gemLabel = null;
		rubyLabel = null;
		pkPointPrefix = null;
		attacksYouSuffix = null;
		notEnoughKiMessage = null;
		receivedMessage = null;
		learntPrefix = null;
		rankLabel = null;
		unlockLabel = null;
		offlineLabel = null;
		makeFriendLabel = null;
		chatPlayerLabel = null;
		chatWithLabel = null;
		capsuleClanDonate = null;
		personalCapsuleLabel = null;
		clanCapsuleLabel = null;
		giveBeanLabel = null;
		receiveBeanLabel = null;
		requestBeanLabel = null;
		timeSuffix = null;
		receivedLabel = null;
		powerLabel = null;
		joinDateLabel = null;
		clanLeaderLabel = null;
		clanColeaderLabel = null;
		powerPointsLabel = null;
		memberLabel = null;
		memberTabs = null;
		chatClanTabs = null;
		leaveClanTabs = null;
		createClanTabs = null;
		findClanTabs = null;
		sloganTabs = null;
		iconTabs = null;
		requestBeanTabs = null;
		receiveLabel = null;
		receiveAllLabel = null;
		questMapHint = null;
		earthOnlyNote = null;
		namekianOnlyNote = null;
		saiyanOnlyNote = null;
		powerRequiredLabel = null;
		yourPowerLabel = null;
		usedLabel = null;
		placeLabel = null;
		upgradeLabel = null;
		upgradingLabel = null;
		addShortcutLabel = null;
		intoPlaceLabel = null;
		moveToChestLabel = null;
		moveToChestLabel2 = null;
		chatAction = null;
		missLabel = null;
		donateLabel = null;
		receiveActionLabel = null;
		doubleTapLabel = null;
		canHarvestLabel = null;
		pressYPrompt = null;
		pressHashPrompt = null;
		restartUpdateMessage = null;
		onlineLabel = null;
		collectionBookLabel = null;
		opponentLockedSuffix = null;
		transactionLockedLabel = null;
		lockTransactionLabel = null;
		waitOpponentLockLabel = null;
		pressDoneLabel = null;
		doneLabel = null;
		opponentLabel = null;
		youLabel = null;
		lockLabel = null;
		transactionAmountLabel = null;
		moveToEquipmentLabel = null;
		removeLabel = null;
		useForDiscipleLabel = null;
		saleLabel = null;
		enterTradeMoneyPrompt = null;
		enterMoneyLabel = null;
		wrongMoneyMessage = null;
		notEnoughMoneyMessage = null;
		enterTradeQuantityPrompt = null;
		enterQuantityLabel = null;
		wrongQuantityMessage = null;
		alreadyHaveItemMessage = null;
		unlockBeforeTradeMessage = null;
		baseLabel = null;
		needLowerLabel = null;
		needLabel = null;
		clanLevelLabel = null;
		clanBirthdayLabel = null;
		clanListLabel = null;
		notInClanLabel = null;
		clanMemberHints = null;
		enterClanNameLabel = null;
		clanNameLabel = null;
		clanChatLabel = null;
		enterNewClanNameLabel = null;
		enterClanSloganLabel = null;
		joinClanPrompt = null;
		selectClanIconLabel = null;
		requestJoinClanLabel = null;
		viewClanMembersLabel = null;
		orderLeaderLabel = null;
		dismissLabel = null;
		kickMemberLabel = null;
		enterClanNamePrompt = null;
		enterClanSloganPrompt = null;
		clanNotFoundMessage = null;
		agoLabel = null;
		findingClanLabel = null;
		tradeLabel = null;
		opponentNotLockedMessage = null;
		transactionNotLockedLabel = null;
		notEnoughLabel = null;
		forHpSuffix = null;
		forKiSuffix = null;
		forAttackSuffix = null;
		forArmorSuffix = null;
		forCriticalSuffix = null;
		atPrefix = null;
		potentialFreeUpgradeSuffix = null;
		uronHintSuffix = null;
		hpLabel = null;
		kiLabel = null;
		attackStatLabel = null;
		armorStatLabel = null;
		vitalityLabel = null;
		criticalLabel = null;
		levelStatLabel = null;
		kiConsumeLabel = null;
		speedLabel = null;
		millisecondLabel = null;
		maxLevelMessage = null;
		nextLevelRequiredPrefix = null;
		potentialWord = null;
		notLearntLabel = null;
		requireLabel = null;
		learnLabel = null;
		gain20HpHint = null;
		gain20MpHint = null;
		freeLabel = null;
		selectItemLabel = null;
		randomLabel = null;
		helloGreeting = null;
		buyQuestion = null;
		learnQuestion = null;
		tradeConfirmQuestion = null;
		learnWithLabel = null;
		buyWithLabel = null;
		dyingActionMessage = null;
		useForCombineLabel = null;
		useForTradeLabel = null;
		noGemWorldChatMessage = null;
		worldChatCostLabel = null;
		tradeRequestSuffix = null;
		upgradedPrefix = null;
		upgradedTo = null;
		potentialPtsLabel = null;
		potentialPointsLabel = null;
		achievementPointLabel = null;
		increaseLowerLabel = null;
		increaseLabel = null;
		onlyHavePrefix = null;
		potentialPtsSuffix = null;
		useAskPrefix = null;
		potentialAddSuffix = null;
		levelLabel = null;
		noItemsToBuyLabel = null;
		forumBuyGemsLabel = null;
		consignMissionMessage = null;
		accountLostWarning = null;
		phoneOrEmailPrompt = null;
		inventoryPasswordLabel = null;
		securityPasswordPrompt = null;
		securityPasswordRule = null;
		speedUpLabel = null;
		futureGemPrompt = null;
		downloadDataPrompt = null;
		cancelLabel = null;
		downloadLabel = null;
		dataErrorWarning = null;
		newGameLabel = null;
		playAccLabel = null;
		completeInfoPrompt = null;
		notRegisteredLabel = null;
		fusionDanceLabel = null;
		fusionDanceForever = null;
		goToLabel = null;
		gain1PowerHint = null;
		disciplesNames = null;
		questPlaceLabel = null;
		noQuestLabel = null;
		orderColeaderLabel = null;
		completeRewardPrefix = null;
		achievementQuestLabel = null;
		equipmentLabel = null;
		whatToDoLabel = null;
		selectDestinationLabel = null;
		worldChannelDisableConfirm = null;
		worldChannelEnableConfirm = null;
		languageCode = 0;
		noEnemyLabel = null;
		consignLabel = null;
		consignByGoldLabel = null;
		consignByGemLabel = null;
		consignGoldLabel = null;
		consignGemLabel = null;
		cancelConsignLabel = null;
		getMoneyLabel = null;
		sellingLabel = null;
		soldLabel = null;
		upTopLabel = null;
		pageLabel = null;
		holdDownHint = null;
		holdUpHint = null;
		luckyNumberResults = null;
		autoRebornLabel = null;
		autoFunctionLabel = null;
		fusionForeverWarning = null;
		continueLabel = null;
		attackLabel = null;
		protectLabel = null;
		followLabel = null;
		statusLabel = null;
		goHomeLabel = null;
		discipleLabel = null;
		connectionLostMessage = null;
		lowGraphicsLabel = null;
		encodedTable = null;
		highGraphicsLabel = null;
		abracadabraText = null;
		betterLuckMessage = null;
		buyMoreGems = null;
		congratsMessage = null;
		turnOnAnalogLabel = null;
		turnOffAnalogLabel = null;
	}
}
