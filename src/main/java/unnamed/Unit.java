/*
 * Decodes server messages from a stream and applies them to client state such as the player, other
 * actors, pets, creatures, storage pages, settings, timers and dialogs. handlePacket reads one
 * command byte, then its case reads the rest of the message field by field in a fixed order, so
 * each read depends on all earlier reads having consumed exactly the bytes the server wrote. Most
 * cases resolve an actor id by comparing it with the player's id first and only then looking it up
 * among other actors. Command 102 with modes 10 to 29 is passed on to handleCreaturePacket, and
 * attack messages go through small wrappers that call the target's attack only when a guard check
 * passes. Unit instances separately hold position, size, colour and timing for one element, with
 * two-entry x and y arrays that both start at the initial position.
 */
package unnamed;

import java.io.IOException;

import main.FieldAccessors;
import main.GameScreen;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.SafeAccess;
import main.TextUtil;

/**
 * Combines a small per-instance record of position, size and timing with static decoding routines
 * that do not touch any instance field.
 */
public final class Unit {

	/**
	 * Shared table read through getStrings and handed, with offsets and keys, to the various
	 * decode helpers; clears sets it to null and cinitclone fills it again.
	 */
	private static short[] strings;
	int screenWidth;
	int tick;
	int width;
	int x;
	int offsetX;
	int offsetY;
	int y;
	int height;
	int counter;
	int color;
	float scale;
	long startTime;
	long duration;
	boolean active;
	int[] xs;
	int[] ys;

	static {
		// Runs once when the class is first loaded, registering the class and then filling the
		// shared table.
		Static.regClass(119);
		cinitclone();
	}

	public static void cinitclone() {
		// Public so the table can be rebuilt after clears has dropped it; the contents are
		// consumed only by the decode helpers.
		strings = new short[]{1210, 1184, 1209, 1193, 1260, 1189, 1265, 1260, 2542, 2543, 2537, 2464, 2531, 2536, 2549,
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
	 * Leaves every field at its Java default: zeros, null xs and ys, active false, scale 0.
	 */
	public Unit() {}

	/**
	 * Builds an active element at (x, y) with the given size and colour; screen width, tick and
	 * start time are sampled at construction and are not refreshed later.
	 */
	public Unit(int x, int y, int width, int height, int color) {
		counter = 0;
		// Placeholder colour, overwritten by the color argument at the end of the constructor.
		this.color = 0xff0000;
		startTime = 0L;
		// Default duration of 150 time units, paired with startTime, which is set to the current
		// time a few lines below.
		duration = 150L;
		active = true;
		xs = new int[2];
		ys = new int[2];
		this.x = x;
		this.y = y;
		scale = 1.0F;
		this.width = width;
		this.height = height;
		// Captures the screen width as it is at construction; a later resize does not change this
		// value.
		screenWidth = Accessors2.getScreenWidth();
		tick = FieldAccessors.getTick();
		startTime = GameAccessors.currentTime();
		// Seeds both entries of xs and ys with the start point, so both slots of each coordinate
		// pair begin as (x, y), e.g. (40, 25) gives xs {40, 40} and ys {25, 25}.
		for(int i = 0; i < 2; i++) {
			(TextUtil.guard() >= 0 ? xs : null)[i] = x;
			(Accessors2.guard() < 0 ? ys : null)[i] = y;
		}

		// Applied last so the caller's colour replaces the 0xff0000 default assigned above.
		this.color = color;
	}

	/**
	 * Drops the shared table; until cinitclone runs again getStrings yields null, and every decode
	 * call in handlePacket receives that null.
	 */
	public static void clears() {strings = null;}

			/**
			 * Forwards a decoded patrol attack; values arrives as Object and is cast to int[], and
			 * the sprite is not called at all when the guard check fails.
			 */
			private static void attack(PatrolSprite sprite, byte mode, short targetX, short targetY, Actor2 targets[], Object values) {
				if(GuardedAccess.guard() >= 0)
					sprite.attack(mode, targetX, targetY, targets, (int[])values);
			}
			/**
			 * Gives the decode helpers the shared table, or null when the guard check selects the
			 * other branch.
			 */
			private static short[] getStrings() {
				return Accessors2.guard() < 0 ? strings : null;
			}
			/**
			 * Same forwarding pattern for Enemy4; values must be an int[] or null, or the cast
			 * throws ClassCastException.
			 */
			private static void attack(Enemy4 enemy, Actor2 targets[], Object values, byte mode) {
				if(SafeAccess.guard() > 0)
					enemy.attack(targets, (int[])values, mode);
			}
			/**
			 * Monster attack wrapper; the argument order differs from the PatrolSprite wrapper,
			 * with mode last.
			 */
			private static void attack(Monster monster, Actor2 targets[], Object values, byte mode) {
				if(SafeAccess.guard() >= 0)
					monster.attack(targets, (int[])values, mode);
			}
			/**
			 * Tank attack wrapper; mode 7 of command 101 calls it with null targets and values,
			 * which the cast passes through unchanged.
			 */
			private static void attack(Tank tank, Actor2 targets[], Object values, byte mode) {
				if(FieldAccessors.guard() <= 0)
					tank.attack(targets, (int[])values, mode);
			}
			/**
			 * Reads a spark-level message: a kind byte, then for kind 0 a counted list of short
			 * ids followed by a level byte, an int and a short, or for kind 1 only the counted id
			 * list. Other kinds consume just the kind byte. Only IOException is logged here; a
			 * negative count throws NegativeArraySizeException, which escapes to handlePacket's
			 * outer handler.
			 */
			private static void readSparkLevel(StreamPair dataInputStream) {
				if(GuardedAccess.guard() < 0)
					return;
				try {
					byte kind = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
					if(kind == 0) {
						byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						// The count byte is signed, so a count above 127 arrives negative and
						// allocation fails.
						short ids[] = new short[count];
						for(int i = 0; i < count; i++)
							ids[i] = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));

						// These three reads must stay in this order; they follow the id list in
						// the stream.
						byte level = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						int value = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						short extra = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						// Fetched only after every field is read, so the stream is fully consumed
						// even when apply is skipped by the guard.
						SparkLevel sparkLevel = SafeAccess.getSparkLevel();
						if(Collision.guard() < 0)
							sparkLevel.apply(ids, level, value, extra);
						return;
					}
					if(kind == 1) {
						byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						short ids[] = new short[count];
						for(int i = 0; i < count; i++)
							ids[i] = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));

						SparkLevel sparkLevel = SafeAccess.getSparkLevel();
						if(FieldAccessors.guard() < 0)
							sparkLevel.apply(ids);
						return;
					}
				} catch(IOException e) {
					Collision.logError(e);
				}
			}
			/**
			 * Removes the element at index layer from the surface first, then draws a width by
			 * height region with the fixed arguments 1 and 2.
			 */
			public static void render(Surface surface, int width, int height, int layer) {
				SafeAccess.removeElementAt2(surface, layer);
				FieldAccessors.drawRegion(surface, width, height, 1, 2);
			}
			/**
			 * Entry point for one incoming message; the command byte selects a case, and each case
			 * reads its own fields in the order the server wrote them. Unknown commands read
			 * nothing past the command byte.
			 */
			public static void handlePacket(StreamPair dataInputStream) {
				try {
					byte command = Geometry.readCommand(dataInputStream);
					switch(command) {
					default:
						break;
					// Effect update for one actor. The actor is resolved before the kind is acted
					// on, and each kind reads all of its fields even when the actor is missing, so
					// later data is not misread.
					case -128: {
						try {
							byte kind = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							Actor2 actor;
							if(actorId == Accessors2.getId(Accessors2.getPlayer()))
								actor = Accessors2.getPlayer();
							else
								actor = Collision.findActor(actorId);
							// Kind 0 adds an effect built from five fields read in stream order:
							// id, type, level, time and flag.
							if(kind == 0) {
								short effectId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								byte effectType = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								byte effectLevel = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								short effectTime = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								byte effectFlag = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								if(actor != null)
									SafeAccess.addEffect(actor, new MapEntity(effectId, actor, effectType, effectLevel, effectTime, effectFlag));
							}
							// Kind 1 sets effect slot 0 to the given id; kind 2 below reads
							// nothing more and sets slot -1 with id 0.
							if(kind == 1) {
								short effectId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								if(actor != null)
									SafeAccess.setEffect(actor, 0, effectId);
							}
							if(kind == 2 && actor != null)
								SafeAccess.setEffect(actor, -1, 0);
						} catch(Exception e) {
							Collision.logError(e);
						}
						break;
					}
					// Delegates to readSparkLevel, which reads its own kind byte and fields from
					// the same stream.
					case -127: 
						readSparkLevel(dataInputStream);
						break;
					// Message display: kind 1 skips one unused byte and then shows a title and a
					// body; kind 0 shows a single text line.
					case -126: {
						byte kind = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(kind == 1) {
							Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							String title = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
							String text = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
							GameAccessors2.showMessage(Geometry.getGame(), title, text);
						}
						if(kind == 0)
							Collision.showText(Geometry.getGame(), Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream)));
						break;
					}
					// Rebuilds the entry list: the panel is hidden, the list is reset to count
					// entries with the title, then each entry gets a name and a state byte.
					case -125: {
						Geometry.getPanel().visible = false;
						String title = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						Geometry.resetEntries(GameAccessors2.getEntryList(), count, title);
						for(int i = 0; i < count; i++) {
							SafeAccess.getEntries(GameAccessors2.getEntryList())[i].name = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
							// Wire states map as 0 to 1, 1 to 0 and 2 to 2; any other byte leaves
							// the entry's state as reset left it.
							byte state = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							if(state == 0)
								GameAccessors.setEntryState(SafeAccess.getEntries(GameAccessors2.getEntryList())[i], 1);
							if(state == 1)
								GameAccessors.setEntryState(SafeAccess.getEntries(GameAccessors2.getEntryList())[i], 0);
							if(state == 2)
								GameAccessors.setEntryState(SafeAccess.getEntries(GameAccessors2.getEntryList())[i], 2);
						}
						break;
					}
					// Status change for an actor (target 0) or a pet (target 1); on is 1 to set,
					// other values to clear, and 2 additionally asks for an actor's effects to be
					// removed before the status is read.
					case -124: {
						byte on = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						byte target = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(target == 0) {
							if(on == 2) {
								// This id comes first in the stream for on == 2 only, ahead of the
								// status and actor id shared by all on values.
								int clearedId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
								if(clearedId == Accessors2.getId(Accessors2.getPlayer()))
									Accessors2.removeEffects(Accessors2.getPlayer());
								else
								if(Collision.findActor(clearedId) != null)
									Accessors2.removeEffects(Collision.findActor(clearedId));
							}
							int status = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
							int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							// the built debug text is never used
							FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append((new StringBuffer(SafeAccess.decode(getStrings(), 138, 10, 863))), actorId), TextUtil.decode(getStrings(), 148, 10, 2454)), status);
							// Status 32 is a link: on == 1 reads the partner id and links the
							// pair, and any other on value clears the actor's link.
							if(status == 32) {
								if(on == 1) {
									int linkedId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
									// Three cases keep the player as a concrete object rather than
									// a lookup. If the actor is the player, the player is linked
									// to the actor found by linkedId. If the partner is the
									// player, the player becomes the link source. Otherwise both
									// come from lookup. For example, actor 5 with linkedId equal
									// to the player's id takes the third branch.
									if(actorId == Accessors2.getId(Accessors2.getPlayer())) {
										Accessors2.getPlayer().linkStatus = status;
										Geometry.link(Collision.findActor(linkedId), Accessors2.getPlayer());
									} else
									if(Collision.findActor(actorId) != null && linkedId != Accessors2.getId(Accessors2.getPlayer())) {
										Collision.findActor(actorId).linkStatus = status;
										Geometry.link(Collision.findActor(linkedId), Collision.findActor(actorId));
									} else
									if(Collision.findActor(actorId) != null && linkedId == Accessors2.getId(Accessors2.getPlayer())) {
										Collision.findActor(actorId).linkStatus = status;
										Geometry.link(Accessors2.getPlayer(), Collision.findActor(actorId));
									}
								} else
								if(actorId == Accessors2.getId(Accessors2.getPlayer()))
									GuardedAccess.clearLink(Accessors2.getPlayer());
								else
								if(Collision.findActor(actorId) != null)
									GuardedAccess.clearLink(Collision.findActor(actorId));
							}
							// Statuses 33, 39, 40 and 41 follow one pattern: on == 1 sets the flag
							// on the player or the found actor, other values clear it. Status 33
							// clears through a helper rather than by direct assignment.
							if(status == 33)
								if(on == 1) {
									if(actorId == Accessors2.getId(Accessors2.getPlayer()))
										Accessors2.getPlayer().buff33 = true;
									else
									if(Collision.findActor(actorId) != null)
										Collision.findActor(actorId).buff33 = true;
								} else
								if(actorId == Accessors2.getId(Accessors2.getPlayer()))
									GameAccessors.clearBuff33(Accessors2.getPlayer());
								else
								if(Collision.findActor(actorId) != null)
									GameAccessors.clearBuff33(Collision.findActor(actorId));
							if(status == 39)
								if(on == 1) {
									if(actorId == Accessors2.getId(Accessors2.getPlayer()))
										Accessors2.getPlayer().buff39 = true;
									else
									if(Collision.findActor(actorId) != null)
										Collision.findActor(actorId).buff39 = true;
								} else
								if(actorId == Accessors2.getId(Accessors2.getPlayer()))
									Accessors2.getPlayer().buff39 = false;
								else
								if(Collision.findActor(actorId) != null)
									Collision.findActor(actorId).buff39 = false;
							if(status == 40)
								if(on == 1) {
									if(actorId == Accessors2.getId(Accessors2.getPlayer()))
										Accessors2.getPlayer().buff40 = true;
									else
									if(Collision.findActor(actorId) != null)
										Collision.findActor(actorId).buff40 = true;
								} else
								if(actorId == Accessors2.getId(Accessors2.getPlayer()))
									Accessors2.getPlayer().buff40 = false;
								else
								if(Collision.findActor(actorId) != null)
									Collision.findActor(actorId).buff40 = false;
							if(status == 41)
								if(on == 1) {
									if(actorId == Accessors2.getId(Accessors2.getPlayer()))
										Accessors2.getPlayer().buff41 = true;
									else
									if(Collision.findActor(actorId) != null)
										Collision.findActor(actorId).buff41 = true;
								} else
								if(actorId == Accessors2.getId(Accessors2.getPlayer()))
									Accessors2.getPlayer().buff41 = false;
								else
								if(Collision.findActor(actorId) != null)
									Collision.findActor(actorId).buff41 = false;
							// Status 42 is applied only to the player; a matching status for
							// another actor id is read and ignored.
							if(status == 42)
								if(on == 1) {
									if(actorId == Accessors2.getId(Accessors2.getPlayer()))
										Accessors2.getPlayer().buff42 = true;
								} else
								if(actorId == Accessors2.getId(Accessors2.getPlayer()))
									Accessors2.getPlayer().buff42 = false;
						}
						// Pet variant: the status int, then the pet index byte; the pet is fetched
						// by index each time and is never null-checked here.
						if(target == 1) {
							int status = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
							byte petIndex = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append((new StringBuffer(GuardedAccessor.decode(getStrings(), 158, 12, 974))), petIndex), FieldAccessors.decode(getStrings(), 170, 10, 750)), status), Geometry.decode(getStrings(), 180, 8, 2193)), on);
							// For status 32 with on == 1 the owner id follows; the pet is linked
							// to the player or a found actor, and other on values unlink the pet.
							if(status == 32)
								if(on == 1) {
									int ownerId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
									if(ownerId == Accessors2.getId(Accessors2.getPlayer())) {
										GuardedAccessor.getPet(petIndex).linkState = status;
										FieldAccessors.linkPet(Accessors2.getPlayer(), GuardedAccessor.getPet(petIndex));
									} else
									if(Collision.findActor(ownerId) != null) {
										GuardedAccessor.getPet(petIndex).linkState = status;
										FieldAccessors.linkPet(Collision.findActor(ownerId), GuardedAccessor.getPet(petIndex));
									}
								} else {
									GameAccessors2.unlinkPet(GuardedAccessor.getPet(petIndex));
								}
							// Statuses 40 and 41 set a pet flag directly on enable and clear it
							// through a helper on disable.
							if(status == 40)
								if(on == 1)
									GuardedAccessor.getPet(petIndex).buff40On = true;
								else
									SafeAccess.clearPetBuff40(GuardedAccessor.getPet(petIndex));
							if(status == 41)
								if(on == 1)
									GuardedAccessor.getPet(petIndex).buff41On = true;
								else
									GameAccessors2.clearPetBuff41(GuardedAccessor.getPet(petIndex));
						}
						break;
					}
					// Stores the next byte as the stateByte of the actor with the given id, when
					// that actor exists.
					case -123: {
						int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						if(Collision.findActor(actorId) != null)
							Collision.findActor(actorId).stateByte = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						break;
					}
					// Replaces the member id array of the Unit2 found by short id with count
					// entries, each read as a short and widened to int.
					case -122: {
						Unit2 unit2 = GuardedAccessor.findUnit2(SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream)));
						byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						unit2.memberIds = new int[count];
						for(int i = 0; i < count; i++)
							GuardedAccess.getMemberIds(unit2)[i] = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));

						// Java evaluates arguments left to right, so the byte is read before the
						// int, matching the stream order.
						Collision.applyUnitInfo(unit2, Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)), GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream)));
						break;
					}
					// Ping reply: stores the current time minus the time the ping was sent, e.g.
					// 1500 - 1420 = 80, then notifies the screen.
					case -121: 
						SyncState.pingDelta = GameAccessors2.currentMillis() - Geometry.getPingTime();
						GameAccessors2.notifyPingSync(GuardedAccess.getScreen());
						break;
					// Clock sync reply: same subtraction against the request time, stored in a
					// separate field from the ping delta.
					case -120: 
						SyncState.clockDelta = GameAccessors2.currentMillis() - GameAccessors.getRequestTime();
						Geometry.notifyClockSync(GuardedAccess.getScreen());
						break;
					case -119: 
						Accessors2.getPlayer().extraValue = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						break;
					// Resets the game timer and stores the result byte; game state 100 marks the
					// game done and state 101 marks Unit2 dirty, and other states change only
					// timer and result.
					case -117: 
						Geometry.getGame().timer = 0;
						Geometry.getGame().result = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(Geometry.getState(Geometry.getGame()) == 100)
							Geometry.getGame().done = true;
						if(Geometry.getState(Geometry.getGame()) == 101)
							Unit2.dirty = true;
						break;
					case -116: 
						// The flag is true only for byte 1; 0 and any other value disable.
						GameScreen2.enabled = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)) == 1;
						break;
					case -115: 
						// Shows a bubble over the player from a text and three shorts, read left
						// to right in argument order.
						GuardedAccess.showBubble(Accessors2.getPlayer(), Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream)), SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream)), SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream)), SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream)));
						break;
					// Five stat bytes are read first and then handed, as the same array, to
					// display, game-stat update and storage in that order.
					case -113: {
						byte stats[] = new byte[5];
						for(int i = 0; i < 5; i++) {
							stats[i] = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							FieldAccessors.append((new StringBuffer(GameAccessors.decode(getStrings(), 0, 8, 1228))), stats[i]);
						}

						GuardedAccessor.showStats(Geometry.getGame(), stats);
						GameAccessors.updateGameStats(Geometry.getGame(), stats);
						Geometry.getGame();
						Collision.storeStats(stats);
						break;
					}
					// Replaces the primary store with a fresh bucket, then adds count name and
					// value pairs to the settings list before both refresh calls.
					case -111: {
						short count = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						SettingsStore.primaryStore = new Bucket(Collision.getDefaultValue());
						for(int i = 0; i < count; i++) {
							String name = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
							byte value = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							Accessors2.add(GameAccessors2.getSettingsList(), new SettingsStore(name, value));
						}

						Geometry.refreshList();
						GameAccessors2.refreshSettings();
						break;
					}
					// Record transfer: kind 1 loads a stored record by id and hands it to the
					// screen, kind 0 reads a length-prefixed byte block and saves it under the
					// id's record name.
					case -110: {
						byte kind = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(kind == 1) {
							int recordId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							byte data[] = GuardedAccess.loadRecord(SafeAccess.toStr((new StringBuffer(GuardedAccess.recordName(recordId)))));
							// A missing record is reported as id -1 with null data rather than the
							// requested id.
							if(data == null)
								FieldAccessors.setAvatarData(GuardedAccess.getScreen(), -1, null);
							else
								FieldAccessors.setAvatarData(GuardedAccess.getScreen(), recordId, data);
						}
						if(kind == 0) {
							int recordId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							// The length is a signed short, so at most 32767 bytes fit in one
							// block; the block is then read fully into the array.
							short length = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							byte data[] = new byte[length];
							Geometry.readFully(GameAccessors2.getStreamA6(dataInputStream), data, 0, length);
							Accessors2.saveRecord(SafeAccess.toStr((new StringBuffer(GuardedAccess.recordName(recordId)))), data);
						}
						break;
					}
					// Updates an existing slot's value, or creates and appends a new slot when the
					// id is unknown; the break inside the if keeps an existing slot from being
					// added twice.
					case -106: {
						short slotId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						short value = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						if(Accessors2.hasSlot(slotId)) {
							GameAccessors.setSlotValue(GuardedAccess.getSlot(slotId), value);
							break;
						}
						Slot slot = new Slot(slotId, value);
						GuardedAccessor.addSlot(GameAccessors2.getSlotList(), slot);
						break;
					}
					// Restarts the shared timer: elapsed is zeroed, duration and mode come from
					// the stream, and lastTime and startTime share one reading of the current
					// time.
					case -105: 
						FieldAccessors.getTimer().elapsed = 0;
						FieldAccessors.getTimer().duration = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						FieldAccessors.getTimer().lastTime = FieldAccessors.getTimer().startTime = GameAccessors.currentTime();
						FieldAccessors.getTimer().mode = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						GameAccessors.startTimer(FieldAccessors.getTimer());
						break;
					// Item list, rank or team mark update, chosen by the kind byte; kinds other
					// than 0 to 2 read nothing more.
					case -103: {
						byte kind = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(kind == 0) {
							// Kind 0 clears the config's item list before refilling it, so the
							// list holds only this message's count entries.
							GuardedAccessor.clearList(GuardedAccessor.getItems(Collision.getConfig()));
							byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							for(int i = 0; i < count; i++) {
								Unit3 entry = new Unit3();
								short itemId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								// An item id of -1 still adds an entry but reads no descriptors
								// for it; a descriptor count of -1 leaves descriptors null.
								if(itemId != -1) {
									entry.item = Geometry.findItem(itemId);
									byte descriptorCount = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
									if(descriptorCount != -1) {
										entry.descriptors = new ItemDescriptor[descriptorCount];
										for(int j = 0; j < SafeAccess.getDescriptors(entry).length; j++) {
											int type = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
											int amount = GameAccessors.readAmount(GameAccessors2.getStreamA6(dataInputStream));
											// The amount is read even for type -1 so the stream
											// stays aligned, but that slot stays null.
											if(type != -1)
												SafeAccess.getDescriptors(entry)[j] = new ItemDescriptor(type, amount);
										}

									}
								}
								Accessors2.add(GuardedAccessor.getItems(Collision.getConfig()), entry);
							}

							// Rebuild and refresh run only after all entries are added, so the
							// config is never rebuilt from a partial list.
							Accessors2.rebuild(Collision.getConfig());
							SafeAccess.refreshConfig(Collision.getConfig());
							break;
						}
						// Kind 1 sets the rank on the player or a found actor and then reports the
						// change by actor id whether or not an actor was found.
						if(kind == 1) {
							int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							byte rank = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append((new StringBuffer(Geometry.decode(getStrings(), 188, 29, 2542))), actorId), Geometry.decode(getStrings(), 217, 3, 2677)), rank);
							if(actorId == Accessors2.getId(Accessors2.getPlayer()))
								Accessors2.getPlayer().rank = rank;
							else
							if(Collision.findActor(actorId) != null)
								Collision.findActor(actorId).rank = rank;
							Geometry.getGame();
							GameAccessors.updateRank(actorId, rank);
							break;
						}
						// Kind 2 records a team mark and copies its value to every listed non-null
						// actor on that team and to the player if on the same team.
						if(kind == 2) {
							byte team = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							short value = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							TeamMark mark = new TeamMark();
							mark.team = (byte)team;
							mark.value = value;
							Accessors2.add(Collision.getMarks(), mark);
							for(int i = 0; i < Geometry.sizeOf(Collision.getMarks()); i++) {
								TeamMark listed = (TeamMark)Accessors2.elementAt(Collision.getMarks(), i);
								FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append((new StringBuffer(TextUtil.decode(getStrings(), 220, 3, 3040))), i), TextUtil.decode(getStrings(), 223, 9, 327)), Accessors2.teamOf(listed)), GameAccessors.decode(getStrings(), 232, 16, 1359)), FieldAccessors.markValueOf(listed));
							}

							for(int i = 0; i < Geometry.sizeOf(GuardedAccessor.getActors()); i++) {
								Actor2 actor = (Actor2)Accessors2.elementAt(GuardedAccessor.getActors(), i);
								if(actor != null && Accessors2.getTeam(actor) == team)
									actor.markValue = value;
							}

							if(Accessors2.getTeam(Accessors2.getPlayer()) == team)
								Accessors2.getPlayer().markValue = value;
						}
						break;
					}
					// Result 1 marks the connection as closed and opens a dialog; any other result
					// changes nothing.
					case -102: {
						byte result = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(result == 1) {
							FieldAccessors.getNetState().connected = false;
							GuardedAccessor.showDialog(GuardedAccess.getScreen(), GameAccessors2.toText(FieldAccessors.decode(getStrings(), 248, 3, 846)), GameAccessors2.toText(GameAccessors.decode(getStrings(), 251, 4, 538)), SafeAccess.decode(getStrings(), 255, 5, 2919), (byte)0);
						}
						break;
					}
					// Marks the connection as open, hides the loading view, and stores the
					// received name under a key made of a decoded prefix and the server id before
					// closing the screen and showing a dialog.
					case -101: {
						FieldAccessors.getNetState().connected = true;
						GameAccessors2.hideLoading();
						String name = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						Accessors2.saveString(SafeAccess.toStr(FieldAccessors.append((new StringBuffer(Collision.decode(getStrings(), 260, 6, 1107))), FieldAccessors.getServerId())), name);
						SafeAccess.closeScreen(GuardedAccess.getScreen());
						GuardedAccessor.showDialog(GuardedAccess.getScreen(), name, Collision.getDefaultValue(), GameAccessors.decode(getStrings(), 266, 5, 1075), (byte)1);
						break;
					}
					// Loads one storage page of the player's inventory. A wide screen is detected
					// first, e.g. 800 by 320 gives 800 > 640 and later triggers a relayout. Page
					// size and limit are read before the item count, which sets the page's array
					// length.
					case -100: {
						boolean flag = false;
						FieldAccessors.closeMenus();
						if(Accessors2.getScreenWidth() > Accessors2.getScreenHeight() * 2)
							flag = true;
						byte page = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						GameAccessors2.getPageSizes(Collision.getConfig())[page] = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						GameAccessors2.getPageLimits(Collision.getConfig())[page] = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append((new StringBuffer(Collision.decode(getStrings(), 271, 10, 821))), GameAccessors2.getPageSizes(Collision.getConfig())[page]), Collision.decode(getStrings(), 281, 12, 435)), GameAccessors2.getPageLimits(Collision.getConfig())[page]);
						int itemCount = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
						GuardedAccess.getStorage(Accessors2.getPlayer())[page] = new Unit3[itemCount];
						Config.currentTab = SafeAccess.getCurrentTab();
						for(int i = 0; i < itemCount; i++) {
							short itemId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							// An item id of -1 leaves the page slot null and reads no further
							// fields for it, so the next short is the following item's id.
							if(itemId == -1)
								continue;
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i] = new Unit3();
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].item = Geometry.findItem(itemId);
							// The per-item fields must be read in this order: quantity, buy price,
							// sell price, grade, amount, slot type, then descriptors.
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].quantity = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].buyPrice = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].sellPrice = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].grade = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].amount = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].slotType = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							byte descriptorCount = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							if(descriptorCount != -1) {
								GuardedAccess.getStorage(Accessors2.getPlayer())[page][i].descriptors = new ItemDescriptor[descriptorCount];
								for(int j = 0; j < SafeAccess.getDescriptors(GuardedAccess.getStorage(Accessors2.getPlayer())[page][i]).length; j++) {
									int type = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
									int amount = GameAccessors.readAmount(GameAccessors2.getStreamA6(dataInputStream));
									// The score is recomputed after each descriptor of type other
									// than -1, so it reflects all descriptors present once the
									// loop ends.
									if(type != -1) {
										SafeAccess.getDescriptors(GuardedAccess.getStorage(Accessors2.getPlayer())[page][i])[j] = new ItemDescriptor(type, amount);
										Unit3 entry = GuardedAccess.getStorage(Accessors2.getPlayer())[page][i];
										Collision.getConfig();
										entry.score = SafeAccess.calcValue(GuardedAccess.getStorage(Accessors2.getPlayer())[page][i]);
									}
								}
							}

							// A following byte of 1 means four extra shorts are attached to the
							// item; any other value means none.
							if(Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)) == 1) {
								short first = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								short second = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								short third = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								short fourth = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								GuardedAccessor.setItemExtras(GuardedAccess.getStorage(Accessors2.getPlayer())[page][i], first, second, third, fourth);
							}
						}

						if(flag)
							GameAccessors.relayout(GameAccessors2.getMainView());
						Accessors2.updateLayout(Collision.getConfig());
						Config config;
						(config = Collision.getConfig()).cursor = 0;
						config.scroll = 0;
						break;
					}
					case -89: 
						// The option flag is true only for byte 1.
						GameScreen.optionEnabled = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)) == 1;
						break;
					// Sets or removes an actor's attachment: a flag byte of 1 creates one from an
					// id and optional parts, and any other value releases and nulls it.
					case 31: {
						int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						if(Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)) == 1) {
							short attachmentId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							// Defaults of -1 parts and null part data mean setupAttachment is
							// skipped unless a positive part count was read.
							byte partCount = -1;
							int parts[] = null;
							short first = 0;
							short second = 0;
							try {
								partCount = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								if(partCount > 0) {
									byte valueCount = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
									// The value count read here sizes the parts array and may
									// differ from partCount; both go to setupAttachment.
									parts = new int[valueCount];
									for(int i = 0; i < valueCount; i++)
										parts[i] = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
									first = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
									second = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								}
							} catch(Exception e) {
								// a short read keeps the parts received so far
							}
							if(actorId == Accessors2.getId(Accessors2.getPlayer())) {
								Accessors2.getPlayer().attachment = new Attachment();
								GameAccessors.getAttachment(Accessors2.getPlayer()).id = attachmentId;
								if(partCount > 0)
									Collision.setupAttachment(GameAccessors.getAttachment(Accessors2.getPlayer()), partCount, parts, first, second);
								break;
							}
							// Actors other than the player are used without a null check.
							Actor2 target = Collision.findActor(actorId);
							target.attachment = new Attachment();
							GameAccessors.getAttachment(target).id = attachmentId;
							if(partCount > 0)
								Collision.setupAttachment(GameAccessors.getAttachment(target), partCount, parts, first, second);
							break;
						}
						if(actorId == Accessors2.getId(Accessors2.getPlayer())) {
							GuardedAccess.releaseAttachment(GameAccessors.getAttachment(Accessors2.getPlayer()));
							Accessors2.getPlayer().attachment = null;
							break;
						}
						Actor2 actor = Collision.findActor(actorId);
						GuardedAccess.releaseAttachment(GameAccessors.getAttachment(actor));
						actor.attachment = null;
						break;
					}
					// Clears popups and resets two static flags, then creates a session with the
					// read type only when none exists; an existing session keeps its type and is
					// started again.
					case 42: {
						Geometry.clearPopups();
						Labeler.active = false;
						Actor2.frozen = false;
						byte sessionType = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(Accessors2.getSession() == null)
							GameScreen.session = new Session(sessionType);
						GameAccessors2.startSession(Accessors2.getSession());
						break;
					}
					// Stores the menu mode, enters the world and its screen, clears popups and
					// sets the started flag, in that order.
					case 48:
						MenuScreen.mode = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						GuardedAccessor.enterWorld(GameAccessors.getWorld());
						Accessors2.enterScreen(GameAccessors.getWorldScreen());
						Geometry.clearPopups();
						MenuScreen.started = true;
						break;
					// Patrol attack: sprite id, mode, target point and a counted list of id and
					// value pairs; a list id equal to the player's maps to the player, others to a
					// lookup that may yield null.
					case 51: {
						PatrolSprite patrolsprite = (PatrolSprite)Collision.findActor(GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream)));
						byte mode = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						short targetX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						short targetY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						Actor2 targets[] = new Actor2[count];
						int values[] = new int[count];
						for(int i = 0; i < count; i++) {
							int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							targets[i] = null;
							if(actorId != Accessors2.getId(Accessors2.getPlayer()))
								targets[i] = Collision.findActor(actorId);
							else
								targets[i] = Accessors2.getPlayer();
							values[i] = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						}

						attack(patrolsprite, mode, targetX, targetY, targets, values);
						break;
					}
					// Movement target control: kind 1 sets a destination, kind 0 clears it, kind 2
					// assigns a patrol target, kind 3 stores a marker type.
					case 52: {
						byte kind = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(kind == 1) {
							int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							if(actorId == Accessors2.getId(Accessors2.getPlayer())) {
								// The destination shorts are read only when the player or a found
								// actor receives them; an unknown actor leaves them unread.
								Accessors2.getPlayer().hasTarget = true;
								Accessors2.getPlayer().destX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								Accessors2.getPlayer().destY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							} else {
								Actor2 actor = Collision.findActor(actorId);
								if(actor != null) {
									actor.hasTarget = true;
									actor.destX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
									actor.destY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								}
							}
						}
						if(kind == 0) {
							int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							if(actorId == Accessors2.getId(Accessors2.getPlayer())) {
								Accessors2.getPlayer().hasTarget = false;
							} else {
								Actor2 actor = Collision.findActor(actorId);
								if(actor != null)
									actor.hasTarget = false;
							}
						}
						if(kind == 2) {
							int spriteId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							int targetId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							PatrolSprite patrolsprite = (PatrolSprite)Collision.findActor(spriteId);
							GameAccessors.setPatrolTarget(patrolsprite, targetId);
						}
						if(kind == 3)
							GameScreen2.markerType = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						break;
					}
					// The received notice is filtered before it is shown.
					case 93: {
						String notice = SafeAccess.filterText(Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream)));
						Accessors2.showNotice(Geometry.getGame(), notice);
						break;
					}
					// Rewrites one slot of the player's equipment (list type 0) or bag (list type
					// 1); an item id of -1 leaves the slot unchanged.
					case 100: {
						byte listType = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						byte index = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						Unit3 unit3 = null;
						if(listType == 0)
							unit3 = GuardedAccessor.getEquipment(Accessors2.getPlayer())[index];
						if(listType == 1)
							unit3 = GuardedAccessor.getBag(Accessors2.getPlayer())[index];
						short itemId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						if(itemId == -1)
							break;
						unit3.item = Geometry.findItem(itemId);
						unit3.amount = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						// Two strings are read and discarded so the descriptor count that follows
						// is read from the right position.
						Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						byte descriptorCount = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						// A descriptor count of 0 keeps the slot's existing descriptors; otherwise
						// a new array replaces them.
						if(descriptorCount == 0)
							break;
						unit3.descriptors = new ItemDescriptor[descriptorCount];
						for(int i = 0; i < SafeAccess.getDescriptors(unit3).length; i++) {
							int type = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
							int amount = GameAccessors.readAmount(GameAccessors2.getStreamA6(dataInputStream));
							if(type == -1)
								continue;
							SafeAccess.getDescriptors(unit3)[i] = new ItemDescriptor(type, amount);
						}

						break;
					}
					// Tank control by mode; nothing is read past the command byte when there is no
					// tank.
					case 101: {
						Tank tank = GameAccessors.getTank();
						if(tank == null)
							break;
						byte mode = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						// Mode 3 and mode 8 both set posX and targetX from one short and posY from
						// the next; mode 3 then places the tank while mode 8 sets action 2.
						if(mode == 3) {
							short position = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							tank.posX = position;
							tank.targetX = position;
							tank.posY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							SafeAccess.placeTank(tank);
						} else
						if(mode == 0 || mode == 1 || mode == 2 || mode == 4) {
							byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							Actor2 targets[] = new Actor2[count];
							int values[] = new int[count];
							for(int i = 0; i < count; i++) {
								int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
								targets[i] = null;
								if(actorId != Accessors2.getId(Accessors2.getPlayer()))
									targets[i] = Collision.findActor(actorId);
								else
									targets[i] = Accessors2.getPlayer();
								values[i] = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							}

							attack(tank, targets, values, mode);
						}
						// Mode 5 stops the tank with action 2; mode 6 resets its path and sets a
						// jump point.
						if(mode == 5) {
							tank.stopped = true;
							tank.action = 2;
						}
						if(mode == 6) {
							Accessors2.resetPath(tank);
							tank.jumpX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							tank.jumpY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						}
						if(mode == 7)
							attack(tank, null, null, mode);
						if(mode == 8) {
							short position = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							tank.posX = position;
							tank.targetX = position;
							tank.posY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
							tank.action = 2;
						}
						// Mode 9 parks every coordinate at -1000.
						if(mode != 9)
							break;
						tank.posY = -1000;
						tank.posX = -1000;
						tank.targetX = -1000;
						tank.jumpY = -1000;
						tank.jumpX = -1000;
						break;
					}
					// Modes 0, 1, 2 and 6 address the enemy, modes 3, 4, 5 and 7 the monster, and
					// modes 10 to 29 a creature; other modes read nothing more.
					case 102: {
						byte mode = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						if(mode == 0 || mode == 1 || mode == 2 || mode == 6) {
							Enemy4 enemy4 = FieldAccessors.getEnemy();
							if(enemy4 == null)
								break;
							// Mode 6 parks the enemy at -1000 instead of attacking.
							if(mode == 6) {
								enemy4.posY = -1000;
								enemy4.posX = -1000;
								enemy4.targetY = -1000;
								enemy4.targetX = -1000;
								enemy4.jumpY = -1000;
								enemy4.jumpX = -1000;
								break;
							}
							byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							Actor2 targets[] = new Actor2[count];
							int values[] = new int[count];
							for(int i = 0; i < count; i++) {
								int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
								targets[i] = null;
								if(actorId != Accessors2.getId(Accessors2.getPlayer()))
									targets[i] = Collision.findActor(actorId);
								else
									targets[i] = Accessors2.getPlayer();
								values[i] = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
							}

							attack(enemy4, targets, values, mode);
						}
						if(mode == 3 || mode == 4 || mode == 5 || mode == 7) {
							Monster monster = GameAccessors.getMonster();
							if(monster == null)
								break;
							// Mode 7 parks the monster at -1000, modes 3 and 4 attack, and mode 5
							// sets a target x with action 5.
							if(mode == 7) {
								monster.posY = -1000;
								monster.posX = -1000;
								monster.targetY = -1000;
								monster.targetX = -1000;
								monster.jumpY = -1000;
								monster.jumpX = -1000;
								break;
							}
							if(mode == 3 || mode == 4) {
								byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								Actor2 targets[] = new Actor2[count];
								int values[] = new int[count];
								for(int i = 0; i < count; i++) {
									int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
									targets[i] = null;
									if(actorId != Accessors2.getId(Accessors2.getPlayer()))
										targets[i] = Collision.findActor(actorId);
									else
										targets[i] = Accessors2.getPlayer();
									values[i] = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
								}

								attack(monster, targets, values, mode);
							}
							if(mode == 5) {
								monster.targetX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								monster.action = 5;
							}
							break;
						}
						// Bounds are exclusive, so modes 10 through 29 reach the creature handler.
						if(mode > 9 && mode < 30)
							handleSubPacketDirect(dataInputStream, mode);
						break;
					}
					// Adds a map entity; the fields arrive as kind, level, id, radius, x, y, but
					// the constructor takes them as id, radius, x, level, kind, y.
					case 113: {
						byte kind = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						byte level = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						int mapId = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
						short radius = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						short trapX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						short trapY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						GameAccessors2.addMapEntity(new MapEntity(mapId, radius, trapX, level, kind, trapY));
						break;	
					}
					// The leading string is read and discarded before the two asset flags.
					case 114:
						Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						AssetManager.primaryFlag = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						AssetManager.secondaryFlag = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						break;
					// Keeps the first string as the notice and discards the second.
					case 121:
						AssetManager.notice = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						GuardedAccessor.appendText((new StringBuffer(GuardedAccess.decode(getStrings(), 119, 19, 3186))), GuardedAccess.getServerInfo());
						break;
					// Starts a countdown with startTime and lastTime set from one reading of the
					// current time, then clears popups.
					case 122:
						Labeler.countdown = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						Labeler.startTime = Labeler.lastTime = GameAccessors.currentTime();
						Geometry.clearPopups();
						break;
					// Equips a set item on the player or a found actor; an unknown id stops after
					// the fields are read. One of two effect ids is chosen by whether body_part is
					// 0 and played before the equip call.
					case 123: {
						int sets_id = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						short sets_item_id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						short sets_vkey = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						byte body_part = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append(GuardedAccessor.appendText(FieldAccessors.append((new StringBuffer(FieldAccessors.decode(getStrings(), 29, 68, 752))), sets_item_id), Geometry.decode(getStrings(), 97, 4, 1678)), sets_vkey), GuardedAccessor.decode(getStrings(), 101, 8, 1096)), sets_id), GameAccessors.decode(getStrings(), 109, 10, 3249)), body_part);
						Actor2 bva = null;
						if(sets_id == Accessors2.getId(Accessors2.getPlayer()))
							bva = Accessors2.getPlayer();
						else
						if(Collision.findActor(sets_id) != null)
							bva = Collision.findActor(sets_id);
						if(bva == null)
							break;		
						int sets_body_part;
						if(body_part == 0)
							sets_body_part = 60;
						else
							sets_body_part = 173;
						GuardedAccess.playEffect(sets_body_part, bva, 1);
						Collision.equip(bva, sets_item_id, sets_vkey, body_part);
						break;
					}
					// Renames the Unit2 with the given id; the name is read first, and an unknown
					// id changes nothing.
					case 124: {
						short id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
						String des = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
						FieldAccessors.append(GuardedAccessor.appendText(GuardedAccessor.appendText((new StringBuffer(TextUtil.decode(getStrings(), 8, 13, 2432))), des), GuardedAccess.decode(getStrings(), 21, 8, 1608)), id);
						Unit2 unit1 = GuardedAccessor.findUnit2(id);
						if(unit1 == null)
							break;
						GuardedAccessor.rename(unit1, des);
						break;
					}
					// Sets the combat mode on the player or a found actor; an unknown id is
					// ignored.
					case 125: {
						byte combat_mode = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
						int cid = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
						if(cid == Accessors2.getId(Accessors2.getPlayer()))
							FieldAccessors.setCombatMode(Accessors2.getPlayer(), combat_mode);
						else
						if(Collision.findActor(cid) != null)
							FieldAccessors.setCombatMode(Collision.findActor(cid), combat_mode);
						break;
					}
					// Unit list messages chosen by the action byte; errors are logged here so they
					// do not reach the outer handler.
					case 127: {
						try {
							byte action = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
							// Action 1 sets a unit's agent in the main list only, then refreshes
							// the unit view even when the unit is missing.
							if(action == 1) {
								short unit_id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								byte agent_id = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								if(GuardedAccess.findUnit(GameAccessors.getUnitList(), unit_id) != null)
									GuardedAccessor.setUnitAgent(GuardedAccess.findUnit(GameAccessors.getUnitList(), unit_id), agent_id);
								Accessors2.refreshUnits();
							} else
							if(action == 2) {
								short unit_id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								byte state = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								int activeCount = 0;
								for(int i = 0; i < Geometry.sizeOf(GameAccessors.getUnitList()); i++) {
									UnitState unitstate = (UnitState)Accessors2.elementAt(GameAccessors.getUnitList(), i);
									if(unitstate != null) {
										if(GuardedAccess.getUnitId(unitstate) == unit_id)
											FieldAccessors.setUnitState(unitstate, state);
										if(GameAccessors2.getLevel(unitstate) > 0)
											activeCount++;
									}
								}

								Geometry.sizeOf(GameAccessors.getUnitList());
								FieldAccessors.setAgentCount(activeCount);
								if(GuardedAccess.findUnit(GuardedAccess.getUnitCache(), unit_id) != null)
									FieldAccessors.setUnitState(GuardedAccess.findUnit(GuardedAccess.getUnitCache(), unit_id), state);
							} else
							if(action == 3) {
								short unit_id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								byte quality = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								byte attack_type = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
								if(GuardedAccess.findUnit(GameAccessors.getUnitList(), unit_id) != null)
									Accessors2.setUnitFlags(GuardedAccess.findUnit(GameAccessors.getUnitList(), unit_id), quality, attack_type);
								if(GuardedAccess.findUnit(GuardedAccess.getUnitCache(), unit_id) != null)
									Accessors2.setUnitFlags(GuardedAccess.findUnit(GuardedAccess.getUnitCache(), unit_id), quality, attack_type);
							} else
							if(action == 4) {
								int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
								short stallId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								Actor2 actor;
								if(actorId == Accessors2.getId(Accessors2.getPlayer()))
									actor = Accessors2.getPlayer();
								else
									actor = Collision.findActor(actorId);
								if(actor != null)
									actor.stallId = stallId;
							} else
							if(action == 0) {
								GameAccessors2.getUnitPanel();
								Bucket bucket = new Bucket(Collision.getDefaultValue());
								short total = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
								int count = 0;
								for(int i = 0; i < total; i++) {
									UnitState unitstate = new UnitState();
									short unit_id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
									short image_id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
									byte target_type = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)); 
									byte quality = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)); 
									byte attack_type = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)); 
									byte owner_package_type = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
									Actor2 pk_actor = null;
									short owner_id = -1;
									if(owner_package_type == 0) {
										owner_id = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
									} else {
										short color = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
										short style = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
										short bodyId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
										short headId = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
										pk_actor = new Actor2();
										pk_actor.color = color;
										pk_actor.style = style;
										pk_actor.bodyId = bodyId;
										pk_actor.headId = headId;
									}
									String owner_name = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
									String owner_guild = Accessors2.readUtf(GameAccessors2.getStreamA6(dataInputStream));
									byte state = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)); 
									byte agent_id = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)); 
									byte skill_count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream)); 
									ItemDescriptor skills[] = null;
									// A skill count of 0 leaves skills null; entries whose key is
									// -1 stay null, but their item id and level are still read.
									if(skill_count != 0) {
										skills = new ItemDescriptor[skill_count];
										for(int j = 0; j < skills.length; j++) {
											int ref_vkey = FieldAccessors.readValue(GameAccessors2.getStreamA6(dataInputStream));
											int itemid = GameAccessors.readAmount(GameAccessors2.getStreamA6(dataInputStream));
											byte skill_level = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
											if(ref_vkey != -1) {
												skills[j] = new ItemDescriptor(ref_vkey, itemid);
												skills[j].level = skill_level;
											}
										}

									}
									
									unitstate.unitId = unit_id;
									// Indices start at 1, so the first entry read gets index 1.
									unitstate.index = i + 1;
									unitstate.imageId = image_id;
									unitstate.targetType = target_type;
									unitstate.ownerType = owner_package_type;
									// An owner object is created only when an owner id was read,
									// since -1 marks its absence.
									if(owner_id != -1) {
										unitstate.owner = new Owner();
										FieldAccessors.getOwner(unitstate).ownerId = owner_id;
									}
									unitstate.ownerName = owner_name;
									unitstate.ownerGuild = owner_guild;
									unitstate.pkActor = pk_actor;
									unitstate.skills = skills;
									// Prepared before state, agent and flags are set, then added
									// to the bucket.
									GameAccessors2.prepareUnit(unitstate);
									FieldAccessors.setUnitState(unitstate, state);
									GuardedAccessor.setUnitAgent(unitstate, agent_id);
									Accessors2.setUnitFlags(unitstate, quality, attack_type);
									Accessors2.add(bucket, unitstate);
									if(state > 0)
										count++;
								}

								SafeAccess.fillUnitPanel(GameAccessors2.getUnitPanel(), bucket, count, total);
							}
						} catch(Exception e) {
							Collision.logError(e);
						}
						break;
					}
					}
				} catch(Exception e) {
					// malformed packets are dropped silently
				}

	}

	/**
	 * Handles creature commands 10 to 29 for the creature named by the first byte; a missing
	 * creature stops after that byte. Command 10 moves, 11 to 20 attack, 21 sets a target with
	 * action 4, 23 sets action 0, and the remaining commands read nothing more.
	 */
	private static void handleCreaturePacket(StreamPair dataInputStream, int command) {
		try {
			byte creatureId = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
			Creature creature;
			if(Geometry.guard() <= 0)
				creature = Owner.findCreature(creatureId);
			else
				creature = null;
			if(creature == null)
				return;
			if(command == 10) {
				short moveX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
				short moveY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
				// A y of -1 means only x changes, which sets a walk with action 5.
				if(moveY != -1) {
					int fromX = FieldAccessors.getX((Owner)creature);
					int fromY = FieldAccessors.getY(creature);
					int toX = GameAccessors2.getTargetX(creature);
					int toY = FieldAccessors.getTargetY(creature);
					// The distance runs from the creature's current position to its existing
					// target, not to the new point; it is 0 when the guard check fails, which
					// forces the walk branch.
					int distance;
					if(SafeAccess.guard() > 0)
						distance = MathUtil.distance(fromX, fromY, toX, toY);
					else
						distance = 0;
					// far moves jump, near ones walk
					if(distance > 100) {
						// For example, a distance of 150 takes this branch: jump point set and
						// action 2; a distance of 100 or less walks with action 5.
						creature.jumpX = moveX;
						creature.jumpY = moveY;
						creature.action = 2;
					} else {
						creature.targetX = moveX;
						creature.targetY = moveY;
						creature.action = 5;
					}
				} else {
					creature.targetX = moveX;
					creature.action = 5;
				}
			}
			// The attack type is command minus 10, so command 13 gives 3; the extra byte follows
			// the counted target list.
			if(command >= 11 && command <= 20) {
				byte count = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
				Actor2 targets[] = new Actor2[count];
				int values[] = new int[count];
				for(int i = 0; i < count; i++) {
					int actorId = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
					targets[i] = null;
					if(actorId != Accessors2.getId(Accessors2.getPlayer()))
						targets[i] = Collision.findActor(actorId);
					else
						targets[i] = Accessors2.getPlayer();
					values[i] = GuardedAccess.readInt(GameAccessors2.getStreamA6(dataInputStream));
				}

				byte extra = Geometry.readByte(GameAccessors2.getStreamA6(dataInputStream));
				if(SafeAccess.guard() > 0)
					creature.attack(targets, values, (byte)(command - 10), extra);
			}
			if(command == 21) {
				creature.targetX = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
				creature.targetY = SafeAccess.readShort(GameAccessors2.getStreamA6(dataInputStream));
				creature.action = 4;
			}
			if(command == 23)
				creature.action = 0;
		} catch(Exception e) {
			Collision.logError(e);
		}
	}

	/**
	 * Forwards to handleCreaturePacket only when the guard check passes; otherwise the creature
	 * fields stay unread.
	 */
	private static void handleSubPacketDirect(StreamPair dataInputStream, int command) {
		if(GameAccessors2.guard() < 0)
			handleCreaturePacket(dataInputStream, command);
	}
}
