package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.dynmap.fabric.DynmapPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the host: the server start, with Fabric loader's and Dynmap's
 * part in it.
 *
 * Arguments: the online players' names, after an optional permission level
 * for the first of them (4, operator, when none is given). Each line read
 * from standard input is that player typing: a line ending in a Tab prints
 * the completions for the text before it, any other line runs as a command.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        int level = args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 4;
        List<class_3222> players = new ArrayList<>();
        for (String arg : args) {
            if (!arg.matches("\\d+")) players.add(new class_3222(new class_2561(arg)));
        }
        loadMods();
        MinecraftServer server = start(new DynmapPlugin(), new class_3324(players));
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        class_2168 source = new class_2168(server, players.get(0).method_5477().getString(), level);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (line.endsWith("\t")) {
                    String typed = line.substring(0, line.length() - 1);
                    System.out.println(dispatcher.getCompletionSuggestions(typed, source).join().getList());
                } else {
                    dispatcher.execute(line, source);
                }
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /** Creates the class named by each main entrypoint in fabric.mod.json and initializes it, as Fabric loader does. */
    public static void loadMods() throws IOException, ReflectiveOperationException {
        String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        Matcher entrypoints = Pattern.compile("\"main\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        Matcher names = Pattern.compile("\"([^\"]+)\"").matcher(entrypoints.find() ? entrypoints.group(1) : "");
        while (names.find()) {
            ((ModInitializer) Class.forName(names.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }

    /** A server with its three worlds and the players, Dynmap's commands registered, started. */
    public static MinecraftServer start(DynmapPlugin dynmap, class_3324 players) {
        MinecraftServer server = new MinecraftServer(players, "overworld", "the_nether", "the_end");
        dynmap.registerCommands(server.method_3734().method_9235());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }
}
