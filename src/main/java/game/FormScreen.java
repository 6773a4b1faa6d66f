package game;

import javax.microedition.lcdui.Form;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getForm) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class FormScreen {
    public Form form;
}
