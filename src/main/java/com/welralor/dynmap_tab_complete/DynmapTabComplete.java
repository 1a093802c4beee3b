package com.welralor.dynmap_tab_complete;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dynmap Tab Complete — tab completion for Dynmap commands.
 *
 * After the server starts, the /dynmap, /dmarker and /dmap nodes are replaced
 * with trees that carry suggestion providers, reusing the original executors.
 */
public class DynmapTabComplete implements ModInitializer {

    public static final String MOD_ID = "dynmap_tab_complete";
    public static final Logger LOGGER  = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Dynmap Tab Complete...");

        // This runs once the server has started, so the three nodes are already in the dispatcher
        // when the lookups below happen.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            CommandDispatcher<class_2168> dispatcher =
                    server.method_3734().method_9235();

            var dynmapNode  = dispatcher.getRoot().getChild("dynmap");
            var dmarkerNode = dispatcher.getRoot().getChild("dmarker");
            var dmapNode    = dispatcher.getRoot().getChild("dmap");

            // Both checks come before any removal. On either failure, the existing commands stay
            // registered and unchanged.
            if (dynmapNode == null || dmarkerNode == null || dmapNode == null) {
                LOGGER.error("Could not find dynmap command nodes — is dynmap loaded?");
                return;
            }

            // Borrow each node's executor — needed as the terminal on every tree path
            Command<class_2168> dynmapExec  = dynmapNode.getCommand();
            Command<class_2168> dmarkerExec = dmarkerNode.getCommand();
            Command<class_2168> dmapExec    = dmapNode.getCommand();

            // A null executor would leave every path in the new trees without a command, so none
            // of them could run.
            if (dynmapExec == null || dmarkerExec == null || dmapExec == null) {
                LOGGER.error("Dynmap command nodes have no executor — cannot hook.");
                return;
            }

            // Remove the original nodes so the new trees replace them
            dispatcher.getRoot().getChildren()
                    .removeIf(n -> n.getName().equals("dynmap")
                            || n.getName().equals("dmarker")
                            || n.getName().equals("dmap"));
            // Brigadier's register merges into an existing child of the same name and keeps that
            // child's old subnodes. The removal above must therefore run first, or the old
            // argument nodes would stay mixed into the new tree.
            DynmapCommandCompleter.register(dispatcher, dynmapExec);
            DmarkerCommandCompleter.register(dispatcher, dmarkerExec);
            DmapCommandCompleter.register(dispatcher, dmapExec);

            // Resend the command tree to every connected player so clients
            // learn the new subcommand structure.
            server.method_3760().method_14571().forEach(player -> server.method_3760().method_14576(player));

            LOGGER.info("Dynmap Tab Complete active — /dynmap, /dmarker, /dmap completions registered.");
        });
    }
}
