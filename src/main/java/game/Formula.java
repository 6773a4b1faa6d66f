package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getLevelBonus, getLevelCost) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Formula {
    public static int levelCost(int value) {
        return 0;
    }

    public static int levelBonus(int value) {
        return 0;
    }
}
