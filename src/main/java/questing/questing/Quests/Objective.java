/*
 * Stores the target of one quest objective, whose kind is fixed at construction: a location for
 * GOTO, an item for OBTAIN, a living entity for KILL. Each getter and setter asserts that the kind
 * matches its field, which throws AssertionError only when the JVM runs with assertions enabled;
 * otherwise any field can be read or set.
 */
package questing.questing.Quests;

import java.io.FileReader;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class Objective {

    /**
     * Final, so the kind that the assert checks compare against never changes after construction.
     */
    private final Type questType;

    private Location location;
    private ItemStack requiredItem;
    private LivingEntity mob;

    public Objective(Type questType) {
        this.questType = questType;
    }

    public Objective getObjective() {
        Objective objective = null;
        try {
            FileReader fileReader = new FileReader(Bukkit.getServer().getUpdateFolder());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return objective;
    }

    public void setLocation(Location location) {
        assert questType == Type.GOTO;
        this.location = location;
    }
    public Location getLocation() {
        assert questType == Type.GOTO;
        return location;
    }

    public ItemStack getRequiredItem() {
        assert questType == Type.OBTAIN;
        return requiredItem;
    }
    public void setRequiredItem(ItemStack requiredItem) {
        assert questType == Type.OBTAIN;
        this.requiredItem = requiredItem;
    }

    public LivingEntity getMob() {
        assert questType == Type.KILL;
        return mob;
    }
    public void setMob(LivingEntity mob) {
        assert questType == Type.KILL;
        this.mob = mob;
    }

    public void save() {

    }
}
