/*
 * Wraps a Bukkit inventory with a given number of rows, fills it with grey filler panes, and
 * listens for clicks that land on a filler pane in that inventory so they can be cancelled. The
 * wrapped inventory is reached through getInventory. The Inventory methods declared on this class
 * return fixed values or do nothing, and none of them reads or changes gui. Click handling needs
 * this object registered as a listener, and it only reacts to events whose inventory is the same
 * object as gui.
 */
package questing.questing.GUI;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class DefaultGUI implements Listener, Inventory {

    /**
     * Created once in the constructor and then compared by identity in the click handler.
     */
    private Inventory gui;

    public DefaultGUI(int rows, Player p) {
        // rows * 9 keeps the size a multiple of nine; 3 rows gives 27 slots. The player passed in
        // becomes the holder.
        gui = Bukkit.createInventory(p, rows * 9, "test");
        p.sendMessage("created gui...");
        for (int i = 0, size = gui.getSize(); i < size; i++) {
            gui.setItem(i, GUIItems.defaultMaterial());
        }
    }

    public Inventory getInventory() {
        return gui;
    }

    @EventHandler
    public void pickupItemFromMenu(InventoryClickEvent e) {

        // Reference comparison: another inventory with the same contents or title does not match.
        if (e.getInventory() == gui) {
            try {
                // Calling equals on the freshly built pane makes a null current item compare
                // false. ItemStack equality also checks amount and meta, including the blank name,
                // so a renamed or stacked grey pane is not treated as filler.
                if (GUIItems.defaultMaterial().equals(e.getCurrentItem())) {
                    // Both cancelling the event and setting DENY keep the pane from being taken.
                    e.setCancelled(true);
                    e.setResult(Event.Result.DENY);
                    e.getWhoClicked().sendMessage("ee");
                }
            } catch (NullPointerException e1) {
            }
        }


    }

    /**
     * From here on, each Inventory method returns a fixed value (zero, false, null or an empty
     * array) or does nothing, and leaves gui untouched; the real size and contents come only from
     * getInventory().
     */
    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public int getMaxStackSize() {
        return 0;
    }

    @Override
    public void setMaxStackSize(int size) {

    }

    @Nullable
    @Override
    public ItemStack getItem(int index) {
        return null;
    }

    @Override
    public void setItem(int index, @Nullable ItemStack item) {

    }

    @NotNull
    @Override
    public HashMap<Integer, ItemStack> addItem(@NotNull ItemStack... items) throws IllegalArgumentException {
        return null;
    }

    @NotNull
    @Override
    public HashMap<Integer, ItemStack> removeItem(@NotNull ItemStack... items) throws IllegalArgumentException {
        return null;
    }

    @NotNull
    @Override
    public ItemStack[] getContents() {
        return new ItemStack[0];
    }

    @Override
    public void setContents(@NotNull ItemStack[] items) throws IllegalArgumentException {

    }

    @NotNull
    @Override
    public ItemStack[] getStorageContents() {
        return new ItemStack[0];
    }

    @Override
    public void setStorageContents(@NotNull ItemStack[] items) throws IllegalArgumentException {

    }

    @Override
    public boolean contains(@NotNull Material material) throws IllegalArgumentException {
        return false;
    }

    @Override
    public boolean contains(@Nullable ItemStack item) {
        return false;
    }

    @Override
    public boolean contains(@NotNull Material material, int amount) throws IllegalArgumentException {
        return false;
    }

    @Override
    public boolean contains(@Nullable ItemStack item, int amount) {
        return false;
    }

    @Override
    public boolean containsAtLeast(@Nullable ItemStack item, int amount) {
        return false;
    }

    @NotNull
    @Override
    public HashMap<Integer, ? extends ItemStack> all(@NotNull Material material) throws IllegalArgumentException {
        return null;
    }

    @NotNull
    @Override
    public HashMap<Integer, ? extends ItemStack> all(@Nullable ItemStack item) {
        return null;
    }

    @Override
    public int first(@NotNull Material material) throws IllegalArgumentException {
        return 0;
    }

    @Override
    public int first(@NotNull ItemStack item) {
        return 0;
    }

    @Override
    public int firstEmpty() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void remove(@NotNull Material material) throws IllegalArgumentException {

    }

    @Override
    public void remove(@NotNull ItemStack item) {

    }

    @Override
    public void clear(int index) {

    }

    @Override
    public void clear() {

    }

    @NotNull
    @Override
    public List<HumanEntity> getViewers() {
        return null;
    }

    @NotNull
    @Override
    public InventoryType getType() {
        return null;
    }

    @Nullable
    @Override
    public InventoryHolder getHolder() {
        return null;
    }

    @NotNull
    @Override
    public ListIterator<ItemStack> iterator() {
        return null;
    }

    @NotNull
    @Override
    public ListIterator<ItemStack> iterator(int index) {
        return null;
    }

    @Nullable
    @Override
    public Location getLocation() {
        return null;
    }
}
