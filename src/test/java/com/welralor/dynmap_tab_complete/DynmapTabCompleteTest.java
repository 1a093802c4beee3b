/*
 * Tests a tab-completion mod against a simulated server: each test builds its own Dynmap plugin, a
 * player list and a started server, then checks what the dispatcher suggests and which lines reach
 * Dynmap's executor. Mods are loaded once, before any instance exists, so their SERVER_STARTED
 * listeners already run when the field initializers start the server. Lines that run are proven by
 * the plugin's received list, and refused lines by that list staying the same size. assertUnhooked
 * builds a second server by hand to check what server start does when /dmap is missing or is only
 * a bare literal.
 */
package com.welralor.dynmap_tab_complete;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.dynmap.fabric.DynmapPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Runs the mod as the server loads it: Dynmap's commands registered, the mod
 * loaded from fabric.mod.json, SERVER_STARTED fired; then a player typing.
 */
class DynmapTabCompleteTest {

    /**
     * JUnit makes a new instance per test, so received starts empty in every test.
     */
    private final DynmapPlugin dynmap = new DynmapPlugin();
    private final List<String> treeSentTo = new ArrayList<>();
    /**
     * Overrides the tree send to record names in call order, so the test can see which players got
     * a resent tree.
     */
    private final class_3324 players = new class_3324(List.of(player("Steve"), player("Alex"))) {
        @Override
        public void method_14576(class_3222 player) {
            treeSentTo.add(player.method_5477().getString());
        }
    };
    /**
     * Registers Dynmap's three commands and fires SERVER_STARTED while the fields initialize, so
     * each test starts with a hooked dispatcher.
     */
    private final MinecraftServer server = Main.start(dynmap, players);
    /**
     * Level 4 passes every permission check, including the gamemaster level of 2.
     */
    private final class_2168 op = new class_2168(server, "Steve", 4);

    /**
     * Static and run before any instance exists; without it no listener would be registered when
     * the server fields start.
     */
    @BeforeAll
    static void loadMods() throws Exception {
        Main.loadMods();
    }

    // ── Hooking and the three commands ─────────────────────────────────────────

    @Test
    void loadsAndHooksAtServerStart() {
        // containsAll rather than equals, so subcommands beyond these four don't fail the test.
        assertTrue(suggest(op, "dynmap ").containsAll(List.of("fullrender", "hide", "radiusrender", "stats")));
        assertEquals(List.of("Steve", "Alex"), treeSentTo);
    }

    @Test
    void leavesDispatcherAsItWasWithoutDynmap() throws Exception {
        // The first case runs with /dmap absent, the second with /dmap back as a bare literal.
        assertUnhooked(dispatcher -> { });
        assertUnhooked(dispatcher -> dispatcher.register(class_2170.method_9247("dmap")));
    }

    @Test
    void dynmapSuggestsWorldsAndPlayersAndRunsDynmap() throws Exception {
        // The dispatcher gathers suggestions in a TreeSet, so they come back sorted (the_end
        // before the_nether) and matched without regard to case.
        assertEquals(List.of("the_end", "the_nether"), suggest(op, "dynmap fullrender THE_"));
        // Sorted as well, so Alex comes first although the player list holds Steve, then Alex.
        assertEquals(List.of("Alex", "Steve"), suggest(op, "dynmap hide "));
        assertRuns("dynmap radiusrender overworld 0 0 50");
        assertRuns("dynmap fullrender overworld:flat");
    }

    @Test
    void dmarkerSuggestsSubcommandsAndPassesGreedyArguments() throws Exception {
        assertTrue(suggest(op, "dmarker ").containsAll(List.of("add", "addicon", "listsets", "resetdesc")));
        assertRuns("dmarker add My Home icon:house");
    }

    @Test
    void dmapSuggestsWorldsAndWorldMapsAndRunsDynmap() throws Exception {
        assertEquals(List.of("overworld", "the_end", "the_nether"), suggest(op, "dmap worldset "));
        // Each world is offered with a trailing colon, ready for a map name.
        assertEquals(List.of("the_end:", "the_nether:"), suggest(op, "dmap mapadd the"));
        assertRuns("dmap mapdelete overworld:flat");
        assertRuns("dmap mapadd overworld:flat perspective:iso_S_90_lowres");
        assertRuns("dmap worldremovelimit overworld 0");
    }

    @Test
    void onlyGamemastersUseOrSeeTheTrees() throws Exception {
        class_2168 player = new class_2168(server, "Alex", 0);
        // Level 0 is below the gamemaster level of 2, so no root node is offered.
        assertEquals(List.of(), suggest(player, "d"));
        assertThrows(CommandSyntaxException.class, () -> dispatcher().execute("dynmap stats", player));

        class_2168 gamemaster = new class_2168(server, "Alex", class_2170.field_31839);
        assertEquals(List.of("dmap", "dmarker", "dynmap"), suggest(gamemaster, "d"));
        dispatcher().execute("dynmap stats", gamemaster);
        // Only the gamemaster's line is listed, so the refused level-0 line never reached the
        // executor.
        assertEquals(List.of("dynmap stats"), dynmap.received);
    }

    // ── Paths the trees define and refuse ─────────────────────────────────────

    @Test
    void dynmapTreeRunsCompletePathsOnly() throws Exception {
        assertRefused("dynmap cancelrender");
        assertRuns("dynmap cancelrender overworld");
        assertRuns("dynmap stats");
        assertRuns("dynmap stats overworld");
        assertRuns("dynmap pause all");
        assertRefused("dynmap pause some");
        assertRuns("dynmap radiusrender 100 flat");
        assertRuns("dynmap fullrender resume overworld:flat");
        assertRefused("dynmap frobnicate");
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    private static class_3222 player(String name) {
        return new class_3222(new class_2561(name));
    }

    private CommandDispatcher<class_2168> dispatcher() {
        // The field server's dispatcher, where Main.start registered Dynmap's commands.
        return server.method_3734().method_9235();
    }

    private List<String> suggest(class_2168 source, String typed) {
        // Goes through the source's own server, so sources of the unhooked server query that
        // server's dispatcher.
        return source.method_9211().method_3734().method_9235().getCompletionSuggestions(typed, source).join().getList();
    }

    private void assertRuns(String line) throws CommandSyntaxException {
        dispatcher().execute(line, op);
        // The executor stores the whole typed line, so the last entry must equal it exactly.
        assertEquals(line, dynmap.received.get(dynmap.received.size() - 1));
    }

    private void assertRefused(String line) {
        // The size before the attempt is taken so the check can show the executor was not reached.
        int received = dynmap.received.size();
        assertThrows(CommandSyntaxException.class, () -> dispatcher().execute(line, op));
        assertEquals(received, dynmap.received.size());
    }

    /** With /dmap removed, then put back by dmap, server start leaves Dynmap's own nodes. */
    private void assertUnhooked(Consumer<CommandDispatcher<class_2168>> dmap) throws CommandSyntaxException {
        // Built by hand instead of through Main.start, so /dmap can be changed before server start
        // fires.
        MinecraftServer unhooked = new MinecraftServer(players, "overworld");
        CommandDispatcher<class_2168> dispatcher = unhooked.method_3734().method_9235();
        dynmap.registerCommands(dispatcher);
        // getChildren is a live view, so removeIf drops the dmap node from the root.
        dispatcher.getRoot().getChildren().removeIf(node -> node.getName().equals("dmap"));
        dmap.accept(dispatcher);
        // Calls every listener that loadMods registered, as a real server start would.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(unhooked);

        class_2168 source = new class_2168(unhooked, "Steve", 4);
        // The greedy args node has no suggestion provider, so nothing is offered after "dynmap ".
        assertEquals(List.of(), suggest(source, "dynmap "));
        dispatcher.execute("dynmap anything at all", source);
        assertEquals("dynmap anything at all", dynmap.received.get(dynmap.received.size() - 1));
    }
}
