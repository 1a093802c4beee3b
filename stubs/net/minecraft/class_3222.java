package net.minecraft;

/**
 * Stand-in for Minecraft's server player (ServerPlayerEntity): the player's name.
 */
public record class_3222(class_2561 method_5477) {
}
