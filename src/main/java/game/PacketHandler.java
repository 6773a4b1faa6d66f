/*
 * Turns server messages into changes to client game state, and separately holds a small positioned
 * record with a two-point history. handle0 reads one flag from a PacketBuffer and switches on it.
 * Most cases then read their fields one at a time through fresh GameHelper.openStream(buffer)
 * calls, so the order of reads is the wire layout, and a branch that skips a field shifts every
 * later read. Many cases match a unit id against the local player's current index and otherwise
 * look the unit up, then write flags, positions, effects, or shop and store data into shared
 * static state. Monster, melee, ranged and walker commands pass through small helpers that forward
 * only when a guard-level condition holds, and trace text is built from stringTable, which the
 * static initializer fills.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import game.main.Guard;
import app.main.GuardedAccess;

import java.io.IOException;

/**
 * Instances carry position, size, radius, color, timing and seed values that the five-argument
 * constructor sets once; the static members do the message work and never touch instance fields.
 */
public final class PacketHandler {

	/**
	 * Tick count at construction, taken from StaticHelpers.getTick().
	 */
	int startTick;
	/**
	 * Seed copied from FieldReaders.getSeed() at construction.
	 */
	int seed;
	int size;
	int x;
	int count;
	int index;
	int y;
	int radius;
	int mode;
	int color;
	float scale;
	/**
	 * Set to 0 and then overwritten with Dispatch.now() in the constructor, so it ends as the
	 * creation time.
	 */
	long lastUpdate;
	long interval;
	boolean enabled;
	/**
	 * Two-slot x and y histories; the constructor writes the starting point into both slots, e.g.
	 * new PacketHandler(5, 7, ...) gives xs {5, 5} and ys {7, 7}.
	 */
	int[] xs;
	int[] ys;

	/**
	 * Leaves every field at its Java default: arrays null, enabled false, scale 0, interval 0.
	 */
	public PacketHandler() {
	}

	/**
	 * Sets fixed defaults first and the arguments afterward. color is set to 0xff0000 at the start
	 * and replaced by the color argument as the last step, so the caller's value is what remains.
	 * startTick, seed and lastUpdate read global clocks, so two instances made at different
	 * moments differ even when built with equal arguments.
	 */
	public PacketHandler(int x, int y, int size, int radius, int color) {
		mode = 0;
		this.color = 0xff0000;
		lastUpdate = 0;
		interval = 150;
		enabled = true;
		xs = new int[2];
		ys = new int[2];
		this.y = y;
		this.x = x;
		scale = 1.0f;
		this.size = size;
		this.radius = radius;
		startTick = StaticHelpers.getTick();
		seed = FieldReaders.getSeed();
		lastUpdate = Dispatch.now();
		// Copies the starting point into each of the two history slots.
		for (int i = 0; i < 2; i++) {
			// the arrays are only reachable while the access checks pass
			int[] xsTarget;
			if (Guard.accessLevel() >= 0) {
				xsTarget = xs;
			} else {
				xsTarget = null;
			}
			xsTarget[i] = x;
			int[] ysTarget;
			if (StaticHelpers.accessLevel() < 0) {
				ysTarget = ys;
			} else {
				ysTarget = null;
			}
			ysTarget[i] = y;
		}
		this.color = color;
	}

	/**
	 * Encoded text table shared by every decode call below, each of which takes an offset, a
	 * length and a key into it; cinitclone fills it and clears sets it to null.
	 */
	private static short[] stringTable;
	/**
	 * Forwards a flag 51 command to the enemy only while GuardedAccess.accessLevel() is at least
	 * zero, casting values back to the int[] that case built; otherwise the command is dropped
	 * without error.
	 */
	private static void applyCommandG(Enemy enemy, byte kind, short first, short second, Unit2[] targets, Object values) {
		if (GuardedAccess.accessLevel() >= 0) {
			enemy.configure(kind, first, second, targets, (int[])values);
			return;
		}
	}

	/**
	 * Returns the table only while StaticHelpers.accessLevel() is negative, and null otherwise;
	 * after clears() it returns null in both cases.
	 */
	private static short[] getStringTable() {
		if (StaticHelpers.accessLevel() < 0) {
			return stringTable;
		}
		return null;
	}

	/**
	 * Forwards a ranged-unit path for actions 0, 1 and 2 of flag 102 only when
	 * FieldAccessors.accessLevel() is positive; at zero or below nothing happens.
	 */
	private static void applyCommandAY(Enemy2 ranged, Unit2[] targets, Object values, byte kind) {
		if (FieldAccessors.accessLevel() > 0) {
			ranged.setPath(targets, (int[])values, kind);
			return;
		}
	}

	/**
	 * Handles flag -127. Kind 0 reads a signed count byte, that many shorts, then a byte, an int
	 * and a short, and passes them to the list handler's start. Kind 1 reads only the count and
	 * the shorts and passes them to setRevealImages. All fields are read before the guard around
	 * the handler call is tested, so a failed guard still leaves the stream past the message. Any
	 * other kind consumes only the kind byte.
	 */
	private static void readMessage(PacketBuffer buffer) {
		if (GuardedAccess.accessLevel() >= 0) {
			try {
				// the stream readers declare no checked exception, but may still throw IOException
				if (false) {
					throw (IOException) null;
				}
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (kind == 0) {
					// A negative count byte makes this allocation throw
					// NegativeArraySizeException, which the IOException catch below does not take,
					// so it reaches handle0's outer catch. A count of 3 reads three shorts next.
					short[] ids = new short[EventRouter.readSignedByte(GameHelper.openStream(buffer))];
					for (int i = 0; i < ids.length; i++) {
						ids[i] = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					}
					byte flag = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					int value = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					short extra = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					GameScreen handler = FieldAccessors.getShortListHandler();
					if (Accessors.accessLevel() < 0) {
						handler.start(ids, flag, value, extra);
					}
					return;
				}
				if (kind == 1) {
					short[] ids = new short[EventRouter.readSignedByte(GameHelper.openStream(buffer))];
					for (int i = 0; i < ids.length; i++) {
						ids[i] = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					}
					GameScreen handler = FieldAccessors.getShortListHandler();
					if (FieldReaders.accessLevel() < 0) {
						handler.setRevealImages(ids);
					}
					return;
				}
			} catch (IOException ex) {
				Accessors.reportError(ex);
				return;
			}
		}
	}

	/**
	 * Sets the view mode on the graphics first, so the draw at x, y that follows uses it; the
	 * trailing 1 and 2 are passed unchanged.
	 */
	public static void refreshView(Graphics2 graphics, int x, int y, int mode) {
		FieldAccessors.setViewMode(graphics, mode);
		FieldReaders.drawView(graphics, x, y, 1, 2);
	}

	/**
	 * Dispatches one server message. readFlag picks the case, and each case reads its own fields
	 * in order. Unknown flags fall to default and consume nothing more. Any exception a case does
	 * not handle itself, such as a null unit from a failed lookup or a bad cast, is swallowed by
	 * the outer catch, so the message is dropped and the game keeps running.
	 */
	public static void handle0(PacketBuffer buffer) {
		try {
			switch (EventRouter.readFlag(buffer)) {
			// Effect and casting updates for one unit. The action byte and the unit id are read
			// first. The id resolves to the local player when it equals the player's current
			// index; otherwise it goes to findUnit, which may give null.
			case -128: {
				try {
					byte action = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					int unitId;
					Unit2 target;
					if ((unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer))) == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
						target = StaticHelpers.getSelf();
					} else {
						target = Accessors.findUnit(unitId);
					}
					// Action 0 reads all five effect fields before the null check, so the stream
					// ends past them whether or not the unit exists.
					if (action == 0) {
						short effectId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						byte first = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						byte second = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						short duration = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						byte level = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						if (target != null) {
							FieldAccessors.addEffect(target, new Actor3(effectId, target, first, second, duration, level));
							return;
						}
						return;
					}
					// Action 1 starts casting with the value read; action 2 clears casting by
					// passing -1 and 0. Any other action reads nothing more.
					if (action == 1) {
						short value = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						if (target != null) {
							FieldAccessors.setCasting(target, 0, value);
							return;
						}
						return;
					}
					if (action != 2 || target == null) {
						return;
					}
					FieldAccessors.setCasting(target, -1, 0);
				} catch (Exception ex) {
					Accessors.reportError(ex);
				}
				return;
			}
			case -127:
				readMessage(buffer);
				return;
			// Kind 1 skips one byte and shows a titled message; kind 0 shows a single-string
			// notice. Other kinds read nothing further.
			case -126: {
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (kind == 1) {
					EventRouter.readSignedByte(GameHelper.openStream(buffer));
					String title = StaticHelpers.readString(GameHelper.openStream(buffer));
					String text = StaticHelpers.readString(GameHelper.openStream(buffer));
					GameHelper.showMessage(EventRouter.getClient(), title, text);
				}
				if (kind == 0) {
					Accessors.showNotice(EventRouter.getClient(), StaticHelpers.readString(GameHelper.openStream(buffer)));
					return;
				}
				return;
			}
			// Rebuilds a titled list. It clears the waiting flag, resets the registry list with
			// entryCount and the title, then reads a label and a state byte for each entry. States
			// map 0 to 1, 1 to 0 and 2 to 2; any other state makes no setEntryState call.
			case -125: {
				EventRouter.getWaitState().waiting = false;
				String title = StaticHelpers.readString(GameHelper.openStream(buffer));
				byte entryCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				EventRouter.resetList(GameHelper.getRegistry(), entryCount, title);
				for (int i = 0; i < entryCount; i++) {
					// Indexes the registry's items by i, so that array must hold at least
					// entryCount entries.
					FieldAccessors.getItems(GameHelper.getRegistry())[i].label = StaticHelpers.readString(GameHelper.openStream(buffer));
					byte state = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					if (state == 0) {
						Dispatch.setEntryState(FieldAccessors.getItems(GameHelper.getRegistry())[i], 1);
					}
					if (state == 1) {
						Dispatch.setEntryState(FieldAccessors.getItems(GameHelper.getRegistry())[i], 0);
					}
					if (state == 2) {
						Dispatch.setEntryState(FieldAccessors.getItems(GameHelper.getRegistry())[i], 2);
					}
				}
				return;
			}
			// Status effects on a unit (subject 0) or on a pet slot (subject 1). State 1 applies
			// the effect, and any other state removes it.
			case -124: {
				byte state = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				byte subject = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				// With state 2 an extra unit id comes first, and that unit's effects are reset
				// before the effect id and the target id are read; the two ids may differ.
				// Example: state 2 with effect 39 resets the first unit, then clears rooted on the
				// second, since 2 is not 1.
				if (subject == 0) {
					if (state == 2) {
						int unitId;
						if ((unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer))) == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							StaticHelpers.resetEffects(StaticHelpers.getSelf());
						} else if (Accessors.findUnit(unitId) != null) {
							StaticHelpers.resetEffects(Accessors.findUnit(unitId));
						}
					}
					int effectId = FieldReaders.readId(GameHelper.openStream(buffer));
					int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					// trace line, the text is not used further
					FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(FieldAccessors.decode(getStringTable(), 138, 10, 863)), unitId), Guard.decode(getStringTable(), 148, 10, 2454)), effectId);
					// Effect 32 with state 1 reads a source id and links source to target in one
					// of three ways: the target is the local player; the target is another found
					// unit and the source is not the player; or the target is another found unit
					// and the player is the source. In the first two branches the source comes
					// from findUnit and may be null.
					if (effectId == 32) {
						if (state == 1) {
							int sourceId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
							if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								StaticHelpers.getSelf().effectId = effectId;
								EventRouter.attachEffect(Accessors.findUnit(sourceId), StaticHelpers.getSelf());
							} else if (Accessors.findUnit(unitId) != null && sourceId != StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								Accessors.findUnit(unitId).effectId = effectId;
								EventRouter.attachEffect(Accessors.findUnit(sourceId), Accessors.findUnit(unitId));
							} else if (Accessors.findUnit(unitId) != null && sourceId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								Accessors.findUnit(unitId).effectId = effectId;
								EventRouter.attachEffect(StaticHelpers.getSelf(), Accessors.findUnit(unitId));
							}
						} else if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							GuardedAccess.removeEffect(StaticHelpers.getSelf());
						} else if (Accessors.findUnit(unitId) != null) {
							GuardedAccess.removeEffect(Accessors.findUnit(unitId));
						}
					}
					// Effects 33, 39, 40 and 41 share one pattern: state 1 sets the flag on the
					// local player or a found unit, and any other state clears it. Stun alone is
					// cleared through Dispatch.endStun rather than a direct write.
					if (effectId == 33) {
						if (state == 1) {
							if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								StaticHelpers.getSelf().stunned = true;
							} else if (Accessors.findUnit(unitId) != null) {
								Accessors.findUnit(unitId).stunned = true;
							}
						} else if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							Dispatch.endStun(StaticHelpers.getSelf());
						} else if (Accessors.findUnit(unitId) != null) {
							Dispatch.endStun(Accessors.findUnit(unitId));
						}
					}
					if (effectId == 39) {
						if (state == 1) {
							if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								StaticHelpers.getSelf().rooted = true;
							} else if (Accessors.findUnit(unitId) != null) {
								Accessors.findUnit(unitId).rooted = true;
							}
						} else if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							StaticHelpers.getSelf().rooted = false;
						} else if (Accessors.findUnit(unitId) != null) {
							Accessors.findUnit(unitId).rooted = false;
						}
					}
					if (effectId == 40) {
						if (state == 1) {
							if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								StaticHelpers.getSelf().slowed = true;
							} else if (Accessors.findUnit(unitId) != null) {
								Accessors.findUnit(unitId).slowed = true;
							}
						} else if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							StaticHelpers.getSelf().slowed = false;
						} else if (Accessors.findUnit(unitId) != null) {
							Accessors.findUnit(unitId).slowed = false;
						}
					}
					if (effectId == 41) {
						if (state == 1) {
							if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								StaticHelpers.getSelf().silenced = true;
							} else if (Accessors.findUnit(unitId) != null) {
								Accessors.findUnit(unitId).silenced = true;
							}
						} else if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							StaticHelpers.getSelf().silenced = false;
						} else if (Accessors.findUnit(unitId) != null) {
							Accessors.findUnit(unitId).silenced = false;
						}
					}
					// Effect 42 changes only the local player; an id for any other unit changes
					// nothing.
					if (effectId == 42) {
						if (state == 1) {
							if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								StaticHelpers.getSelf().hidden = true;
							}
						} else if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							StaticHelpers.getSelf().hidden = false;
						}
					}
				}
				// Pet effects address the pet by petSlot; GameStateAccessors.getPet is called
				// again on each use rather than held in a local.
				if (subject == 1) {
					int effectId = FieldReaders.readId(GameHelper.openStream(buffer));
					byte petSlot = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					// trace line, the text is not used further
					FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(GameStateAccessors.decode(getStringTable(), 158, 12, 974)), petSlot), FieldReaders.decode(getStringTable(), 170, 10, 750)), effectId), EventRouter.decode(getStringTable(), 180, 8, 2193)), state);
					// For effect 32 the owner's unit id is on the wire only when the state is 1;
					// removal reads nothing more.
					if (effectId == 32) {
						if (state == 1) {
							int unitId;
							if ((unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer))) == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								GameStateAccessors.getPet(petSlot).effectId = effectId;
								FieldReaders.attachPetEffect(StaticHelpers.getSelf(), GameStateAccessors.getPet(petSlot));
							} else if (Accessors.findUnit(unitId) != null) {
								GameStateAccessors.getPet(petSlot).effectId = effectId;
								FieldReaders.attachPetEffect(Accessors.findUnit(unitId), GameStateAccessors.getPet(petSlot));
							}
						} else {
							GameHelper.removePetEffect(GameStateAccessors.getPet(petSlot));
						}
					}
					if (effectId == 40) {
						if (state == 1) {
							GameStateAccessors.getPet(petSlot).slowed = true;
						} else {
							FieldAccessors.endSlow(GameStateAccessors.getPet(petSlot));
						}
					}
					// State 1 sets silenced directly; other states clear it through endSilence,
					// and both paths return.
					if (effectId == 41) {
						if (state == 1) {
							GameStateAccessors.getPet(petSlot).silenced = true;
							return;
						}
						GameHelper.endSilence(GameStateAccessors.getPet(petSlot));
						return;
					}
				}
				return;
			}
			// Stores the next byte as the stance of the unit with the given id; that byte is read
			// only when the lookup succeeds.
			case -123: {
				int unitId;
				if (Accessors.findUnit(unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer))) != null) {
					Accessors.findUnit(unitId).stance = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					return;
				}
				return;
			}
			// Replaces an object's value array. A signed count byte sizes it, that many shorts
			// fill it, then a byte and an int go to updateObject. A missing object makes the field
			// write throw, and the outer catch drops the message.
			case -122: {
				Unit object = GameStateAccessors.findObject(FieldAccessors.readShortFromStream(GameHelper.openStream(buffer)));
				byte valueCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				object.values = new int[valueCount];
				for (int i = 0; i < valueCount; i++) {
					GuardedAccess.getValues(object)[i] = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				}
				Accessors.updateObject(object, EventRouter.readSignedByte(GameHelper.openStream(buffer)), GuardedAccess.readIntValue(GameHelper.openStream(buffer)));
				return;
			}
			// Round-trip times: each measures the current time minus the matching sent time before
			// replying on the connection, so the time is recorded before the reply goes out.
			case -121:
				Timing.pingTime = GameHelper.currentTime() - EventRouter.getPingSentTime();
				GameHelper.sendFinal(GuardedAccess.getConnection());
				return;
			case -120:
				Timing.syncTime = GameHelper.currentTime() - Dispatch.getSyncSentTime();
				EventRouter.onSync(GuardedAccess.getConnection());
				return;
			case -119:
				StaticHelpers.getSelf().targetId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
				return;
			// Resets retries, stores the status byte, then checks it: 100 marks the client
			// finished and 101 sets the phase active. Other values only store the status.
			case -117:
				EventRouter.getClient().retries = 0;
				EventRouter.getClient().status = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (EventRouter.getStatus(EventRouter.getClient()) == 100) {
					EventRouter.getClient().finished = true;
				}
				if (EventRouter.getStatus(EventRouter.getClient()) == 101) {
					Unit.phaseActive = true;
					return;
				}
				return;
			case -116:
				Options.enabled = EventRouter.readSignedByte(GameHelper.openStream(buffer)) == 1;
				return;
			// Java evaluates arguments left to right, so the string and then the three shorts are
			// read in that order.
			case -115:
				GuardedAccess.setLabel(StaticHelpers.getSelf(), StaticHelpers.readString(GameHelper.openStream(buffer)), FieldAccessors.readShortFromStream(GameHelper.openStream(buffer)),
						FieldAccessors.readShortFromStream(GameHelper.openStream(buffer)), FieldAccessors.readShortFromStream(GameHelper.openStream(buffer)));
				return;
			// Reads exactly five stat bytes; the text built for each byte is not kept. The same
			// array then goes to both apply calls and to storeStats, in that order.
			case -113: {
				byte[] stats = new byte[5];
				for (int i = 0; i < 5; i++) {
					stats[i] = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					FieldReaders.appendInt(new StringBuffer(Dispatch.decode(getStringTable(), 0, 8, 1228)), stats[i]);
				}
				GameStateAccessors.applyStats(EventRouter.getClient(), stats);
				Dispatch.applyStats(EventRouter.getClient(), stats);
				EventRouter.getClient();
				Accessors.storeStats(stats);
				return;
			}
			// Sets a fresh empty primaryStore, reads name and value pairs into the keyword list,
			// then sorts and refreshes once after every entry is in.
			case -111: {
				short entryCount = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				ContactEntry.primaryStore = new Atlas(Accessors.emptyText());
				for (int i = 0; i < entryCount; i++) {
					String name = StaticHelpers.readString(GameHelper.openStream(buffer));
					byte value = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					StaticHelpers.addElement(GameHelper.getKeywordsList(), new ContactEntry(name, value));
				}
				EventRouter.sortEntries();
				GameHelper.refreshEntries();
				return;
			}
			// Record sync: kind 1 answers the server with a stored record, and kind 0 stores one
			// the server sends. Both directions derive the record name from the id.
			case -110: {
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (kind == 1) {
					int recordId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					byte[] data = GuardedAccess.loadRecord(FieldAccessors.toText(new StringBuffer(GuardedAccess.recordName(recordId))));
					// A missing record is answered with id -1 and no data, so the server still
					// gets a reply.
					if (data == null) {
						FieldReaders.sendRecord(GuardedAccess.getConnection(), -1, null);
					} else {
						FieldReaders.sendRecord(GuardedAccess.getConnection(), recordId, data);
					}
				}
				if (kind == 0) {
					int recordId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					short length;
					// length is a signed short, and readFully then reads exactly that many bytes;
					// 200 reads bytes 0 to 199.
					byte[] data = new byte[length = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer))];
					EventRouter.readFully(GameHelper.openStream(buffer), data, 0, length);
					StaticHelpers.saveRecord(FieldAccessors.toText(new StringBuffer(GuardedAccess.recordName(recordId))), data);
					return;
				}
				return;
			}
			// A known quest gets the progress at once; otherwise the id and progress pair is kept
			// as a ScheduledItem in the pending list.
			case -106: {
				short questId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				short progress = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				if (StaticHelpers.hasQuest(questId)) {
					Dispatch.setQuestProgress(GuardedAccess.getQuest(questId), progress);
					return;
				}
				ScheduledItem pending = new ScheduledItem(questId, progress);
				GameStateAccessors.addPending(GameHelper.getPendingList(), pending);
				return;
			}
			// Restarts the countdown. step goes back to 0, scale comes from the wire, and one time
			// value is written to both lastTick and time so they start equal. The kind byte is
			// read only after the clocks are set, and startCountdown runs last.
			case -105: {
				FieldReaders.getCountdown().step = 0;
				FieldReaders.getCountdown().scale = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				MenuScreen2 first = FieldReaders.getCountdown();
				MenuScreen2 second = FieldReaders.getCountdown();
				long now = Dispatch.now();
				second.lastTick = now;
				first.time = now;
				FieldReaders.getCountdown().kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				Dispatch.startCountdown(FieldReaders.getCountdown());
				return;
			}
			// Shop data: kind 0 replaces the item list, kind 1 sets a unit's rank, and kind 2 adds
			// a team group value.
			case -103: {
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (kind == 0) {
					GameStateAccessors.clear(GameStateAccessors.getItems(Accessors.getShopPanel()));
					byte itemCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					for (int i = 0; i < itemCount; i++) {
						PlayerState item = new PlayerState();
						short itemType = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						// Type -1 marks an empty item. No definition or slot count is read, but
						// the blank PlayerState is still added, so later items keep their index.
						if (itemType != -1) {
							item.definition = EventRouter.getItemDef(itemType);
							byte slotCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
							// A slot count of -1 means no slot array. A slot id of -1 still
							// consumes its value and leaves that slot null.
							if (slotCount != -1) {
								item.items = new Slot[slotCount];
								for (int s = 0; s < FieldAccessors.getSlots(item).length; s++) {
									int slotId = FieldReaders.readId(GameHelper.openStream(buffer));
									int slotValue = Dispatch.readVarInt(GameHelper.openStream(buffer));
									if (slotId != -1) {
										FieldAccessors.getSlots(item)[s] = new Slot(slotId, slotValue);
									}
								}
							}
						}
						StaticHelpers.addElement(GameStateAccessors.getItems(Accessors.getShopPanel()), item);
					}
					StaticHelpers.rebuildShop(Accessors.getShopPanel());
					FieldAccessors.layoutShop(Accessors.getShopPanel());
					return;
				}
				// updateRank is called with the id and rank whether or not a unit matched.
				if (kind == 1) {
					int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					byte rank = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(EventRouter.decode(getStringTable(), 188, 29, 2542)), unitId), EventRouter.decode(getStringTable(), 217, 3, 2677)), rank);
					if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
						StaticHelpers.getSelf().rank = rank;
					} else if (Accessors.findUnit(unitId) != null) {
						Accessors.findUnit(unitId).rank = rank;
					}
					EventRouter.getClient();
					Dispatch.updateRank(unitId, rank);
					return;
				}
				// Appends the group and builds trace text for each stored group, which is
				// discarded. It then copies value into teamValue for every listed unit, and for
				// the local player, whose team equals groupId.
				if (kind == 2) {
					byte groupId = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					short value = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					Slot3 group = new Slot3();
					group.flag = groupId;
					group.value = value;
					StaticHelpers.addElement(Accessors.getGroups(), group);
					for (int i = 0; i < EventRouter.sizeOf(Accessors.getGroups()); i++) {
						Slot3 entry = (Slot3) StaticHelpers.elementAt(Accessors.getGroups(), i);
						FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(Guard.decode(getStringTable(), 220, 3, 3040)), i), Guard.decode(getStringTable(), 223, 9, 327)), StaticHelpers.getGroupId(entry)), Dispatch.decode(getStringTable(), 232, 16, 1359)), FieldReaders.getGroupValue(entry));
					}
					for (int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i++) {
						Unit2 unit = (Unit2) StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
						if (unit != null && StaticHelpers.getTeam(unit) == groupId) {
							unit.teamValue = value;
						}
					}
					if (StaticHelpers.getTeam(StaticHelpers.getSelf()) == groupId) {
						StaticHelpers.getSelf().teamValue = value;
						return;
					}
					return;
				}
				return;
			}
			// Only kind 1 acts: it turns auto login off and shows a dialog built from two stored
			// settings, with mode 0.
			case -102: {
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (kind != 0 && kind == 1) {
					FieldReaders.getLoginState().autoLogin = false;
					GameStateAccessors.showDialog(GuardedAccess.getConnection(),
							Renderer.readSetting(FieldReaders.decode(getStringTable(), 248, 3, 846)),
							Renderer.readSetting(Dispatch.decode(getStringTable(), 251, 4, 538)),
							FieldAccessors.decode(getStringTable(), 255, 5, 2919), (byte) 0);
					return;
				}
				return;
			}
			// Turns auto login on and stops loading. The token is saved under a key made from a
			// decoded prefix and the account id before the connection is reset, and then a dialog
			// showing the token opens with mode 1.
			case -101: {
				FieldReaders.getLoginState().autoLogin = true;
				GameHelper.stopLoading();
				String token = StaticHelpers.readString(GameHelper.openStream(buffer));
				StaticHelpers.saveSetting(FieldAccessors.toText(FieldReaders.appendInt(new StringBuffer(Accessors.decode(getStringTable(), 260, 6, 1107)), FieldReaders.getAccountId())), token);
				FieldAccessors.resetConnection(GuardedAccess.getConnection());
				GameStateAccessors.showDialog(GuardedAccess.getConnection(), token, Accessors.emptyText(),
						Dispatch.decode(getStringTable(), 266, 5, 1075), (byte) 1);
				return;
			}
			// Fills one shop page for the local player. oversized is decided before parsing, by
			// comparing the tick with twice the refresh interval: with an interval of 40, tick 81
			// gives true and tick 80 gives false.
			case -100: {
				FieldReaders.closeMenus();
				boolean oversized = StaticHelpers.getTick() > StaticHelpers.getRefreshInterval() << 1;
				byte page = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				// page indexes the panel's page-kind and page-level arrays and the player's page
				// array; a page outside them throws and the message is dropped.
				GameHelper.getPageKinds(Accessors.getShopPanel())[page] = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				GameHelper.getPageLevels(Accessors.getShopPanel())[page] = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(Accessors.decode(getStringTable(), 271, 10, 821)), GameHelper.getPageKinds(Accessors.getShopPanel())[page]), Accessors.decode(getStringTable(), 281, 12, 435)), GameHelper.getPageLevels(Accessors.getShopPanel())[page]);
				int itemCount = FieldReaders.readId(GameHelper.openStream(buffer));
				GuardedAccess.getShopPages(StaticHelpers.getSelf())[page] = new PlayerState[itemCount];
				Options.openedAt = FieldAccessors.currentFrame();
				for (int i = 0; i < itemCount; i++) {
					short itemType = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					// Type -1 leaves null in the page array and reads nothing more for that index.
					if (itemType == -1) {
						continue;
					}
					PlayerState[] items = GuardedAccess.getShopPages(StaticHelpers.getSelf())[page];
					PlayerState item = new PlayerState();
					items[i] = item;
					GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].definition = EventRouter.getItemDef(itemType);
					GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].level = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].primaryValue = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].secondaryValue = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].grade = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].count = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].flags = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					byte slotCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					if (slotCount != -1) {
						GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i].items = new Slot[slotCount];
						// A slot id of -1 skips the slot after its value is read. The score is
						// recomputed after each stored slot, so it ends up covering every slot
						// read; if no slot is stored, it is not computed here.
						for (int s = 0; s < FieldAccessors.getSlots(GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i]).length; s++) {
							int slotId = FieldReaders.readId(GameHelper.openStream(buffer));
							int slotValue = Dispatch.readVarInt(GameHelper.openStream(buffer));
							if (slotId == -1) {
								continue;
							}
							Slot[] slots = FieldAccessors.getSlots(GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i]);
							Slot slot = new Slot(slotId, slotValue);
							slots[s] = slot;
							PlayerState current = GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i];
							Accessors.getShopPanel();
							current.score = FieldAccessors.computeScore(GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i]);
						}
					}
					// A flag byte of 1 is followed by four bounds shorts; any other value means no
					// bounds.
					if (EventRouter.readSignedByte(GameHelper.openStream(buffer)) == 1) {
						short left = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						short top = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						short width = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						short height = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						GameStateAccessors.setBounds(GuardedAccess.getShopPages(StaticHelpers.getSelf())[page][i], left, top, width, height);
					}
				}
				// The resize decision was fixed before parsing. Afterward the page refreshes and
				// scroll and selection go back to 0.
				if (oversized) {
					Dispatch.resize(GameHelper.getShopWindow());
				}
				StaticHelpers.refreshPage(Accessors.getShopPanel());
				Options panel = Accessors.getShopPanel();
				panel.scroll = 0;
				panel.selected = 0;
				return;
			}
			case -89:
				app.main.GameScreen.optionEnabled = EventRouter.readSignedByte(GameHelper.openStream(buffer)) == 1;
				return;
			// Sets or clears a unit's sprite. A flag byte of 1 creates a new sprite of the given
			// kind; any other value releases the sprite and sets it to null.
			case 31: {
				int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
				if (EventRouter.readSignedByte(GameHelper.openStream(buffer)) == 1) {
					short spriteId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					byte partCount = -1;
					int[] parts = null;
					short first = 0;
					short second = 0;
					try {
						// The first byte gates the rest. When it is positive, a second byte sizes
						// the parts array, so the two counts can differ. partCount keeps the first
						// byte even if a later read fails, leaving parts null or partly filled.
						byte readCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						partCount = readCount;
						if (readCount > 0) {
							parts = new int[EventRouter.readSignedByte(GameHelper.openStream(buffer))];
							for (int i = 0; i < parts.length; i++) {
								parts[i] = EventRouter.readSignedByte(GameHelper.openStream(buffer));
							}
							first = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							second = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						}
					} catch (Exception ex) {
						// keep the parts read before the failure
					}
					if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
						StaticHelpers.getSelf().sprite = new Sprite2();
						Dispatch.getSprite(StaticHelpers.getSelf()).kind = spriteId;
						if (partCount > 0) {
							Accessors.configureSprite(Dispatch.getSprite(StaticHelpers.getSelf()), partCount, parts, first, second);
							return;
						}
						return;
					}
					// This lookup has no null check; a missing unit throws and the outer catch
					// drops the message.
					Unit2 unit = Accessors.findUnit(unitId);
					unit.sprite = new Sprite2();
					Dispatch.getSprite(unit).kind = spriteId;
					if (partCount <= 0) {
						return;
					}
					Accessors.configureSprite(Dispatch.getSprite(unit), partCount, parts, first, second);
					return;
				}
				if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
					GuardedAccess.releaseSprite(Dispatch.getSprite(StaticHelpers.getSelf()));
					StaticHelpers.getSelf().sprite = null;
					return;
				}
				Unit2 unit;
				GuardedAccess.releaseSprite(Dispatch.getSprite(unit = Accessors.findUnit(unitId)));
				unit.sprite = null;
				return;
			}
			// Ends a round: closes the popup, clears two flags, then shows the result dialog. The
			// kind byte is used only when no dialog exists yet, so an existing dialog keeps its
			// first kind.
			case 42: {
				EventRouter.closePopup();
				GameScreen4.ready = false;
				Unit2.paused = false;
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (StaticHelpers.getResultDialog() == null) {
					app.main.GameScreen.resultDialog = new ResultDialog(kind);
				}
				GameHelper.showResultDialog(StaticHelpers.getResultDialog());
				return;
			}
			// The menu mode is stored before the scene closes and the score is submitted; paused
			// is set last.
			case 48:
				MenuScreen5.menuMode = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				GameStateAccessors.closeScene(Dispatch.getActiveScene());
				StaticHelpers.submitScore(Dispatch.getScore());
				EventRouter.closePopup();
				MenuScreen5.paused = true;
				return;
			// Enemy command. The unit is cast to Enemy, so an id for any other type throws and the
			// outer catch drops the message. Each target entry is an int id, resolved to the local
			// player or to a lookup that may give null, followed by an int value at the same
			// index.
			case 51: {
				Enemy enemy = (Enemy) Accessors.findUnit(GuardedAccess.readIntValue(GameHelper.openStream(buffer)));
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				short first = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				short second = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				byte targetCount;
				Unit2[] targets = new Unit2[targetCount = EventRouter.readSignedByte(GameHelper.openStream(buffer))];
				int[] values = new int[targetCount];
				for (int i = 0; i < targetCount; i++) {
					int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					targets[i] = null;
					if (unitId != StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
						targets[i] = Accessors.findUnit(unitId);
					} else {
						targets[i] = StaticHelpers.getSelf();
					}
					values[i] = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
				}
				applyCommandG(enemy, kind, first, second, targets, values);
				return;
			}
			// Movement: action 1 starts moving toward two shorts, 0 stops, 2 sets an enemy's
			// target id, and 3 sets Options.level. For a unit other than the player, the two
			// coordinates are read only when that unit is found.
			case 52: {
				byte action = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (action == 1) {
					int unitId;
					if ((unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer))) == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
						StaticHelpers.getSelf().moving = true;
						StaticHelpers.getSelf().moveX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						StaticHelpers.getSelf().moveY = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					} else {
						Unit2 unit = Accessors.findUnit(unitId);
						if (unit != null) {
							unit.moving = true;
							unit.moveX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							unit.moveY = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						}
					}
				}
				if (action == 0) {
					int unitId;
					if ((unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer))) == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
						StaticHelpers.getSelf().moving = false;
					} else {
						Unit2 unit = Accessors.findUnit(unitId);
						if (unit != null) {
							unit.moving = false;
						}
					}
				}
				if (action == 2) {
					int enemyId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					int targetId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					Dispatch.setEnemyTarget((Enemy) Accessors.findUnit(enemyId), targetId);
				}
				if (action == 3) {
					Options.level = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					return;
				}
				return;
			}
			case 93: {
				String text = FieldAccessors.filterText(StaticHelpers.readString(GameHelper.openStream(buffer)));
				StaticHelpers.showAnnouncement(EventRouter.getClient(), text);
				return;
			}
			// Updates one slot of the local player's equipment (list 0) or children (list 1). Item
			// type -1 leaves the slot unchanged.
			case 100: {
				byte list = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				byte slotIndex = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				PlayerState item = null;
				if (list == 0) {
					item = GameStateAccessors.getEquipmentSlots(StaticHelpers.getSelf())[slotIndex];
				}
				if (list == 1) {
					item = GameStateAccessors.getChildren(StaticHelpers.getSelf())[slotIndex];
				}
				short itemType = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				if (itemType != -1) {
					item.definition = EventRouter.getItemDef(itemType);
					item.count = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					// Two strings are read and dropped only to advance the stream.
					StaticHelpers.readString(GameHelper.openStream(buffer));
					StaticHelpers.readString(GameHelper.openStream(buffer));
					byte slotCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					// Here a count of 0 means no slot array, whereas the shop cases use -1; a
					// count of 2 reads two id and value pairs.
					if (slotCount != 0) {
						item.items = new Slot[slotCount];
						for (int i = 0; i < FieldAccessors.getSlots(item).length; i++) {
							int slotId = FieldReaders.readId(GameHelper.openStream(buffer));
							int slotValue = Dispatch.readVarInt(GameHelper.openStream(buffer));
							if (slotId != -1) {
								FieldAccessors.getSlots(item)[i] = new Slot(slotId, slotValue);
							}
						}
						return;
					}
				}
				return;
			}
			// Melee unit commands. With no melee unit, the action byte is left unread and the
			// message ends.
			case 101: {
				Monster3 melee = Dispatch.getMeleeUnit();
				if (melee == null) {
					return;
				}
				byte action = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				// Actions 3 and 8 both set x, target x and y from the wire; 3 then calls
				// placeUnit, while 8 sets state 2 instead.
				if (action == 3) {
					short posX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					melee.posX = posX;
					melee.targetX = posX;
					melee.posY = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					FieldAccessors.placeUnit(melee);
				} else if (action == 0 || action == 1 || action == 2 || action == 4) {
					byte targetCount;
					Unit2[] targets = new Unit2[targetCount = EventRouter.readSignedByte(GameHelper.openStream(buffer))];
					int[] values = new int[targetCount];
					for (int i = 0; i < targetCount; i++) {
						int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
						targets[i] = null;
						if (unitId != StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							targets[i] = Accessors.findUnit(unitId);
						} else {
							targets[i] = StaticHelpers.getSelf();
						}
						values[i] = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					}
					applyCommandAt(melee, targets, values, action);
				}
				if (action == 5) {
					melee.done = true;
					melee.state = 2;
				}
				// prepareJump runs before the new jump coordinates are stored.
				if (action == 6) {
					StaticHelpers.prepareJump(melee);
					melee.jumpX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					melee.jumpY = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				}
				if (action == 7) {
					// Action 7 sends null targets and values; the int[] cast in applyCommandAt
					// accepts null.
					applyCommandAt(melee, null, null, action);
				}
				if (action == 8) {
					short posX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					melee.posX = posX;
					melee.targetX = posX;
					melee.posY = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					melee.state = 2;
				}
				// Action 9 writes -1000 to every position, target and jump coordinate of the melee
				// unit.
				if (action != 9) {
					return;
				}
				melee.posY = -1000;
				melee.posX = -1000;
				melee.targetX = -1000;
				melee.jumpY = -1000;
				melee.jumpX = -1000;
				return;
			}
			// Actions 0, 1, 2 and 6 go to the ranged unit; 3, 4, 5 and 7 go to the walker; 10 to
			// 29 go to a monster through handleSubPacketRouted. Actions 8, 9, negative values and
			// 30 or above do nothing. Action 12, for example, reaches handleSubPacket as kind 12.
			case 102: {
				byte action = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				if (action == 0 || action == 1 || action == 2 || action == 6) {
					Enemy2 ranged = FieldReaders.getRangedUnit();
					if (ranged == null) {
						return;
					}
					// Action 6 writes -1000 to all six coordinates and reads nothing more.
					if (action == 6) {
						ranged.posY = -1000;
						ranged.posX = -1000;
						ranged.targetY = -1000;
						ranged.targetX = -1000;
						ranged.jumpY = -1000;
						ranged.jumpX = -1000;
						return;
					}
					byte targetCount;
					Unit2[] targets = new Unit2[targetCount = EventRouter.readSignedByte(GameHelper.openStream(buffer))];
					int[] values = new int[targetCount];
					for (int i = 0; i < targetCount; i++) {
						int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
						targets[i] = null;
						if (unitId != StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							targets[i] = Accessors.findUnit(unitId);
						} else {
							targets[i] = StaticHelpers.getSelf();
						}
						values[i] = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					}
					applyCommandAY(ranged, targets, values, action);
				} else if (action == 3 || action == 4 || action == 5 || action == 7) {
					BossActor walker = Dispatch.getWalker();
					if (walker == null) {
						return;
					}
					if (action == 7) {
						walker.posY = -1000;
						walker.posX = -1000;
						walker.targetY = -1000;
						walker.targetX = -1000;
						walker.jumpY = -1000;
						walker.jumpX = -1000;
						return;
					}
					if (action == 3 || action == 4) {
						byte targetCount;
						Unit2[] targets = new Unit2[targetCount = EventRouter.readSignedByte(GameHelper.openStream(buffer))];
						int[] values = new int[targetCount];
						for (int i = 0; i < targetCount; i++) {
							int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
							targets[i] = null;
							if (unitId != StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
								targets[i] = Accessors.findUnit(unitId);
							} else {
								targets[i] = StaticHelpers.getSelf();
							}
							values[i] = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
						}
						applyCommandH(walker, targets, values, action);
					}
					if (action == 5) {
						walker.targetX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						walker.state = 5;
					}
				}
				// Actions handled above that did not return also reach this test, and stop here
				// because they are at most 9.
				if (action <= 9 || action >= 30) {
					return;
				}
				handleSubPacketRouted(buffer, action);
				return;
			}
			// Places an effect at a position; the second byte read is passed to Actor3 before the
			// first.
			case 113: {
				byte first = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				byte second = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				int effectId = FieldReaders.readId(GameHelper.openStream(buffer));
				short x = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				short y = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				short duration = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				GameHelper.addEffect(new Actor3(effectId, x, y, second, first, duration));
				return;
			}
			// The leading string is read only to advance the stream.
			case 114:
				StaticHelpers.readString(GameHelper.openStream(buffer));
				ImageLoader.pendingFlag = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				ImageLoader.mode = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				return;
			// Stores the first string as lastUrl. The second string is dropped, and the version
			// text is built but not kept.
			case 121:
				ImageLoader.lastUrl = StaticHelpers.readString(GameHelper.openStream(buffer));
				StaticHelpers.readString(GameHelper.openStream(buffer));
				GameStateAccessors.appendString(new StringBuffer(GuardedAccess.decode(getStringTable(), 119, 19, 3186)), GuardedAccess.getVersion());
				return;
			// Restarts the round countdown with one time value for both currentTime and lastTick,
			// then closes the popup.
			case 122: {
				GameScreen4.countdown = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				long now;
				GameScreen4.currentTime = now = Dispatch.now();
				GameScreen4.lastTick = now;
				EventRouter.closePopup();
				return;
			}
			// Moves a unit to x, y. Kind 0 passes effect 60 to copyRegion and any other kind
			// passes 173; copyRegion runs before moveTo.
			case 123: {
				int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
				short x = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				short y = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(GameStateAccessors.appendString(FieldReaders.appendInt(new StringBuffer(FieldReaders.decode(getStringTable(), 29, 68, 752)), x), EventRouter.decode(getStringTable(), 97, 4, 1678)), y), GameStateAccessors.decode(getStringTable(), 101, 8, 1096)), unitId), Dispatch.decode(getStringTable(), 109, 10, 3249)), kind);
				Unit2 unit;
				if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
					unit = StaticHelpers.getSelf();
				} else if (Accessors.findUnit(unitId) != null) {
					unit = Accessors.findUnit(unitId);
				} else {
					unit = null;
				}
				if (unit != null) {
					int effectId;
					if (kind == 0) {
						effectId = 60;
					} else {
						effectId = 173;
					}
					GuardedAccess.copyRegion(effectId, unit, 1);
					Accessors.moveTo(unit, x, y, kind);
					return;
				}
				return;
			}
			// Renames the object with the given id when it exists; the name is read in either
			// case.
			case 124: {
				short objectId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				String name = StaticHelpers.readString(GameHelper.openStream(buffer));
				FieldReaders.appendInt(GameStateAccessors.appendString(GameStateAccessors.appendString(new StringBuffer(Guard.decode(getStringTable(), 8, 13, 2432)), name), GuardedAccess.decode(getStringTable(), 21, 8, 1608)), objectId);
				Unit object = GameStateAccessors.findObject(objectId);
				if (object != null) {
					GameStateAccessors.rename(object, name);
					return;
				}
				return;
			}
			// Sets the action byte on the local player or on a found unit.
			case 125: {
				byte action = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				int unitId;
				if ((unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer))) == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
					FieldReaders.setAction(StaticHelpers.getSelf(), action);
					return;
				}
				if (Accessors.findUnit(unitId) != null) {
					FieldReaders.setAction(Accessors.findUnit(unitId), action);
					return;
				}
				return;
			}
			// Store data, with its own error reporting. Kind 0 replaces the whole list; 1 sets a
			// price, 2 a stock, 3 the min and max limits, and 4 a unit icon. Other kinds read
			// nothing more.
			case 127: {
				try {
					byte kind = EventRouter.readSignedByte(GameHelper.openStream(buffer));
					if (kind != 0) {
						if (kind == 1) {
							short entryId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							byte price = EventRouter.readSignedByte(GameHelper.openStream(buffer));
							if (GuardedAccess.findEntry(Dispatch.getShopEntries(), entryId) != null) {
								GameStateAccessors.setEntryPrice(GuardedAccess.findEntry(Dispatch.getShopEntries(), entryId), price);
							}
							StaticHelpers.refreshStore();
							return;
						}
						// A stock update also recounts how many shop entries have stock above 0
						// after the change (stocks 3, 0 and 5 give 2), then copies the stock to
						// the matching store-list entry if there is one.
						if (kind == 2) {
							short entryId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							byte stock = EventRouter.readSignedByte(GameHelper.openStream(buffer));
							int stocked = 0;
							for (int i = 0; i < EventRouter.sizeOf(Dispatch.getShopEntries()); i++) {
								Item3 entry = (Item3) StaticHelpers.elementAt(Dispatch.getShopEntries(), i);
								if (entry != null) {
									if (GuardedAccess.getEntryId(entry) == entryId) {
										FieldReaders.setEntryStock(entry, stock);
									}
									if (GameHelper.getStock(entry) > 0) {
										stocked++;
									}
								}
							}
							EventRouter.sizeOf(Dispatch.getShopEntries());
							FieldReaders.setStockedCount(stocked);
							if (GuardedAccess.findEntry(GuardedAccess.getStoreEntries(), entryId) != null) {
								FieldReaders.setEntryStock(GuardedAccess.findEntry(GuardedAccess.getStoreEntries(), entryId), stock);
								return;
							}
							return;
						}
						if (kind == 3) {
							short entryId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							byte minLimit = EventRouter.readSignedByte(GameHelper.openStream(buffer));
							byte maxLimit = EventRouter.readSignedByte(GameHelper.openStream(buffer));
							if (GuardedAccess.findEntry(Dispatch.getShopEntries(), entryId) != null) {
								Display2.setPosition(GuardedAccess.findEntry(Dispatch.getShopEntries(), entryId), minLimit, maxLimit);
							}
							if (GuardedAccess.findEntry(GuardedAccess.getStoreEntries(), entryId) != null) {
								Display2.setPosition(GuardedAccess.findEntry(GuardedAccess.getStoreEntries(), entryId), minLimit, maxLimit);
								return;
							}
							return;
						}
						if (kind != 4) {
							return;
						}
						int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
						short icon = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						Unit2 unit;
						if (unitId == StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
							unit = StaticHelpers.getSelf();
						} else {
							unit = Accessors.findUnit(unitId);
						}
						if (unit == null) {
							return;
						}
						unit.icon = icon;
						return;
					}
					// Full rebuild: every entry is read into a new Atlas and only then passed to
					// fillStore, together with the stocked count and entryCount.
					GameHelper.getStoreWindow();
					Atlas entries = new Atlas(Accessors.emptyText());
					short entryCount = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
					int stocked = 0;
					for (int i = 0; i < entryCount; i++) {
						Item3 entry = new Item3();
						short entryId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						short cost = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
						byte category = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						byte minLimit = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						byte maxLimit = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						byte lookMode = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						short modelId;
						Unit2 look;
						// Look mode 0 carries a model id; any other mode carries four appearance
						// shorts and sets modelId to -1.
						if (lookMode == 0) {
							modelId = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							look = null;
						} else {
							short head = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							short body = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							short legs = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							short feet = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
							look = new Unit2();
							look.headId = head;
							look.bodyId = body;
							look.legsId = legs;
							look.feetId = feet;
							modelId = -1;
						}
						String name = StaticHelpers.readString(GameHelper.openStream(buffer));
						String description = StaticHelpers.readString(GameHelper.openStream(buffer));
						byte stock = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						byte price = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						byte slotCount = EventRouter.readSignedByte(GameHelper.openStream(buffer));
						Slot[] slots = null;
						if (slotCount != 0) {
							slots = new Slot[slotCount];
							// Each slot here has an extra level byte, which is read even when the
							// id is -1.
							for (int s = 0; s < slots.length; s++) {
								int slotId = FieldReaders.readId(GameHelper.openStream(buffer));
								int slotValue = Dispatch.readVarInt(GameHelper.openStream(buffer));
								byte slotLevel = EventRouter.readSignedByte(GameHelper.openStream(buffer));
								if (slotId != -1) {
									slots[s] = new Slot(slotId, slotValue);
									slots[s].type = slotLevel;
								}
							}
						}
						entry.posX = entryId;
						// posZ is the entry's 1-based position in the list; the third entry gets
						// 3.
						entry.posZ = i + 1;
						entry.posY = cost;
						entry.tier = category;
						entry.power = lookMode;
						// Only entries with a model id other than -1 get a sprite; look entries
						// and model -1 get none.
						if (modelId != -1) {
							entry.sprite = new Actor2();
							FieldReaders.getActor(entry).kindId = modelId;
						}
						entry.title = name;
						entry.description = description;
						entry.owner = look;
						entry.slots = slots;
						GameHelper.prepareEntry(entry);
						FieldReaders.setEntryStock(entry, stock);
						GameStateAccessors.setEntryPrice(entry, price);
						Display2.setPosition(entry, minLimit, maxLimit);
						StaticHelpers.addElement(entries, entry);
						if (stock > 0) {
							stocked++;
						}
					}
					FieldAccessors.fillStore(GameHelper.getStoreWindow(), entries, stocked, entryCount);
				} catch (Exception ex) {
					Accessors.reportError(ex);
				}
				return;
			}
			default:
				return;
			}
		} catch (Exception ex) {
			// malformed packets are dropped
		}
	}

	/**
	 * Monster commands for actions 10 to 29 of flag 102. The monster id byte is always read, but
	 * the lookup happens only when EventRouter.accessLevel() is at most 0, and a null monster ends
	 * the message. Kinds 22 and 24 to 29 read nothing more.
	 */
	private static void handleSubPacket(PacketBuffer buffer, int kind) {
		try {
			byte monsterId = EventRouter.readSignedByte(GameHelper.openStream(buffer));
			Monster2 monster;
			if (EventRouter.accessLevel() <= 0) {
				monster = Actor2.findMonster2(monsterId);
			} else {
				monster = null;
			}
			if (monster == null) {
				return;
			}
			// Kind 10 moves toward a point. A targetY of -1 means only x is given, and the monster
			// goes straight to state 5.
			if (kind == 10) {
				short targetX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				short targetY = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				if (targetY != -1) {
					int fromX = FieldReaders.getX((Actor2) monster);
					int fromY = FieldReaders.getY(monster);
					int toX = GameHelper.getTargetX(monster);
					int toY = FieldReaders.getTargetY(monster);
					// The distance is measured from the monster's current position to its current
					// target, not to the new point. It is 0 when the guard fails, so the walk
					// branch is taken. A gap of 150 gives a jump with state 2; 80 gives a walk
					// with state 5.
					int distance;
					if (FieldAccessors.accessLevel() > 0) {
						distance = TrigMath.distance(fromX, fromY, toX, toY);
					} else {
						distance = 0;
					}
					if (distance > 100) {
						monster.jumpX = targetX;
						monster.jumpY = targetY;
						monster.state = 2;
					} else {
						monster.targetX = targetX;
						monster.targetY = targetY;
						monster.state = 5;
					}
				} else {
					monster.targetX = targetX;
					monster.state = 5;
				}
			}
			// Kinds 11 to 20 carry a target list and an extra byte. action is kind minus 10, so 11
			// gives 1 and 20 gives 10.
			if (kind >= 11 && kind <= 20) {
				byte targetCount;
				Unit2[] targets = new Unit2[targetCount = EventRouter.readSignedByte(GameHelper.openStream(buffer))];
				int[] values = new int[targetCount];
				for (int i = 0; i < targetCount; i++) {
					int unitId = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
					targets[i] = null;
					if (unitId != StaticHelpers.getCurrentIndex(StaticHelpers.getSelf())) {
						targets[i] = Accessors.findUnit(unitId);
					} else {
						targets[i] = StaticHelpers.getSelf();
					}
					values[i] = GuardedAccess.readIntValue(GameHelper.openStream(buffer));
				}
				byte extra = EventRouter.readSignedByte(GameHelper.openStream(buffer));
				byte action = (byte)(kind - 10);
				if (FieldAccessors.accessLevel() > 0) {
					monster.setPath(targets, values, action, extra);
				}
			}
			// Kind 21 sets both target coordinates with state 4; kind 23 resets the state to 0 and
			// reads nothing more.
			if (kind == 21) {
				monster.targetX = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				monster.targetY = FieldAccessors.readShortFromStream(GameHelper.openStream(buffer));
				monster.state = 4;
			}
			if (kind == 23) {
				monster.state = 0;
			}
		} catch (Exception ex) {
			Accessors.reportError(ex);
			return;
		}
	}

	/**
	 * Forwards walker actions 3 and 4 while FieldAccessors.accessLevel() is not negative.
	 */
	private static void applyCommandH(BossActor walker, Unit2[] targets, Object values, byte kind) {
		if (FieldAccessors.accessLevel() >= 0) {
			walker.setPath(targets, (int[])values, kind);
			return;
		}
	}

	/**
	 * Runs handleSubPacket only while GameHelper.accessLevel() is negative; otherwise the
	 * sub-message's fields stay unread.
	 */
	private static void handleSubPacketRouted(PacketBuffer buffer, int kind) {
		if (GameHelper.accessLevel() < 0) {
			handleSubPacket(buffer, kind);
			return;
		}
	}

	/**
	 * Forwards melee actions while FieldReaders.accessLevel() is at most 0; values may be null for
	 * action 7.
	 */
	private static void applyCommandAt(Monster3 melee, Unit2[] targets, Object values, byte kind) {
		if (FieldReaders.accessLevel() <= 0) {
			melee.setAnimation(targets, (int[])values, kind);
			return;
		}
	}

	/**
	 * Drops the string table; getStringTable then returns null until cinitclone assigns a new one.
	 */
	public static void clears() {
		stringTable = null;
	}

	static {
		// Registration runs first, then cinitclone gives the table its contents.
		Static.regClass(119);
		cinitclone();
	}

	/**
	 * Assigns a fresh table array on each call, which also restores the table after clears().
	 */
	public static void cinitclone() {
		stringTable = new short[] {
				1210, 1184, 1209, 1193, 1260, 1189, 1265, 1260, 2542, 2543, 2537, 2464, 2531, 2536, 2549,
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
				852, 850, 848, 776, 789, 403, 464, 454, 449, 449, 403, 451, 466, 468, 470, 398, 403
		};
	}
}
