/*
 * Base for screens built from up to three button layers: render draws them, and updateState turns
 * a press on any of them into a click. Each layer may be null and is then skipped.
 */
package unnamed;

public abstract class SceneObject {
    public MenuButton bgLayer;
    public MenuButton mainLayer;
    public MenuButton fgLayer;

    /**
     * Translates by the negative of the current translation to move the origin back to 0,0, then
     * clips to the full screen before drawing the layers.
     */
    public void render(Graphics2 g) {
        int dx = -main.GuardedAccess.getTranslateX(g);
        int dy = -main.GuardedAccess.getTranslateY(g);
        main.FieldAccessors.translate(g, dx, dy);
        main.GuardedAccessor.setClip(g, 0, 0, Accessors2.getScreenWidth(), main.FieldAccessors.getScreenHeight());
        main.FieldAccessors.drawLayers(g, GameAccessors.getBgLayer(this), main.SafeAccess.getMainLayer(this), main.GuardedAccessor.getFgLayer(this));
    }

    /**
     * Checks the main, background and foreground layers in that order, so more than one can fire
     * in a single call. Each fires on its button flag (5, 12 or 13) or on its own pressed state.
     * The flag and the screen's pressed and released flags are cleared first, and selectedIndex is
     * set to -1 again after the click, so a selection made by the handler does not remain.
     */
    public void updateState() {
        if (main.SafeAccess.getMainLayer(this) != null && (Accessors.getButtonFlags()[5] || GameAccessors2.isPressed(main.SafeAccess.getMainLayer(this)))) {
            Accessors.getButtonFlags()[5] = false;
            main.GameScreen.pressedFlag = false;
            GameMenu.selectedIndex = -1;
            main.GameScreen.releasedFlag = false;
            if (main.SafeAccess.getMainLayer(this) != null) {
                GameAccessors2.handleClick(main.SafeAccess.getMainLayer(this));
            }
            GameMenu.selectedIndex = -1;
        }
        if (GameAccessors.getBgLayer(this) != null && (Accessors.getButtonFlags()[12] || GameAccessors2.isPressed(GameAccessors.getBgLayer(this)))) {
            Accessors.getButtonFlags()[12] = false;
            main.GameScreen.pressedFlag = false;
            GameMenu.selectedIndex = -1;
            main.GameScreen.releasedFlag = false;
            if (GameAccessors.getBgLayer(this) != null) {
                GameAccessors2.handleClick(GameAccessors.getBgLayer(this));
            }
            GameMenu.selectedIndex = -1;
        }
        if (main.GuardedAccessor.getFgLayer(this) != null && (Accessors.getButtonFlags()[13] || GameAccessors2.isPressed(main.GuardedAccessor.getFgLayer(this)))) {
            Accessors.getButtonFlags()[13] = false;
            main.GameScreen.pressedFlag = false;
            main.GameScreen.releasedFlag = false;
            GameMenu.selectedIndex = -1;
            if (main.GuardedAccessor.getFgLayer(this) != null) {
                GameAccessors2.handleClick(main.GuardedAccessor.getFgLayer(this));
            }
            GameMenu.selectedIndex = -1;
        }
        // Input and focus update after the click checks on every call, whether or not a layer
        // fired.
        GameAccessors2.updateInput();
        GameAccessors2.updateFocus();
    }
}
