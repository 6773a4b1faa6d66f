/*
 * Routes menu and dialog command ids from the game screen to network requests, view changes and
 * skill-slot updates, and offers a long run of static accessors that each read one field or
 * forward one call. Every accessor tests the sign of a gate value from some class's check method
 * against zero with a fixed operator; it then does the read or call, or else returns null, zero or
 * false. In dispatch, data moves from the payload object and the current selection into request
 * calls on the service obtained from main.Core, with byte codes choosing the operation. The two
 * methods that build packets release them in a finally block, so the packet is freed whether
 * sending succeeds or fails. Throwables caught in dispatch and readByte leave through rethrow
 * unchanged and unwrapped.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * Menu command dispatcher plus static wrappers around field reads and calls.
 *
 * <p>
 * - {@code dispatch} switches on the command id<br/>
 * - every wrapper runs only when its check value passes, else it returns a default<br/>
 * </p>
 */
public final class CommandHandler {
    /**
     * Returns the screen-wide background image when this class's own gate is zero or below, and
     * null otherwise, so callers must handle null.
     */
    public static Image backgroundImage() {
        if (check() <= 0) {
            return GameScreen.backgroundImage;
        }
        return null;
    }

    /**
     * The payload's type depends on op: an Actor for 2000, 2005, 11112, 11113 and 11114; a Choice
     * for 11057; an Object[] of {Skill, slot name} for 11120 and 11121; Goods for 12002 and 12003;
     * and a Skill for 12004. A payload of the wrong type fails its cast, and the
     * ClassCastException leaves through rethrow.
     */
    public static void dispatch(GameScreen cmd, int op, Object payload) {
        try {
            // When this gate fails, the switch is skipped and the method returns with no effect.
            if (main.Checks.check() >= 0) {
                int actionId = op;
                switch (actionId) {
                    // Op 1 and op 2001 do the same thing, and dismiss is itself gated on
                    // main.Core.
                    case 1 -> dismiss();
                    case 2 -> Bridge.activeView().visible = false;
                    // The dialog is cleared before any request is sent, so it is gone even if the
                    // request throws.
                    case 2000 -> {
                        cmd.dialog = null;
                        // A null payload is allowed: casting null to Actor succeeds, and it
                        // selects the request with -1 as the id.
                        if ((Actor) payload == null) {
                            main.Core.request(main.Core.service(), (byte) 1, (byte) 3, -1);
                        } else {
                            main.Core.request(main.Core.service(), (byte) 1, (byte) 3, Accessors.idOf((Actor) payload));
                            // The service is reset only after a request that names an actor; the
                            // -1 request leaves the service as it was.
                            reset(main.Core.service());
                        }
                    }
                    case 2001 -> dismiss();
                    // The selection is refreshed before it is read, so the id sent is for the
                    // refreshed selection; op 2004 reads it without refreshing.
                    case 2003 -> {
                        dismiss();
                        Accessors.refreshSelection();
                        main.Core.request(main.Core.service(), (byte) 0, (byte) 3, Accessors.idOf(Bridge.actorFor(Accessors.selection())));
                    }
                    case 2004 -> {
                        dismiss();
                        main.Core.request(main.Core.service(), (byte) 0, (byte) 4, Accessors.idOf(Bridge.actorFor(Accessors.selection())));
                    }
                    // Like op 2000 but with second code 4 instead of 3, an extra dismiss first,
                    // and no reset after an actor request.
                    case 2005 -> {
                        dismiss();
                        cmd.dialog = null;
                        if ((Actor) payload == null) {
                            main.Core.request(main.Core.service(), (byte) 1, (byte) 4, -1);
                        } else {
                            main.Core.request(main.Core.service(), (byte) 1, (byte) 4, Accessors.idOf((Actor) payload));
                        }
                    }
                    // Sends request (2, 4) for the selected actor's id, after closing the current
                    // dialog.
                    case 2006 -> {
                        dismiss();
                        main.Core.request(main.Core.service(), (byte) 2, (byte) 4, Accessors.idOf(Bridge.actorFor(Accessors.selection())));
                    }
                    case 2007 -> {
                        dismiss();
                        // Closes the dialog and then shows the home view from main.Common.
                        Bridge.show(main.Common.homeView());
                    }
                    case 2009 -> cmd.dialog = null;
                    // The screen is marked active before Actions reloads and refreshes, and reload
                    // runs before refresh.
                    case 8002 -> {
                        GameScreen.setActive(cmd, true);
                        Actions.reload();
                        Actions.refresh();
                    }
                    case 11000 -> main.Core.open(Actions.mainView());
                    case 11001 -> main.Support.showDetails(Accessors.selection());
                    case 11002 -> main.Core.close(Helpers.team());
                    case 11038 -> {
                        // Builds a three-item menu whose ids are 110381, 110382 and 110383;
                        // choosing 110382 or 110383 comes back into this switch as enter or leave,
                        // while 110381 has no case and falls to the default.
                        Menu data = new Menu(Helpers.defaultLabel());
                        Accessors.addItem(data, new MenuItem(main.Common.labels()[1], 110381));
                        Accessors.addItem(data, new MenuItem(main.Common.labels()[2], 110382));
                        Accessors.addItem(data, new MenuItem(main.Common.labels()[3], 110383));
                        main.Core.showMenu(Bridge.activeView(), data);
                    }
                    case 11057 -> {
                        // The overlay and popup are removed first, so both are gone whichever
                        // branch below runs.
                        main.Support.remove(Helpers.overlay());
                        main.Support.remove(Bridge.popup());
                        Choice optionPacket = (Choice) payload;
                        // Choice kind 0 sends the choice code cast to short and the active view's
                        // index cast to byte; any other kind is sent only when the active view's
                        // index is 0, and is dropped otherwise.
                        if (Accessors.choiceKind(optionPacket) == 0) {
                            Bridge.sendChoice(main.Core.service(),
                                    (short) main.Shared.codeOf(Helpers.valueOf(optionPacket)),
                                    (byte) main.Common.indexOf(Bridge.activeView()));
                        } else if (main.Common.indexOf(Bridge.activeView()) == 0) {
                            Actions.sendKind(main.Core.service(), Accessors.choiceKind(optionPacket));
                        }
                    }
                    case 11059 -> {
                        // Puts the skill in the screen's selected slot with flag false (op 12004
                        // uses true), then clears the screen's pending command.
                        GameScreen.assign(cmd, main.Core.slots()[GameScreen.selectedSlot(cmd)], false);
                        ((View) cmd).command = null;
                    }
                    case 11067 -> {
                        // A nonzero common state sends status 0 and refreshes the selection; state
                        // 0 opens the common dialog instead, with the message text when the Bridge
                        // gate passes and null text otherwise.
                        if (main.Common.state() != 0) {
                            Accessors.sendStatus(main.Core.service(), 0);
                            Accessors.refreshSelection();
                        } else {
                            Dialog dialog = main.Common.dialog();
                            Actions.showDialog(dialog, Bridge.check() >= 0 ? R.message : null, 0);
                        }
                    }
                    case 11111 -> {
                        // Does nothing unless the current selection resolves to an actor.
                        if (Bridge.actorFor(Accessors.selection()) != null) {
                            Accessors.refreshSelection();
                            // sizeOf returns 0 when its own gate fails, so a failing gate also
                            // takes this reset path, the same as an empty team.
                            if (sizeOf(main.Core.members(Helpers.team())) <= 0) {
                                Accessors.selection();
                                GameScreen.resetSelection(cmd);
                            }
                            // Each actorFor(selection()) call looks the actor up again, so the
                            // add, notify and select steps all use the selection as it stands
                            // after the refresh and any reset above.
                            Bridge.addMember(Helpers.team(), Bridge.actorFor(Accessors.selection()));
                            main.Shared.saveTeam(Helpers.team());
                            main.Shared.notifyService(main.Core.service(), Accessors.idOf(Bridge.actorFor(Accessors.selection())));
                            main.Core.select(main.Core.service(), Accessors.idOf(Bridge.actorFor(Accessors.selection())));
                        }
                    }
                    case 11112 -> {
                        // Sends target request code 1 with the payload actor's id and no null
                        // test, unlike ops 11113 and 11114.
                        Accessors.sendTarget(main.Core.service(), (byte) 1, Accessors.idOf((Actor) payload));
                    }
                    case 11113 -> {
                        Actor partner = (Actor) payload;
                        // A null partner sends nothing; otherwise action kind 0 goes out with -1
                        // in both trailing fields.
                        if (partner != null) {
                            Actions.sendAction(main.Core.service(), (byte) 0, Accessors.idOf(partner), (byte) -1, -1);
                        }
                    }
                    case 11114 -> {
                        // The dialog is cleared even when the partner is null and no action is
                        // sent.
                        cmd.dialog = null;
                        Actor partner = (Actor) payload;
                        if (partner != null) {
                            Actions.sendAction(main.Core.service(), (byte) 1, Accessors.idOf(partner), (byte) -1, -1);
                        }
                    }
                    case 11115 -> {
                        // Builds and sends opcode -30 by hand: the code 64, then the selected
                        // actor's id as an int, then a short.
                        if (Bridge.actorFor(Accessors.selection()) != null) {
                            Accessors.refreshSelection();
                            Service owner = main.Core.service();
                            int sourceId = Accessors.idOf(Bridge.actorFor(Accessors.selection()));
                            Actor target = Bridge.actorFor(Accessors.selection());
                            // The actor's grade is cut to 16 bits, so a grade of 70000 is sent as
                            // 4464; when the Helpers gate fails, 0 is sent.
                            short extra = (short) (Helpers.check() <= 0 ? ((Actor) target).grade : 0);
                            Packet packet = null;
                            try {
                                packet = new Packet((byte) -30);
                                Actions.writeCode(stream(packet), 64);
                                Bridge.writeInt(stream(packet), sourceId);
                                main.Shared.writeShort(stream(packet), extra);
                                main.Support.send(GameScreen.connectionOf(owner), packet);
                            } catch (Exception e) {
                                Helpers.report(e);
                            } finally {
                                // Runs on success and on failure alike, so the packet is released
                                // in both cases.
                                release(packet);
                            }
                        }
                    }
                    case 11120 -> {
                        // The payload is {skill, slot name}, and the name is mapped to an index in
                        // main.Core's slot array.
                        Object[] arr = (Object[]) payload;
                        Skill mob = (Skill) arr[0];
                        int key = main.Core.slotIndex((String) arr[1]);
                        // Identity comparison clears every slot that already holds this same
                        // skill, so the skill ends up in exactly one slot. For example, a skill in
                        // slot 2 moved to a name that maps to 5 leaves slot 2 null and slot 5 set,
                        // and overwrites whatever slot 5 held.
                        for (int index = 0; index < main.Core.slots().length; index++) {
                            if (main.Core.slots()[index] == mob) {
                                main.Core.slots()[index] = null;
                            }
                        }
                        main.Core.slots()[key] = mob;
                        GameScreen.refreshSlots();
                    }
                    case 11121 -> {
                        Object[] arr = (Object[]) payload;
                        Skill mob = (Skill) arr[0];
                        // Same as op 11120 but on main.Shared's slots; the index still comes from
                        // main.Core.slotIndex, so both arrays must accept the same indices.
                        int key = main.Core.slotIndex((String) arr[1]);
                        for (int index = 0; index < main.Shared.slots().length; index++) {
                            if (main.Shared.slots()[index] == mob) {
                                main.Shared.slots()[index] = null;
                            }
                        }
                        main.Shared.slots()[key] = mob;
                        GameScreen.refreshSharedSlots();
                    }
                    // Sends text type 1 to target -1 with null text.
                    case 12000 -> sendText(main.Core.service(), (byte) 1, (byte) -1, null);
                    case 12001 -> dismiss();
                    case 12002 -> {
                        dismiss();
                        Goods bag = (Goods) payload;
                        // Sends trade code 1 with the goods' id and count; op 12003 sends code 2
                        // and dismisses after reading the payload, but both clear the dialog only
                        // after sending.
                        Accessors.sendTrade(main.Core.service(), (byte) 1, -1,
                                main.Core.goodsId(bag), Helpers.goodsCount(bag));
                        cmd.dialog = null;
                    }
                    case 12003 -> {
                        Goods bag = (Goods) payload;
                        dismiss();
                        Accessors.sendTrade(main.Core.service(), (byte) 2, -1,
                                main.Core.goodsId(bag), Helpers.goodsCount(bag));
                        cmd.dialog = null;
                    }
                    case 12004 -> {
                        // Assigns the payload skill with flag true, in contrast to the false used
                        // by op 11059.
                        GameScreen.assign(cmd, (Skill) payload, true);
                        Accessors.selection();
                    }
                    // Ids 110001 and 110004 do the same as 11000 and 2.
                    case 110001 -> main.Core.open(Actions.mainView());
                    case 110004 -> Bridge.activeView().visible = false;
                    case 110382 -> main.Support.enter(main.Core.service());
                    case 110383 -> leave(main.Core.service());
                    // Sends query code 0 with the selected actor's id and -1 in both trailing
                    // fields.
                    case 110391 -> Accessors.sendQuery(main.Core.service(), (byte) 0,
                            Accessors.idOf(Bridge.actorFor(Accessors.selection())), -1, -1);
                    case 888351 -> {
                        Service owner = main.Core.service();
                        // Mode 5 is set only when the Actions gate is negative, but the dialog is
                        // dismissed either way.
                        if (Actions.check() < 0) {
                            owner.setMode((byte) 5);
                        }
                        dismiss();
                    }
                    // Unknown ids are ignored without error.
                    default -> {}
                }
                return;
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw here only satisfies the compiler and
            // passes the original throwable on as is.
            throw rethrow(throwable);
        }
    }

    /**
     * Reads from a {@link DataInputStream} into a byte array.
     *
     * @param in data input stream
     * @param buffer byte buffer
     * @param offset offset
     * @param length max length
     * @return bytes read or 0
     * @throws IOException on read failure
     */
    public static int read(Object in, Object buffer, int offset, int length) throws IOException {
        // Stays 0 when the gate fails, so a 0 result can mean either a skipped read or a
        // zero-length read; DataInputStream's -1 at end of stream is passed through.
        int count = 0;
        if (main.Common.check() <= 0) {
            count = ((DataInputStream) in).read((byte[]) buffer, offset, length);
        }

        return count;
    }

    public static String[] linesOf(Actor actor) {
        String[] strings = null;
        if (main.Shared.check() > 0) {
            // Returns the actor's own array object, so changes through the result are seen by the
            // actor.
            strings = ((Actor) actor).lines;
        }

        return strings;
    }

    public static Template templateOf(Entity entity) {
        Template result = null;
        if (main.Shared.check() >= 0) {
            // The index comes from main.Shared and is used directly in main.Common's table, so an
            // index out of range throws ArrayIndexOutOfBoundsException.
            result = main.Common.templates()[main.Shared.templateIndex((Entity) entity)];
        }

        return result;
    }

    public static void close(Object out) throws IOException {
        // When the gate fails the stream stays open, and the caller gets no sign of it.
        if (main.Common.check() <= 0) {
            ((DataOutputStream) out).close();
        }
    }

    public static boolean optionsEnabled() {
        boolean result = false;
        if (Actions.check() <= 0) {
            // Reads the class-wide options flag and returns false when the gate fails.
            result = Options.enabled;
        }

        return result;
    }

    public static int slotCount() {
        int result = 0;
        if (Accessors.check() <= 0) {
            result = GameScreen.slotCount;
        }

        return result;
    }

    public static void play(byte sound) {
        // Plays the sound only when the Bridge gate is positive; otherwise the call is silent.
        if (Bridge.check() > 0) {
            Audio.play(sound);
        }
    }

    public static String nameOf(Actor actor) {
        String result = null;
        if (Accessors.check() < 0) {
            // Returns the actor's name when the Accessors gate is negative, and null otherwise.
            result = ((Actor) actor).name;
        }

        return result;
    }

    public static int levelOf(Unit unit) {
        int result = 0;
        if (check() <= 0) {
            result = ((Unit) unit).level;
        }

        return result;
    }

    public static Graphics graphicsOf(Painter painter) {
        Graphics result = null;
        if (main.Shared.check() >= 0) {
            // Other drawing helpers here, such as fillRect, get their Graphics through this
            // method, so a failing main.Shared gate hands them null.
            result = ((Painter) painter).graphics;
        }

        return result;
    }

    public static Image overlayImage() {
        Image overlay = null;
        // Requires a positive main.Core gate, which is stricter than the zero-or-below test in
        // backgroundImage.
        if (main.Core.check() > 0) {
            overlay = GameScreen.overlayImage;
        }

        return overlay;
    }

    public static void clearEffects() {
        if (Helpers.check() <= 0) {
            // Clears all effects held by Effects, not one screen's effects.
            Effects.clear();
        }
    }

    public static boolean isReady(Actor actor) {
        boolean result = false;
        if (main.Common.check() <= 0) {
            // Returns the actor's ready flag, or false when the main.Common gate is above zero.
            result = ((Actor) actor).ready;
        }

        return result;
    }

    public static int countOf(Board board) {
        int result = 0;
        if (main.Common.check() <= 0) {
            result = ((Board) board).count;
        }

        return result;
    }

    public static Font largeFont() {
        Font result = null;
        if (check() < 0) {
            // Returns the shared large font only on a negative gate, and null otherwise.
            result = Font.large;
        }

        return result;
    }

    public static void setData(Actor actor, Object data) {
        if (main.Shared.check() >= 0) {
            ((Actor) actor).setData((Object) data);
        }
    }

    public static String caption() {
        String result = null;
        if (Actions.check() <= 0) {
            // Returns the caption from R, or null when the Actions gate is positive.
            result = R.caption;
        }

        return result;
    }

    public static boolean isConnected() {
        boolean result = false;
        if (Actions.check() < 0) {
            result = Connection.connected;
        }

        return result;
    }

    public static EffectType effectType(int id) {
        EffectType result = null;
        if (Bridge.check() > 0) {
            // Looks the effect type up by numeric id when the Bridge gate is positive.
            result = Effect.byId((int) id);
        }

        return result;
    }

    public static int margin() {
        int result = 0;
        if (main.Shared.check() > 0) {
            result = Layout.margin;
        }

        return result;
    }

    public static void finish(Service service) {
        // When the gate fails, the service is not finished and no error is raised.
        if (Helpers.check() <= 0) {
            ((Service) service).finish();
        }
    }

    public static DataOutputStream stream(Packet packet) {
        DataOutputStream result = null;
        if (Actions.check() <= 0) {
            // dispatch and other packet builders write through this stream, so a failed gate gives
            // them null and the first write then fails.
            result = ((Packet) packet).stream();
        }

        return result;
    }

    public static String heading() {
        String result = null;
        if (Accessors.check() <= 0) {
            result = R.heading;
        }

        return result;
    }

    public static String notice() {
        String notice = null;
        if (Helpers.check() < 0) {
            notice = R.notice;
        }

        return notice;
    }

    public static byte opcode(Packet packet) {
        byte opcode = 0;
        if (Helpers.check() < 0) {
            // Returns the packet's opcode byte, or 0 on a failing gate, which a caller cannot tell
            // apart from a real opcode 0.
            opcode = ((Packet) packet).opcode;
        }

        return opcode;
    }

    public static boolean isVisible(Actor actor) {
        boolean visible = false;
        if (main.Checks.check() >= 0) {
            visible = ((Actor) actor).visible;
        }

        return visible;
    }

    public static void leave(Service service) {
        // Needs a positive main.Shared gate, so zero counts as failure here.
        if (main.Shared.check() > 0) {
            ((Service) service).leave();
        }
    }

    public static byte readByte(Object in) {
        // A read error such as EOFException passes through rethrow unchanged, even though the
        // method declares no IOException.
        try {
            byte result = 0;
            if (Actions.check() <= 0) {
                result = ((DataInputStream) in).readByte();
            }

            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void startLoading() {
        if (check() <= 0) {
            Loader.start();
        }
    }

    public static void paintActor(Actor actor, Painter painter) {
        // Forwards painting to the actor with the given painter; nothing is drawn when the gate is
        // negative.
        if (main.Checks.check() >= 0) {
            ((Actor) actor).paint((Painter) painter);
        }
    }

    public static int lifeOf(Entity entity) {
        int result = 0;
        if (Bridge.check() >= 0) {
            result = ((Entity) entity).life;
        }

        return result;
    }

    public static void select(Service service, int index) {
        if (main.Shared.check() >= 0) {
            ((Service) service).select((int) index);
        }
    }

    public static int[] keys() {
        int[] keys = null;
        if (main.Shared.check() >= 0) {
            // Returns the canvas key array itself, so writes through it change the canvas's state.
            keys = unnamed.GameCanvas.keys;
        }

        return keys;
    }

    public static void drawMenu(MenuRenderer renderer, Menu menu, int x, int y) {
        // Draws the menu at (x, y) only on a positive main.Core gate.
        if (main.Core.check() > 0) {
            ((MenuRenderer) renderer).draw((Menu) menu, (int) x, (int) y);
        }
    }

    public static String hint() {
        String hint = null;
        if (Accessors.check() <= 0) {
            hint = R.hint;
        }

        return hint;
    }

    public static void drawCentered(Font font, Painter painter, Object text, int x, int y, Font shadow) {
        if (Bridge.check() >= 0) {
            // Anchor 2 is passed on, and drawString has its own Accessors gate, so both gates must
            // pass before any text is drawn.
            drawString(font, painter, text, x, y, 2, shadow);
        }
    }

    public static void setPath(Entity entity, Object path) {
        // The path object must be an int[]; anything else throws ClassCastException.
        if (main.Shared.check() >= 0) {
            ((Entity) entity).setPath((int[]) path);
        }
    }

    public static void setLabel(Label label, int index, Object text) {
        // Sets the label entry at index to the given text, which must be a String.
        if (Actions.check() <= 0) {
            ((Label) label).set((int) index, (String) text);
        }
    }

    public static int speedOf(Entity entity) {
        int result = 0;
        if (main.Core.check() > 0) {
            result = ((Entity) entity).speed;
        }

        return result;
    }

    public static void sendPing(Service service) {
        // Unlike sendPing's callee, this needs only a non-negative main.Core gate.
        if (main.Core.check() >= 0) {
            Packet packet = null;
            try {
                // A ping has only its opcode; no body is written to its stream.
                packet = new Packet((byte) -120);
                main.Support.send(Service.connectionOf(service), packet);
            } catch (Exception e) {
                // send failures are ignored; the timestamp is updated either way
            } finally {
                // The timestamp comes from Actions.now and is stored class-wide on Service, not on
                // the service passed in.
                Service.lastTime = Actions.now();
                release(packet);
            }
        }
    }

    public static int amountOf(Note note) {
        int result = 0;
        if (Accessors.check() < 0) {
            // Returns the note's amount when the Accessors gate is negative.
            result = ((Note) note).amount;
        }

        return result;
    }

    public static int[][] worldMap() {
        int[][] map = null;
        if (main.Checks.check() >= 0) {
            // Returns the world's tile grid itself, not a copy.
            map = World.map;
        }

        return map;
    }

    public static int typeOf(Cell cell) {
        int result = 0;
        if (main.Core.check() >= 0) {
            // Returns the cell's type, or 0 when the main.Core gate is negative.
            result = ((Cell) cell).type;
        }

        return result;
    }

    public static void spawnEffect(GameScreen screen, int x, int y) {
        if (main.Core.check() > 0) {
            main.Common.appendInt(main.Support.appendText(main.Common.appendInt(new StringBuffer(main.Support.decode(GameScreen.textData(), 1636, 25, 3239)), x),
                    Actions.decode(GameScreen.textData(), 1661, 3, 1279)), y);
            // The screen is attached before its width is tested.
            main.Core.attach((GameScreen) screen);
            int kind;
            // Wide screens use effect kind 25, and others use 17.
            if (main.Core.isWide((GameScreen) screen)) {
                kind = 25;
            } else {
                kind = 17;
            }

            // The effect is placed 77 pixels above the given point; for y = 200 it appears at y =
            // 123.
            Actions.addEffect(new Effect(kind, x, y - 77, 2, -1, 1));
        }
    }

    public static byte[] codecTable() {
        byte[] table = null;
        if (check() < 0) {
            // Returns the codec's shared table array, whose bytes the caller can change.
            table = Codec.table;
        }

        return table;
    }

    public static String skillName(Skill skill) {
        String result = null;
        if (main.Core.check() > 0) {
            result = ((Skill) skill).name;
        }

        return result;
    }

    public static Menu screenMenu() {
        Menu result = null;
        if (Actions.check() <= 0) {
            // Returns the screen-wide menu, or null when the Actions gate is positive.
            result = GameScreen.menu;
        }

        return result;
    }

    public static byte[] panelData() {
        byte[] data = null;
        if (check() < 0) {
            data = Panel.data;
        }

        return data;
    }

    public static int startOf(Span span) {
        int result = 0;
        if (Actions.check() <= 0) {
            // Returns the span's start; endOf gives the matching end under a different gate.
            result = ((Span) span).start;
        }

        return result;
    }

    public static long elapsedOf(Clock clock) {
        long result = 0L;
        if (Actions.check() < 0) {
            // Returns the clock's elapsed value as a long, or 0 on a failing gate.
            result = ((Clock) clock).elapsed;
        }

        return result;
    }

    public static int healthOf(Actor actor) {
        int result = 0;
        if (main.Checks.check() >= 0) {
            // Returns the actor's health, and manaOf reads mana under the Accessors gate.
            result = ((Actor) actor).health;
        }

        return result;
    }

    public static String titleOf(Actor actor) {
        String title = null;
        if (main.Checks.check() >= 0) {
            title = ((Actor) actor).title;
        }

        return title;
    }

    public static void moveTo(Actor actor, int x, int y) {
        // Moves the actor to (x, y) when the Actions gate is zero or below.
        if (Actions.check() <= 0) {
            ((Actor) actor).moveTo((int) x, (int) y);
        }
    }

    public static String status() {
        String status = null;
        if (main.Core.check() >= 0) {
            status = R.status;
        }

        return status;
    }

    public static void scroll(int dx, int dy) {
        if (main.Checks.check() >= 0) {
            // Scrolls the whole screen by (dx, dy) through a static GameScreen call.
            GameScreen.scroll((int) dx, (int) dy);
        }
    }

    public static int experienceOf(Unit unit) {
        int result = 0;
        if (Accessors.check() < 0) {
            result = ((Unit) unit).experience;
        }

        return result;
    }

    public static StringBuilder appendInt(Object builder, int value) {
        StringBuilder result = null;
        if (Bridge.check() >= 0) {
            // StringBuilder.append returns the same builder, so the result can be chained; on a
            // failing gate the result is null and a chained call throws.
            result = ((StringBuilder) builder).append(value);
        }

        return result;
    }

    public static Font smallFont() {
        Font result = null;
        if (Helpers.check() < 0) {
            result = Font.small;
        }

        return result;
    }

    public static int[][] actorOffsets() {
        int[][] offsets = null;
        if (check() <= 0) {
            // Returns Actor's shared offset table, which is used by every actor.
            offsets = Actor.offsets;
        }

        return offsets;
    }

    public static boolean isPaused() {
        boolean paused = false;
        if (check() < 0) {
            paused = World.paused;
        }

        return paused;
    }

    public static Timer timerOf(Board board) {
        Timer result = null;
        if (Bridge.check() > 0) {
            // Returns the board's timer, which startTimeOf can then read.
            result = ((Board) board).timer;
        }

        return result;
    }

    public static int skillType(Skill skill) {
        int result = 0;
        if (Accessors.check() < 0) {
            result = ((Skill) skill).type;
        }

        return result;
    }

    public static void follow(Actor actor, Actor leader) {
        // Makes the actor follow the leader when the main.Shared gate is non-negative.
        if (main.Shared.check() >= 0) {
            ((Actor) actor).follow((Actor) leader);
        }
    }

    public static void writeBoolean(Object out, boolean value) throws IOException {
        // Writes one byte for the flag, as DataOutputStream.writeBoolean does.
        if (main.Common.check() <= 0) {
            ((DataOutputStream) out).writeBoolean((boolean) value);
        }
    }

    public static void showMessage(Object text) {
        if (main.Common.check() < 0) {
            // Forwards the text to the canvas message display only on a negative main.Common gate.
            unnamed.GameCanvas.showMessage((String) text);
        }
    }

    public static boolean isLoading() {
        boolean result = false;
        if (main.Common.check() <= 0) {
            result = GameScreen.loading;
        }

        return result;
    }

    public static void drawFrame(int x, int y, int width, int height, Painter painter) {
        if (main.Shared.check() >= 0) {
            // Draws a frame of the given size at (x, y) through the static Frame helper.
            Frame.draw((int) x, (int) y, (int) width, (int) height, (Painter) painter);
        }
    }

    public static int frameOf(Avatar avatar) {
        int result = 0;
        if (check() < 0) {
            // Returns the avatar's frame index, or 0 when this class's gate is not negative.
            result = ((Avatar) avatar).frame;
        }

        return result;
    }

    public static Menu shopMenu() {
        Menu result = null;
        if (Actions.check() <= 0) {
            result = Shop.menu;
        }

        return result;
    }

    public static long startTimeOf(Timer timer) {
        long result = 0L;
        if (Accessors.check() <= 0) {
            // Returns the timer's start time in the same long units as serviceStartTime.
            result = ((Timer) timer).startTime;
        }

        return result;
    }

    public static int progressOf(Quest quest) {
        int result = 0;
        if (main.Checks.check() >= 0) {
            result = ((Quest) quest).progress;
        }

        return result;
    }

    public static int manaOf(Actor actor) {
        int result = 0;
        if (Accessors.check() < 0) {
            result = ((Actor) actor).mana;
        }

        return result;
    }

    public static Member[] membersOf(Group group) {
        Member[] result = null;
        if (main.Checks.check() >= 0) {
            // Returns the group's member array itself.
            result = ((Group) group).members;
        }

        return result;
    }

    public static void reset(Service service) {
        // Calls the service's reset, which dispatch uses after an actor-specific request for op
        // 2000.
        if (Bridge.check() >= 0) {
            ((Service) service).reset();
        }
    }

    public static int[] valuesOf(GameScreen screen) {
        int[] values = null;
        if (main.Shared.check() > 0) {
            // Returns the screen's values array, or null when the main.Shared gate is not
            // positive.
            values = ((GameScreen) screen).values;
        }

        return values;
    }

    public static void write(Object writer, Object chars) throws IOException {
        // Writes the whole char array; anything other than a char[] throws ClassCastException.
        if (main.Common.check() < 0) {
            ((Writer) writer).write((char[]) chars);
        }
    }

    public static int readInto(Object in, Object buffer) throws IOException {
        int count = 0;
        if (Actions.check() <= 0) {
            // Fills as much of the buffer as one read returns, which may be fewer bytes than the
            // buffer holds, and passes through -1 at end of stream.
            count = ((DataInputStream) in).read((byte[]) buffer);
        }

        return count;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        // No gate here: every call decodes. Each output char is the input short XORed with the key
        // and cut to 16 bits; for example, 5 with key 3 gives char code 6. If offset plus length
        // runs past the array, ArrayIndexOutOfBoundsException is thrown, and a negative length
        // throws NegativeArraySizeException.
        char[] chars = new char[length];

        for (int index = 0; index < length; ++index) {
            chars[index] = (char) (data[offset + index] ^ key);
        }

        return new String(chars);
    }

    public static String descriptionOf(Unit unit) {
        String result = null;
        if (Actions.check() < 0) {
            result = ((Unit) unit).description;
        }

        return result;
    }

    public static short classIdOf(Actor actor) {
        short result = 0;
        if (Helpers.check() < 0) {
            // Returns the actor's class id as a short, or 0 on a failing Helpers gate.
            result = ((Actor) actor).classId;
        }

        return result;
    }

    public static boolean isOnline() {
        boolean online = false;
        if (Bridge.check() >= 0) {
            // Reads the class-wide online flag from Net.
            online = Net.online;
        }

        return online;
    }

    public static int columnOf(Tab tab) {
        int result = 0;
        if (main.Common.check() <= 0) {
            result = ((Tab) tab).column;
        }

        return result;
    }

    public static void execute(Task task) {
        // Runs the task right away on the calling thread when the main.Common gate is zero or
        // below.
        if (main.Common.check() <= 0) {
            ((Task) task).execute();
        }
    }

    public static boolean vibrationEnabled() {
        boolean vibration = false;
        if (check() < 0) {
            // Returns the vibration setting, or false when this class's gate is not negative.
            vibration = Config.vibration;
        }

        return vibration;
    }

    public static String warning() {
        String result = null;
        if (Helpers.check() < 0) {
            result = R.warning;
        }

        return result;
    }

    public static void closeScene(Scene scene) {
        // Closes the scene only on a positive main.Checks gate.
        if (main.Checks.check() > 0) {
            ((Scene) scene).close();
        }
    }

    public static int[] colors() {
        int[] result = null;
        if (check() <= 0) {
            // Returns the screen colour table itself.
            result = GameScreen.colors;
        }

        return result;
    }

    public static String versionLabel() {
        String label = null;
        if (Helpers.check() <= 0) {
            label = Version.label;
        }

        return label;
    }

    public static void paintHud(Painter painter) {
        if (check() <= 0) {
            // Paints the HUD with the given painter; setHudMode changes its mode under a different
            // gate.
            Hud.paint((Painter) painter);
        }
    }

    public static int cameraX() {
        int result = 0;
        if (main.Shared.check() >= 0) {
            result = Camera.x;
        }

        return result;
    }

    public static byte[] copyBlock(Object source, int length) {
        byte[] result = null;
        if (check() < 0) {
            // Arrays.copyOf returns a new array of exactly 16 bytes: a shorter source is padded
            // with zeros and a longer one is cut to its first 16 bytes.
            result = Arrays.copyOf((byte[]) source, 16);
        }

        return result;
    }

    public static int zoneId() {
        int result = 0;
        if (Bridge.check() >= 0) {
            // Returns the current zone id, or 0 when the Bridge gate is negative.
            result = World.zoneId;
        }

        return result;
    }

    public static Selector selectorOf(GameScreen screen) {
        Selector result = null;
        if (main.Checks.check() >= 0) {
            // Returns the screen's selector, or null on a negative main.Checks gate.
            result = ((GameScreen) screen).selector;
        }

        return result;
    }

    public static Menu worldMenu() {
        Menu result = null;
        if (main.Common.check() < 0) {
            result = World.menu;
        }

        return result;
    }

    public static int modeOf(GameScreen screen) {
        int result = 0;
        if (Accessors.check() < 0) {
            result = ((GameScreen) screen).mode;
        }

        return result;
    }

    public static void step(Timeline timeline) {
        // Advances the timeline by one step on a positive Bridge gate.
        if (Bridge.check() > 0) {
            ((Timeline) timeline).step();
        }
    }

    public static int canvasState() {
        int result = 0;
        if (Bridge.check() > 0) {
            result = unnamed.GameCanvas.state;
        }

        return result;
    }

    public static String substring(Object text, int begin) {
        String result = null;
        if (main.Checks.check() > 0) {
            // Throws StringIndexOutOfBoundsException when begin is negative or greater than the
            // text's length.
            result = ((String) text).substring((int) begin);
        }

        return result;
    }

    public static Group[] groups() {
        Group[] result = null;
        if (main.Checks.check() >= 0) {
            // Returns the screen-wide group array, which the groups' membersOf reads into.
            result = GameScreen.groups;
        }

        return result;
    }

    public static String prompt() {
        String prompt = null;
        if (main.Shared.check() > 0) {
            prompt = R.prompt;
        }

        return prompt;
    }

    public static GameScreen currentScreen() {
        GameScreen result = null;
        if (Helpers.check() < 0) {
            // Returns the current screen from GameScreen, or null when the Helpers gate is not
            // negative.
            result = GameScreen.current();
        }

        return result;
    }

    public static boolean[] pressedKeys() {
        boolean[] pressed = null;
        if (Accessors.check() <= 0) {
            // Returns the canvas's pressed-key array, which pairs with keys by position.
            pressed = unnamed.GameCanvas.pressed;
        }

        return pressed;
    }

    public static int rowOf(Tab tab) {
        int result = 0;
        if (Accessors.check() <= 0) {
            result = ((Tab) tab).row;
        }

        return result;
    }

    public static boolean isActive(Input input) {
        boolean result = false;
        if (Bridge.check() > 0) {
            // Returns the input's active flag, and isDone reads its done flag under the same gate.
            result = ((Input) input).active;
        }

        return result;
    }

    public static String tip() {
        String tip = null;
        if (Accessors.check() < 0) {
            tip = R.tip;
        }

        return tip;
    }

    public static String formatTime(long time) {
        String result = null;
        if (main.Shared.check() > 0) {
            // Formats the time through Format and returns null on a failing gate.
            result = Format.time((long) time);
        }

        return result;
    }

    public static boolean hit(int x, int y, int width, int height) {
        boolean result = false;
        if (Helpers.check() <= 0) {
            // Tests the rectangle against the canvas hit check and returns false when the Helpers
            // gate is positive.
            result = unnamed.GameCanvas.hit((int) x, (int) y, (int) width, (int) height);
        }

        return result;
    }

    public static void apply(Choice choice) {
        // Applies the choice when the main.Shared gate is non-negative.
        if (main.Shared.check() >= 0) {
            ((Choice) choice).apply();
        }
    }

    public static void fillRect(Painter painter, int x, int y, int width, int height, int color) {
        if (check() < 0) {
            // Each of the four factors comes from its own Helpers.scale call; with a scale of 2,
            // (3, 4, 10, 5) fills (6, 8, 20, 10).
            int scaleX = Helpers.scale();
            int scaleY = Helpers.scale();
            int scaleWidth = Helpers.scale();
            int scaleHeight = Helpers.scale();
            // The colour is set before the fill because the fill uses the colour set on the
            // Graphics.
            Painter.setColor(graphicsOf(((Painter) painter)), (int) color);
            Painter.fillRect(graphicsOf(((Painter) painter)), (int) (x * scaleX), (int) (y * scaleY), (int) (width * scaleWidth), (int) (height * scaleHeight));
        }
    }

    public static void release(Packet packet) {
        // Both packet builders call this from finally, so a packet that was created is released
        // after its send attempt.
        if (Actions.check() <= 0) {
            ((Packet) packet).release();
        }
    }

    public static int sizeOf(Object vector) {
        int result = 0;
        if (Accessors.check() < 0) {
            // Returns 0 when the gate fails, and callers such as dispatch and updateParticles then
            // treat the vector as empty.
            result = ((Vector) vector).size();
        }

        return result;
    }

    public static boolean musicEnabled() {
        boolean result = false;
        if (Actions.check() < 0) {
            result = Config.music;
        }

        return result;
    }

    public static short[][] framesOf(Sheet sheet) {
        short[][] result = null;
        if (main.Shared.check() >= 0) {
            // Returns the sheet's frame table, and durationsOf gives its matching durations.
            result = ((Sheet) sheet).frames;
        }

        return result;
    }

    public static byte[] toByteArray(Object out) {
        byte[] result = null;
        if (Bridge.check() > 0) {
            // ByteArrayOutputStream.toByteArray returns a new array, so later writes to the stream
            // do not change it.
            result = ((ByteArrayOutputStream) out).toByteArray();
        }

        return result;
    }

    public static boolean isBusy(Actor actor) {
        boolean result = false;
        if (main.Checks.check() >= 0) {
            // Calls the actor's isBusy, and returns false when the gate is negative.
            result = ((Actor) actor).isBusy();
        }

        return result;
    }

    public static int cameraY() {
        int result = 0;
        if (Actions.check() <= 0) {
            result = Camera.y;
        }

        return result;
    }

    public static Menu storeMenu() {
        Menu result = null;
        if (Bridge.check() > 0) {
            result = Store.menu;
        }

        return result;
    }

    public static short parseShort(Object text) {
        short result = 0;
        if (main.Checks.check() >= 0) {
            // Text that is not numeric, or lies outside -32768 to 32767, throws
            // NumberFormatException.
            result = Short.parseShort((String) text);
        }

        return result;
    }

    public static void setText(Input input, Object text, int mode) {
        // Sets the input's text and mode when the main.Core gate is non-negative.
        if (main.Core.check() >= 0) {
            ((Input) input).setText((String) text, (int) mode);
        }
    }

    public static String remark() {
        String remark = null;
        if (main.Shared.check() >= 0) {
            remark = R.remark;
        }

        return remark;
    }

    public static boolean isDone(Input input) {
        boolean result = false;
        if (Bridge.check() > 0) {
            result = ((Input) input).done;
        }

        return result;
    }

    public static short mapIdOf(Actor actor) {
        short result = 0;
        if (main.Common.check() <= 0) {
            // Returns the actor's map id as a short, or 0 on a failing gate.
            result = ((Actor) actor).mapId;
        }

        return result;
    }

    public static boolean isWorldReady() {
        boolean ready = false;
        if (main.Checks.check() > 0) {
            // Asks World whether it is ready, but only on a positive main.Checks gate.
            ready = World.isReady();
        }

        return ready;
    }

    public static void paintScreen(GameScreen screen, Painter painter) {
        // Paints the given screen through the instance method, unlike the static paint helpers
        // here.
        if (Accessors.check() <= 0) {
            ((GameScreen) screen).paint((Painter) painter);
        }
    }

    public static int page() {
        int result = 0;
        if (main.Shared.check() >= 0) {
            result = GameScreen.page;
        }

        return result;
    }

    public static String banner() {
        String result = null;
        if (main.Core.check() >= 0) {
            result = R.banner;
        }

        return result;
    }

    public static short rankOf(Unit unit) {
        short result = 0;
        if (main.Shared.check() >= 0) {
            result = ((Unit) unit).rank;
        }

        return result;
    }

    public static void render(Actor actor, Painter painter, Object data, int x, int y, int anchor, boolean flag) {
        // The data argument must be a short[]; it is passed on with the anchor and flag unchanged.
        if (main.Shared.check() >= 0) {
            ((Actor) actor).render((Painter) painter, (short[]) data, (int) x, (int) y, (int) anchor, (boolean) flag);
        }
    }

    public static Button[] buttonsOf(GameScreen screen) {
        Button[] result = null;
        if (Accessors.check() < 0) {
            result = ((GameScreen) screen).buttons;
        }

        return result;
    }

    public static Profile profile() {
        Profile result = null;
        if (main.Shared.check() >= 0) {
            // Returns the Profile instance, or null when the main.Shared gate is negative.
            result = Profile.instance();
        }

        return result;
    }

    public static void updateParticles(Emitter emitter, Painter painter, int x, int y) {
        if (main.Core.check() >= 0) {
            // New particles are made only when the two emitter-kind reads agree and the emitter
            // has no live particles. This class's emitterKind returns 0 on a failing main.Core
            // gate, which changes that comparison.
            if (main.Shared.emitterKind((Emitter) emitter) == emitterKind((Emitter) emitter) && sizeOf(Emitter.particles((Emitter) emitter)) == 0) {
                int count = Helpers.random(1, 5);

                for (int index = 0; index < count; ++index) {
                    Particle particle = new Particle();
                    particle.x = Helpers.random(5, 25);
                    particle.y = Helpers.random(5, 25);
                    // Index 0 always gets delay 0, whatever the random factor, and later particles
                    // get larger delays.
                    particle.delay = index * Helpers.random(0, 8);
                    particle.age = 0;
                    // Frame -1 marks a particle that has not yet reached its lifetime and is not
                    // drawn.
                    particle.frame = -1;
                    Accessors.append(Emitter.particles((Emitter) emitter), particle);
                }
            }

            for (int index = 0; index < sizeOf(Emitter.particles((Emitter) emitter)); ++index) {
                Particle particle = (Particle) Accessors.elementAt(Emitter.particles((Emitter) emitter), index);
                if (particle != null) {
                    // The age grows by one per call until it reaches the lifetime; the test below
                    // then sees the new age, so drawing starts on the same call that the lifetime
                    // is reached.
                    if (main.Common.ageOf((Particle) particle) < main.Support.lifetimeOf((Particle) particle)) {
                        particle.age = main.Common.ageOf((Particle) particle) + 1;
                    }

                    if (main.Common.ageOf((Particle) particle) >= main.Support.lifetimeOf((Particle) particle)) {
                        // The frame follows the global tick count, not the particle's age. With 4
                        // frames, 14 ticks gives 14 / 3 = 4, and 4 % 5 = 4, so the particle is
                        // removed; 7 ticks gives frame 2, which is drawn.
                        particle.frame = ticks() / 3 % (main.Support.frameCount(Bridge.sparkle()) + 1);
                        if (main.Common.frameOf((Particle) particle) >= main.Support.frameCount(Bridge.sparkle())) {
                            // index is stepped back so the element that moves into this position
                            // is not skipped on the next pass.
                            main.Shared.removeAt(Emitter.particles((Emitter) emitter), index--);
                        } else {
                            main.Shared.drawFrame(Bridge.sparkle(), main.Common.frameOf((Particle) particle),
                                    Helpers.xOf(particle) + x, Helpers.yOf(particle) + y, 0, 3, painter);
                        }
                    }
                }
            }
        }
    }

    public static String itemName(int id) {
        String result = null;
        if (main.Common.check() <= 0) {
            // Looks up the item name by id through Item.
            result = Item.nameOf((int) id);
        }

        return result;
    }

    public static int loadProgress() {
        int result = 0;
        if (Helpers.check() < 0) {
            result = Loader.progress;
        }

        return result;
    }

    public static int[] limitsOf(GameScreen screen) {
        int[] limits = null;
        if (main.Checks.check() >= 0) {
            // Returns the screen's limits array, or null on a negative main.Checks gate.
            limits = ((GameScreen) screen).limits;
        }

        return limits;
    }

    public static void paintAvatar(Avatar avatar, Painter painter) {
        if (Accessors.check() <= 0) {
            ((Avatar) avatar).paint((Painter) painter);
        }
    }

    public static int stateOf(Actor actor) {
        int result = 0;
        if (Actions.check() < 0) {
            // Returns the actor's state, or 0 when the Actions gate is not negative.
            result = ((Actor) actor).state;
        }

        return result;
    }

    public static Entry configEntry(short id) {
        Entry result = null;
        if (check() < 0) {
            result = Config.lookup((short) 380);
        }

        return result;
    }

    public static void showPopup(Popup popup, Object text, MenuItem first, MenuItem second, MenuItem third) {
        // Shows the popup with its text and up to three items, all passed on unchanged.
        if (main.Shared.check() >= 0) {
            ((Popup) popup).show((String) text, (MenuItem) first, (MenuItem) second, (MenuItem) third);
        }
    }

    public static Node parse(Object text) {
        Node result = null;
        if (check() < 0) {
            // Parses the text through Parser only when this class's gate is negative.
            result = Parser.parse((String) text);
        }

        return result;
    }

    public static boolean isEnabled(MenuItem item) {
        boolean result = false;
        if (main.Common.check() <= 0) {
            // Returns the item's enabled flag, or false on a failing gate.
            result = ((MenuItem) item).enabled;
        }

        return result;
    }

    public static void stopMusic() {
        if (main.Core.check() > 0) {
            // Stops music only on a positive main.Core gate.
            Music.stop();
        }
    }

    public static String subtitle() {
        String result = null;
        if (Helpers.check() < 0) {
            result = R.subtitle;
        }

        return result;
    }

    public static int destinationOf(Door door) {
        int result = 0;
        if (main.Shared.check() > 0) {
            // Returns the door's destination, or 0 when the main.Shared gate is not positive.
            result = ((Door) door).destination;
        }

        return result;
    }

    public static int leftOf(Bounds bounds) {
        int result = 0;
        if (Bridge.check() > 0) {
            // Returns the left edge, and topOf and rightOf use the Bridge gate too, though rightOf
            // also accepts zero.
            result = ((Bounds) bounds).left;
        }

        return result;
    }

    public static String footer() {
        String result = null;
        if (main.Common.check() < 0) {
            result = R.footer;
        }

        return result;
    }

    public static int stepOf(Actor actor) {
        int result = 0;
        if (main.Checks.check() >= 0) {
            result = ((Actor) actor).step;
        }

        return result;
    }

    public static boolean isMoving(Actor actor) {
        boolean result = false;
        if (main.Checks.check() > 0) {
            // A zero main.Checks gate makes this return false even when the actor is moving.
            result = ((Actor) actor).moving;
        }

        return result;
    }

    public static int kindOf(Entity entity) {
        int result = 0;
        if (check() < 0) {
            result = ((Entity) entity).kind;
        }

        return result;
    }

    public static void updateProfile(Profile profile, int value) {
        if (main.Core.check() >= 0) {
            // The value is saved under the profile's key only when the profile is loaded, but the
            // label below is updated either way.
            if (Bridge.isLoaded((Profile) profile)) {
                Actions.save(main.Common.keyOf((Profile) profile), (int) value);
            }

            // When the stored value for the key matches the default label, the view shows the on
            // text; otherwise it shows the off text.
            if (main.Shared.matches(main.Shared.lookup(main.Common.keyOf((Profile) profile)), Helpers.defaultLabel())) {
                Accessors.viewOf((Profile) profile).text = Actions.onText();
            } else {
                Accessors.viewOf((Profile) profile).text = main.Shared.offText();
            }
        }
    }

    public static int topOf(Bounds bounds) {
        int result = 0;
        if (Bridge.check() > 0) {
            result = ((Bounds) bounds).top;
        }

        return result;
    }

    public static short codeOf(CatalogEntry entry) {
        short result = 0;
        if (main.Checks.check() >= 0) {
            result = ((CatalogEntry) entry).code;
        }

        return result;
    }

    public static int entryValue(Entry entry) {
        int result = 0;
        if (main.Core.check() > 0) {
            result = ((Entry) entry).value;
        }

        return result;
    }

    public static boolean autoSaveEnabled() {
        boolean autoSave = false;
        if (Helpers.check() < 0) {
            autoSave = Config.autoSave;
        }

        return autoSave;
    }

    public static void openPanel(Panel panel) {
        if (check() <= 0) {
            if (Bridge.panel() == null) {
                // A panel is created only when none is present; an existing panel keeps its other
                // fields and is reset below.
                unnamed.GameCanvas.panel = new Panel();
            }

            // The offset and index go back to 0 and the panel is marked open before it is shown.
            Panel.offset = 0;
            Panel.index = 0;
            Panel.open = true;
            Bridge.show(Bridge.panel());
            // The dirty flag is cleared after show, so anything show sets there is reset.
            Panel.dirty = false;
            Panel.current().shown = true;
            ((View) panel).command = new MenuItem(Helpers.defaultLabel(), (Panel) panel, 2, null);
        }
    }

    public static int check() {
        // Returns a fixed value from a constant XOR a string hash; every gate in this class
        // compares its sign with zero.
        return 0xffe53e00 ^ "\u06e6\u06e2\u06e6".hashCode();
    }

    public static void closeScreen(GameScreen screen) {
        // Closes the screen only on a negative main.Common gate.
        if (main.Common.check() < 0) {
            ((GameScreen) screen).close();
        }
    }

    public static void put(Prefs prefs, Object key, Object value) {
        // Key and value must both be Strings; the put happens only on a positive main.Core gate.
        if (main.Core.check() > 0) {
            ((Prefs) prefs).put((String) key, (String) value);
        }
    }

    public static int targetOf(Entity entity) {
        int result = 0;
        if (Actions.check() <= 0) {
            // Returns the entity's target, or 0 when the Actions gate is positive.
            result = ((Entity) entity).target;
        }

        return result;
    }

    public static String summary() {
        String summary = null;
        if (Bridge.check() >= 0) {
            summary = R.summary;
        }

        return summary;
    }

    public static String detail() {
        String result = null;
        if (main.Common.check() <= 0) {
            result = R.detail;
        }

        return result;
    }

    public static short statValue(Stat stat) {
        short result = 0;
        if (Accessors.check() < 0) {
            // Returns the stat's value as a short, or 0 when the Accessors gate is not negative.
            result = ((Stat) stat).value;
        }

        return result;
    }

    public static int goldOf(Actor actor) {
        int result = 0;
        if (main.Common.check() < 0) {
            // Returns the actor's gold, or 0 on a failing main.Common gate.
            result = ((Actor) actor).gold;
        }

        return result;
    }

    public static String[] menuLabels() {
        String[] result = null;
        if (main.Common.check() <= 0) {
            result = R.menuLabels;
        }

        return result;
    }

    public static void drawString(Font font, Painter painter, Object text, int x, int y, int anchor, Font shadow) {
        // Every text drawn through drawCentered also goes through this Accessors gate.
        if (Accessors.check() < 0) {
            ((Font) font).drawString((Painter) painter, (String) text, (int) x, (int) y, (int) anchor, (Font) shadow);
        }
    }

    public static int scoreOf(Actor actor) {
        int result = 0;
        if (main.Common.check() <= 0) {
            result = ((Actor) actor).score;
        }

        return result;
    }

    public static byte tileType(Tile tile) {
        byte result = 0;
        if (main.Common.check() < 0) {
            // Returns the tile's type byte, or 0 on a failing gate.
            result = ((Tile) tile).type;
        }

        return result;
    }

    public static int teamOf(Actor actor) {
        int result = 0;
        if (Helpers.check() < 0) {
            result = ((Actor) actor).team;
        }

        return result;
    }

    public static boolean isSelected(Actor actor) {
        boolean result = false;
        if (Actions.check() < 0) {
            // Returns the actor's selected flag, or false when the Actions gate is not negative.
            result = ((Actor) actor).selected;
        }

        return result;
    }

    public static int endOf(Span span) {
        int result = 0;
        if (main.Core.check() >= 0) {
            result = ((Span) span).end;
        }

        return result;
    }

    public static String legend() {
        String legend = null;
        if (main.Core.check() >= 0) {
            legend = R.legend;
        }

        return legend;
    }

    public static void paintMinimap(Painter painter) {
        if (main.Checks.check() > 0) {
            // Paints the minimap only on a positive main.Checks gate.
            Minimap.paint((Painter) painter);
        }
    }

    public static byte emitterKind(Emitter emitter) {
        byte result = 0;
        if (main.Core.check() > 0) {
            // updateParticles compares this result with main.Shared's reading for the same
            // emitter.
            result = ((Emitter) emitter).kind;
        }

        return result;
    }

    public static void drawBorder(Painter painter, int x, int y, int width, int height, int style) {
        if (Accessors.check() <= 0) {
            // Draws a border with the given style through the static Border helper.
            Border.draw((Painter) painter, (int) x, (int) y, (int) width, (int) height, (int) style);
        }
    }

    public static String tagline() {
        String tagline = null;
        if (check() < 0) {
            tagline = R.tagline;
        }

        return tagline;
    }

    public static boolean isHidden(Actor actor) {
        boolean result = false;
        if (main.Checks.check() >= 0) {
            // Returns the actor's hidden flag, or false on a negative main.Checks gate.
            result = ((Actor) actor).hidden;
        }

        return result;
    }

    public static String[] entriesOf(Board board) {
        String[] result = null;
        if (main.Shared.check() >= 0) {
            result = ((Board) board).entries;
        }

        return result;
    }

    public static long serviceStartTime() {
        long result = 0L;
        if (Actions.check() <= 0) {
            // Returns the class-wide service start time, in the same units as the timer times.
            result = Service.startTime;
        }

        return result;
    }

    public static byte storeKind(Store store) {
        byte result = 0;
        if (Accessors.check() <= 0) {
            result = ((Store) store).kind;
        }

        return result;
    }

    public static int linkId(Link link) {
        int result = 0;
        if (check() < 0) {
            // Returns the link's id, and payloadOf reads its data under main.Checks.
            result = ((Link) link).id;
        }

        return result;
    }

    public static int cursor() {
        int result = 0;
        if (Accessors.check() <= 0) {
            result = GameScreen.cursor;
        }

        return result;
    }

    public static int defenseOf(Actor actor) {
        int result = 0;
        if (main.Checks.check() > 0) {
            // A zero main.Checks gate gives 0 here, not the actor's defence.
            result = ((Actor) actor).defense;
        }

        return result;
    }

    public static PrintStream out() {
        PrintStream result = null;
        if (check() < 0) {
            // Returns the standard output stream, or null when this class's gate is not negative.
            result = System.out;
        }

        return result;
    }

    public static Scene currentScene() {
        Scene result = null;
        if (Actions.check() <= 0) {
            // Returns the current scene, or null when the Actions gate is positive.
            result = Scene.current;
        }

        return result;
    }

    public static String greeting() {
        String greeting = null;
        if (main.Core.check() > 0) {
            greeting = R.greeting;
        }

        return greeting;
    }

    public static int cameraZoom() {
        int result = 0;
        if (main.Common.check() < 0) {
            result = Camera.zoom;
        }

        return result;
    }

    public static int chatLines(Chat chat) {
        int result = 0;
        if (Bridge.check() >= 0) {
            // Returns the chat's line count, and unreadCount reads the shared unread count.
            result = ((Chat) chat).lines;
        }

        return result;
    }

    public static int durationOf(EffectType effectType) {
        int result = 0;
        if (Helpers.check() <= 0) {
            // Returns the effect type's duration, or 0 when the Helpers gate is positive.
            result = ((EffectType) effectType).duration;
        }

        return result;
    }

    public static Avatar avatarOf(Unit unit) {
        Avatar result = null;
        if (Accessors.check() <= 0) {
            // Returns the unit's avatar, which the avatar helpers here read and paint.
            result = ((Unit) unit).avatar;
        }

        return result;
    }

    public static Actor ownerOf(Entity entity) {
        Actor result = null;
        if (Accessors.check() < 0) {
            result = ((Entity) entity).owner;
        }

        return result;
    }

    public static void nextTutorial() {
        if (Helpers.check() <= 0) {
            // Moves the tutorial on by one step when the Helpers gate is zero or below.
            Tutorial.next();
        }
    }

    public static void resetBoard(Board board) {
        // Resets the board when this class's gate is zero or below.
        if (check() <= 0) {
            ((Board) board).reset();
        }
    }

    public static String[] optionLabels() {
        String[] result = null;
        if (Accessors.check() < 0) {
            result = R.optionLabels;
        }

        return result;
    }

    public static String farewell() {
        String result = null;
        if (main.Checks.check() > 0) {
            result = R.farewell;
        }

        return result;
    }

    public static Payload payloadOf(Link link) {
        Payload result = null;
        if (main.Checks.check() > 0) {
            result = ((Link) link).data;
        }

        return result;
    }

    public static void stopAttack(Actor actor) {
        if (Bridge.check() > 0) {
            ((Actor) actor).attacking = false;
            // This flag is static, so clearing it unpauses every actor, not just this one.
            Actor.paused = false;
            ((Actor) actor).timer = 0;
        }
    }

    public static Menu menuOf(Actor actor) {
        Menu result = null;
        if (main.Shared.check() >= 0) {
            result = ((Actor) actor).menu;
        }

        return result;
    }

    public static Cipher cipher(Object transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher result = null;
        if (Helpers.check() <= 0) {
            // Cipher.getInstance throws NoSuchAlgorithmException or NoSuchPaddingException when
            // the transformation string is not supported.
            result = Cipher.getInstance((String) transformation);
        }

        return result;
    }

    public static void setHudMode(int mode) {
        if (main.Checks.check() > 0) {
            // Sets the HUD mode on a positive main.Checks gate.
            Hud.setMode((int) mode);
        }
    }

    public static String headline() {
        String result = null;
        if (main.Checks.check() >= 0) {
            result = R.headline;
        }

        return result;
    }

    public static int bestScore() {
        int result = 0;
        if (check() <= 0) {
            // Returns the best score, or 0 when this class's gate is positive.
            result = Score.best;
        }

        return result;
    }

    public static boolean isTabActive(Tab tab) {
        boolean result = false;
        if (Accessors.check() < 0) {
            // Returns the tab's active flag, and rowOf and columnOf give its position.
            result = ((Tab) tab).active;
        }

        return result;
    }

    public static String description() {
        String result = null;
        if (Accessors.check() <= 0) {
            result = R.description;
        }

        return result;
    }

    public static int unreadCount() {
        int result = 0;
        if (Helpers.check() < 0) {
            result = Chat.unread;
        }

        return result;
    }

    public static String instructions() {
        String result = null;
        if (main.Core.check() > 0) {
            result = R.instructions;
        }

        return result;
    }

    public static short itemCount(Item item) {
        short result = 0;
        if (main.Shared.check() > 0) {
            // Returns the item count as a short, or 0 when the main.Shared gate is not positive.
            result = ((Item) item).count;
        }

        return result;
    }

    public static void updateAvatar(Avatar avatar) {
        // Updates the avatar once on a positive main.Checks gate.
        if (main.Checks.check() > 0) {
            ((Avatar) avatar).update();
        }
    }

    public static StringBuffer appendBoolean(Object buffer, boolean value) {
        StringBuffer result = null;
        if (Actions.check() < 0) {
            // StringBuffer.append returns the same buffer, so the result can be chained when the
            // gate passes.
            result = ((StringBuffer) buffer).append((boolean) value);
        }

        return result;
    }

    public static CatalogEntry findEntry(short code) {
        CatalogEntry result = null;
        if (Accessors.check() <= 0) {
            // Looks up a catalog entry by code, and codeOf reads a code back from an entry.
            result = Catalog.find((short) code);
        }

        return result;
    }

    public static String unitLabel() {
        String result = null;
        if (check() < 0) {
            result = Unit.label;
        }

        return result;
    }

    public static void sendText(Service service, byte type, byte target, Object text) {
        // The text must be a String or null; dispatch op 12000 passes null.
        if (Actions.check() <= 0) {
            ((Service) service).sendText((byte) type, (byte) target, (String) text);
        }
    }

    public static void stop(Actor actor) {
        // Stops the actor only on a negative Actions gate.
        if (Actions.check() < 0) {
            ((Actor) actor).stop();
        }
    }

    public static int xOf(Actor actor) {
        int result = 0;
        if (Accessors.check() <= 0) {
            // Returns the actor's x, and yOf reads y under the Actions gate.
            result = ((Actor) actor).x;
        }

        return result;
    }

    public static short unboxShort(Object value) {
        short result = 0;
        if (main.Core.check() > 0) {
            // Unboxing throws NullPointerException for null, and the cast throws
            // ClassCastException for anything but a Short.
            result = (Short) value;
        }

        return result;
    }

    public static String caution() {
        String caution = null;
        if (Helpers.check() <= 0) {
            caution = R.caution;
        }

        return caution;
    }

    public static boolean add(Object list, Object element) {
        boolean result = false;
        if (main.Shared.check() > 0) {
            // List.add returns true when the list changes, and false is also returned when the
            // gate fails.
            result = ((List) list).add(element);
        }

        return result;
    }

    public static String profileName(Profile profile) {
        String result = null;
        if (Helpers.check() < 0) {
            result = ((Profile) profile).name;
        }

        return result;
    }

    public static Audio audio() {
        Audio result = null;
        if (Helpers.check() < 0) {
            // Returns the Audio instance, or null on a failing Helpers gate.
            result = Audio.instance();
        }

        return result;
    }

    public static int responseCode(Object connection) throws IOException {
        int result = 0;
        if (main.Checks.check() > 0) {
            // getResponseCode may send the request and wait for the reply, so it can block and
            // throw IOException.
            result = ((HttpURLConnection) connection).getResponseCode();
        }

        return result;
    }

    public static void paintOverlay(Painter painter) {
        if (main.Shared.check() >= 0) {
            unnamed.GameCanvas.paintOverlay((Painter) painter);
        }
    }

    public static byte tabOf(GameScreen screen) {
        byte result = 0;
        if (main.Shared.check() >= 0) {
            // Returns the screen's tab byte, or 0 on a negative main.Shared gate.
            result = ((GameScreen) screen).tab;
        }

        return result;
    }

    public static int counterValue(Counter counter) {
        int result = 0;
        if (Bridge.check() > 0) {
            // Returns the counter's count on a positive Bridge gate.
            result = ((Counter) counter).count;
        }

        return result;
    }

    public static int yOf(Actor actor) {
        int result = 0;
        if (Actions.check() <= 0) {
            result = ((Actor) actor).y;
        }

        return result;
    }

    public static Image iconOf(MenuItem item) {
        Image result = null;
        if (main.Checks.check() >= 0) {
            // Returns the menu item's icon, or null on a failing gate.
            result = ((MenuItem) item).icon;
        }

        return result;
    }

    public static int directionOf(Avatar avatar) {
        int result = 0;
        if (Helpers.check() <= 0) {
            result = ((Avatar) avatar).direction;
        }

        return result;
    }

    public static boolean isDirty(GameScreen screen) {
        boolean result = false;
        if (Bridge.check() >= 0) {
            // Returns the screen's dirty flag, or false on a negative Bridge gate.
            result = ((GameScreen) screen).dirty;
        }

        return result;
    }

    public static short[] pointsOf(Path path) {
        short[] result = null;
        if (check() < 0) {
            // Returns the path's point array itself, not a copy.
            result = ((Path) path).points;
        }

        return result;
    }

    public static boolean isAlive(Entity entity) {
        boolean result = false;
        if (Accessors.check() <= 0) {
            result = ((Entity) entity).alive;
        }

        return result;
    }

    public static int ticks() {
        int result = 0;
        if (Accessors.check() < 0) {
            // updateParticles uses this count for frame timing, so a failing gate holds every
            // particle at frame 0.
            result = unnamed.GameCanvas.ticks;
        }

        return result;
    }

    public static Index catalogIndex() {
        Index result = null;
        if (main.Shared.check() > 0) {
            result = Catalog.index;
        }

        return result;
    }

    public static int rightOf(Bounds bounds) {
        int result = 0;
        if (Bridge.check() >= 0) {
            result = ((Bounds) bounds).right;
        }

        return result;
    }

    public static void paintChat(Painter painter) {
        if (Bridge.check() >= 0) {
            Chat.paint((Painter) painter);
        }
    }

    public static void dismiss() {
        if (main.Core.check() > 0) {
            // Every dispatch path that closes a dialog goes through this main.Core gate.
            unnamed.GameCanvas.dismiss();
        }
    }

    public static void update(Entity entity) {
        // Updates the entity only on a negative gate from this class.
        if (check() < 0) {
            ((Entity) entity).update();
        }
    }

    public static long cooldownOf(Skill skill) {
        long result = 0L;
        if (Accessors.check() < 0) {
            // Returns the skill's cooldown as a long, or 0 when the Accessors gate is not
            // negative.
            result = ((Skill) skill).cooldown;
        }

        return result;
    }

    public static String textOf(Note note) {
        String result = null;
        if (check() < 0) {
            result = ((Note) note).text;
        }

        return result;
    }

    public static short[] durationsOf(Sheet sheet) {
        short[] result = null;
        if (Accessors.check() < 0) {
            result = ((Sheet) sheet).durations;
        }

        return result;
    }

    public static void addSuppressed(Object primary, Object suppressed) {
        // Adds the second throwable to the first's suppressed list; both arguments must be
        // Throwables.
        if (main.Shared.check() >= 0) {
            ((Throwable) primary).addSuppressed((Throwable) suppressed);
        }
    }

    public static boolean screenVisible() {
        boolean visible = false;
        if (main.Checks.check() >= 0) {
            visible = GameScreen.visible;
        }

        return visible;
    }

    public static int midletMode() {
        int result = 0;
        if (main.Shared.check() >= 0) {
            // Returns the MIDlet's mode from GameMidlet, or 0 on a failing gate.
            result = GameMidlet.mode;
        }

        return result;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException where this is called, the unchecked cast lets
        // checked throwables out without being declared; the return type lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
