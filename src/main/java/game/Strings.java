package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getBanner, getCaption, getEntries,
 * getFooter, getGreeting, getHeading, getHint, getLabelText, getLegend, getLines, getMessage,
 * getNote, getNotice, getPrompt, getRemark, getStatus, getSubtitle, getSummary, getTable,
 * getTagline, getTitle, getWarning, loadStrings) read and call, and nothing else. No copy of the
 * program holds this class.
 */
public class Strings {
    public static String caption;
    public static String heading;
    public static String notice;
    public static String hint;
    public static String prompt;
    public static String banner;
    public static String footer;
    public static String subtitle;
    public static String remark;
    public static String[] lines;
    public static String summary;
    public static String legend;
    public static String warning;
    public static String greeting;
    public static String tagline;
    public static String note;
    public static String[][] table;
    public static String[] entries;
    public static String label;
    public static String message;
    public static String title;
    public static String status;

    public static void load(byte code) {
    }

    public static String captionAO;
    public static String captionEQ;
    public static String captionDC;
    public static String captionDK;
    public static String captionAs;
    public static String captionK;
    public static String captionAr;
    public static String captionCz;
    public static String captionCy;
    public static String captionFd;
    public static String captionFl;
    public static String captionM;
    public static String captionCd;
    public static String captionEt;
    public static String captionBW;
    public static String captionL7;
    public static String captionBE;
    public static String captionBi;
    public static String captionBy;
    public static String captionAv;
    public static String captionAH;
    public static String captionDl;
    public static String captionAZ;
    public static String captionAn;
    public static String captionAl;
    public static String[] captionL2;
    public static String[] captionU3;
    public static String[] captionW2;
}
