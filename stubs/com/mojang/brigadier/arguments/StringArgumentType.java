package com.mojang.brigadier.arguments;

/**
 * Stand-in for Mojang's brigadier: a single word, or the rest of the line.
 *
 * A word holds letters, digits and {@code _ - . +}, so {@code :} ends it.
 */
public class StringArgumentType implements ArgumentType<String> {

    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    @Override
    public int read(String input, int start) {
        int end = greedy ? input.length() : start;
        while (end < input.length() && isWordChar(input.charAt(end))) end++;
        return end > start ? end : -1;
    }

    private static boolean isWordChar(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
