/*
 * Runs the compiled plug-in in target/classes on the test server in org.bukkit.Server and checks
 * what it prints and the files it leaves in the NoInstantLogin data folder. Each test feeds
 * console lines: "join x" and "quit x" act as player events, "x /cmd ..." is a command by joined
 * player x, and any other line is a console command. The plug-in is enabled before the first line
 * and disabled after the last, so tests needing existing files write them before calling run.
 */
package com.selsalio.nil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoInstantLoginTest {
    /**
     * Gives each test a fresh empty root, so config.yml and the list file are absent unless the
     * test writes them first.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // The console of the stand-in server running the built plug-in with these lines.
    private String run(boolean vault, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        // Log output goes to System.err, so sending it to the same buffer captures the "[INFO]
        // ..." log lines in order with the chat lines.
        System.setErr(System.out);
        new Server(vault).run(new File("target/classes"), folder.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString();
    }

    private Path file(String name) throws Exception {
        // The data folder is the root plus the plug-in name from plugin.yml; creating it lets a
        // test write files before run, and does nothing if it already exists.
        return Files.createDirectories(folder.getRoot().toPath().resolve("NoInstantLogin")).resolve(name);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name)));
    }

    @Test
    public void startAndStop() throws Exception {
        String out = run(true);
        assertTrue(out.contains("Plugin was turned on!") && out.endsWith("Plugin was turned off!\n"));
        // With no lines the plug-in is enabled and then disabled at once, yet the default config
        // with its header and an empty list file are written.
        assertEquals("# NoInstantLogin - configuration\nMain:\n  WaitTime: 900\n"
                + "  KickMessage: You can not enter the server within 15 minutes!\n  UsePermissions: true\n", read("config.yml"));
        assertEquals("", read("noinstantlogin.txt"));
    }

    @Test
    public void add() throws Exception {
        assertTrue(run(true, "join a", "noinstantlogin add a").contains("Player a was added to list.\na: Now"));
        assertEquals("a\n", read("noinstantlogin.txt"));
    }

    @Test
    public void remove() throws Exception {
        String out = run(true, "noinstantlogin add a", "noinstantlogin add b", "join a", "noinstantlogin remove a");
        assertTrue(out.contains("Player a was removed from the list.\na: You was removed"));
        assertEquals("b\n", read("noinstantlogin.txt"));
    }

    @Test
    public void list() throws Exception {
        String out = run(true, "noinstantlogin list", "noinstantlogin add a", "noinstantlogin add b", "noinstantlogin list");
        assertTrue(out.contains("\nNobody do not have") && out.contains("\na | b | \n"));
    }

    @Test
    public void usageAndPermissionsSwitch() throws Exception {
        // Two usage messages give three pieces: one for the bare command and one for the unknown
        // subcommand x.
        assertEquals(3, run(true, "noinstantlogin", "noinstantlogin x").split("\n/noinstantlogin add <player> ").length);
        Files.write(file("config.yml"), "Main:\n  UsePermissions: false\n".getBytes());
        assertTrue(run(true, "noinstantlogin add a").contains("\nYou do not using permissions."));
    }

    @Test
    public void rejoinWait() throws Exception {
        // b rejoins right after quitting and is kicked under the default wait; a is on the list,
        // so its quick rejoin passes.
        String out = run(true, "join b", "quit b", "join b", "join a", "quit a", "noinstantlogin add a", "join a", "quit a", "join a");
        assertTrue(out.contains("\nb was kicked: You can not enter") && !out.contains("a was kicked"));
    }

    @Test
    public void mistakes() throws Exception {
        String out = run(true, "noinstantlogin add", "noinstantlogin remove", "noinstantlogin add a", "noinstantlogin add a",
                "noinstantlogin remove b", "join b", "b /noinstantlogin add b", "b /noinstantlogin remove a", "b /noinstantlogin list");
        // Three pieces means two such errors, from add and remove without a name; four pieces
        // below means all three commands of player b are refused, as the Permission class here
        // denies every player.
        assertEquals(3, out.split("You must write player name!\n/noinstantlogin add <player> ").length);
        assertTrue(out.contains("\nPlayer a is already on the list!\nPlayer b is not on the list!\n"));
        assertEquals(4, out.split("b: You have not permission").length);
    }

    @Test
    public void withoutVault() throws Exception {
        // Without Vault the plug-in disables itself, so the server's isEnabled check answers
        // "Unknown command." and b is not kicked.
        String out = run(false, "noinstantlogin list", "join b", "quit b", "join b");
        assertTrue(out.contains("Vault not found! Disabling...") && out.contains("\nUnknown command.") && !out.contains("kicked"));
    }

    @Test
    public void existingConfigAndList() throws Exception {
        Files.write(file("config.yml"), "Main:\n  WaitTime: 0\n".getBytes());
        Files.write(file("noinstantlogin.txt"), "a\n".getBytes());
        // WaitTime 0 lets b rejoin; the saved config keeps that value and appends the missing
        // defaults after it.
        String out = run(true, "noinstantlogin list", "join b", "quit b", "join b");
        assertTrue(out.contains("\na | \n") && !out.contains("kicked") && read("config.yml").contains("WaitTime: 0\n  KickMessage:"));
    }
}
