/*
 * Tests the description plug-in end to end: each test types console lines into Server.main through
 * System.in, captures everything printed, and compares the whole transcript with one expected
 * string. Because the save file is deleted around every test, each first run starts with no saved
 * map and is expected to print FIRST_RUN. The restart test relies on a second run in the same test
 * reading the file the first run left.
 */
package com.gmail.jakesafo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerDescriptionsTest {

	/**
	 * Expected as the first printed line of any run that starts without a save file.
	 */
	private static final String FIRST_RUN = "No PlayerDescriptionHashMap to load, is this the first time running the plugin?\n";

	//No save file before or after a test
	@Before
	@After
	public void deleteSave(){
		// The result of delete is ignored, so a missing file is not an error; the path is relative
		// to the working directory.
		new File("PlayerDescriptionsHashMap").delete();
	}

	//Start the stand-in server, type the lines, return what it prints
	private String run(String... lines) throws Exception {
		// Kept so the finally block can restore it even when main throws; otherwise later JUnit
		// output would vanish into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// End of input stops the command loop just as a "stop" line does, and the plug-in is
		// disabled either way.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void setMyDescReplaces() throws Exception {
		// The second set replaces "old", and asking for "A" finds a's entry while echoing the name
		// as typed; each word is followed by a space.
		assertEquals(FIRST_RUN + "[a] Description set.\n[a] Description set.\n[console] A's description is: x y \n",
			run("a /setMyDesc old", "a /setMyDesc x y", "console /getDesc A"));
	}

	@Test
	public void addToDesc() throws Exception {
		assertEquals(FIRST_RUN + "[a] Description set.\n[a] Section has been added to your description.\n[console] a's description is: x y \n",
			run("a /setMyDesc x", "a /addToDesc y", "console /getDesc a"));
	}

	@Test
	public void getDescWithPermission() throws Exception {
		// b's first lookup prints only the usage line; after "op b" the same command succeeds.
		assertEquals(FIRST_RUN + "[a] Description set.\n[b] /getDesc <player>\n[b] a's description is: x \n",
			run("a /setMyDesc x", "b /getDesc a", "op b", "b /getDesc a"));
	}

	@Test
	public void clearOwnDesc() throws Exception {
		assertEquals(FIRST_RUN + "[a] Description set.\n[a] Description Cleared\n[console] a's description is: \n",
			run("a /setMyDesc x", "a /clearDesc", "console /getDesc a"));
	}

	@Test
	public void clearOthersDesc() throws Exception {
		// Clearing another player's description removes the entry, so the lookup fails; clearing
		// your own leaves an empty one, as clearOwnDesc expects.
		assertEquals(FIRST_RUN + "[a] Description set.\n[b] Description Cleared\n[b] Sorry that player doesn't have a description.\n[b] /getDesc <player>\n",
			run("a /setMyDesc x", "op b", "b /clearDesc A", "b /getDesc a"));
	}

	@Test
	public void sneakRightClickShowsDesc() throws Exception {
		// Only the sneaking click on a prints; a's sneak click on b prints nothing because b has
		// no description.
		assertEquals(FIRST_RUN + "[a] Description set.\n[b] x \n", run("a /setMyDesc x", "b click a", "b sneak a", "a sneak b"));
	}

	@Test
	public void descsKeptAcrossRestart() throws Exception {
		assertEquals(FIRST_RUN + "[a] Description set.\n", run("a /setMyDesc x", "stop"));
		// No FIRST_RUN line here, since this run loads the file the previous run saved.
		assertEquals("[console] a's description is: x \n", run("console /getDesc a"));
		//An unreadable save stops the start and is kept
		Files.write(new File("PlayerDescriptionsHashMap").toPath(), "x".getBytes());
		try {
			run("stop");
			fail();
		} catch (IllegalStateException e) {
			// Length 1 shows the unreadable file was left as written rather than overwritten.
			assertEquals(1, new File("PlayerDescriptionsHashMap").length());
		}
	}

	@Test
	public void refusalsSendUsage() throws Exception {
		// Each refused command prints its reason and then, because the command returned false, the
		// usage line from plugin.yml.
		assertEquals(FIRST_RUN
			+ "[console] You must be a player\n[console] /setMyDesc <description>\n"
			+ "[a] You must set a description with /setMyDesc before you add to it.\n[a] /addToDesc <words>\n"
			+ "[console] Enter the name of the player's description that you want as a paramater.\n[console] /getDesc <player>\n"
			+ "[console] Sorry that player doesn't have a description.\n[console] /getDesc <player>\n"
			+ "[a] You don't have permission to clear others' descriptions!\n[a] /clearDesc [player]\n",
			run("console /setMyDesc x", "a /addToDesc x", "console /getDesc", "console /getDesc b", "a /clearDesc b"));
	}

}
