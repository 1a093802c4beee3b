package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Stand-in for Mojang's brigadier: the texts suggested for the word being typed.
 */
public class Suggestions {

    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
