package game;

/**
 * The text table (slot 13, {@link R}) under the name that some first-commit callers give it;
 * holds the caption fields that app.main.FieldAccessors reads, whose twins in R are not known.
 * No copy of the program holds this class.
 */
public class Strings {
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
