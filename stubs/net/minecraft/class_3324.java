package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's player manager (PlayerManager): the online players.
 */
public class class_3324 {

    private final List<class_3222> players;

    public class_3324(List<class_3222> players) {
        this.players = players;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    /** Sends the command tree to the player; here it says so. */
    public void method_14576(class_3222 player) {
        System.out.println("[Server] Command tree sent to " + player.method_5477().getString());
    }
}
