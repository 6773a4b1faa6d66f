/*
 * Runs on its own thread and reads framed packets from one client until the connection closes or a
 * read throws. Each frame is a command byte, a length and a body, and every byte goes through
 * Client.xorByte once encryption is on. A packet for which sendHeartbeat returns -27 carries key
 * setup: key bytes, session key, salt and debug flag. That packet turns encryption on; other
 * packets go to the client's listener. When the loop ends, the listener hears of a timeout or gets
 * appendText, depending on time since lastTime, and the connection may be closed.
 */
package unnamed;

import main.FieldAccessors;
import main.GameMidlet;
import main.GameScreen;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class PacketReader
    implements Runnable
{

    /**
     * Stores the client whose stream, cipher state and listener this reader uses throughout.
     */
    PacketReader(Client client)
    {
        this.client = client;
    }

    @Override
    public final void run()
    {
        do
        {
            StreamPair packet;
            try
            {
                // A closed client ends the loop and leads to the shutdown steps below.
                if(!CommandHandler.isOpen(clientOf(this)))
                    break;
                byte byte0 = CommandHandler.readByte(Accessors2.streamOf(clientOf(this)));
                // The command byte is decrypted only once encryption has been switched on by an
                // earlier key packet.
                if(isEncrypted(clientOf(this)))
                    byte0 = decrypt(clientOf(this), byte0);
                byte body[];
                // These seven command values carry a three-byte length; all others use two bytes.
                if(byte0 == -32 || byte0 == -66 || byte0 == 11 || byte0 == -67 || byte0 == -74 || byte0 == -87 || byte0 == 66)
                {
                    // three-byte length, lowest byte first, each byte offset by 128
                    byte byte1 = decrypt(clientOf(this), CommandHandler.readByte(Accessors2.streamOf(clientOf(this))));
                    // For example, length bytes -126, -127, -128 become 2, 1 and 0. i starts at 1,
                    // shifts to 256, then adds 2 to give 258.
                    int i = decrypt(clientOf(this), CommandHandler.readByte(Accessors2.streamOf(clientOf(this)))) + 128;
                    i += decrypt(clientOf(this), CommandHandler.readByte(Accessors2.streamOf(clientOf(this)))) + 128 << 8;
                    i <<= 8;
                    i += byte1 + 128;
                    body = new byte[i];
                    int k = 0;
                    int l = 0;
                    // Reads continue until the body is full; a return of -1 from readFully ends
                    // the loop early.
                    for(; k != -1 && l < i;)
                    {
                        k = CommandHandler.readFully(Accessors2.streamOf(clientOf(this)), body, l, i - l);
                        if(k > 0)
                        {
                            l += k;
                            Client client1 = clientOf(this);
                            // The byte counter is updated after every chunk, using the running
                            // total l plus 5.
                            client1.bytesRead = GuardedAccessor.getBytesCount(client1) + (l + 5);
                            int i1 = GuardedAccessor.getBytesCount(GameAccessors.getDefaultClient()) + SafeAccess.getLength(GameAccessors.getDefaultClient());
                            // The total is split into whole kilobytes and one tenths digit. For
                            // example, 2560 bytes gives 2 and 512 / 102 = 5.
                            GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(new StringBuffer(GuardedAccess.intToString(i1 / 1024)), Accessors.xorToString(getCodes(), 15, 1, 365)), i1 % 1024 / 102), CommandHandler.decodeChars(getCodes(), 16, 2, 1726));
                        }
                    }
                } else
                {
                    int i;
                    if(isEncrypted(clientOf(this)))
                    {
                        byte high = CommandHandler.readByte(Accessors2.streamOf(clientOf(this)));
                        byte low = CommandHandler.readByte(Accessors2.streamOf(clientOf(this)));
                        // The big-endian length has each byte masked to 0..255 after decrypting.
                        // For example, 0x01 and 0x2C give 300.
                        i = (decrypt(clientOf(this), high) & 0xff) << 8 | decrypt(clientOf(this), low) & 0xff;
                    } else
                    {
                        // An unencrypted length is an unsigned short, 0 to 65535.
                        i = GameAccessors.readUnsignedShort(Accessors2.streamOf(clientOf(this)));
                    }
                    body = new byte[i];
                    int k = 0;
                    int l = 0;
                    for(; k != -1 && l < i;)
                    {
                        k = CommandHandler.readFully(Accessors2.streamOf(clientOf(this)), body, l, i - l);
                        if(k > 0)
                        {
                            l += k;
                            Client client1 = clientOf(this);
                            client1.bytesRead = GuardedAccessor.getBytesCount(client1) + (l + 5);
                            int i1 = GuardedAccessor.getBytesCount(GameAccessors.getDefaultClient()) + SafeAccess.getLength(GameAccessors.getDefaultClient());
                            GuardedAccessor.appendStringToBuffer(FieldAccessors.appendIntBuf(GuardedAccessor.appendStringToBuffer(new StringBuffer(GuardedAccess.intToString(i1 / 1024)), Accessors.xorToString(getCodes(), 18, 1, 2150)), i1 % 1024 / 102), FieldAccessors.decodeChars(getCodes(), 19, 2, 776));
                        }
                    }
                }

                // The body is decrypted in place, in stream order, after it has been fully read.
                if(isEncrypted(clientOf(this)))
                {
                    for(int j1 = 0; j1 < body.length; j1++)
                        body[j1] = decrypt(clientOf(this), body[j1]);

                }
                packet = new StreamPair(byte0, body);
            }
            catch(Exception exception)
            {
                // Any failure while reading a frame stops the reader for good.
                break;
            }
            try
            {
                if(CommandHandler.sendHeartbeat(packet) == -27)
                {
                    if(SafeAccess.guardValue() >= 0)
                    {
                        boolean debug = false;
                        // The fields must be read in this order: key length, key bytes, UTF
                        // session key, int salt, then debug byte. A negative length throws, which
                        // is caught below and printed.
                        byte keyLength = CommandHandler.readByte(GameAccessors2.getByteOut(packet));
                        clientOf(this).nextField = new byte[keyLength];
                        for(int k1 = 0; k1 < keyLength; k1++)
                            Accessors2.getQueue(clientOf(this))[k1] = CommandHandler.readByte(GameAccessors2.getByteOut(packet));

                        // each key byte is chained with the one before it
                        for(int k1 = 0; k1 < Accessors2.getQueue(clientOf(this)).length - 1; k1++)
                            Accessors2.getQueue(clientOf(this))[k1 + 1] ^= Accessors2.getQueue(clientOf(this))[k1];

                        // Encryption starts only after the chained key is in place. For example,
                        // received bytes 5, 3, 6 become 5, 6, 0.
                        clientOf(this).encrypted = true;
                        GameMidlet.sessionKey = Accessors2.readUtf(GameAccessors2.getByteOut(packet));
                        GameMidlet.sessionSalt = GuardedAccess.readIntFrom(GameAccessors2.getByteOut(packet));
                        if(CommandHandler.readByte(GameAccessors2.getByteOut(packet)) != 0)
                            debug = true;
                        GameMidlet.debugFlag = debug;
                        GuardedAccess.printLine(CommandHandler.getStdErr(), SafeAccess.toStringSafe(CommandHandler.appendBoolean(new StringBuffer(GameAccessors.xorShortsToString(getCodes(), 0, 15, 2286)), Accessors2.getStringEn())));
                        // The screen is reset only when the client is ready, getStringEn() holds
                        // and guardValue() is positive.
                        if(CommandHandler.isReady(clientOf(this)) && Accessors2.getStringEn())
                            if(SafeAccess.guardValue() > 0)
                                GameScreen.resetScreen();
                    }
                    // Key-setup packets are never passed on to the listener.
                    continue;
                }
                PacketListener listener = Accessors2.getListener(clientOf(this));
                // All other packets reach the listener only when getStatus() is positive.
                if(GuardedAccess.getStatus() > 0)
                    listener.processHeartbeat(packet);
                continue;
            }
            catch(Exception exception)
            {
                // A failure while handling a packet is printed and reading goes on; only a failure
                // while printing ends the loop.
                try
                {
                    Accessors.printError(exception);
                    continue;
                }
                catch(Exception exception1)
                {
                    break;
                }
            }
        } while(true);
        if(CommandHandler.isOpen(clientOf(this)))
        {
            if(Accessors2.getListener(clientOf(this)) != null)
            {
                long l1 = GameAccessors.currentTimeMillis();
                Client client1 = clientOf(this);
                long l2;
                if(Platform.state() >= 0)
                    l2 = client1.lastTime;
                else
                    l2 = 0L;
                // For example, lastTime 1000 and now 1600 gives 600, over 500 ms, so a timeout is
                // reported when getLinkState() is negative. A shorter gap calls appendText
                // instead.
                if(l1 - l2 > 500L)
                {
                    PacketListener listener = Accessors2.getListener(clientOf(this));
                    boolean ready = CommandHandler.isReady(clientOf(this));
                    if(FieldAccessors.getLinkState() < 0)
                        listener.handleTimeoutError(ready);
                } else
                {
                    GuardedAccess.appendText(Accessors2.getListener(clientOf(this)), CommandHandler.isReady(clientOf(this)));
                }
            }
            SocketWrapper socketwrapper;
            // The connection is closed only when one is present and getHashKey() is not positive.
            if(SafeAccess.guardValue() > 0)
                socketwrapper = Client.getConnection(clientOf(this));
            else
                socketwrapper = null;
            if(socketwrapper != null)
                if(Accessors2.getHashKey() <= 0)
                    Client.closeConnection(clientOf(this));
        }
    }

    private static short codes[];
    private Client client;

    static 
    {
        Static.regClass(30);
        cinitclone();
    }


    public static void cinitclone()
    {
        codes = (new short[] {
            2183, 2205, 2254, 2189, 2177, 2176, 2176, 2187, 2189, 2202, 2202, 2254, 
            2268, 2259, 2254, 323, 1781, 1756, 2120, 835, 874
        });
    }

    /**
     * Returns the message table only while guardValue() is non-negative, otherwise null.
     */
    private static short[] getCodes()
    {
        return SafeAccess.guardValue() >= 0 ? codes : null;
    }

    /**
     * Returns the client only while Platform.state() is non-negative, otherwise null.
     */
    private static Client clientOf(PacketReader p)
    {
        return Platform.state() >= 0 ? p.client : null;
    }

    /**
     * Reports false unless getLinkState() is negative.
     */
    private static boolean isEncrypted(Client c)
    {
        return FieldAccessors.getLinkState() < 0 ? c.encrypted : false;
    }

    /**
     * Passes the byte through Client.xorByte unless checkState() is positive, in which case it
     * returns 0.
     */
    private static byte decrypt(Client c, byte b)
    {
        return CommandHandler.checkState() <= 0 ? Client.xorByte(c, b) : 0;
    }

    public static void clears()
    {
        codes = null;
    }
}
