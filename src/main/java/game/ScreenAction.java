package game;

/**
 * The action Settings.handleChatCommand takes from FieldAccessors.getActions()[0] and hands to
 * GameState.handleAction (B Flags: StaticFieldAccessors.getActions, Screen.handleAction). No copy
 * holds this type.
 */
public class ScreenAction {
}
