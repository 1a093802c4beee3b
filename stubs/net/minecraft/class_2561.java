package net.minecraft;

/**
 * Stand-in for Minecraft's text component (Text), as plain text.
 */
public record class_2561(String getString) {
}
