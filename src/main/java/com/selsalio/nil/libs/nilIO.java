package com.selsalio.nil.libs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

//Players list file: one name a line. I/O errors are ignored, as onEnable ignores them.
public class nilIO {

    public static List<String> load(File file) {
        try {
            return new ArrayList<String>(Files.readAllLines(file.toPath()));
        } catch (IOException ex) {
            return new ArrayList<String>();
        }
    }

    public static void save(List<String> players, File file) {
        try {
            Files.write(file.toPath(), players);
        } catch (IOException ex) {
        }
    }

    public static void clear(File file) {
        save(new ArrayList<String>(), file);
    }
}
