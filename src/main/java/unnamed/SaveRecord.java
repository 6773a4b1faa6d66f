/*
 * Plain mutable record of text, numeric and flag fields with no behaviour of its own.
 */
package unnamed;

public final class SaveRecord {
    public String nameText;
    public String descText;

    public short typeValue;
    public int amountValue;
    public int scoreValue;
    public int countValue;

    public short flagValue;
    public String labelText;
}
