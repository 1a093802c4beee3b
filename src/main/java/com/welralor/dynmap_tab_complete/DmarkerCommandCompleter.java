/*
 * Registers the dmarker literal with one Brigadier node per subcommand, grouped into markers,
 * icons, sets, areas, circles, lines and descriptions, and routes every complete form to the
 * single executor passed in. No node has a suggestion provider, so completion here offers only
 * subcommand names and argument hints. Every argument is built by greedyArg, so it ends its branch
 * and takes the whole rest of the line unsplit, leaving the parsing of labels and options to exec.
 */
package com.welralor.dynmap_tab_complete;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

/**
 * Registers completion trees for /dmarker.
 * Marker IDs/labels are not suggested; those arguments are plain greedy strings.
 */
public class DmarkerCommandCompleter {

    /**
     * Expects the old dmarker child to be gone from the root already; if it were still there,
     * Brigadier's register would merge these children into it instead of replacing it. exec is
     * attached as given, and DynmapTabComplete checks that it is non-null before calling.
     */
    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            Command<class_2168> exec
    ) {
        // Subcommands with executes(exec) on the literal itself, namely movehere, list and
        // addcorner, also run bare, for example /dmarker list with no filter. The others, such as
        // add or delete, need text after them, so /dmarker add alone fails to parse without
        // reaching exec. Strings such as label_and_options only name the argument in usage hints;
        // they place no limit on the text.
        dispatcher.register(
                class_2170.method_9247("dmarker")

                        .requires(class_2170.method_71774(class_2170.field_31839))

                        // ── Markers ────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("add")
                                .then(greedyArg("label_and_options", exec)))

                        .then(class_2170.method_9247("movehere")
                                .executes(exec)
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("update")
                                .then(greedyArg("label_and_options", exec)))

                        .then(class_2170.method_9247("delete")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("list")
                                .executes(exec)
                                .then(greedyArg("set_filter", exec)))

                        // ── Icons ──────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("icons").executes(exec))

                        .then(class_2170.method_9247("addicon")
                                .then(greedyArg("id_label_file", exec)))

                        .then(class_2170.method_9247("updateicon")
                                .then(greedyArg("id_and_options", exec)))

                        .then(class_2170.method_9247("deleteicon")
                                .then(greedyArg("id", exec)))

                        // ── Sets ───────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("addset")
                                .then(greedyArg("label_and_options", exec)))

                        .then(class_2170.method_9247("updateset")
                                .then(greedyArg("label_and_options", exec)))

                        .then(class_2170.method_9247("deleteset")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("listsets").executes(exec))

                        // ── Areas ──────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("addcorner")
                                .executes(exec)
                                .then(greedyArg("x_y_z_world", exec)))

                        .then(class_2170.method_9247("clearcorners").executes(exec))

                        .then(class_2170.method_9247("addarea")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("deletearea")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("listareas").executes(exec))

                        .then(class_2170.method_9247("updatearea")
                                .then(greedyArg("label_and_args", exec)))

                        // ── Circles ────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("addcircle")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("deletecircle")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("listcircles").executes(exec))

                        .then(class_2170.method_9247("updatecircle")
                                .then(greedyArg("label_and_args", exec)))

                        // ── Lines ──────────────────────────────────────────────────────────
                        .then(class_2170.method_9247("addline")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("deleteline")
                                .then(greedyArg("label_or_id", exec)))

                        .then(class_2170.method_9247("listlines").executes(exec))

                        .then(class_2170.method_9247("updateline")
                                .then(greedyArg("label_and_args", exec)))

                        // ── Description ────────────────────────────────────────────────────
                        .then(class_2170.method_9247("appenddesc")
                                .then(greedyArg("id_set_desc", exec)))

                        .then(class_2170.method_9247("resetdesc")
                                .then(greedyArg("id_set", exec)))
        );
    }

    /** Creates a required greedyString argument node wired to the command executor. */
    private static RequiredArgumentBuilder<class_2168, String> greedyArg(
            String name, Command<class_2168> exec
    ) {
        // Because greedyString reads to the end of the input, nothing can be chained beneath the
        // returned node. The value may hold spaces and colons, so text such as Home icon:house
        // set:towns arrives as one argument.
        return class_2170.method_9244(name, StringArgumentType.greedyString())
                .executes(exec);
    }
}
