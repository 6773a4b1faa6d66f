package game;

/**
 * Holds a set of frames exposed directly as a public array.
 */
public final class Inventory
{
    public Frame2[] frames;
}
