/*
 * Builds the Brigadier tree for the dmap literal and registers it on the dispatcher, attaching the
 * one supplied Command to every node where input may end. DynmapTabComplete calls register only
 * after deleting the previous dmap child from the root, because Brigadier's register would
 * otherwise merge these children into the old node. Plain world arguments share the static
 * WORLD_SUGGESTIONS provider, while world:map arguments get theirs from worldColonSuggestions;
 * both offer names that start with the text typed so far.
 */
package com.welralor.dynmap_tab_complete;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class DmapCommandCompleter {

    /**
     * Shared by every plain world argument in this tree. Brigadier invokes it on each completion
     * request at that argument, so the name list is read from the command source each time rather
     * than captured at registration.
     */
    private static final SuggestionProvider<class_2168> WORLD_SUGGESTIONS = (ctx, builder) -> {
        String typed = builder.getRemaining().toLowerCase();
        ctx.getSource().method_9211().method_3738().forEach(world -> {
            String name = world.method_27983().method_29177().method_12832();
            // Only the typed text is lowercased; the name is tested as it stands. An empty
            // argument matches every name, and typing Ov becomes ov, which would suggest overworld
            // but not the_nether.
            if (name.startsWith(typed)) builder.suggest(name);
        });
        return builder.buildFuture();
    };

    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            Command<class_2168> exec
    ) {
        // Only nodes with executes(exec) are points where input may end. worldreset therefore runs
        // with a world alone or with a world and template, while worldset or worldaddlimit
        // followed only by a world fail to parse and never reach exec. Each greedyString argument
        // takes the rest of the line, spaces included, so it is always the last node on its
        // branch.
        dispatcher.register(
                class_2170.method_9247("dmap")

                        .requires(class_2170.method_71774(class_2170.field_31839))

                        .then(class_2170.method_9247("worldlist")
                                .executes(exec))

                        .then(class_2170.method_9247("worldset")
                                .then(class_2170.method_9244("world", StringArgumentType.word())
                                        .suggests(WORLD_SUGGESTIONS)
                                        .then(class_2170.method_9244("options", StringArgumentType.greedyString())
                                                .executes(exec))))

                        .then(class_2170.method_9247("worldreset")
                                .then(class_2170.method_9244("world", StringArgumentType.word())
                                        .suggests(WORLD_SUGGESTIONS)
                                        .executes(exec)
                                        .then(class_2170.method_9244("template", StringArgumentType.word())
                                                .executes(exec))))

                        .then(class_2170.method_9247("maplist")
                                .then(worldArg(exec)))

                        .then(class_2170.method_9247("mapdelete")
                                .then(worldColonMapArg(exec)))

                        .then(class_2170.method_9247("mapadd")
                                .then(worldColonMapArg(exec)))

                        .then(class_2170.method_9247("mapset")
                                .then(worldColonMapArg(exec)))

                        .then(class_2170.method_9247("perspectivelist").executes(exec))
                        .then(class_2170.method_9247("shaderlist").executes(exec))
                        .then(class_2170.method_9247("lightinglist").executes(exec))

                        .then(class_2170.method_9247("worldgetlimits")
                                .then(worldArg(exec)))

                        .then(class_2170.method_9247("worldaddlimit")
                                .then(class_2170.method_9244("world", StringArgumentType.word())
                                        .suggests(WORLD_SUGGESTIONS)
                                        .then(class_2170.method_9244("options", StringArgumentType.greedyString())
                                                .executes(exec))))

                        .then(class_2170.method_9247("worldremovelimit")
                                .then(class_2170.method_9244("world", StringArgumentType.word())
                                        .suggests(WORLD_SUGGESTIONS)
                                        .then(class_2170.method_9244("index", StringArgumentType.word())
                                                .executes(exec))))
        );
    }

    private static RequiredArgumentBuilder<class_2168, String> worldArg(Command<class_2168> exec) {
        return class_2170.method_9244("world", StringArgumentType.word())
                .suggests(WORLD_SUGGESTIONS)
                .executes(exec);
    }

    private static RequiredArgumentBuilder<class_2168, String> worldColonMapArg(Command<class_2168> exec) {
        // greedyString is needed because word() does not accept ':' in unquoted text, so a
        // world:map value could not be typed as one word.
        return class_2170.method_9244("world:map", StringArgumentType.greedyString())
                .suggests(worldColonSuggestions())
                .executes(exec);
    }

    /** Suggests world names followed by ':' as the start of a world:map argument. */
    private static SuggestionProvider<class_2168> worldColonSuggestions() {
        return (ctx, builder) -> {
            String typed = builder.getRemaining().toLowerCase();
            ctx.getSource().method_9211().method_3738().forEach(world -> {
                // The colon is appended before matching, so typing ov suggests overworld: and the
                // player goes on to type the map. Once the text reaches overworld:su, overworld:
                // is no longer a prefix of it and nothing is suggested.
                String name = world.method_27983().method_29177().method_12832() + ":";
                if (name.startsWith(typed)) builder.suggest(name);
            });
            return builder.buildFuture();
        };
    }
}
