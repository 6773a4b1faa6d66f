/*
 * Turns incoming binary packets into game-state changes, and also defines a small timed visual
 * record with a position, a sprite, a colour and two-slot offset arrays. handlePacket reads one
 * signed flag byte and switches on it. Each branch then reads its own fields in a fixed order and
 * writes them into the player, into actors found by id, or into the shop, inventory, enemies,
 * creatures, sprites or screens. The private helpers take over sub-formats or forward
 * already-parsed arrays, and each runs its action only when a gate value passes. A static short
 * table is filled at class load and can be cleared; getCodes() hands it to the text-building
 * calls, which take an offset, a length and a key.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import game2.main.SessionState;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import java.io.IOException;

public final class Particle {

    /**
     * Shared table returned by getCodes(). initCodeTable fills it at class load and clearCodeTable
     * sets it to null. The (offset, length) slices used in this class sit back to back, from 0..7
     * and 8..20 up to 281..292, so callers depend on indices 0 to 292 being present.
     */
    private static short[] codes;
    /**
     * Set from FieldAccessor.currentTick() by the five-argument constructor.
     */
    int lastTick;
    /**
     * Milliseconds from GameAccessors.getTimeMillis(), taken at the end of the five-argument
     * constructor after a first reset to 0.
     */
    long startTime;
    /**
     * Fixed at 150 by the five-argument constructor; nothing here changes it afterwards.
     */
    long duration;
    /**
     * Starts at 0 in the five-argument constructor.
     */
    int state;
    int speed;
    /**
     * Game tick from ConfigAccess.getTick() at construction; it is a separate clock from lastTick.
     */
    int startTick;
    int originX;
    int originY;
    int angle;
    int spriteId;
    /**
     * Set to 1.0F by the five-argument constructor; the no-argument constructor leaves it at 0.
     */
    float scale;
    int layer;
    /**
     * Briefly set to 16711680 (0xFF0000) and then overwritten by the constructor's color argument,
     * so the argument always wins.
     */
    int color;
    /**
     * True after the five-argument constructor and false after the no-argument one.
     */
    boolean visible;
    /**
     * Two entries, both seeded with originX; yOffsets below is seeded the same way with originY.
     */
    int[] xOffsets;
    int[] yOffsets;

    static {
        // Registration with the id 119 runs before the table is built. After that, initCodeTable
        // makes getCodes() usable as soon as the class is loaded.
        Static.regClass(119);
        // Without this call codes would stay null, and getCodes() would pass null to every
        // text-building call in handlePacket.
        initCodeTable();
    }

    /**
     * Builds a new array on every call, replacing whatever codes held. This also refills the table
     * after clearCodeTable has emptied it.
     */
    public static void initCodeTable() {
        codes = new short[]{1210, 1184, 1209, 1193, 1260, 1189, 1265, 1260, 2542, 2543, 2537, 2464, 2531, 2536, 2549,
                2553, 2533, 2542, 2464, 2493, 2464, 1574, 1592, 1579, 1640, 1537, 1548, 1653, 1640, 675, 693, 676, 720,
                672, 703, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675,
                675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675,
                675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 675, 643, 643, 720, 648, 717,
                720, 1710, 1783, 1715, 1710, 1067, 1056, 1065, 1048, 1063, 1083, 1141, 1128, 3269, 3272, 3265, 3284,
                3217, 3297, 3294, 3266, 3212, 3217, 3105, 3130, 3133, 3109, 3154, 3123, 3126, 3154, 3074, 3079, 3088,
                3102, 3099, 3089, 3154, 3131, 3126, 3151, 3154, 815, 819, 830, 806, 826, 813, 790, 795, 866, 895, 2486,
                2533, 2557, 2559, 2554, 2554, 2527, 2514, 2475, 2486, 931, 929, 938, 940, 902, 929, 930, 938, 903, 906,
                1011, 1006, 718, 669, 645, 647, 642, 642, 679, 682, 723, 718, 2292, 2295, 2295, 2225, 2264, 2261, 2220,
                2225, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2499, 2447,
                2445, 2458, 2439, 2433, 2432, 2472, 2434, 2447, 2441, 2527, 2516, 2510, 2510, 2645, 2639, 2645, 2953,
                3034, 3008, 359, 359, 292, 289, 299, 294, 288, 381, 359, 1391, 1391, 1391, 1286, 1291, 1318, 1314, 1326,
                1320, 1322, 1289, 1315, 1326, 1320, 1397, 1391, 815, 813, 813, 618, 635, 617, 617, 2901, 2889, 2902,
                2889, 2899, 1062, 1056, 1078, 1057, 1042, 1084, 1025, 1053, 1026, 1053, 1031, 856, 852, 845, 789, 837,
                852, 850, 848, 776, 789, 403, 464, 454, 449, 449, 403, 451, 466, 468, 470, 398, 403};
    }

    /**
     * Casts values to int[]; every caller in this class passes an int[], so the cast holds.
     * mob.init runs only when ValueAccessors.gateValue() is zero or more. Otherwise the fields the
     * caller has already read are dropped and the mob is left unchanged.
     */
    private static void initMob(Mob mob, byte kind, short posX, short posY, Actor2[] targets, Object values) {
        if (ValueAccessors.gateValue() >= 0) {
            mob.init(kind, posX, posY, targets, (int[]) values);
        }
    }

    /**
     * Returns the shared table only while ConfigAccess.getSpecialKey() is negative, and null
     * otherwise. Each call re-checks the key, so two calls in one packet can get different results
     * if the key changes in between.
     */
    private static short[] getCodes() {
        short[] table;
        if (ConfigAccess.getSpecialKey() < 0) {
            table = codes;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Forwards kind unchanged as the last argument of setPath. It acts only when
     * StaticFieldAccessors.getCount() is positive, so a count of 0 leaves the creature's path
     * untouched.
     */
    private static void applyCreature(Creature2 creature, Actor2[] targets, Object values, byte kind) {
        if (StaticFieldAccessors.getCount() > 0) {
            creature.setPath(targets, (int[]) values, kind);
        }
    }

    /**
     * Parses the body of a flag -127 packet. A type byte comes first; type 0 carries a glyph list
     * plus mode, value and extra and starts the puzzle screen, while type 1 carries only a glyph
     * list and replaces the screen's glyphs. Any other type reads nothing more. The whole parse
     * runs only when gateValue() is zero or more.
     */
    private static void readCommandBody(BinaryBuffer buffer) {
        if (ValueAccessors.gateValue() >= 0) {
            try {
                // Each field read goes through GuardedAccessors.readField(buffer), so every call
                // advances the same buffer and the reads must stay in wire order.
                byte type = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                if (type == 0) {
                    byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // count is a signed byte. A negative value makes the allocation throw
                    // NegativeArraySizeException, which this method's IOException catch does not
                    // handle, so it reaches handlePacket's outer catch.
                    short[] glyphs = new short[count];
                    for (int i = 0; i < count; i++) {
                        glyphs[i] = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    }

                    // Field order for type 0: count, count shorts, a mode byte, an int value and
                    // one extra short.
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    int value = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    short extra = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    PuzzleScreen screen = StaticFieldAccessors.getTarget();
                    // The screen starts only when getDepth2() is negative. Every field has already
                    // been consumed either way, so the buffer is left at the end of the body.
                    if (GuardedAccess.getDepth2() < 0) {
                        screen.start(glyphs, mode, value, extra);
                    }

                    return;
                }

                // Type 1 has the same glyph-list layout as type 0 but no trailing fields.
                if (type == 1) {
                    byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    short[] glyphs = new short[count];
                    for (int i = 0; i < count; i++) {
                        glyphs[i] = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    }

                    PuzzleScreen screen = StaticFieldAccessors.getTarget();
                    // The glyphs are applied only when FieldAccessor.getGateFlag() is negative.
                    if (FieldAccessor.getGateFlag() < 0) {
                        screen.setGlyphs(glyphs);
                    }

                    return;
                }
            } catch (IOException e) {
                // A read failure here is printed and the method returns. Glyphs already read are
                // not applied, because the screen calls come after all reads.
                GuardedAccess.printTrace(e);
            }
        }
    }

    /**
     * Two drawing steps in a fixed order: the frame through StaticFieldAccessors, then
     * FieldAccessor.drawFrame at (x, y) with the fixed arguments 1 and 2. The frame value is
     * passed only to the first call.
     */
    public static void applyUpdate(Graphics2 graphics, int x, int y, int frame) {
        StaticFieldAccessors.drawFrame(graphics, frame);
        FieldAccessor.drawFrame(graphics, x, y, 1, 2);
    }

    /**
     * Reads one flag byte and handles the rest of the packet according to that flag. A flag with
     * no case reaches default and reads nothing more. Branches change state as they read, so an
     * exception part way through leaves the earlier writes in place. Flags -128 and 127 have their
     * own catch, which prints the trace instead of falling to the outer catch.
     */
    public static void handlePacket(BinaryBuffer buffer) {
        try {
            switch (CommandRouter.readFlag(buffer)) {
                // Actor effect. Wire order is a mode byte, then an int actor id. An id equal to
                // the player's id resolves to the player; any other id goes through lookupById,
                // which can return null.
                case -128: {
                    try {
                        byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        Actor2 actor;
                        if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                            actor = ConfigAccess.getPlayer();
                        } else {
                            actor = GuardedAccess.lookupById(actorId);
                        }

                        if (mode == 0) {
                            // Mode 0 reads five more fields (short effect id, byte, byte, short
                            // length, byte) before the null check. They are consumed even when no
                            // actor is found.
                            short effectId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            byte first = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            byte second = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            short length = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            byte third = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            if (actor != null) {
                                // The Creature3 is built with the actor and the five fields in the
                                // same order as on the wire.
                                StaticFieldAccessors.attachEffect(actor,
                                        new Creature3(effectId, actor, first, second, length, third));
                            }

                            return;
                        }

                        // Mode 1 carries only an effect id, which is set with 0 as the middle
                        // argument.
                        if (mode == 1) {
                            short effectId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            if (actor != null) {
                                StaticFieldAccessors.setEffect(actor, 0, effectId);
                            }

                            return;
                        }

                        // Mode 2 clears the effect with setEffect(actor, -1, 0). Any other mode,
                        // or a missing actor, returns without further reads.
                        if (mode != 2 || actor == null) {
                            return;
                        }

                        StaticFieldAccessors.setEffect(actor, -1, 0);
                        return;
                    } catch (Exception e) {
                        // Failures in this branch are printed here rather than reaching the outer
                        // catch.
                        GuardedAccess.printTrace(e);
                        return;
                    }
                }
                case -127:
                    // The whole body is parsed by readCommandBody, including its own gate check.
                    readCommandBody(buffer);
                    return;
                case -126: {
                    // Mode 1 skips one byte and then reads two UTF strings for openUrl on the
                    // current screen. Mode 0 reads a single string for showMessage. Any other mode
                    // reads nothing more.
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    if (mode == 1) {
                        CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        String first = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                        String second = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                        GuardedAccessors.openUrl(CommandRouter.getCurrentScreen(), first, second);
                    }

                    // Mode 1 also reaches this test. It fails there, so no extra string is read
                    // after openUrl.
                    if (mode == 0) {
                        GuardedAccess.showMessage(CommandRouter.getCurrentScreen(),
                                ConfigAccess.readUtf(GuardedAccessors.readField(buffer)));
                        return;
                    }

                    return;
                }
                case -125: {
                    // The session object from createSession() has its waiting flag cleared before
                    // the panel data is read.
                    CommandRouter.createSession().waiting = false;
                    String label = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                    byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // The label and count are applied to the selected panel before the per-item
                    // loop fills in labels and states.
                    CommandRouter.setLabelForKind(GuardedAccessors.getSelectedPanel(), count, label);
                    for (int i = 0; i < count; i++) {
                        // Each item takes a UTF label followed by one state byte; the panel's
                        // items are indexed 0 to count-1.
                        StaticFieldAccessors.getPanelItems(GuardedAccessors.getSelectedPanel())[i].label = ConfigAccess
                                .readUtf(GuardedAccessors.readField(buffer));
                        byte itemState = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        // The wire state is remapped: 0 becomes 1, 1 becomes 0 and 2 stays 2. For
                        // example, itemState 1 ends in setState(item, 0). Any other byte leaves
                        // that item's state as it was.
                        if (itemState == 0) {
                            GameAccessors.setState(StaticFieldAccessors.getPanelItems(GuardedAccessors.getSelectedPanel())[i],
                                    1);
                        }

                        if (itemState == 1) {
                            GameAccessors.setState(StaticFieldAccessors.getPanelItems(GuardedAccessors.getSelectedPanel())[i],
                                    0);
                        }

                        if (itemState == 2) {
                            GameAccessors.setState(StaticFieldAccessors.getPanelItems(GuardedAccessors.getSelectedPanel())[i],
                                    2);
                        }
                    }

                    return;
                }
                case -124: {
                    // A mode byte, then a kind byte. Kind 0 addresses an actor by int id and kind
                    // 1 addresses a slot by byte. Mode 1 switches an effect on, and other modes
                    // switch it off.
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    byte kind = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    if (kind == 0) {
                        // Only mode 2 carries a target id. If the id matches neither the player
                        // nor a known actor, the current target is kept.
                        if (mode == 2) {
                            int targetId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                            if (targetId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                ConfigAccess.setTarget(ConfigAccess.getPlayer());
                            } else if (GuardedAccess.lookupById(targetId) != null) {
                                ConfigAccess.setTarget(GuardedAccess.lookupById(targetId));
                            }
                        }

                        // The effect number is read before the actor id; the code below tests it
                        // against 32, 33 and 39 to 42.
                        int effect = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                        int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        // Combines table text at 138..147, actorId, table text at 148..157 and
                        // effect into a StringBuffer.
                        FieldAccessor.appendInt(
                                StateAccessors.appendText(
                                        FieldAccessor.appendInt(
                                                new StringBuffer(StaticFieldAccessors.getString(getCodes(), 138, 10, 863)),
                                                actorId),
                                        Platform.decode(getCodes(), 148, 10, 2454)),
                                effect);
                        // Effect 32 links actors. In mode 1 a second id follows. The player's own
                        // id links the other actor to the player. A known actor is linked to the
                        // other actor, unless the other id is the player's, in which case it is
                        // linked to the player. Other modes read no second id and unlink the
                        // player or the found actor.
                        if (effect == 32) {
                            if (mode == 1) {
                                // otherId is on the wire only in mode 1, so it is read inside this
                                // branch.
                                int otherId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                                if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    // linkType receives the effect number, which is always 32 at
                                    // this point.
                                    ConfigAccess.getPlayer().linkType = effect;
                                    CommandRouter.linkTo(GuardedAccess.lookupById(otherId), ConfigAccess.getPlayer());
                                } else if (GuardedAccess.lookupById(actorId) != null
                                        && otherId != ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    GuardedAccess.lookupById(actorId).linkType = effect;
                                    CommandRouter.linkTo(GuardedAccess.lookupById(otherId), GuardedAccess.lookupById(actorId));
                                } else if (GuardedAccess.lookupById(actorId) != null
                                        && otherId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    GuardedAccess.lookupById(actorId).linkType = effect;
                                    CommandRouter.linkTo(ConfigAccess.getPlayer(), GuardedAccess.lookupById(actorId));
                                }

                            } else if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                ValueAccessors.unlink(ConfigAccess.getPlayer());
                            } else if (GuardedAccess.lookupById(actorId) != null) {
                                ValueAccessors.unlink(GuardedAccess.lookupById(actorId));
                            }

                        }

                        // Effect 33 sets stunned in mode 1. In other modes it calls resetState
                        // instead of clearing the flag directly.
                        if (effect == 33) {
                            if (mode == 1) {
                                if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    ConfigAccess.getPlayer().stunned = true;
                                } else if (GuardedAccess.lookupById(actorId) != null) {
                                    GuardedAccess.lookupById(actorId).stunned = true;
                                }

                            } else if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                GameAccessors.resetState(ConfigAccess.getPlayer());
                            } else if (GuardedAccess.lookupById(actorId) != null) {
                                GameAccessors.resetState(GuardedAccess.lookupById(actorId));
                            }

                        }

                        // Effects 39, 40 and 41 follow one pattern for rooted, blinded and
                        // silenced. Mode 1 sets the flag on the player or on the found actor, and
                        // any other mode clears it. An unknown actor id changes nothing.
                        if (effect == 39) {
                            if (mode == 1) {
                                if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    ConfigAccess.getPlayer().rooted = true;
                                } else if (GuardedAccess.lookupById(actorId) != null) {
                                    GuardedAccess.lookupById(actorId).rooted = true;
                                }

                            } else if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                ConfigAccess.getPlayer().rooted = false;
                            } else if (GuardedAccess.lookupById(actorId) != null) {
                                GuardedAccess.lookupById(actorId).rooted = false;
                            }

                        }

                        if (effect == 40) {
                            if (mode == 1) {
                                if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    ConfigAccess.getPlayer().blinded = true;
                                } else if (GuardedAccess.lookupById(actorId) != null) {
                                    GuardedAccess.lookupById(actorId).blinded = true;
                                }

                            } else if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                ConfigAccess.getPlayer().blinded = false;
                            } else if (GuardedAccess.lookupById(actorId) != null) {
                                GuardedAccess.lookupById(actorId).blinded = false;
                            }

                        }

                        if (effect == 41) {
                            if (mode == 1) {
                                if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    ConfigAccess.getPlayer().silenced = true;
                                } else if (GuardedAccess.lookupById(actorId) != null) {
                                    GuardedAccess.lookupById(actorId).silenced = true;
                                }

                            } else if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                ConfigAccess.getPlayer().silenced = false;
                            } else if (GuardedAccess.lookupById(actorId) != null) {
                                GuardedAccess.lookupById(actorId).silenced = false;
                            }

                        }

                        // Effect 42 applies only to the player. For any other actor id the hidden
                        // flag is not touched.
                        if (effect == 42) {
                            if (mode == 1) {
                                if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    ConfigAccess.getPlayer().hidden = true;
                                }

                            } else if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                ConfigAccess.getPlayer().hidden = false;
                            }

                        }

                    }

                    // Kind 1 targets a slot rather than an actor. The effect number comes first,
                    // then a slot byte; StateAccessors.getFlag(slot) supplies the object each
                    // effect acts on.
                    if (kind == 1) {
                        int effect = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                        byte slot = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        // Combines table slices 158..169, 170..179 and 180..187 with slot, effect
                        // and mode.
                        FieldAccessor.appendInt(
                                StateAccessors.appendText(
                                        FieldAccessor.appendInt(
                                                StateAccessors.appendText(
                                                        FieldAccessor.appendInt(
                                                                new StringBuffer(StateAccessors.getText(getCodes(), 158, 12, 974)),
                                                                slot),
                                                        FieldAccessor.getString(getCodes(), 170, 10, 750)),
                                                effect),
                                        CommandRouter.getString(getCodes(), 180, 8, 2193)),
                                mode);
                        // Effect 32 in mode 1 reads an actor id, sets the slot object's linkType
                        // to 32 and links the player or the found actor to it. Other modes call
                        // setCursor3 on the slot object instead.
                        if (effect == 32) {
                            if (mode == 1) {
                                int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                                if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    StateAccessors.getFlag(slot).linkType = effect;
                                    FieldAccessor.linkTo(ConfigAccess.getPlayer(), StateAccessors.getFlag(slot));
                                } else if (GuardedAccess.lookupById(actorId) != null) {
                                    StateAccessors.getFlag(slot).linkType = effect;
                                    FieldAccessor.linkTo(GuardedAccess.lookupById(actorId), StateAccessors.getFlag(slot));
                                }

                            } else {
                                GuardedAccessors.setCursor3(StateAccessors.getFlag(slot));
                            }

                        }

                        // Effect 40 sets locked in mode 1 and otherwise calls releaseBuffer on the
                        // slot object.
                        if (effect == 40) {
                            if (mode == 1) {
                                StateAccessors.getFlag(slot).locked = true;
                            } else {
                                StaticFieldAccessors.releaseBuffer(StateAccessors.getFlag(slot));
                            }

                        }

                        // Effect 41 sets hidden in mode 1 and otherwise detaches the slot object.
                        // Both paths return here.
                        if (effect == 41) {
                            if (mode == 1) {
                                StateAccessors.getFlag(slot).hidden = true;
                                return;
                            }

                            GuardedAccessors.detachItem(StateAccessors.getFlag(slot));
                            return;
                        }

                    }

                    return;
                }
                case -123: {
                    // The mood byte is read only when the actor exists. For an unknown id the byte
                    // stays unread, and the packet ends either way.
                    int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    if (GuardedAccess.lookupById(actorId) != null) {
                        GuardedAccess.lookupById(actorId).mood = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        return;
                    }

                    return;
                }
                case -122: {
                    // The bot is found by a short id. Its slots array is replaced by one of count
                    // ints, and each slot is read as a short and widened.
                    Bot bot = StateAccessors.getBot(StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer)));
                    byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    bot.slots = new int[count];
                    for (int i = 0; i < count; i++) {
                        ValueAccessors.getSlots(bot)[i] = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    }

                    // Java evaluates arguments left to right, so setupBot's byte is read before
                    // its int, matching wire order.
                    GuardedAccess.setupBot(bot, CommandRouter.readByteValue(GuardedAccessors.readField(buffer)),
                            ValueAccessors.readInt2(GuardedAccessors.readField(buffer)));
                    return;
                }
                case -121:
                    // No body. The ping delay is readTime() minus CommandRouter.getStartTime();
                    // for example, 1250 - 1000 = 250. writeCommand is then called on
                    // ValueAccessors.getPending().
                    Timing.pingDelay = GuardedAccessors.readTime() - CommandRouter.getStartTime();
                    GuardedAccessors.writeCommand(ValueAccessors.getPending());
                    return;
                case -120:
                    // Same shape as the ping case: syncDelay is readTime() minus getLastSync(),
                    // and the pending object is then passed to saveState.
                    Timing.syncDelay = GuardedAccessors.readTime() - GameAccessors.getLastSync();
                    CommandRouter.saveState(ValueAccessors.getPending());
                    return;
                case -119:
                    // Replaces the player's points with one int from the wire.
                    ConfigAccess.getPlayer().points = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    return;
                case -117:
                    // Resets the screen counter before storing the new stage byte.
                    // getTextLength(screen) is then checked: 100 marks the screen completed and
                    // 101 sets Bot.active.
                    CommandRouter.getCurrentScreen().counter = 0;
                    CommandRouter.getCurrentScreen().stage = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    if (CommandRouter.getTextLength(CommandRouter.getCurrentScreen()) == 100) {
                        CommandRouter.getCurrentScreen().completed = true;
                    }

                    if (CommandRouter.getTextLength(CommandRouter.getCurrentScreen()) == 101) {
                        Bot.active = true;
                        return;
                    }

                    return;
                case -116: {
                    boolean enabled;
                    // Only the byte value 1 enables hints; 0 or any other value disables them.
                    if (CommandRouter.readByteValue(GuardedAccessors.readField(buffer)) == 1) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    GameScreen.hintsEnabled = enabled;
                    return;
                }
                case -115:
                    // Arguments are evaluated left to right, so the wire order is a UTF string
                    // followed by three shorts.
                    ValueAccessors.setLabel(ConfigAccess.getPlayer(), ConfigAccess.readUtf(GuardedAccessors.readField(buffer)),
                            StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer)),
                            StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer)),
                            StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer)));
                    return;
                case -113: {
                    // Reads exactly five bytes with no count prefix.
                    byte[] code = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        code[i] = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        // Combines table text at 0..7 with each byte as it is read.
                        FieldAccessor.appendInt(new StringBuffer(GameAccessors.decodeString(getCodes(), 0, 8, 1228)), code[i]);
                    }

                    // The same five-byte array goes to storeBytes, applyBytes and applyCode, in
                    // that order.
                    StateAccessors.storeBytes(CommandRouter.getCurrentScreen(), code);
                    GameAccessors.applyBytes(CommandRouter.getCurrentScreen(), code);
                    CommandRouter.getCurrentScreen();
                    GuardedAccess.applyCode(code);
                    return;
                }
                case -111: {
                    // Resets SaveData.primaryStore to a new list before reading entries. Each
                    // entry is a UTF name and a slot byte, wrapped in SaveData and added to the
                    // text table. A count of 0 or less adds nothing, but the saves are still
                    // refreshed and shown.
                    short count = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    SaveData.primaryStore = new ItemList(GuardedAccess.getBlank());
                    for (int i = 0; i < count; i++) {
                        String name = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                        byte slot = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        ConfigAccess.addItem(GuardedAccessors.getTextTable(), new SaveData(name, slot));
                    }

                    CommandRouter.refreshSaves();
                    GuardedAccessors.showSaves();
                    return;
                }
                case -110: {
                    // Mode 1 requests a record: the name derived from recordId is encoded. Null
                    // data is answered with id -1 and no bytes; otherwise the id and data are
                    // sent. Mode 0 carries a record to store. Any other mode reads nothing more.
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    if (mode == 1) {
                        int recordId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        byte[] data = ValueAccessors
                                .encodeBytes(StaticFieldAccessors.toText(new StringBuffer(ValueAccessors.recordName(recordId))));
                        if (data == null) {
                            FieldAccessor.sendRecord(ValueAccessors.getPending(), -1, null);
                        } else {
                            FieldAccessor.sendRecord(ValueAccessors.getPending(), recordId, data);
                        }

                    }

                    if (mode == 0) {
                        int recordId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        short length = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        // length is a signed short. A negative value throws at allocation, and the
                        // record is not saved.
                        byte[] data = new byte[length];
                        // Fills data from index 0 with exactly length bytes. The record name is
                        // derived from recordId in the same way as in mode 1.
                        CommandRouter.readBytes(GuardedAccessors.readField(buffer), data, 0, length);
                        ConfigAccess.saveRecord(StaticFieldAccessors.toText(new StringBuffer(ValueAccessors.recordName(recordId))),
                                data);
                        return;
                    }

                    return;
                }
                case -106: {
                    short itemId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    short amount = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    // A known item gets its amount set directly. An unknown item id becomes a new
                    // Countdown carrying the id and amount, added to the timers list.
                    if (ConfigAccess.hasItem(itemId)) {
                        GameAccessors.setAmount(ValueAccessors.getItemById(itemId), amount);
                        return;
                    }

                    Countdown countdown = new Countdown(itemId, amount);
                    StateAccessors.addTimer(GuardedAccessors.getTimers(), countdown);
                    return;
                }
                case -105: {
                    // The step is reset before the new value is read. The start and last times
                    // both take the single now reading, so they are equal when the overlay starts.
                    FieldAccessor.getOverlay().step = 0;
                    FieldAccessor.getOverlay().value = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    Overlay first = FieldAccessor.getOverlay();
                    Overlay second = FieldAccessor.getOverlay();
                    long now = GameAccessors.getTimeMillis();
                    second.startTime = now;
                    first.lastTime = now;
                    // The kind byte follows the value short; startOverlay runs only after all
                    // three fields are set.
                    FieldAccessor.getOverlay().kind = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    GameAccessors.startOverlay(FieldAccessor.getOverlay());
                    return;
                }
                case -103: {
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // Mode 0 rebuilds the asset item list. The list is cleared first, then each
                    // entry adds an Actor3, including entries with no style.
                    if (mode == 0) {
                        StateAccessors.clearList(StateAccessors.getItemList(GuardedAccess.getAssets()));
                        byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        for (int i = 0; i < count; i++) {
                            Actor3 item = new Actor3();
                            short styleId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            // A style id of -1 marks an empty entry: no entry count follows, and a
                            // bare Actor3 is still added so positions in the list are kept.
                            if (styleId != -1) {
                                item.style = CommandRouter.findStyle(styleId);
                                byte entryCount = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                // An entry count of -1 means no entries array, and no entry fields
                                // are read. A count of 0 creates an empty array.
                                if (entryCount != -1) {
                                    item.entries = new ItemEntry[entryCount];
                                    for (int k = 0; k < StaticFieldAccessors.getEntries(item).length; k++) {
                                        // Each entry is a type followed by a value; an entry whose
                                        // type equals -1 is left null in the array.
                                        int entryType = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                                        int entryValue = GameAccessors.readValue(GuardedAccessors.readField(buffer));
                                        if (entryType != -1) {
                                            StaticFieldAccessors.getEntries(item)[k] = new ItemEntry(entryType, entryValue);
                                        }

                                    }

                                }

                            }

                            ConfigAccess.addItem(StateAccessors.getItemList(GuardedAccess.getAssets()), item);
                        }

                        // Slots are updated and the view refreshed only after the whole list is
                        // rebuilt.
                        ConfigAccess.updateSlots(GuardedAccess.getAssets());
                        StaticFieldAccessors.refresh(GuardedAccess.getAssets());
                        return;
                    }

                    if (mode == 1) {
                        // Mode 1 sets a level byte on the player or on the found actor.
                        // setActorLevel(actorId, level) is called in every case, even for an
                        // unknown id.
                        int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        byte level = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        // Combines table text at 188..216 and 217..219 with actorId and level.
                        FieldAccessor.appendInt(
                                StateAccessors.appendText(
                                        FieldAccessor.appendInt(new StringBuffer(CommandRouter.getString(getCodes(), 188, 29, 2542)),
                                                actorId),
                                        CommandRouter.getString(getCodes(), 217, 3, 2677)),
                                level);
                        if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                            ConfigAccess.getPlayer().level = level;
                        } else if (GuardedAccess.lookupById(actorId) != null) {
                            GuardedAccess.lookupById(actorId).level = level;
                        }

                        CommandRouter.getCurrentScreen();
                        GameAccessors.setActorLevel(actorId, level);
                        return;
                    }

                    if (mode == 2) {
                        // Mode 2 records a group value. A new Cell (group, value) is appended to
                        // the groups list, then every actor in that group, and the player if in
                        // it, receives the value.
                        byte group = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        short value = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        Cell cell = new Cell();
                        cell.group = group;
                        cell.value = value;
                        ConfigAccess.addItem(GuardedAccess.getGroups(), cell);
                        // Walks every stored Cell, old and new, and combines table slices 220 to
                        // 247 with the index, group and value of each.
                        for (int i = 0; i < CommandRouter.getSize(GuardedAccess.getGroups()); i++) {
                            Cell entry = (Cell) ConfigAccess.elementAt(GuardedAccess.getGroups(), i);
                            FieldAccessor.appendInt(
                                    StateAccessors.appendText(
                                            FieldAccessor.appendInt(
                                                    StateAccessors.appendText(
                                                            FieldAccessor.appendInt(
                                                                    new StringBuffer(Platform.decode(getCodes(), 220, 3, 3040)),
                                                                    i),
                                                            Platform.decode(getCodes(), 223, 9, 327)),
                                                    ConfigAccess.getGroup(entry)),
                                            GameAccessors.decodeString(getCodes(), 232, 16, 1359)),
                                    FieldAccessor.getValue(entry));
                        }

                        // Null entries in the actor list are skipped. Only actors whose group
                        // equals the received byte are updated.
                        for (int i = 0; i < CommandRouter.getSize(StateAccessors.getActors()); i++) {
                            Actor2 actor = (Actor2) ConfigAccess.elementAt(StateAccessors.getActors(), i);
                            if (actor != null && ConfigAccess.getActorGroup(actor) == group) {
                                actor.groupValue = value;
                            }

                        }

                        if (ConfigAccess.getActorGroup(ConfigAccess.getPlayer()) == group) {
                            ConfigAccess.getPlayer().groupValue = value;
                            return;
                        }

                    }

                    return;
                }
                case -102: {
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // The test reduces to mode == 1. That mode clears loggedIn and shows a prompt
                    // made of two localized table slices, one raw slice and style byte 0.
                    if (mode != 0 && mode == 1) {
                        FieldAccessor.getSettings().loggedIn = false;
                        StateAccessors.showPrompt(ValueAccessors.getPending(),
                                GuardedAccessors.localize(FieldAccessor.getString(getCodes(), 248, 3, 846)),
                                GuardedAccessors.localize(GameAccessors.decodeString(getCodes(), 251, 4, 538)),
                                StaticFieldAccessors.getString(getCodes(), 255, 5, 2919), (byte) 0);
                        return;
                    }

                    return;
                }
                case -101: {
                    // loggedIn is set and input reset before the text is read. The text is saved
                    // under a key built from table slice 260..265 and the user id, the pending
                    // object is flushed, and the same text is shown in a style-1 prompt.
                    FieldAccessor.getSettings().loggedIn = true;
                    GuardedAccessors.resetInput();
                    String text = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                    ConfigAccess.saveString(StaticFieldAccessors.toText(FieldAccessor.appendInt(
                            new StringBuffer(GuardedAccess.decodeText(getCodes(), 260, 6, 1107)), FieldAccessor.getUserId())),
                            text);
                    StaticFieldAccessors.flush(ValueAccessors.getPending());
                    StateAccessors.showPrompt(ValueAccessors.getPending(), text, GuardedAccess.getBlank(),
                            GameAccessors.decodeString(getCodes(), 266, 5, 1075), (byte) 1);
                    return;
                }
                case -100: {
                    // Slots are prepared before any field is read.
                    FieldAccessor.prepareSlots();
                    // rebuild is decided before reading, by comparing the current tick with twice
                    // the limit. With a limit of 50 the threshold is 100: tick 101 rebuilds and
                    // tick 100 does not.
                    boolean rebuild = ConfigAccess.getTick() > (ConfigAccess.getTickLimit() << 1);
                    // slot indexes the slot-type, slot-value and bag arrays. An out-of-range value
                    // throws, and the bag is not replaced.
                    byte slot = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    GuardedAccessors.getSlotTypes(GuardedAccess.getAssets())[slot] = CommandRouter
                            .readByteValue(GuardedAccessors.readField(buffer));
                    GuardedAccessors.getSlotValues(GuardedAccess.getAssets())[slot] = CommandRouter
                            .readByteValue(GuardedAccessors.readField(buffer));
                    FieldAccessor.appendInt(
                            StateAccessors.appendText(
                                    FieldAccessor.appendInt(
                                            new StringBuffer(GuardedAccess.decodeText(getCodes(), 271, 10, 821)),
                                            GuardedAccessors.getSlotTypes(GuardedAccess.getAssets())[slot]),
                                    GuardedAccess.decodeText(getCodes(), 281, 12, 435)),
                            GuardedAccessors.getSlotValues(GuardedAccess.getAssets())[slot]);
                    // The bag for this slot is replaced by a new array of count entries, so items
                    // not sent again are dropped. Assets.title is refreshed at the same time.
                    int count = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                    ValueAccessors.getBags(ConfigAccess.getPlayer())[slot] = new Actor3[count];
                    Assets.title = StaticFieldAccessors.getTitle();
                    for (int i = 0; i < count; i++) {
                        short styleId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        // A style id of -1 leaves that bag position null, and no further fields
                        // are read for it.
                        if (styleId != -1) {
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i] = new Actor3();
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].style = CommandRouter.findStyle(styleId);
                            // Per item the wire order is durability short, price int, resale int,
                            // then grade, amount and slot bytes, followed by an entry count.
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].durability = StaticFieldAccessors
                                    .readShort(GuardedAccessors.readField(buffer));
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].price = ValueAccessors
                                    .readInt2(GuardedAccessors.readField(buffer));
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].resalePrice = ValueAccessors
                                    .readInt2(GuardedAccessors.readField(buffer));
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].grade = CommandRouter
                                    .readByteValue(GuardedAccessors.readField(buffer));
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].amount = CommandRouter
                                    .readByteValue(GuardedAccessors.readField(buffer));
                            ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].slot = CommandRouter
                                    .readByteValue(GuardedAccessors.readField(buffer));
                            byte entryCount = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            if (entryCount != -1) {
                                ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i].entries = new ItemEntry[entryCount];
                                for (int k = 0; k < StaticFieldAccessors
                                        .getEntries(ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i]).length; k++) {
                                    int entryType = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                                    int entryValue = GameAccessors.readValue(GuardedAccessors.readField(buffer));
                                    if (entryType != -1) {
                                        StaticFieldAccessors
                                                .getEntries(ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i])[k] = new ItemEntry(
                                                entryType, entryValue);
                                        // value is recomputed after each stored entry, so once the
                                        // loop ends it reflects every entry read.
                                        Actor3 item = ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i];
                                        GuardedAccess.getAssets();
                                        item.value = StaticFieldAccessors
                                                .computeValue(ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i]);
                                    }

                                }

                            }

                            // A flag byte of 1 means four bounds shorts follow (left, top, right,
                            // bottom); any other value means none.
                            if (CommandRouter.readByteValue(GuardedAccessors.readField(buffer)) == 1) {
                                short left = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                short top = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                short right = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                short bottom = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                StateAccessors.setBounds(ValueAccessors.getBags(ConfigAccess.getPlayer())[slot][i], left, top,
                                        right, bottom);
                            }

                        }

                    }

                    // Uses the rebuild decision taken before the slot data was read.
                    if (rebuild) {
                        GameAccessors.rebuild(GuardedAccessors.getWorld());
                    }

                    ConfigAccess.applySlots(GuardedAccess.getAssets());
                    Assets assets = GuardedAccess.getAssets();
                    // Scrolling is reset to the origin after the slots are applied.
                    assets.scrollX = 0;
                    assets.scrollY = 0;
                    return;
                }
                case -89: {
                    boolean enabled;
                    // Only the byte 1 enables; any other value disables.
                    if (CommandRouter.readByteValue(GuardedAccessors.readField(buffer)) == 1) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    SessionState.enabled = enabled;
                    return;
                }
                case 31: {
                    // Case 31 starts or stops a cast. After the actor id, a byte of 1 starts a
                    // cast with a skill id and optional data; any other byte stops it.
                    int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    if (CommandRouter.readByteValue(GuardedAccessors.readField(buffer)) == 1) {
                        short skillId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        // Defaults are set before the try so the cast can still be built from them
                        // if a read fails: castCount -1, values null, first and second 0.
                        byte castCount = -1;
                        int[] values = null;
                        short first = 0;
                        short second = 0;
                        try {
                            byte readCount = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            castCount = readCount;
                            // A positive count means a value list (byte length and byte values)
                            // and two shorts follow; otherwise nothing more is read.
                            if (readCount > 0) {
                                byte length = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                int[] read = new int[length];
                                values = read;
                                for (int i = 0; i < length; i++) {
                                    read[i] = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                }

                                first = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                second = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            }
                        } catch (Exception e) {
                            // a truncated cast still applies the parts read so far
                        }

                        if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                            // A fresh Cast replaces any current one before the skill id is stored.
                            ConfigAccess.getPlayer().cast = new Cast();
                            GameAccessors.getCast(ConfigAccess.getPlayer()).skillId = skillId;
                            // setupCast runs only for a positive count. The default -1, or a count
                            // that was never read, leaves just the skill id.
                            if (castCount > 0) {
                                GuardedAccess.setupCast(GameAccessors.getCast(ConfigAccess.getPlayer()), castCount, values,
                                        first, second);
                                return;
                            }

                            return;
                        }

                        // For a non-player id the actor is used without a null check. An unknown
                        // id throws, and the outer catch ends the packet.
                        Actor2 actor = GuardedAccess.lookupById(actorId);
                        actor.cast = new Cast();
                        GameAccessors.getCast(actor).skillId = skillId;
                        if (castCount <= 0) {
                            return;
                        }

                        GuardedAccess.setupCast(GameAccessors.getCast(actor), castCount, values, first, second);
                        return;
                    }

                    if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                        // Stopping releases the current cast before the field is set to null.
                        ValueAccessors.releaseCast(GameAccessors.getCast(ConfigAccess.getPlayer()));
                        ConfigAccess.getPlayer().cast = null;
                        return;
                    }

                    Actor2 actor = GuardedAccess.lookupById(actorId);
                    ValueAccessors.releaseCast(GameAccessors.getCast(actor));
                    actor.cast = null;
                    return;
                }
                case 42: {
                    // Resets the game, hides the menu and unpauses before the countdown byte is
                    // read.
                    CommandRouter.resetGame();
                    MenuScreen2.visible = false;
                    Actor2.paused = false;
                    byte seconds = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // A Countdown2 is created only when no dialog exists. An existing dialog is
                    // shown as it is, and the seconds value is not applied to it.
                    if (ConfigAccess.getDialog() == null) {
                        SessionState.dialog = new Countdown2(seconds);
                    }

                    GuardedAccessors.showDialog(ConfigAccess.getDialog());
                    return;
                }
                case 48:
                    // The result is stored before the menu opens, and ready is set last, after the
                    // main screen is shown and the game reset.
                    MenuScreen3.result = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    StateAccessors.openMenu(GameAccessors.getMenu());
                    ConfigAccess.showScreen(GameAccessors.getMainScreen());
                    CommandRouter.resetGame();
                    MenuScreen3.ready = true;
                    return;
                case 51: {
                    // The looked-up actor is cast to Mob. For an unknown id it is null, which
                    // reaches mob.init only if the gate passes.
                    Mob mob = (Mob) GuardedAccess.lookupById(ValueAccessors.readInt2(GuardedAccessors.readField(buffer)));
                    byte kind = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    short posX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    short posY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    // Each target entry is an int id followed by an int value. The player's id
                    // maps to the player, and other ids map through lookupById.
                    byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    Actor2[] targets = new Actor2[count];
                    int[] values = new int[count];
                    for (int i = 0; i < count; i++) {
                        int targetId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        targets[i] = null;
                        if (targetId != ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                            targets[i] = GuardedAccess.lookupById(targetId);
                        } else {
                            targets[i] = ConfigAccess.getPlayer();
                        }

                        values[i] = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    }

                    // The targets array and the values array have the same length and pair up by
                    // index.
                    initMob(mob, kind, posX, posY, targets, values);
                    return;
                }
                case 52: {
                    // Case 52 handles movement. Mode 1 starts a move to a target point, mode 0
                    // stops, mode 2 sets a mob's target and mode 3 sets GameScreen.mode.
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    if (mode == 1) {
                        int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                            ConfigAccess.getPlayer().moving = true;
                            // targetX is read before targetY, matching wire order.
                            ConfigAccess.getPlayer().targetX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            ConfigAccess.getPlayer().targetY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        } else {
                            Actor2 actor = GuardedAccess.lookupById(actorId);
                            // For an unknown actor the two target shorts stay unread. Nothing else
                            // is read afterwards, because later mode tests fail.
                            if (actor != null) {
                                actor.moving = true;
                                actor.targetX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                actor.targetY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            }

                        }

                    }

                    if (mode == 0) {
                        int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                            ConfigAccess.getPlayer().moving = false;
                        } else {
                            Actor2 actor = GuardedAccess.lookupById(actorId);
                            if (actor != null) {
                                actor.moving = false;
                            }

                        }

                    }

                    if (mode == 2) {
                        int mobId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        int targetId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        // The mob is looked up by id and cast to Mob before its target is set.
                        GameAccessors.setMobTarget((Mob) GuardedAccess.lookupById(mobId), targetId);
                    }

                    if (mode == 3) {
                        GameScreen.mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        return;
                    }

                    return;
                }
                case 93: {
                    // The text passes through filterText before it reaches the current screen.
                    String text = StaticFieldAccessors.filterText(ConfigAccess.readUtf(GuardedAccessors.readField(buffer)));
                    ConfigAccess.showText(CommandRouter.getCurrentScreen(), text);
                    return;
                }
                case 100: {
                    // Mode 0 picks an equipment slot and mode 1 a backpack slot. Any other mode
                    // leaves item null, so a style id other than -1 throws and the item is not
                    // updated.
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    byte slot = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    Actor3 item = null;
                    if (mode == 0) {
                        item = StateAccessors.getEquipment(ConfigAccess.getPlayer())[slot];
                    }

                    if (mode == 1) {
                        item = StateAccessors.getBackpack(ConfigAccess.getPlayer())[slot];
                    }

                    short styleId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    // A style id of -1 means the slot is empty on the wire; the existing item is
                    // left as it was.
                    if (styleId != -1) {
                        item.style = CommandRouter.findStyle(styleId);
                        item.amount = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        // Two UTF strings are read and dropped to keep the buffer aligned for the
                        // entry count.
                        ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                        ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                        byte entryCount = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        // Here an entry count of 0 means no entries, unlike the -1 marker used by
                        // the asset and bag formats.
                        if (entryCount != 0) {
                            item.entries = new ItemEntry[entryCount];
                            for (int i = 0; i < StaticFieldAccessors.getEntries(item).length; i++) {
                                int entryType = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                                int entryValue = GameAccessors.readValue(GuardedAccessors.readField(buffer));
                                if (entryType != -1) {
                                    StaticFieldAccessors.getEntries(item)[i] = new ItemEntry(entryType, entryValue);
                                }

                            }

                            return;
                        }

                    }

                    return;
                }
                case 101: {
                    Enemy4 enemy = GameAccessors.getEnemy4();
                    // With no Enemy4 present the kind byte is not read at all.
                    if (enemy == null) {
                        return;
                    }

                    byte kind = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // Kind 3 moves the enemy to a position, with the destination X set to the same
                    // X. Kinds 0, 1, 2 and 4 read a target list that applyEnemy4 passes to
                    // applyHits.
                    if (kind == 0 || kind == 1 || kind == 2 || kind == 4 || kind == 3) {
                        if (kind == 3) {
                            short posX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            enemy.posX = posX;
                            enemy.destX = posX;
                            enemy.posY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            StaticFieldAccessors.startEnemy(enemy);
                        } else {
                            byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            Actor2[] targets = new Actor2[count];
                            int[] values = new int[count];
                            for (int i = 0; i < count; i++) {
                                int targetId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                                targets[i] = null;
                                if (targetId != ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    targets[i] = GuardedAccess.lookupById(targetId);
                                } else {
                                    targets[i] = ConfigAccess.getPlayer();
                                }

                                values[i] = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                            }

                            applyEnemy4(enemy, targets, values, kind);
                        }

                    }

                    // Kinds 5 to 9 each have one block below. Kind 7 applies hits with null
                    // arrays, and kind 9 parks the enemy at -1000.
                    if (kind == 5) {
                        enemy.finished = true;
                        enemy.action = 2;
                    }

                    if (kind == 6) {
                        // Kind 6 halts the enemy and then reads a jump point.
                        ConfigAccess.halt(enemy);
                        enemy.jumpX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        enemy.jumpY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    }

                    if (kind == 7) {
                        applyEnemy4(enemy, null, null, kind);
                    }

                    if (kind == 8) {
                        // Kind 8 repositions like kind 3 but sets action 2 instead of calling
                        // startEnemy.
                        short posX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        enemy.posX = posX;
                        enemy.destX = posX;
                        enemy.posY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        enemy.action = 2;
                    }

                    if (kind != 9) {
                        return;
                    }

                    // -1000 is written to both position coordinates, destX and both jump
                    // coordinates. destY is not written here.
                    enemy.posY = -1000;
                    enemy.posX = -1000;
                    enemy.destX = -1000;
                    enemy.jumpY = -1000;
                    enemy.jumpX = -1000;
                    return;
                }
                case 102: {
                    byte kind = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // Kinds 0, 1, 2 and 6 go to the creature. Kinds 3, 4, 5 and 7 go to the enemy.
                    // Kinds 10 to 29 go to handleSubUpdate. If the creature or enemy is missing,
                    // the branch returns without reading further.
                    if (kind == 0 || kind == 1 || kind == 2 || kind == 6) {
                        Creature2 creature = FieldAccessor.getCreature();
                        if (creature == null) {
                            return;
                        }

                        if (kind == 6) {
                            // Kind 6 parks every creature coordinate at -1000, destY included, and
                            // reads nothing more.
                            creature.posY = -1000;
                            creature.posX = -1000;
                            creature.destY = -1000;
                            creature.destX = -1000;
                            creature.jumpY = -1000;
                            creature.jumpX = -1000;
                            return;
                        }

                        // Same target-list layout as the other hit branches: a count byte, then id
                        // and int value pairs.
                        byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        Actor2[] targets = new Actor2[count];
                        int[] values = new int[count];
                        for (int i = 0; i < count; i++) {
                            int targetId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                            targets[i] = null;
                            if (targetId != ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                targets[i] = GuardedAccess.lookupById(targetId);
                            } else {
                                targets[i] = ConfigAccess.getPlayer();
                            }

                            values[i] = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                        }

                        applyCreature(creature, targets, values, kind);
                    }

                    if (kind == 3 || kind == 4 || kind == 5 || kind == 7) {
                        Enemy enemy = GameAccessors.getEnemy();
                        if (enemy == null) {
                            return;
                        }

                        if (kind == 7) {
                            // Kind 7 parks the enemy at -1000 on all six coordinates.
                            enemy.posY = -1000;
                            enemy.posX = -1000;
                            enemy.destY = -1000;
                            enemy.destX = -1000;
                            enemy.jumpY = -1000;
                            enemy.jumpX = -1000;
                            return;
                        }

                        // Kinds 3 and 4 read a target list; kind 5 reads only a destination X and
                        // sets action 5.
                        if (kind == 3 || kind == 4) {
                            byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            Actor2[] targets = new Actor2[count];
                            int[] values = new int[count];
                            for (int i = 0; i < count; i++) {
                                int targetId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                                targets[i] = null;
                                if (targetId != ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                    targets[i] = GuardedAccess.lookupById(targetId);
                                } else {
                                    targets[i] = ConfigAccess.getPlayer();
                                }

                                values[i] = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                            }

                            applyEnemy(enemy, targets, values, kind);
                        }

                        if (kind == 5) {
                            enemy.destX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            enemy.action = 5;
                        }

                    }

                    // Only kinds 10 to 29 pass. For example, kind 21 continues and kind 30
                    // returns. Creature and enemy kinds 0 to 7 also stop here.
                    if (kind <= 9 || kind >= 30) {
                        return;
                    }

                    handleSubUpdate(buffer, kind);
                    return;
                }
                case 113: {
                    // Wire order is mode, layer, effect id, X, Y, length. The Creature3
                    // constructor takes them as effect id, X, Y, layer, mode and length.
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    byte layer = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    int effectId = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                    short posX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    short posY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    short length = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    GuardedAccessors.addEffect(new Creature3(effectId, posX, posY, layer, mode, length));
                    return;
                }
                case 114:
                    // The leading string is read and dropped; only the two bytes after it are
                    // kept.
                    ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                    ResourceLoader.frameStep = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    ResourceLoader.mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    return;
                case 121: {
                    ResourceLoader.message = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                    // The second string is read and dropped. The StringBuffer built from slice
                    // 119..137 and ValueAccessors.getCode() is not stored.
                    ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                    StateAccessors.appendText(new StringBuffer(ValueAccessors.decodeString(getCodes(), 119, 19, 3186)),
                            ValueAccessors.getCode());
                    return;
                }
                case 122: {
                    // The timeout is stored first. Start and last time share one reading, so the
                    // countdown begins with zero elapsed.
                    MenuScreen2.timeout = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    long now = GameAccessors.getTimeMillis();
                    MenuScreen2.startTime = now;
                    MenuScreen2.lastTime = now;
                    CommandRouter.resetGame();
                    return;
                }
                case 123: {
                    int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    short posX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    short posY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    // Combines table slices 29 to 118 with posX, posY, actorId and mode.
                    FieldAccessor.appendInt(
                            StateAccessors.appendText(
                                    FieldAccessor.appendInt(
                                            StateAccessors.appendText(
                                                    FieldAccessor.appendInt(
                                                            StateAccessors.appendText(
                                                                    FieldAccessor.appendInt(
                                                                            new StringBuffer(FieldAccessor.getString(getCodes(), 29, 68, 752)),
                                                                            posX),
                                                                    CommandRouter.getString(getCodes(), 97, 4, 1678)),
                                                            posY),
                                                    StateAccessors.getText(getCodes(), 101, 8, 1096)),
                                            actorId),
                                    GameAccessors.decodeString(getCodes(), 109, 10, 3249)),
                            mode);
                    Actor2 actor;
                    if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                        actor = ConfigAccess.getPlayer();
                    } else if (GuardedAccess.lookupById(actorId) != null) {
                        actor = GuardedAccess.lookupById(actorId);
                    } else {
                        actor = null;
                    }

                    if (actor != null) {
                        int effect;
                        // Effect id 60 is used for mode 0 and 173 for every other mode. The effect
                        // plays before the actor is moved.
                        if (mode == 0) {
                            effect = 60;
                        } else {
                            effect = 173;
                        }

                        ValueAccessors.playEffect(effect, actor, 1);
                        GuardedAccess.moveActor(actor, posX, posY, mode);
                        return;
                    }

                    return;
                }
                case 124: {
                    short botId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                    String name = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                    // Combines table slices 8 to 28 with the name and botId.
                    FieldAccessor.appendInt(
                            StateAccessors.appendText(
                                    StateAccessors.appendText(
                                            new StringBuffer(Platform.decode(getCodes(), 8, 13, 2432)),
                                            name),
                                    ValueAccessors.decodeString(getCodes(), 21, 8, 1608)),
                            botId);
                    Bot bot = StateAccessors.getBot(botId);
                    // An unknown bot id drops the name; the packet ends either way.
                    if (bot != null) {
                        StateAccessors.setBotName(bot, name);
                        return;
                    }

                    return;
                }
                case 125: {
                    // The value byte comes before the actor id on the wire.
                    byte value = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                    int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                        FieldAccessor.appendChar(ConfigAccess.getPlayer(), value);
                        return;
                    }

                    if (GuardedAccess.lookupById(actorId) != null) {
                        FieldAccessor.appendChar(GuardedAccess.lookupById(actorId), value);
                        return;
                    }

                    return;
                }
                case 127: {
                    try {
                        byte mode = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                        // Mode 0 rebuilds the whole shop list. Mode 1 sets an item's status, 2 its
                        // tier, 3 its range and 4 an actor's mount. Other modes return without
                        // further reads.
                        if (mode != 0) {
                            if (mode == 1) {
                                short itemId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                byte status = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                if (ValueAccessors.findItem(GameAccessors.getItems(), itemId) != null) {
                                    StateAccessors.setStatus(ValueAccessors.findItem(GameAccessors.getItems(), itemId), status);
                                }

                                // The shop is refreshed even when the item id is not found.
                                ConfigAccess.refreshShop();
                                return;
                            }

                            if (mode == 2) {
                                short itemId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                byte tier = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                // stocked counts every item whose getStock is positive. It is
                                // checked after setTier in the same pass, so the matched item is
                                // counted with its new tier applied.
                                int stocked = 0;
                                for (int i = 0; i < CommandRouter.getSize(GameAccessors.getItems()); i++) {
                                    ShopItem item = (ShopItem) ConfigAccess.elementAt(GameAccessors.getItems(), i);
                                    if (item != null) {
                                        if (ValueAccessors.getItemId(item) == itemId) {
                                            FieldAccessor.setTier(item, tier);
                                        }

                                        if (GuardedAccessors.getStock(item) > 0) {
                                            stocked++;
                                        }
                                    }
                                }

                                CommandRouter.getSize(GameAccessors.getItems());
                                FieldAccessor.setCount(stocked);
                                // The tier is also applied to the matching entry in the store
                                // list, if one exists.
                                if (ValueAccessors.findItem(ValueAccessors.getStoreItems(), itemId) != null) {
                                    FieldAccessor.setTier(ValueAccessors.findItem(ValueAccessors.getStoreItems(), itemId), tier);
                                    return;
                                }

                                return;
                            }

                            if (mode == 3) {
                                short itemId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                byte min = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                byte max = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                // The range is applied to both the shop list and the store list
                                // wherever the id is found.
                                if (ValueAccessors.findItem(GameAccessors.getItems(), itemId) != null) {
                                    ConfigAccess.setRange(ValueAccessors.findItem(GameAccessors.getItems(), itemId), min, max);
                                }

                                if (ValueAccessors.findItem(ValueAccessors.getStoreItems(), itemId) != null) {
                                    ConfigAccess.setRange(ValueAccessors.findItem(ValueAccessors.getStoreItems(), itemId), min,
                                            max);
                                    return;
                                }

                                return;
                            }

                            if (mode != 4) {
                                return;
                            }

                            int actorId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                            short mountId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            Actor2 actor;
                            if (actorId == ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                                actor = ConfigAccess.getPlayer();
                            } else {
                                actor = GuardedAccess.lookupById(actorId);
                            }

                            // An unknown id leaves every mount unchanged.
                            if (actor == null) {
                                return;
                            }

                            actor.mountId = mountId;
                            return;
                        }

                        GuardedAccessors.getShop();
                        // Builds a new list. Each item carries an id, a price, four bytes, display
                        // data, a name, a description, tier, status and an entry list.
                        ItemList list = new ItemList(GuardedAccess.getBlank());
                        short count = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                        int stocked = 0;
                        for (int i = 0; i < count; i++) {
                            ShopItem item = new ShopItem();
                            short itemId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            short price = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                            byte type = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            byte min = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            byte max = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            byte display = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            short iconId;
                            Actor2 model;
                            // Display 0 reads one icon id. Any other display reads four model
                            // shorts (head, body, legs, feet) and sets iconId to -1, so no icon is
                            // created.
                            if (display == 0) {
                                iconId = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                model = null;
                            } else {
                                short head = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                short body = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                short legs = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                short feet = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                                model = new Actor2();
                                model.head = head;
                                model.body = body;
                                model.legs = legs;
                                model.feet = feet;
                                iconId = -1;
                            }

                            String name = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                            String description = ConfigAccess.readUtf(GuardedAccessors.readField(buffer));
                            byte tier = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            byte status = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            byte entryCount = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                            ItemEntry[] entries = null;
                            if (entryCount != 0) {
                                entries = new ItemEntry[entryCount];
                                for (int k = 0; k < entries.length; k++) {
                                    int entryType = FieldAccessor.readUnsignedByte2(GuardedAccessors.readField(buffer));
                                    int entryValue = GameAccessors.readValue(GuardedAccessors.readField(buffer));
                                    // Shop entries carry a third flag byte that the other entry
                                    // formats lack. It is consumed even when the entry is skipped.
                                    byte flag = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                                    if (entryType != -1) {
                                        entries[k] = new ItemEntry(entryType, entryValue);
                                        entries[k].flag = flag;
                                    }
                                }
                            }

                            item.id = itemId;
                            // index is 1-based: the first item read gets 1 and the tenth gets 10.
                            item.index = i + 1;
                            item.price = price;
                            item.type = type;
                            item.display = display;
                            if (iconId != -1) {
                                item.icon = new Actor4();
                                FieldAccessor.getIcon(item).spriteId = iconId;
                            }

                            item.name = name;
                            item.description = description;
                            item.model = model;
                            item.entries = entries;
                            // prepareItem runs after the plain fields are set and before tier,
                            // status and range are applied.
                            GuardedAccessors.prepareItem(item);
                            FieldAccessor.setTier(item, tier);
                            StateAccessors.setStatus(item, status);
                            ConfigAccess.setRange(item, min, max);
                            ConfigAccess.addItem(list, item);
                            // Here stocked counts items with a positive tier. fillShop receives
                            // that count along with the total read.
                            if (tier > 0) {
                                stocked++;
                            }
                        }

                        StaticFieldAccessors.fillShop(GuardedAccessors.getShop(), list, stocked, count);
                        return;
                    } catch (Exception e) {
                        // Shop failures are printed here instead of falling to the outer catch.
                        GuardedAccess.printTrace(e);
                        return;
                    }
                }
                default:
                    return;
            }
        } catch (Exception e) {
            // a malformed packet is dropped without further handling
        }
    }

    /**
     * Applies a sprite sub-update for kinds 10 to 29. Kind 10 moves the sprite, kinds 11 to 20
     * apply hits, kind 21 sets a destination with action 4, and kind 23 sets action 0. Any other
     * kind in the range reads only the sprite id.
     */
    private static void readSpriteUpdate(BinaryBuffer buffer, int kind) {
        try {
            byte spriteId = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
            SpriteUnit sprite;
            // While the lock state is positive, no sprite is looked up and the update ends after
            // the sprite id.
            if (CommandRouter.getLockState() <= 0) {
                sprite = Actor4.findSprite(spriteId);
            } else {
                sprite = null;
            }

            if (sprite == null) {
                return;
            }

            if (kind == 10) {
                short posX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                short posY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                // A Y of -1 means only X is sent. The sprite then walks to the new X with action
                // 5, and its destY is kept.
                if (posY != -1) {
                    int fromX = FieldAccessor.getX((Actor4) sprite);
                    int fromY = FieldAccessor.getY(sprite);
                    int toX = GuardedAccessors.getTargetX(sprite);
                    int toY = FieldAccessor.getTargetY(sprite);
                    int distance;
                    if (StaticFieldAccessors.getCount() > 0) {
                        distance = Trig.distance(fromX, fromY, toX, toY);
                    } else {
                        distance = 0;
                    }

                    // Compares the sprite's current position with its current target. Above 100 it
                    // jumps (action 2); otherwise it walks (action 5). For example, a distance of
                    // 150 jumps. While getCount() is 0 the distance is taken as 0, so the sprite
                    // always walks.
                    if (distance > 100) {
                        sprite.jumpX = posX;
                        sprite.jumpY = posY;
                        sprite.action = 2;
                    } else {
                        sprite.destX = posX;
                        sprite.destY = posY;
                        sprite.action = 5;
                    }

                } else {
                    sprite.destX = posX;
                    sprite.action = 5;
                }

            }

            if (kind >= 11 && kind <= 20) {
                byte count = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                Actor2[] targets = new Actor2[count];
                int[] values = new int[count];
                for (int i = 0; i < count; i++) {
                    int targetId = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                    targets[i] = null;
                    if (targetId != ConfigAccess.getActorId(ConfigAccess.getPlayer())) {
                        targets[i] = GuardedAccess.lookupById(targetId);
                    } else {
                        targets[i] = ConfigAccess.getPlayer();
                    }

                    values[i] = ValueAccessors.readInt2(GuardedAccessors.readField(buffer));
                }

                // A trailing byte follows the target list and is passed to applyHits as its last
                // argument.
                byte extra = CommandRouter.readByteValue(GuardedAccessors.readField(buffer));
                // step is the kind minus 10, so kind 11 gives 1 and kind 20 gives 10.
                byte step = (byte) (kind - 10);
                if (StaticFieldAccessors.getCount() > 0) {
                    sprite.applyHits(targets, values, step, extra);
                }

            }

            if (kind == 21) {
                sprite.destX = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                sprite.destY = StaticFieldAccessors.readShort(GuardedAccessors.readField(buffer));
                sprite.action = 4;
            }

            if (kind != 23) {
                return;
            }

            sprite.action = 0;
        } catch (Exception e) {
            // Failures are printed and the rest of the update is skipped.
            GuardedAccess.printTrace(e);
        }
    }

    /**
     * Forwards to applyHits when getCount() is zero or more. Unlike applyCreature, a count of 0
     * still applies.
     */
    private static void applyEnemy(Enemy enemy, Actor2[] targets, Object values, byte kind) {
        if (StaticFieldAccessors.getCount() >= 0) {
            enemy.applyHits(targets, (int[]) values, kind);
        }
    }

    /**
     * The sprite update runs only when getGuardValue() is negative. Otherwise the body after the
     * kind byte stays unread.
     */
    private static void handleSubUpdate(BinaryBuffer buffer, int kind) {
        if (GuardedAccessors.getGuardValue() < 0) {
            readSpriteUpdate(buffer, kind);
        }
    }

    /**
     * Applies hits only when getGateFlag() is zero or negative; kinds 0 to 4 pass arrays and kind
     * 7 passes nulls.
     */
    private static void applyEnemy4(Enemy4 enemy, Actor2[] targets, Object values, byte kind) {
        if (FieldAccessor.getGateFlag() <= 0) {
            enemy.applyHits(targets, (int[]) values, kind);
        }
    }

    /**
     * After this call getCodes() returns null even while the special key is negative, until
     * initCodeTable runs again.
     */
    public static void clearCodeTable() {
        codes = null;
    }

    /**
     * Leaves every field at its Java default: null offset arrays, visible false, scale 0 and
     * duration 0.
     */
    public Particle() {
    }

    /**
     * Sets fixed defaults, copies the arguments and reads three clocks: the game tick, the current
     * tick and wall time in milliseconds.
     */
    public Particle(int originX, int originY, int layer, int spriteId, int color) {
        state = 0;
        this.color = 16711680;
        startTime = 0L;
        duration = 150L;
        visible = true;
        xOffsets = new int[2];
        yOffsets = new int[2];
        this.originY = originY;
        this.originX = originX;
        scale = 1.0F;
        this.layer = layer;
        this.spriteId = spriteId;
        // Ticks are stored before the millisecond time, and each comes from a different source.
        startTick = ConfigAccess.getTick();
        lastTick = FieldAccessor.currentTick();
        startTime = GameAccessors.getTimeMillis();
        // Seeds both offset slots with the origin while Platform.hashKey() is non-negative and
        // getSpecialKey() is negative. With origin (40, 25), xOffsets becomes {40, 40} and
        // yOffsets {25, 25}.
        for (int i = 0; i < 2; i++) {
            int[] xs;
            if (Platform.hashKey() >= 0) {
                xs = xOffsets;
            } else {
                xs = null;
            }
            xs[i] = originX;

            int[] ys;
            if (ConfigAccess.getSpecialKey() < 0) {
                ys = yOffsets;
            } else {
                ys = null;
            }
            ys[i] = originY;
        }

        // Replaces the 16711680 set at the start, so the caller's colour is the one that remains.
        this.color = color;
    }
}
