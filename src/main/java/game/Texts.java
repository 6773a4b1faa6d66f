package game;

/**
 * The text table (slot 13, {@link R}) under the name that some first-commit callers give it.
 * The accessor members of app.main.GuardedAccess and game.Accessors now read the same-named
 * fields of R; the members of game.Collision, game.Display2, game.GameHelper and game.Renderer
 * that still read this class are to be pointed at R the same way. No copy of the program holds
 * this class.
 */
public class Texts {
    public static String ok;
    public static String cancel;
    public static String back;
    public static String yes;
    public static String no;
    public static String loading;
    public static String error;
    public static String retry;
    public static String exit;
    public static String next;
    public static String start;
    public static String score;
    public static String level;
    public static String gameOver;
    public static String victory;
    public static String paused;
    public static String options;
    public static String sound;
    public static String music;
    public static String help;
    public static String about;
    public static String player;
    public static String connecting;
    public static String connected;
    public static String disconnected;
    public static String waiting;
    public static String newGame;
    public static String resume;
    public static String save;
    public static String load;
    public static String saved;
    public static String menu;
    public static String[] tips;
    public static String select;
    public static String title;
    public static String time;
    public static String lives;
    public static String highScores;

    public static String titleText;
    public static String promptText;
    public static String hintText;
    public static String noticeText;
    public static String captionText;
    public static String headerText;
    public static String footerText;
    public static String statusText;
    public static String confirmText;
    public static String cancelText;
    public static String backText;
    public static String continueText;
    public static String loadingText;
    public static String savingText;
    public static String waitText;
    public static String retryText;
    public static String exitText;
    public static String menuText;
    public static String helpText;
    public static String aboutText;
    public static String scoreText;
    public static String label;
    public static String statusLabel;
    public static String errorText;
    public static String extraText;
    public static String prefixText;
    public static String versionText;
    public static String titleLabel;
    public static String keyText;
    public static String textValue;
    public static String shortText;
    public static String detailText;
    public static String firstSuffix;
    public static String levelSuffix;
    public static String optionText;
    public static String groupText;
    public static String eventText;
    public static String endText;
    public static String closeText;
    public static String resultText;
    public static String generalText;
    public static String questionText;
    public static String[] menuItems;
    public static String[] stringList;
    public static String[] labelList;
    public static String[] textArray;
}
