package com.selsalio.nil.libs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

//Data file: one player name a line
public class nilIO {

    // I/O errors are ignored, as onEnable ignores them: a file that cannot be read gives an empty list.
    public static List<String> load(File file) {
        List<String> players = new ArrayList<String>();
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().length() != 0) {
                    players.add(line.trim());
                }
            }
        } catch (IOException ex) {
        }
        return players;
    }

    public static void save(List<String> players, File file) {
        try {
            Files.write(file.toPath(), players, StandardCharsets.UTF_8);
        } catch (IOException ex) {
        }
    }

    public static void clear(File file) {
        try {
            Files.write(file.toPath(), new byte[0]);
        } catch (IOException ex) {
        }
    }
}
