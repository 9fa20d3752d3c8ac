// Stands in for the Bukkit API: a crafting recipe whose ingredients may lie in any slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private final List<Material> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.withAmount(result.getAmount());
    }

    /**
     * No limit here, unlike Bukkit, which throws once more than nine ingredients are added.
     */
    public ShapelessRecipe addIngredient(Material ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    public List<Material> getIngredientList() {
        return new ArrayList<>(ingredients);
    }

    public ItemStack getResult() {
        return result.withAmount(result.getAmount());
    }
}
