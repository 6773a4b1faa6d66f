package game;

/**
 * A frame-based world-screen animation: its id, its frame delay, and its main and alternate
 * frames, as GameScreen3.loadAnimations reads them. No copy of the program holds this class; the
 * table holder {@link Animation} that GameScreen3.loadAnimations2 fills is another class.
 */
public final class FrameAnimation {
	public short id;
	public int delay;
	public AnimationFrame[] frames;
	public AnimationFrame[] altFrames;
}
