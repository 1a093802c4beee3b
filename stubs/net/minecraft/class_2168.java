package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's command source (ServerCommandSource): the server
 * it runs on, the name of who types, and that one's permission level.
 */
public record class_2168(MinecraftServer method_9211, String name, int level) {
}
