/*
 * Keeps a quest's stages in insertion order; save writes the quest as pretty-printed JSON with
 * null fields kept, then saves each stage in turn.
 */
package questing.questing.Quests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;

public class Quest {

    private ArrayList<Stage> stages = new ArrayList<>();

    public void addStage(Stage stage) {
        stages.add(stage);
    }

    public void save() {
        Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

        try (FileWriter writer = new FileWriter(Bukkit.getUpdateFolder())) {
            gson.toJson(this, writer);
        }
        catch (IOException e) {
            // The exception is only printed, so the stage saves below still run.
            e.printStackTrace();
        }

        for (Stage stage : stages) {
            stage.save();
        }
    }
}
