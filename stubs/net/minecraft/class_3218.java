package net.minecraft;

/**
 * Stand-in for Minecraft's server world (ServerWorld): its registry key.
 */
public record class_3218(class_5321 method_27983) {
}
