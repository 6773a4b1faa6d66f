package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.main.GameMidlet;

/**
 * The server list (MenuScreen5.loadMenuData): the text name:host:port:lang,...,level,slot from the
 * setting game.servers, the chosen server handed to the connection, the list and the choice kept
 * in record stores and read back.
 */
public class ServerListTest {

    private static final String TWO_SERVERS = "One:127.0.0.1:1111:0,Two:127.0.0.2:2222:0,0,";

    @BeforeClass
    public static void emulator() {
        Emulator.start();
    }

    @Before
    public void noStores() {
        RecordManager.deleteAllStores();
    }

    private static void load(String list) {
        GameMidlet.defaultServerList = list;
        MenuScreen5.loadMenuData();
    }

    private static void assertChosen(String host, int port) {
        assertEquals(host, GameMidlet.selectedUrl);
        assertEquals(port, GameMidlet.selectedId);
    }

    /**
     * Job: each entry gives a name, host and port; the list's last field picks the server the
     * connection will use, and the list is stored so that it reads back without the setting.
     */
    @Test
    public void listIsParsedStoredAndItsDefaultServerChosen() {
        load(TWO_SERVERS + "1");

        assertChosen("127.0.0.2", 2222);
        MenuScreen5.itemNames = null;
        MenuScreen5.itemUrls = null;
        MenuScreen5.itemIds = null;
        MenuScreen5.loadSavedState();
        assertArrayEquals(new String[] { "One", "Two" }, MenuScreen5.itemNames);
        assertArrayEquals(new String[] { "127.0.0.1", "127.0.0.2" }, MenuScreen5.itemUrls);
        assertArrayEquals(new short[] { 1111, 2222 }, MenuScreen5.itemIds);
    }

    /**
     * The stored choice wins over the list's default; a stored choice the list no longer holds
     * falls back to the default and replaces the stored one; deleting the stores forgets it.
     */
    @Test
    public void storedChoiceIsReadBackUntilOutOfRangeOrCleared() {
        load(TWO_SERVERS + "1");
        load(TWO_SERVERS + "0");
        assertChosen("127.0.0.2", 2222);

        load("One:127.0.0.1:1111:0,0,0");
        assertChosen("127.0.0.1", 1111);
        load(TWO_SERVERS + "1");
        assertChosen("127.0.0.1", 1111);

        RecordManager.deleteAllStores();
        load(TWO_SERVERS + "1");
        assertChosen("127.0.0.2", 2222);
    }
}
