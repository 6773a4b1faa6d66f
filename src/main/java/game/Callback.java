package game;

/** Receives events made of a code and a payload. */
public interface Callback {

    /**
     * The meaning of the payload depends on eventCode.
     */
    void onEvent(int eventCode, Object payload);
}
