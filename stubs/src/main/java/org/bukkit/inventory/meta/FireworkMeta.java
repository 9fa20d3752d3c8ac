// Stands in for the Bukkit API: a firework's effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {

    private final List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    public void setPower(int power) {
        // No range check here; Bukkit rejects a negative power.
        this.power = power;
    }

    @Override
    public String toString() {
        return "power " + power + ", " + effects;
    }
}
