package com.gmail.jakesafo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlayerDescriptionsTest {

	private static final String FIRST_RUN = "No PlayerDescriptionHashMap to load, is this the first time running the plugin?\n";

	//No save file before or after a test
	@Before
	@After
	public void deleteSave(){
		new File("PlayerDescriptionsHashMap").delete();
	}

	//Start the stand-in server, type the lines, return what it prints
	private String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Server.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void setMyDescReplacesAndGetDescShowsIt() throws Exception {
		assertEquals(FIRST_RUN + "[alice] Description set.\n[alice] Description set.\n[bob] Alice's description is: hi there \n",
			run("alice /setMyDesc old", "alice /setMyDesc hi there", "op bob", "bob /getDesc Alice"));
	}

	@Test
	public void addToDesc() throws Exception {
		assertEquals(FIRST_RUN + "[alice] Description set.\n[alice] Section has been added to your description.\n[console] alice's description is: a b c \n",
			run("alice /setMyDesc a", "alice /addToDesc b c", "console /getDesc alice"));
	}

	@Test
	public void clearOwnDesc() throws Exception {
		assertEquals(FIRST_RUN + "[alice] Description set.\n[alice] Description Cleared\n[console] alice's description is: \n",
			run("alice /setMyDesc a", "alice /clearDesc", "console /getDesc alice"));
	}

	@Test
	public void clearOthersDesc() throws Exception {
		assertEquals(FIRST_RUN + "[alice] Description set.\n[bob] Sorry that player doesn't have a description.\n[bob] /getDesc <player>\n",
			run("alice /setMyDesc a", "op bob", "bob /clearDesc Alice", "bob /getDesc alice"));
	}

	@Test
	public void sneakRightClickShowsDesc() throws Exception {
		assertEquals(FIRST_RUN + "[alice] Description set.\n[bob] hi \n",
			run("alice /setMyDesc hi", "bob click alice", "bob sneak alice", "alice sneak bob"));
	}

	@Test
	public void descsKeptAcrossRestart() throws Exception {
		assertEquals(FIRST_RUN + "[alice] Description set.\n", run("alice /setMyDesc hi", "stop", "alice /clearDesc"));
		assertEquals("[console] alice's description is: hi \n", run("console /getDesc alice"));
	}

	@Test
	public void refusalsSendUsage() throws Exception {
		assertEquals(FIRST_RUN
			+ "[console] You must be a player\n[console] /setMyDesc <description>\n"
			+ "[alice] You must set a description with /setMyDesc before you add to it.\n[alice] /addToDesc <words>\n"
			+ "[alice] You don't have a description yet!\n[alice] /clearDesc [player]\n"
			+ "[bob] Description set.\n[alice] /getDesc <player>\n"
			+ "[alice] You don't have permission to clear others' descriptions!\n[alice] /clearDesc [player]\n"
			+ "[console] Enter the name of the player's description that you want as a paramater.\n[console] /getDesc <player>\n"
			+ "[console] Sorry that player doesn't have a description.\n[console] /getDesc <player>\n"
			+ "[bob] That player doesn't have a description\n[bob] /clearDesc [player]\n",
			run("console /setMyDesc hi", "alice /addToDesc hi", "alice /clearDesc", "bob /setMyDesc x", "alice /getDesc bob",
				"alice /clearDesc bob", "console /getDesc", "console /getDesc carol", "op bob", "bob /clearDesc carol"));
	}

}
