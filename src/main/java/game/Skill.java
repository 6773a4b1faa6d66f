package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getSkillName, getSkillType) read and
 * call, and nothing else. No copy of the program holds this class.
 */
public class Skill {
    public byte type;
    public String name;
}
