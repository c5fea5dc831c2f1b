/*
 * Runs the plug-in end to end: each test feeds script lines (joins with permission nodes,
 * commands, clicks, chat) to StandInServer.run and compares the captured standard output, or a
 * slice of it, with the expected transcript. Saved colours are read back from per-player YAML
 * files under the temporary folder. The API test calls the plug-in after its run has ended and
 * relies on Bukkit.players being static, so dave is still found there.
 */
package eu.caltelio.coloredchat;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// Each job runs through the stand-in server, which loads the plug-in from plugin.yml.
public class ColoredChatTest {
	
	String alice = "join alice chatcolor.use chatcolor.use.red chatcolor.use.black";
	String bob = "join bob chatcolor.use chatcolor.others chatcolor.use.black";
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	String run(String... lines) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			StandInServer.run(new BufferedReader(new StringReader(String.join("\n", lines))), tmp.getRoot());
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}
	
	File file(String player) {
		// Uses the same offline-mode UUID as Player.getUniqueId, so this finds the file saved for
		// that name.
		return new File(tmp.getRoot(), "ColoredChat/" + UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes()) + ".yml");
	}
	
	String saved(String player) throws Exception {
		return file(player).exists() ? new String(Files.readAllBytes(file(player).toPath())) : "";
	}
	
	@Test
	public void menuOpensAndClosesAtDisable() throws Exception {
		// 15 and 14 match the DyeColor wool data of BLACK and RED; the close line comes from
		// disabling the plug-in at end of input.
		assertEquals("alice opens §cColored Chat\n  0 STAINED_GLASS 15 §0black\n  1 STAINED_GLASS 14 §cred\nalice closes §cColored Chat\n", run(alice, "alice /chatcolor"));
	}
	
	@Test
	public void clickSavesColour() throws Exception {
		// Slot 2 holds nothing, so that click is only cancelled; slot 1 is red.
		assertEquals("alice click cancelled\n[alice] §aYour chatcolor is now §cTHIS\nalice closes §cColored Chat\nalice click cancelled\n", run(alice, "alice /chatcolor", "alice click 2", "alice click 1").split("§cred\n")[1]);
		assertEquals("chatcolor: red\n", saved("alice"));
	}
	
	@Test
	public void clickSavesTargetsColour() throws Exception {
		assertEquals("[bob] §falice§a's chatcolor is now §0THIS\n[alice] §aYour chatcolor is now §0THIS\n", run(alice, bob, "bob /chatcolor alice", "bob click 0").split("§0black\n|bob closes")[1]);
		assertEquals("chatcolor: black\n", saved("alice"));
		assertEquals("", saved("bob"));
	}
	
	@Test
	public void closeForgetsTarget() throws Exception {
		// Closing drops bob's target, so the plain /chatcolor that follows edits bob himself.
		run(alice, bob, "bob /chatcolor alice", "bob close", "bob /chatcolor", "bob click 0");
		assertEquals("chatcolor: black\n", saved("bob"));
		assertEquals("", saved("alice"));
	}
	
	@Test
	public void info() throws Exception {
		assertEquals("§aDeveloped by §fExampleDev\n[alice] §cWebsite: §f§nhttps://exampledev.example\n", run(alice, "alice /chatcolor info").split("-]=---\n\\[alice] ")[1]);
	}
	
	@Test
	public void commandAnswers() throws Exception {
		String no = "§cYou don't have enough permissions to do this.\n";
		// One reply per command, in order; with two arguments bob, who holds chatcolor.others,
		// gets the longer usage.
		assertEquals("[eve] " + no + "[console] §cYou have to be a Player to run this command!\n[bob] §cPlayer not found\n[alice] " + no
				+ "[alice] §cUsage: /chatcolor\n[bob] §cUsage: /chatcolor OR /chatcolor (player)\n",
				run("join eve", alice, bob, "eve /chatcolor", "console /chatcolor", "bob /chatcolor nobody", "alice /chatcolor bob", "alice /chatcolor a b", "bob /chatcolor a b"));
	}
	
	@Test
	public void chatIsColoured() throws Exception {
		assertEquals("<alice> §rhi\n<alice> §chello\n<carol> hey\n<alice> §rlost\n",
				run(alice, "join carol", "alice hi", "alice /chatcolor", "alice click 1", "alice hello", "carol hey", "join alice chatcolor.use", "alice lost").replaceAll("(?m)^[^<].*\n", ""));
		assertEquals("chatcolor: reset\n", saved("alice"));
	}
	
	@Test
	public void apiForOtherPlugins() throws Exception {
		run("join dave chatcolor.use.blue");
		Player dave = Bukkit.getPlayer("dave");
		// Pre-written so the check shows that setChatColor keeps the other keys.
		file("dave").getParentFile().mkdirs();
		Files.write(file("dave").toPath(), "other: 1\n".getBytes());
		ChatColorAPI.setChatColor(dave, ChatColor.BLUE);
		assertEquals(ChatColor.BLUE, ChatColorAPI.getChatColor(dave));
		assertEquals("other: 1\nchatcolor: blue\n", saved("dave"));
		ChatColorAPI.openInventory(dave);
		assertEquals("§9blue", dave.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		String codes = "";
		for (ChatColor c : ChatColor.values()) {
			codes += c + "-";
		}
		assertEquals(codes.replaceAll("§.", ""), ChatColorAPI.removeChatColors(codes));
	}
}
