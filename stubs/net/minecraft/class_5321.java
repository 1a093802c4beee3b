package net.minecraft;

/**
 * Stand-in for Minecraft's registry key (RegistryKey): the identifier of its value.
 */
public record class_5321(class_2960 method_29177) {
}
