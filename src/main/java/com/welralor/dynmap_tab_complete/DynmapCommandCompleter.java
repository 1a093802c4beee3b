/*
 * Builds and registers the full subcommand tree for the dynmap literal, so clients can complete
 * subcommands, world names and player names while every complete form still runs the supplied
 * executor. Suggestions come from two kinds of provider: the shared WORLD_SUGGESTIONS, used by
 * worldArg, worldMapArg and several inline world arguments, and a provider created inside
 * playerArg. Each one reads its list on every request and filters it by prefix. DynmapTabComplete
 * calls register after removing the old dynmap node, so this tree replaces it rather than merging
 * into it.
 */
package com.welralor.dynmap_tab_complete;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

/**
 * Registers a full completion tree for /dynmap.
 *
 * The original executor is attached to every node that forms a complete
 * command, so completions are available at every level.
 */
public class DynmapCommandCompleter {

    // ── Suggestion providers ───────────────────────────────────────────────────

    private static final SuggestionProvider<class_2168> WORLD_SUGGESTIONS =
            (ctx, builder) -> {
                // getRemaining gives the text from the start of this argument up to the cursor.
                // For the greedy argument from worldMapArg, that text may include spaces or a :map
                // part.
                String typed = builder.getRemaining().toLowerCase();
                // The list is fetched on each request, not stored, so the current contents of
                // method_3738() are what get filtered.
                ctx.getSource().method_9211()
                        .method_3738()
                        .forEach(world -> {
                            String name = world.method_27983().method_29177().method_12832();
                            if (name.startsWith(typed)) builder.suggest(name);
                        });
                // buildFuture wraps the collected suggestions in an already completed future, so
                // no work remains after this returns.
                return builder.buildFuture();
            };

    // ── Tree builder ───────────────────────────────────────────────────────────

    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            Command<class_2168> exec   // borrowed from the live dynmap node
    ) {
        // When a literal and an argument share a parent, Brigadier follows only the literal if the
        // next word equals its name, so fullrender resume always takes the resume branch. Under
        // radiusrender both children accept any single word and Brigadier prefers a parse that
        // reads all the input. Four words can therefore complete only through the world branch,
        // while one or two words run through the radius branch. The x, z and radius values are
        // word() strings, so the tree does not check that they are numbers.
        dispatcher.register(
                class_2170.method_9247("dynmap")

                        // Permission check on the root; inner nodes are only reachable through it
                        .requires(class_2170.method_71774(class_2170.field_31839))

                        // ── hide ───────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("hide")
                                .executes(exec)
                                .then(playerArg(exec)))

                        // ── show ───────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("show")
                                .executes(exec)
                                .then(playerArg(exec)))

                        // ── render ─────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("render").executes(exec))

                        // ── fullrender ─────────────────────────────────────────────────────
                        .then(class_2170.method_9247("fullrender")
                                .executes(exec)
                                .then(class_2170.method_9247("resume")
                                        .then(worldMapArg(exec)))       // → /dynmap fullrender resume <world>[:<map>]
                                .then(worldMapArg(exec)))               // → /dynmap fullrender <world>[:<map>]

                        // ── radiusrender ───────────────────────────────────────────────────
                        .then(class_2170.method_9247("radiusrender")
                                .then(class_2170.method_9244("radius", StringArgumentType.word())
                                        .executes(exec)
                                        .then(class_2170.method_9244("mapname", StringArgumentType.word())
                                                .executes(exec)))
                                .then(class_2170.method_9244("world", StringArgumentType.word())
                                        .suggests(WORLD_SUGGESTIONS)
                                        .then(class_2170.method_9244("x", StringArgumentType.word())
                                                .then(class_2170.method_9244("z", StringArgumentType.word())
                                                        .then(class_2170.method_9244("radius2", StringArgumentType.word())
                                                                .executes(exec))))))

                        // ── updaterender ───────────────────────────────────────────────────
                        .then(class_2170.method_9247("updaterender")
                                .executes(exec)
                                .then(class_2170.method_9244("mapname_or_world", StringArgumentType.word())
                                        .suggests(WORLD_SUGGESTIONS)
                                        .executes(exec)
                                        .then(class_2170.method_9244("x", StringArgumentType.word())
                                                .then(class_2170.method_9244("z", StringArgumentType.word())
                                                        .executes(exec)
                                                        .then(class_2170.method_9244("mapname", StringArgumentType.word())
                                                                .executes(exec))))))

                        // ── cancelrender ───────────────────────────────────────────────────
                        .then(class_2170.method_9247("cancelrender")
                                .then(worldArg(exec)))

                        // ── purgequeue / purgeworld / purgemap ─────────────────────────────
                        .then(class_2170.method_9247("purgequeue").executes(exec))
                        .then(class_2170.method_9247("purgeworld")
                                .then(worldArg(exec)))
                        .then(class_2170.method_9247("purgemap")
                                .then(class_2170.method_9244("world", StringArgumentType.word())
                                        .suggests(WORLD_SUGGESTIONS)
                                        .then(class_2170.method_9244("map", StringArgumentType.word())
                                                .executes(exec))))

                        // ── pause ──────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("pause")
                                .then(class_2170.method_9247("all").executes(exec))
                                .then(class_2170.method_9247("none").executes(exec)))

                        // ── simple leaf commands ───────────────────────────────────────────
                        .then(class_2170.method_9247("quiet").executes(exec))
                        .then(class_2170.method_9247("stats")
                                .executes(exec)
                                .then(worldArg(exec)))
                        .then(class_2170.method_9247("triggerstats").executes(exec))
                        .then(class_2170.method_9247("resetstats")
                                .executes(exec)
                                .then(worldArg(exec)))
                        .then(class_2170.method_9247("reload").executes(exec))
                        .then(class_2170.method_9247("version").executes(exec))
                        .then(class_2170.method_9247("url").executes(exec))
                        .then(class_2170.method_9247("sendtoweb")
                                .then(class_2170.method_9244("message", StringArgumentType.greedyString())
                                        .executes(exec)))

                        // ── player id / IP commands ────────────────────────────────────────
                        .then(class_2170.method_9247("ids-for-ip")
                                .then(class_2170.method_9244("ip-address", StringArgumentType.word())
                                        .executes(exec)))
                        .then(class_2170.method_9247("ips-for-id")
                                .then(class_2170.method_9244("player-id", StringArgumentType.word())
                                        .executes(exec)))
                        .then(class_2170.method_9247("add-id-for-ip")
                                .then(class_2170.method_9244("player-id", StringArgumentType.word())
                                        .then(class_2170.method_9244("ip-address", StringArgumentType.word())
                                                .executes(exec))))
                        .then(class_2170.method_9247("del-id-for-ip")
                                .then(class_2170.method_9244("player-id", StringArgumentType.word())
                                        .then(class_2170.method_9244("ip-address", StringArgumentType.word())
                                                .executes(exec))))
                        .then(class_2170.method_9247("webregister")
                                .executes(exec)
                                .then(class_2170.method_9244("player-id", StringArgumentType.word())
                                        .executes(exec)))

                        // ── help ───────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("help").executes(exec))
        );
    }

    // ── Argument helpers ───────────────────────────────────────────────────────

    /** A required world-name argument with world suggestions, wired to exec. */
    private static RequiredArgumentBuilder<class_2168, String> worldArg(Command<class_2168> exec) {
        // A word() argument stops at the first space, so a world name containing spaces cannot be
        // given here, and extra text after the name matches no child and fails to parse.
        return class_2170.method_9244("world", StringArgumentType.word())
                .suggests(WORLD_SUGGESTIONS)
                .executes(exec);
    }

    /** A world name, optionally followed by :map, with world suggestions, wired to exec. */
    private static RequiredArgumentBuilder<class_2168, String> worldMapArg(Command<class_2168> exec) {
        // greedyString is required because word() does not accept ':', which a world:map value
        // contains. It reads to the end of the input, so this node must stay last on its branch.
        // The shared provider completes only the world part, so text such as overworld:flat gets
        // no suggestion.
        return class_2170.method_9244("world", StringArgumentType.greedyString())
                .suggests(WORLD_SUGGESTIONS)
                .executes(exec);
    }

    /** A required player-name argument with online player suggestions, wired to exec. */
    private static RequiredArgumentBuilder<class_2168, String> playerArg(Command<class_2168> exec) {
        // Unlike the world providers, this provider is created inline, so each call, once for hide
        // and once for show, builds its own lambda with the same behavior.
        return class_2170.method_9244("player", StringArgumentType.word())
                .suggests((ctx, builder) -> {
                    String typed = builder.getRemaining().toLowerCase();
                    // The list comes from method_3760().method_14571() at request time, so it
                    // holds whatever entries are present when completion is asked for.
                    ctx.getSource().method_9211()
                            .method_3760()
                            .method_14571()
                            .forEach(player -> {
                                // Here both sides are lowercased, so matching ignores case while
                                // the suggestion keeps the original spelling. For example, typed
                                // Bu becomes bu, Builder42 becomes builder42, and Builder42 is
                                // suggested.
                                if (player.method_5477().getString().toLowerCase().startsWith(typed))
                                    builder.suggest(player.method_5477().getString());
                            });
                    return builder.buildFuture();
                })
                .executes(exec);
    }
}
