package game;

/**
 * The dialog the server opens with command 42; kind is the byte that came with the command.
 */
public final class ResultDialog {
	public byte kind;

	public ResultDialog(byte kind) {
		this.kind = kind;
	}
}
