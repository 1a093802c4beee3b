package org.dynmap.fabric;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Dynmap's Fabric command registration and executor.
 *
 * Registers /dynmap, /dmarker and /dmap as a literal that executes, with one
 * greedy argument that executes too. The executor prints the command and the
 * arguments it received, and keeps each line.
 */
public class DynmapPlugin {

    /** Every line that reached the executor. */
    public final List<String> received = new ArrayList<>();

    public void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        Command<class_2168> exec = context -> {
            String[] words = context.getInput().split(" ");
            System.out.println("[Dynmap] " + context.getSource().name() + " ran /" + words[0]
                    + " with " + Arrays.toString(Arrays.copyOfRange(words, 1, words.length)));
            received.add(context.getInput());
            return 1;
        };
        for (String name : List.of("dynmap", "dmarker", "dmap")) {
            dispatcher.register(class_2170.method_9247(name)
                    .executes(exec)
                    .then(class_2170.method_9244("args", StringArgumentType.greedyString()).executes(exec)));
        }
    }
}
