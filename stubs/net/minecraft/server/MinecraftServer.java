/*
 * Makes one world per given name, each keyed by that name as its identifier path, and runs
 * nothing.
 */
package net.minecraft.server;

import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's server: its command manager, players and worlds.
 */
public class MinecraftServer {

    private final class_2170 commandManager = new class_2170();
    private final class_3324 playerManager;
    private final List<class_3218> worlds;

    public MinecraftServer(class_3324 playerManager, String... worldNames) {
        this.playerManager = playerManager;
        this.worlds = Stream.of(worldNames).map(name -> new class_3218(new class_5321(new class_2960(name)))).toList();
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }
}
