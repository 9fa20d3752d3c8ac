/*
 * Constructing an instance registers a shapeless recipe that crafts the quest book from one book
 * and one feather in any grid arrangement.
 */
package questing.questing.Recipes;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

import questing.questing.Items.QuestBook;

public class QuestBookRecipe {

    public QuestBookRecipe() {
        ItemStack book = new QuestBook().getBook();

        // The recipe key is namespaced by the plugin registered as DutchQuesting.
        NamespacedKey key = new NamespacedKey(Bukkit.getPluginManager().getPlugin("DutchQuesting"), "QuestBook");

        ShapelessRecipe recipe = new ShapelessRecipe(key, book);
        recipe.addIngredient(Material.BOOK);
        recipe.addIngredient(Material.FEATHER);

        Bukkit.getServer().addRecipe(recipe);
    }
}
