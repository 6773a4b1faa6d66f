package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getCellOf, getDifficulty,
 * getGameAsset, getGameBonus, getGameDialogs, getGameEnergy, getGameGrid, getGameItems,
 * getGameLevel, getGameLives, getGameMode, getGameMoves, getGameOverlay, getGamePoints,
 * getGameScore, getGameSparks, getGameTile, getGameTime, getGameX, getSelection, getTurnCount,
 * isCheatEnabled, isGameActive, isGameLocked, isGameOver, isUnlocked, moveGame, paintGame,
 * pauseGame, resumeGame, showGameMessage, showGameNotice) read and call, and nothing else. No copy
 * of the program holds this class.
 */
public class Game {
    public static Asset asset;
    public static boolean active;
    public short turnCount;
    public String[][] dialogs;
    public byte difficulty;
    public byte mode;
    public Item[] items;
    public byte level;
    public Cell selection;
    public int x;
    public int score;
    public int points;
    public short moves;
    public int energy;
    public boolean cheat;
    public int lives;
    public Overlay overlay;
    public int bonus;
    public Tile tile;
    public int time;
    public boolean locked;
    public Piece[][] grid;

    public static boolean isOver(Game game) {
        return false;
    }

    public static boolean isUnlocked(byte code) {
        return false;
    }

    public void showMessage(String text, short first, short second, short third) {
    }

    public void paint(Surface surface, int value, int value2) {
    }

    public void pause() {
    }

    public void moveTo(int value, int value2, boolean first, boolean second) {
    }

    public Cell cellOf(Kind kind) {
        return null;
    }

    public Spark[] sparks() {
        return null;
    }

    public void resume() {
    }
}
