/*
 * Runs the FireworkElytraBoosting plugin end to end against a server driven by console lines. Each
 * test gets a fresh temporary folder. start() sends standard output into a buffer and then builds
 * the server, which enables the plugin and writes config.yml into that folder. run() clears the
 * buffer, feeds lines such as commands, chat, tab, give, click and tick, and returns everything
 * printed, so assertions compare log lines, player messages and printed effects as text. Plugin
 * state is read through cd(), where rocket n sits at cdfr[n - 1].
 */
package firework.elytra.boosting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.Sound;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server on a temporary folder, loads the plugin from its plugin.yml and drives
 * it with console lines.
 */
public class FireworkElytraBoostingTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final PrintStream stdout = System.out;
	/**
	 * Collects the Bukkit logger's lines too, because its handler calls System.out when a record
	 * is published, and that stream is redirected by then.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	/**
	 * Holds the output of enabling alone, because the first run() clears the buffer.
	 */
	private String enableOutput;

	@Before
	public void start() throws Exception {
		// Must come before the server is built, or the enable messages would reach the real
		// console and enableOutput would be empty.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		server = new Server(folder.getRoot());
		enableOutput = printed.toString("UTF-8");
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/** Runs console lines and returns what they printed. */
	private String run(String... lines) throws IOException {
		printed.reset();
		for (String line : lines) {
			server.console(line);
		}
		return printed.toString("UTF-8");
	}

	private ConfigData cd() {
		// The assertions below read rocket 2's boost count of 30 at cdfr[1] and rocket 4's speed
		// at cdfr[3].
		return ((FireworkElytraBoosting) server.getPlugin()).cd;
	}

	private File configFile() {
		return new File(folder.getRoot(), "plugins/FireworkElytraBoosting/config.yml");
	}

	private String defaultConfig() {
		try (InputStream in = getClass().getResourceAsStream("/config.yml"); Scanner scanner = new Scanner(in, "UTF-8")) {
			// \A matches only at the start of input, so the whole resource comes back as one
			// token.
			return scanner.useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so a match at the very end still counts:
		// "abab" split on "b" gives three pieces, which means two matches. Pattern.quote makes the
		// brackets and dots in the asserted lines literal.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enablingWritesAndLoadsTheDefaultConfig() throws IOException {
		assertEquals(defaultConfig(), new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
		assertEquals(35, cd().cdfr[2].boostCount);
		// Only enableOutput still holds the load message, since run() clears the buffer.
		assertTrue(enableOutput.contains("[FireworkElytraBoosting] Plugin Load."));
		assertTrue(run("stop").contains("[FireworkElytraBoosting] Plugin Unload."));
	}

	@Test
	public void configGoesToTheLogForTheConsoleAndToChatForAPlayer() throws IOException {
		String log = run("feb config");
		assertTrue(log.contains("[FireworkElytraBoosting] Display config.\n"));
		assertTrue(log.contains("\n    fireworkRocket4\n"));
		assertFalse(log.contains("Steve"));
		// The first line creates Steve and makes him op. A player's message prints as the name, a
		// colon and the text, including ChatColor's § codes.
		String chat = run("op Steve", "chat Steve /feb config");
		assertTrue(chat.contains("Steve: \u00A7a[FireworkElytraBoosting] \u00A7fDisplay config.\n"));
		assertTrue(chat.contains("Steve:     fireworkRocket4\n"));
	}

	@Test
	public void reloadReadsAnEditOfTheFile() throws IOException {
		String text = defaultConfig();
		// Searching from "fireworkRocket3:" finds that rocket's speed line, so other rockets with
		// the same 1.25 are left alone. The 11 characters skipped at 103 are exactly "speed:
		// 1.25".
		int at = text.indexOf("speed: 1.25", text.indexOf("fireworkRocket3:"));
		Files.write(configFile().toPath(), (text.substring(0, at) + "speed: 3.5" + text.substring(at + 11)).getBytes(StandardCharsets.UTF_8));
		assertTrue(run("feb reload").contains("[FireworkElytraBoosting] Config File Reloaded."));
		assertEquals(3.5f, cd().cdfr[2].speed, 0);
		assertEquals(1.25f, cd().cdfr[1].speed, 0);
	}

	@Test
	public void resetPutsBackOneRocketOrEverything() throws IOException {
		// Moves rockets 2 and 3 and the no-cost mode off their defaults, so each reset below can
		// be told apart.
		run("feb setfireworkrocket 2 boostcount 99", "feb setfireworkrocket 3 boostcount 99", "feb setplugin nocostmode NOPAY");
		assertTrue(run("feb reset 2").contains("Reset Fireworks Config : fireworkRocket2"));
		assertEquals(30, cd().cdfr[1].boostCount);
		assertEquals(99, cd().cdfr[2].boostCount);
		assertEquals(NoCostMode.NOPAY, cd().noCostMode);
		assertTrue(run("feb reset all").contains("Reset Plugin Config"));
		assertEquals(35, cd().cdfr[2].boostCount);
		assertEquals(NoCostMode.PAY, cd().noCostMode);
	}

	@Test
	public void saveKeepsASetValueAcrossARestart() throws Exception {
		assertTrue(run("feb setfireworkrocket 4 speed 2.5", "feb save").contains("[FireworkElytraBoosting] Config Saved."));
		// The new server reads the same folder, so only what save wrote survives a restart.
		run("stop");
		server = new Server(folder.getRoot());
		assertEquals(2.5f, cd().cdfr[3].speed, 0);
		assertEquals(40, cd().cdfr[3].boostCount);
	}

	@Test
	public void setCommandsTakeTheValueAndSaySo() throws IOException {
		assertTrue(run("feb setfireworkrocket 1 sound ENTITY_FIREWORK_BLAST").contains("Set fireworkRocket1 Sound : ENTITY_FIREWORK_BLAST"));
		assertEquals(Sound.ENTITY_FIREWORK_BLAST, cd().cdfr[0].sound);
		assertTrue(run("feb setplugin boostpermissionmode true").contains("Set Plugin Boost permission mode : true"));
		assertTrue(cd().boostPermissionMode);
	}

	@Test
	public void tabOffersTheMatchingWords() throws IOException {
		// Tab completion needs permission, so Steve is made op, and he stays op for the next line.
		// The trailing space at 141 leaves an empty last word, which matches every mode.
		assertEquals("tab [soundenable, sound]\n", run("op Steve", "tab Steve /feb setfireworkrocket 1 so"));
		assertEquals("tab [PAY, NOPAY, PERMISSION]\n", run("tab Steve /feb setplugin nocostmode "));
	}

	@Test
	public void aGlidingPlayerIsBoostedAlongTheViewUntilBoostCount() throws IOException {
		// Yaw 90 and pitch 0 give getDirection (-sin 90°, 0, cos 90°), about (-1, 0, 0). At rocket
		// 2's speed of 1.25, that is the asserted velocity.
		String click = run("give Steve main FIREWORK 2 1", "glide Steve true", "look Steve 90 0", "click Steve");
		assertTrue(click.contains("sound ENTITY_FIREWORK_LAUNCH volume 1.0 pitch 1.0"));
		assertTrue(click.contains("Steve holds main FIREWORK x1, off AIR x0"));
		String boost = run("tick 59");
		// 30 boosts in 59 ticks matches rocket 2's boost count of 30 at one boost every second
		// tick: ticks 1, 3 … 59.
		assertEquals(30, count(boost, "Steve velocity (-1.25, 0.0, 0.0)\n"));
		assertEquals(30, count(boost, "particle FIREWORKS_SPARK count 3"));
		assertTrue(boost.endsWith("firework meta power 1\nfirework effect FIREWORK_EXPLODE\nfirework removed\n"));
		assertEquals("", run("tick 10"));
		// The empty off hand leaves no skip behind, and a particle that needs data is left out of a boost that still ends.
		run("feb setfireworkrocket 2 particle ITEM_CRACK");
		assertTrue(run("click Steve").contains("Steve holds main AIR x0"));
		String noParticle = run("tick 59");
		assertEquals(30, count(noParticle, "Steve velocity"));
		assertTrue(noParticle.endsWith("firework removed\n"));
	}

	@Test
	public void aSubCommandWithoutItsPermissionIsRefusedAndLeftOutOfTab() throws IOException {
		// Steve is not op in this test, so the command is refused and the plugin stays enabled.
		assertTrue(run("chat Steve /feb setplugin enable false").contains("Steve: [FireworkElytraBoosting] I'm sorry, but you do not have permission"));
		assertTrue(cd().pluginEnable);
		assertEquals("tab [config]\n", run("perm Steve feb.command.config", "tab Steve /feb "));
	}

	@Test
	public void badValuesAndArgumentCountsAnswerWithTheUsageAndChangeNothing() throws IOException {
		String out = run("feb setfireworkrocket 1 particlecount x", "feb setfireworkrocket 1 soundenable TRUE",
				"feb setfireworkrocket 1 particle NOPE", "feb setfireworkrocket 1 sound NOPE", "feb setfireworkrocket 5 speed 1",
				"feb reset 1 2", "feb setplugin enable");
		// Each refused line prints the usage once, so seven copies mean all seven lines were
		// rejected. Saving afterwards writes the default text, which shows that no setting
		// changed.
		assertEquals(7, count(out, "/feb config | reload | reset <1-4|all> | save"));
		run("feb save");
		assertEquals(defaultConfig(), new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
	}

	/** Fireworks in both hands: the main hand pays, and the off hand's event is skipped. */
	private String clickWithTwoRockets(String player) throws IOException {
		return run("give " + player + " main FIREWORK 2 1", "give " + player + " off FIREWORK 2 1", "glide " + player + " true",
				"click " + player);
	}

	@Test
	public void whoPaysOneRocket() throws IOException {
		assertTrue(clickWithTwoRockets("Steve").contains("Steve holds main FIREWORK x1"));
		run("gamemode Alex creative", "gamemode Sam spectator");
		assertTrue(clickWithTwoRockets("Alex").contains("Alex holds main FIREWORK x2"));
		assertTrue(clickWithTwoRockets("Sam").contains("Sam holds main FIREWORK x2"));
		run("feb setplugin nocostmode NOPAY");
		assertTrue(clickWithTwoRockets("Steve").contains("Steve holds main FIREWORK x2"));
		// In PERMISSION mode, Alex, now in adventure mode, keeps both rockets through the nocost
		// permission alone, while Steve, without it, pays.
		run("feb setplugin nocostmode PERMISSION", "perm Alex feb.nocost.fireworkRocket2", "gamemode Alex adventure");
		assertTrue(clickWithTwoRockets("Alex").contains("Alex holds main FIREWORK x2"));
		assertTrue(clickWithTwoRockets("Steve").contains("Steve holds main FIREWORK x1"));
	}

	@Test
	public void theBoostNeedsItsPermissionTheEnabledPluginAndGliding() throws IOException {
		run("feb setplugin boostpermissionmode true");
		assertFalse(clickWithTwoRockets("Steve").contains("sound"));
		run("perm Steve feb.boost.fireworkrocket2");
		assertTrue(clickWithTwoRockets("Steve").contains("sound ENTITY_FIREWORK_LAUNCH"));
		run("feb setplugin boostpermissionmode false", "feb setplugin enable false");
		assertTrue(clickWithTwoRockets("Alex").contains("Alex holds main FIREWORK x2"));
		run("feb setplugin enable true");
		// Sam never glides, so there is no boost and the stack stays at two.
		assertTrue(run("give Sam main FIREWORK 2 1", "click Sam").endsWith("Sam holds main FIREWORK x2, off AIR x0\n"));
	}

	@Test
	public void soundEnableFalseBoostsWithoutTheLaunchSound() throws IOException {
		run("feb setfireworkrocket 2 soundenable false");
		String click = clickWithTwoRockets("Steve") + run("tick");
		assertFalse(click.contains("sound"));
		assertTrue(click.contains("Steve velocity") && click.contains("particle"));
		run("feb setfireworkrocket 2 soundenable true");
		assertTrue(clickWithTwoRockets("Steve").contains("sound ENTITY_FIREWORK_LAUNCH"));
	}

	@Test
	public void landingEndsTheBoostWithTheExplosionButRocketOneHasNone() throws IOException {
		clickWithTwoRockets("Steve");
		assertEquals(3, count(run("tick 5"), "Steve velocity"));
		// Once gliding stops, the boost due at tick 7 ends early with the explosion at Steve's
		// location (0, 64, 0).
		assertEquals("spawn Firework at (0.0, 64.0, 0.0)\nfirework meta power 1\nfirework effect FIREWORK_EXPLODE\nfirework removed\n",
				run("glide Steve false", "tick 2"));
		assertEquals("", run("tick 10"));
		run("give Alex main FIREWORK 1 0", "give Alex off FIREWORK 1 0", "glide Alex true", "click Alex");
		String boost = run("tick 60");
		// 25 boosts in 60 ticks with no firework line: this rocket ends by its count, without the
		// explosion.
		assertEquals(25, count(boost, "Alex velocity"));
		assertFalse(boost.contains("firework"));
	}

	@Test
	public void theLastRocketEmptiesTheMainHandThenTheOffHand() throws IOException {
		run("give Steve main FIREWORK 1 1", "give Steve off FIREWORK 1 1", "glide Steve true");
		// The main hand's event pays and the off hand's event is skipped. At 237 the main hand is
		// AIR, so only the off hand's event fires, and it pays.
		assertTrue(run("click Steve").endsWith("Steve holds main AIR x0, off FIREWORK x1\n"));
		assertTrue(run("click Steve").endsWith("Steve holds main AIR x0, off AIR x0\n"));
	}
}
